/*
 * A Function1 whose behaviour is chosen by mode and which acts on a TerminalViewModel. Modes 0 and
 * 1 check whether a named .properties or .ttf file exists. Modes 2 to 6 start setting or request
 * tasks in the view model's coroutine scope. Every other mode treats the argument as an extra-key
 * name and writes its bytes to the terminal session. Ctrl and Alt are one-shot modifiers: the key
 * names toggle them, and any key that gets as far as the write clears both.
 */
package unnamed;

import java.io.File;
import java.util.Map;

import androidx.lifecycle.ViewModelKt;

import com.termux.terminal.TerminalEmulator;
import com.termux.terminal.TerminalSession;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

public final class TerminalKeyHandler implements Function1 {
    public final TerminalViewModel session;
    /**
     * Selects the branch in invoke; 0 to 6 are the named cases and any other value takes the
     * key-handling path.
     */
    public final int mode;

    public TerminalKeyHandler(TerminalViewModel session, int mode) {
        this.mode = mode;
        this.session = session;
    }
    @Override
    public final Object invoke(Object o) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        TerminalViewModel session = this.session;

        switch (mode) {
            case 0: {
                String name = (String) o;
                name.getClass();
                ColorSchemeLoader storage = this.session.colorSchemeLoader;
                storage.getClass();
                // getClass on the name throws NullPointerException on null; the result is true
                // only if colorsDir holds a regular file named after the scheme, such as "dark"
                // giving dark.properties.
                return Boolean.valueOf(new File((File) storage.colorsDir.getValue(), name.concat(".properties")).isFile());
            }
            case 1: {
                String name = (String) o;
                name.getClass();
                ColorSchemeLoader storage = this.session.colorSchemeLoader;
                storage.getClass();
                // The same existence check as mode 0, but for name.ttf in the loader's cache
                // directory.
                return Boolean.valueOf(new File(storage.getCacheDir(), name.concat(".ttf")).isFile());
            }
            case 2: {
                // Sizes are clamped before the task starts, so 60 becomes 48 and 5 becomes 8.
                int size = RangesKt.coerceIn((int) (Integer) o, 8, 48);
                LaunchActionLibraryTypes.launch(ViewModelKt.getViewModelScope(session), null,
                        new IntSettingTask(session, size, null, 4), 3);
                return unit;
            }
            case 3: {
                boolean enabled = (Boolean) o;
                LaunchActionLibraryTypes.launch(ViewModelKt.getViewModelScope(session), null,
                        new ToggleSettingTask(session, enabled, null, 1), 3);
                return unit;
            }
            case 4: {
                boolean enabled = (Boolean) o;
                LaunchActionLibraryTypes.launch(ViewModelKt.getViewModelScope(session), null,
                        new ToggleSettingTask(this.session, enabled, null, 0), 3);
                return unit;
            }
            case 5:
            case 6: {
                String name = (String) o;
                name.getClass();
                LaunchActionLibraryTypes.launch(ViewModelKt.getViewModelScope(session), null,
                        new KeyedRequestCoroutine(session, name, null, mode == 6 ? 1 : 0), 3);
                return unit;
            }
            default: {
                String key = (String) o;
                key.getClass();
                // ========== 处理特殊控制键，直接返回 ==========
                switch (key) {
                    case "CTRL":
                        // Modifier keys only flip their flag and return early, so they write
                        // nothing and are not cleared by the reset at the end.
                        session.setCtrlActive( ! session.isCtrlActive());
                        return unit;
                    case "ALT":
                        session.setAltActive( ! session.isAltActive());
                        return unit;
                    case "PASTE":
                        // Paste goes through the session callback with the current TerminalSession
                        // and returns before the modifier reset, so a pending Ctrl or Alt stays
                        // active.
                        session.sessionCallback.onPasteTextFromClipboard(session.session);
                        return unit;
                }

                byte[] byteUnit;
                switch (key) {

                    case "-":
                        // Alt turns these keys into ESC followed by the character, for example Alt
                        // plus '-' sends bytes 27, 45; Ctrl does not change the bytes here but is
                        // still cleared afterwards.
                        if (session.isAltActive()) {
                            // 有Alt -> ESC + '-'
                            byte[] esc = {27}; // ESC = 27
                            byte[] minus = "-".getBytes(Charsets.UTF_8);             // '-' = 45
                            // 拼接两个字节数组
                            byteUnit = ArraysKt.plus(esc, minus);
                        } else {
                            byteUnit = "-".getBytes(Charsets.UTF_8);
                        }
                        break;

                    case "|":
                        if (session.isAltActive()) {
                            byte[] esc = {27};
                            byte[] pipe = "|".getBytes(Charsets.UTF_8);
                            byteUnit = ArraysKt.plus(esc, pipe);
                        } else {
                            byteUnit = "|".getBytes(Charsets.UTF_8);
                        }
                        break;
                    case "/":
                        if (session.isAltActive()) {
                            byte[] esc = {27};
                            byte[] pipe = "/".getBytes(Charsets.UTF_8);
                            byteUnit = ArraysKt.plus(esc, pipe);
                        } else {
                            byteUnit = "/".getBytes(Charsets.UTF_8);
                        }
                        break;
                    case "ESC":
                        // ESC and TAB send one fixed byte no matter which modifiers are set.
                        byteUnit = new byte[]{27}; // 27
                        break;
                    case "TAB":
                        byteUnit = new byte[]{(byte) '\t'}; // 9
                        break;

                    default:
                        Map sequences = EscapeSequences.arrowKeyChars; // sequences为map
                        Object keyCode = null;
                        switch (key) {
                            case "UP":  keyCode = TerminalKey.UP; break;   // 上箭头
                            case "DOWN": keyCode = TerminalKey.DOWN; break; // 下箭头
                            case "RIGHT":     keyCode = TerminalKey.RIGHT; break;     // 右箭头
                            case "LEFT": keyCode = TerminalKey.LEFT; break;   // 左箭头
                            case "PGUP": keyCode = TerminalKey.PAGE_UP; break; // 上翻页
                            case "PGDN": keyCode = TerminalKey.PAGE_DOWN; break; // 下翻页
                            case "HOME":keyCode = TerminalKey.HOME;   break;     // Home
                            case "END":keyCode = TerminalKey.END;   break;     // End

                            case "F1": keyCode = TerminalKey.F1; break;
                            case "F2": keyCode = TerminalKey.F2; break;
                            case "F3": keyCode = TerminalKey.F3; break;
                            case "F4": keyCode = TerminalKey.F4; break;
                            case "F5": keyCode = TerminalKey.F5; break;
                            case "F6": keyCode = TerminalKey.F6; break;
                            case "F7": keyCode = TerminalKey.F7; break;
                            case "F8": keyCode = TerminalKey.F8; break;
                            case "F9": keyCode = TerminalKey.F9; break;
                            case "F10": keyCode = TerminalKey.F10; break;
                            case "F11": keyCode = TerminalKey.F11; break;
                            case "F12": keyCode = TerminalKey.F12; break;
                        }

                        // An unknown key name returns here without writing anything and without
                        // clearing Ctrl or Alt.
                        if (keyCode == null) return unit;

                        // Builds the xterm-style modifier parameter: 1 with no modifiers, 3 with
                        // Alt, 5 with Ctrl and 7 with both.
                        int mask = 1
                                + (session.isAltActive() ? 2 : 0)
                                + (session.isCtrlActive()? 4 : 0);

                        TerminalSession emulator = session.session;
                        boolean isApplicationMode = false;
                        if (emulator != null) {
                            TerminalEmulator screen = emulator.getEmulator();
                            // With no session or no emulator, the flag stays false; otherwise it
                            // follows the emulator's DECSET internal bit 1.
                            isApplicationMode = screen != null && screen.isDecsetInternalBitSet(1);
                        }
                        // KeyCode、mask和isApplicationCursor
                        byteUnit = EscapeSequences.escapeSequenceFor((TerminalKey) keyCode, mask, isApplicationMode);
                        break;
                }

                TerminalSession emulator = session.session;
                // With no session, the bytes are dropped, but the modifiers below are still
                // cleared.
                if (emulator != null) emulator.write(byteUnit, 0, byteUnit.length);

                // Clearing both flags after every key that reaches the write makes Ctrl and Alt
                // apply to one key only.
                session.setCtrlActive(false);
                session.setAltActive(false);
                return unit;
            }
        }
    }
}
