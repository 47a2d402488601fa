package unnamed

/** Told by the UML engine when the guest is reachable: its console reported the boot, or its router answers. */
fun interface UmlListener {
    fun onReady()
}
