/*
 * Sets a predictive-back progress animatable at once, through snapTo and without animating, to
 * PredictiveBack.transform of the back event's progress whenever run is called. The type field
 * selects between two branches that do the same read, transform and snap, so every type value
 * yields the same result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.activity.BackEventCompat
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetDialogWrapper.PredictiveBackOnBackPressedCallback
import androidx.compose.material3.internal.PredictiveBack

class ScaleAnimationCoroutine(
    private val state: PredictiveBackOnBackPressedCallback,
    private val transform: BackEventCompat,
    private val type: Int,
) {
    suspend fun run() {
        // Both branches snap the animatable to the default mapping of transform.progress.
        when (type) {
            0 -> {
                val animatable = state.predictiveBackProgress
                val value = PredictiveBack.transform(transform.progress)
                animatable.snapTo(value)
            }

            else -> {
                val animatable = state.predictiveBackProgress
                val value = PredictiveBack.transform(transform.progress)
                animatable.snapTo(value)
            }
        }
    }
}
