package shadows;

import android.system.ErrnoException;
import android.system.OsConstants;
import android.system.StructStat;
import android.system.StructTimespec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Map;

/**
 * Os.lstat as the Android host answers it, under Robolectric (whose lstat gives a missing path mode
 * 0 and every file inode 0): the path's own unix attributes, not following a link, and ENOENT for a
 * missing one. The 9P server (WindowBoundsProvider.statPath) stats with it.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowLstat extends ShadowLinux {
    @Implementation
    @Override
    protected StructStat lstat(String path) throws ErrnoException {
        Map<String, Object> a;
        try {
            a = Files.readAttributes(Path.of(path), "unix:*", LinkOption.NOFOLLOW_LINKS);
        } catch (NoSuchFileException e) {
            throw new ErrnoException("lstat", OsConstants.ENOENT);
        } catch (IOException e) {
            throw new ErrnoException("lstat", OsConstants.EIO);
        }
        long size = (Long) a.get("size");
        return new StructStat((Long) a.get("dev"), (Long) a.get("ino"), (Integer) a.get("mode"), (Integer) a.get("nlink"),
                (Integer) a.get("uid"), (Integer) a.get("gid"), (Long) a.get("rdev"), size, time(a.get("lastAccessTime")),
                time(a.get("lastModifiedTime")), time(a.get("ctime")), 4096, (size + 511) / 512);
    }

    private static StructTimespec time(Object time) {
        long nanos = ((FileTime) time).to(java.util.concurrent.TimeUnit.NANOSECONDS);
        return new StructTimespec(nanos / 1_000_000_000L, nanos % 1_000_000_000L);
    }
}
