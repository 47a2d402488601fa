package unnamed

import android.content.Context

/**
 * Whether this device offers AVF (the platform's virtualization framework), probed once, and
 * whether the VM runs on it now (the engine holder's picked backend).
 */
class AvfCapabilities(@JvmField val available: Boolean, private val engines: EngineHolder) {

    val active: Boolean
        get() = engines.backend() == "avf"

    companion object {
        @JvmStatic
        fun probe(context: Context, engines: EngineHolder): AvfCapabilities =
            AvfCapabilities(context.packageManager.hasSystemFeature("android.software.virtualization_framework"), engines)
    }
}
