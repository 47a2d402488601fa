/*
 * Locates and lists container backups kept in a backups folder under the public Downloads
 * directory. getBackupRoot creates that folder when it can and returns one of two fixed path
 * strings, depending on whether the folder exists afterwards. listBackups returns the tar archives
 * found there as ContainerBackupFile entries in a sorted list.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class BackupStorage {
    public static String getBackupRoot(BackupStorage backupStorage) {
        // Only a null check on the argument; nothing else in it is used.
        backupStorage.getClass();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Podroid/backups");
        Object result;
        try {
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            // The mkdirs result is ignored and isDirectory decides instead. Any throwable, such as
            // a SecurityException, counts as false.
            result = Boolean.valueOf(file.isDirectory());
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        if (result instanceof Result.Failure) {
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue() ? "/mnt/downloads/Podroid/backups" : "/var/backups/podroid";
    }

    public static List listBackups() {
        File[] files;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Podroid/backups");
        // A missing folder or a failed listing (listFiles returning null) gives an empty list
        // rather than an error.
        if (!file.isDirectory() || (files = file.listFiles()) == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList<File> backupFiles = new ArrayList<>();
        for (File entry : files) {
            if (entry.isFile()) {
                String name = entry.getName();
                // Both suffix tests are case-sensitive, and subfolders are skipped. A ".tar.gz"
                // name reaches the else branch because it does not end with ".tar".
                if (StringsKt.endsWith(name, ".tar", false)) {
                    backupFiles.add(entry);
                } else {
                    String otherName = entry.getName();
                    if (StringsKt.endsWith(otherName, ".tar.gz", false)) {
                        backupFiles.add(entry);
                    }
                }
            }
        }
        ArrayList backups = new ArrayList(CollectionsKt.collectionSizeOrDefault(backupFiles, 10));
        for (File backupFile : backupFiles) {
            backups.add(new ContainerBackupFile(Objects.requireNonNull(backupFile.getName()), backupFile.length(), backupFile.lastModified(), Objects.requireNonNull(backupFile.getAbsolutePath())));
        }
        // The order comes from FileNameComparator in mode 7.
        return CollectionsKt.sortedWith(backups, new FileNameComparator(7));
    }
}
