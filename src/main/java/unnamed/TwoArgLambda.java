/*
 * A Function2 whose invoke switches on the kind set by its constructor. Kind 0 emits composable
 * content, wrapped in a size-constrained Box when a size is given. Kind 1 turns an AVF error code
 * and message into a log line, engine.lastError and a reported stop event. Kind 2 draws a tinted
 * icon. packedSize carries a packed size for the composable kinds and a session handle for kind 1.
 */
package unnamed;

import android.util.Log;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Two-argument lambdas: composable content and the AVF error callback
public final class TwoArgLambda implements Function2 {
    public final int kind;
    public final long packedSize;
    /**
     * Holds a Modifier for kind 0, an AvfEngine for kind 1 and the icon's Function2 slot for kind
     * 2; invoke casts it according to kind.
     */
    public final Object content;

    public TwoArgLambda(long packedSize, Modifier modifier) {
        this.kind = 0;
        this.packedSize = packedSize;
        this.content = modifier;
    }

    public TwoArgLambda(AvfEngine engine, long sessionHandle) {
        this.kind = 1;
        this.content = engine;
        this.packedSize = sessionHandle;
    }

    public TwoArgLambda(long packedSize, Function2 slot, int token) {
        this.kind = 2;
        this.packedSize = packedSize;
        this.content = slot;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Runs unless the low two changed bits equal 2. For example, changed 2 gives false
                // and the group is skipped. Bit 0 is passed as the second argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    long packedSize = this.packedSize;
                    if (packedSize != 9205357640488583168L) { // both packed halves NaN: size unspecified
                        composer.startReplaceGroup(-1244013944);
                        Object modifier = this.content;
                        Modifier seedMod = TwoArgLambdaLibraryTypes.sizeIn((Modifier) modifier,
                            TwoArgLambdaLibraryTypes.widthOf(packedSize), TwoArgLambdaLibraryTypes.heightOf(packedSize), 0.0F, 0.0F, 12);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopCenter(), false);
                        int nodeId = composer.getCompoundKeyHash();
                        CompositionLocalMap flow = composer.getCurrentCompositionLocalMap();
                        Modifier combinedModifier = ComposedModifierKt.materializeModifier(composer, seedMod);
                        ComposeUiNode.Companion.getClass();
                        Function0 size = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        // A new node is created only while inserting; on recomposition the
                        // existing node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(size);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, composition locals, key hash and modifier are
                        // applied to the node before its content is emitted and the node is
                        // closed.
                        VmSettingsUiKt.updateIfChanged(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
                        VmSettingsUiKt.updateIfChanged(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), flow);
                        VmSettingsUiKt.emitIfInserting(composer, nodeId, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        VmSettingsUiKt.updateIfChanged(composer, ComposeUiNode.Companion.getSetModifier(), combinedModifier);
                        // Inside the Box, the content gets a null modifier because the caller's
                        // modifier already went into the Box; without a size, the content receives
                        // that modifier directly.
                        TwoArgLambdaLibraryTypes.content(null, composer, 0, 1);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1243644858);
                        TwoArgLambdaLibraryTypes.content((Modifier) this.content, composer, 0, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int errorCode = (Integer) arg1;
                String message = (String) arg2;
                AvfEngine engine = (AvfEngine) this.content;
                Log.e("AvfEngine", "VM onError " + ErrorNames.nameOf(errorCode) + " msg=" + message);
                // A null message becomes no message, both in lastError and in the reported text.
                engine.lastError = "onError(" + ErrorNames.nameOf(errorCode) + ") msg=" + (message != null ? message : "no message");
                String detail = message != null ? message : "no message";
                StringBuilder sb = new StringBuilder("AVF onError(");
                sb.append(ErrorNames.nameOf(errorCode));
                sb.append("): ");
                sb.append(detail);
                // Passes the handle given at construction, together with a stop event carrying the
                // same error text.
                engine.reportError(this.packedSize, new StopRequestEventAlt(sb.toString()));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Passes updateChangedFlags(1) as the changed flags instead of the value from
                // arg2.
                VmSettingsUiKt.tintedIcon(this.packedSize, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
