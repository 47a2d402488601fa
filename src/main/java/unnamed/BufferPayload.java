package unnamed;

import java.nio.ByteBuffer;

/** Rread (kind 1): count[4] and the first count bytes of the buffer read into. */
public final class BufferPayload implements Payload {
    public final int count;
    public final int kind;
    public final ByteBuffer buffer;

    public BufferPayload(int count, int kind, ByteBuffer buffer) {
        this.count = count;
        this.kind = kind;
        this.buffer = buffer;
    }

    @Override
    public final void writeTo(PacketWriter w) {
        w.writeU32(this.count);
        w.writeBytes(this.buffer.array(), 0, this.count);
    }
}
