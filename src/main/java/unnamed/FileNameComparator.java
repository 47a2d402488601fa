package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * The order of a list, by kind (R8 merged several comparators into one class); each kind the
 * files in the build use sorts by file name. 7: container backups (BackupStorage.listBackups);
 * 9: files (NinePFileServer's directory listing).
 */
public final class FileNameComparator implements Comparator<Object> {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (this.kind == 7) {
            return ((ContainerBackupFile) a).name.compareTo(((ContainerBackupFile) b).name);
        }
        return ((File) a).getName().compareTo(((File) b).getName());
    }
}
