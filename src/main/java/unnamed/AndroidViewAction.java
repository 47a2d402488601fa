/*
 * Implements one Function1 whose behaviour depends on kind. Kind 0 takes an Owner and detaches the
 * held AndroidViewHolder from it. Kind 1 installs a Function1 as the holder's
 * request-disallow-intercept callback. Any other kind dispatches a MotionEvent to the holder and
 * returns whether it was handled.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import unnamed.AndroidViewActionLibraryTypes.ViewsHost;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

/** Callbacks of an embedded Android view: detaching it, setting its update hook and forwarding motion events. */
public final class AndroidViewAction extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke. Every value other than 0 and 1 takes the motion-event branch.
     */
    public final int kind;
    public final AndroidViewHolder view;

    public AndroidViewAction(AndroidViewHolder androidView, int kind) {
        super(1);
        this.kind = kind;
        this.view = androidView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Owner renderOwner = (Owner) obj;
                // An Owner that is not a ViewsHost skips the handler bookkeeping, and only the
                // child views are cleared below.
                ViewsHost viewsHost = renderOwner instanceof ViewsHost ? (ViewsHost) renderOwner : null;
                AndroidViewHolder androidView = this.view;
                if (viewsHost != null) {
                    viewsHost.getAndroidViewsHandler$ui_release().removeViewInLayout(androidView);
                    HashMap<LayoutNode, AndroidViewHolder> layoutNodeToHolder = viewsHost.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder();
                    // The holder-to-node entry is removed first, and the node it returns is then
                    // the key removed from the reverse map, which keeps both maps in step. An
                    // unmapped holder yields null here, so the second removal uses a null key.
                    Object layoutNode = viewsHost.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().remove(androidView);
                    TypeIntrinsics.asMutableMap(layoutNodeToHolder).remove(layoutNode);
                    // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the holder's
                    // accessibility importance once it leaves the host.
                    androidView.setImportantForAccessibility(0);
                }
                androidView.removeAllViewsInLayout();
                return Unit.INSTANCE;
            case 1:
                this.view.setOnRequestDisallowInterceptTouchEvent$ui_release((Function1) obj);
                return Unit.INSTANCE;
            default:
                MotionEvent motionEvent = (MotionEvent) obj;
                AndroidViewHolder androidView2 = this.view;
                boolean handled;
                // Masked actions 0 to 6 are DOWN, UP, MOVE, CANCEL, OUTSIDE, POINTER_DOWN and
                // POINTER_UP, and they go through touch dispatch. Hover, scroll and other later
                // actions go through generic motion dispatch.
                switch (motionEvent.getActionMasked()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        handled = androidView2.dispatchTouchEvent(motionEvent);
                        break;
                    default:
                        handled = androidView2.dispatchGenericMotionEvent(motionEvent);
                        break;
                }
                // The result is boxed because Function1.invoke returns Object.
                return Boolean.valueOf(handled);
        }
    }
}
