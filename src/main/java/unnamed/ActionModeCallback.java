package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Floating text toolbar callback that delegates menu contents, bounds and teardown to TextToolbar.
 */
public final class ActionModeCallback extends ActionMode.Callback2 implements ActionMode.Callback {
    public final TextToolbar owner;

    public ActionModeCallback(TextToolbar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        this.owner.getClass();
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.owner.populateMenu(menu);
        // The action mode is created only when populateMenu added at least one item; an empty menu
        // cancels it.
        return menu.size() > 0;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.owner.session.close();
    }

    @Override
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        BoundsRect bounds = (BoundsRect) this.owner.boundsProvider.invoke();
        // The float bounds are rounded to the nearest whole pixel, e.g. a left of 10.5 becomes 11.
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.owner.populateMenu(menu);
    }
}
