package unnamed;

/** One 9P2000.L request: its type, tag and body (what follows size[4] type[1] tag[2]). */
public final class Request {
    public final int type;
    public final int tag;
    public final byte[] data;

    public Request(int type, int tag, byte[] data) {
        this.type = type;
        this.tag = tag;
        this.data = data;
    }
}
