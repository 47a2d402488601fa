package unnamed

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
        val flags = predicate.capabilities
        downstream.emit(flags.available && !flags.active && !flag)
      }
      else -> downstream.emit(value as VmState is ReadyState && predicate.settings.backend() == "avf")
    }
  }
}
