package unnamed;

/** A 9P qid: the file's type (QTDIR, QTSYMLINK or 0) and its path (the inode). */
public final class Qid {
    public final int type;
    public final long path;

    public Qid(int type, long path) {
        this.type = type;
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Qid) && this.type == ((Qid) obj).type && this.path == ((Qid) obj).path;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.path) + (Integer.hashCode(this.type) * 31);
    }
}
