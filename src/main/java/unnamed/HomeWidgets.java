package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.core.content.ContextCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Home's own small composables and helpers, in lowered form (the composer and the changed and
 * default ints last): the buttons (filled, outlined, tonal, text, destructive text), the section header, the
 * status badge, the backend label, plus the permission check, the phone's address and the uptime
 * text. Each composable is a restart group that skips when its arguments are unchanged.
 */
public final class HomeWidgets {
    private HomeWidgets() {
    }

    /** The status badge dot colours (packed sRGB Color values): running green, starting amber, idle grey. */
    public static final long DOT_RUNNING = 0xFF4CAF50L << 32;
    public static final long DOT_STARTING = 0xFFFFB300L << 32;
    public static final long DOT_IDLE = 0xFF9E9E9EL << 32;

    static final int FILLED = 0;
    private static final int OUTLINED = 1;
    private static final int TONAL = 2;
    static final int TEXT = 3;
    static final int DESTRUCTIVE = 4;

    /** The filled button (start, open terminal, try again, one core). enabled (bit 3 of defaults) defaults to true. */
    public static void PrimaryButton(String text, Function0<Unit> onClick, Modifier modifier, boolean enabled, Composer composer, int changed, int defaults) {
        button(FILLED, 1412385017, text, onClick, modifier, enabled, composer, changed, defaults);
    }

    /** The outlined button (restart, backup, status, switch to QEMU, retry). */
    public static void SecondaryButton(String text, Function0<Unit> onClick, Modifier modifier, boolean enabled, Composer composer, int changed, int defaults) {
        button(OUTLINED, -1036614418, text, onClick, modifier, enabled, composer, changed, defaults);
    }

    /** The tonal button that stops the VM. */
    public static void StopButton(String text, Function0<Unit> onClick, Modifier modifier, boolean enabled, Composer composer, int changed, int defaults) {
        button(TONAL, 640532207, text, onClick, modifier, enabled, composer, changed, defaults);
    }

    static void button(int style, int key, String text, Function0<Unit> onClick, Modifier modifier, boolean enabled,
            Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(key);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(text) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xC00;
        } else if ((changed & 0xC00) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 0x492, dirty & 1)) {
            if ((defaults & 4) != 0 || modifier == null) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 8) != 0) {
                enabled = true;
            }
            // onClick, modifier and enabled move from slots 1-3 here to Button's slots 0-2; the
            // label content is static.
            int buttonChanged = 0x30000000 | ((dirty >> 3) & 0x3FE);
            // The destructive text button's label takes the settings palette's error colour.
            HomeParts label = style == DESTRUCTIVE
                    ? new HomeParts(7, text, composer.consume(PaletteLocals.LOCAL).errorColor) : new HomeParts(7, text);
            Object content = ComposableLambdaKt.rememberComposableLambda(-1503413452, true, label, composer, 54);
            switch (style) {
                case FILLED:
                    ButtonKt.Button(onClick, modifier, enabled, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, buttonChanged, 0x1F8);
                    break;
                case OUTLINED:
                    ButtonKt.OutlinedButton(onClick, modifier, enabled, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, buttonChanged, 0x1F8);
                    break;
                case TEXT:
                case DESTRUCTIVE:
                    ButtonKt.TextButton(onClick, modifier, enabled, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, buttonChanged, 0x1F8);
                    break;
                default:
                    ButtonKt.FilledTonalButton(onClick, modifier, enabled, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, buttonChanged, 0x1F8);
                    break;
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier usedModifier = modifier;
            boolean usedEnabled = enabled;
            scope.updateScope((c, ignored) -> {
                button(style, key, text, onClick, usedModifier, usedEnabled, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /** A section title in titleSmall; a null modifier is the empty Modifier. */
    public static void SectionHeader(String title, Modifier modifier, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1846130373);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(title) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 0x12, dirty & 1)) {
            Modifier used = ComposeCalls.padding(modifier == null ? Modifier.Companion : modifier, 0.0f, 4.0f);
            Typography typography = ComposeCalls.getTypography(composer, 0);
            // Only text, modifier and style are given: mask 0xFFFC.
            ComposeCalls.Text(title, used, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    typography.getTitleSmall(), composer, dirty & 0xE, 0, 0xFFFC);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                SectionHeader(title, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** A coloured dot (color is a packed Color value) followed by label. */
    public static void StatusBadge(String label, long color, Modifier modifier, Composer composer, int changed) {
        composer = composer.startRestartGroup(-593419215);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(label) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 1)) {
            RowKt.Row(modifier == null ? Modifier.Companion : modifier, null, Alignment.Companion.getCenterVertically(),
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1830447210, true, new HomeParts(9, label, color), composer, 54),
                    composer, 3456, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                StatusBadge(label, color, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The backend line of the info section: the backend the engine holder picked ("uml", "qemu",
     * "avf"; "" until its first settings snapshot) in capitals, marked as automatic when the
     * settings leave the choice to the app; before that snapshot, the settings' choice.
     */
    public static String backendLabel(AuthMode chosen, String picked, Composer composer) {
        String pickedName = picked == null ? "" : picked.toUpperCase(java.util.Locale.ROOT);
        if (pickedName.isEmpty()) {
            return chosen == AuthMode.AUTO ? "Auto" : chosen.name();
        }
        return chosen == AuthMode.AUTO ? "Auto \u00b7 " + pickedName : pickedName;
    }

    /** startReplaceGroup(key), stringResource(id), endReplaceGroup(): one string in its own group. */
    public static String stringResourceInGroup(Composer composer, int key, int id) {
        composer.startReplaceGroup(key);
        String value = ComposeCalls.stringResource(id, composer);
        composer.endReplaceGroup();
        return value;
    }

    /** Whether the checklist entry's permission is granted. */
    public static boolean isGranted(HomePermission item, Context context) {
        return ContextCompat.checkSelfPermission(context, item.permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The phone's IPv4 address on its local network (Wi-Fi or Ethernet), or null when it has none. */
    public static String phoneIp(Context context) {
        String local = wifiOrEthernetIp(context);
        if (local != null) {
            return local;
        }
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!network.isUp() || network.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // No interfaces to read: no address.
        }
        return null;
    }

    /** The site-local IPv4 address of a Wi-Fi or Ethernet network that is not a VPN, or null. */
    private static String wifiOrEthernetIp(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            for (Network net : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(net);
                LinkProperties props = cm.getLinkProperties(net);
                if (caps == null || props == null || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || !(caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    continue;
                }
                for (LinkAddress link : props.getLinkAddresses()) {
                    InetAddress address = link.getAddress();
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Network state not readable: fall back to the interface list.
        }
        return null;
    }

    /** An uptime in seconds as "1h 2m", "3m 4s" or "5s". */
    public static String formatUptime(Context context, long seconds) {
        long hours = seconds / 3600L;
        long minutes = seconds / 60L % 60L;
        long rest = seconds % 60L;
        if (hours > 0L) {
            return hours + "h " + minutes + "m";
        }
        if (minutes > 0L) {
            return minutes + "m " + rest + "s";
        }
        return rest + "s";
    }
}
