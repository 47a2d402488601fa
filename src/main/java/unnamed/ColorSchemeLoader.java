package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.Properties;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

/**
 * Loads color scheme properties from custom scheme files or from the
 * bundled assets under colors/.
 */
public final class ColorSchemeLoader {
    public final Context context;
    public final Lazy cacheDir;
    public final Lazy colorsDir;

    public ColorSchemeLoader(Context context) {
        this.context = context;
        PathProvider provider = new PathProvider(this, 0);
        this.cacheDir = LazyKt.lazy(provider);
        PathProvider colorsProvider = new PathProvider(this, 1);
        this.colorsDir = LazyKt.lazy(colorsProvider);
    }

    /**
     * Loads a scheme from a custom file, falling back to the bundled assets.
     *
     * @param schemeName scheme name to load
     * @return loaded properties or null
     */
    public final Properties loadProperties(String schemeName) {
        // A custom file in colorsDir wins over the bundled asset. Any exception, including a
        // missing asset, returns null instead of propagating.
        Properties properties = new Properties();
        File file = new File((File) colorsDir.getValue(), schemeName.concat(".properties"));
        try {
            if (file.isFile()) {
                FileInputStream stream = new FileInputStream(file);
                try {
                    properties.load(stream);
                } catch (Throwable throwable) {
                    // The stream is closed with the failure passed along, and the failure is
                    // rethrown so the outer catch returns null.
                    CloseableKt.closeFinally(stream, throwable);
                    throw throwable;
                }
                // Closed only on success; the failure path closed it above.
                stream.close();
                return properties;
            }
            InputStream assetStream = this.context.getAssets().open("colors/" + schemeName + ".properties");
            try {
                properties.load(assetStream);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(assetStream, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(assetStream, null);
            return properties;
        } catch (Exception exception) {
            return null;
        }
    }


    /**
     * Normalizes (NFKC) and trims, turns every character outside A-Z, a-z, 0-9, '_' and '-' into '-',
     * strips leading and trailing '-', and truncates with limit 48. For example "My Theme!"
     * becomes "My-Theme-" and then "My-Theme". It returns null if nothing remains, as with "!!!".
     */
    public static String sanitizeName(String schemeName) {
        String string2 = StringsKt.trim((CharSequence) Normalizer.normalize(schemeName, Normalizer.Form.NFKC)).toString();

        Pattern pattern = Pattern.compile("[^A-Za-z0-9_-]");
        String replace = pattern.matcher(string2).replaceAll("-");

        // Trim leading and trailing '-' characters
        char[] trimChars = {'-'};
        int startIndex = 0;
        int index = replace.length() - 1;
        boolean startFound = false;
        // Two phases. First startIndex moves past leading '-'. Once a non-'-' is found, index
        // moves back past trailing '-'. An all-'-' string ends with startIndex past index, giving
        // an empty result.
        while (startIndex <= index) {
            char ch = replace.charAt(!startFound ? startIndex : index);
            int matchIndex = 0;
            while (true) {
                if (matchIndex >= trimChars.length) {
                    matchIndex = -1;
                    break;
                }
                if (ch == trimChars[matchIndex]) {
                    break;
                }
                matchIndex++;
            }
            boolean step = matchIndex >= 0;

            if (!startFound) {
                if (!step) {
                    startFound = true;
                    continue;
                }
                startIndex++;
                continue;
            }
            if (!step) break;
            index--;
        }
        String string8 = StringsKt.take(replace.subSequence(startIndex, index + 1).toString(), 48);
        if (string8.length() > 0) return string8;

        return null;
    }

    public final File getCacheDir() {
        return (File) cacheDir.getValue();
    }
}
