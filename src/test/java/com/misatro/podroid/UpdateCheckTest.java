package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppUtils;
import unnamed.PortSpec;

/** The update check at start against a feed on this machine, compared with the manifest's version 1.3.0. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final AtomicInteger requests = new AtomicInteger();
    private String tag;

    @Before
    public void setUp() {
        AppDriver.reviveComposeDispatcher();
    }

    // A newer release shows its page; Later closes the dialog and the next start does not offer it again.
    @Test
    public void newerReleaseIsOfferedOnceAndLaterClosesIt() throws Exception {
        HttpServer server = serve("v1.3.1");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> dialogShowing("A new version is available:\nhttps://example.org/r/1.3.1"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ComposeNodes.click(dialog.getWindow().getDecorView(), "Later");
            await(() -> !dialog.isShowing());
            // Later stores the handled release off the main thread; the next start reads it.
            await(() -> "https://example.org/r/1.3.1".equals(setting(PodroidApplication.from(dialog.getContext()).getPortSpec().key)));

            int before = requests.get();
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> requests.get() > before);
            settle();
            assertFalse(dialogShowing("A new version is available:\nhttps://example.org/r/1.3.1"));
        } finally {
            server.stop(0);
        }
    }

    // The installed version, an older one and a pre-release of the installed one are not offered.
    @Test
    public void sameOlderAndPreReleaseTagsAreNotOffered() throws Exception {
        HttpServer server = serve("v1.3.0");
        try {
            for (String served : new String[]{"v1.3.0", "v1.2.9", "v1.3.0-rc2"}) {
                tag = served;
                int before = requests.get();
                Robolectric.buildActivity(MainActivity.class).setup();
                await(() -> requests.get() > before);
                settle();
                assertFalse(served, dialogShowing("A new version is available:\nhttps://example.org/r/1.3.1"));
            }
        } finally {
            server.stop(0);
        }
    }

    // A feed that is not a URL, or that nothing answers, offers nothing and logs the failure.
    @Test
    public void badOrUnreachableFeedLogsTheFailure() throws Exception {
        for (String feed : new String[]{"not a url", "http://127.0.0.1:1/latest"}) {
            ShadowLog.clear();
            put(PortSpec.UPDATE_FEED_URL, feed);
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> ShadowLog.getLogsForTag("UpdateRepository").stream()
                    .anyMatch(log -> log.type == Log.WARN && log.msg.startsWith("Update check failed")));
            settle();
            assertFalse(feed, dialogShowing("A new version is available:"));
        }
    }

    // The version rule: numbers part by part, then the suffix after "-"; a release is newer than its own pre-release.
    @Test
    public void versionRuleComparesNumbersThenSuffixes() {
        assertTrue(AppUtils.isVersionNewer("1.10.0", "1.9.9"));
        assertTrue(AppUtils.isVersionNewer("1.3.0", "1.3.0-rc2"));
        assertFalse(AppUtils.isVersionNewer("1.3.0-rc2", "1.3.0"));
        assertTrue(AppUtils.isVersionNewer("1.3.0-rc10", "1.3.0-rc2"));
        assertFalse(AppUtils.isVersionNewer("1.3.0-rc2", "1.3.0-rc10"));
    }

    /** A feed on this machine answering the current tag with its release page. */
    private HttpServer serve(String initial) throws Exception {
        tag = initial;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/latest", exchange -> {
            byte[] body = ("{\"tag_name\":\"" + tag + "\",\"html_url\":\"https://example.org/r/1.3.1\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            requests.incrementAndGet();
        });
        server.start();
        put(PortSpec.UPDATE_FEED_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/latest");
        return server;
    }

    /** Lets the answered check reach the screen: half a second of real time, with the looper run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            frames();
        }
    }

    private static boolean dialogShowing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && ComposeNodes.texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(text));
    }
}
