package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** The activity's view-model factory: the container's view models from ViewModelBuilder, the rest from the default factory. */
public final class mi0 implements ViewModelProvider.Factory {
    public final ViewModelKeys a;
    public final ViewModelProvider.Factory b;
    public final ViewModelBuilder c;

    public mi0(ViewModelKeys keys, ViewModelProvider.Factory delegate, ViewModelBuilder builder) {
        this.a = keys;
        this.b = delegate;
        this.c = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (a.classes.contains(modelClass)) {
            return (T) c.create(modelClass);
        }
        return b.create(modelClass, extras);
    }
}
