/*
 * Abstract ViewModel subclass that declares no members of its own.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public abstract class ViewModelBase extends ViewModel {
}
