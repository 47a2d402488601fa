package com.misatro.podroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.termux.view.TerminalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import unnamed.PortSpec;
import unnamed.PreferenceKeyNames;

/**
 * The start (README): launches MainActivity as the launcher does, with the intent action given by
 * -Daction if any, taps the node showing -Dtap's text if given, types -Dtype's text and Enter into
 * the terminal if given, and leaves target/start/screen.png and the screen's text (the terminal's
 * lines after it) in target/start/screen.txt. -DupdateFeed=URL sets the update check's feed first;
 * a dialog shown within a second adds its text. -Davf=true: the device offers AVF, and AVF is the
 * chosen backend. -Dbroadcast=ACTION sends that broadcast first (android.intent.action.BOOT_COMPLETED:
 * the boot receiver; -Dautostart=true turns "Autostart on boot" on before); -Dcall=METHOD[:ARG]
 * calls the control provider once the screen shows and prints its reply (the screen is taken
 * after it). Not a test: Surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String action = System.getProperty("action", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (action.isEmpty()) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent.setAction(action);
        }
        VmHostStandIn host = VmHostStandIn.install(RuntimeEnvironment.getApplication());
        AppDriver.reviveComposeDispatcher();
        if (Boolean.getBoolean("avf")) {
            VmHostStandIn.offerAvf(RuntimeEnvironment.getApplication());
            AppDriver.put(PreferenceKeyNames.BACKEND, "AVF");
        }
        String feed = System.getProperty("updateFeed");
        if (feed != null) {
            AppDriver.put(PortSpec.UPDATE_FEED_URL, feed);
        }
        if (Boolean.getBoolean("autostart")) {
            AppDriver.put(PreferenceKeyNames.BOOT_ON_START, true);
        }
        String broadcast = System.getProperty("broadcast");
        if (broadcast != null) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(broadcast));
            // The receiver's work (the autostart setting, the VM's start) ends off the main thread.
            for (int i = 0; i < 20 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String call = System.getProperty("call");
        if (call != null) {
            String[] parts = call.split(":", 2);
            Bundle reply = activity.getContentResolver().call(Uri.parse("content://com.misatro.podroid.control"), parts[0],
                    parts.length > 1 ? parts[1] : null, null);
            System.out.println("Reply: " + reply.getString("result"));
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                AppDriver.frames();
            }
        }
        for (int i = 0; feed != null && i < 20; i++) {
            Thread.sleep(50);
            AppDriver.frames();
        }
        View root = activity.getWindow().getDecorView();
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            host.waitFor("\"" + tap + "\" on the screen", () -> ComposeNodes.find(root, tap) != null);
            ComposeNodes.click(root, tap);
            host.step();
        }
        String type = System.getProperty("type", "");
        if (!type.isEmpty()) {
            host.waitFor("the terminal's prompt", () -> terminal(root) != null && terminal(root).mEmulator != null
                    && !AppDriver.terminalText(terminal(root)).isEmpty());
            terminal(root).onCreateInputConnection(new EditorInfo()).commitText(type + "\n", 1);
            for (int step = 0; step < 20; step++) {
                host.step();
            }
        }

        File out = new File("target/start");
        out.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        ViewGroup composeView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        collectText(((RootForTest) composeView.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append(String.join("\n", ComposeNodes.texts(dialog.getWindow().getDecorView()))).append('\n');
        }
        if (terminal(root) != null && terminal(root).mEmulator != null) {
            text.append(AppDriver.terminalText(terminal(root))).append('\n');
        }
        Files.writeString(new File(out, "screen.txt").toPath(), text);
        System.out.println("Screen text:\n" + text);
    }

    private static TerminalView terminal(View root) {
        return AppDriver.findView(root, TerminalView.class);
    }

    private static void collectText(SemanticsNode node, StringBuilder out) {
        List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            for (Object line : texts) {
                out.append(line).append('\n');
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectText(child, out);
        }
    }
}
