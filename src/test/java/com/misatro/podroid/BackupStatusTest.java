package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import unnamed.BooleanMarker;
import unnamed.StopRequestEvent;
import unnamed.VmServiceCommands;

/**
 * Container backups and the status screen through MainActivity: home's Backup and
 * Status buttons and the settings' Container backup row, the VM through the service and the VM
 * host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupStatusTest {
    private Application app;
    private VmHostStandIn host;
    private File backups;

    @Before
    public void setUp() throws Exception {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
        host = VmHostStandIn.install(app);
        backups = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Podroid/backups");
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    // The tarballs the guest wrote, by name, with their sizes and dates; back returns home.
    @Test
    public void homeBackupListsTheTarballs() throws Exception {
        assertTrue(backups.mkdirs() || backups.isDirectory());
        File b = backup("b.tar.gz", 3000, 1_700_000_000_000L);
        File a = backup("a.tar", 2048, 1_600_000_000_000L);
        backup("notes.txt", 10, 1_600_000_000_000L);
        View screen = home();
        ComposeNodes.click(screen, "Backup");
        DateFormat dates = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        assertShows(screen, "Guest folder: /mnt/downloads/Podroid/backups", "a.tar", "2.05 kB, " + dates.format(new Date(a.lastModified())),
                "b.tar.gz", "3.00 kB, " + dates.format(new Date(b.lastModified())));
        List<String> shown = ComposeNodes.texts(screen);
        assertTrue(shown.indexOf("a.tar") < shown.indexOf("b.tar.gz"));
        assertNull(ComposeNodes.find(screen, "notes.txt"));
        assertNull(ComposeNodes.find(screen, "No backups"));

        ComposeNodes.clickLast(screen);
        await(() -> ComposeNodes.find(screen, "Start VM") != null);
    }

    // A Downloads/Podroid/backups that is no folder lists none, and the guest writes to its own folder.
    @Test
    public void unreadableFolderListsNone() throws Exception {
        assertTrue(backups.getParentFile().mkdirs() || backups.getParentFile().isDirectory());
        Files.writeString(backups.toPath(), "not a folder");
        View screen = home();
        ComposeNodes.click(screen, "Backup");
        assertShows(screen, "Guest folder: /var/backups/podroid", "No backups");
    }

    // The settings' Container backup row opens the same screen; back returns to settings.
    @Test
    public void settingsRowOpensBackupsAndBackReturnsToSettings() {
        View screen = home();
        ComposeNodes.clickAfter(screen, "Status");
        assertShows(screen, "Back up and restore containers");
        ComposeNodes.click(screen, "Container backup");
        assertShows(screen, "Guest folder: /mnt/downloads/Podroid/backups", "No backups");

        ComposeNodes.clickLast(screen);
        assertShows(screen, "Back up and restore containers");
        assertNull(ComposeNodes.find(screen, "No backups"));
    }

    // The phone's figures with the VM stopped, none of the VM's; back returns home. The load
    // averages stay unknown (buildDeviceInfo's split pattern is blank) and so does the data disk's
    // size (none yet; formatKb's unit is blank).
    @Test
    public void statusShowsThePhonesFigures() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(app.getFilesDir(), 16 << 20, 5 << 20, 5 << 20);
        View screen = home();
        ComposeNodes.click(screen, "Status");
        assertShows(screen, "Memory: 3072 MB free of 8192 MB", "CPU cores: " + Runtime.getRuntime().availableProcessors(),
                "Load average: unknown", "Storage: 20 GB free of 64 GB", "Data disk: 0");
        assertFalse(ComposeNodes.texts(screen).stream().anyMatch(line -> line.startsWith("VM ")));

        ComposeNodes.clickLast(screen);
        await(() -> ComposeNodes.find(screen, "Start VM") != null);
    }

    // While the VM runs, its memory (0 MB: the process memory's VmRSS test is blank, so each
    // of its processes reads as unknown and adds 0) and CPU use; after Stop they go away.
    @Test
    public void statusShowsTheRunningVmsFiguresUntilItStops() {
        VmServiceCommands.start(app);
        host.waitFor("running", () -> host.state() instanceof BooleanMarker);
        View screen = home();
        ComposeNodes.click(screen, "Status");
        assertShows(screen, "VM memory: 0 MB");
        await(() -> ComposeNodes.texts(screen).stream().anyMatch(line -> line.matches("VM CPU: \\d+%")));

        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent);
        await(() -> ComposeNodes.texts(screen).stream().noneMatch(line -> line.startsWith("VM ")));
        assertShows(screen, "Load average: unknown");
    }

    private File backup(String name, int size, long modified) throws Exception {
        File file = new File(backups, name);
        Files.write(file.toPath(), new byte[size]);
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static View home() {
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertShows(screen, "Backup", "Status");
        return screen;
    }
}
