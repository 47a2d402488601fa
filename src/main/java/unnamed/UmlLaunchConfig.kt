package unnamed

import android.util.Log
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.Socket

/**
 * One UML launch: the native library folder holding the VM host's binaries, the app's files
 * folder, the page size picking the kernel, the VM's settings, the forwards set up at launch, the
 * Downloads folder to share (or null) and whether this is the probe run.
 */
data class UmlLaunchConfig(
    val nativeLibDir: File,
    val filesDir: File,
    val pageSize: Long,
    val config: VmConfig,
    val forwards: List<PortForward>,
    val downloadsDir: String?,
    val probe: Boolean,
)

/** The probe runs in its own folder with its own sockets and a scratch disk. */
const val UML_PROBE_DIR = "uml-probe"
const val UML_DISK = "uml-disk.img"
const val UML_PROBE_DISK = "uml-probe.img"

/**
 * The supervisor's command line and environment. libpodroid-launcher.so runs the UML kernel (through
 * libpodroid-uml.so with its stub) and the user-mode network router (libqemu-system-aarch64.so), binds
 * the serial, terminal, control and QMP sockets and connects the guest's requests to host.sock.
 */
fun buildUmlLaunchSpec(launch: UmlLaunchConfig): UmlCommand {
    val lib = launch.nativeLibDir
    val files = launch.filesDir
    val runDir = if (launch.probe) File(files, UML_PROBE_DIR) else files
    val config = launch.config
    val variant = if (launch.pageSize == 16384L) "16k" else "4k"
    val argv = arrayListOf(
        File(lib, "libpodroid-launcher.so").absolutePath,
        "--uml", File(lib, "libpodroid-uml.so").absolutePath,
        "--kernel", File(lib, "libuml-$variant.so").absolutePath,
        "--stub", File(lib, "libumlstub-$variant.so").absolutePath,
        "--router", File(lib, "libqemu-system-aarch64.so").absolutePath,
        "--serial", File(runDir, "serial.sock").absolutePath,
        "--terminal", File(runDir, "terminal.sock").absolutePath,
        "--control", File(runDir, "ctrl.sock").absolutePath,
        "--qmp", File(runDir, "qmp.sock").absolutePath,
        "--host", File(runDir, "host.sock").absolutePath,
        "--initrd", File(files, "initrd.img").absolutePath,
        "--disk", File(runDir, if (launch.probe) UML_PROBE_DISK else UML_DISK).absolutePath,
        "--mem", config.memoryMb.toString(),
        "--cpus", config.cpuCount.toString(),
        "--net", if (config.networking) "user" else "restrict",
    )
    if (config.dnsServers.isNotEmpty()) {
        argv += listOf("--dns", config.dnsServers.joinToString(","))
    }
    for (forward in launch.forwards) {
        val hostAddr = if (forward.enabled) "127.0.0.1" else ""
        argv += listOf("--hostfwd", "${forward.protocol.lowercase()}:$hostAddr:${forward.localPort}-:${forward.remotePort}")
    }
    launch.downloadsDir?.let { argv += listOf("--share", it) }
    argv += listOf("--append", guestCmdline(config, launch.probe))
    val tmp = File(files, "uml-tmp").absolutePath
    val env = linkedMapOf(
        "TMPDIR" to tmp,
        "LD_LIBRARY_PATH" to lib.absolutePath,
    )
    return UmlCommand(argv, env)
}

/** The guest kernel's command line for [config] (the UML and QEMU launches; [probe] for the UML probe). */
fun guestCmdline(config: VmConfig, probe: Boolean): String = buildList {
    add("mem=${config.memoryMb}M")
    add("podroid.hostname=${config.deviceName}")
    if (config.timeZone.isNotEmpty()) add("podroid.tz=${config.timeZone}")
    if (config.swapMb > 0) add("podroid.swap=${config.swapMb}")
    if (config.enableAudio) add("podroid.audio=1")
    if (config.enableLogcat) add("podroid.logcat=1")
    add("podroid.ssh=${config.sshPort}")
    if (probe) add("podroid.probe=1")
    if (config.kernelCmdline.isNotBlank()) add(config.kernelCmdline.trim())
}.joinToString(" ")

/**
 * Makes the guest's data disk (uml-disk.img in [filesDir]) [diskSizeGb] GB large: created sparse
 * when missing, grown when smaller, never shrunk.
 */
@Throws(IOException::class)
fun prepareUmlDisk(filesDir: File, diskSizeGb: Int, tag: String) {
    val disk = File(filesDir, UML_DISK)
    val wanted = diskSizeGb.toLong() * 1024 * 1024 * 1024
    RandomAccessFile(disk, "rw").use { raf ->
        val current = raf.length()
        if (current < wanted) {
            Log.i(tag, "Growing ${disk.name} from $current to $wanted bytes")
            raf.setLength(wanted)
        }
    }
}

/** The forward the router always sets up (VNC on the phone's loopback). */
const val ROUTER_PROBE_PORT = 5900

/** True when the user-mode router accepts a TCP connection on the phone's loopback. */
fun probeRouterListener(timeoutMs: Int): Boolean =
    try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", ROUTER_PROBE_PORT), timeoutMs) }
        true
    } catch (e: IOException) {
        false
    }

/** Console markers of a UML crash, worst first. */
private val crashMarkers = listOf("Kernel panic", "MADV_REMOVE failed", "killed by signal", "Segmentation fault", "SIGSEGV", "BUG:")

/**
 * The line of [consoleTail] that tells why UML went down (the last one carrying a crash marker),
 * with " (exit N)" when [withCode]; "exit N" when there is none.
 */
fun extractArtifact(code: Int, withCode: Boolean, consoleTail: String): String {
    val lines = consoleTail.lines().map { it.trim() }.filter { it.isNotEmpty() }
    val line = crashMarkers.firstNotNullOfOrNull { marker -> lines.lastOrNull { marker in it } }
        ?: return "exit $code"
    val artifact = line.take(120)
    return if (withCode) "$artifact (exit $code)" else artifact
}

/** Where the guest's requests to the app arrive: a unix socket the app listens on. */
data class HostSocket(val path: String)

fun hostSocketHandle(path: String): HostSocket = HostSocket(path)
