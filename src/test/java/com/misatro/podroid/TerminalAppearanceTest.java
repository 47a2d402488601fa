/*
 * Drives the terminal's appearance sheet through Compose semantics actions and checks each change
 * twice: once in the stored TerminalSettings and once in the live TerminalView's renderer size,
 * typeface or colour table. Before each test, openTerminal installs the host, opens the terminal
 * activity and waits for a view with an emulator; tearDown shuts the host down. The helpers chain:
 * openAppearance runs the top bar's described click and returns the sheet's window, openList
 * clicks one of its rows and returns the list's window, and type sets a field's text and steps the
 * host. Results arrive asynchronously, so most checks go through host.waitFor.
 */
package com.misatro.podroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;

import com.sun.net.httpserver.HttpServer;
import com.termux.view.TerminalView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.TerminalSettings;

/**
 * The terminal's appearance sheet, opened from the terminal screen's top bar while the
 * VM runs on the VM host stand-in: its text size, switches, colour themes (bundled, imported from a
 * theme served on this machine) and fonts (bundled, picked from the documents).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TerminalAppearanceTest {
    /**
     * Set in openTerminal before each test; screen is the activity's decor view, which the helpers
     * search for the TerminalView and for the top bar's nodes.
     */
    private Application app;
    private VmHostStandIn host;
    private Activity activity;
    private View screen;

    @Before
    public void openTerminal() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.reviveComposeDispatcher();
        host = VmHostStandIn.install(app);
        activity = AppDriver.openTerminal(app, host);
        screen = activity.getWindow().getDecorView();
        // Tests read the view's renderer and colour table, so setup waits until both the
        // TerminalView and its emulator exist.
        host.waitFor("the terminal", () -> view() != null && view().mEmulator != null);
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so no host outlives its test.
        host.shutdown();
    }

    // The sheet shows the defaults: size 20, bell and vibration on, theme and font "default".
    @Test
    public void sheetShowsTheDefaults() {
        View sheet = openAppearance();
        AppDriver.assertShows(sheet, "Text size", "20", "Bell", "Vibration", "Color themes", "Fonts");
        // Exact matches only: one Default for the current theme's row and one for the current
        // font's row.
        assertEquals(2, ComposeNodes.texts(sheet).stream().filter("Default"::equals).count());
        // Nodes without a toggleable state yield null, which On.equals rejects, so only the two
        // switches that are on are counted.
        assertEquals(2, ComposeNodes.nodes(sheet).stream().filter(n -> ToggleableState.On
                .equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null))).count());
    }

    // Sliding the size to 30 stores it and the terminal's text grows.
    @Test
    public void slidingTheSizeStoresItAndTheTextGrows() {
        // Captured before the sheet opens, so the later check compares against the pre-change size
        // rather than a fixed number.
        int before = view().mRenderer.textSize;
        View sheet = openAppearance();
        ((Function1<Float, ?>) ComposeNodes.action(sheet, SemanticsActions.INSTANCE.getSetProgress())).invoke(30.0F);
        // The stored value must equal the Integer 30, so a Float 30.0 stored from the slider's
        // 30.0F would not match.
        host.waitFor("size 30 stored", () -> Integer.valueOf(30).equals(AppDriver.setting(TerminalSettings.FONT_SIZE)));
        host.waitFor("the bigger text", () -> view().mRenderer.textSize > before);
        AppDriver.assertShows(sheet, "30");
    }

    // The themes list shows Default and Light in their colours; "lig" leaves Light; choosing it turns the terminal light.
    @Test
    public void lightThemeIsFoundAndChosen() {
        View list = openList("Color themes");
        AppDriver.assertShows(list, "Default", "Light");
        // tileColor renders the window and samples inside each tile: Light must be 0xFFFAFAFA and
        // Default 0xFF101010.
        host.waitFor("the tiles' colours", () -> tileColor(list, "Light") == 0xFFFAFAFA && tileColor(list, "Default") == 0xFF101010);
        type(list, "lig");
        // Both halves must hold together: Light stays listed while Default is filtered out by the
        // typed text.
        host.waitFor("only Light", () -> ComposeNodes.texts(list).contains("Light") && !ComposeNodes.texts(list).contains("Default"));
        ComposeNodes.click(list, "Light");
        host.waitFor("light stored", () -> "light".equals(AppDriver.setting(TerminalSettings.THEME)));
        // Index 257 is the entry the screen tests compare with as the background; it must take
        // Light's 0xFFFAFAFA.
        host.waitFor("the light terminal", () -> view().mColors[257] == 0xFFFAFAFA);
    }

    // A .toml served here is imported, listed and chosen; a bad address or a .toml without colours is refused.
    @Test
    public void tomlThemeIsImportedAndBadOnesAreRefused() throws Exception {
        // Port 0 lets the system choose a free port; base is built afterwards from the port
        // actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // ocean.toml has a primary background and foreground plus the eight normal colours;
        // plain.toml has no colours section at all.
        serve(server, "/ocean.toml", "[colors.primary]\nbackground = \"#0B1A2A\"\nforeground = \"#C0D0E0\"\n[colors.normal]\n"
                + "black = \"#000000\"\nred = \"#FF0000\"\ngreen = \"#00FF00\"\nyellow = \"#FFFF00\"\nblue = \"#0000FF\"\n"
                + "magenta = \"#FF00FF\"\ncyan = \"#00FFFF\"\nwhite = \"#FFFFFF\"\n");
        serve(server, "/plain.toml", "[window]\nopacity = 1.0\n");
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Imported themes are expected here as name.properties files.
        File colors = new File(app.getFilesDir(), "colors");
        try {
            View list = openList("Color themes");
            ComposeNodes.click(list, "Import");
            // "hello" is not an address, and plain.toml downloads but has no colours; each must
            // leave the error in the dialog and write nothing.
            for (String refused : new String[]{"hello", base + "/plain.toml"}) {
                View dialog = AppDriver.dialogWith(host, "Import theme");
                type(dialog, refused);
                ComposeNodes.click(dialog, "Import");
                AppDriver.assertShows(dialog, "Could not import theme");
                // The refused input is the assertion message, so a failure names the one that got
                // through.
                assertEquals(refused, 0, colors.list().length);
            }
            View dialog = AppDriver.dialogWith(host, "Import theme");
            type(dialog, base + "/ocean.toml");
            ComposeNodes.click(dialog, "Import");
            // The theme's name comes from the file name, ocean.toml giving ocean-toml, and
            // importing also makes it the current theme.
            host.waitFor("ocean chosen", () -> "ocean-toml".equals(AppDriver.setting(TerminalSettings.THEME)));
            String written = new String(Files.readAllBytes(new File(colors, "ocean-toml.properties").toPath()), StandardCharsets.UTF_8);
            // The hex values pass through unchanged; #FFFFFF is the normal white, the eighth
            // colour counting black as color0, so it lands in color7.
            assertTrue(written, written.contains("background=#0B1A2A\n") && written.contains("color7=#FFFFFF\n"));
            // The listed label is the stored name shown as Ocean toml.
            AppDriver.assertShows(list, "Ocean toml");
            assertFalse(dialog.isShown());
        } finally {
            // In finally so a failed assertion still frees the port; stop(0) does not wait for
            // exchanges to finish.
            server.stop(0);
        }
    }

    // A user's theme is deleted after a dialog naming it, and "default" returns; a bundled one offers no delete.
    @Test
    public void usersThemeIsDeletedAndTheDefaultReturns() throws Exception {
        // Written before the list opens, so the user theme is listed alongside the bundled ones.
        File mine = new File(app.getFilesDir(), "colors/mine.properties");
        mine.getParentFile().mkdirs();
        Files.write(mine.toPath(), "background=#202020\nforeground=#E0E0E0\n".getBytes(StandardCharsets.UTF_8));
        // Making it the current theme means deleting it must fall back to default.
        AppDriver.put(TerminalSettings.THEME, "mine");
        View list = openList("Color themes");
        AppDriver.assertShows(list, "Mine", "Light");
        // No ancestor of Light's label carries a long-click action, so bundled themes cannot be
        // deleted.
        assertNull(ComposeNodes.ancestorAction(list, "Light", SemanticsActions.INSTANCE.getOnLongClick()));
        ((Function0<?>) ComposeNodes.ancestorAction(list, "Mine", SemanticsActions.INSTANCE.getOnLongClick()).getAction()).invoke();
        View dialog = AppDriver.dialogWith(host, "Delete theme");
        AppDriver.assertShows(dialog, "Delete \u201cmine\u201d?");
        ComposeNodes.click(dialog, "Delete");
        // Deleting the current theme resets the setting, removes the file and drops the entry from
        // the open list.
        host.waitFor("default again", () -> "default".equals(AppDriver.setting(TerminalSettings.THEME)));
        assertFalse(mine.exists());
        host.waitFor("Mine unlisted", () -> !ComposeNodes.texts(list).contains("Mine"));
    }

    // The fonts list shows "Aa" in the default font and in DejaVuSansMono; choosing it, the terminal draws with it.
    @Test
    public void bundledFontIsShownAndChosen() {
        View list = openList("Fonts");
        AppDriver.assertShows(list, "Default", "DejaVuSansMono");
        // Each tile's Aa sample is a TextView; one must use Typeface.MONOSPACE and the other any
        // different typeface.
        host.waitFor("both samples in their fonts", () -> {
            List<Typeface> samples = new ArrayList<>();
            for (TextView sample : samples(list)) {
                samples.add(sample.getTypeface());
            }
            return samples.size() == 2 && samples.contains(Typeface.MONOSPACE) && samples.stream().anyMatch(t -> t != Typeface.MONOSPACE);
        });
        ComposeNodes.click(list, "DejaVuSansMono");
        host.waitFor("the font stored", () -> "DejaVuSansMono".equals(AppDriver.setting(TerminalSettings.FONT)));
        // Identity comparison: any typeface object other than MONOSPACE counts as the bundled
        // font.
        host.waitFor("the terminal in it", () -> view().mRenderer.typeface != Typeface.MONOSPACE);
    }

    // A font picked from the documents is copied, chosen and listed; a long press deletes it.
    @Test
    public void pickedFontIsCopiedChosenAndDeleted() throws Exception {
        // The picked file sits in the cache dir, apart from files/fonts, so the length check
        // compares two separate files.
        File picked = new File(app.getCacheDir(), "picked/MyMono.ttf");
        picked.getParentFile().mkdirs();
        // A relative path resolved from the test's working directory; the bundled font serves as
        // the picked file's content.
        Files.copy(new File("src/main/assets/fonts/DejaVuSansMono.ttf").toPath(), picked.toPath());
        View list = openList("Fonts");
        ComposeNodes.click(list, "Upload");
        ShadowActivity shadow = shadowOf(activity);
        // Upload starts the document picker for a result; Robolectric records the request instead
        // of launching anything.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertTrue(Arrays.asList(request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("font/ttf"));
        // Answering RESULT_OK with a file Uri hands the picked file back to the activity.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File copy = new File(app.getFilesDir(), "fonts/MyMono.ttf");
        // The font's name is the file name without .ttf, and the copy becomes the current font.
        host.waitFor("MyMono chosen", () -> "MyMono".equals(AppDriver.setting(TerminalSettings.FONT)));
        assertEquals(picked.length(), copy.length());
        AppDriver.assertShows(list, "MyMono \u2022");

        ((Function0<?>) ComposeNodes.ancestorAction(list, "MyMono \u2022", SemanticsActions.INSTANCE.getOnLongClick()).getAction()).invoke();
        ComposeNodes.click(AppDriver.dialogWith(host, "Delete font"), "Delete");
        // Deleting the current font resets the setting to default and removes the copied file.
        host.waitFor("default again", () -> "default".equals(AppDriver.setting(TerminalSettings.FONT)));
        assertFalse(copy.exists());
    }

    private TerminalView view() {
        // Returns null when no TerminalView is in the window, which setup's wait relies on.
        return AppDriver.findView(screen, TerminalView.class);
    }

    /** Runs the top bar's appearance action; the sheet's window. */
    private View openAppearance() {
        ((Function0<?>) describedAction(screen, "Appearance").getAction()).invoke();
        // The sheet's window is found by its Text size label.
        return AppDriver.dialogWith(host, "Text size");
    }

    /** Opens the sheet's row title (Color themes, Fonts); the list's window (the one with a search field). */
    private View openList(String title) {
        ComposeNodes.click(openAppearance(), title);
        // The list's window is found by its Search text.
        return AppDriver.dialogWith(host, "Search");
    }

    /** Types text into the window's text field. */
    private void type(View root, String text) {
        ((Function1<AnnotatedString, ?>) ComposeNodes.action(root, SemanticsActions.INSTANCE.getSetText())).invoke(new AnnotatedString(text, List.of()));
        // Stepping lets the field and any filtering settle before the caller reads the window.
        host.step();
    }

    /** The click of the node described as description or of its clickable ancestor. */
    private static AccessibilityAction<?> describedAction(View root, String description) {
        // For each node whose content description includes description, climbs through its parents
        // and returns the first onClick found; the node itself is checked first.
        for (SemanticsNode node : ComposeNodes.nodes(root)) {
            List<String> described = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            for (SemanticsNode at = node; described != null && described.contains(description) && at != null; at = at.getParent()) {
                AccessibilityAction<?> click = at.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (click != null) {
                    return click;
                }
            }
        }
        throw new AssertionError("nothing described " + description);
    }

    /** The colour the tile of the item named text is drawn in, just inside its left edge. */
    private static int tileColor(View window, String text) {
        // Climbs from the label to its first ancestor with onClick, the tile, renders the whole
        // window, then samples 5 px in from the tile's left at its vertical middle; a tile
        // spanning 100 to 160 is sampled at y 130.
        android.graphics.Rect bounds = new android.graphics.Rect();
        SemanticsNode tile = ComposeNodes.find(window, text);
        while (tile.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null) == null) {
            tile = tile.getParent();
        }
        androidx.compose.ui.geometry.Rect box = tile.getBoundsInWindow();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) box.getLeft() + 5, (int) ((box.getTop() + box.getBottom()) / 2));
    }

    /** The font tiles' "Aa" samples in the window. */
    private static List<TextView> samples(View at) {
        // A depth-first walk collecting TextViews whose text is exactly Aa; for a view that is not
        // a group, the loop condition fails at once.
        List<TextView> out = new ArrayList<>();
        if (at instanceof TextView && "Aa".contentEquals(((TextView) at).getText())) {
            out.add((TextView) at);
        }
        for (int i = 0; at instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) at).getChildCount(); i++) {
            out.addAll(samples(((android.view.ViewGroup) at).getChildAt(i)));
        }
        return out;
    }

    private static void serve(HttpServer server, String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Every request to the path gets status 200 and the UTF-8 body with its exact length,
            // and then the exchange is closed.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }
}
