package unnamed

import java.io.IOException

/** A port forwarder of the AVF backend: start() binds and begins relaying, close() ends it. */
interface ForwarderLifecycle {
    @Throws(IOException::class)
    fun start()

    fun close()
}
