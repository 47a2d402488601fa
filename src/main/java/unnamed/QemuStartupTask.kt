/*
 * Runs one restartable coroutine body whose variant picks among five start-up steps on the view
 * model. The steps are writing a flag or engine value to serviceState, waiting on the settings
 * flow, waiting on that flow under a time limit and then calling xs.Q with the context, or writing
 * a value before starting the service. q copies the task with the same view model and variant, and
 * e runs that copy from label 0.
 */
package unnamed

import com.misatro.podroid.service.PodroidService

class QemuStartupTask(
    @JvmField val viewModel: PodroidViewModel,
    completion: hv?,
    @JvmField val variant: Int,
) : c72(2, completion), if0 {

    @JvmField
    var label: Int = 0

    override fun e(p1: Any?, p2: Any?): Any? =
        (q(p2 as hv?, p1) as QemuStartupTask).s(cj2.a)

    override fun q(completion: hv?, value: Any?): hv {
        return QemuStartupTask(viewModel, completion, variant)
    }

    override fun s(result: Any?): Any? {
        val coroutineSuspended = ex.COROUTINE_SUSPENDED

        when (this.variant) {
            0 -> {
                if (this.label == 0) {
                    xs.S(result)
                    val store = viewModel.serviceState
                    // label moves to 1 before the write, so a resume after suspension skips
                    // straight to the return.
                    this.label = 1
                    if (store.putValue(VmDispatchers.FLAG_KEY, true, this) === coroutineSuspended) return coroutineSuspended
                } else if (this.label == 1) {
                    xs.S(result)
                } else {
                    he.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return cj2.a
            }

            1 -> {
                if (this.label == 0) {
                    xs.S(result)
                    val flow = viewModel.settings.stateFlow
                    val predicate = FlowPredicate(2, 3, null)
                    this.label = 1
                    // bt.D consumes the settings flow with FlowPredicate(2, 3, null). Its result,
                    // whether immediate or delivered on resume at label 1, is returned unchanged.
                    val outcome = bt.D(flow, predicate, this)
                    if (outcome === coroutineSuspended) return coroutineSuspended
                    return outcome
                } else if (this.label == 1) {
                    xs.S(result)
                    return result
                } else {
                    he.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            2 -> {
                // Runs variant 1 with a 10-second timeout.
                if (this.label == 0) {
                    xs.S(result)
                    // The inner task is variant 1 with no completion, so its flow result is what
                    // ks1.B hands back here.
                    val task = QemuStartupTask(viewModel, null, 1)
                    this.label = 1
                    val outcome = ks1.B(10000L, task, this)
                    if (outcome === coroutineSuspended) return coroutineSuspended
                    // A null result ends the step with no further action; only a non-null
                    // SettingsState leads to xs.Q with the view model's context.
                    if ((outcome as SettingsState?) == null) return cj2.a
                    val flags = PodroidService.flags
                    xs.Q(viewModel.context)
                    return cj2.a
                } else if (this.label == 1) {
                    xs.S(result)
                    // Same check as on the direct path, applied to the value delivered on resume.
                    if ((result as SettingsState?) == null) return cj2.a
                    val flags = PodroidService.flags
                    xs.Q(viewModel.context)
                    return cj2.a
                } else {
                    he.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            3 -> {
                if (this.label == 0) {
                    xs.S(result)
                    val store = viewModel.serviceState
                    this.label = 1
                    if (store.putValue(VmDispatchers.ENGINE_KEY, "QEMU", this) === coroutineSuspended) return coroutineSuspended
                } else if (this.label == 1) {
                    xs.S(result)
                } else {
                    he.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // startService runs only after the engine value is stored, whether the write
                // finished at once or after a resume.
                viewModel.startService()
                return cj2.a
            }

            else -> {
                if (this.label == 0) {
                    xs.S(result)
                    val store = viewModel.serviceState
                    this.label = 1
                    // putNumber(1, ...) must finish before startService is called below, including
                    // when it suspends and resumes at label 1.
                    if (store.putNumber(1, this) === coroutineSuspended) return coroutineSuspended
                } else if (this.label == 1) {
                    xs.S(result)
                } else {
                    he.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                viewModel.startService()
                return cj2.a
            }
        }
    }
}
