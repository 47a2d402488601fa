/*
 * Runs the VM service jobs with the default UML engine: foreground start, stop and restart,
 * failures carrying the engine's message, guest requests over the host socket, USB refusal with
 * fallback to QEMU, and races between stop and boot. setUp installs the host and launches an
 * unconfined coroutine that appends every engineFlow value to states, so tests can assert the
 * order of published states; tearDown cancels that coroutine before shutting the host down.
 * distinct() collapses consecutive repeats, so assertions see transitions rather than single
 * emissions. vmHosts() recognises launched VM processes by the launcher library on their command
 * line.
 */
package com.misatro.podroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.misatro.podroid.service.PodroidService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.BooleanMarker;
import unnamed.ContinueEvent;
import unnamed.ObjectValue;
import unnamed.PodroidServiceHandler;
import unnamed.PreferenceKeyNames;
import unnamed.StopEvent;
import unnamed.StopRequestEvent;
import unnamed.StopRequestEventAlt;
import unnamed.UmlEngine;
import unnamed.VmServiceCommands;

/**
 * The jobs of running the VM, each driven as the user or the guest drives it, through
 * the real service, engine holder and UML engine, with the VM host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private Application app;
    private VmHostStandIn host;
    /** Every state the engine holder published, in order. */
    private final List<ObjectValue> states = new CopyOnWriteArrayList<>();
    /**
     * The collector job started in setUp; cancelling it in tearDown ends the collection after each
     * test.
     */
    private Job recorder;

    @Before
    public void setUp() throws Exception {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
        host = VmHostStandIn.install(app);
        // CoroutineStart.UNDISPATCHED with the unconfined dispatcher runs the collector inside
        // launch until it first suspends. This makes it subscribe before setUp returns and before
        // any test step.
        recorder = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), Dispatchers.getUnconfined(),
                CoroutineStart.UNDISPATCHED, (scope, completion) -> ((PodroidApplication) app).getEngineHolder().engineFlow
                        .collect((state, next) -> {
                            states.add(state);
                            return Unit.INSTANCE;
                        }, completion));
    }

    @After
    public void tearDown() {
        recorder.cancel(null);
        host.shutdown();
    }

    @Test
    public void startVmRunsTheVmInTheForeground() {
        // MainActivity forwards this action to the service, as MainActivityTest checks, and
        // deliver() then runs that start.
        Intent intent = new Intent(app, MainActivity.class).setAction(PodroidService.ACTION_START);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        host.deliver();

        ShadowService service = shadowOf(host.service());
        assertEquals(PodroidService.SERVICE_ID, service.getLastForegroundNotificationId());
        assertEquals("Starting VM...", text(service.getLastForegroundNotification()));
        host.waitFor("the running notification", () -> "VM is running".equals(text(notices().getNotification(1001))));
        assertFalse(service.isForegroundStopped());
        // The expected states are StopEvent, ContinueEvent and BooleanMarker, in that order, with
        // nothing between them.
        assertEquals(List.of(StopEvent.INSTANCE, ContinueEvent.INSTANCE, BooleanMarker.INSTANCE), distinct());
    }

    @Test
    public void stopEndsTheVmAndTheServiceAndRestartStartsItAgain() {
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        // Holds the pids of live launcher processes. Comparing the sets before and after the
        // restart shows that a new process replaced the old one.
        Set<Long> first = vmHosts();

        VmServiceCommands.restart(app);
        // Six distinct entries are the first start's three states, StopRequestEvent for the stop
        // inside the restart, and then starting and running again. Waiting on the count avoids
        // reading the list mid-restart.
        host.waitFor("running again", () -> host.state() instanceof BooleanMarker && distinct().size() == 6);
        assertEquals(List.of(StopEvent.INSTANCE, ContinueEvent.INSTANCE, BooleanMarker.INSTANCE, StopRequestEvent.INSTANCE,
                ContinueEvent.INSTANCE, BooleanMarker.INSTANCE), distinct());
        Set<Long> second = vmHosts();
        assertEquals(1, second.size());
        assertNotEquals(first, second);

        PodroidService service = host.service();
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && host.service() == null);
        // The service must stop itself, leave the foreground and remove its notification. The
        // launcher may still be exiting, hence the final wait.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(notices().getNotification(PodroidService.SERVICE_ID));
        host.waitFor("the VM host to exit", () -> vmHosts().isEmpty());
    }

    @Test
    public void failingStartEndsFailedWithTheEnginesMessageAndTryAgainStarts() throws Exception {
        // "exit 3" makes the VM host exit with code 3, so the failed message is uml_exited_code
        // formatted with 3.
        host.mode("exit 3");
        VmServiceCommands.start(app);
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt && host.service() == null);
        assertEquals(app.getString(R.string.uml_exited_code, 3), ((StopRequestEventAlt) host.state()).message);

        // mode(null) returns the host to normal, so this second start, the "Try again", reaches
        // running.
        host.mode(null);
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
    }

    @Test
    public void guestRequestsReachTheService() throws Exception {
        VmServiceCommands.start(app);
        // The request server is used only once host.sock exists in the files dir, so the wait
        // checks both running and the socket file.
        host.waitFor("the request server", () -> host.state() instanceof BooleanMarker
                && new File(app.getFilesDir(), "host.sock").exists());

        // Each request is one text line, answered "OK" or "OK <value>". Headless is toggled and
        // read back to show the service keeps the flag from one request to the next.
        assertEquals("OK running", host.request("vm status"));
        assertEquals("OK off", host.request("headless status"));
        assertEquals("OK", host.request("headless on"));
        assertEquals("OK on", host.request("headless status"));
        assertEquals("OK", host.request("headless off"));
        assertEquals("OK off", host.request("headless status"));

        // The opened URL becomes an ACTION_VIEW activity with FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when starting an activity from a non-activity context. A file: URL gets
        // ERR and starts nothing.
        assertEquals("OK", host.request("open https://example.org/page"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/page"), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("ERR only http/https URLs are allowed", host.request("open file:///etc/passwd"));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals("OK", host.request("vm stop"));
        // The stop acts after its delay, on the main thread: nothing yet.
        assertNull(shadowOf(app).peekNextStartedService());
        assertTrue(host.state() instanceof BooleanMarker);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && host.service() == null);
    }

    @Test
    public void umlLeavesUsbUnarmedAndFallsBackToQemuWithTheNoticeOnlyWhenAllowed() throws Exception {
        // Passthrough is switched on, yet on UML it must stay unarmed and only log the reason.
        AppDriver.put(PreferenceKeyNames.USB_PASSTHROUGH, true);
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        host.waitFor("the USB log line", () -> logged("UsbPassthrough", "USB passthrough not armed: not available on the uml backend"));
        assertFalse(host.service().usbPassthroughManager.armed);
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.service() == null);

        // The expected notice is uml_fallback_notice formatted with "QEMU".
        String notice = app.getString(R.string.uml_fallback_notice, "QEMU");
        // "crash" makes the UML start fail so the engine falls back to QEMU. With
        // POST_NOTIFICATIONS granted, the notice is posted.
        host.mode("crash");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        VmServiceCommands.start(app);
        host.waitFor("the fallback notice", () -> noticeTexts().contains(notice));
        host.waitFor("running on QEMU", () -> host.state() instanceof BooleanMarker);
        assertEquals("qemu", ((PodroidApplication) app).getEngineHolder().backend());
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.service() == null);

        // The notifications are cleared and the permission denied. The fallback still happens, but
        // the service only logs that the notice was not posted.
        app.getSystemService(NotificationManager.class).cancelAll();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        VmServiceCommands.start(app);
        host.waitFor("the fallback log line", () -> logged("PodroidService", "UML fell back to qemu; notifications not permitted, notice not posted"));
        host.waitFor("running on QEMU again", () -> host.state() instanceof BooleanMarker);
        assertFalse(noticeTexts().contains(notice));
    }

    // Fault-prone branches the jobs rest on.

    @Test
    public void stopWhileTheGuestBootsEndsStoppedNotFailed() throws Exception {
        // "boot-delay 30" keeps the guest booting long after the sockets appear, which leaves time
        // to stop in between.
        host.mode("boot-delay 30");
        VmServiceCommands.start(app);
        // Past the engine's wait for the host's sockets, before the guest reports its boot.
        host.waitFor("the VM host's sockets", () -> ShadowLog.getLogsForTag("UmlEngine").stream()
                .anyMatch(log -> log.msg.startsWith("UML sockets ready")));
        // The state is still ContinueEvent here. The stop must end in StopRequestEvent rather than
        // a failure, and BooleanMarker must never be recorded.
        assertTrue(host.state() instanceof ContinueEvent);
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.service() == null);
        assertEquals(StopRequestEvent.INSTANCE, host.state());
        assertFalse(states.contains(BooleanMarker.INSTANCE));
        host.waitFor("the VM host to exit", () -> vmHosts().isEmpty());
    }

    @Test
    public void bootTimeoutEndsTheVmHostAndFails() throws Exception {
        // The boot wait is shortened to 1 500 ms. The expected message is uml_boot_timeout
        // formatted with 1.
        UmlEngine.bootTimeoutMs = 1_500;
        host.mode("no-boot");
        VmServiceCommands.start(app);
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt && host.service() == null);
        assertEquals(app.getString(R.string.uml_boot_timeout, 1), ((StopRequestEventAlt) host.state()).message);
        host.waitFor("the VM host to exit", () -> vmHosts().isEmpty());
    }

    @Test
    public void missingBinaryFailsWithoutLaunching() {
        // Without libuml-4k.so the start fails with uml_binaries_missing, and the JVM has no child
        // processes at all, so nothing was launched.
        new File(app.getApplicationInfo().nativeLibraryDir, "libuml-4k.so").delete();
        VmServiceCommands.start(app);
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt && host.service() == null);
        assertEquals(app.getString(R.string.uml_binaries_missing), ((StopRequestEventAlt) host.state()).message);
        assertEquals(0, ProcessHandle.current().children().count());
    }

    @Test
    public void failedStartLeavesNoStartingNotice() throws Exception {
        host.mode("exit 3");
        VmServiceCommands.start(app);
        // deliver() runs the start, so host.service() returns the instance before it ends.
        host.deliver();
        PodroidService service = host.service();
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt && host.service() == null);
        assertNull(notices().getNotification(PodroidService.SERVICE_ID));
        // The notification collector's last pair, delivered late (the status reset to ""), posts nothing.
        new PodroidServiceHandler(service, 1).emit(new Pair<>(ContinueEvent.INSTANCE, ""), null);
        assertNull(notices().getNotification(PodroidService.SERVICE_ID));
    }

    @Test
    public void stopBeforeTheSocketsAppearEndsStopped() throws Exception {
        // "no-sockets" keeps the VM host alive without creating its sockets, so the stop lands
        // while the engine is still waiting for them.
        host.mode("no-sockets");
        VmServiceCommands.start(app);
        host.deliver();
        host.waitFor("the VM host", () -> !vmHosts().isEmpty());
        VmServiceCommands.stop(app);
        host.waitFor("ended", () -> host.service() == null);
        assertEquals(StopRequestEvent.INSTANCE, host.state());
        host.waitFor("the VM host to exit", () -> vmHosts().isEmpty());
    }

    @Test
    public void stopRightAfterStartEndsStoppedWithoutBooting() throws Exception {
        // Start and stop are both queued before deliver() runs either of them.
        VmServiceCommands.start(app);
        VmServiceCommands.stop(app);
        host.deliver();
        host.waitFor("ended", () -> host.service() == null);
        // After 1.5 s of real time and one more step, any late boot work has had its chance to
        // publish. The state must still be StopRequestEvent and no VM host may exist.
        Thread.sleep(1_500);
        host.step();
        assertEquals(StopRequestEvent.INSTANCE, host.state());
        assertFalse(states.contains(BooleanMarker.INSTANCE));
        assertTrue(vmHosts().isEmpty());
    }

    @Test
    public void theEndedVmEndsTheServiceOnlyForTheLatestStart() {
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        PodroidService service = host.service();
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.service() == null);
        // Android keeps the service for a start newer than the id it ends with.
        assertEquals(service.lastStartId, shadowOf(service).getStopSelfResultId());
        // Android start ids begin at 1, so a positive value shows a real start was recorded.
        assertTrue(service.lastStartId > 0);
    }

    /**
     * Removes consecutive duplicates only. For example, [A, A, B, A] becomes [A, B, A], so a state
     * that returns after another one is still listed.
     */
    private List<ObjectValue> distinct() {
        List<ObjectValue> out = new ArrayList<>();
        for (ObjectValue state : states) {
            if (out.isEmpty() || !out.get(out.size() - 1).equals(state)) {
                out.add(state);
            }
        }
        return out;
    }

    private ShadowNotificationManager notices() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    private List<String> noticeTexts() {
        return notices().getAllNotifications().stream().map(ServiceJobsTest::text).collect(Collectors.toList());
    }

    /**
     * Package-level so QemuJobsTest can reuse it. A null notification or a missing EXTRA_TEXT
     * gives null.
     */
    static String text(Notification notification) {
        CharSequence text = notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? null : text.toString();
    }

    /**
     * Requires an exact match on the whole message, among the logs recorded for the tag since the
     * last ShadowLog.clear(). QemuJobsTest reuses it too.
     */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> message.equals(log.msg));
    }

    /** The live VM hosts (the launcher processes this JVM runs). */
    private static Set<Long> vmHosts() {
        // Uses the same child scan as QemuJobsTest's qemu(), but keyed on the launcher library and
        // returning every matching pid.
        return ProcessHandle.current().children().filter(ProcessHandle::isAlive)
                .filter(p -> p.info().commandLine().orElse("").contains("libpodroid-launcher.so"))
                .map(ProcessHandle::pid).collect(Collectors.toSet());
    }
}
