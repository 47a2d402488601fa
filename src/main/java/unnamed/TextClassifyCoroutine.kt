/*
 * Runs one of two actions, chosen by how the object was built. With a controller, it stores the
 * flag and, when the flag is true, writes preset values and a clamped value into the store.
 * Without a controller, it animates the delegate to 1 or 0.8.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class TextClassifyCoroutine(
    val flag: Boolean,
    val delegate: FloatAnimator?,
    val callback: FloatCallback?
) : suspend (CoroutineScope) -> Unit {
    private var controller: SettingsController? = null

    constructor(controller: SettingsController, flag: Boolean) : this(flag, null, null) {
        this.controller = controller
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val controller = controller
        if (controller != null) {
            // Stores the flag and, when it is set, applies the resolved presets
            val store = controller.store
            store.put(PreferenceStore.FLAG, flag)
            if (!flag) {
                return
            }
            val presets = Presets.resolve(controller.source)
            store.put(PreferenceStore.PRIMARY, presets.primary)
            store.putSecondary(presets.secondary)
            store.put(PreferenceStore.FULL_SCALE, 100)
            val current = store.storedValue.first()
            // The stored value is truncated and raised to at least the preset floor; for example,
            // a floor of 20 and a stored 12.7 give 12, then 20.
            store.put(PreferenceStore.CLAMPED, maxOf(presets.floor, current.toInt()))
            return
        }
        val target = if (flag) 1f else 0.8f
        // This path needs a non-null delegate, which only the primary constructor can supply.
        delegate!!.animateTo(target, callback)
    }
}
