/*
 * Writes collected bytes as a 4-byte count followed by the bytes themselves.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** Rreaddir (kind 26): count[4] and the directory entries collected. */
public final class StreamPayload implements Payload {
    public final int kind;
    public final ByteArrayOutputStream bytes;

    public StreamPayload(int kind, ByteArrayOutputStream bytes) {
        this.kind = kind;
        this.bytes = bytes;
    }

    @Override
    public final void writeTo(PacketWriter w) {
        // size() supplies both the count and the copy length. For example, 40 buffered bytes write
        // count 40 and then all 40 bytes.
        w.writeU32(this.bytes.size());
        w.writeBytes(this.bytes.toByteArray(), 0, this.bytes.size());
    }
}
