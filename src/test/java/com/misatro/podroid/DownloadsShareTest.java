package com.misatro.podroid;

import static com.misatro.podroid.ServiceJobsTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import unnamed.BooleanMarker;
import unnamed.PreferenceKeyNames;
import unnamed.StopRequestEvent;
import unnamed.VmServiceCommands;

/**
 * Downloads sharing on AVF, driven through the real service, engine holder and AVF
 * engine, with the platform's VM service stand-in running the VM host stand-in as the guest, whose
 * fs command works on its /mnt/downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsShareTest {
    private static final String MOUNTED = "vmhost: mounted /mnt/downloads (9P2000.L, msize 8192)";
    private Application app;
    private VmHostStandIn host;
    private File downloads;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.reviveComposeDispatcher();
        host = VmHostStandIn.install(app);
        VmHostStandIn.offerAvf(app);
        AppDriver.put(PreferenceKeyNames.BACKEND, "AVF");
        AppDriver.put(PreferenceKeyNames.SHARE_DOWNLOADS, true);
        // A phone with shared storage, on which the app has all-files access.
        ShadowEnvironment.addExternalDir("emulated");
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    // The guest lists the phone's Downloads and reads a file (longer than one Tread).
    @Test
    public void guestListsAndReadsDownloads() throws Exception {
        String text = "line of text\n".repeat(1000);
        Files.writeString(new File(downloads, "notes.txt").toPath(), text);
        new File(downloads, "photos").mkdir();
        startMounted();
        assertEquals(".\n..\nnotes.txt\nphotos", host.fs("ls /mnt/downloads"));
        assertEquals(text.trim(), host.fs("cat /mnt/downloads/notes.txt"));
    }

    // What the guest writes, makes, renames and removes is in the phone's Downloads; an
    // existing name and a non-empty folder fail with their errors.
    @Test
    public void guestChangesReachDownloads() throws Exception {
        startMounted();
        assertEquals("", host.fs("write /mnt/downloads/new.txt hello from the guest"));
        assertEquals("hello from the guest", Files.readString(new File(downloads, "new.txt").toPath()));
        assertEquals("", host.fs("write /mnt/downloads/new.txt hi"));
        assertEquals("hi", Files.readString(new File(downloads, "new.txt").toPath()));
        assertEquals("", host.fs("mkdir /mnt/downloads/box"));
        assertTrue(new File(downloads, "box").isDirectory());
        assertEquals("", host.fs("mv /mnt/downloads/new.txt /mnt/downloads/box/moved.txt"));
        assertEquals("hi", Files.readString(new File(downloads, "box/moved.txt").toPath()));
        assertFalse(new File(downloads, "new.txt").exists());
        assertEquals("/mnt/downloads/box/moved.txt: mode 100644, 2 bytes", host.fs("stat /mnt/downloads/box/moved.txt"));

        assertEquals("fs: /mnt/downloads/box: File exists", host.fs("mkdir /mnt/downloads/box"));
        assertEquals("fs: /mnt/downloads/box: Directory not empty", host.fs("rm /mnt/downloads/box"));
        assertEquals("", host.fs("rm /mnt/downloads/box/moved.txt"));
        assertEquals("", host.fs("rm /mnt/downloads/box"));
        assertEquals(0, downloads.list().length);
    }

    // A missing name is ENOENT, ".." stays at the share's root, and a link out of Downloads
    // is not followed.
    @Test
    public void missingNamesParentAndLinksOutStayConfined() throws Exception {
        File outside = Files.createTempDirectory("outside").toFile();
        Files.writeString(new File(outside, "secret.txt").toPath(), "secret");
        Files.createSymbolicLink(new File(downloads, "out").toPath(), outside.toPath());
        Files.writeString(new File(downloads, "a.txt").toPath(), "a");
        startMounted();
        assertEquals("fs: /mnt/downloads/none.txt: No such file or directory", host.fs("cat /mnt/downloads/none.txt"));
        assertEquals(".\n..\na.txt\nout", host.fs("ls /mnt/downloads/.."));
        assertEquals("fs: /mnt/downloads/out/secret.txt: No such file or directory", host.fs("cat /mnt/downloads/out/secret.txt"));
    }

    // Sharing off, or on without all-files access, opens no share (the log says why); on
    // UML the folder reaches the guest only with both.
    @Test
    public void withoutSharingOrAccessTheGuestHasNoMount() throws Exception {
        Files.writeString(new File(downloads, "a.txt").toPath(), "a");
        AppDriver.put(PreferenceKeyNames.SHARE_DOWNLOADS, false);
        startRunning();
        assertTrue(logged("AvfDownloadsShare", "Downloads not shared: sharing is off"));
        assertEquals("fs: /mnt/downloads: No such file or directory", host.fs("ls /mnt/downloads"));
        stop();

        AppDriver.put(PreferenceKeyNames.SHARE_DOWNLOADS, true);
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        startRunning();
        assertTrue(logged("AvfDownloadsShare", "Downloads not shared: no all-files access"));
        assertEquals("fs: /mnt/downloads: No such file or directory", host.fs("ls /mnt/downloads"));
        assertFalse(logged("crosvm", MOUNTED));
        stop();

        AppDriver.put(PreferenceKeyNames.BACKEND, "UML");
        startRunning();
        assertEquals("fs: /mnt/downloads: No such file or directory", host.fs("ls /mnt/downloads"));
        stop();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        startRunning();
        assertEquals(".\n..\na.txt", host.fs("ls /mnt/downloads"));
    }

    // A stop closes the share connection and its fids; the next start shares again.
    @Test
    public void stopClosesTheShareAndTheNextStartSharesAgain() throws Exception {
        startMounted();
        stop();
        host.waitFor("the share's end", () -> logged("Ninep2000LServer", "closing 1 open fid(s) and the connection"));
        Files.writeString(new File(downloads, "later.txt").toPath(), "later");
        startMounted();
        assertEquals(".\n..\nlater.txt", host.fs("ls /mnt/downloads"));
    }

    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private void startRunning() {
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
    }

    private void startMounted() {
        int mounts = (int) ShadowLog.getLogsForTag("crosvm").stream().filter(log -> MOUNTED.equals(log.msg)).count();
        startRunning();
        host.waitFor("the mount", () -> ShadowLog.getLogsForTag("crosvm").stream()
                .filter(log -> MOUNTED.equals(log.msg)).count() > mounts);
    }

    private void stop() {
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && host.service() == null);
    }
}
