/*
 * Drives the floating action menu for a terminal text selection. onCreateActionMode adds copy,
 * paste and more-options items, with paste enabled only when the clipboard holds a primary clip.
 * onActionItemClicked acts only while the controller is active, and it routes each choice through
 * the session client or the view's context menu.
 */
package unnamed;

import android.content.ClipboardManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.misatro.podroid.R;
import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalView;
import com.termux.view.TextSelectionCursorController;

public final class TextSelectionCallback implements ActionMode.Callback {
    public final TextSelectionCursorController controller;

    public TextSelectionCallback(TextSelectionCursorController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        TextSelectionCursorController controller = this.controller;
        TerminalView terminalView = controller.view;
        if (controller.active) {
            int itemId = menuItem.getItemId();
            // 1 = copy, 2 = paste, 3 = more options
            if (itemId == 1) {
                String textSelection = controller.selectedText();
                TerminalSession session = terminalView.mTermSession;
                session.mClient.onCopyTextToClipboard(session, textSelection);
                terminalView.clearSelection();
            } else if (itemId == 2) {
                // Paste clears the selection before handing off to the session client, whereas
                // copy clears it only after the selected text has been taken.
                terminalView.clearSelection();
                TerminalSession session = terminalView.mTermSession;
                session.mClient.onPasteTextFromClipboard(session);
            } else if (itemId == 3) {
                controller.selectedText();
                terminalView.clearSelection();
                terminalView.showContextMenu();
            }
        }
        // Returns true even when the controller is inactive or the id is unknown, so the click is
        // always treated as handled.
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        ClipboardManager clipboard = (ClipboardManager) this.controller.view.getContext().getSystemService("clipboard");
        // 5 combines SHOW_AS_ACTION_IF_ROOM and SHOW_AS_ACTION_WITH_TEXT, so the item shows as a
        // titled button when there is room.
        menu.add(0, 1, 0, R.string.copy_text).setShowAsAction(5);
        menu.add(0, 2, 0, R.string.paste_text).setEnabled(clipboard != null && clipboard.hasPrimaryClip()).setShowAsAction(5);
        menu.add(0, 3, 0, R.string.text_selection_more);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports the menu as unchanged, so the paste item's enabled state stays
        // as it was computed when the mode was created.
        return false;
    }
}
