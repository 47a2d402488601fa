/*
 * Drives the QEMU backend from end to end. Settings and commands go through MainActivity or
 * VmServiceCommands, while the service, engine holder and engine run for real, and the host field
 * launches actual child processes of this JVM that the tests inspect through ProcessHandle. Each
 * test installs the host in setUp and shuts it down in tearDown, so each test begins with no VM.
 * Start, stop and USB events finish asynchronously, so the tests wait on host.state(), on
 * notifications, on ShadowLog lines and on the child's command line. Every usbBroadcast is
 * followed by host.step(), so receivers have run before the caller checks the logs.
 */
package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static com.misatro.podroid.ServiceJobsTest.logged;
import static com.misatro.podroid.ServiceJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Optional;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import unnamed.BooleanMarker;
import unnamed.ContinueEvent;
import unnamed.PortForward;
import unnamed.PortForwarder;
import unnamed.PreferenceKeyNames;
import unnamed.StopRequestEvent;
import unnamed.StopRequestEventAlt;
import unnamed.VmServiceCommands;

/**
 * The QEMU backend's jobs, through the real service, engine holder, VM manager and QEMU
 * engine, with the VM host stand-in as QEMU. UML's fall back to QEMU is ServiceJobsTest's
 * umlLeavesUsbUnarmedAndFallsBackToQemuWithTheNoticeOnlyWhenAllowed.
 */
@RunWith(RobolectricTestRunner.class)
public class QemuJobsTest {
    private Application app;
    /**
     * Installed fresh for each test. The tests read host.state() and host.service() from it, poll
     * with waitFor, and it is shut down in tearDown.
     */
    private VmHostStandIn host;

