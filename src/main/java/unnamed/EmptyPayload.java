package unnamed;

/**
 * The replies with no body (R8 merged them, the kind picks the reply): 7 Rrenameat, 8 Rsetattr,
 * 9 Rfsync, 11 Rremove, 12 Rclunk, 13 Runlinkat; and 10, the Rwalk of a walk with no names, whose
 * body is nwqid[2] = 0.
 */
public final class EmptyPayload implements Payload {
    public final int kind;

    public EmptyPayload(int kind) {
        this.kind = kind;
    }

    @Override
    public final void writeTo(PacketWriter w) {
        if (this.kind == 10) {
            w.writeLength(0);
        }
    }
}
