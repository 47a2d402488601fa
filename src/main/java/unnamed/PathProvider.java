package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * The folders of ColorSchemeLoader's two lazy values, made on first use under the app's files
 * folder: kind 0 the user fonts (name.ttf), kind 1 the user color schemes (name.properties).
 */
public final class PathProvider implements Function0<File> {
    public final ColorSchemeLoader loader;
    public final int kind;

    public PathProvider(ColorSchemeLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public File invoke() {
        File dir = new File(loader.context.getFilesDir(), kind == 0 ? "fonts" : "colors");
        dir.mkdirs();
        return dir;
    }
}
