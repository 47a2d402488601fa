package com.misatro.podroid;

import static com.misatro.podroid.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.PreferenceKeyNames;
import unnamed.UmlProbeStore;
import unnamed.LanguageManager;

/** The settings screen's actions, from home's gear: language, reset, log export, AVF diagnostic, back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {
    private Application app;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        AppDriver.reviveComposeDispatcher();
        app = RuntimeEnvironment.getApplication();
    }

    // Language: the dialog's choice is kept in the "language" preferences and the activity comes
    // back in that language; the system's language again makes it the default locale again.
    @Test
    public void languageChoiceRecreatesTheActivityInIt() {
        View screen = openSettings();
        MainActivity before = controller.get();
        ComposeNodes.click(screen, "English");
        ComposeNodes.click(dialog("Chinese"), "Chinese");
        await(() -> controller.get() != before);
        assertEquals("zh", LanguageManager.getSavedLanguage(app));
        assertEquals("zh", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Back to the system's language: the process's default locale follows the system again.
        MainActivity chinese = controller.get();
        View again = chinese.getWindow().getDecorView();
        frames();
        ComposeNodes.click(again, "Chinese");
        ComposeNodes.click(dialog("System default"), "System default");
        await(() -> controller.get() != chinese);
        assertEquals("auto", LanguageManager.getSavedLanguage(app));
        assertEquals(Resources.getSystem().getConfiguration().getLocales().get(0), Locale.getDefault());
    }

    // Reset VM: after the confirm, every stored setting reads its default again.
    @Test
    public void resetConfirmClearsTheSettings() throws InterruptedException {
        put(PreferenceKeyNames.MEMORY_MB, 2048);
        View screen = openSettings();
        assertShows(screen, "RAM  \u00b7  2 GB");
        ComposeNodes.click(screen, "Reset VM");
        ComposeNodes.click(dialog("Reset"), "Reset");
        await(() -> setting(PreferenceKeyNames.MEMORY_MB) == null);
        await(() -> ComposeNodes.texts(screen).contains("RAM  \u00b7  512 MB"));
    }

    // Export: the app's log, written to the cache folder, is offered to a share chooser through the
    // FileProvider.
    @Test
    public void exportSharesTheLogThroughTheFileProvider() {
        View screen = openSettings();
        ComposeNodes.click(screen, "Export diagnostic log");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.misatro.podroid.fileprovider/cache/podroid-diagnostic.log"),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    // AVF diagnostic: the report of what the device offers shows in a dialog: on a device that
    // offers AVF, the platform's service (its stand-in) is reachable and offers non-protected VMs.
    @Test
    public void avfDiagnosticShowsTheReport() {
        VmHostStandIn.offerAvf(app);
        View screen = openSettings();
        ComposeNodes.click(screen, "Run AVF diagnostic");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String report = String.join("\n", ComposeNodes.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(report, report.contains("Service\n  reachable via system service = true"));
        assertTrue(report, report.contains("Hypervisor capabilities\n  raw = 2 (non-protected)"));
    }

    // UML probe: on the UML backend a failed verdict shows with "Try UML again", which forgets it.
    @Test
    public void tryUmlAgainForgetsTheFailedVerdict() throws InterruptedException {
        put(PreferenceKeyNames.BACKEND, "UML");
        UmlProbeStore probes = UmlProbeStore.get(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PreferencesKt.edit(probes.getDataStore(),
                (prefs, c) -> {
                    prefs.set(PreferencesKeys.booleanKey("uml_probe_passed"), false);
                    prefs.set(PreferencesKeys.stringKey("uml_probe_reason"), "kernel panic");
                    return Unit.INSTANCE;
                }, cont));
        View screen = openSettings();
        ComposeNodes.click(screen, "Show advanced");
        frames();
        assertShows(screen, "Reason: kernel panic", "UML status: failed (kernel panic)");
        ComposeNodes.click(screen, "Try UML again");
        await(() -> ComposeNodes.texts(screen).contains("UML status: not_probed"));
        assertNull(ComposeNodes.find(screen, "Try UML again"));
    }

    // Back: the top bar's arrow returns to home, and so does the system's back.
    @Test
    public void backReturnsHome() {
        View screen = openSettings();
        assertNull(ComposeNodes.find(screen, "Start VM"));
        ComposeNodes.clickLast(screen);
        await(() -> ComposeNodes.texts(screen).contains("Start VM"));

        ComposeNodes.clickAfter(screen, "Status");
        frames();
        assertNull(ComposeNodes.find(screen, "Start VM"));
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        await(() -> ComposeNodes.texts(screen).contains("Start VM"));
        assertNull(ComposeNodes.find(screen, "Language"));
    }

    private View openSettings() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        frames();
        ComposeNodes.clickAfter(screen, "Status");
        frames();
        assertShows(screen, "Language");
        return screen;
    }

    /** The shown dialog's view, once it offers text. */
    private static View dialog(String text) {
        frames();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = dialog.getWindow().getDecorView();
        assertShows(view, text);
        return view;
    }

}
