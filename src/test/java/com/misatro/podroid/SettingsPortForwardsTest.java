package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.datastore.preferences.core.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.BooleanMarker;
import unnamed.PortForwarder;
import unnamed.PreferenceKeyNames;
import unnamed.VmServiceCommands;

/** The settings screen's port-forward section through MainActivity: add, refuse, remove and list forwards. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPortForwardsTest {
    private Application app;
    private static View screen;

    @Before
    public void setUp() {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
        screen = null;
    }

    // Add: host port, guest port and TCP are stored as one rule, the dialog closes, the count shows it.
    @Test
    public void addStoresTheForwardAndClosesTheDialog() {
        openSettings();
        Dialog dialog = openAddDialog(screen, 0);
        type(dialog, "Host port", "8080");
        type(dialog, "Guest port", "80");
        ComposeNodes.click(dialog.getWindow().getDecorView(), "Add");
        await(() -> Set.of("tcp:8080:80").equals(rules()));
        assertFalse(dialog.isShowing());
        await(() -> ComposeNodes.find(screen, "Port forwards (1)") != null);
    }

    // "Both" stores a TCP and a UDP rule on the same port.
    @Test
    public void bothAddsTcpAndUdp() {
        openSettings();
        Dialog dialog = openAddDialog(screen, 0);
        type(dialog, "Host port", "5353");
        type(dialog, "Guest port", "53");
        ComposeNodes.click(dialog.getWindow().getDecorView(), "BOTH");
        frames();
        ComposeNodes.click(dialog.getWindow().getDecorView(), "Add");
        await(() -> Set.of("tcp:5353:53", "udp:5353:53").equals(rules()));
        assertFalse(dialog.isShowing());
    }

    // Refused adds keep the dialog open with their reason: ports that are not 1-65535, a reserved
    // port, a port already forwarded over the protocol; nothing is stored.
    @Test
    public void refusedAddsKeepTheDialogWithTheirReason() {
        openSettings();
        Dialog dialog = openAddDialog(screen, 0);
        View fields = dialog.getWindow().getDecorView();
        type(dialog, "Host port", "70000");
        type(dialog, "Guest port", "80");
        ComposeNodes.click(fields, "Add");
        frames();
        assertNotNull(ComposeNodes.find(fields, "Enter valid ports (1-65535)"));

        type(dialog, "Host port", String.valueOf(PortForwarder.RESERVED_PORTS.iterator().next()));
        ComposeNodes.click(fields, "Add");
        frames();
        assertNotNull(ComposeNodes.find(fields, "Port 5900 is reserved"));
        assertTrue(dialog.isShowing());
        assertNull(rules());

        type(dialog, "Host port", "2222");
        ComposeNodes.click(fields, "Add");
        await(() -> Set.of("tcp:2222:80").equals(rules()));
        dialog = openAddDialog(screen, 1);
        type(dialog, "Host port", "2222");
        type(dialog, "Guest port", "22");
        ComposeNodes.click(dialog.getWindow().getDecorView(), "Add");
        frames();
        assertNotNull(ComposeNodes.find(dialog.getWindow().getDecorView(), "Port 2222 (TCP) is already forwarded"));
        assertTrue(dialog.isShowing());
        assertEquals(Set.of("tcp:2222:80"), rules());
    }

    // A forward's chip removes it.
    @Test
    public void chipRemovesItsForward() throws InterruptedException {
        store(Set.of("tcp:8080:80", "udp:5353:53"));
        openSettings();
        ComposeNodes.click(screen, "8080 \u2192 80 (tcp) \u2715");
        await(() -> Set.of("udp:5353:53").equals(rules()));
        await(() -> ComposeNodes.find(screen, "8080 \u2192 80 (tcp) \u2715") == null);
        assertNotNull(ComposeNodes.find(screen, "Port forwards (1)"));
    }

    // The list button shows every forward, one a line, until Close.
    @Test
    public void listDialogShowsTheForwards() throws InterruptedException {
        store(Set.of("tcp:8080:80", "udp:5353:53"));
        openSettings();
        clickNthAfter(screen, "Port forwards (2)", 0);
        frames();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View list = dialog.getWindow().getDecorView();
        assertNotNull(ComposeNodes.find(list, "Port forwards"));
        List<String> lines = List.of(ComposeNodes.texts(list).stream().filter(t -> t.contains("\u2192")).findFirst()
                .orElseThrow().split("\n"));
        assertEquals(Set.of("8080 \u2192 80 (tcp)", "5353 \u2192 53 (udp)"), Set.copyOf(lines));
        ComposeNodes.click(list, "Close");
        frames();
        assertFalse(dialog.isShowing());
    }

    // With the VM running, a forward added in settings is set up live: the VM host listens on it.
    // The UML engine takes live only the forwards its selectForwards picks (the app's own, and any
    // to the guest's SSH port 22), so the forward goes to port 22.
    @Test
    public void addWhileRunningReachesTheEngine() throws IOException {
        VmHostStandIn host = VmHostStandIn.install(app);
        try {
            VmServiceCommands.start(app);
            host.waitFor("running", () -> host.state() instanceof BooleanMarker);
            int port = freePort();
            openSettings();
            Dialog dialog = openAddDialog(screen, 0);
            type(dialog, "Host port", String.valueOf(port));
            type(dialog, "Guest port", "22");
            ComposeNodes.click(dialog.getWindow().getDecorView(), "Add");
            host.waitFor("the forward to listen", () -> accepts(port));
        } finally {
            host.shutdown();
        }
    }

    private View openSettings() {
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        frames();
        ComposeNodes.clickAfter(home, "Status");
        frames();
        return screen = home;
    }

    /** Taps the port-forward row's add button (after its list button) and returns the add dialog. */
    private static Dialog openAddDialog(View screen, int forwards) {
        await(() -> ComposeNodes.find(screen, "Port forwards (" + forwards + ")") != null);
        clickNthAfter(screen, "Port forwards (" + forwards + ")", 1);
        frames();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(ComposeNodes.find(dialog.getWindow().getDecorView(), "Add port forward"));
        return dialog;
    }

    /** Runs the click of the n-th clickable node after the node with text text (icon buttons have no label). */
    private static void clickNthAfter(View view, String text, int n) {
        SemanticsNode anchor = ComposeNodes.find(view, text);
        assertNotNull("No \"" + text + "\" in " + ComposeNodes.texts(view), anchor);
        boolean seen = false;
        for (SemanticsNode node : ComposeNodes.nodes(view)) {
            seen |= node.getId() == anchor.getId();
            AccessibilityAction<?> onClick = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (seen && onClick != null && n-- == 0) {
                ((Function0<?>) onClick.getAction()).invoke();
                return;
            }
        }
        throw new AssertionError("No clickable " + n + " after \"" + text + "\"");
    }

    /** Types text into the dialog's field labelled label. */
    @SuppressWarnings("unchecked")
    private static void type(Dialog dialog, String label, String text) {
        View view = dialog.getWindow().getDecorView();
        for (SemanticsNode at = ComposeNodes.find(view, label); at != null; at = at.getParent()) {
            AccessibilityAction<?> setText = at.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (setText != null) {
                ((Function1<AnnotatedString, Boolean>) setText.getAction()).invoke(new AnnotatedString(text, List.of(), List.of()));
                frames();
                return;
            }
        }
        throw new AssertionError("No field \"" + label + "\" in " + ComposeNodes.texts(view));
    }

    /** The stored rules ("protocol:local:remote"), or null when none were ever stored. */
    private Set<String> rules() {
        try {
            Preferences prefs = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> FlowKt.first(PreferenceKeyNames.from(app).getData(), cont));
            return prefs.get(PortForwarder.Companion.getPORT_FORWARDS());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void store(Set<String> rules) throws InterruptedException {
        PreferenceKeyNames store = PodroidApplication.from(app).getPreferenceKeyNames();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> store.putValue(PortForwarder.Companion.getPORT_FORWARDS(), rules, cont));
    }

}
