package unnamed

/** What the engine holder makes of a UML exit. */
enum class ExitDisposition {
    /** The user stopped the VM. */
    STOPPED,
    /** UML cannot run on this device: the holder falls back to another backend. */
    DEMOTE,
    /** A failure to show as it is. */
    FAILED,
}

/** How the last UML run ended, kept by the engine for the service and the diagnostics. */
data class ExitReport(
    /** The guest finished booting before the exit. */
    val bootSucceeded: Boolean,
    val stopRequested: Boolean,
    val exitCode: Int,
    val timedOut: Boolean,
    /** The end of the console output. */
    val consoleTail: String,
) {
    /**
     * A stop request wins. A run that never booted and ended by a signal, or with a console marker
     * of a host that cannot run UML, is demoted; everything else is reported.
     */
    fun disposition(): ExitDisposition = when {
        stopRequested -> ExitDisposition.STOPPED
        bootSucceeded || timedOut -> ExitDisposition.FAILED
        exitCode >= 128 || UNSUPPORTED_HOST_MARKERS.any { it in consoleTail } -> ExitDisposition.DEMOTE
        else -> ExitDisposition.FAILED
    }

    companion object {
        val UNSUPPORTED_HOST_MARKERS = listOf("MADV_REMOVE failed", "killed by signal")
    }
}
