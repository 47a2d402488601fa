package com.misatro.podroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import unnamed.BooleanMarker;
import unnamed.PortForward;
import unnamed.PreferenceKeyNames;
import unnamed.xs;

/**
 * The AVF backend's jobs (issue 12), driven as the user drives them, through the real service,
 * engine holder and AVF engine, with the platform's VM service stand-in (stubs/shadows) running
 * the VM host stand-in as the guest.
 */
@RunWith(RobolectricTestRunner.class)
public class AvfJobsTest {
    private Application app;
    private VmHostStandIn host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = VmHostStandIn.install(app);
        host.offerAvf();
        AppDriver.put(PreferenceKeyNames.BACKEND, "AVF");
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    // Job 1: the VM boots through the platform's service, the guest's "Ready!" makes it running, and
    // a stored forward relays its phone port to the guest's.
    @Test
    public void startRunsTheVmAndRelaysAStoredForward() throws Exception {
        try (ServerSocket guestService = new ServerSocket(17022, 8, InetAddress.getLoopbackAddress())) {
            echo(guestService);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    ((PodroidApplication) app).getPortForwarder().forwardPort(new PortForward(17122, 17022, "tcp", false), cont));
            xs.Q(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            assertTrue(logged("AvfEngine", "boot Ready! detected \u2014 bridge connects via ConsoleFanout"));
            host.waitFor("the relay", () -> "hello".equals(roundTrip(17122, "hello")));
        }
    }

    /** Answers each connection to server with what it sends, in the background. */
    private static void echo(ServerSocket server) {
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket client = server.accept()) {
                    InputStream in = client.getInputStream();
                    byte[] buffer = new byte[256];
                    int read = in.read(buffer);
                    if (read > 0) {
                        client.getOutputStream().write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }, "guest-echo");
        thread.setDaemon(true);
        thread.start();
    }

    /** What comes back from sending text to the phone's port, or null. */
    private static String roundTrip(int port, String text) {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            socket.setSoTimeout(3000);
            socket.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
            byte[] buffer = new byte[256];
            int read = socket.getInputStream().read(buffer);
            return read > 0 ? new String(buffer, 0, read, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }
}
