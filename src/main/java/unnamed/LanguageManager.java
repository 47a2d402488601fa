package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's language: the chosen one, "auto" for the system's, is kept in the
 * "language" preferences and applied by wrapping the base context of each activity. One instance
 * per app, held by PodroidApplication, follows the choice for the settings screen. It also holds
 * the UDP forwards' datagram framing (readPacket, writePacket).
 */
public final class LanguageManager {
    public static final String PREFS = "language";
    public static final String KEY = "language";

    private final Context context;
    private final MutableStateFlow<String> language;

    /** The chosen language, as changeLanguage sets it. */
    public final StateFlow<String> currentLanguage;

    /** The phone's own language (the one "auto" follows). */
    public final String systemLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();

    public LanguageManager(Context context) {
        this.context = context.getApplicationContext();
        language = StateFlowKt.MutableStateFlow(getSavedLanguage(this.context));
        currentLanguage = FlowKt.asStateFlow(language);
    }

    /** Keeps language as the chosen one; activities started from now on wrap their context in it. */
    public final void changeLanguage(String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, language).apply();
        this.language.setValue(language);
    }

    /** The chosen language: "auto", "en" or "zh". */
    public static String getSavedLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "auto");
    }

    /** The context with its configuration's locale set to language; "auto" keeps the system's. */
    public static Context wrapContext(Context context, String language) {
        if ("auto".equals(language)) {
            Locale.setDefault(Resources.getSystem().getConfiguration().getLocales().get(0));
            return context;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * One datagram of a UDP forward's guest connection (VsockUdpForwarder): each goes framed as
     * its length (two bytes, big-endian), then its bytes, both ways. Null at the end of the stream.
     */
    public static byte[] readPacket(InputStream in) throws IOException {
        int high = in.read();
        if (high < 0) {
            return null;
        }
        int low = in.read();
        if (low < 0) {
            throw new EOFException("datagram length cut off");
        }
        byte[] packet = new byte[(high << 8) | low];
        new DataInputStream(in).readFully(packet);
        return packet;
    }

    /** Writes packet to out, framed as readPacket reads it. */
    public static void writePacket(OutputStream out, byte[] packet) throws IOException {
        byte[] frame = new byte[packet.length + 2];
        frame[0] = (byte) (packet.length >> 8);
        frame[1] = (byte) packet.length;
        System.arraycopy(packet, 0, frame, 2, packet.length);
        out.write(frame);
        out.flush();
    }
}
