package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.PreferenceKeyNames;

/** The settings screen's resource chips, switches, backend choice and VM arguments, opened from home's gear. */
@RunWith(RobolectricTestRunner.class)
public class SettingsResourcesTest {
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
    }

    // A CPU chip stores the core count and starts the boot retry count again.
    @Test
    public void cpuChipStoresTheCoresAndClearsTheBootRetries() throws InterruptedException {
        put(PreferenceKeyNames.COUNTER, 3);
        View screen = openSettings();
        assertShows(screen, "CPU cores  \u00b7  2");
        ComposeNodes.click(screen, "1");
        await(() -> Integer.valueOf(1).equals(setting(PreferenceKeyNames.CPU_COUNT)));
        assertEquals(Integer.valueOf(0), setting(PreferenceKeyNames.COUNTER));
        assertShows(screen, "CPU cores  \u00b7  1");
    }

    // A bandwidth chip stores the limit; "Unlimited" is the default.
    @Test
    public void bandwidthChipStoresTheLimit() {
        View screen = openSettings();
        assertShows(screen, "Bandwidth limit  \u00b7  Unlimited");
        ComposeNodes.click(screen, "8 Mbps");
        await(() -> Integer.valueOf(8).equals(setting(PreferenceKeyNames.BANDWIDTH_MBPS)));
        assertShows(screen, "Bandwidth limit  \u00b7  8 Mbps");
    }

    // A storage chip stores the disk size; the disk only grows, so smaller sizes are then disabled.
    @Test
    public void storageChipStoresTheSizeAndDisablesSmallerOnes() {
        View screen = openSettings();
        assertTrue(enabled(screen, "16 GB"));
        ComposeNodes.click(screen, "32 GB");
        await(() -> Integer.valueOf(32).equals(setting(PreferenceKeyNames.DISK_GB)));
        assertShows(screen, "Storage  \u00b7  32 GB");
        assertFalse(enabled(screen, "8 GB"));
        assertFalse(enabled(screen, "16 GB"));
        assertTrue(enabled(screen, "32 GB"));
    }

    // SSH's row flips the stored setting.
    @Test
    public void sshRowFlipsSsh() {
        View screen = openSettings();
        ComposeNodes.click(screen, "SSH");
        await(() -> Boolean.TRUE.equals(setting(PreferenceKeyNames.SSH_ENABLED)) && ComposeNodes.switchedOn(screen, "SSH"));
        ComposeNodes.click(screen, "SSH");
        await(() -> Boolean.FALSE.equals(setting(PreferenceKeyNames.SSH_ENABLED)));
    }

    // Load balancing's row stores it, and the resource chips are disabled while it is on.
    @Test
    public void loadBalancingRowStoresItAndLocksTheChips() {
        View screen = openSettings();
        assertTrue(enabled(screen, "1 GB"));
        ComposeNodes.click(screen, "Load balancing");
        await(() -> Boolean.TRUE.equals(setting(PreferenceKeyNames.LOAD_BALANCE)) && !enabled(screen, "1 GB"));
        assertFalse(enabled(screen, "8 Mbps"));
    }

    // Start on boot, dark theme and dynamic colour rows (SettingsRows.toggleClick) store their flips.
    @Test
    public void toggleRowsStoreTheirSettings() {
        View screen = openSettings();
        ComposeNodes.click(screen, "Start VM on boot");
        ComposeNodes.click(screen, "Dark theme");
        ComposeNodes.click(screen, "Dynamic color");
        await(() -> Boolean.TRUE.equals(setting(PreferenceKeyNames.BOOT_ON_START))
                && Boolean.TRUE.equals(setting(PreferenceKeyNames.DARK_THEME))
                && Boolean.TRUE.equals(setting(PreferenceKeyNames.DYNAMIC_COLOR))
                && ComposeNodes.switchedOn(screen, "Dark theme"));
        ComposeNodes.click(screen, "Dark theme");
        await(() -> Boolean.FALSE.equals(setting(PreferenceKeyNames.DARK_THEME)));
    }

    // The dark theme setting turns the app's theme dark: the screen's background goes from light to dark.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkThemeDarkensTheScreen() {
        View screen = openSettings();
        assertTrue(backgroundLuminance(screen) > 0.5);
        ComposeNodes.click(screen, "Dark theme");
        await(() -> backgroundLuminance(screen) < 0.5);
    }

    /** The luminance of the drawn screen's bottom centre, below the last row. */
    private static double backgroundLuminance(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return Color.luminance(bitmap.getPixel(view.getWidth() / 2, view.getHeight() - 2));
    }

    // Before any start, USB passthrough's row follows the chosen backend: on QEMU it is offered and
    // flips the stored setting; on UML and AVF it says it is not available.
    @Test
    public void usbPassthroughRowFlipsItOnQemu() {
        VmHostStandIn.offerAvf(app);
        View screen = openSettings();
        ComposeNodes.click(screen, "Show advanced");
        frames();
        ComposeNodes.clickChip(screen, "QEMU");
        assertShows(screen, "Pass USB devices through to the VM");
        ComposeNodes.click(screen, "USB passthrough");
        await(() -> Boolean.TRUE.equals(setting(PreferenceKeyNames.USB_PASSTHROUGH)) && ComposeNodes.switchedOn(screen, "USB passthrough"));
        ComposeNodes.click(screen, "USB passthrough");
        await(() -> Boolean.FALSE.equals(setting(PreferenceKeyNames.USB_PASSTHROUGH)));
        ComposeNodes.clickChip(screen, "UML");
        assertShows(screen, "USB passthrough is not available with the UML backend");
        ComposeNodes.clickChip(screen, "AVF");
        assertShows(screen, "USB passthrough is not available with the avf backend");
    }

    // Sharing Downloads stores the choice and, without all-files access, opens its system page.
    @Test
    public void downloadsSharingStoresItAndAsksForFileAccess() {
        // A phone with shared storage on which the app has no all-files access yet.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        View screen = openSettings();
        ComposeNodes.click(screen, "Share Downloads folder");
        await(() -> Boolean.TRUE.equals(setting(PreferenceKeyNames.SHARE_DOWNLOADS)));
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
    }

    // The advanced part's backend chips store the chosen backend.
    @Test
    public void backendChipStoresTheBackend() {
        View screen = openSettings();
        ComposeNodes.click(screen, "Show advanced");
        frames();
        ComposeNodes.clickChip(screen, "QEMU");
        await(() -> "QEMU".equals(setting(PreferenceKeyNames.BACKEND)));
    }

    // An edited argument field is stored when the user leaves it, and its info dialog's confirm
    // puts the default back.
    @Test
    public void argumentFieldsAreStoredOnLeavingAndReset() {
        View screen = openSettings();
        ComposeNodes.click(screen, "Show advanced");
        frames();
        edit(screen, "Extra QEMU arguments (QEMU only)", "-smp 2");
        edit(screen, "Extra kernel command line", "console=ttyS0");
        await(() -> "-smp 2".equals(setting(PreferenceKeyNames.QEMU_EXTRA_ARGS)));
        focus(screen, "Extra QEMU arguments (QEMU only)");
        await(() -> "console=ttyS0".equals(setting(PreferenceKeyNames.KERNEL_CMDLINE)));

        for (String helper : List.of("Passed to QEMU when the VM starts", "Appended to the kernel command line")) {
            clickAfterText(screen, helper);
            frames();
            ComposeNodes.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Reset to default");
            frames();
        }
        await(() -> PreferenceKeyNames.DEFAULT_QEMU_EXTRA_ARGS.equals(setting(PreferenceKeyNames.QEMU_EXTRA_ARGS))
                && "loglevel=1 quiet mitigations=off".equals(setting(PreferenceKeyNames.KERNEL_CMDLINE)));
    }

    private View openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        frames();
        ComposeNodes.clickAfter(screen, "Status");
        frames();
        return screen;
    }

    /** Focuses the text field labelled label, types text into it, and leaves it for the next field. */
    private static void edit(View view, String label, String text) {
        SemanticsNode field = field(view, label);
        focus(view, label);
        Function1<AnnotatedString, Boolean> setText = action(field, SemanticsActions.INSTANCE.getSetText());
        setText.invoke(new AnnotatedString(text, List.of(), List.of()));
        frames();
    }

    private static void focus(View view, String label) {
        Function0<Boolean> requestFocus = action(field(view, label), SemanticsActions.INSTANCE.getRequestFocus());
        requestFocus.invoke();
        frames();
    }

    /** The text field (the node with a set-text action) around the label. */
    private static SemanticsNode field(View view, String label) {
        for (SemanticsNode at = ComposeNodes.find(view, label); at != null; at = at.getParent()) {
            if (at.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null) != null) {
                return at;
            }
        }
        throw new AssertionError("No field \"" + label + "\" in " + ComposeNodes.texts(view));
    }

    @SuppressWarnings("unchecked")
    private static <F extends kotlin.Function<? extends Boolean>> F action(SemanticsNode node, androidx.compose.ui.semantics.SemanticsPropertyKey<AccessibilityAction<F>> key) {
        AccessibilityAction<F> action = node.getConfig().getOrElseNullable(key, () -> null);
        assertNotNull(key.getName(), action);
        return Objects.requireNonNull(action.getAction());
    }

    /** Clicks the first clickable node after the one showing text (the info button after a field's helper). */
    private static void clickAfterText(View view, String text) {
        SemanticsNode anchor = ComposeNodes.find(view, text);
        assertNotNull(text, anchor);
        boolean seen = false;
        for (SemanticsNode node : allNodes(anchor)) {
            if (node.getId() == anchor.getId()) {
                seen = true;
            } else if (seen) {
                AccessibilityAction<Function0<Boolean>> onClick =
                        node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (onClick != null) {
                    onClick.getAction().invoke();
                    return;
                }
            }
        }
        throw new AssertionError("Nothing clickable after \"" + text + "\"");
    }

    private static List<SemanticsNode> allNodes(SemanticsNode anyNode) {
        SemanticsNode root = anyNode;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        List<SemanticsNode> out = new java.util.ArrayList<>();
        walk(root, out);
        return out;
    }

    private static void walk(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }

    /** Whether the clickable node around text (a chip) is enabled. */
    private static boolean enabled(View view, String text) {
        SemanticsNode node = ComposeNodes.find(view, text);
        assertNotNull(text + " not in " + ComposeNodes.texts(view), node);
        for (SemanticsNode at = node; at != null; at = at.getParent()) {
            if (at.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null) != null) {
                return !at.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
            }
        }
        throw new AssertionError("\"" + text + "\" is not clickable");
    }

}
