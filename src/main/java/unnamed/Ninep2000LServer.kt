package unnamed

import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.Closeable
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The 9P2000.L transport (log tag Ninep2000LServer): [server] answers the guest on one
 * [connection]. Each message, size[4] (counting the header) type[1] tag[2] and the body, becomes a
 * Request the server answers on the connection, one at a time. At the end of the stream or an I/O
 * error the server's fids and the connection are closed.
 */
class Ninep2000LServer(private val server: NinePFileServer, connection: ParcelFileDescriptor) : Closeable {
    private val input = ParcelFileDescriptor.AutoCloseInputStream(connection)
    private val output = ParcelFileDescriptor.AutoCloseOutputStream(connection.dup())

    fun run() {
        val messages = DataInputStream(input)
        val header = ByteArray(7)
        try {
            while (true) {
                messages.readFully(header)
                val fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
                val size = fields.getInt(0)
                if (size < 7) throw IOException("message size $size")
                val data = ByteArray(size - 7)
                messages.readFully(data)
                server.dispatch(Request(header[4].toInt() and 0xff, fields.getShort(5).toInt() and 0xffff, data), output)
            }
        } catch (e: EOFException) {
            Log.i(TAG, "the guest closed the connection")
        } catch (e: IOException) {
            Log.w(TAG, "connection failed: $e")
        } finally {
            Log.i(TAG, "closing ${server.fids.size} open fid(s) and the connection")
            server.closeAllFids()
            close()
        }
    }

    override fun close() {
        runCatching { input.close() }
        runCatching { output.close() }
    }

    companion object {
        private const val TAG = "Ninep2000LServer"
    }
}
