/*
 * Launches MainActivity under Robolectric and reads its Compose text through ComposeNodes.
 * Meanwhile the tests push VM states into the application's EngineHolder with publish, setStatus,
 * setStopping and setReason. Button clicks are checked by draining the started-service intents,
 * each of which must target PodroidService. Other tests cover the network figures, the permission
 * checklist, the wall-clock uptime, the update dialog fed by a local HTTP server, and the RAM
 * setting. frames() follows state changes so the screen has recomposed before it is read.
 */
package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;


import com.misatro.podroid.service.PodroidService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BooleanMarker;
import unnamed.ContinueEvent;
import unnamed.EngineHolder;
import unnamed.PortForwarder;
import unnamed.PortSpec;
import unnamed.PreferenceKeyNames;
import unnamed.StopRequestEvent;
import unnamed.StopRequestEventAlt;
import unnamed.VmServiceCommands;

/** Home through MainActivity: the VM's state from the engine holder and the actions it offers. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private Application app;
    private EngineHolder holder;

    @Before
    public void setUp() {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
        // This is the application's own holder, which the launched activity also reads, so
        // publishing on it changes what home shows.
        holder = PodroidApplication.from(app).getEngineHolder();
    }

    // Opens on home and follows the holder's state.
    @Test
    public void showsTheVmStateTheHolderPublishes() {
        View home = launch().getWindow().getDecorView();
        assertShows(home, "VM status", "Stopped", " Idle", "Start VM", "Last session");

        // The status text is set before the state is published, so the Starting screen shows it
        // (with a leading space) in place of Idle.
        holder.setStatus("Booting kernel");
        holder.publish(ContinueEvent.INSTANCE);
        frames();
        assertShows(home, "Starting", " Booting kernel");
        assertNull(ComposeNodes.find(home, "Start VM"));

        holder.publish(BooleanMarker.INSTANCE);
        frames();
        assertShows(home, "Running", "Network", "Stop");

        // The stopping flag overrides the running labels while the published state stays running.
        holder.setStopping(true);
        frames();
        assertShows(home, "Stopping", "Stopping VM…", "Stopping…");
        assertNull(ComposeNodes.find(home, "Running"));

        holder.publish(StopRequestEvent.INSTANCE);
        frames();
        assertShows(home, "Stopped", " Idle", "Start VM");

        // This state carries a message, shown as the error text with a retry button.
        holder.publish(new StopRequestEventAlt("kernel panic"));
        frames();
        assertShows(home, "Error", "kernel panic", "Try again");
    }

    // Home's network section while running: the guest's container count and how many forwards
    // are stored, the reserved ports (the display's 5900) left out, and the phone's Wi-Fi address
    // while mobile data is up too.
    @Test
    public void runningShowsContainersAndForwardCount() throws Exception {
        put(PreferenceKeyNames.CONTAINER_COUNT, 3);
        put(PortForwarder.Companion.getPORT_FORWARDS(), Set.of("tcp:8080:80", "udp:5353:53", "tcp:5900:5900"));
        ConnectivityManager networks = app.getSystemService(ConnectivityManager.class);
        for (Network network : networks.getAllNetworks()) {
            LinkProperties link = new LinkProperties();
            boolean wifi = networks.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            link.addLinkAddress(new LinkAddress(InetAddress.getByName(wifi ? "192.168.1.23" : "10.64.0.7"), 24));
            shadowOf(networks).setLinkProperties(network, link);
        }
        View home = launch().getWindow().getDecorView();
        holder.publish(BooleanMarker.INSTANCE);
        assertShows(home, "Containers", "3", "2 active", "Phone IP", "192.168.1.23");
    }

    // Each state's buttons ask PodroidService for the VM action.
    @Test
    public void buttonsSendTheServiceActions() {
        View home = launch().getWindow().getDecorView();
        ComposeNodes.click(home, "Start VM");
        frames();
        // The check uses contains because the drained list is not required to hold START alone.
        assertTrue(startedActions().contains(PodroidService.ACTION_START));

        holder.publish(BooleanMarker.INSTANCE);
        frames();
        ComposeNodes.click(home, "Stop");
        // startedActions drained the start intent earlier, so exactly one STOP is expected here.
        assertEquals(List.of(VmServiceCommands.ACTION_STOP), startedActions());
        ComposeNodes.click(home, "Restart");
        assertEquals(List.of(VmServiceCommands.ACTION_RESTART), startedActions());

        // While starting, the only action is Stop: no Restart is shown.
        holder.publish(ContinueEvent.INSTANCE);
        frames();
        assertNull(ComposeNodes.find(home, "Restart"));
        ComposeNodes.click(home, "Stop");
        assertEquals(List.of(VmServiceCommands.ACTION_STOP), startedActions());

        holder.publish(new StopRequestEventAlt("no kernel"));
        frames();
        // Without a boot-help reason, the error screen offers no one-core option and only Try
        // again, which sends START.
        assertNull(ComposeNodes.find(home, "Use one CPU core"));
        ComposeNodes.click(home, "Try again");
        frames();
        assertTrue(startedActions().contains(PodroidService.ACTION_START));
    }

    // The boot help on failure, driven as the app does (holder reason, core count and backend settings):
    // one core is offered while several are set, then QEMU, and none once QEMU is chosen.
    @Test
    public void bootHelpOffersOneCoreThenQemu() {
        View home = launch().getWindow().getDecorView();
        // The reason is set before the failure is published, so the boot help for it appears with
        // the error.
        holder.setReason("reset during early boot");
        holder.publish(new StopRequestEventAlt("VM reset"));
        frames();
        assertShows(home, "The AVF VM failed to boot. Try using a single CPU core.", "Use one CPU core", "Switch to QEMU");

        ComposeNodes.click(home, "Use one CPU core");
        List<String> sent = new ArrayList<>();
        // Each startedActions call drains the intents it returns, so the poll collects them in
        // sent. A START seen in an earlier poll is then not lost when a later poll finds nothing
        // new.
        await(() -> {
            sent.addAll(startedActions());
            return sent.contains(PodroidService.ACTION_START) && ComposeNodes.find(home, "Use one CPU core") == null;
        });
        // The one-core choice stores a CPU count of 1, after which the help moves on to the QEMU
        // suggestion.
        assertEquals(Integer.valueOf(1), setting(PreferenceKeyNames.CPU_COUNT));
        assertShows(home, "The AVF VM failed to boot. Try switching to the QEMU backend.", "Switch to QEMU");

        ComposeNodes.click(home, "Switch to QEMU");
        // Clears the actions from the first choice so this START must come from Switch to QEMU.
        sent.clear();
        await(() -> {
            sent.addAll(startedActions());
            return sent.contains(PodroidService.ACTION_START) && ComposeNodes.find(home, "Switch to QEMU") == null;
        });
        assertEquals("QEMU", setting(PreferenceKeyNames.BACKEND));
        // With QEMU chosen no help remains, only the published message and Try again.
        assertShows(home, "VM reset", "Try again");
    }

    // The checklist asks for POST_NOTIFICATIONS and drops it once granted.
    @Test
    public void checklistAsksForNotificationsUntilGranted() {
        MainActivity activity = launch();
        View home = activity.getWindow().getDecorView();
        assertShows(home, "Permissions", "Allow Notifications");

        ComposeNodes.click(home, "Allow Notifications");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS), List.of(request.requestedPermissions));

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The grant is made on the shadow application before the activity gets the result, so the
        // checklist sees the permission granted when it rechecks.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        frames();
        assertNull(ComposeNodes.find(home, "Allow Notifications"));
        assertNull(ComposeNodes.find(home, "Permissions"));
    }

    // The notification permission's other way out: granted in the system settings, the row leaves when home resumes.
    @Test
    public void checklistDropsAPermissionGrantedElsewhereOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View home = controller.get().getWindow().getDecorView();
        frames();
        assertShows(home, "Allow Notifications");
        // The permission is granted while the activity is stopped; only the resume afterwards can
        // make the row go away.
        controller.pause().stop();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        controller.restart().start().resume();
        frames();
        assertNull(ComposeNodes.find(home, "Allow Notifications"));
    }

    // The running VM's uptime counts up with the wall clock (the app reads
    // System.currentTimeMillis, which Robolectric does not fake), so the test sleeps briefly.
    @Test
    public void uptimeCountsUpWhileRunning() throws InterruptedException {
        View home = launch().getWindow().getDecorView();
        holder.publish(BooleanMarker.INSTANCE);
        frames();
        long first = uptimeSeconds(home);
        // Sleeping over a second makes the app's wall-clock uptime differ; advance then moves the
        // test's clock so the screen redraws before it is read.
        Thread.sleep(1100);
        advance(Duration.ofMillis(1000));
        long second = uptimeSeconds(home);
        Thread.sleep(1100);
        advance(Duration.ofMillis(1000));
        long third = uptimeSeconds(home);
        // The three readings are put in the message so a failure shows them.
        assertTrue(first + " < " + second + " < " + third, first < second && second < third);
    }

    // An update from the feed (a server on this machine) shows its dialog; Open views the
    // page and records the release as handled, and a page nothing can open shows the toast.
    @Test
    public void pendingUpdateOpensOrToastsWhenNothingCanOpenIt() throws Exception {
        // A one-element array lets the server's handler read the current URL on every request, so
        // the change later in the test alters the next feed reply.
        String[] release = {"https://podroid.test/releases/v99.0.0"};
        // Port 0 lets the system choose a free port, which is read back to build the feed URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/latest", exchange -> {
            byte[] body = ("{\"tag_name\":\"v99.0.0\",\"html_url\":\"" + release[0] + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            put(PortSpec.UPDATE_FEED_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/latest");
            // With activity checking on, startActivity for an intent that nothing resolves fails,
            // as it does on a phone.
            shadowOf(app).checkActivities(true);
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(release[0]));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "org.test.browser";
            browser.activityInfo.name = "org.test.browser.Browser";
            // Only this exact https view intent gets a handler, so the second URL's scheme
            // resolves to nothing.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);

            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = awaitUpdateDialog(release[0]);
            ComposeNodes.click(dialog.getWindow().getDecorView(), "Open");
            frames();
            Intent opened = shadowOf(first.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(release[0]), opened.getData());
            assertFalse(dialog.isShowing());
            assertNull(ShadowToast.getLatestToast());
            // After Open, the handled release URL is stored under the PortSpec key, so the same
            // release is recorded as dealt with.
            await(() -> release[0].equals(setting(PodroidApplication.from(app).getPortSpec().key)));
            // The first activity is torn down before the second launch so only one home is on
            // screen.
            first.pause().stop().destroy();

            release[0] = "podroid-nothing://releases/v99.0.0";
            MainActivity second = launch();
            Dialog again = awaitUpdateDialog(release[0]);
            ComposeNodes.click(again.getWindow().getDecorView(), "Open");
            frames();
            assertNull(shadowOf(second).getNextStartedActivity());
            // With no handler the app starts no activity, shows the toast and still closes the
            // dialog.
            assertEquals("Could not open the update link", ShadowToast.getTextOfLatestToast());
            assertFalse(again.isShowing());
        } finally {
            // Stops the server even if an assertion failed, with no delay.
            server.stop(0);
        }
    }

    // Settings: home's gear opens the settings screen, whose RAM chips store the guest's memory.
    @Test
    public void settingsActionOpensSettingsAndStoresTheRamSize() {
        View screen = launch().getWindow().getDecorView();
        ComposeNodes.clickAfter(screen, "Status");
        frames();
        // The RAM row shows 512 MB until a chip is chosen; the 1 GB chip then stores 1024 in the
        // memory setting.
        assertShows(screen, "RAM  \u00b7  512 MB");
        ComposeNodes.click(screen, "1 GB");
        await(() -> Integer.valueOf(1024).equals(setting(PreferenceKeyNames.MEMORY_MB)));
    }

    private MainActivity launch() {
        // frames() runs after setup so the first composition is on screen before a test reads it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        return activity;
    }

    private static Dialog awaitUpdateDialog(String url) {
        // Waits until the newest dialog is showing and contains the text for this URL. A dialog
        // left over from an earlier launch with another URL does not match.
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && ComposeNodes.find(dialog.getWindow().getDecorView(), "A new version is available:\n" + url) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static long uptimeSeconds(View view) {
        for (String text : ComposeNodes.texts(view)) {
            // matches() needs the whole text to fit, so " Up 12s" gives 12, while text with
            // anything added around it is skipped.
            Matcher m = Pattern.compile(" Up (\\d+)s").matcher(text);
            if (m.matches()) {
                return Long.parseLong(m.group(1));
            }
        }
        // Fails with every text found when no node shows an uptime.
        throw new AssertionError("No uptime in " + ComposeNodes.texts(view));
    }

    /** The actions of the services started since the last call. */
    private List<String> startedActions() {
        List<String> actions = new ArrayList<>();
        // Pulls intents until none are left, so each call sees only services started since the
        // previous call.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // Every started service must be PodroidService; an intent for any other class fails
            // the test here.
            assertEquals(PodroidService.class.getName(), intent.getComponent().getClassName());
            actions.add(intent.getAction());
        }
        return actions;
    }

}