    @Before
    public void setUp() throws Exception {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
        // The host is installed against the application before any test starts a VM.
        host = VmHostStandIn.install(app);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    // Settings → Backend "QEMU" → back → Start VM: the VM runs on QEMU with the settings.
    @Test
    public void qemuChosenInSettingsRunsTheVmOnQemu() throws Exception {
        // These are stored before the activity is built, so the VM launch reads 1024 MB and 3
        // CPUs; the -m and -smp checks below read them back from QEMU's argument list.
        put(PreferenceKeyNames.MEMORY_MB, 1024);
        put(PreferenceKeyNames.CPU_COUNT, 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        frames();
        // The node after the "Status" text opens settings, the same way SettingsActionsTest's
        // openSettings does.
        ComposeNodes.clickAfter(screen, "Status");
        frames();
        ComposeNodes.click(screen, "Show advanced");
        frames();
        ComposeNodes.clickChip(screen, "QEMU");
        // The chip writes the backend preference asynchronously, so the test waits for the stored
        // value before leaving settings.
        await(() -> "QEMU".equals(setting(PreferenceKeyNames.BACKEND)));
        activity.getOnBackPressedDispatcher().onBackPressed();
        frames();
        ComposeNodes.click(screen, "Start VM");
        // deliver() is called before host.service() is read, so the start queued by the click
        // reaches the service first.
        host.deliver();

        assertEquals("Starting VM...", text(shadowOf(host.service()).getLastForegroundNotification()));
        // The foreground notification first reads "Starting VM...". Notification 1001 is then
        // polled until it reads "VM is running".
        host.waitFor("the running notification", () -> "VM is running".equals(text(notices().getNotification(1001))));
        assertShows(screen, "Running", "QEMU");
        // indexOf(flag) + 1 picks the word after the flag. For example, [..., "-m", "1024", ...]
        // gives "1024".
        List<String> args = qemuArgs();
        assertEquals("1024", args.get(args.indexOf("-m") + 1));
        assertEquals("3", args.get(args.indexOf("-smp") + 1));
        // The leading space makes endsWith require the default extra arguments to come last, as
        // separate words after the generated ones.
        assertTrue(String.join(" ", args).endsWith(" " + PreferenceKeyNames.DEFAULT_QEMU_EXTRA_ARGS));
    }

    // After an AVF boot failure, home's "Switch to QEMU" stores QEMU and the VM comes up on it.
    @Test
    public void switchToQemuAfterAnAvfBootFailureRunsOnQemu() {
        // Sets a reason and then publishes a failed state carrying "VM reset", which is the
        // situation in which home offers "Switch to QEMU".
        PodroidApplication.from(app).getEngineHolder().setReason("reset during early boot");
        PodroidApplication.from(app).getEngineHolder().publish(new StopRequestEventAlt("VM reset"));
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertShows(home, "Switch to QEMU");
        ComposeNodes.click(home, "Switch to QEMU");
        // Every test here waits on BooleanMarker as the running state.
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        assertEquals("QEMU", setting(PreferenceKeyNames.BACKEND));
        // Both the stored setting ("QEMU") and the holder's active backend ("qemu") must change,
        // and the two are spelled differently.
        assertEquals("qemu", PodroidApplication.from(app).getEngineHolder().backend());
        // A non-empty argument list proves a QEMU child is actually alive, not just that a state
        // was published.
        assertFalse(qemuArgs().isEmpty());
    }

    // The guest never prints Ready!: after 120 s the watchdog promotes the VM to Running;
    // after a stop nothing is promoted.
    @Test
    public void watchdogPromotesABootWithoutReadyButNotAStoppedOne() throws Exception {
        put(PreferenceKeyNames.BACKEND, "QEMU");
        // "no-ready" makes the guest never report Ready!, so only the watchdog can move the VM
        // from starting to running.
        host.mode("no-ready");
        VmServiceCommands.start(app);
        host.waitFor("the boot steps", () -> "Starting network...".equals(PodroidApplication.from(app).getEngineHolder().statusFlow.getValue()));
        // 119 s of main-looper time is just under the 120 s limit, so the state is still
        // ContinueEvent. Two more seconds (121 s in total) pass the limit, and the promotion line
        // is logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(host.state() instanceof ContinueEvent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(logged("QemuEngine", "Ready! not detected within 120s - promoting to Running (boot detection may have missed the marker)"));
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);

        // This second half checks that a boot stopped before the limit is never promoted
        // afterwards.
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && host.service() == null);
        // Clearing the log lets the final check see only lines from the second, stopped boot.
        ShadowLog.clear();
        VmServiceCommands.start(app);
        // Waiting for QEMU's arguments ensures the process was really launched before the stop
        // arrives.
        host.waitFor("starting", () -> host.state() instanceof ContinueEvent && !qemuArgs().isEmpty());
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && host.service() == null);
        // Time is idled past the 120 s limit after the stop. The absence of a "Ready! not
        // detected" line, together with a state that stays StopRequestEvent, shows the stopped
        // boot was not promoted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertFalse(ShadowLog.getLogsForTag("QemuEngine").stream().anyMatch(log -> log.msg.startsWith("Ready! not detected")));
        assertEquals(StopRequestEvent.INSTANCE, host.state());
    }

    // A bad extra argument fails with QEMU's message (its stderr logged), the arguments'
    // reset and Try again start it; a missing binary fails with its message.
    @Test
    public void badArgumentOrMissingBinaryFailsWithTheMessage() throws Exception {
        put(PreferenceKeyNames.BACKEND, "QEMU");
        // "-foo" makes QEMU exit with code 1. The failed state's message carries QEMU's stderr
        // line, and that stderr also goes to the PodroidVM-err log tag.
        put(PreferenceKeyNames.QEMU_EXTRA_ARGS, "-foo");
        VmServiceCommands.start(app);
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt && host.service() == null);
        assertEquals("QEMU exited with code 1: qemu-system-aarch64: -foo: invalid option", ((StopRequestEventAlt) host.state()).message);
        assertTrue(ShadowLog.getLogsForTag("PodroidVM-err").stream().anyMatch(log -> log.msg.contains("-foo: invalid option")));

        // Putting back the default extra arguments is the reset, after which the next start must
        // reach running.
        put(PreferenceKeyNames.QEMU_EXTRA_ARGS, PreferenceKeyNames.DEFAULT_QEMU_EXTRA_ARGS);
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.service() == null);

        // Removing the library from nativeLibraryDir makes the next start fail, with the file name
        // in the message.
        new File(app.getApplicationInfo().nativeLibraryDir, "libqemu-system-aarch64.so").delete();
        VmServiceCommands.start(app);
        host.waitFor("failed", () -> host.state() instanceof StopRequestEventAlt && host.service() == null);
        assertEquals("QEMU binary not found: libqemu-system-aarch64.so", ((StopRequestEventAlt) host.state()).message);
    }

    // Stop ends the VM, the notification and the service; Restart comes up again.
    @Test
    public void stopAndRestartOnQemu() throws Exception {
        put(PreferenceKeyNames.BACKEND, "QEMU");
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        // qemuPid() is 0 when no QEMU child is alive. The restart wait therefore needs a new,
        // non-zero pid rather than just a running state, to show that a fresh process replaced the
        // first one.
        long first = qemuPid();
        VmServiceCommands.restart(app);
        host.waitFor("running again", () -> host.state() instanceof BooleanMarker && qemuPid() != first && qemuPid() != 0);

        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && host.service() == null);
        // The notification is gone once the service stops. The QEMU child may still be exiting,
        // hence the separate wait that follows.
        assertNull(notices().getNotification(1001));
        host.waitFor("QEMU to exit", () -> qemuPid() == 0);
    }

    // With its switch on, USB passthrough arms on QEMU, attaches a permitted device (plugged
    // before or after), detaches it when unplugged, asks for a device it may not use and logs a
    // refusal; switched off, it disarms and the same attach reaches nothing.
    @Test
    public void usbPassthroughOnQemu() throws Exception {
        put(PreferenceKeyNames.BACKEND, "QEMU");
        put(PreferenceKeyNames.USB_PASSTHROUGH, true);
        UsbDevice plugged = usbDevice("/dev/bus/usb/001/002");
        // The device is plugged in and granted before the start, so arming finds exactly one
        // connected device and attaches it.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(plugged, true);
        VmServiceCommands.start(app);
        host.waitFor("armed", () -> logged("UsbPassthrough", "USB passthrough armed — scanning 1 connected device(s)"));
        host.waitFor("device_add", () -> logged("UsbPassthrough", "device_add /dev/bus/usb/001/002"));

        usbBroadcast(UsbManager.ACTION_USB_DEVICE_DETACHED, plugged, null);
        host.waitFor("device_del", () -> logged("UsbPassthrough", "device_del /dev/bus/usb/001/002"));

        UsbDevice asked = usbDevice("/dev/bus/usb/001/003");
        // The second device is registered without permission. The PendingIntent lookup below uses
        // FLAG_NO_CREATE, so it succeeds only if the app already built a USB_PERMISSION request
        // whose request code is the device id.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(asked, false);
        usbBroadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, asked, null);
        assertNotNull(PendingIntent.getBroadcast(app, asked.getDeviceId(), new Intent("com.misatro.podroid.action.USB_PERMISSION")
                .setPackage(app.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        // Answering that request with granted=false produces the denial log line.
        usbBroadcast("com.misatro.podroid.action.USB_PERMISSION", asked, false);
        host.waitFor("the refusal", () -> logged("UsbPassthrough", "USB permission denied for /dev/bus/usb/001/003"));

        usbBroadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, plugged, null);
        // Re-attaching the first device must leave exactly two device_add lines: one from arming
        // and one from this attach.
        host.waitFor("device_add again", () -> ShadowLog.getLogsForTag("UsbPassthrough").stream().filter(log -> log.msg.equals("device_add /dev/bus/usb/001/002")).count() == 2);
        // Turning the preference off while the VM runs disarms passthrough. After the log is
        // cleared, the same attach logs nothing under UsbPassthrough.
        put(PreferenceKeyNames.USB_PASSTHROUGH, false);
        host.waitFor("disarmed", () -> logged("UsbPassthrough", "USB passthrough disarmed"));
        ShadowLog.clear();
        usbBroadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, plugged, null);
        assertTrue(ShadowLog.getLogsForTag("UsbPassthrough").isEmpty());
    }

    // A forward added while QEMU runs listens on the phone; removing it closes it.
    @Test
    public void forwardAddedWhileQemuRunsListensUntilRemoved() throws Exception {
        put(PreferenceKeyNames.BACKEND, "QEMU");
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        PortForwarder forwarder = PodroidApplication.from(app).getPortForwarder();
        // The rule maps a phone-side port from freePort() to guest port 22 over TCP.
        PortForward rule = new PortForward(freePort(), 22, "TCP", false);
        // forwardPort and closePort are suspend functions. From Java they are called through
        // runBlocking, with the continuation passed as the last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> forwarder.forwardPort(rule, cont));
        // Listening is checked by connecting, which must succeed after forwardPort and fail after
        // closePort.
        host.waitFor("the forward to listen", () -> accepts(rule.localPort));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> forwarder.closePort(rule, cont));
        host.waitFor("the forward to close", () -> !accepts(rule.localPort));
    }

    /**
     * Sends one broadcast, limited to this package, carrying the device. The permission extra is
     * added only when granted is non-null, so attach and detach broadcasts pass null and leave it
     * out. host.step() then lets the receivers run.
     */
    private void usbBroadcast(String action, UsbDevice device, Boolean granted) {
        Intent intent = new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device);
        if (granted != null) {
            intent.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted.booleanValue());
        }
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        host.step();
    }

    /**
     * Builds a UsbDevice whose name is the given /dev/bus/usb path, which is the text the
     * passthrough log lines echo. Its serial reader returns a fixed string.
     */
    private static UsbDevice usbDevice(String name) {
        return new UsbDevice.Builder(name, 0x1234, 0x5678, 0, 0, 0, "Maker", "Stick", "1.0", new UsbConfiguration[0],
                "serial", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "serial";
                    }
                });
    }

    private org.robolectric.shadows.ShadowNotificationManager notices() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    /** The running QEMU (the stand-in this JVM launched). */
    private static Optional<ProcessHandle> qemu() {
        // Scans this JVM's live direct children for a command line containing the QEMU library
        // name. A missing command line counts as no match, and the result is empty when no such
        // child is alive.
        return ProcessHandle.current().children().filter(ProcessHandle::isAlive)
                .filter(p -> p.info().commandLine().orElse("").contains("libqemu-system-aarch64.so")).findFirst();
    }

    /** The running QEMU's arguments (none when no QEMU runs). */
    private static List<String> qemuArgs() {
        // The argument list excludes the program itself. It is empty when no QEMU is alive or its
        // arguments cannot be read.
        return qemu().map(p -> List.of(p.info().arguments().orElse(new String[0]))).orElse(List.of());
    }

    private static long qemuPid() {
        // 0 means no QEMU, and the pid waits compare against it.
        return qemu().map(ProcessHandle::pid).orElse(0L);
    }
}
