/*
 * Immutable value pairing a name, a Qid and an int type, with equality and hashing over all three
 * fields.
 */
package unnamed;

public final class DirEntry {
    public final String name;
    public final Qid qid;
    public final int type;

    public DirEntry(String name, Qid qid, int type) {
        this.name = name;
        this.qid = qid;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DirEntry) && this.name.equals(((DirEntry) obj).name) && this.qid.equals(((DirEntry) obj).qid) && this.type == ((DirEntry) obj).type;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier, giving name*961 + qid*31 + type, so two entries that
        // differ only in type hash differently.
        return Integer.hashCode(this.type) + ((this.qid.hashCode() + (this.name.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DirEntry(name=" + this.name + ", qid=" + this.qid + ", type=" + this.type + ")";
    }
}
