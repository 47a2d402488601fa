/*
 * Immutable record of one backup file: its name, size in bytes, last-modified time in milliseconds
 * and absolute path, with value equality over all four fields.
 */
package unnamed;

public final class ContainerBackupFile {
    public final String name;
    public final long sizeBytes;
    public final long lastModifiedMs;
    public final String absolutePath;

    public ContainerBackupFile(String str, long j, long j2, String str2) {
        this.name = str;
        this.sizeBytes = j;
        this.lastModifiedMs = j2;
        this.absolutePath = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ContainerBackupFile) {
            ContainerBackupFile containerBackupFile = (ContainerBackupFile) obj;
            // name and absolutePath are dereferenced directly, so a null in either makes equals
            // and hashCode throw NullPointerException.
            if (this.name.equals(containerBackupFile.name) && this.sizeBytes == containerBackupFile.sizeBytes && this.lastModifiedMs == containerBackupFile.lastModifiedMs && this.absolutePath.equals(containerBackupFile.absolutePath)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        String str = this.name;
        long j = this.sizeBytes;
        long j2 = this.lastModifiedMs;
        // Folds the fields in declaration order with multiplier 31, with the two longs mixed in
        // through dk1.mixLong.
        return dk1.mixLong(dk1.mixLong(str.hashCode() * 31, 31, j), 31, j2) + this.absolutePath.hashCode();
    }

    public final String toString() {
        return "ContainerBackupFile(name=" + this.name + ", sizeBytes=" + this.sizeBytes + ", lastModifiedMs=" + this.lastModifiedMs + ", absolutePath=" + this.absolutePath + ")";
    }
}
