package unnamed

import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/**
 * One side of a StreamRelay: the phone client's socket (UpstreamEndpoint) or the guest's vsock
 * connection (VsockConnection). finishOutput ends the writing direction only; abort breaks off
 * both directions, so a blocked read returns; close releases the side.
 */
interface RelayEndpoint {
    fun inputStream(): InputStream

    fun outputStream(): OutputStream

    fun finishOutput()

    fun abort()

    fun close()
}

/** The accepted client socket of a VsockPortForwarder. */
class UpstreamEndpoint(private val socket: Socket) : RelayEndpoint {
    override fun inputStream(): InputStream = socket.getInputStream()

    override fun outputStream(): OutputStream = socket.getOutputStream()

    override fun finishOutput() = socket.shutdownOutput()

    override fun abort() = socket.close()

    override fun close() = socket.close()
}

/**
 * The guest side: the vsock descriptor VmControl.connect opened and its duplicate, read through
 * input (over descriptor) and written through output (over duplicate).
 */
class VsockConnection(
    private val descriptor: ParcelFileDescriptor,
    private val duplicate: ParcelFileDescriptor,
    private val input: InputStream,
    private val output: OutputStream
) : RelayEndpoint {
    override fun inputStream(): InputStream = input

    override fun outputStream(): OutputStream = output

    override fun finishOutput() = Os.shutdown(duplicate.fileDescriptor, OsConstants.SHUT_WR)

    override fun abort() = Os.shutdown(descriptor.fileDescriptor, OsConstants.SHUT_RDWR)

    override fun close() {
        try {
            input.close()
        } finally {
            output.close()
        }
    }
}
