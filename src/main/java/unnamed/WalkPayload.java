/*
 * Serializes a walk reply's payload: writeTo writes the qid count through writeLength, then each
 * qid in list order through FlowHelper.writeQid; kind is stored but not written.
 */
package unnamed;

import java.util.List;

/** Rwalk (kind 0): nwqid[2] and the qids. */
public final class WalkPayload implements Payload {
    public final int kind;
    public final List<Qid> qids;

    public WalkPayload(int kind, List<Qid> qids) {
        this.kind = kind;
        this.qids = qids;
    }

    @Override
    public final void writeTo(PacketWriter w) {
        w.writeLength(this.qids.size());
        for (Qid qid : this.qids) {
            FlowHelper.writeQid(w, qid);
        }
    }
}
