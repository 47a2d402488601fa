package unnamed;

import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.MotionSchemeKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * What VmSettingsUiKt's library copies reach of library internals that the served libraries (Compose
 * runtime 1.9.0, material3 1.4.0) keep private or package-private. Each type holds
 * only the members those copies touch, under the library's own names where the library has them.
 * Nothing in this build calls those copies (the real libraries run their own), so these types only
 * let the file compile.
 */
final class VmSettingsUiKtLibraryTypes {
    private VmSettingsUiKtLibraryTypes() {
    }

    // For moveRange and rememberPanelState.

    /**
     * moveRange: Compose runtime's SlotWriter, whose group and data arrays, gaps and cursors are
     * private, with the private helpers moveGroup uses.
     */
    abstract static class SlotWriter {
        /** The group records, 5 ints each. */
        int[] slots;
        /** The data slots. */
        Object[] objects;
        ArrayList<Anchor> anchors;
        HashMap<Anchor, Object> anchorMap;
        int currentGroup;
        int currentObjectIndex;
        /** The parent group of the insertion point. */
        int currentKey;
        /** The start of the group gap. */
        int groupLimit;
        /** The start of the data gap. */
        int objectLimit;
        /** The first group whose data anchor is stored relative to the end of the data. */
        int anchorCursor;
        /** The length of the data gap. */
        int scopeBase;
        /** The node count of the current parent. */
        int parentOffset;

        abstract int groupSizeAt(int group);

        abstract int dataIndex(int group);

        /** The group's physical index (past the gap). */
        abstract int indexOfGroup(int group);

        abstract void reserveGroups(int size);

        abstract void reserveData(int size, int group);

        /** Moves the group gap to index. */
        abstract void growGroups(int index);

        /** Moves the data gap to index, for the group owning it. */
        abstract void growData(int index, int group);

        /** The data index a group record's anchor points at. */
        abstract int dataOffsetOf(int[] slots, int group);

        /** The number of anchors in use. */
        abstract int anchorLimit();

        abstract void setKey(int parent);

        abstract int indexOfGroupWithAnchor(int[] slots, int group);

        abstract void startNodeMove();

        abstract void moveTo(int offset);

        abstract boolean removeGroupAnchors();

        abstract void endNodeMove();

        abstract void skipNodes();

        abstract boolean removeGroups(int start, int length);

        abstract void removeData(int start, int length, int group);

        abstract void endGroup(int parent);

        /**
         * SlotWriter.dataIndexToDataAnchor: an index past the data gap is stored as a negative
         * distance from the end of the data, so it survives moves of the gap.
         */
        static int indexFor(int index, int gapStart, int gapLength, int capacity) {
            return index > gapStart ? -((capacity - gapLength) - index + 1) : index;
        }
    }

    /** SlotTable.kt's private ArrayList<Anchor>.search: the first anchor at or after location. */
    static final class IndexSearch {
        private IndexSearch() {
        }

        static int lowerBound(ArrayList<Anchor> anchors, int location, int effectiveSize) {
            int low = 0;
            int high = anchors.size() - 1;
            while (low <= high) {
                int mid = (low + high) >>> 1;
                int midLocation = anchors.get(mid).getLocation$runtime();
                if (midLocation < 0) {
                    midLocation += effectiveSize;
                }
                if (midLocation < location) {
                    low = mid + 1;
                } else if (midLocation > location) {
                    high = mid - 1;
                } else {
                    return mid;
                }
            }
            return low;
        }
    }

    /**
     * rememberPanelState: runtime-saveable's package-private SaveableStateHolderImpl, with its Saver
     * and the parent registry it is given on every composition.
     */
    static final class SaveableStateHolderImpl {
        static Saver<SaveableStateHolderImpl, ?> Saver;
        SaveableStateRegistry parentSaveableStateRegistry;
    }

    // For textFieldCore (material3's outlined CommonDecorationBox). Nothing calls textFieldCore
    // either, but its lambdas below do what the library's own do, through the public API, as the
    // label scope and input phase stand in.

    /** material3's InputPhase (package-private), in its order. */
    enum InputPhase {
        Focused,
        UnfocusedEmpty,
        UnfocusedNotEmpty;

        /** The when-mapping of `when (phase) { Focused -> 1; else -> ... }`, by ordinal. */
        static final int[] WHEN_MAPPINGS = {1, 0, 0};
    }

    /** MotionSchemeKeyTokens.value(): the theme's motion scheme's spec for the token. */
    static final class MotionSpecs {
        static FiniteAnimationSpec motionSpec(MotionSchemeKeyTokens kind, Composer composer) {
            return MotionSchemeKt.value(kind, composer, 0);
        }
    }

    /** The decoration box's private TextFieldLabelScope: the receiver of the label content. */
    static final class FocusHolder {
    }

    /** Box(modifier, propagateMinConstraints) { content() }, as the decoration's lambdas wrap their content. */
    private static void box(Composer composer, Modifier modifier, boolean propagateMinConstraints, Function2 content) {
        BoxKt.Box(modifier, Alignment.Companion.getTopStart(), propagateMinConstraints,
                (Function3) ComposableLambdaKt.rememberComposableLambda(1783356414, true,
                        (Function3<Object, Composer, Integer, Unit>) (scope, c, ch) -> {
                            if (c.shouldExecute((ch & 17) != 16, ch & 1)) {
                                content.invoke(c, 0);
                            } else {
                                c.skipToGroupEnd();
                            }
                            return Unit.INSTANCE;
                        }, composer, 54),
                composer, 3120, 0);
    }

