package unnamed;

import android.view.MotionEvent;

import java.util.HashMap;

/** Callbacks of an embedded Android view: detaching it, setting its update hook and forwarding motion events. */
public final class AndroidViewAction extends gr0 implements ef0 {
    public final int kind;
    public final AndroidView view;

    public AndroidViewAction(AndroidView androidView, int kind) {
        super(1);
        this.kind = kind;
        this.view = androidView;
    }

    @Override
    public final Object i(Object obj) {
        // Kind 0 detaches the view, kind 1 stores its update hook, and any other kind forwards a
        // MotionEvent.
        switch (this.kind) {
            case 0:
                RenderOwner renderOwner = (RenderOwner) obj;
                ViewsHost viewsHost = renderOwner instanceof ViewsHost ? (ViewsHost) renderOwner : null;
                AndroidView androidView = this.view;
                // Removal from the host and both maps happens only for a ViewsHost owner. The
                // child views are still cleared for any owner.
                if (viewsHost != null) {
                    viewsHost.getAndroidViewsHandler$ui().removeViewInLayout(androidView);
                    HashMap<gs0, ViewHolder> layoutNodeToHolder = viewsHost.getAndroidViewsHandler$ui().getLayoutNodeToHolder();
                    // The holder-to-node entry is removed first because its returned node is the
                    // key for the reverse map. This keeps both maps in step.
                    Object layoutNode = viewsHost.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(androidView);
                    MapUtils.p(layoutNodeToHolder).remove(layoutNode);
                    // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO.
                    androidView.setImportantForAccessibility(0);
                }
                androidView.removeAllViewsInLayout();
                return cj2.a;
            case 1:
                this.view.u = (ef0) obj;
                return cj2.a;
            default:
                MotionEvent motionEvent = (MotionEvent) obj;
                AndroidView androidView2 = this.view;
                boolean handled;
                // Masked actions 0–6 are the touch actions DOWN through POINTER_UP. Hover, scroll
                // and other actions go to generic motion dispatch.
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
                return Boolean.valueOf(handled);
        }
    }
}
