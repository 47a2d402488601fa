package unnamed;

import android.os.ParcelFileDescriptor;

/**
 * One sender's session of a VsockUdpForwarder: its guest connection, read through pipeIn (over the
 * vsock descriptor) and written through pipeOut (over its dup), as VsockConnection, and when the
 * sender or the guest last sent a datagram.
 */
public final class RelaySession {
    public final ParcelFileDescriptor.AutoCloseInputStream pipeIn;
    public final ParcelFileDescriptor.AutoCloseOutputStream pipeOut;
    public volatile long lastActiveTime = System.currentTimeMillis();

    public RelaySession(ParcelFileDescriptor descriptor, ParcelFileDescriptor duplicate) {
        pipeIn = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
        pipeOut = new ParcelFileDescriptor.AutoCloseOutputStream(duplicate);
    }

    /** Closes both pipes, which ends the guest connection. */
    public void close() {
        try {
            pipeOut.close();
        } catch (Throwable ignored) {
        }
        try {
            pipeIn.close();
        } catch (Throwable ignored) {
        }
    }
}
