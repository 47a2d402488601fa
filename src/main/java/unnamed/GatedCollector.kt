package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a flow for the home view model, emitting booleans. Mode 0 reads the flag that the AVF
 * note was dismissed; the other mode reads the VM state and emits whether the VM runs on AVF.
 */
class GatedCollector(
  val downstream: FlowCollector<Boolean>,
  val predicate: PodroidViewModel,
  val mode: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (mode) {
      // Emits true only when capabilities are available, not active, and the incoming flag is
      // false.
      0 -> {
        val flag = value as Boolean
        val flags = predicate.networkMonitor
        downstream.emit(flags.available && !flags.active && !flag)
      }
      else -> downstream.emit(value as ObjectValue is BooleanMarker && predicate.settings.backend() == "avf")
    }
  }
}
