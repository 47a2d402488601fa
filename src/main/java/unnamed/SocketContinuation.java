/*
 * Keeps the suspended state of VsockUdpForwarder.exchange between resumptions: the socket, remote
 * address, send and receive buffers, and a state word. invokeSuspend stores the resumed value,
 * sets the sign bit of state, and calls exchange again with this object so it continues where it
 * suspended.
 */
package unnamed;

import java.net.DatagramSocket;
import java.net.SocketAddress;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SocketContinuation extends ContinuationImpl {
    public DatagramSocket socket;
    public SocketAddress remoteAddress;
    public Object result;
    public int state;
    public final VsockUdpForwarder owner;
    public byte[] sendBuffer;
    public byte[] receiveBuffer;

    public SocketContinuation(VsockUdpForwarder owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set without touching the lower bits of state that exchange keeps.
        this.state |= Integer.MIN_VALUE;
        return VsockUdpForwarder.exchange(this.owner, null, this);
    }
}
