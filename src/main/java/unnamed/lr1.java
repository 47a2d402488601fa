package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras of the activity's view models: a is set when the holder came from a
 * ComponentActivity, b holds the extras while the activity lives.
 */
public final class lr1 {
    public final boolean a;
    public CreationExtras b;

    public lr1(CreationExtras extras) {
        this.a = extras != null;
        this.b = extras;
    }
}
