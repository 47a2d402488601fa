package unnamed;

import java.net.DatagramSocket;
import java.net.SocketAddress;

public final class SocketContinuation extends iv {
    public DatagramSocket socket;
    public SocketAddress remoteAddress;
    public Object result;
    public int state;
    public final DatagramClient owner;
    public byte[] sendBuffer;
    public byte[] receiveBuffer;

    public SocketContinuation(DatagramClient owner, iv continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit of state marks that a result has arrived, and exchange is re-entered with
        // this object so it resumes from the saved state.
        this.state |= Integer.MIN_VALUE;
        return DatagramClient.exchange(this.owner, null, this);
    }
}
