package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * A comparator, the kind picking the order (R8 merged several into one class). Only the kind the
 * files in the build use is here: 9, files by name (NinePFileServer's directory listing).
 */
public final class SelectableComparator implements Comparator<Object> {
    public final int kind;

    public SelectableComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((File) a).getName().compareTo(((File) b).getName());
    }
}
