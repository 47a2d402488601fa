package unnamed

/** A port forwarder of the AVF backend: start() binds and begins relaying, close() ends it. */
interface ForwarderLifecycle {
    fun start()

    fun close()
}
