package unnamed;

import kotlin.jvm.functions.Function1;

/** The text an item is joined by, by kind; 11: a container backup's file name (the control provider's backups). */
public final class NameFormatter implements Function1<Object, CharSequence> {
    public final int kind;

    public NameFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object item) {
        return ((ContainerBackupFile) item).name;
    }
}
