package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras of the activity's view models: fromComponentActivity is set when the
 * holder came from a ComponentActivity, extras holds the extras while the activity lives.
 */
public final class SavedStateHandleHolder {
    public final boolean fromComponentActivity;
    public CreationExtras extras;

    public SavedStateHandleHolder(CreationExtras extras) {
        this.fromComponentActivity = extras != null;
        this.extras = extras;
    }
}
