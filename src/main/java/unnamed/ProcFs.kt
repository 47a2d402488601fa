package unnamed

import java.io.File

// The /proc helpers as the engines call them (R8 merged their bodies into WindowBoundsProvider).

/** The pid of a direct child of [parentPid] whose program (cmdline's first word) is one of [procNames]. */
fun findChildPidByName(parentPid: Int, procNames: Set<String>): Int? =
    WindowBoundsProvider.findChildPidByName(parentPid, procNames)

/** [rootPid] and all its descendants, read from the stat files under [proc]. */
fun collectDescendantPids(rootPid: Int, proc: File): List<Int> =
    WindowBoundsProvider.collectDescendantPids(rootPid, proc).map { (it as Number).toInt() }

/** The resident memory (VmRSS) of [pid] in MB, or null when it cannot be read. */
fun readProcessMemoryMb(pid: Int): Long? = WindowBoundsProvider.readProcessMemoryMb(pid)
