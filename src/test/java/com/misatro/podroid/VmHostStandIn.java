package com.misatro.podroid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.system.OsConstants;

import com.misatro.podroid.service.PodroidService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowOs;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AvfEngine;
import unnamed.BooleanMarker;
import unnamed.ContinueEvent;
import unnamed.ObjectValue;
import unnamed.QmpClientKt;
import unnamed.StopRequestEventAlt;
import unnamed.UmlEngine;
import unnamed.VmServiceCommands;

/**
 * Puts the VM host stand-in (stubs/vmhost/vmhost.py) in place of the app's native binaries, under
 * each name the UML engine launches, in a folder set as the app's nativeLibraryDir (the AVF
 * engine's VM runs it through the platform stand-in, stubs/shadows, once offerAvf), and plays the
 * system's part for PodroidService: the service starts the app asks for (START_VM from the
 * activity, the guest's stop and restart) are delivered to it on the main looper, and a service
 * that stopped itself is destroyed, as Android does. Used by StartApp and the service tests.
 */
public final class VmHostStandIn {
    static final String[] NAMES = {"libpodroid-launcher.so", "libpodroid-uml.so", "libqemu-system-aarch64.so",
            "libuml-4k.so", "libumlstub-4k.so", "libuml-16k.so", "libumlstub-16k.so", "libpodroid-bridge.so"};
    private static final long BOOT_TIMEOUT_MS = UmlEngine.bootTimeoutMs;
    private static final long AVF_BOOT_TIMEOUT_MS = AvfEngine.bootTimeoutMs;
    private static boolean hooked;

    public final Application app;
    private ServiceController<PodroidService> controller;
    private int startId;
    private boolean delivering;
    /**
     * Delivers the starts the app asked for whenever the main looper runs dry; after a START_VM it
     * waits (up to 20 s) for the VM to come up or fail, as the start (StartApp) shows it.
     */
    private final MessageQueue.IdleHandler deliverer = () -> {
        if (deliver()) {
            long end = System.currentTimeMillis() + 20_000;
            while (!(state() instanceof BooleanMarker || state() instanceof StopRequestEventAlt) && System.currentTimeMillis() < end) {
                sleep();
            }
        }
        return true;
    };

    private VmHostStandIn(Application app) {
        this.app = app;
    }

    /** Installs the stand-in for [app] and delivers the app's service starts from then on. */
    public static VmHostStandIn install(Application app) throws IOException {
        File host = new File("stubs/vmhost/vmhost.py").getAbsoluteFile();
        File dir = Files.createTempDirectory("vmhost").toFile();
        dir.deleteOnExit();
        for (String name : NAMES) {
            Files.createSymbolicLink(new File(dir, name).toPath(), host.toPath());
            new File(dir, name).deleteOnExit();
        }
        app.getApplicationInfo().nativeLibraryDir = dir.getPath();
        ShadowOs.setSysconfValue(OsConstants._SC_PAGESIZE, 4096L);
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        synchronized (VmHostStandIn.class) {
            if (!hooked) {
                hooked = true;
                // No VM host outlives the JVM (the start leaves its VM running), nor its folder.
                Runtime.getRuntime().addShutdownHook(new Thread(VmHostStandIn::killHosts));
            }
        }
        VmHostStandIn standIn = new VmHostStandIn(app);
        Looper.getMainLooper().getQueue().addIdleHandler(standIn.deliverer);
        return standIn;
    }

    /**
     * The device offers AVF: the package manager has the virtualization feature, the app both
     * virtual-machine permissions and the hypervisor non-protected VMs, so the platform's VM
     * service (stubs/shadows) is there.
     */
    public static void offerAvf(Application app) {
        ShadowSystemProperties.override("ro.boot.hypervisor.vm.supported", "true");
        shadowOf(app.getPackageManager()).setSystemFeature("android.software.virtualization_framework", true);
        shadowOf(app).grantPermissions("android.permission.MANAGE_VIRTUAL_MACHINE", "android.permission.USE_CUSTOM_VIRTUAL_MACHINE");
    }

    /** The failure the next launch plays (vmhost-mode: "exit 3", "crash", "no-boot", ...), or none. */
    public void mode(String mode) throws IOException {
        File file = new File(app.getFilesDir(), "vmhost-mode");
        if (mode == null) {
            file.delete();
        } else {
            Files.writeString(file.toPath(), mode);
        }
    }

    /** The running service, or null. */
    public PodroidService service() {
        return controller != null ? controller.get() : null;
    }

    /**
     * Delivers the started PodroidService intents; destroys a service that stopped itself. True
     * when a START_VM was delivered.
     */
    public boolean deliver() {
        if (delivering) {
            return false;
        }
        delivering = true;
        boolean started = false;
        try {
            reap();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (!PodroidService.class.getName().equals(intent.getComponent().getClassName())) {
                    continue;
                }
                if (controller == null) {
                    controller = Robolectric.buildService(PodroidService.class, intent).create();
                }
                controller.withIntent(intent).startCommand(0, ++startId);
                started |= PodroidService.ACTION_START.equals(intent.getAction());
                reap();
            }
        } finally {
            delivering = false;
        }
        return started;
    }

    private void reap() {
        if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) {
            ServiceController<PodroidService> stopped = controller;
            controller = null;
            stopped.destroy();
        }
    }

    /** Waits up to 20 s for [condition], delivering service starts and running the main looper. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            step();
        }
        step();
    }

    /** 50 ms of the app's life: its main looper's clock moves on with the real one. */
    public void step() {
        deliver();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        sleep();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The holder's state. */
    public ObjectValue state() {
        return ((PodroidApplication) app).getEngineHolder().engineFlow.getValue();
    }

    /** One guest request over the host socket (what the guest's podroid command sends); the reply line. */
    public String request(String line) throws IOException {
        return send("host.sock", line);
    }

    /** One command of the guest's fs tool (its /mnt/downloads), as the guest's shell runs it; the output. */
    public String fs(String line) throws IOException {
        return send("fs.sock", line);
    }

    private String send(String socket, String line) throws IOException {
        String path = QmpClientKt.shortSocketPath(new File(app.getFilesDir(), socket).getPath());
        try (SocketChannel channel = SocketChannel.open(StandardProtocolFamily.UNIX)) {
            channel.connect(UnixDomainSocketAddress.of(path));
            channel.write(ByteBuffer.wrap((line + "\n").getBytes(StandardCharsets.UTF_8)));
            channel.shutdownOutput();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
            while (channel.read(buffer) >= 0) {
                // Until the server closes.
            }
            return new String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8).trim();
        }
    }

    /** Stops the VM if it runs, destroys the service and kills any VM host left. */
    public void shutdown() {
        try {
            ObjectValue state = state();
            if (state instanceof ContinueEvent || state instanceof BooleanMarker) {
                VmServiceCommands.stop(app);
                waitFor("the VM to stop", () -> !(state() instanceof ContinueEvent || state() instanceof BooleanMarker));
            }
        } finally {
            Looper.getMainLooper().getQueue().removeIdleHandler(deliverer);
            if (controller != null) {
                controller.destroy();
                controller = null;
            }
            UmlEngine.bootTimeoutMs = BOOT_TIMEOUT_MS;
            AvfEngine.bootTimeoutMs = AVF_BOOT_TIMEOUT_MS;
            killHosts();
        }
    }

    /** Ends the VM hosts this JVM launched (its child processes), by their ids. */
    static void killHosts() {
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
        long end = System.currentTimeMillis() + 5_000;
        while (ProcessHandle.current().descendants().anyMatch(ProcessHandle::isAlive) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }
}
