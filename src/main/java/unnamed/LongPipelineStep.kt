package unnamed

class LongPipelineStep(private val owner: DelayPolicy) : suspend (TimeSpan) -> TimeSpan {
    override suspend operator fun invoke(timestamp: TimeSpan): TimeSpan {
        val target = TimeSpan(TimeSpan.add(timestamp.value, owner.timeSource.offset(timestamp.value).value))
        val firstDelay = owner.invoke(target)
        val afterFirstDelay = TimeSpan(TimeSpan.add(target.value, firstDelay.value))
        val settled = owner.timeSource.adjust(afterFirstDelay, firstDelay)
        // Returns the timestamp plus the first delay plus the settled adjustment; the offset
        // shifts only the target.
        return TimeSpan(TimeSpan.add(timestamp.value, TimeSpan.add(firstDelay.value, settled.value)))
    }
}
