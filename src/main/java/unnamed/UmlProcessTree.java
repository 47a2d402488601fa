/*
 * Finds processes in /proc that run under this app's uid and whose executable or arguments name
 * one of the UML binaries. It can then wait for those processes to exit. waitForExit$default polls
 * a pid supplier, by default listUmlProcesses, every 100 ms until the list is empty or a timeout
 * passes. After the timeout it can send SIGKILL and allow one more second. listUmlProcesses reads
 * each pid's status, exe link and cmdline, and leaves the match itself to isUml.
 */
package unnamed;

import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class UmlProcessTree {
    public static final UmlProcessTree instance = new UmlProcessTree();
    /**
     * Matched against whole file names after any directory part is removed.
     */
    public static final Set umlLibraryNames = SetsKt.setOf(new String[]{"libuml-4k.so", "libuml-16k.so", "libumlstub-4k.so", "libumlstub-16k.so", "libpodroid-uml.so"});

    /**
     * Bit 2 of defaultsMask forces killSurvivors to true, and bit 4 replaces multiTask with
     * listUmlProcesses. timeoutMs is always used as given. The result is true once the supplier
     * returns an empty list and false if processes remain. Example: with timeoutMs 5000 and mask
     * 6, the method rescans /proc every 100 ms for 5 s, then kills any survivors.
     */
    public static boolean waitForExit$default(long timeoutMs, boolean killSurvivors, Function0 multiTask, int defaultsMask) {
        try {
            Function0 pidSource;
            boolean sendKill = killSurvivors;
            if ((defaultsMask & 2) != 0) {
                sendKill = true;
            }
            if ((defaultsMask & 4) != 0) {
                pidSource = instance::listUmlProcesses;
            } else {
                pidSource = multiTask;
            }
            // Absolute deadline. Each pass through the loop calls the supplier again, so each poll
            // is a fresh scan.
            long currentTimeMillis = System.currentTimeMillis() + timeoutMs;
            while (!((List) pidSource.invoke()).isEmpty()) {
                if (System.currentTimeMillis() < currentTimeMillis) {
                    Thread.sleep(100L);
                } else {
                    // One more scan after the deadline, because processes may have exited during
                    // the last sleep.
                    List list = (List) pidSource.invoke();
                    if (list.isEmpty()) {
                        return true;
                    }
                    if (!sendKill) {
                        Log.w("UmlProcessTree", "UML processes still running after " + timeoutMs + "ms: " + list);
                        return false;
                    }
                    Log.w("UmlProcessTree", "UML processes survived " + timeoutMs + "ms, sending SIGKILL: " + list);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Signal 9 is SIGKILL. Android delivers it only to processes this app may
                        // signal, which the uid filter in listUmlProcesses matches.
                        Process.sendSignal(((Number) it.next()).intValue(), 9);
                    }
                    // Grace period of 1000 ms for the killed processes to disappear from /proc.
                    long currentTimeMillis2 = System.currentTimeMillis() + 1000;
                    while (System.currentTimeMillis() < currentTimeMillis2) {
                        if (((List) pidSource.invoke()).isEmpty()) {
                            return true;
                        }
                        Thread.sleep(100L);
                    }
                    List list2 = (List) pidSource.invoke();
                    if (list2.isEmpty()) {
                        return true;
                    }
                    Log.e("UmlProcessTree", "UML processes survived SIGKILL: " + list2);
                    return false;
                }
            }
            return true;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, including InterruptedException from sleep or an
            // exception from the supplier. The throw inside sneakyThrow means this line never
            // completes normally.
            throw sneakyThrow(thrown);
        }
    }

    public final List<Integer> listUmlProcesses() {
        int myUid = Process.myUid();
        Function2<String, List, Boolean> isUmlReference = this::isUml;
        File[] listFiles = new File("/proc").listFiles();
        List emptyList = CollectionsKt.emptyList();
        // listFiles returns null if /proc can't be listed, and the result is then an empty list.
        if (listFiles == null) {
            return emptyList;
        }
        ArrayList arrayList = new ArrayList();
        for (File file : listFiles) {
            // Non-numeric entries such as "self" are not processes and are skipped.
            Integer pid = StringsKt.toIntOrNull(file.getName());
            if (pid == null) {
                continue;
            }
            // Real uid is the first number on the "Uid:" line of /proc/<pid>/status
            Integer uid;
            // Any read failure, such as a process that exited mid-scan, sets uid to null and skips
            // that pid.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(file, "status")), Charsets.UTF_8), 8192)) {
                String uidLine = null;
                Iterator lines = TextStreamsKt.lineSequence(reader).iterator();
                while (lines.hasNext()) {
                    String line = (String) lines.next();
                    if (StringsKt.startsWith(line, "Uid:", false)) {
                        uidLine = line;
                        break;
                    }
                }
                if (uidLine != null) {
                    // Example: "Uid:\t10123\t10123\t10123\t10123" becomes
                    // "10123\t10123\t10123\t10123" after the prefix is cut and the text trimmed.
                    // Splitting on whitespace then gives "10123" as the first part. With no
                    // whitespace, the whole string is the single part.
                    String fields = StringsKt.trim((CharSequence) StringsKt.substringAfter(uidLine, "Uid:", uidLine)).toString();
                    Matcher matcher = Pattern.compile("\\s+").matcher(fields);
                    List parts;
                    if (!matcher.find()) {
                        parts = CollectionsKt.listOf(fields);
                    } else {
                        ArrayList split = new ArrayList(10);
                        int start = 0;
                        do {
                            split.add(fields.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        split.add(fields.subSequence(start, fields.length()).toString());
                        parts = split;
                    }
                    String first = (String) CollectionsKt.firstOrNull(parts);
                    uid = first != null ? StringsKt.toIntOrNull(first) : null;
                } else {
                    uid = null;
                }
            } catch (Throwable th) {
                uid = null;
            }
            // Only processes sharing this app's uid are considered.
            if (uid == null || uid.intValue() != myUid) {
                continue;
            }
            String str;
            try {
                // Keeps only the program's file name. If the link has no '/', the whole target is
                // kept. If the link can't be read, the name is null and the match rests on the
                // arguments alone.
                String exe = Files.readSymbolicLink(new File(file, "exe").toPath()).toString();
                str = StringsKt.substringAfterLast(exe, '/', exe);
            } catch (Throwable th) {
                str = null;
            }
            String str2;
            try {
                // Arguments in cmdline are NUL-separated, and the file usually ends with a NUL.
                str2 = FilesKt.readText(new File(file, "cmdline"), Charsets.UTF_8);
            } catch (Throwable th) {
                str2 = null;
            }
            List arguments;
            if (str2 != null) {
                ArrayList nonEmpty = new ArrayList();
                // Example: "libuml-4k.so\0mem=64M\0" splits into "libuml-4k.so", "mem=64M" and "".
                // The empty piece is dropped.
                for (Object part : StringsKt.split(str2, new char[]{0}, false, 0)) {
                    if (((String) part).length() > 0) {
                        nonEmpty.add(part);
                    }
                }
                arguments = nonEmpty;
            } else {
                // An unreadable cmdline leaves no arguments, so only the exe name can match.
                arguments = emptyList;
            }
            if (((Boolean) isUmlReference.invoke(str, arguments)).booleanValue()) {
                arrayList.add(pid);
            }
        }
        return arrayList;
    }

    /**
     * A UML process is one whose program (the exe link's name) or any of whose arguments (by its
     * file name) is one of the UML binaries. A null exe is judged on the arguments alone.
     */
    public final boolean isUml(String exeName, List arguments) {
        if (exeName != null && umlLibraryNames.contains(exeName)) {
            return true;
        }
        for (Object argument : arguments) {
            String arg = (String) argument;
            // An argument with no '/' is compared as a whole.
            if (umlLibraryNames.contains(StringsKt.substringAfterLast(arg, '/', arg))) {
                return true;
            }
        }
        return false;
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
