package unnamed;

import java.util.Comparator;

/** The order of a list, by kind; 7: container backups by file name (BackupStorage.listBackups). */
public final class FileNameComparator implements Comparator<Object> {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((ContainerBackupFile) a).name.compareTo(((ContainerBackupFile) b).name);
    }
}
