package unnamed;

/** A reply of one u32 (R8 merged them, the kind picks the reply): 1 Rlerror's ecode, 2 Rwrite's count. */
public final class IntPayload implements Payload {
    public final long value;
    public final int kind;

    public IntPayload(long value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void writeTo(PacketWriter w) {
        w.writeU32(this.value);
    }
}
