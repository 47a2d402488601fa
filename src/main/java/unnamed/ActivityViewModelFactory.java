package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** The activity's view-model factory: the container's view models from ViewModelBuilder, the rest from the default factory. */
public final class ActivityViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelKeys viewModelKeys;
    public final ViewModelProvider.Factory delegateFactory;
    public final ViewModelBuilder viewModelBuilder;

    public ActivityViewModelFactory(ViewModelKeys keys, ViewModelProvider.Factory delegate, ViewModelBuilder builder) {
        this.viewModelKeys = keys;
        this.delegateFactory = delegate;
        this.viewModelBuilder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (viewModelKeys.classes.contains(modelClass)) {
            return (T) viewModelBuilder.create(modelClass);
        }
        return delegateFactory.create(modelClass, extras);
    }
}
