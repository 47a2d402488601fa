package unnamed;

/** The 9P wire helpers of NinePFileServer's replies. */
public final class FlowHelper {
    private FlowHelper() {
    }

    /** A qid: type[1] version[4] (always 0) path[8]. */
    public static void writeQid(PacketWriter w, Qid qid) {
        w.writeU8(qid.type);
        w.writeU32(0);
        w.writeU64(qid.path);
    }
}
