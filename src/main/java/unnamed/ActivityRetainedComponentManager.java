package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/** Gives the activity its retained holder (ActivityRetainedViewModel), kept in the activity's view-model store. */
public final class ActivityRetainedComponentManager {
    public final ViewModelStoreOwner viewModelStoreOwner;
    public final Context context;

    public ActivityRetainedComponentManager(ViewModelStoreOwner owner, Context context) {
        this.viewModelStoreOwner = owner;
        this.context = context;
    }

    public static ViewModelProvider getViewModelProvider(ViewModelStoreOwner owner, Context context) {
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return (T) new ActivityRetainedViewModel(new SavedStateHandleHolder(extras));
            }
        });
    }
}
