package unnamed;

import java.util.Set;

public final class RememberedObjects implements go1 {
    public final Set items;
    public final MutableNodeVector pending = new MutableNodeVector(new RememberedEntry[16]);

    public RememberedObjects(Set set) {
        this.items = set;
    }

    @Override
    public final void c() {
        MutableNodeVector mutableNodeVector = this.pending;
        Object[] entries = mutableNodeVector.e;
        int size = mutableNodeVector.g;
        // Only the first g slots of the vector are live. Each entry is removed from items before
        // its own c runs.
        for (int index = 0; index < size; index++) {
            go1 observer = ((RememberedEntry) entries[index]).a;
            this.items.remove(observer);
            observer.c();
        }
    }

    @Override
    public final void d() {
    }

    @Override
    public final void f() {
    }
}
