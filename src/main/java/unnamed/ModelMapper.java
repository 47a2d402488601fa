/*
 * Packs many small, unrelated single-argument functions into one Function1 class, and the selector
 * fixed at construction picks which one invoke runs. The branches cover creating scroll and
 * scroller state, semantics writes, converting between Offset and animation vectors, random
 * values, text-field delete commands built from the cursor position, graphics-layer and
 * seekable-transition updates, and simple identities or Unit results. Each branch casts arg to the
 * type it expects, so a mapper must receive arguments that match its selector or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.StringHelpers_androidKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.emoji2.text.EmojiCompat;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.random.Random;
import kotlin.reflect.KProperty;

import unnamed.ModelMapperLibraryTypes.FallbackThreadLocalRandom;
import unnamed.ModelMapperLibraryTypes.Flags;
import unnamed.ModelMapperLibraryTypes.Label;
import unnamed.ModelMapperLibraryTypes.MapperDefaults;
import unnamed.ModelMapperLibraryTypes.ReusableGraphicsLayerScope;
import unnamed.ModelMapperLibraryTypes.SeekableTransitionState;
import unnamed.ModelMapperLibraryTypes.SeekingAnimationState;
import unnamed.ModelMapperLibraryTypes.SelectionMagnifierKt;
import unnamed.ModelMapperLibraryTypes.SemanticsPropertiesKt;
import unnamed.ModelMapperLibraryTypes.TextFieldPreparedSelection;
import unnamed.ModelMapperLibraryTypes.TransitionKt;
import unnamed.ModelMapperLibraryTypes.ValueFactory;

public final class ModelMapper implements Function1 {
    /**
     * Chooses the branch of invoke; values outside 0 to 28 fall through to the Integer-to-vector
     * default.
     */
    public final int selector;

    public ModelMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.selector) {
            case 0:
                return new ScrollState(((Integer)arg).intValue());
            case 1: {
                Flags flags = (Flags)arg;
                // A null flags object gives true; only a non-null one with mode 2 gives false.
                return Boolean.valueOf(!(flags != null && flags.mode == 2));
            }
            case 2: {
                SemanticsPropertyReceiver writer = (SemanticsPropertyReceiver)arg;
                KProperty[] key = SemanticsPropertiesKt.$$delegatedProperties;
                writer.set(SemanticsPropertiesKt.Marker, Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                long l = ((Offset)arg).getPackedValue();
                AnimationVector2D vector;
                // The mask clears both sign bits before comparing with a fixed packed pattern. A
                // match returns SelectionMagnifierKt.UnspecifiedAnimationVector2D; otherwise x
                // comes from the high 32 bits and y from the low 32 bits.
                if ((l & 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    vector = new AnimationVector2D(Float.intBitsToFloat(((int)(l >> 32))), Float.intBitsToFloat(((int)(l & 0xffffffffL))));
                } else {
                    vector = SelectionMagnifierKt.UnspecifiedAnimationVector2D;
                }
                return vector;
            }
            case 4: {
                AnimationVector2D pair = (AnimationVector2D)arg;
                // Reverses selector 3: v1's bits go into the high half and v2's into the low half,
                // e.g. 1.0f and 2.0f pack to 0x3F80000040000000.
                return ValueConverterLibraryTypes.box(Offset.class, ((long)Float.floatToRawIntBits(pair.getV1())) << 32 | ((long)Float.floatToRawIntBits(pair.getV2())) & 0xffffffffL);
            }
            case 5: {
                Random.Default value = Random.Default;
                // nextInt returns 0 to 2147418111, so adding 65536 yields a value from 65536 up to
                // Integer.MAX_VALUE without overflow.
                return Integer.valueOf((FallbackThreadLocalRandom.implStorage.get().nextInt(2147418112)) + 65536);
            }
            case 6:
                return Boolean.valueOf(arg == null);
            case 7:
                return ValueFactory.create();
            case 8:
                return Unit.INSTANCE;
            case 9: {
                Label label = (Label)arg;
                return label.name + ":" + label.value;
            }
            case 10: {
                // Locale.ROOT keeps the result the same whatever the device locale is.
                String upper = ((String)arg).toUpperCase(Locale.ROOT);
                return upper;
            }
            case 11: {
                ModelMapper defaultMapper = MapperDefaults.DEFAULT_MAPPER;
                return Unit.INSTANCE;
            }
            case 12: {
                SemanticsPropertyReceiver writer2 = (SemanticsPropertyReceiver)arg;
                KProperty[] key2 = SemanticsPropertiesKt.$$delegatedProperties;
                KProperty property = SemanticsPropertiesKt.$$delegatedProperties[5];
                writer2.set(SemanticsPropertiesKt.IsContainer, Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15: {
                // Builds a sample TextView showing "Aa" at 18 scaled pixels without extra font
                // padding.
                TextView view = new TextView((Context)arg);
                view.setText("Aa");
                view.setTextSize(18.0F);
                view.setGravity(17);
                view.setIncludeFontPadding(false);
                return view;
            }
            case 16:
                return arg;
            case 17:
                return Unit.INSTANCE;
            case 18: {
                ReusableGraphicsLayerScope layer = (ReusableGraphicsLayerScope)arg;
                // The field and its mutation bit change only when the strategy actually differs,
                // so an unchanged layer records no mutation.
                if (layer.compositingStrategy != 1) {
                    layer.mutatedFields |= 0x8000;
                    layer.compositingStrategy = 1;
                }
                return Unit.INSTANCE;
            }
            case 19: {
                TextFieldPreparedSelection text1 = (TextFieldPreparedSelection)arg;
                String content = text1.text;
                // The low 32 bits of the packed selection are taken as the cursor position.
                int cursor = (int)(text1.selection & 0xffffffffL);
                int previousOffset;
                if (cursor > 0) {
                    EmojiCompat finder = ModelMapperLibraryTypes.getEmojiCompatIfLoaded();
                    if (finder == null) {
                        // Without EmojiCompat the step back is one code point, so a surrogate pair
                        // goes as a whole: in "a" followed by one supplementary character with the
                        // cursor at 3, the previous offset is 1 and two chars are deleted.
                        previousOffset = Character.offsetByCodePoints(content, cursor, -1);
                    } else {
                        previousOffset = finder.getEmojiStart(content, cursor - 1);
                        // A negative result means no emoji covers the character before the cursor,
                        // so it falls back to a single code point.
                        if (previousOffset < 0) {
                            previousOffset = Character.offsetByCodePoints(content, cursor, -1);
                        }
                    }
                } else {
                    previousOffset = -1;
                }
                // At cursor 0 nothing precedes it, so null is returned instead of a command;
                // otherwise it deletes cursor minus previousOffset characters before the cursor.
                return previousOffset == -1 ? (DeleteSurroundingTextCommand)null : new DeleteSurroundingTextCommand((((int)(text1.selection & 0xffffffffL))) - previousOffset, 0);
            }
            case 20: {
                TextFieldPreparedSelection text2 = (TextFieldPreparedSelection)arg;
                int nextOffset = StringHelpers_androidKt.findFollowingBreak(text2.text, (int)(text2.selection & 0xffffffffL));
                // Forward counterpart: deletes from the cursor to the following break, or returns
                // null when findFollowingBreak reports -1.
                return nextOffset == -1 ? (DeleteSurroundingTextCommand)null : new DeleteSurroundingTextCommand(0, nextOffset - ((((int)(text2.selection & 0xffffffffL)))));
            }
            case 21: {
                TextFieldPreparedSelection text3 = (TextFieldPreparedSelection)arg;
                Number stop3 = text3.getPreviousWordOffset();
                // Selectors 21 to 24 share one pattern: a null target offset gives no command, a
                // target before the cursor deletes backward and a target after it deletes forward.
                return stop3 == null ? (DeleteSurroundingTextCommand)null : new DeleteSurroundingTextCommand((((int)(text3.selection & 0xffffffffL))) - stop3.intValue(), 0);
            }
            case 22: {
                TextFieldPreparedSelection text4 = (TextFieldPreparedSelection)arg;
                Number stop4 = text4.getNextWordOffset();
                return stop4 == null ? (DeleteSurroundingTextCommand)null : new DeleteSurroundingTextCommand(0, stop4.intValue() - ((((int)(text4.selection & 0xffffffffL)))));
            }
            case 23: {
                TextFieldPreparedSelection text5 = (TextFieldPreparedSelection)arg;
                Number stop5 = text5.getLineStartByOffset();
                return stop5 == null ? (DeleteSurroundingTextCommand)null : new DeleteSurroundingTextCommand((((int)(text5.selection & 0xffffffffL))) - stop5.intValue(), 0);
            }
            case 24: {
                TextFieldPreparedSelection text6 = (TextFieldPreparedSelection)arg;
                Number stop6 = text6.getLineEndByOffset();
                return stop6 == null ? (DeleteSurroundingTextCommand)null : new DeleteSurroundingTextCommand(0, stop6.intValue() - ((((int)(text6.selection & 0xffffffffL)))));
            }
            case 25: {
                List list = (List)arg;
                // Expects element 0 to be the Float offset and element 1 a Boolean where true
                // selects vertical orientation.
                Orientation orientation = ((Boolean)list.get(1)).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                return new TextFieldScrollerPosition(orientation, ((Float)(list.get(0))).floatValue());
            }
            case 26: {
                SeekableTransitionState controller = (SeekableTransitionState)arg;
                // Recomputing the duration inside observeReads records its reads, so later changes
                // to them trigger the duration-changed callback for this controller.
                long previousDuration = controller.totalDurationNanos;
                ((SnapshotStateObserver)TransitionKt.SeekableStateObserver$delegate.getValue()).observeReads(controller, TransitionKt.SeekableTransitionStateTotalDurationChanged, controller.recalculateTotalDurationNanos);
                long newDuration = controller.totalDurationNanos;
                if (previousDuration != newDuration) {
                    SeekingAnimationState segment = controller.currentAnimation;
                    if (segment != null) {
                        // A segment already past the new total cannot continue, so all animations
                        // end; otherwise the segment takes on the new duration.
                        if (segment.progressNanos > newDuration) {
                            controller.endAllAnimations();
                        } else {
                            segment.durationNanos = newDuration;
                            if (segment.initialVelocity == null) {
                                // Without an initial velocity the spec duration is the remaining
                                // fraction times the total, e.g. start 0.25 with 1,000,000 ns
                                // gives 750,000 ns.
                                segment.animationSpecDuration = MathKt.roundToLong((1.0 - segment.start.getValue()) * controller.totalDurationNanos);
                            }
                        }
                    } else if (newDuration != 0L) {
                        // With no animation running, a non-zero new duration triggers
                        // seekToFraction; a zero duration leaves the state as it is.
                        controller.seekToFraction();
                    }
                }
                return Unit.INSTANCE;
            }
            case 27:
                ((Function0)arg).invoke();
                return Unit.INSTANCE;
            case 28:
                return new AnimationVector1D(((Float)arg).floatValue());
            default:
                // Any unlisted selector lands here, not just 29, and requires an Integer argument.
                return new AnimationVector1D((float)((Integer)arg).intValue());
        }
    }
}
