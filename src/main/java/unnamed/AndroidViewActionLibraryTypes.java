package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidViewsHandler;

/**
 * What AndroidViewAction and FocusUtils (copies of Compose UI's view interop) reach of Compose UI's
 * AndroidComposeView, whose served class file javac cannot read (a Kotlin generic signature in it
 * names an undeclared type variable): a minimal type with the members they call, under the
 * library's names. Nothing in this build creates one, so these copies' AndroidComposeView branches
 * only compile.
 */
final class AndroidViewActionLibraryTypes {
    private AndroidViewActionLibraryTypes() {
    }

    /** AndroidComposeView: the compose view that hosts embedded Android views. */
    abstract static class ViewsHost extends ViewGroup {
        ViewsHost(Context context) {
            super(context);
        }

        abstract AndroidViewsHandler getAndroidViewsHandler$ui_release();
    }
}