    /**
     * decoratedLabel: the label in the style between bodyLarge and bodySmall at the label's
     * progress (with the animated text colour when only one of the two styles has a colour), in
     * the animated label colour.
     */
    static final class FieldDecorationContent implements Function2<Composer, Integer, Unit> {
        private final TextStyle largeStyle;
        private final TextStyle smallStyle;
        private final State labelProgress;
        private final State labelColor;
        private final boolean overrideTextColor;
        private final State labelTextColor;
        private final Function3 label;
        private final FocusHolder scope;

        FieldDecorationContent(TextStyle largeStyle, TextStyle smallStyle, State labelProgress, State labelColor,
                boolean overrideTextColor, State labelTextColor, Function3 label, FocusHolder scope) {
            this.largeStyle = largeStyle;
            this.smallStyle = smallStyle;
            this.labelProgress = labelProgress;
            this.labelColor = labelColor;
            this.overrideTextColor = overrideTextColor;
            this.labelTextColor = labelTextColor;
            this.label = label;
            this.scope = scope;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                TextStyle style = TextStyleKt.lerp(largeStyle, smallStyle, (Float) labelProgress.getValue());
                if (overrideTextColor) {
                    style = ComposeCalls.textStyleWithColor(style, ComposeCalls.colorValue(labelTextColor.getValue()));
                }
                ComposeCalls.ProvideContentColorTextStyle(ComposeCalls.colorValue(labelColor.getValue()), style,
                        (Function2<Composer, Integer, Unit>) (c, ch) -> {
                            label.invoke(scope, c, 0);
                            return Unit.INSTANCE;
                        }, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    /** decoratedPlaceholder: the placeholder at its animated alpha, in the placeholder colour and bodyLarge. */
    static final class CursorContent implements Function3<Modifier, Composer, Integer, Unit> {
        private final State alpha;
        private final long color;
        private final TextStyle style;
        private final Function2 placeholder;

        CursorContent(State alpha, long color, TextStyle style, Function2 placeholder) {
            this.alpha = alpha;
            this.color = color;
            this.style = style;
            this.placeholder = placeholder;
        }

        @Override
        public Unit invoke(Modifier modifier, Composer composer, Integer changed) {
            Modifier faded = GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) layer -> {
                ((androidx.compose.ui.graphics.GraphicsLayerScope) layer).setAlpha((Float) alpha.getValue());
                return Unit.INSTANCE;
            });
            box(composer, faded, false, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                ComposeCalls.ProvideContentColorTextStyle(color, style, placeholder, c, 0);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }
    }

    /** decoratedSupporting: the supporting text in its colour and bodySmall. */
    static final class PlaceholderContent implements Function2<Composer, Integer, Unit> {
        private final long color;
        private final Function2 supporting;

        PlaceholderContent(long color, Function2 supporting) {
            this.color = color;
            this.supporting = supporting;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                ComposeCalls.ProvideContentColorTextStyle(color, style, supporting, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    /** onLabelMeasured: keeps the label's size, scaled by its progress, for the outline cutout. */
    static final class LabelMeasured implements Function1<Object, Unit> {
        private final State labelProgress;
        private final MutableState labelSize;

        LabelMeasured(TextFieldLabelPosition position, State labelProgress, MutableState labelSize) {
            this.labelProgress = labelProgress;
            this.labelSize = labelSize;
        }

        @Override
        public Unit invoke(Object size) {
            long packed = ComposeCalls.sizeValue(size);
            float progress = (Float) labelProgress.getValue();
            float width = Float.intBitsToFloat((int) (packed >> 32)) * progress;
            float height = Float.intBitsToFloat((int) packed) * progress;
            long current = ComposeCalls.sizeValue(labelSize.getValue());
            if (Float.intBitsToFloat((int) (current >> 32)) != width || Float.intBitsToFloat((int) current) != height) {
                labelSize.setValue(ComposeCalls.sizeBox(SizeKt.Size(width, height)));
            }
            return Unit.INSTANCE;
        }
    }

    /** The bound property reference labelProgress::value. */
    static final class PropertyRef extends PropertyReference0Impl {
        PropertyRef(int kind, int arity, Class owner, Object receiver, String name, String signature) {
            super(receiver, owner, name, signature, 0);
        }

        @Override
        public Object get() {
            return ((State) getBoundReceiver()).getValue();
        }
    }

    /** The label progress as a () -> Float for the layout. */
    static final class FieldProvider implements FloatProducer {
        private final PropertyReference0Impl progress;

        FieldProvider(PropertyReference0Impl progress) {
            this.progress = progress;
        }

        @Override
        public float invoke() {
            return (Float) progress.get();
        }
    }

    /** The derived showPlaceholder / showPrefixSuffix: the animated alpha is above zero. */
    static final class ResultFlow implements Function0<Boolean> {
        private final State alpha;

        ResultFlow(State alpha, int kind) {
            this.alpha = alpha;
        }

        @Override
        public Boolean invoke() {
            return (Float) alpha.getValue() > 0.0F;
        }
    }

    // For trackPointer.

    /**
     * trackPointer: the pointer-input node of a later Compose (a drag or scroll gesture node, which
     * feeds its changes moved by an offset) that keeps the gesture's VelocityTracker.
     */
    abstract static class PointerNode {
        VelocityTracker tracker;
    }
}
