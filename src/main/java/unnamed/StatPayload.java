package unnamed;

/**
 * The replies built from a file's stat (R8 merged them, the kind picks the reply): 0 Rattach and
 * 1 Rmkdir, the qid; 2 Rgetattr; 3 Rlcreate and 4 Rlopen, the qid and the iounit.
 */
public final class StatPayload implements Payload {
    public final NinePFileServer server;
    public final FileStat st;
    public final int kind;

    public StatPayload(NinePFileServer server, FileStat st, int kind) {
        this.server = server;
        this.st = st;
        this.kind = kind;
    }

    @Override
    public final void writeTo(PacketWriter w) {
        switch (this.kind) {
            case 2:
                // valid: P9_GETATTR_BASIC, every field up to the block count.
                w.writeU64(0x7ffL);
                FlowHelper.writeQid(w, NinePFileServer.toQid(this.st));
                w.writeU32(this.st.mode);
                w.writeU32(this.st.uid);
                w.writeU32(this.st.gid);
                for (long value : new long[]{this.st.nlink, this.st.rdev, this.st.size, this.st.blksize, this.st.blocks,
                        this.st.atimeSec, this.st.atimeNsec, this.st.mtimeSec, this.st.mtimeNsec, this.st.ctimeSec, this.st.ctimeNsec,
                        0L, 0L, 0L, 0L}) {
                    // The last four, btime, gen and data_version, are not kept.
                    w.writeU64(value);
                }
                return;
            case 3:
            case 4:
                FlowHelper.writeQid(w, NinePFileServer.toQid(this.st));
                // iounit: what fits in one message after a Twrite's 24-byte header.
                w.writeU32(this.server.msize - 24);
                return;
            default:
                FlowHelper.writeQid(w, NinePFileServer.toQid(this.st));
        }
    }
}
