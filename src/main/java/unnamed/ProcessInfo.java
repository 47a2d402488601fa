/*
 * An immutable value holding a process id, optional parent and group ids, and an argument list,
 * with equality, hashing and text built over all four fields.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessInfo
{
    public final int pid;
    public final Integer ppid;
    public final Integer pgid;
    public final List argv;

    public ProcessInfo(int n, Integer n2, Integer n3, List list) {
        this.pid = n;
        this.ppid = n2;
        this.pgid = n3;
        this.argv = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProcessInfo)) {
            return false;
        }
        ProcessInfo processInfo = (ProcessInfo)object;
        // ppid and pgid are compared null-safely, so two nulls count as equal; argv is compared
        // with List.equals, element by element.
        if (this.pid != processInfo.pid || !Intrinsics.areEqual(this.ppid, processInfo.ppid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pgid, processInfo.pgid)) {
            return false;
        }
        return this.argv.equals(processInfo.argv);
    }

    @Override
    public final int hashCode() {
        int n = Integer.hashCode(this.pid);
        Integer n2 = this.ppid;
        n = n * 31 + (n2 == null ? 0 : n2.hashCode());
        n2 = this.pgid;
        // Combines the fields with multiplier 31, counting a null id as 0, so equal objects get
        // equal hashes.
        return (n * 31 + (n2 == null ? 0 : n2.hashCode())) * 31 + this.argv.hashCode();
    }

    @Override
    public final String toString() {
        return "Proc(pid=" + this.pid + ", ppid=" + this.ppid + ", pgid=" + this.pgid + ", argv=" + this.argv + ")";
    }
}
