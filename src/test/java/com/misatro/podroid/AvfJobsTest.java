package com.misatro.podroid;

import static com.misatro.podroid.ServiceJobsTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.termux.view.TerminalView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import unnamed.AvfEngine;
import unnamed.BooleanMarker;
import unnamed.PortForward;
import unnamed.PreferenceKeyNames;
import unnamed.StopRequestEvent;
import unnamed.StopRequestEventAlt;
import unnamed.VmManager;
import unnamed.VsockUdpForwarder;
import unnamed.VmServiceCommands;

/**
 * The AVF backend's jobs and its UDP forwards, driven as the user drives
 * them, through the real service, engine holder and AVF engine, with the platform's VM service
 * stand-in (stubs/shadows) running the VM host stand-in as the guest.
 */
@RunWith(RobolectricTestRunner.class)
public class AvfJobsTest {
    private Application app;
    private VmHostStandIn host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.reviveComposeDispatcher();
        host = VmHostStandIn.install(app);
        VmHostStandIn.offerAvf(app);
        AppDriver.put(PreferenceKeyNames.BACKEND, "AVF");
    }

    @After
    public void tearDown() {
        VsockUdpForwarder.idleTimeoutMs = 60_000L;
        host.shutdown();
    }

    // The VM boots through the platform's service, the guest's "Ready!" makes it running, and
    // a stored forward relays its phone port to the guest's, each of ten connections in a row its
    // own line; removed, the forward's port refuses connections.
    @Test
    public void startRunsTheVmAndRelaysAStoredForward() throws Exception {
        try (ServerSocket guestService = new ServerSocket(17022, 8, InetAddress.getLoopbackAddress())) {
            echo(guestService);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    ((PodroidApplication) app).getPortForwarder().forwardPort(new PortForward(17122, 17022, "tcp", false), cont));
            VmServiceCommands.start(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            assertTrue(logged("AvfEngine", "boot Ready! detected \u2014 bridge connects via ConsoleFanout"));
            host.waitFor("the ADD", () -> logged("crosvm", "vmhost: agent: ADD vsock 17122 -> 127.0.0.1:17022/tcp"));
            for (int i = 0; i < 10; i++) {
                assertEquals("line " + i, roundTrip(17122, "line " + i));
            }
            store(new PortForward(17122, 17022, "tcp", false), false);
            host.waitFor("the port refused", () -> refused(17122));
        }
    }

    // A stop asks the guest agent to sync, then the VM powers off (Stopped); a VM that
    // ignores the stop is taken as Stopped 5 s later.
    @Test
    public void stopSyncsThenStopsAndAnIgnoredStopEndsAfterFiveSeconds() throws Exception {
        VmServiceCommands.start(app);
        host.waitFor("the agent", () -> host.state() instanceof BooleanMarker
                && ShadowLog.getLogsForTag("VsockControlChannel").stream().anyMatch(log -> log.msg.startsWith("control channel connected")));
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && host.service() == null);
        host.waitFor("the SYNC in the host's log", () -> logged("crosvm", "vmhost: agent: SYNC"));
        assertTrue(logged("AvfEngine", "VM onStopped SHUTDOWN"));

        host.mode("stop-ignored");
        VmServiceCommands.start(app);
        host.waitFor("running again", () -> host.state() instanceof BooleanMarker);
        long asked = System.currentTimeMillis();
        VmServiceCommands.stop(app);
        host.waitFor("stopped again", () -> host.state() instanceof StopRequestEvent);
        assertTrue(System.currentTimeMillis() - asked >= 5000);
        assertTrue(logged("AvfEngine", "AVF stop: no terminal callback within timeout \u2014 forcing Stopped"));
    }

    // A stop the platform rejects leaves the VM running, and home shows why.
    @Test
    public void aRejectedStopShowsItsErrorOnHome() throws Exception {
        host.mode("stop-rejected");
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        VmServiceCommands.stop(app);
        host.waitFor("the rejection", () -> host.state() instanceof StopRequestEventAlt);
        AppDriver.assertShows(home, "AVF stop request rejected; VM may still be running");
    }

    // A guest that resets during early boot is relaunched with one vCPU; resetting again it
    // fails, and home offers its boot help.
    @Test
    public void earlyBootResetRelaunchesWithOneCpuThenFailsWithBootHelp() throws Exception {
        AppDriver.put(PreferenceKeyNames.CPU_COUNT, 2);
        host.mode("reset");
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        VmServiceCommands.start(app);
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt);
        assertTrue(logged("AvfEngine", "AVF early-boot reset at 2 vCPU(s) (MATCH_HOST+nr_cpus topology, #29); capping to 1 and relaunching"));
        host.waitFor("the reset in the host's log", () -> logged("crosvm", "vmhost: early-boot reset at 1 vCPU(s)"));
        assertEquals("VM exited during boot (REBOOT)", ((StopRequestEventAlt) host.state()).message);
        AppDriver.assertShows(home, "The AVF VM failed to boot. Try using a single CPU core.", "Use one CPU core", "Switch to QEMU");
    }

    // The platform's onError fails the VM with its error.
    @Test
    public void onErrorFailsTheVm() throws Exception {
        host.mode("error");
        VmServiceCommands.start(app);
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt);
        assertEquals("AVF onError(UNKNOWN): vmhost: crosvm: the guest kernel faulted before init (stand-in)",
                ((StopRequestEventAlt) host.state()).message);
    }

    // A guest that never prints "Ready!" is taken as running after the boot timeout.
    @Test
    public void noReadyLineRunsAfterTheBootTimeout() throws Exception {
        AvfEngine.bootTimeoutMs = 1500;
        host.mode("no-ready");
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        assertTrue(logged("AvfEngine", "AVF boot timeout \u2014 forcing Running state"));
    }

    // While the VM runs, an added forward reaches the guest agent (ADD) and relays, and the
    // terminal's size in cells, once it shows, reaches its session and the agent as RESIZE.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void forwardAddedWhileRunningAndResizeReachTheAgent() throws Exception {
        try (ServerSocket guestService = new ServerSocket(17023, 8, InetAddress.getLoopbackAddress())) {
            echo(guestService);
            VmServiceCommands.start(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    ((PodroidApplication) app).getPortForwarder().forwardPort(new PortForward(17123, 17023, "tcp", false), cont));
            host.waitFor("the ADD", () -> logged("crosvm", "vmhost: agent: ADD vsock 17123 -> 127.0.0.1:17023/tcp"));
            assertEquals("hello", roundTrip(17123, "hello"));

            View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
            host.waitFor("home's Open terminal", () -> ComposeNodes.find(screen, "Open terminal") != null);
            ComposeNodes.click(screen, "Open terminal");
            host.waitFor("the terminal", () -> AppDriver.findView(screen, TerminalView.class) != null
                    && AppDriver.findView(screen, TerminalView.class).mEmulator != null);
            TerminalView view = AppDriver.findView(screen, TerminalView.class);
            int columns = (int) (view.getWidth() / view.mRenderer.charWidth);
            int rows = (view.getHeight() - view.mRenderer.lineHeight) / view.mRenderer.lineSpacing;
            assertEquals(columns + "x" + rows, view.mEmulator.mColumns + "x" + view.mEmulator.mRows);
            host.waitFor("the RESIZE", () -> logged("crosvm", "vmhost: agent: RESIZE " + columns + " " + rows));
        }
    }

    // With no agent in the guest the channel gives up after 30 attempts; later commands
    // are dropped with one warning, and a forward's client is closed.
    @Test
    public void withoutAnAgentTheChannelGivesUpAndDropsCommands() throws Exception {
        host.mode("no-agent");
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        long end = System.currentTimeMillis() + 25_000;
        while (!logged("VsockControlChannel", "control channel: gave up after 30 attempts") && System.currentTimeMillis() < end) {
            host.step();
        }
        assertTrue(logged("VsockControlChannel", "control channel: gave up after 30 attempts"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                ((PodroidApplication) app).getPortForwarder().forwardPort(new PortForward(17124, 17024, "tcp", false), cont));
        host.waitFor("the first drop", () -> logged("VsockControlChannel", "control channel unavailable; dropping commands (first: ADD 17024 tcp 127.0.0.1 17124)"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                ((PodroidApplication) app).getPortForwarder().forwardPort(new PortForward(17125, 17025, "tcp", false), cont));
        host.waitFor("the second forward", () -> ShadowLog.getLogsForTag("VsockPortForwarder").stream().anyMatch(log -> log.msg.contains(":17125")));
        assertEquals(1, ShadowLog.getLogsForTag("VsockControlChannel").stream().filter(log -> log.msg.contains("dropping commands")).count());
        // A client whose guest side cannot be reached is let go once the connect attempts end.
        try (Socket client = new Socket(InetAddress.getLoopbackAddress(), 17125)) {
            client.setSoTimeout(5_000);
            assertEquals(-1, client.getInputStream().read());
        }
    }

    // UDP forwards: a stored UDP forward answers from its phone port, two senders
    // at once each get their own answers, and a stop frees the port and closes the sessions.
    @Test
    public void storedForwardAnswersEachSenderAndStopFreesThePort() throws Exception {
        try (DatagramSocket guestService = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 15300));
                DatagramSocket first = sender(); DatagramSocket second = sender()) {
            echo(guestService);
            store(new PortForward(15353, 15300, "udp", false), true);
            VmServiceCommands.start(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            host.waitFor("the ADD", () -> logged("crosvm", "vmhost: agent: ADD vsock 80889 -> 127.0.0.1:15300/udp"));
            assertEquals("hello from 15353", roundTrip(first, 15353, "hello"));
            for (int i = 0; i < 3; i++) {
                send(first, 15353, "first " + i);
                send(second, 15353, "second " + i);
                assertEquals("first " + i + " from 15353", receive(first));
                assertEquals("second " + i + " from 15353", receive(second));
            }
            VsockUdpForwarder forwarder = (VsockUdpForwarder) VmManager.get(app).avfEngine().udpForwards.get(15353);
            assertEquals(2, forwarder.sessions.size());

            VmServiceCommands.stop(app);
            host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent);
            host.waitFor("the sessions closed", () -> forwarder.closed && forwarder.sessions.isEmpty());
            new DatagramSocket(15353, InetAddress.getLoopbackAddress()).close();
        }
    }

    // UDP forwards: UDP and TCP forwards added while running ("Both") answer at once; the
    // UDP one removed, its port can be bound again and the TCP one still answers.
    @Test
    public void bothAddedWhileRunningAnswerAndARemovedUdpForwardFreesItsPort() throws Exception {
        try (DatagramSocket guestService = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 15301));
                ServerSocket guestTcp = new ServerSocket(15301, 8, InetAddress.getLoopbackAddress()); DatagramSocket client = sender()) {
            echo(guestService);
            echo(guestTcp);
            VmServiceCommands.start(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            store(new PortForward(15354, 15301, "tcp", false), true);
            store(new PortForward(15354, 15301, "udp", false), true);
            host.waitFor("the ADDs", () -> logged("crosvm", "vmhost: agent: ADD vsock 80890 -> 127.0.0.1:15301/udp")
                    && logged("crosvm", "vmhost: agent: ADD vsock 15354 -> 127.0.0.1:15301/tcp"));
            assertEquals("hi from 15354", roundTrip(client, 15354, "hi"));
            assertEquals("hi", roundTrip(15354, "hi"));

            store(new PortForward(15354, 15301, "udp", false), false);
            host.waitFor("the port freed", () -> {
                try {
                    new DatagramSocket(15354, InetAddress.getLoopbackAddress()).close();
                    return true;
                } catch (IOException e) {
                    return false;
                }
            });
            assertEquals("hi", roundTrip(15354, "hi"));
        }
    }

    // UDP forwards: a sender silent past the idle time loses its guest connection; its next
    // datagram opens a new one and is answered.
    @Test
    public void anIdleSessionClosesAndTheNextDatagramOpensANewOne() throws Exception {
        VsockUdpForwarder.idleTimeoutMs = 1000;
        try (DatagramSocket guestService = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 15302));
                DatagramSocket client = sender()) {
            echo(guestService);
            store(new PortForward(15355, 15302, "udp", false), true);
            VmServiceCommands.start(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            host.waitFor("the ADD", () -> logged("crosvm", "vmhost: agent: ADD vsock 80891 -> 127.0.0.1:15302/udp"));
            assertEquals("one from 15355", roundTrip(client, 15355, "one"));
            host.waitFor("the idle session closed", () -> sessionLines(" closed") > 0 && sessionLines(" closed") == sessionLines(" -> "));
            long opened = sessionLines(" -> ");
            assertEquals("two from 15355", roundTrip(client, 15355, "two"));
            host.waitFor("a new session", () -> sessionLines(" -> ") == opened + 1);
        }
    }

    // UDP forwards: with no guest agent the datagram is dropped after the retries; the
    // forwarder keeps running and tries again for the next one.
    @Test
    public void withoutAnAgentDatagramsAreDroppedAndRetried() throws Exception {
        host.mode("no-agent");
        try (DatagramSocket client = sender()) {
            store(new PortForward(15356, 15303, "udp", false), true);
            VmServiceCommands.start(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            host.waitFor("the forwarder", () -> ShadowLog.getLogsForTag("VsockUdpForwarder").stream().anyMatch(log -> log.msg.contains(":15356")));
            send(client, 15356, "lost");
            host.waitFor("the first drop", () -> drops() == 1);
            assertNull(receive(client));
            send(client, 15356, "lost again");
            host.waitFor("the second drop", () -> drops() == 2);
        }
    }

    private long drops() {
        return ShadowLog.getLogsForTag("VsockUdpForwarder").stream()
                .filter(log -> log.msg.startsWith("no guest connection for :15356 (vsock port 80892); dropping the datagram from /127.0.0.1:")).count();
    }

    /** The guest agent's UDP session lines that contain text. */
    private static long sessionLines(String text) {
        return ShadowLog.getLogsForTag("crosvm").stream().filter(log -> log.msg.startsWith("vmhost: agent: udp session on ") && log.msg.contains(text)).count();
    }

    /** Stores (or removes) forward as the settings screen does; a running VM follows. */
    private void store(PortForward forward, boolean add) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> add
                ? ((PodroidApplication) app).getPortForwarder().forwardPort(forward, cont)
                : ((PodroidApplication) app).getPortForwarder().closePort(forward, cont));
    }

    /** Answers each datagram to server with its text and " from " the phone port it came through. */
    private static void echo(DatagramSocket server) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    server.receive(packet);
                    byte[] answer = (new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8) + " from ").getBytes(StandardCharsets.UTF_8);
                    server.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        }, "guest-udp-echo");
        thread.setDaemon(true);
        thread.start();
    }

    private static DatagramSocket sender() throws IOException {
        DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        socket.setSoTimeout(2000);
        return socket;
    }

    private static void send(DatagramSocket socket, int port, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
    }

    /** The next answer's text and the port it came from ("TEXT from PORT"), or null. */
    private static String receive(DatagramSocket socket) {
        byte[] buffer = new byte[2048];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            socket.receive(packet);
            return new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8) + packet.getPort();
        } catch (IOException e) {
            return null;
        }
    }

    private static String roundTrip(DatagramSocket socket, int port, String text) {
        try {
            send(socket, port, text);
        } catch (IOException e) {
            return null;
        }
        return receive(socket);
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

    /** Whether a connection to the phone's port is refused. */
    private static boolean refused(int port) {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return false;
        } catch (IOException e) {
            return true;
        }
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
}
