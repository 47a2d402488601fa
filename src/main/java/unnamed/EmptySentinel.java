/*
 * Holds one shared ObservableProperty, EMPTY, whose start value is a fresh Object equal only to
 * itself.
 */
package unnamed;

import kotlin.properties.ObservableProperty;

public final class EmptySentinel extends ObservableProperty {
    public static final EmptySentinel EMPTY = new EmptySentinel(new Object());

    public EmptySentinel(Object obj) {
        super(obj);
    }
}
