package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import com.misatro.podroid.service.PodroidService;
import com.misatro.podroid.service.VmControlReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.BooleanMarker;
import unnamed.PortForwarder;
import unnamed.PreferenceKeyNames;
import unnamed.StopEvent;
import unnamed.UmlProbeStore;
import unnamed.VmServiceCommands;

/**
 * Control from outside: the control provider's calls through the app's content
 * resolver, and the boot broadcast through the manifest's receiver, with the VM host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlJobsTest {
    private Application app;
    /**
     * Installed in setUp and shut down in tearDown; the tests read the VM's state and its service
     * through it.
     */
    private VmHostStandIn host;

    @Before
    public void setUp() throws Exception {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
        // Keeps the handle that install returns so tearDown can shut down this test's host.
        host = VmHostStandIn.install(app);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** The provider's reply to method with arg, as another app or the shell gets it. */
    private String call(String method, String arg) {
        // The provider answers with a Bundle whose "result" entry is a single line, "ok ..." on
        // success or "error <code>" otherwise.
        return app.getContentResolver().call(Uri.parse("content://com.misatro.podroid.control"), method, arg, null).getString("result");
    }

    @Test
    public void stateFollowsTheVm() {
        // Before any start the provider reports idle; after the host reaches the running state the
        // same call reports running.
        assertEquals("ok state=idle", call("state", null));
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        assertEquals("ok state=running", call("state", null));
    }

    @Test
    public void setBackendStoresAKnownBackendOnly() {
        // The argument is lower case, but the stored backend is the upper-case name "UML".
        assertEquals("ok backend=uml", call("set-backend", "uml"));
        assertEquals("UML", setting(PreferenceKeyNames.BACKEND));
        View screen = openSettings();
        // The backend chips sit behind "Show advanced", so it is expanded before await polls
        // selected() for the UML chip.
        ComposeNodes.click(screen, "Show advanced");
        frames();
        await(() -> selected(screen, "UML"));

        // An unknown name and a missing argument both give bad-arg, and neither overwrites the UML
        // stored just before.
        assertEquals("error bad-arg", call("set-backend", "foo"));
        assertEquals("error bad-arg", call("set-backend", null));
        assertEquals("UML", setting(PreferenceKeyNames.BACKEND));
    }

    @Test
    public void forwardsAreAddedListedRefusedAndRemoved() throws Exception {
        assertEquals("ok forward=tcp:8080:80", call("forward-add", "tcp:8080:80"));
        View screen = openSettings();
        // A single stored forward gives the header count 1 and a row "host → guest (protocol)"
        // followed by its remove mark.
        assertShows(screen, "Port forwards (1)", "8080 \u2192 80 (tcp) \u2715");

        // "8080" lacks the protocol and guest port of the protocol:host:guest form, so it is
        // bad-arg; adding the same forward again is exists.
        assertEquals("error bad-arg", call("forward-add", "8080"));
        assertEquals("error exists", call("forward-add", "tcp:8080:80"));
        assertEquals("ok removed=tcp:8080:80", call("forward-remove", "tcp:8080:80"));
        // The removal reaches the stored set asynchronously, so the test polls until it is empty.
        await(() -> Set.of().equals(setting(PortForwarder.Companion.getPORT_FORWARDS())));

        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        // The UML engine takes live the forwards to the guest's SSH port 22; a port free on this machine.
        int port = freePort();
        // The reply repeats the forward it stored, here tcp:<free port>:22.
        assertEquals("ok forward=tcp:" + port + ":22", call("forward-add", "tcp:" + port + ":22"));
        // Polls until a connection to the host port succeeds, which shows the running engine
        // opened the forward without a restart.
        host.waitFor("the forward to listen", () -> accepts(port));
    }

    @Test
    public void backupsListsTheTarballs() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Podroid/backups");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        // Files are created out of order, and one is neither .tar nor .tar.gz.
        for (String name : List.of("b.tar.gz", "c.txt", "a.tar")) {
            assertTrue(new File(folder, name).createNewFile());
        }
        // Only a.tar and b.tar.gz count, so count=2, and they are listed sorted by name even
        // though b.tar.gz was created first.
        assertEquals("ok count=2 files=a.tar,b.tar.gz", call("backups", null));
    }

    @Test
    public void umlRetryClearsTheVerdictOnlyWhileTheVmIsStopped() throws Exception {
        UmlProbeStore probes = UmlProbeStore.get(app);
        // Seeds the probe store with a failed verdict by calling the Kotlin suspend edit through
        // runBlocking from Java.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PreferencesKt.edit(probes.getDataStore(),
                (prefs, c) -> {
                    prefs.set(PreferencesKeys.stringKey("uml_probe_key"), "probe");
                    prefs.set(PreferencesKeys.booleanKey("uml_probe_passed"), false);
                    prefs.set(PreferencesKeys.stringKey("uml_probe_reason"), "kernel panic");
                    return Unit.INSTANCE;
                }, cont));
        assertEquals("ok uml-retry", call("uml-retry", null));
        // While idle, uml-retry clears the stored verdict; the clear is polled for because the
        // write completes after the reply.
        await(() -> verdict(probes) == null);

        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        // Once the VM is running the verdict is kept and the call is refused with vm-active.
        assertEquals("error vm-active", call("uml-retry", null));
    }

    @Test
    public void navigateOpensAHostRouteOnly() {
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertShows(screen, "Start VM");
        // Navigating to settings replaces home in the same window: the settings control appears
        // and the Start VM button is gone.
        assertEquals("ok route=settings", call("navigate", "settings"));
        await(() -> ComposeNodes.find(screen, "Show advanced") != null);
        assertNull(ComposeNodes.find(screen, "Start VM"));

        assertEquals("error unknown-route", call("navigate", "nowhere"));
        // A blank route is bad-arg, a non-blank unknown one is unknown-route, and an unknown
        // method name is unknown-method.
        assertEquals("error bad-arg", call("navigate", " "));
        assertEquals("error unknown-method", call("reboot", null));
    }

    @Test
    public void bootStartsTheVmOnlyWithAutostartAndFinishesTheBroadcast() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Exactly one registered receiver matches the boot action, and the test checks that it is
        // a VmControlReceiver.
        assertEquals(1, shadowOf(app).getReceiversForIntent(boot).size());
        VmControlReceiver receiver = (VmControlReceiver) shadowOf(app).getReceiversForIntent(boot).get(0);

        app.sendBroadcast(boot);
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        finished(receiver);
        // With autostart unset, the host settles in StopEvent and no service is created.
        host.step();
        assertEquals(StopEvent.INSTANCE, host.state());
        assertNull(host.service());

        put(PreferenceKeyNames.BOOT_ON_START, true);
        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        finished(receiver);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        // The started service is in the foreground with PodroidService.SERVICE_ID as its
        // notification id.
        assertEquals(PodroidService.SERVICE_ID, shadowOf(host.service()).getLastForegroundNotificationId());
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertShows(home, "Running");
    }

    /** The stored UML verdict, or null. */
    private static Object verdict(UmlProbeStore probes) {
        try {
            // runBlocking declares InterruptedException, so it is rethrown as an AssertionError to
            // fail the test.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> probes.read(cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The receiver went async on the last broadcast and finished it. */
    private static void finished(VmControlReceiver receiver) throws Exception {
        ShadowBroadcastReceiver shadow = Shadow.extract(receiver);
        // wentAsync is true only if the receiver called goAsync during the last broadcast.
        assertTrue(shadow.wentAsync());
        BroadcastReceiver.PendingResult result = shadow.getOriginalPendingResult();
        ((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().get(10, TimeUnit.SECONDS);
    }

    private static View openSettings() {
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        frames();
        // Opens settings through the control placed after the "Status" text, the same way
        // HomeScreenTest does.
        ComposeNodes.clickAfter(home, "Status");
        frames();
        return home;
    }

    /** Whether the chip showing text is the selected one. */
    private static boolean selected(View view, String text) {
        for (SemanticsNode node : ComposeNodes.nodes(view)) {
            // Only a node with exactly one text equal to the chip's label counts as a match.
            List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null && texts.size() == 1 && texts.get(0).toString().equals(text)) {
                // Walks up from the matched node, because the Selected property may sit on an
                // ancestor. The first ancestor that has it decides the result.
                for (SemanticsNode at = node; at != null; at = at.getParent()) {
                    Boolean selected = at.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getSelected(), () -> null);
                    if (selected != null) {
                        return selected;
                    }
                }
            }
        }
        // Reached when no node shows the text, or when no matching node has an ancestor with a
        // Selected property.
        return false;
    }
}
