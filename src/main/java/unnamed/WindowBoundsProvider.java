/*
 * Groups several unrelated helpers behind one class whose instances differ only in an integer
 * kind. The kind chooses which window-bounds computation getBounds runs: kind 2, kind 3, or, for
 * every other kind, a reflective window-configuration path that itself falls back to the kind-3
 * instance. The kind also decides how toString prints. Instances act as a snapshot mutation policy
 * that never treats two values as equivalent. Static helpers read /proc to find processes, their
 * parents, process groups and memory; they also stat files, summarize device memory, load and
 * storage, and run coroutines on a lazily created shared daemon thread pool.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.StatFs;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.layout.ScaleFactorKt;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class WindowBoundsProvider implements CoroutineContext.Key, SnapshotMutationPolicy {
    /**
     * Both stay null until the first computeAsync call creates them; volatile makes the stored
     * references visible to other threads.
     */
    public static volatile ExecutorService executor;
    public static volatile ExecutorCoroutineDispatcher executorDispatcher;
    /**
     * Bias -1 is the start or top edge, 0 the center and 1 the end or bottom edge; the first
     * argument is horizontal, the second vertical.
     */
    public static final BiasAlignment topStart = new BiasAlignment(-1.0f, -1.0f);
    public static final BiasAlignment topCenter = new BiasAlignment(0.0f, -1.0f);
    public static final BiasAlignment topEnd = new BiasAlignment(1.0f, -1.0f);
    public static final BiasAlignment centerStart = new BiasAlignment(-1.0f, 0.0f);
    public static final BiasAlignment center = new BiasAlignment(0.0f, 0.0f);
    public static final BiasAlignment centerEnd = new BiasAlignment(1.0f, 0.0f);
    public static final BiasAlignment bottomStart = new BiasAlignment(-1.0f, 1.0f);
    public static final BiasAlignment bottomCenter = new BiasAlignment(0.0f, 1.0f);
    public static final BiasAlignment bottomEnd = new BiasAlignment(1.0f, 1.0f);
    public static final BiasAlignment.Horizontal startBias = new BiasAlignment.Horizontal(-1.0f);
    public static final BiasAlignment.Horizontal centerHorizontalBias = new BiasAlignment.Horizontal(0.0f);
    public static final BiasAlignment.Vertical topBias = new BiasAlignment.Vertical(-1.0f);
    public static final BiasAlignment.Vertical centerVerticalBias = new BiasAlignment.Vertical(0.0f);
    public static final BiasAlignment.Vertical bottomBias = new BiasAlignment.Vertical(1.0f);
    /**
     * Kinds other than 2 and 3 all take the default branch of getBounds.
     */
    public static final WindowBoundsProvider kind1 = new WindowBoundsProvider(1);
    /**
     * Kind 2 selects the display-rect branch of getBounds.
     */
    public static final WindowBoundsProvider displaySizeBounds = new WindowBoundsProvider(2);
    /**
     * Kind 3 selects the window-configuration-plus-cutout branch of getBounds and is also the
     * fallback used by the default branch.
     */
    public static final WindowBoundsProvider appBoundsWithCutout = new WindowBoundsProvider(3);
    public static final WindowBoundsProvider kind4 = new WindowBoundsProvider(4);
    public static final WindowBoundsProvider kind7 = new WindowBoundsProvider(7);
    public static final WindowBoundsProvider kind8 = new WindowBoundsProvider(8);
    public static final WindowBoundsProvider kind9 = new WindowBoundsProvider(9);
    public static final WindowBoundsProvider kind10 = new WindowBoundsProvider(10);
    public static final WindowBoundsProvider kind11 = new WindowBoundsProvider(11);
    public static final WindowBoundsProvider kind12 = new WindowBoundsProvider(12);
    public static final LayoutDirection defaultLayoutDirection = LayoutDirection.Ltr;
    /**
     * A packed ScaleFactor of 1 on both axes, returned by getSize.
     */
    public static final long unitScale = ScaleFactorKt.ScaleFactor(1.0f, 1.0f);
    public static final WindowBoundsProvider kind13 = new WindowBoundsProvider(13);
    public static final WindowBoundsProvider kind14 = new WindowBoundsProvider(14);
    public static final WindowBoundsProvider kind15 = new WindowBoundsProvider(15);
    /**
     * All four edges are NaN, so every comparison against this rect's coordinates is false.
     */
    public static final androidx.compose.ui.geometry.Rect emptyFloatRect = new androidx.compose.ui.geometry.Rect(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final WindowBoundsProvider kind17 = new WindowBoundsProvider(17);
    public static final WindowBoundsProvider kind18 = new WindowBoundsProvider(18);
    public static final WindowBoundsProvider kind20 = new WindowBoundsProvider(20);
    public static final WindowBoundsProvider kind21 = new WindowBoundsProvider(21);
    public static final WindowBoundsProvider kind23 = new WindowBoundsProvider(23);
    public static final WindowBoundsProvider kind24 = new WindowBoundsProvider(24);
    public static final WindowBoundsProvider kind25 = new WindowBoundsProvider(25);
    /**
     * Kind 26 is the only kind toString names; because equivalent always returns false, it makes
     * every snapshot write count as a change.
     */
    public static final WindowBoundsProvider neverEqualPolicy = new WindowBoundsProvider(26);
    public static final WindowBoundsProvider kind27 = new WindowBoundsProvider(27);
    public static final WindowBoundsProvider kind28 = new WindowBoundsProvider(28);

    /**
     * Tag for the reflection-failure warnings logged in getBounds.
     */
    private static final String TAG = "BoundsHelper";

    /**
     * Fixed at construction; getBounds and toString read it to pick a branch.
     */
    public final int kind;

    public WindowBoundsProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Scans numeric /proc entries for a process whose parent pid equals parentPid and whose
     * executable base name is in names. It returns the first such pid in directory listing order,
     * or null when /proc cannot be listed or nothing matches. Entries whose stat or cmdline cannot
     * be read are skipped.
     */
    public static Integer findChildPidByName(int parentPid, Set names) {
        File[] entries = new File("/proc").listFiles();
        if (entries == null) return null;
        for (File f : entries) {
            String entryName = f.getName();
            entryName.getClass();
            // Non-numeric entries such as self are skipped.
            Integer pid = StringsKt.toIntOrNull(entryName);
            if (pid == null) continue;
            Object statFileContent;
            try {
                statFileContent = FilesKt.readText(new File(f, "stat"), Charsets.UTF_8);
            } catch (Throwable t) {
                statFileContent = ResultKt.createFailure(t);
            }
            // A failed read is turned into null, so that entry is skipped rather than aborting the
            // scan.
            if (statFileContent instanceof Result.Failure) {
                statFileContent = null;
            }
            String statData = (String) statFileContent;
            if (statData == null) continue;
            // Fields after the command name; index 1 is the parent pid
            String afterParens = StringsKt.substringAfterLast(statData, ')', statData);
            String trimmed = StringsKt.trim((CharSequence) afterParens).toString();
            // Splitting only after the last ')' stops a command name with spaces or parentheses
            // from shifting fields: "42 (my app) S 7 42" gives ["S","7","42"], so the parent pid
            // is 7.
            List<String> statParts = StringsKt.split(trimmed, new char[]{' '}, false, 0);
            String ppidStr = (String) CollectionsKt.getOrNull(statParts, 1);
            Integer ppid = ppidStr != null ? StringsKt.toIntOrNull(ppidStr) : null;
            if (ppid != null && ppid == parentPid) {
                Object cmdline;
                try {
                    cmdline = FilesKt.readText(new File(f, "cmdline"), Charsets.UTF_8);
                } catch (Throwable t) {
                    cmdline = ResultKt.createFailure(t);
                }
                if (cmdline instanceof Result.Failure) {
                    cmdline = null;
                }
                String cmdlineStr = (String) cmdline;
                if (cmdlineStr != null) {
                    // cmdline separates arguments with NUL bytes and the first is the program
                    // path: "/system/bin/sh\0-c" yields "/system/bin/sh", and the text after its
                    // last '/' is "sh", which is looked up in names.
                    String executableName = StringsKt.substringBefore(cmdlineStr, '\0', cmdlineStr);
                    if (names.contains(StringsKt.substringAfterLast(executableName, '/', executableName))) {
                        return pid;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns rootPid followed by every pid under root whose parent chain leads to it; the result
     * always starts with rootPid, even when no such process exists. A pid-to-parent map is built
     * from each numeric entry's stat file first. Unreadable or malformed entries drop out, and so
     * do their children, since nothing links them back to the queue.
     */
    public static ArrayList collectDescendantPids(int rootPid, File root) {
        HashMap parentMap = new HashMap();
        File[] entries = root.listFiles();
        if (entries != null) {
            for (File f : entries) {
                String entryName = f.getName();
                entryName.getClass();
                Integer pid = StringsKt.toIntOrNull(entryName);
                if (pid != null) {
                    Object statFileContent;
                    try {
                        statFileContent = FilesKt.readText(new File(f, "stat"), Charsets.UTF_8);
                    } catch (Throwable t) {
                        statFileContent = ResultKt.createFailure(t);
                    }
                    if (statFileContent instanceof Result.Failure) {
                        statFileContent = null;
                    }
                    String statData = (String) statFileContent;
                    if (statData != null) {
                        String afterParens = StringsKt.substringAfterLast(statData, ')', statData);
                        String trimmed = StringsKt.trim((CharSequence) afterParens).toString();
                        List<String> statParts = StringsKt.split(trimmed, new char[]{' '}, false, 0);
                        String ppidStr = (String) CollectionsKt.getOrNull(statParts, 1);
                        if (ppidStr != null) {
                            Integer parentPid = StringsKt.toIntOrNull(ppidStr);
                            if (parentPid != null) {
                                parentMap.put(pid, parentPid);
                            }
                        }
                    }
                }
            }
        }
        // Breadth-first walk: the list grows while it is being scanned
        ArrayList queue = CollectionsKt.arrayListOf(new Integer[]{rootPid});
        for (int i = 0; i < queue.size(); ++i) {
            int current = ((Number) queue.get(i)).intValue();
            // Each pass scans the whole map for children of the current pid. With root 10 and map
            // {11→10, 12→11, 13→10}, the result is 10, then 11 and 13 in map iteration order, then
            // 12. Cost grows with queue length times map size.
            for (Map.Entry entry : (Set<Map.Entry>) parentMap.entrySet()) {
                int key = ((Number) entry.getKey()).intValue();
                if (((Number) entry.getValue()).intValue() == current) {
                    queue.add(Integer.valueOf(key));
                }
            }
        }
        return queue;
    }

    /**
     * Values of 10 or more are rounded to the nearest whole number, so 12.6 gives "13"; smaller
     * values go through String.format instead.
     */
    public static String formatSize(double value) {
        if (value >= 10.0) {
            return MathKt.roundToInt(value) + "";
        }
        return String.format("", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
    }

    /**
     * From 1024 upward the value is divided by 1024 with truncation, so 1536 gives "1"; below that
     * the count itself is written.
     */
    public static String formatKb(long kb) {
        if (kb >= 1024L) {
            long mb = kb / 1024L;
            return String.valueOf(mb) + "";
        }
        return String.valueOf(kb) + "";
    }

    /**
     * Uses lstat, so a symbolic link is described itself rather than its target, and any failure
     * surfaces as ErrnoException. The fields go to FileStat in this order: inode, mode, uid, gid,
     * size, link count, device, block size and block count, then access, modification and change
     * times as seconds and nanoseconds.
     */
    public static FileStat statPath(String path) throws ErrnoException {
        StructStat stat = Os.lstat(path);
        long inode = stat.st_ino;
        int mode = stat.st_mode;
        int uid = stat.st_uid;
        int gid = stat.st_gid;
        long size = stat.st_size;
        long nlink = stat.st_nlink;
        long rdev = stat.st_rdev;
        long blksize = stat.st_blksize;
        long blocks = stat.st_blocks;
        long atimeSec = stat.st_atim.tv_sec;
        long atimeNsec = stat.st_atim.tv_nsec;
        long mtimeSec = stat.st_mtim.tv_sec;
        long mtimeNsec = stat.st_mtim.tv_nsec;
        long ctimeSec = stat.st_ctim.tv_sec;
        long ctimeNsec = stat.st_ctim.tv_nsec;
        return new FileStat(inode, mode, uid, gid, size, nlink, rdev, blksize, blocks, atimeSec, atimeNsec, mtimeSec, mtimeNsec, ctimeSec, ctimeNsec);
    }

    /**
     * Index 2 of the fields after the command name is the process group id, after state and parent
     * pid. The result is null when the stat file is unreadable or the field is missing or not a
     * number.
     */
    public static Integer getProcessGroupId(int pid) {
        List<String> statParts = readStatFields(pid, new File("/proc"));
        if (statParts == null) return null;
        String pgidStr = (String) CollectionsKt.getOrNull(statParts, 2);
        if (pgidStr != null) return StringsKt.toIntOrNull(pgidStr);
        return null;
    }

    /**
     * Reads /proc/<pid>/status line by line and takes the first line with the matched prefix. It
     * parses the number after that prefix, up to the first space, as kilobytes and converts it to
     * whole megabytes. Any exception, such as the process no longer existing, yields null, as does
     * a missing line or a non-numeric value.
     */
    public static Long readProcessMemoryMb(int pid) {
        Long kb;
        try {
            File statusFile = new File("/proc/" + pid + "/status");
            Charset charset = Charsets.UTF_8;
            FileInputStream fis = new FileInputStream(statusFile);
            InputStreamReader isr = new InputStreamReader(fis, charset);
            BufferedReader reader = new BufferedReader(isr, 8192);
            Long result = null;
            try {
                Iterator iterator = TextStreamsKt.lineSequence(reader).iterator();
                String vmRSSLine = null;
                while (iterator.hasNext()) {
                    String line = (String) iterator.next();
                    if (StringsKt.startsWith(line, "", false)) {
                        vmRSSLine = line;
                        break;
                    }
                }
                String line = vmRSSLine;
                if (line != null) {
                    String trimmed = StringsKt.trim((CharSequence) StringsKt.substringAfter(line, "", line)).toString();
                    if (trimmed != null) {
                        result = StringsKt.toLongOrNull(StringsKt.substringBefore(trimmed, " ", trimmed));
                    }
                }
            } catch (Throwable t) {
                // Close the reader but keep the original failure as the one thrown
                CloseableKt.closeFinally(reader, t);
                throw t;
            }
            // Reached only when the body completes; the failure path closes the reader inside the
            // catch instead.
            reader.close();
            kb = result;
        } catch (Exception e) {
            kb = null;
        }
        if (kb != null) {
            // Kilobytes become megabytes with rounding: 150000 kB / 1024 = 146.48, returned as
            // 146.
            double mb = kb.longValue() / 1024.0;
            return (long) MathKt.roundToInt(mb);
        }
        return null;
    }

    /**
     * Collects into one DeviceInfo the total and available RAM in whole megabytes, the processor
     * count, the three load averages, filesystem totals in gibibytes, the on-disk size of filesDir
     * and the given appMemoryMb. Load averages are null when /proc/loadavg cannot be read or
     * parsed. The storage size stays 0 unless filesDir is a regular file.
     */
    public static DeviceInfo buildDeviceInfo(Context context, File filesDir, Long appMemoryMb) {
        // A null context throws NullPointerException before any work is done.
        context.getClass();
        Object am = context.getSystemService("activity");
        am.getClass();
        ActivityManager activityManager = (ActivityManager) am;
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        // Filesystem figures come from the context's own files directory, not from the filesDir
        // argument, which is used only for the storage size below.
        StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
        long storageBytes = 0;
        Triple load = null;
        try {
            String text = FilesKt.readText(new File("/proc/loadavg"), Charsets.UTF_8);
            String trimmed = StringsKt.trim((CharSequence) text).toString();
            Pattern compiled = Pattern.compile("");
            compiled.getClass();
            trimmed.getClass();
            Matcher matcher = compiled.matcher(trimmed);
            List<String> parts;
            if (matcher.find()) {
                ArrayList result = new ArrayList(10);
                int currentIndex = 0;
                do {
                    String part = trimmed.subSequence(currentIndex, matcher.start()).toString();
                    result.add(part);
                    currentIndex = matcher.end();
                } while (matcher.find());
                String lastPart = trimmed.subSequence(currentIndex, trimmed.length()).toString();
                result.add(lastPart);
                parts = result;
            } else {
                String singlePart = trimmed.toString();
                parts = CollectionsKt.listOf(singlePart);
            }
            // Fewer than three parts leaves load null; a part that is not a float throws
            // NumberFormatException, and the catch also leaves load null.
            if (parts.size() >= 3) {
                String part1 = parts.get(0);
                float parsed1 = Float.parseFloat(part1);
                String part2 = parts.get(1);
                float parsed2 = Float.parseFloat(part2);
                String part3 = parts.get(2);
                float parsed3 = Float.parseFloat(part3);
                load = new Triple(parsed1, parsed2, parsed3);
            }
        } catch (Exception e) {
            load = null;
        }
        long totalMemory = memInfo.totalMem;
        // Integer division by 1048576 (1024 × 1024) truncates: 3221225472 bytes gives 3072 MB.
        long totalMb = totalMemory / 1048576;
        long availMemory = memInfo.availMem;
        long availMb = availMemory / 1048576;
        List emptyList = CollectionsKt.emptyList();
        int cpuCount = Runtime.getRuntime().availableProcessors();
        Float load1m = load != null ? (Float) load.getFirst() : null;
        Float load5m = load != null ? (Float) load.getSecond() : null;
        Float load15m = load != null ? (Float) load.getThird() : null;
        long fsTotalBytes = statFs.getTotalBytes();
        // Dividing by 1073741824 (1024³) gives gibibytes as a fraction, so 64424509440 bytes is
        // 60.0.
        double fsTotalGb = fsTotalBytes / 1.073741824E9;
        long fsAvailBytes = statFs.getAvailableBytes();
        double fsAvailGb = fsAvailBytes / 1.073741824E9;
        boolean isFile = filesDir.isFile();
        if (isFile) {
            try {
                // Os.stat follows symbolic links and reports allocated blocks rather than logical
                // length; 8 blocks gives 4096 bytes.
                StructStat stat = Os.stat(filesDir.getAbsolutePath());
                long blocks = stat.st_blocks;
                // st_blocks counts 512-byte units
                storageBytes = blocks * 512;
            } catch (Exception e) {
                // If stat fails, the file's logical length in bytes is used instead.
                storageBytes = filesDir.length();
            }
        }
        long appStorageUsageBytes = storageBytes;
        return new DeviceInfo(
                totalMb, availMb, cpuCount, load1m, load5m, load15m,
                fsTotalGb, fsAvailGb, appStorageUsageBytes, appMemoryMb
        );
    }

    /**
     * Returns the space-separated fields after the last ')' of root/<pid>/stat, or null when that
     * file cannot be read; index 0 is the state and index 1 the parent pid.
     */
    public static List readStatFields(int pid, File root) {
        Object statFileContent;
        try {
            statFileContent = FilesKt.readText(new File(root, pid + "/stat"), Charsets.UTF_8);
        } catch (Throwable t) {
            statFileContent = ResultKt.createFailure(t);
        }
        if (statFileContent instanceof Result.Failure) {
            statFileContent = null;
        }
        String statData = (String) statFileContent;
        if (statData == null) return null;
        String afterParens = StringsKt.substringAfterLast(statData, ')', statData);
        String trimmed = StringsKt.trim((CharSequence) afterParens).toString();
        if (trimmed == null) return null;
        return StringsKt.split(trimmed, new char[]{' '}, false, 0);
    }

    /**
     * Every checked exception that escapes the branches below, including reflection failures
     * outside the handled set, is rethrown unchanged through sneakyThrow. Callers can therefore
     * receive checked exceptions that this method does not declare.
     */
    public Rect getBounds(Activity activity) {
        try {
            switch (this.kind) {
                // Starts from the display rect, which excludes system decoration, and tries to add
                // the navigation bar back when the activity fills the screen.
                case 2: {
                    Rect bounds1 = new Rect();
                    WindowManager windowManager = activity.getWindowManager();
                    Display display2 = windowManager.getDefaultDisplay();
                    display2.getRectSize(bounds1);
                    // In multi-window mode the display rect is returned unchanged.
                    if (!activity.isInMultiWindowMode()) {
                        Point maximumSize = new Point();
                        display2.getRealSize(maximumSize);
                        Resources resources = activity.getResources();
                        String packageName = "android";
                        // The framework dimension is looked up by name; when it does not exist the
                        // id is 0 and the bar height is treated as 0.
                        int navId = resources.getIdentifier("navigation_bar_height", "dimen", packageName);
                        int navHeight = navId > 0 ? resources.getDimensionPixelSize(navId) : 0;
                        // The bar is taken to be at the bottom if adding its height reaches the
                        // real display height, otherwise at the right if it reaches the real
                        // width. On a 1080×2400 display with a 1080×2274 rect and a 126 px bar,
                        // 2274 + 126 = 2400, so bottom becomes 2400.
                        int bottomWithNav = bounds1.bottom + navHeight;
                        if (bottomWithNav == maximumSize.y) {
                            bounds1.bottom = bottomWithNav;
                        } else {
                            int rightWithNav = bounds1.right + navHeight;
                            if (rightWithNav == maximumSize.x) {
                                bounds1.right = rightWithNav;
                            }
                        }
                    }
                    return bounds1;
                }
                // Starts from the hidden window configuration's bounds, then widens them by the
                // navigation bar and by display cutout insets, so the result can cover the whole
                // physical display.
                case 3: {
                    Rect bounds2 = new Rect();
                    Resources resources = activity.getResources();
                    Configuration config2 = resources.getConfiguration();
                    // Read the hidden window configuration; fall back to the display size
                    try {
                        Field field2 = Configuration.class.getDeclaredField("windowConfiguration");
                        field2.setAccessible(true);
                        Object windowConfig2 = field2.get(config2);
                        // Multi-window mode uses the whole window bounds; otherwise the app bounds
                        // are used.
                        if (activity.isInMultiWindowMode()) {
                            Method getBounds = windowConfig2.getClass().getDeclaredMethod("getBounds");
                            Object windowBounds = getBounds.invoke(windowConfig2, new Object[0]);
                            windowBounds.getClass();
                            bounds2.set((Rect) windowBounds);
                        } else {
                            Method getAppBounds = windowConfig2.getClass().getDeclaredMethod("getAppBounds");
                            Object windowBounds = getAppBounds.invoke(windowConfig2, new Object[0]);
                            windowBounds.getClass();
                            bounds2.set((Rect) windowBounds);
                        }
                    } catch (Exception e) {
                        // Only these four reflection failures are logged and fall back to the
                        // display rect; anything else is rethrown.
                        if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException)
                                && !(e instanceof IllegalAccessException)
                                && !(e instanceof InvocationTargetException)) {
                            throw e;
                        }
                        Log.w(TAG, e);
                        activity.getWindowManager().getDefaultDisplay().getRectSize(bounds2);
                    }
                    Display display3 = activity.getWindowManager().getDefaultDisplay();
                    Point maximumSize = new Point();
                    display3.getRealSize(maximumSize);
                    // Same navigation-bar adjustment as kind 2, plus a third case: a left edge
                    // exactly equal to the bar height means the bar sits on the left, so the left
                    // edge moves to 0.
                    if (!activity.isInMultiWindowMode()) {
                        Resources resources2 = activity.getResources();
                        int navId = resources2.getIdentifier("navigation_bar_height", "dimen", "android");
                        int navHeight = navId > 0 ? resources2.getDimensionPixelSize(navId) : 0;
                        int bottomWithNav2 = bounds2.bottom + navHeight;
                        if (bottomWithNav2 == maximumSize.y) {
                            bounds2.bottom = bottomWithNav2;
                        } else {
                            int rightWithNav2 = bounds2.right + navHeight;
                            if (rightWithNav2 == maximumSize.x) {
                                bounds2.right = rightWithNav2;
                            } else if (bounds2.left == navHeight) {
                                bounds2.left = 0;
                            }
                        }
                    }
                    DisplayCutout displayCutout = null;
                    // The cutout is consulted only while the bounds are still smaller than the
                    // real display and the activity is not in multi-window mode.
                    if ((bounds2.width() < maximumSize.x || bounds2.height() < maximumSize.y) && !activity.isInMultiWindowMode()) {
                        // The cutout is only reachable through the hidden DisplayInfo
                        try {
                            Class diClass = Class.forName("android.view.DisplayInfo");
                            Class[] paramTypes = new Class[0];
                            Constructor constructor2 = diClass.getConstructor(paramTypes);
                            constructor2.setAccessible(true);
                            Object displayInfo2 = constructor2.newInstance(new Object[0]);
                            Class ddClass = display3.getClass();
                            Class diType = displayInfo2.getClass();
                            Class[] paramTypes2 = {diType};
                            Method getDI = ddClass.getDeclaredMethod("getDisplayInfo", paramTypes2);
                            getDI.setAccessible(true);
                            Object[] invokeArgs = {displayInfo2};
                            getDI.invoke(display3, invokeArgs);
                            Class fieldType = displayInfo2.getClass();
                            Field cutoutField = fieldType.getDeclaredField("displayCutout");
                            cutoutField.setAccessible(true);
                            Object cutoutObj = cutoutField.get(displayInfo2);
                            if (cutoutObj instanceof DisplayCutout) {
                                displayCutout = (DisplayCutout) cutoutObj;
                            }
                        } catch (Exception e2) {
                            // Listed reflection failures are logged and leave displayCutout null,
                            // so the bounds are returned as they stand.
                            if (!(e2 instanceof ClassNotFoundException) && !(e2 instanceof NoSuchMethodException)
                                    && !(e2 instanceof NoSuchFieldException)
                                    && !(e2 instanceof IllegalAccessException)
                                    && !(e2 instanceof InvocationTargetException)
                                    && !(e2 instanceof InstantiationException)) {
                                throw e2;
                            }
                            Log.w(TAG, e2);
                        }
                        if (displayCutout != null) {
                            // Each edge is extended only when its gap to the display edge equals
                            // that side's safe inset exactly. With a real width of 2400, right at
                            // 2310 and a right inset of 90, right becomes 2400; a top of 80 with a
                            // top inset of 80 becomes 0.
                            if (bounds2.left == displayCutout.getSafeInsetLeft()) {
                                bounds2.left = 0;
                            }
                            if (maximumSize.x - bounds2.right == displayCutout.getSafeInsetRight()) {
                                int appWidth = bounds2.right;
                                bounds2.right = displayCutout.getSafeInsetRight() + appWidth;
                            }
                            if (bounds2.top == displayCutout.getSafeInsetTop()) {
                                bounds2.top = 0;
                            }
                            if (maximumSize.y - bounds2.bottom == displayCutout.getSafeInsetBottom()) {
                                int appHeight = bounds2.bottom;
                                bounds2.bottom = displayCutout.getSafeInsetBottom() + appHeight;
                            }
                        }
                    }
                    return bounds2;
                }
                // Every kind other than 2 and 3 copies the window configuration's full bounds into
                // a new Rect, so the caller can change the result without altering the
                // configuration's own rect.
                default: {
                    Resources resources = activity.getResources();
                    Configuration config3 = resources.getConfiguration();
                    Rect result;
                    try {
                        Field field3 = Configuration.class.getDeclaredField("windowConfiguration");
                        field3.setAccessible(true);
                        Object windowConfig3 = field3.get(config3);
                        Method getBounds2 = windowConfig3.getClass().getDeclaredMethod("getBounds");
                        Object[] args3 = new Object[0];
                        Object bounds3 = getBounds2.invoke(windowConfig3, args3);
                        bounds3.getClass();
                        Rect bounds3Rect = (Rect) bounds3;
                        result = new Rect(bounds3Rect);
                    } catch (Exception e3) {
                        if (!(e3 instanceof NoSuchFieldException) && !(e3 instanceof NoSuchMethodException)
                                && !(e3 instanceof IllegalAccessException)
                                && !(e3 instanceof InvocationTargetException)) {
                            throw e3;
                        }
                        Log.w(TAG, e3);
                        // On a handled reflection failure the kind-3 computation is used instead;
                        // that instance takes case 3, so the fallback does not recurse further.
                        result = appBoundsWithCutout.getBounds(activity);
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always the shared 1×1 scale factor, regardless of kind.
     */
    public long getSize() {
        return unitScale;
    }

    public long getUnspecifiedSize() {
        // Both 32-bit halves hold the bits of Float.NaN
        return 9205357640488583168L;
    }

    /**
     * Returning false for every pair means a snapshot state using this policy treats each write as
     * a change, even when the new value is equal.
     */
    @Override
    public boolean equivalent(Object obj1, Object obj2) {
        return false;
    }

    public void clearState(Map state) {
        state.clear();
    }

    /**
     * Reads the display density scale from the context's current resources, for example 2.0 on a
     * 320 dpi screen.
     */
    public float getDensity(ContextWrapper context) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Like equivalent, this reports no two values as equal, whatever they are.
     */
    public boolean areEquivalent(Object obj1, Object obj2) {
        return false;
    }

    /**
     * Always left-to-right, independent of the device locale.
     */
    public LayoutDirection getLayoutDirection() {
        return defaultLayoutDirection;
    }

    /**
     * Launches function as an async coroutine in scopeHolder on the shared executor dispatcher
     * combined with contextHolder, started right away in the default mode. A dispatcher inside
     * contextHolder would replace the shared one, because the right-hand context wins in plus. The
     * returned Deferred carries the result or failure.
     */
    public Deferred computeAsync(CoroutineScope scopeHolder, CoroutineContext contextHolder, Function2 function) {
        Deferred deferred;
        // The lock keeps two first calls on this instance from both creating a pool; later calls
        // reuse the stored dispatcher.
        synchronized (this) {
            ExecutorCoroutineDispatcher ed = executorDispatcher;
            if (ed == null) {
                // A cached pool grows on demand and reuses idle threads; daemon threads do not
                // keep the process alive.
                ExecutorService es = Executors.newCachedThreadPool(runnable -> { Thread thread = new Thread(runnable, "BoundsHelper"); thread.setDaemon(true); return thread; });
                executor = es;
                es.getClass();
                ed = executorDispatcher = ExecutorsKt.from(es);
            }
            deferred = BuildersKt.async(scopeHolder, ed.plus(contextHolder), CoroutineStart.DEFAULT, function);
        }
        return deferred;
    }

    /**
     * Only kind 26 has a readable name; every other kind uses Object's default class-name-and-hash
     * form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 26:
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }

    // Rethrows checked reflection failures unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
