package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Relays a phone UDP port to the guest (log tag VsockUdpForwarder), as VsockPortForwarder relays a
 * TCP one: it binds host:port, and each datagram sender gets its own connection to the guest
 * agent's vsock port, which the agent relays to the guest port from a UDP socket of its own
 * (datagrams framed as LanguageManager.readPacket reads them). exchange is the receive loop;
 * UdpRelayCoroutine sends the guest's answers back to the sender. A session silent for
 * idleTimeoutMs is closed, and the sender's next datagram opens a new one.
 */
public final class VsockUdpForwarder implements ForwarderLifecycle {
    private static final String TAG = "VsockUdpForwarder";

    /** How long a session may stay silent before its guest connection is closed; tests shorten it. */
    public static long idleTimeoutMs = 60_000L;

    public final int port;
    private final int vsockPort;
    private final CoroutineScope scope;
    private final String host;
    /** Opens the guest connections with the TCP forwards' retries; never started itself. */
    private final VsockPortForwarder connector;
    /** The sessions by sender. */
    public final ConcurrentHashMap<SocketAddress, RelaySession> sessions = new ConcurrentHashMap<>();
    public volatile boolean closed;
    private DatagramSocket socket;

    public VsockUdpForwarder(int port, int vsockPort, Object vsockAddress, CoroutineScope scope, String host) {
        this.port = port;
        this.vsockPort = vsockPort;
        this.scope = scope;
        this.host = host;
        connector = new VsockPortForwarder(port, vsockPort, vsockAddress, scope, host);
    }

    /** Binds the phone port (a bind failure throws) and starts the receive loop. */
    @Override
    public synchronized void start() throws IOException {
        if (closed) {
            return;
        }
        DatagramSocket bound = new DatagramSocket(new InetSocketAddress(host, port));
        // The receive loop wakes at least once a second to close idle sessions.
        bound.setSoTimeout(1000);
        socket = bound;
        Log.d(TAG, "listening on " + host + ":" + port + " \u2192 vsock:" + vsockPort + " (udp)");
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> exchange(this, bound, continuation));
    }

    /** Frees the port (which ends the receive loop) and closes every session. Idempotent. */
    @Override
    public void close() {
        DatagramSocket bound;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            bound = socket;
            socket = null;
        }
        connector.close();
        if (bound != null) {
            bound.close();
        }
        closeSessions(Long.MAX_VALUE);
    }

    /** Closes the sessions last active before the given time, each once. */
    private void closeSessions(long before) {
        for (Map.Entry<SocketAddress, RelaySession> entry : sessions.entrySet()) {
            if (entry.getValue().lastActiveTime < before && sessions.remove(entry.getKey(), entry.getValue())) {
                Log.d(TAG, "closing the session of " + entry.getKey() + " on :" + port);
                entry.getValue().close();
            }
        }
    }

    /**
     * The session of sender over the guest connection descriptor, its answers sent back by
     * UdpRelayCoroutine; null (the datagram dropped, logged) without a connection.
     */
    private RelaySession open(ParcelFileDescriptor descriptor, SocketAddress sender, DatagramSocket socket) {
        if (descriptor == null) {
            Log.w(TAG, "no guest connection for :" + port + " (vsock port " + vsockPort + "); dropping the datagram from " + sender);
            return null;
        }
        RelaySession session;
        try {
            session = new RelaySession(descriptor, descriptor.dup());
        } catch (IOException e) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            Log.w(TAG, "no duplicate of the guest connection; dropping the datagram from " + sender, e);
            return null;
        }
        sessions.put(sender, session);
        // close() may have swept the sessions while this one opened.
        if (closed && sessions.remove(sender, session)) {
            session.close();
            return null;
        }
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UdpRelayCoroutine(this, session.pipeIn, sender, session, socket, session.pipeOut, null));
        return session;
    }

    /**
     * The receive loop on socket (arg; its frame SocketContinuation): each datagram goes to its
     * sender's session, opened first for a new sender (the only suspension); the idle sessions are
     * closed as it goes. It ends once the socket is closed.
     */
    public static Object exchange(VsockUdpForwarder owner, DatagramSocket arg, Continuation continuation) {
        SocketContinuation frame;
        if (continuation instanceof SocketContinuation && (((SocketContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SocketContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SocketContinuation(owner, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        DatagramSocket socket;
        SocketAddress sender = null;
        byte[] datagram = null;
        byte[] buffer;
        boolean connected = false;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                socket = arg;
                buffer = new byte[65535];
                break;
            case 1:
                // Back from opening the sender's connection: result is its descriptor.
                ResultKt.throwOnFailure(result);
                socket = frame.socket;
                sender = frame.remoteAddress;
                datagram = frame.sendBuffer;
                buffer = frame.receiveBuffer;
                connected = true;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            RelaySession session;
            if (connected) {
                connected = false;
                session = owner.open((ParcelFileDescriptor) result, sender, socket);
                if (session == null) {
                    continue;
                }
            } else {
                if (owner.closed) {
                    return Unit.INSTANCE;
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    owner.closeSessions(System.currentTimeMillis() - idleTimeoutMs);
                    continue;
                } catch (IOException e) {
                    // close() closed the socket.
                    return Unit.INSTANCE;
                }
                owner.closeSessions(System.currentTimeMillis() - idleTimeoutMs);
                sender = packet.getSocketAddress();
                datagram = Arrays.copyOf(buffer, packet.getLength());
                session = owner.sessions.get(sender);
                if (session == null) {
                    frame.socket = socket;
                    frame.remoteAddress = sender;
                    frame.sendBuffer = datagram;
                    frame.receiveBuffer = buffer;
                    frame.state = 1;
                    result = owner.connector.connectVsock(frame);
                    if (result == suspended) {
                        return suspended;
                    }
                    connected = true;
                    continue;
                }
            }
            session.lastActiveTime = System.currentTimeMillis();
            try {
                LanguageManager.writePacket(session.pipeOut, datagram);
            } catch (IOException e) {
                // The guest connection has ended: the sender's next datagram opens a new one.
                if (owner.sessions.remove(sender, session)) {
                    session.close();
                }
            }
        }
    }
}
