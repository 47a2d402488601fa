/*
 * Runs one direction of a UDP relay session as a coroutine, sending datagrams to a fixed client
 * address over a shared socket. It stops when the server closes, when reading gives no packet, or
 * when reading fails. The server's sessions map ties client addresses to sessions. Each packet
 * refreshes the activity time of the mapped session. Cleanup closes the pipes only if this
 * coroutine's session is still the mapped one.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UdpRelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SocketAddress clientAddress;

    public final RelaySession session;

    public final DatagramSocket socket;

    public final VsockUdpForwarder server;

    public final ParcelFileDescriptor.AutoCloseInputStream pipeIn;

    public Object scope;

    public final ParcelFileDescriptor.AutoCloseOutputStream pipeOut;

    public UdpRelayCoroutine(
            VsockUdpForwarder relayServer,
            ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream,
            SocketAddress socketAddress,
            RelaySession relaySession,
            DatagramSocket datagramSocket,
            ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream,
            Continuation continuation) {
        super(2, continuation);
        this.server = relayServer;
        this.pipeIn = autoCloseInputStream;
        this.clientAddress = socketAddress;
        this.session = relaySession;
        this.socket = datagramSocket;
        this.pipeOut = autoCloseOutputStream;
    }

    /**
     * Creates a fresh copy bound to the given scope, runs its body to completion, and always
     * returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((UdpRelayCoroutine)
                        create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UdpRelayCoroutine intrinsics = new UdpRelayCoroutine(this.server, this.pipeIn, this.clientAddress, this.session, this.socket, this.pipeOut, continuation);
        intrinsics.scope = obj;
        return intrinsics;
    }

    // Forwards packets read from the pipe to the client; once done, the session that removes itself closes both pipes.
    @Override
    public final Object invokeSuspend(Object obj) {
        ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        try {
            while (true) {
                if (!this.server.closed) {
                    byte[] packet = LanguageManager.readPacket(this.pipeIn);
                    if (packet == null) {
                        break;
                    }
                    // Looks up the current mapping rather than using session, so the timestamp
                    // goes to whichever session now owns this client.
                    RelaySession activeSession = (RelaySession) this.server.sessions.get(this.clientAddress);
                    if (activeSession != null) {
                        activeSession.lastActiveTime = System.currentTimeMillis();
                    }
                    DatagramSocket datagramSocket = this.socket;
                    // A failed send drops only that packet; the loop keeps reading.
                    try {
                        datagramSocket.send(new DatagramPacket(packet, packet.length, this.clientAddress));
                    } catch (Throwable ignored) {
                    }
                } else {
                    break;
                }
            }
        } catch (IOException unused) {
            // The two-argument remove succeeds only if this client still maps to this session, so
            // the pipes of a session that replaced it stay open.
            if (!this.server.sessions.remove(this.clientAddress, this.session)) {
                return Unit.INSTANCE;
            }
            autoCloseOutputStream = this.pipeOut;
            try {
                // Each close has its own catch, so a failure on the output pipe still lets the
                // input pipe close.
                autoCloseOutputStream.close();
            } catch (Throwable ignored) {
            }
            try {
                this.pipeIn.close();
            } catch (Throwable ignored) {
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            if (this.server.sessions.remove(this.clientAddress, this.session)) {
                try {
                    this.pipeOut.close();
                } catch (Throwable ignored) {
                }
                try {
                    this.pipeIn.close();
                } catch (Throwable ignored) {
                }
            }
            throw th;
        }
        // Reached when the server is closed or no packet is returned.
        if (!this.server.sessions.remove(this.clientAddress, this.session)) {
            return Unit.INSTANCE;
        }
        autoCloseOutputStream = this.pipeOut;
        try {
            autoCloseOutputStream.close();
        } catch (Throwable ignored) {
        }
        try {
            this.pipeIn.close();
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }
}
