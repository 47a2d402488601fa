package unnamed

internal class DataStoreUpdater(
    private val lock: Lock,
    private val initState: FlagHolder2,
    private val dataHolder: GestureState,
    private val migrator: Owner
) {
    /**
     * Refuses to run once initState is set. An equal result returns early without calling persist.
     */
    suspend fun updateData(transform: suspend (value: Any?) -> Any?): Any? {
        lock.lock()
        try {
            if (initState.value) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val currentValue = dataHolder.value
            val newValue = transform(currentValue)
            if (newValue == dataHolder.value) {
                return dataHolder.value
            }
            // Persist runs before publishing, so if it throws, dataHolder keeps the old value.
            migrator.persist(newValue, false)
            dataHolder.value = newValue
            return dataHolder.value
        } finally {
            lock.unlock(null)
        }
    }
}
