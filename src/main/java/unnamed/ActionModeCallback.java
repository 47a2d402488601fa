/*
 * Adapts a TextActionModeCallback to the platform floating action mode: each callback forwards to
 * the owner, which fills and prepares the menu, supplies the content rectangle and handles
 * teardown. Item clicks are not handled here.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback;

/**
 * Floating text toolbar callback that delegates menu contents, bounds and teardown to TextActionModeCallback.
 */
public final class ActionModeCallback extends ActionMode.Callback2 implements ActionMode.Callback {
    public final TextActionModeCallback owner;

    public ActionModeCallback(TextActionModeCallback owner) {
        this.owner = owner;
    }

    /**
     * Reports every click as unhandled by returning false; the only work done is the implicit null
     * check on owner.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        this.owner.getClass();
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.owner.updateMenuItems$ui_release(menu);
        // The action mode is created only when updateMenuItems added at least one item; an empty menu
        // cancels it.
        return menu.size() > 0;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.owner.onDestroyActionMode();
    }

    @Override
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        // The owner's Compose Rect holds float edges, and each is rounded to the nearest pixel for
        // the platform Rect, e.g. a left of 10.5 becomes 11 and a bottom of 99.4 becomes 99.
        androidx.compose.ui.geometry.Rect bounds = (androidx.compose.ui.geometry.Rect) this.owner.getRect();
        rect.set(Math.round(bounds.getLeft()), Math.round(bounds.getTop()), Math.round(bounds.getRight()), Math.round(bounds.getBottom()));
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.owner.onPrepareActionMode(actionMode, menu);
    }
}
