package shadows;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.system.virtualmachine.VirtualMachine;
import android.system.virtualmachine.VirtualMachineCallback;
import android.system.virtualmachine.VirtualMachineConfig;
import android.system.virtualmachine.VirtualMachineCustomImageConfig;
import android.system.virtualmachine.VirtualMachineException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for one VM of the platform's virtual-machine service under Robolectric: a shadow of
 * android.system.virtualmachine's VirtualMachine. run() starts the VM host stand-in
 * (stubs/vmhost/vmhost.py, its crosvm part) as the guest, in the app's files folder (where its
 * vmhost-mode file is read): its stdout and stdin are the console, its stderr is logged (tag
 * crosvm), and its exit is the VM's stop (the exit code is the stop reason; 64 is an error, its
 * last stderr line the message; a signal is STOP_REASON_KILLED), told to the callback on its
 * executor. stop() sends SIGTERM, the guest's power-off; with the guest's mode (vmhost-mode)
 * stop-rejected the service refuses it, as the platform's stop throws when it cannot stop the VM,
 * and the VM runs on. connectVsock(port) asks the guest's vsock socket for the port (naming its
 * end, which the guest watches for the app's close) and hands that unix socket connection on as
 * the descriptor: all the data, then end-of-file, as a vsock stream.
 */
@Implements(VirtualMachine.class)
public class ShadowVirtualMachine {
    /** The guest's exit code that stands for onError. */
    private static final int ERROR_EXIT = 64;

    @RealObject
    private VirtualMachine realObject;
    private Context context;
    private String name;
    private VirtualMachineConfig config;
    private Executor executor;
    private VirtualMachineCallback callback;
    private volatile Process guest;
    private boolean stopRejected;
    private Path vsock;

    @Implementation
    protected void __constructor__(Context context, String name, VirtualMachineConfig config,
            @ClassName("android.system.virtualmachine.VirtualizationService") Object service) {
        this.context = context;
        this.name = name;
        this.config = config;
    }

    @Implementation
    protected int getStatus() {
        Process process = guest;
        return process != null && process.isAlive() ? VirtualMachine.STATUS_RUNNING : VirtualMachine.STATUS_STOPPED;
    }

    @Implementation
    protected synchronized void setCallback(Executor executor, VirtualMachineCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Implementation
    protected synchronized void run() throws VirtualMachineException {
        if (getStatus() == VirtualMachine.STATUS_RUNNING) {
            throw failure("VM is not in stopped state");
        }
        VirtualMachineCustomImageConfig image = config.getCustomImageConfig();
        List<String> command = new ArrayList<>(List.of(new File("stubs/vmhost/vmhost.py").getAbsolutePath(), "crosvm",
                "--mem", String.valueOf(config.getMemoryBytes() >> 20),
                "--cpus", config.getCpuTopology() == VirtualMachineConfig.CPU_TOPOLOGY_ONE_CPU ? "1"
                        : String.valueOf(Runtime.getRuntime().availableProcessors())));
        if (image != null) {
            command.addAll(List.of("--kernel", String.valueOf(image.getKernelPath()), "--params", String.join(" ", image.getParams())));
        }
        try {
            vsock = Files.createTempDirectory(Path.of("/tmp"), "vsock").resolve("vsock.sock");
            command.addAll(List.of("--vsock", vsock.toString()));
            Path mode = context.getFilesDir().toPath().resolve("vmhost-mode");
            stopRejected = Files.exists(mode) && Files.readString(mode).trim().equals("stop-rejected");
            Process process = new ProcessBuilder(command).directory(context.getFilesDir()).start();
            guest = process;
            Thread waiter = new Thread(() -> ended(process), "vm-" + name);
            waiter.setDaemon(true);
            waiter.start();
        } catch (IOException e) {
            throw failure("cannot start the guest: " + e.getMessage());
        }
    }

    /** Follows the guest's stderr (logged under the tag crosvm) to its exit, then tells the callback. */
    private void ended(Process process) {
        String last = "";
        try (BufferedReader errors = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = errors.readLine()) != null) {
                Log.i("crosvm", line);
                last = line;
            }
        } catch (IOException ignored) {
            // The guest is gone.
        }
        int code;
        try {
            code = process.waitFor();
        } catch (InterruptedException e) {
            return;
        }
        String message = last;
        synchronized (this) {
            VirtualMachineCallback target = callback;
            if (target == null || executor == null) {
                return;
            }
            if (code == ERROR_EXIT) {
                executor.execute(() -> target.onError(realObject, VirtualMachineCallback.ERROR_UNKNOWN, message));
            } else {
                int reason = code >= 128 ? VirtualMachineCallback.STOP_REASON_KILLED : code;
                executor.execute(() -> target.onStopped(realObject, reason));
            }
        }
    }

    @Implementation
    protected InputStream getConsoleOutput() throws VirtualMachineException {
        if (!config.isVmOutputCaptured()) {
            throw failure("Capturing vm outputs is turned off");
        }
        return running().getInputStream();
    }

    @Implementation
    protected OutputStream getConsoleInput() throws VirtualMachineException {
        if (!config.isVmConsoleInputSupported()) {
            throw failure("VM console input is not supported");
        }
        return running().getOutputStream();
    }

    @Implementation
    protected void stop() throws VirtualMachineException {
        Process process = running();
        if (stopRejected) {
            throw failure("the virtualization service could not stop the VM (stop-rejected)");
        }
        // SIGTERM through the handle: Process.destroy would also close the guest's pipes, with the
        // stderr lines the reader has not taken yet (the agent's last ones).
        process.toHandle().destroy();
    }

    @Implementation
    protected ParcelFileDescriptor connectVsock(long port) throws VirtualMachineException {
        running();
        try {
            SocketChannel channel = SocketChannel.open(UnixDomainSocketAddress.of(vsock));
            Path name = Files.readSymbolicLink(Path.of("/proc/self/fd/" + call(channel, "getFDVal")));
            channel.write(ByteBuffer.wrap(("CONNECT " + port + " " + name + "\n").getBytes(StandardCharsets.UTF_8)));
            InputStream in = Channels.newInputStream(channel);
            StringBuilder reply = new StringBuilder();
            for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
                reply.append((char) b);
            }
            if (!reply.toString().equals("OK")) {
                channel.close();
                throw failure("connectVsock(" + port + "): " + reply);
            }
            FileDescriptor fd = (FileDescriptor) call(channel, "getFD");
            return new ParcelFileDescriptor(fd) {
                @Override
                public void close() throws IOException {
                    try {
                        call(fd, "close"); // Robolectric's close would leave the socket open
                    } catch (ReflectiveOperationException e) {
                        throw new IOException(e);
                    }
                    super.close();
                }
            };
        } catch (IOException | ReflectiveOperationException e) {
            throw failure("connectVsock(" + port + "): " + e.getMessage());
        }
    }

    /**
     * A JDK member the stand-in reaches (surefire opens their packages): the socket channel's
     * descriptor or its number, or the descriptor's close.
     */
    private static Object call(Object target, String name) throws ReflectiveOperationException {
        Method method = target.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }

    private Process running() throws VirtualMachineException {
        Process process = guest;
        if (process == null || !process.isAlive()) {
            throw failure("VM is not running");
        }
        return process;
    }

    /** A VirtualMachineException (its constructors are the platform's own). */
    static VirtualMachineException failure(String message) {
        try {
            Constructor<VirtualMachineException> constructor = VirtualMachineException.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
