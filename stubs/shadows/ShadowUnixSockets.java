package shadows;

import android.system.ErrnoException;
import android.system.OsConstants;
import android.system.UnixSocketAddress;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.net.SocketAddress;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Android host's unix-domain stream sockets under Robolectric, whose libcore
 * natives do nothing: android.system.Os's socket, bind, listen, accept, read, write and close on an
 * AF_UNIX stream socket, done with Java's unix-domain channels. Other descriptors stay as
 * Robolectric leaves them. Os calls reach libcore's BlockGuardOs, whose bind and listen are its
 * superclass ForwardingOs's: a shadow each, the first extending the second as the classes do.
 */
public final class ShadowUnixSockets {
    /** Each socket's channel: null until bound, a server once bound, a connection once accepted. */
    private static final Map<FileDescriptor, Object> channels = new ConcurrentHashMap<>();
    private static final Object UNBOUND = new Object();

    private ShadowUnixSockets() {
    }

    private static Object channel(FileDescriptor fd) {
        return fd == null ? null : channels.get(fd);
    }

    private static ErrnoException errno(String call, int errno, Throwable cause) {
        ErrnoException e = new ErrnoException(call, errno);
        e.initCause(cause);
        return e;
    }

    /**
     * Reads into or writes from buffer on fd's connection: the bytes moved, 0 at the end or for a
     * descriptor that is not one (as Robolectric's libcore answers).
     */
    private static int transfer(FileDescriptor fd, ByteBuffer buffer, boolean read) throws ErrnoException {
        if (!(channel(fd) instanceof SocketChannel)) {
            return 0;
        }
        SocketChannel connection = (SocketChannel) channel(fd);
        try {
            return read ? Math.max(connection.read(buffer), 0) : connection.write(buffer);
        } catch (IOException e) {
            throw read ? errno("read", OsConstants.ECONNRESET, e) : errno("write", OsConstants.EPIPE, e);
        }
    }

    @Implements(className = "libcore.io.BlockGuardOs", isInAndroidSdk = false)
    public static class BlockGuard extends Forwarding {
        @Implementation
        protected FileDescriptor socket(int domain, int type, int protocol) throws ErrnoException {
            if (domain != OsConstants.AF_UNIX || type != OsConstants.SOCK_STREAM) {
                throw new ErrnoException("socket", OsConstants.EAFNOSUPPORT);
            }
            FileDescriptor fd = new FileDescriptor();
            channels.put(fd, UNBOUND);
            return fd;
        }

        @Implementation
        protected FileDescriptor accept(FileDescriptor fd, SocketAddress peer) throws ErrnoException {
            if (!(channel(fd) instanceof ServerSocketChannel)) {
                throw new ErrnoException("accept", OsConstants.EINVAL);
            }
            try {
                SocketChannel client = ((ServerSocketChannel) channel(fd)).accept();
                FileDescriptor clientFd = new FileDescriptor();
                channels.put(clientFd, client);
                return clientFd;
            } catch (IOException e) {
                throw errno("accept", OsConstants.EBADF, e);
            }
        }

        @Implementation
        protected int read(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException {
            return transfer(fd, ByteBuffer.wrap(bytes, offset, count), true);
        }

        @Implementation
        protected int write(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException {
            return transfer(fd, ByteBuffer.wrap(bytes, offset, count), false);
        }

        @Implementation
        protected void close(FileDescriptor fd) throws ErrnoException {
            Object channel = fd == null ? null : channels.remove(fd);
            if (channel instanceof Closeable) {
                try {
                    ((Closeable) channel).close();
                } catch (IOException e) {
                    throw errno("close", OsConstants.EIO, e);
                }
            }
        }
    }

    @Implements(className = "libcore.io.ForwardingOs", isInAndroidSdk = false)
    public static class Forwarding {
        @Implementation
        protected void bind(FileDescriptor fd, SocketAddress address) throws ErrnoException {
            if (channel(fd) != UNBOUND || !(address instanceof UnixSocketAddress)) {
                throw new ErrnoException("bind", OsConstants.EINVAL);
            }
            String path = new String(((UnixSocketAddress) address).getSunPath(), StandardCharsets.UTF_8).replace("\0", "");
            try {
                ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
                server.bind(UnixDomainSocketAddress.of(path));
                channels.put(fd, server);
            } catch (IOException e) {
                throw errno("bind", OsConstants.EADDRINUSE, e);
            }
        }

        @Implementation
        protected void listen(FileDescriptor fd, int backlog) throws ErrnoException {
            if (!(channel(fd) instanceof ServerSocketChannel)) {
                throw new ErrnoException("listen", OsConstants.EINVAL);
            }
        }
    }
}
