package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.ColorVectorConverterKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.ListKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.GroupSourceInformation;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.pointer.HistoricalChange;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.misatro.podroid.R;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.VmSettingsUiKtLibraryTypes.CursorContent;
import unnamed.VmSettingsUiKtLibraryTypes.FieldDecorationContent;
import unnamed.VmSettingsUiKtLibraryTypes.FieldProvider;
import unnamed.VmSettingsUiKtLibraryTypes.FocusHolder;
import unnamed.VmSettingsUiKtLibraryTypes.IndexSearch;
import unnamed.VmSettingsUiKtLibraryTypes.InputPhase;
import unnamed.VmSettingsUiKtLibraryTypes.LabelMeasured;
import unnamed.VmSettingsUiKtLibraryTypes.MotionSpecs;
import unnamed.VmSettingsUiKtLibraryTypes.PlaceholderContent;
import unnamed.VmSettingsUiKtLibraryTypes.PropertyRef;
import unnamed.VmSettingsUiKtLibraryTypes.ResultFlow;
import unnamed.VmSettingsUiKtLibraryTypes.SaveableStateHolderImpl;
import unnamed.VmSettingsUiKtLibraryTypes.SlotWriter;





public abstract class VmSettingsUiKt {
    public static Object state;
    public static final int NO_FLAGS = 0;

    /**
     * Sums the products of matching entries over first's length, so second must be at least as
     * long or the loop throws ArrayIndexOutOfBoundsException, and any extra entries of second are
     * ignored. Two empty arrays give 0. Example: dot({1, 2}, {3, 4}) = 1*3 + 2*4 = 11.
     * solvePolynomialFit uses it for projections, squared norms and the right-hand side, where
     * every vector it passes has exactly sampleCount entries.
     */
    public static final float dot(float[] first, float[] second) {
        int length = first.length;
        float sum = 0.0F;
        for (int i = 0; i < length; i++) {
            sum += first[i] * second[i];
        }
        return sum;
    }

    /**
     * Zero and every negative rate read as unlimited through the string resource; a positive rate
     * is printed as plain text, e.g. 100 gives "100 Mbps" and 1 gives "1 Mbps". The numeric branch
     * opens and closes an empty replace group under its own key, so each branch records a group
     * with a distinct key when mbps crosses zero. bandwidthSection joins this label to its title
     * after a middle dot.
     */
    public static final String bandwidthLabel(int mbps, Composer composer) {
        if (mbps <= 0) {
            return HomeWidgets.stringResourceInGroup(composer, 1629206506, R.string.bandwidth_unlimited);
        }
        composer.startReplaceGroup(1629208074);
        composer.endReplaceGroup();
        return mbps + " Mbps";
    }

    /**
     * Switches to gigabytes from 1024 MB upward using integer division, so the value is truncated
     * rather than rounded: 1024 and 1536 both give "1 GB", 3072 gives "3 GB", while 512 gives "512
     * MB". A negative count stays below 1024 and prints in MB. ramSection appends this text to the
     * RAM title, so a choice such as 1536 shows the same title as 1024.
     */
    public static final String ramLabel(int megabytes) {
        StringBuilder builder;
        String unit;
        if (megabytes >= 1024) {
            int gigabytes = megabytes / 1024;
            builder = new StringBuilder();
            builder.append(gigabytes);
            unit = " GB";
        } else {
            builder = new StringBuilder();
            builder.append(megabytes);
            unit = " MB";
        }
        return builder.append(unit).toString();
    }

    /**
     * A null position fails the instanceof test and throws, as any other value would.
     */
    public static final Alignment.Horizontal anchorOf(TextFieldLabelPosition position) {
        // Only the Attached kind carries a minimized alignment, so every other subtype of the
        // position reaches the exception below with its own toString in the message.
        if (position instanceof TextFieldLabelPosition.Attached) {
            return ((TextFieldLabelPosition.Attached) position).getMinimizedAlignment();
        }
        throw new IllegalArgumentException("Unknown position: " + position);
    }

    /**
     * Applies setter with value to the current node only while that node is being created; on
     * every later composition the call does nothing, so whatever was set here stays as it was at
     * insertion. The sections use it for the compound key hash, which belongs to the node's place
     * in the tree and so does not change for a node already inserted.
     */
    public static final void emitIfInserting(Composer composer, Integer value, Function2 setter) {
        if (composer.getInserting()) {
            composer.apply(value, setter);
        }
    }

    /**
     * Cancels the owner scope's job.
     */
    public static final void cancelOwner(CoroutineScope owner) {
        CoroutineScopeKt.cancel(owner, null);
    }

    /** True for dash, bracket, connector, quote and other punctuation code points. */
    public static boolean isPunctuation(int codePoint) {
        // Character.getType gives 20 to 24 for DASH, START, END, CONNECTOR and OTHER punctuation,
        // and 29 and 30 for INITIAL_QUOTE and FINAL_QUOTE punctuation. Examples: '(' is
        // START_PUNCTUATION (21), '_' is CONNECTOR_PUNCTUATION (23) and '!' is OTHER_PUNCTUATION
        // (24), all true, while '+' is MATH_SYMBOL (25) and gives false. Taking an int code point
        // lets supplementary characters be tested as well.
        int type = Character.getType(codePoint);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /** Maps the whole content behind the uri read-only; returns null when it can't be opened. */
    public static MappedByteBuffer mapReadOnly(Context context, Uri uri) {
        // Goes through the content resolver, so any uri the resolver can open in mode "r" works,
        // not just file paths. The descriptor and the stream are closed on return by
        // try-with-resources, yet the returned buffer stays usable because a mapping does not
        // depend on the channel that created it. An IOException from opening, sizing or mapping
        // becomes null; other exceptions, such as a SecurityException from the provider or the
        // IllegalArgumentException map throws for content above Integer.MAX_VALUE bytes, propagate
        // to the caller.
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            // openFileDescriptor may yield null when the provider has nothing to give, and that
            // case also returns null, matching the failure result.
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Moves a group with its data and anchors from one slot layout into another. */
    public static List moveRange(SlotWriter source, int group, SlotWriter target, boolean nodeRemoval, boolean advanceTarget,
            boolean removeSource) {
        // Each group takes five ints in the slot array, so group g's record starts at g * 5; this
        // method reads the flag word at offset 1, writes the parent at offset 2 and the data
        // anchor at offset 4. The range [group, end) is treated as the whole subtree to move, and
        // its objects as the contiguous range [dataStart, dataEnd), computed before either writer
        // changes.
        int groupSize = source.groupSizeAt(group);
        int end = group + groupSize;
        int dataStart = source.dataIndex(group);
        int dataEnd = source.dataIndex(end);
        int dataSize = dataEnd - dataStart;
        // Read from the source before anything moves: if either bit under 0xc000000 is set in the
        // group's flag word, target.endGroup(parent) runs at the very end. A negative group
        // short-circuits to false without indexing the slot array.
        boolean hasMark = group >= 0 && (source.slots[source.indexOfGroup(group) * 5 + 1] & 0xc000000) != 0;
        // Room in the target is reserved before any copy so that the two array copies below land
        // at currentGroup and currentObjectIndex without overrunning the target's arrays.
        target.reserveGroups(groupSize);
        target.reserveData(dataSize, target.currentGroup);
        // Grows the source's group and data limits to reach end and dataEnd before those ranges
        // are copied in one piece; when the limits already cover them nothing is changed.
        if (source.groupLimit < end) {
            source.growGroups(end);
        }
        if (source.objectLimit < dataEnd) {
            source.growData(dataEnd, end);
        }
        int[] slots = target.slots;
        int current = target.currentGroup;
        int[] sourceSlots = source.slots;
        int base = current * 5;
        // Copies the records of group through end - 1 so they start at the target's current group,
        // (end - group) * 5 ints in all; a three-group subtree moves 15 ints. The objects follow
        // as one block of dataSize entries placed at the target's current object index.
        ArraysKt.copyInto(sourceSlots, slots, base, group * 5, end * 5);
        Object[] objects = target.objects;
        int objectIndex = target.currentObjectIndex;
        System.arraycopy(source.objects, dataStart, objects, objectIndex, dataSize);
        // The subtree root takes the target's current parent key as its parent, while descendants
        // keep theirs shifted by delta in the loop below. Example: moving group 10 of size 3 to
        // target index 4 gives delta -6, so a child whose parent field read 10 now reads 4, and
        // one that read 11 now reads 5.
        int parent = target.currentKey;
        slots[base + 2] = parent;
        int delta = current - group;
        int moveEnd = current + groupSize;
        // dataDelta converts old data offsets into target object indexes: the new position
        // objectIndex minus the root's stored offset. Adding it to every record keeps the spacing
        // of the subtree's data. Example: root offset 40 and objectIndex 12 give dataDelta -28, so
        // a child whose data sat at 43 now sits at 15.
        int dataDelta = objectIndex - target.dataOffsetOf(slots, current);
        int cursor = target.anchorCursor;
        int scopeBase = target.scopeBase;
        int capacity = objects.length;
        // Rewrites each copied record in the target: every record except the root gets its parent
        // shifted by delta, then each gets a freshly encoded data anchor. The cursor steps forward
        // whenever it equals the index being rewritten, so if it started anywhere in [current,
        // moveEnd) it ends at moveEnd; if it started before current or after the moved range it
        // stays put.
        for (int index = current; index < moveEnd; index++) {
            if (index != current) {
                slots[index * 5 + 2] += delta;
            }
            int offset = target.dataOffsetOf(slots, index) + dataDelta;
            int limit;
            // Records before the anchor cursor are encoded against limit 0 and the rest against
            // objectLimit. SlotWriter.indexFor then stores each anchor relative to the side of the
            // gap it falls on.
            if (cursor < index) {
                limit = 0;
            } else {
                limit = target.objectLimit;
            }
            slots[index * 5 + 4] = SlotWriter.indexFor(offset, limit, scopeBase, capacity);
            if (index == cursor) {
                cursor++;
            }
        }
        target.anchorCursor = cursor;
        // Anchors are kept ordered by location, so two lowerBound searches give the slice [first,
        // last) of anchors inside the moved subtree. Example: anchors at locations 3, 10, 11 and
        // 15 with group 10 and end 13 give first 1 and last 3, selecting the anchors at 10 and 11.
        int first = IndexSearch.lowerBound(source.anchors, group, source.anchorLimit());
        int last = IndexSearch.lowerBound(source.anchors, end, source.anchorLimit());
        List moved;
        if (first < last) {
            ArrayList anchors = source.anchors;
            ArrayList movedAnchors = new ArrayList<>(last - first);
            moved = movedAnchors;
            // The anchor objects are reused, not copied: each location is shifted by delta, the
            // same instances are inserted into the target's list at the lowerBound of its current
            // group, and the slice is then cleared from the source. Anyone holding one of these
            // anchors therefore sees its new location in the target. The move must happen before
            // the source removal below, which would otherwise meet these anchors still in the
            // range.
            for (int index = first; index < last; index++) {
                Anchor anchor = (Anchor) anchors.get(index);
                anchor.setLocation$runtime(anchor.getLocation$runtime() + delta);
                movedAnchors.add(anchor);
            }
            int insertAt = IndexSearch.lowerBound(target.anchors, target.currentGroup, target.anchorLimit());
            target.anchors.addAll(insertAt, moved);
            anchors.subList(first, last).clear();
        } else {
            moved = CollectionsKt.emptyList();
        }
        // Source information follows its anchors only when both writers keep an anchor map; with
        // either map null nothing is transferred, and anchors without an entry in the source map
        // are passed over.
        if (!moved.isEmpty()) {
            HashMap sourceMap = source.anchorMap;
            HashMap targetMap = target.anchorMap;
            if (sourceMap != null && targetMap != null) {
                int size = moved.size();
                for (int index = 0; index < size; index++) {
                    Anchor movedAnchor = (Anchor) moved.get(index);
                    GroupSourceInformation link = (GroupSourceInformation) sourceMap.get(movedAnchor);
                    if (link != null) {
                        sourceMap.remove(movedAnchor);
                        targetMap.put(movedAnchor, link);
                    }
                }
            }
        }
        // Sets the target's parent key back to parent, the key that was current when the root was
        // attached, after the loop and anchor handling above.
        int previousKey = target.currentKey;
        target.setKey(parent);
        int anchorGroup = source.indexOfGroupWithAnchor(source.slots, group);
        boolean removedAnchors;
        // Three ways to treat the source: keep the subtree in place when removeSource is false,
        // remove it by steering the source's cursor to it inside node moves when nodeRemoval is
        // set, or cut the group records and then their data directly. The anchors of the range
        // were already moved out, so a removal that still reports removed anchors is raised as a
        // runtime error.
        if (!removeSource) {
            removedAnchors = false;
        } else if (nodeRemoval) {
            // When indexOfGroupWithAnchor found a group (anchorGroup >= 0), the cursor is first
            // moved there inside a node move and then to group. moveTo takes an offset from
            // currentGroup, so currentGroup 2 and group 10 give moveTo(8). The two endNodeMove and
            // skipNodes pairs afterwards close the two startNodeMove calls in reverse order.
            boolean hasAnchorGroup = anchorGroup >= 0;
            if (hasAnchorGroup) {
                source.startNodeMove();
                source.moveTo(anchorGroup - source.currentGroup);
                source.startNodeMove();
            }
            source.moveTo(group - source.currentGroup);
            removedAnchors = source.removeGroupAnchors();
            if (hasAnchorGroup) {
                source.endNodeMove();
                source.skipNodes();
                source.endNodeMove();
                source.skipNodes();
            }
        } else {
            // Group records go first, then the data, using dataStart and dataSize computed before
            // either writer was changed, with group - 1 passed as the group for the data removal.
            removedAnchors = source.removeGroups(group, groupSize);
            source.removeData(dataStart, dataSize, group - 1);
        }
        if (removedAnchors) {
            ComposerKt.composeImmediateRuntimeError("Unexpectedly removed anchors");
        }
        // The target's parentOffset grows by the moved root's count: 1 when flag bit 0x40000000 is
        // set, otherwise the low 26 bits (mask 0x3ffffff) of the flag word. Example: a flag word
        // of 0x40000000 adds 1, a flag word of 5 adds 5.
        int parentOffset = target.parentOffset;
        int flags = slots[base + 1];
        target.parentOffset = parentOffset + ((0x40000000 & flags) != 0 ? 1 : flags & 0x3ffffff);
        // With advanceTarget the target's cursor moves past the copied groups and objects, e.g.
        // current 4 and groupSize 3 give currentGroup 7, and the object index grows by dataSize;
        // without it the cursor stays on the moved root.
        if (advanceTarget) {
            target.currentGroup = moveEnd;
            target.currentObjectIndex = objectIndex + dataSize;
        }
        if (hasMark) {
            target.endGroup(parent);
        }
        // The returned list holds the moved anchors, the same instances now in the target's anchor
        // list, or the empty list when none were in range.
        return moved;
    }

    /** Parses #RGB, #RRGGBB or #AARRGGBB; anything else gives opaque black. */
    public static final int parseHexColor(String hex) {
        // Drops at most one leading '#' and reads the rest by length. Example "#F80": each digit
        // times 17 gives 0xFF, 0x88 and 0x00, and alpha is forced to 0xFF, so the result is
        // 0xFFFF8800. "336699" gives 0xFF336699, and "80FF0000" gives red at alpha 0x80,
        // 0x80FF0000.
        String digits = StringsKt.removePrefix(hex, "#");
        int length = digits.length();
        int second;
        int low;
        int high;
        int middle;
        if (length != 3) {
            if (length == 6) {
                String redText = digits.substring(0, 2);
                // In the six and eight digit forms each pair goes straight to Integer.parseInt, so
                // a pair that is not hex throws NumberFormatException instead of giving black;
                // only the three digit form checks each digit and returns opaque black on a bad
                // one.
                CharsKt.checkRadix(16);
                int red = Integer.parseInt(redText, 16);
                String greenText = digits.substring(2, 4);
                CharsKt.checkRadix(16);
                int green = Integer.parseInt(greenText, 16);
                String blueText = digits.substring(4, 6);
                CharsKt.checkRadix(16);
                low = Integer.parseInt(blueText, 16);
                high = red << 16 | 0xff000000;
                middle = green << 8;
            } else {
                if (length != 8) {
                    return -16777216;
                }
                String alphaText = digits.substring(0, 2);
                CharsKt.checkRadix(16);
                int alpha = Integer.parseInt(alphaText, 16);
                String redText = digits.substring(2, 4);
                CharsKt.checkRadix(16);
                int red = Integer.parseInt(redText, 16);
                String greenText = digits.substring(4, 6);
                CharsKt.checkRadix(16);
                second = Integer.parseInt(greenText, 16);
                String blueText = digits.substring(6, 8);
                CharsKt.checkRadix(16);
                low = Integer.parseInt(blueText, 16);
                // Shifting alpha left by 24 can set the sign bit, so colours with alpha 0x80 or
                // above come back as negative ints, the usual packed ARGB form.
                high = alpha << 24 | red << 16;
                middle = second << 8;
            }
        } else {
            Integer redDigit = CharsKt.digitToIntOrNull(digits.charAt(0), 16);
            if (redDigit == null) {
                return -16777216;
            }
            int red = redDigit;
            Integer greenDigit = CharsKt.digitToIntOrNull(digits.charAt(1), 16);
            if (greenDigit == null) {
                return -16777216;
            }
            int green = greenDigit;
            Integer blueDigit = CharsKt.digitToIntOrNull(digits.charAt(2), 16);
            if (blueDigit == null) {
                return -16777216;
            }
            int blue = blueDigit;
            second = green * 17;
            low = blue * 17;
            high = red * 17 << 16 | 0xff000000;
            middle = second << 8;
        }
        // The three parts never overlap: high holds alpha and red, middle green, and low blue, so
        // OR joins them exactly.
        return low | (high | middle);
    }

    /** Least-squares fit of a polynomial of degree at most 2 via Gram-Schmidt QR decomposition. */
    public static final void solvePolynomialFit(float[] x, float[] y, int sampleCount, float[] coefficients) {
        // A count of zero is reported through throwIllegalArgumentException. Fewer than three
        // samples lower the degree so the system never has more unknowns than points: one sample
        // fits a constant, two fit a line, three or more fit a parabola.
        if (sampleCount == 0) {
            InlineClassHelperKt.throwIllegalArgumentException("At least one point must be provided");
        }
        int degree = 2;
        if (2 >= sampleCount) {
            degree = sampleCount - 1;
        }
        int terms = degree + 1;
        float[][] powers = new float[terms][];
        for (int row = 0; row < terms; row++) {
            powers[row] = new float[sampleCount];
        }
        // powers[k][i] holds x[i] raised to k, built by repeated multiplication; for x = 2 the
        // column reads 1, 2, 4. Only the first sampleCount entries of x and y are read, and
        // coefficients needs at least degree + 1 slots, where coefficients[k] ends up as the
        // weight of x to the k.
        for (int col = 0; col < sampleCount; col++) {
            powers[0][col] = 1.0F;
            for (int row = 1; row < terms; row++) {
                float value = powers[row - 1][col] * x[col];
                powers[row][col] = value;
            }
        }
        float[][] q = new float[terms][];
        for (int row = 0; row < terms; row++) {
            q[row] = new float[sampleCount];
        }
        float[][] r = new float[terms][];
        for (int row = 0; row < terms; row++) {
            r[row] = new float[terms];
        }
        // Modified Gram-Schmidt: each projection is taken against the partly reduced basis row
        // rather than the original power row, which keeps the q rows closer to orthogonal in float
        // arithmetic. The norm is floored at 1e-6 so a row that reduces to zero, e.g. when all x
        // are equal and x is a multiple of the constant row, is scaled by 1e6 instead of dividing
        // by zero.
        for (int row = 0; row < terms; row++) {
            float[] basis = q[row];
            float[] powerRow = powers[row];
            System.arraycopy(powerRow, 0, basis, 0, sampleCount);
            for (int previous = 0; previous < row; previous++) {
                float[] other = q[previous];
                float projection = dot(basis, other);
                for (int col = 0; col < sampleCount; col++) {
                    basis[col] -= other[col] * projection;
                }
            }
            float norm = (float) Math.sqrt(dot(basis, basis));
            if (norm < 1e-06F) {
                norm = 1e-06F;
            }
            float inverse = 1.0F / norm;
            for (int col = 0; col < sampleCount; col++) {
                basis[col] *= inverse;
            }
            // r is upper triangular: r[row][col] is the dot product of q[row] with the power row
            // col for col >= row and 0 below the diagonal, so each power row equals the sum over
            // row of r[row][col] times q[row].
            float[] rRow = r[row];
            for (int col = 0; col < terms; col++) {
                rRow[col] = col < row ? 0.0F : dot(basis, powers[col]);
            }
        }
        // Back substitution solves R c = Q-transpose y from the highest term down: each
        // coefficient starts as the projection of y on its q row, subtracts the already solved
        // higher terms weighted by r, then divides by the diagonal. Example: x = {0, 1, 2} and y =
        // {1, 3, 5} lie on 1 + 2x, so the fit gives 1, 2 and, up to rounding, 0.
        for (int row = degree; -1 < row; row--) {
            float value = dot(q[row], y);
            float[] rRow = r[row];
            int next = row + 1;
            // The subtraction loop runs col from degree down to row + 1, so the top term (row ==
            // degree) is the projection divided by its diagonal with nothing subtracted.
            if (next <= degree) {
                int col = degree;
                while (true) {
                    value -= rRow[col] * coefficients[col];
                    if (col == next) {
                        break;
                    }
                    col--;
                }
            }
            coefficients[row] = value / rRow[row];
        }
    }

    /**
     * Copies the reader in chunks of 8192 chars until read returns -1; a read of 0 chars simply
     * loops again. The reader is left open for the caller, an IOException from read propagates,
     * and an empty reader yields "".
     */
    public static final String readAllText(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[8192];
        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
            writer.write(buffer, 0, read);
        }
        return writer.toString();
    }

    /**
     * Applied on every composition with Unit, so the setter runs each time and not only when the
     * node is inserted.
     */
    public static final void emitGroup(Composer composer, Function1 block) {
        composer.apply(Unit.INSTANCE, (Function2<Object, Unit, Unit>) (node, unit) -> {
            block.invoke(node);
            return Unit.INSTANCE;
        });
    }

    /**
     * The factory lambda is remembered first so rememberSaveable sees the same instance on every
     * composition, and it is handed the holder's Saver to store and restore the holder. The parent
     * registry is reassigned on every composition from LocalSaveableStateRegistry, so the holder
     * follows the registry of its current place in the tree. The replace group keeps these slots
     * together, letting callers invoke this conditionally.
     */
    public static final SaveableStateHolderImpl rememberPanelState(Composer composer) {
        composer.startReplaceGroup(1967007413);
        Object[] noInputs = new Object[0];
        Object factory = composer.rememberedValue();
        if (factory == Defaults.INSTANCE) {
            factory = (Function0<SaveableStateHolderImpl>) SaveableStateHolderImpl::new;
            composer.updateRememberedValue(factory);
        }
        Function0 create = (Function0) factory;
        SaveableStateHolderImpl panelState = (SaveableStateHolderImpl) ComposeCalls.rememberSaveable(noInputs,
                SaveableStateHolderImpl.Saver, null, create, composer, 384, 4);
        panelState.parentSaveableStateRegistry = composer.consume(SaveableStateRegistryKt.getLocalSaveableStateRegistry());
        composer.endReplaceGroup();
        return panelState;
    }

    /**
     * Compares value with the slot stored by this same call site on the previous composition;
     * while not inserting, an equal value skips both the store and the setter. During insertion
     * the setter always runs, so a new node receives every property. Because the remembered slot
     * is matched by position, each call site must run in the same order on every composition.
     */
    public static final void updateIfChanged(Composer composer, Function2 setter, Object value) {
        if (!composer.getInserting() && Intrinsics.areEqual(composer.rememberedValue(), value)) {
            return;
        }
        composer.updateRememberedValue(value);
        composer.apply(value, setter);
    }

    public static final void unsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Shows the about block (fixed version, engine, architecture and distribution rows), a
     * documentation link, the log export button, an optional status line, the verbose logging
     * toggle and the diagnostic button. running only swaps the diagnostic button's label between
     * two strings; the button keeps the same onRunDiagnostic callback in both states.
     */
    public static final void diagnosticsSection(boolean verboseLogging, Function1 onVerboseChange, boolean running,
            Function0 onRunDiagnostic, Function0 onExportLog, UmlProbeState status, Composer composer, int changed) {
        composer.startRestartGroup(-705572300);
        // Six parameters fill slots 0 to 5, bits 1 to 18. The mask 0x12493 keeps bit 0 and the
        // "same" bit of each slot. The first argument is false only when all six read "same"
        // (0x12492) and bit 0 is clear.
        int dirty = changed | (composer.changed(verboseLogging) ? 4 : 2)
                | (composer.changedInstance(onVerboseChange) ? 32 : 16) | (composer.changed(running) ? 256 : 128)
                | (composer.changedInstance(onRunDiagnostic) ? 2048 : 1024)
                | (composer.changedInstance(onExportLog) ? 16384 : 8192) | (composer.changed(status) ? 131072 : 65536);
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.about, composer), null, composer, 0);
            SettingsRows.settingsRow(ComposeCalls.stringResource(R.string.version_label, composer), null, "v1.3.0", null, true,
                    null, false, null, composer, 24576, 234);
            SettingsRows.settingsRow(ComposeCalls.stringResource(R.string.qemu_label, composer), null, "v11.1.2", null, true,
                    null, false, null, composer, 24576, 234);
            SettingsRows.settingsRow(ComposeCalls.stringResource(R.string.architecture, composer), null, "AArch64", null, true,
                    null, false, null, composer, 24960, 234);
            SettingsRows.settingsRow(ComposeCalls.stringResource(R.string.linux_distro, composer), null, "Alpine 3.24", null,
                    true, null, false, null, composer, 24960, 234);
            Modifier modifier = Modifier.Companion;
            SpacerKt.Spacer(ComposeCalls.height(modifier, 12.0F), composer, 0);
            // The link handler comes from LocalUriHandler, and the click lambda that opens the
            // documentation is rebuilt only when that handler instance changes; otherwise the
            // remembered lambda is reused.
            UriHandler linkHandler = composer.consume(CompositionLocalsKt.getLocalUriHandler());
            String docsLabel = ComposeCalls.stringResource(R.string.documentation, composer);
            boolean handlerChanged = composer.changedInstance(linkHandler);
            Object openDocs = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (handlerChanged || openDocs == empty) {
                openDocs = (Function0<Unit>) () -> {
                    linkHandler.openUri(SettingsRows.DOCS_URL);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(openDocs);
            }
            SettingsRows.textButton(docsLabel, (Function0) openDocs, null, false, composer, 0, 12);
            SpacerKt.Spacer(ComposeCalls.height(modifier, 8.0F), composer, 0);
            // dirty >> 9 & 0x70 moves onExportLog's bits (slot 4, bits 13 to 15) into slot 1 (bits
            // 4 to 6), the onClick slot of textButton, so the button can skip when the callback is
            // unchanged.
            SettingsRows.textButton(ComposeCalls.stringResource(R.string.export_diagnostic_log, composer), onExportLog, null, false,
                    composer, dirty >> 9 & 0x70, 12);
            // Without a status the else branch opens an empty replace group of its own key, and
            // the shared endReplaceGroup after the branch closes whichever group was opened.
            if (status != null) {
                composer.startReplaceGroup(-133255994);
                // kind is the enum constant's name lowered with Locale.ROOT, so the text is the
                // same under every device locale, e.g. no dotless i under Turkish rules. A
                // non-null reason picks the two-argument resource; with a null reason the message
                // stays null and the one-argument resource with kind alone is used instead.
                String kind = status.status.name().toLowerCase(Locale.ROOT);
                String reason = status.reason;
                String message;
                if (reason == null) {
                    composer.startReplaceGroup(-133164886);
                    composer.endReplaceGroup();
                    message = null;
                } else {
                    composer.startReplaceGroup(-133164885);
                    message = ComposeCalls.stringResource(R.string.uml_diag_status_reason, new Object[]{kind, reason},
                            composer);
                    composer.endReplaceGroup();
                }
                if (message == null) {
                    composer.startReplaceGroup(549896452);
                    message = ComposeCalls.stringResource(R.string.uml_diag_status, new Object[]{kind}, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(549893259);
                    composer.endReplaceGroup();
                }
                TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodySmall();
                long color = composer.consume(PaletteLocals.LOCAL).secondaryText;
                ComposeCalls.Text(message, ComposeCalls.padding(modifier, 12.0F, 0.0F), color, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
            } else {
                composer.startReplaceGroup(-162536114);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(ComposeCalls.height(modifier, 8.0F), composer, 0);
            String verboseLabel = ComposeCalls.stringResource(R.string.verbose_avf_logging, composer);
            // Rebuilds the toggle click when verboseLogging changed (slot 0 reads 4) or its
            // callback changed (slot 1 reads 32); otherwise the remembered click is reused.
            boolean toggleChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object onToggle = composer.rememberedValue();
            if (toggleChanged || onToggle == empty) {
                onToggle = SettingsRows.toggleClick(onVerboseChange, verboseLogging);
                composer.updateRememberedValue(onToggle);
            }
            SettingsRows.settingsRow(verboseLabel, null, null, null, false, (Function0) onToggle, false,
                    ComposableLambdaKt.rememberComposableLambda(1472318529, true,
                            SettingsRows.toggleSwitch(onVerboseChange, verboseLogging), composer, 54),
                    composer, 12582912, 94);
            // Each label is read inside a group with a distinct key, so flipping running switches
            // groups. dirty >> 6 & 0x70 moves onRunDiagnostic's bits (slot 3) to the button's
            // onClick slot.
            int groupKey;
            int labelRes;
            if (running) {
                groupKey = 549919235;
                labelRes = R.string.running_avf_diagnostic;
            } else {
                groupKey = 549920923;
                labelRes = R.string.avf_diagnostic;
            }
            SettingsRows.textButton(HomeWidgets.stringResourceInGroup(composer, groupKey, labelRes),
                    onRunDiagnostic, null, false, composer, dirty >> 6 & 0x70, 12);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block re-invokes this function with the original changed value (bit 0 set
            // to force it), not with dirty.
            scope.updateScope((c, i) -> {
                diagnosticsSection(verboseLogging, onVerboseChange, running, onRunDiagnostic, onExportLog, status, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Four plainly remembered states hold the host port and guest port texts (both empty), the
     * protocol ("tcp") and an error message (null). They live only while this dialog is in
     * composition, so closing and reopening it starts blank again. The confirm button receives all
     * four states, the invalid-ports message, the context, limitReached and onAdd; Cancel calls
     * onDismiss.
     */
    public static final void portRuleDialog(Function0 onDismiss, boolean limitReached, Function3 onAdd,
            Composer composer, int changed) {
        composer.startRestartGroup(-727598435);
        int dirty = changed | (composer.changedInstance(onDismiss) ? 4 : 2) | (composer.changed(limitReached) ? 32 : 16)
                | (composer.changedInstance(onAdd) ? 256 : 128);
        // 0x93 keeps bit 0 and the "same" bit of slots 0 to 2 (2, 16 and 128); the body is skipped
        // only when all three read "same" (146) and bit 0, which forces a run, is clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object hostStored = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (hostStored == empty) {
                hostStored = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hostStored);
            }
            MutableState hostPort = (MutableState) hostStored;
            Object guestStored = composer.rememberedValue();
            if (guestStored == empty) {
                guestStored = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(guestStored);
            }
            MutableState guestPort = (MutableState) guestStored;
            Object protocolStored = composer.rememberedValue();
            if (protocolStored == empty) {
                protocolStored = SnapshotStateKt.mutableStateOf("tcp", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(protocolStored);
            }
            MutableState protocol = (MutableState) protocolStored;
            Object errorStored = composer.rememberedValue();
            if (errorStored == empty) {
                errorStored = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorStored);
            }
            MutableState error = (MutableState) errorStored;
            String invalidPortsMessage = ComposeCalls.stringResource(R.string.enter_valid_ports, composer);
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // dirty & 0xe forwards onDismiss's bits unchanged, since it is slot 0 both here and in
            // the alert dialog call.
            ComposeCalls.AlertDialog(onDismiss,
                    ComposableLambdaKt.rememberComposableLambda(-1709256875, true, SettingsRows.addPortButton(invalidPortsMessage,
                            context, limitReached, onAdd, hostPort, guestPort, error, protocol), composer, 54),
                    null, ComposableLambdaKt.rememberComposableLambda(-1298646509, true,
                            SettingsRows.dialogButton("Cancel", onDismiss), composer, 54), null,
                    ComponentDefaults.addPortTitle,
                    ComposableLambdaKt.rememberComposableLambda(1464752688, true,
                            SettingsRows.portFields(hostPort, error, guestPort, protocol), composer, 54),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, dirty & 0xe | 0x1b0c30, 0, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                portRuleDialog(onDismiss, limitReached, onAdd, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out a column with a warning when editable is false, then two argument fields: the
     * emulator arguments with 4 lines and the kernel command line with 2. qemuOnly only changes
     * the first field's label resource. Both fields get editable as their enabled flag, so they
     * remain visible but locked when it is false.
     */
    public static final void extraArgsSection(String qemuArgs, String kernelArgs, Function1 onQemuArgsChange,
            Function1 onKernelArgsChange, Function0 onQemuInfo, Function0 onKernelInfo, boolean editable,
            boolean qemuOnly, Composer composer, int changed) {
        composer.startRestartGroup(-1725943969);
        int dirty = changed | (composer.changed(qemuArgs) ? 4 : 2) | (composer.changed(kernelArgs) ? 32 : 16)
                | (composer.changedInstance(onQemuArgsChange) ? 256 : 128)
                | (composer.changedInstance(onKernelArgsChange) ? 2048 : 1024)
                | (composer.changedInstance(onQemuInfo) ? 16384 : 8192)
                | (composer.changedInstance(onKernelInfo) ? 131072 : 65536)
                | (composer.changed(editable) ? 1048576 : 524288)
                | (composer.changed(qemuOnly) ? 8388608 : 4194304);
        if (composer.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            // The column node is emitted by hand: startReusableNode, then createNode on insertion
            // or useNode on reuse, then measure policy, locals and modifier through
            // updateIfChanged and the key hash only on insertion. endNode after the two fields
            // closes it; the same sequence repeats for every column and row in this file.
            Arrangement.Vertical arrangement = ComposeCalls.spacedBy(12.0F);
            Modifier padded = ComposeCalls.paddingDefault(Modifier.Companion, 0.0F, 8.0F, 0.0F, 12.0F, 5);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.hoverStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            // Compose UI 1.9 sets nothing more between the key hash and the modifier.
            updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            if (!editable) {
                composer.startReplaceGroup(-1397250837);
                String warning = ComposeCalls.stringResource(R.string.stop_vm_before_edit, composer);
                TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getLabelSmall();
                ComposeCalls.Text(warning, null, composer.consume(PaletteLocals.LOCAL).errorColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            } else {
                composer.startReplaceGroup(-1439943975);
            }
            composer.endReplaceGroup();
            String qemuLabel = ComposeCalls.stringResource(qemuOnly ? R.string.qemu_extra_args_qemu_only
                    : R.string.extra_qemu_args, composer);
            String qemuHelper = ComposeCalls.stringResource(R.string.qemu_args_helper, composer);
            // argsField's changed word is rebuilt from this dirty word: dirty << 6 moves qemuArgs
            // (slot 0) to value (slot 2, 0x380) and onQemuArgsChange (slot 2) to onValueChange
            // (slot 4, 0xe000); dirty << 3 moves onQemuInfo (slot 4) to onInfo (slot 5, 0x70000);
            // dirty >> 9 moves editable (slot 6) to enabled (slot 3, 0x1c00). 0x180000 marks lines
            // static, and slots 0 and 1 stay 0 so argsField checks label and helper itself.
            int shifted6 = dirty << 6;
            int editableBits = dirty >> 9 & 0x1c00;
            int shifted3 = dirty << 3;
            argsField(qemuLabel, qemuHelper, qemuArgs, editable, onQemuArgsChange, onQemuInfo, 4, composer,
                    shifted6 & 0xe000 | (shifted6 & 0x380 | 0x180000 | editableBits) | shifted3 & 0x70000);
            // The kernel field uses other shifts for the same targets: kernelArgs (slot 1) moves
            // up one slot to value, onKernelArgsChange (slot 3) moves up one slot to
            // onValueChange, and onKernelInfo already sits in slot 5, so it is taken as is.
            argsField(ComposeCalls.stringResource(R.string.extra_kernel_cmdline, composer),
                    ComposeCalls.stringResource(R.string.kernel_cmdline_helper, composer), kernelArgs, editable,
                    onKernelArgsChange, onKernelInfo, 2, composer,
                    shifted3 & 0x380 | 0x180000 | editableBits | shifted3 & 0xe000 | dirty & 0x70000);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                extraArgsSection(qemuArgs, kernelArgs, onQemuArgsChange, onKernelArgsChange, onQemuInfo, onKernelInfo,
                        editable, qemuOnly, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Keeps a local copy of the text while the field is edited and syncs it with value from
     * outside. The disposable effect holds the latest value and callback. An info button opens a
     * dialog that describes the arguments and offers onInfo (the settings screen gives the field's
     * reset to its default) as its confirm button.
     */
    public static final void argsField(String label, String helper, String value, boolean enabled,
            Function1 onValueChange, Function0 onInfo, int lines, Composer composer, int changed) {
        composer.startRestartGroup(1485158547);
        int dirty;
        // Each parameter is compared only when the caller left its slot at 0; a caller that
        // already knows the state, like extraArgsSection, passes the bits and this check is
        // skipped for that slot.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(helper) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(value) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onInfo) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(lines) ? 1048576 : 524288;
        }
        // 0x92493 keeps bit 0 and the "same" bit of all seven slots; 599186 (0x92492) means every
        // parameter read "same", so with bit 0 clear the body is skipped.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            Object textStored = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            // text is seeded from value only on first composition; later changes of value reach it
            // through the LaunchedEffect below, which is keyed on value and so restarts and sets
            // text whenever value changes. valueBits == 256 means value changed, so the effect
            // lambda is rebuilt to capture the new value before the effect runs.
            if (textStored == empty) {
                textStored = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(textStored);
            }
            MutableState text = (MutableState) textStored;
            int valueBits = dirty & 0x380;
            boolean valueChanged = valueBits == 256;
            Object syncEffect = composer.rememberedValue();
            if (valueChanged || syncEffect == empty) {
                syncEffect = (Function2<CoroutineScope, Object, Object>) (effectScope, continuation) -> {
                    text.setValue(value);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(syncEffect);
            }
            EffectsKt.LaunchedEffect(value, (Function2) syncEffect, composer, 0);
            Object focusStored = composer.rememberedValue();
            if (focusStored == empty) {
                focusStored = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(focusStored);
            }
            MutableState focused = (MutableState) focusStored;
            State latestValue = SnapshotStateKt.rememberUpdatedState(value, composer, 0);
            State latestCallback = SnapshotStateKt.rememberUpdatedState(onValueChange, composer, 0);
            // The disposable effect is keyed on Unit, so it is set up once and disposed only when
            // the field leaves composition; later values and callbacks reach it through
            // latestValue and latestCallback instead of restarting it. The lambda object is
            // rebuilt only when those holder instances change.
            boolean latestChanged = composer.changed(latestValue) | composer.changed(latestCallback);
            Object commitEffect = composer.rememberedValue();
            if (latestChanged || commitEffect == empty) {
                commitEffect = new BranchAction(text, focused, latestValue, latestCallback, 8);
                composer.updateRememberedValue(commitEffect);
            }
            ComposeCalls.DisposableEffect(Unit.INSTANCE, (Function1) commitEffect, composer, 0);
            Object infoStored = composer.rememberedValue();
            if (infoStored == empty) {
                infoStored = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(infoStored);
            }
            MutableState showInfo = (MutableState) infoStored;
            Modifier modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 policySetter = DefaultStyles.pressedStyle;
            updateIfChanged(composer, policySetter, policy);
            Function2 localsSetter = DefaultStyles.hoverStyle;
            updateIfChanged(composer, localsSetter, locals);
            Integer keyHashValue = keyHash;
            Function2 keyHashSetter = DefaultStyles.disabledStyle;
            emitIfInserting(composer, keyHashValue, keyHashSetter);
            // Compose UI 1.9 sets nothing more between the key hash and the modifier.
            Function2 modifierSetter = DefaultStyles.textStyle;
            updateIfChanged(composer, modifierSetter, materialized);
            // The field shows the local copy, not value, so typing never waits for a round trip
            // through the caller; the body-small style is copied with a monospace family to suit
            // argument text.
            String current = (String) text.getValue();
            ProvidableCompositionLocal<Typography> stylesKey = TypographyKt.getLocalTypography();
            TextStyle fieldStyle = ComposeCalls.copyFontFamily(composer.consume(stylesKey).getBodySmall(),
                    FontFamily.Companion.getMonospace());
            Modifier fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            // The focus handler captures value and onValueChange directly, so it is rebuilt when
            // either changes (slot 2 reads 256, slot 4 reads 16384). onEdit below only writes the
            // local text; onValueChange is handed to the two BranchAction objects and nowhere else
            // here.
            boolean focusChanged = valueBits == 256 | (0xe000 & dirty) == 16384;
            Object onFocus = composer.rememberedValue();
            if (focusChanged || onFocus == empty) {
                onFocus = new BranchAction(value, onValueChange, focused, text);
                composer.updateRememberedValue(onFocus);
            }
            Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(fieldModifier, (Function1) onFocus);
            Object onEdit = composer.rememberedValue();
            if (onEdit == empty) {
                onEdit = (Function1<String, Unit>) edited -> {
                    text.setValue(edited);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onEdit);
            }
            // dirty & 0x1c00 forwards enabled in place, since it is slot 3 in both calls; dirty <<
            // 9 & 0x70000000 moves lines (slot 6, bits 19 to 21) to slot 9 of the second word, the
            // position where lines is passed.
            OutlinedTextFieldKt.OutlinedTextField(current, (Function1) onEdit, focusModifier, enabled, false, fieldStyle,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(126587683, true, SettingsRows.text(label), composer, 54), null,
                    null, null, null, null, null, false, null, null, null, false, 0, lines, null, null, null, composer,
                    dirty & 0x1c00 | 0x180030, dirty << 9 & 0x70000000 | 0xc00000, 0, 7848080);
            Modifier rowModifier = ComposeCalls.paddingDefault(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 4.0F, 0.0F,
                    0.0F, 13);
            Alignment.Vertical centered = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centered, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, policySetter, rowPolicy);
            updateIfChanged(composer, localsSetter, rowLocals);
            emitIfInserting(composer, rowKeyHash, keyHashSetter);
            updateIfChanged(composer, modifierSetter, rowMaterialized);
            TextStyle helperStyle = composer.consume(stylesKey).getBodySmall();
            long helperColor = composer.consume(PaletteLocals.LOCAL).secondaryText;
            Modifier weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            // dirty >> 3 moves every slot down by one: & 0xe gives helper's bits (slot 1) as the
            // Text's slot 0, and & 0x380 gives enabled's bits (slot 3) as the icon button's slot
            // 2, its enabled position.
            int shifted = dirty >> 3;
            ComposeCalls.Text(helper, weight, helperColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    helperStyle, composer, shifted & 0xe, 0, 65528);
            Object openInfo = composer.rememberedValue();
            if (openInfo == empty) {
                openInfo = SettingsRows.setter(showInfo, true);
                composer.updateRememberedValue(openInfo);
            }
            // The info button follows enabled, so a locked field cannot open its description
            // dialog either.
            IconButtonKt.IconButton((Function0) openInfo, null, enabled, null, null, null, (Function2) ComponentDefaults.infoIcon,
                    composer, shifted & 0x380 | 0x180006, 58);
            composer.endNode();
            composer.endNode();
            // The dialog shows while showInfo is true. Its confirm button hides the dialog first
            // and then calls onInfo, so a callback that changes value does so with the dialog
            // already closed; the Close button and a dismiss outside both only set showInfo to
            // false.
            if ((Boolean) showInfo.getValue()) {
                composer.startReplaceGroup(1902973437);
                Object closeInfo = composer.rememberedValue();
                if (closeInfo == empty) {
                    closeInfo = SettingsRows.setter(showInfo, false);
                    composer.updateRememberedValue(closeInfo);
                }
                ComposeCalls.AlertDialog((Function0) closeInfo,
                        ComposableLambdaKt.rememberComposableLambda(-2135262938, true,
                                SettingsRows.dialogButton("Reset to default", () -> {
                                    showInfo.setValue(false);
                                    onInfo.invoke();
                                    return Unit.INSTANCE;
                                }), composer, 54), null,
                        ComposableLambdaKt.rememberComposableLambda(1329050724, true,
                                SettingsRows.dialogButton("Close", SettingsRows.setter(showInfo, false)), composer, 54), null,
                        ComposableLambdaKt.rememberComposableLambda(498397090, true, SettingsRows.text(label), composer, 54),
                        ComponentDefaults.argsHelpText, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 0, 16276);
            } else {
                composer.startReplaceGroup(1852304495);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                argsField(label, helper, value, enabled, onValueChange, onInfo, lines, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Two toggle rows share one pattern: each click lambda is remembered and rebuilt only when its
     * value or callback changes, and each row's trailing switch is built from the same pair.
     */
    public static final void appearanceSection(boolean darkTheme, Function1 onDarkThemeChange, boolean dynamicColor,
            Function1 onDynamicColorChange, Composer composer, int changed) {
        composer.startRestartGroup(-837641944);
        int dirty = changed | (composer.changed(darkTheme) ? 4 : 2)
                | (composer.changedInstance(onDarkThemeChange) ? 32 : 16)
                | (composer.changed(dynamicColor) ? 256 : 128)
                | (composer.changedInstance(onDynamicColorChange) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.appearance, composer), null, composer, 0);
            String darkLabel = ComposeCalls.stringResource(R.string.dark_theme, composer);
            boolean darkChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object onDarkClick = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (darkChanged || onDarkClick == empty) {
                onDarkClick = SettingsRows.toggleClick(onDarkThemeChange, darkTheme);
                composer.updateRememberedValue(onDarkClick);
            }
            SettingsRows.settingsRow(darkLabel, null, null, null, false, (Function0) onDarkClick, false,
                    ComposableLambdaKt.rememberComposableLambda(-1342651403, true,
                            SettingsRows.toggleSwitch(onDarkThemeChange, darkTheme), composer, 54),
                    composer, 12582912, 94);
            String dynamicLabel = ComposeCalls.stringResource(R.string.dynamic_color, composer);
            // dynamicChanged tests onDynamicColorChange (slot 3 reads 2048) and dynamicColor (slot
            // 2 reads 256), mirroring darkChanged for slots 0 and 1.
            boolean dynamicChanged = (dirty & 0x1c00) == 2048 | (dirty & 0x380) == 256;
            Object onDynamicClick = composer.rememberedValue();
            if (dynamicChanged || onDynamicClick == empty) {
                onDynamicClick = SettingsRows.toggleClick(onDynamicColorChange, dynamicColor);
                composer.updateRememberedValue(onDynamicClick);
            }
            SettingsRows.settingsRow(dynamicLabel, null, null, null, false, (Function0) onDynamicClick, false,
                    ComposableLambdaKt.rememberComposableLambda(1639754334, true,
                            SettingsRows.toggleSwitch(onDynamicColorChange, dynamicColor), composer, 54),
                    composer, 12582912, 94);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                appearanceSection(darkTheme, onDarkThemeChange, dynamicColor, onDynamicColorChange, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows message in an alert with one OK button; both OK and a dismiss outside call onDismiss.
     * dirty >> 3 & 0xe moves onDismiss's bits (slot 1) to the dialog's onDismiss slot 0.
     * settingsScreen uses it for its pending message and clears the message on dismiss.
     */
    public static final void actionButton(String message, Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(1256211038);
        int dirty = changed | (composer.changed(message) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            ComposeCalls.AlertDialog(onDismiss,
                    ComposableLambdaKt.rememberComposableLambda(160213782, true, SettingsRows.dialogButton("OK", onDismiss),
                            composer, 54), null, null, null,
                    ComponentDefaults.messageTitle,
                    ComposableLambdaKt.rememberComposableLambda(-1301715343, true, SettingsRows.text(message), composer, 54), null,
                    0L, 0L, 0L, 0L, 0.0F, null, composer, dirty >> 3 & 0xe | 0x1b0030, 0, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                actionButton(message, onDismiss, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Decorates an outlined text field: it derives a phase from focus and emptiness, animates the
     * label position, placeholder alpha, prefix alpha and two label colours on one transition over
     * that phase, and hands the resulting pieces to OutlinedTextFieldLayout. Parameters are split
     * across two changed words, changed for the first ten slots and changed2 for the next eight.
     */
    public static final void textFieldCore(CharSequence text, Function2 innerField, TextFieldLabelPosition position,
            Function3 label, Function2 placeholder, Function2 supporting, boolean singleLine, boolean enabled,
            InteractionSource interaction, PaddingValues padding, TextFieldColors colors, Function2 container,
            Composer composer, int changed, int changed2) {
        composer.startRestartGroup(546805032);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(1) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(text) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(innerField) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(position) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(label) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(placeholder) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(supporting) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(null) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(null) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(null) ? 536870912 : 268435456;
        }
        int dirty2;
        if ((changed2 & 6) == 0) {
            dirty2 = (composer.changedInstance(null) ? 4 : 2) | changed2;
        } else {
            dirty2 = changed2;
        }
        if ((changed2 & 0x30) == 0) {
            dirty2 |= composer.changed(singleLine) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2 |= composer.changed(enabled) ? 256 : 128;
        }
        if ((changed2 & 0xc00) == 0) {
            dirty2 |= composer.changed(false) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2 |= composer.changed(interaction) ? 16384 : 8192;
        }
        if ((changed2 & 0x30000) == 0) {
            dirty2 |= composer.changed(padding) ? 131072 : 65536;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty2 |= composer.changed(colors) ? 1048576 : 524288;
        }
        if ((changed2 & 0xc00000) == 0) {
            dirty2 |= composer.changedInstance(container) ? 8388608 : 4194304;
        }
        // The body is skipped only when both words read "same" for every slot: 0x12492493 covers
        // the ten slots of the first word and 0x492493 the eight slots of the second; bit 0 of the
        // first word forces a run.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty2 & 0x492493) != 4793490, dirty & 1)) {
            // dirty2 >> 12 & 0xe moves interaction's bits (slot 4 of the second word) to slot 0 of
            // the focus collector.
            boolean focused = (Boolean) FocusInteractionKt.collectIsFocusedAsState(interaction, composer,
                    dirty2 >> 12 & 0xe).getValue();
            InputPhase unfocusedNotEmpty = InputPhase.UnfocusedNotEmpty;
            InputPhase unfocusedEmpty = InputPhase.UnfocusedEmpty;
            InputPhase focusedPhase = InputPhase.Focused;
            InputPhase phase;
            // Focus wins over emptiness: a focused field is in the focused phase even when empty;
            // unfocused, "" gives UnfocusedEmpty and "a" gives UnfocusedNotEmpty.
            if (focused) {
                phase = focusedPhase;
            } else if (text.length() == 0) {
                phase = unfocusedEmpty;
            } else {
                phase = unfocusedNotEmpty;
            }
            long labelColor;
            // Disabled takes precedence over focus, so a disabled field keeps the disabled label
            // colour even if it somehow holds focus; the same order is used for the placeholder
            // and supporting text colours below.
            if (!enabled) {
                labelColor = ComposeCalls.textFieldColor(colors, "disabledLabelColor");
            } else if (focused) {
                labelColor = ComposeCalls.textFieldColor(colors, "focusedLabelColor");
            } else {
                labelColor = ComposeCalls.textFieldColor(colors, "unfocusedLabelColor");
            }
            Typography styles = (Typography) composer.consume(TypographyKt.getLocalTypography());
            TextStyle largeStyle = styles.getBodyLarge();
            TextStyle smallStyle = styles.getBodySmall();
            long largeColor = ComposeCalls.textStyleColor(largeStyle);
            long unspecified = 16L; // Color.Unspecified
            // Only one of the two styles carries its own color: the label color fills in for the other.
            boolean mixedColors = largeColor == unspecified
                    && ComposeCalls.textStyleColor(smallStyle) != unspecified
                    || ComposeCalls.textStyleColor(largeStyle) != unspecified
                    && ComposeCalls.textStyleColor(smallStyle) == unspecified;
            // 16L is the packed value of Color.Unspecified; when mixedColors holds, whichever
            // style lacks a colour takes labelColor, so both ends of the text colour animation are
            // real colours. When both styles carry a colour, or neither does, their values are
            // left as they are.
            long smallLabelColor = ComposeCalls.textStyleColor(smallStyle);
            if (mixedColors && smallLabelColor == 16L) {
                smallLabelColor = labelColor;
            }
            long largeLabelColor = ComposeCalls.textStyleColor(largeStyle);
            if (mixedColors && largeLabelColor == 16L) {
                largeLabelColor = labelColor;
            }
            boolean hasLabel = label != null;
            Transition transition = TransitionKt.updateTransition(phase, "TextFieldInputState", composer, 48, 0);
            FiniteAnimationSpec spatialSpec = MotionSpecs.motionSpec(MotionSchemeKeyTokens.FastSpatial, composer);
            TwoWayConverter floatConverter = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
            InputPhase currentPhase = (InputPhase) transition.getCurrentState();
            composer.startReplaceGroup(-1436405362);
            float labelStart;
            // Ordinals 0 and 2 set the label value to 1; ordinal 1 gives 0 when a label exists and
            // 1 otherwise, so a field without a label keeps the value at 1 across every phase
            // change. The same switch runs on the current state for the start and on the target
            // state for the end.
            switch (currentPhase.ordinal()) {
                case 0:
                    labelStart = 1.0F;
                    break;
                case 1:
                    labelStart = hasLabel ? 0.0F : 1.0F;
                    break;
                case 2:
                    labelStart = 1.0F;
                    break;
                default:
                    // An ordinal outside the three known phases throws, without closing the groups
                    // this method opened.
                    throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            Float labelFrom = labelStart;
            InputPhase targetPhase = (InputPhase) transition.getTargetState();
            composer.startReplaceGroup(-1436405362);
            float labelEnd;
            switch (targetPhase.ordinal()) {
                case 0:
                    labelEnd = 1.0F;
                    break;
                case 1:
                    labelEnd = hasLabel ? 0.0F : 1.0F;
                    break;
                case 2:
                    labelEnd = 1.0F;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            Float labelTo = labelEnd;
            transition.getSegment();
            composer.startReplaceGroup(-709912974);
            composer.endReplaceGroup();
            State labelProgress = TransitionKt.createTransitionAnimation(transition, labelFrom, labelTo, spatialSpec,
                    floatConverter, "FloatAnimation", composer, 196608);
            MotionSchemeKeyTokens fastEffects = MotionSchemeKeyTokens.FastEffects;
            FiniteAnimationSpec fastSpec = MotionSpecs.motionSpec(fastEffects, composer);
            FiniteAnimationSpec slowSpec = MotionSpecs.motionSpec(MotionSchemeKeyTokens.SlowEffects, composer);
            InputPhase placeholderPhase = (InputPhase) transition.getCurrentState();
            composer.startReplaceGroup(-1093194547);
            float placeholderStart;
            // Placeholder alpha per ordinal: 1 in ordinal 0, 0 in ordinal 2, and in ordinal 1 it
            // is 0 with a label and 1 without one.
            switch (placeholderPhase.ordinal()) {
                case 0:
                    placeholderStart = 1.0F;
                    break;
                case 1:
                    placeholderStart = hasLabel ? 0.0F : 1.0F;
                    break;
                case 2:
                    placeholderStart = 0.0F;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            Float placeholderFrom = placeholderStart;
            InputPhase placeholderTarget = (InputPhase) transition.getTargetState();
            composer.startReplaceGroup(-1093194547);
            float placeholderEnd;
            switch (placeholderTarget.ordinal()) {
                case 0:
                    placeholderEnd = 1.0F;
                    break;
                case 1:
                    placeholderEnd = hasLabel ? 0.0F : 1.0F;
                    break;
                case 2:
                    placeholderEnd = 0.0F;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            Float placeholderTo = placeholderEnd;
            Transition.Segment segment = transition.getSegment();
            composer.startReplaceGroup(-984009111);
            // slowSpec is chosen only for UnfocusedEmpty to Focused and for UnfocusedNotEmpty to
            // UnfocusedEmpty, and only when the segment is not also Focused to UnfocusedEmpty;
            // every other change, including Focused to UnfocusedEmpty, uses fastSpec.
            FiniteAnimationSpec placeholderSpec = segment.isTransitioningTo(focusedPhase, unfocusedEmpty)
                    || !segment.isTransitioningTo(unfocusedEmpty, focusedPhase)
                    && !segment.isTransitioningTo(unfocusedNotEmpty, unfocusedEmpty) ? fastSpec : slowSpec;
            composer.endReplaceGroup();
            State placeholderAlpha = TransitionKt.createTransitionAnimation(transition, placeholderFrom, placeholderTo,
                    placeholderSpec, floatConverter, "FloatAnimation", composer, 196608);
            // Prefix alpha uses the same values as the label position, with the fast effects spec
            // whatever the segment.
            InputPhase prefixPhase = (InputPhase) transition.getCurrentState();
            composer.startReplaceGroup(-1258455321);
            float prefixStart;
            switch (prefixPhase.ordinal()) {
                case 0:
                    prefixStart = 1.0F;
                    break;
                case 1:
                    prefixStart = hasLabel ? 0.0F : 1.0F;
                    break;
                case 2:
                    prefixStart = 1.0F;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            Float prefixFrom = prefixStart;
            InputPhase prefixTarget = (InputPhase) transition.getTargetState();
            composer.startReplaceGroup(-1258455321);
            float prefixEnd;
            switch (prefixTarget.ordinal()) {
                case 0:
                    prefixEnd = 1.0F;
                    break;
                case 1:
                    prefixEnd = hasLabel ? 0.0F : 1.0F;
                    break;
                case 2:
                    prefixEnd = 1.0F;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            Float prefixTo = prefixEnd;
            transition.getSegment();
            composer.startReplaceGroup(2126293195);
            composer.endReplaceGroup();
            State prefixAlpha = TransitionKt.createTransitionAnimation(transition, prefixFrom, prefixTo, fastSpec,
                    floatConverter, "FloatAnimation", composer, 196608);
            FiniteAnimationSpec colorSpec = MotionSpecs.motionSpec(fastEffects, composer);
            InputPhase colorTarget = (InputPhase) transition.getTargetState();
            composer.startReplaceGroup(-12973394);
            // Phases whose mapped value is 1 take the small style's colour; every other phase
            // takes the large style's colour. The same mapping is read for the target (twice) and
            // for the current state.
            int[] phaseMap = InputPhase.WHEN_MAPPINGS;
            long targetColor;
            switch (phaseMap[colorTarget.ordinal()]) {
                case 1:
                    targetColor = smallLabelColor;
                    break;
                default:
                    targetColor = largeLabelColor;
                    break;
            }
            composer.endReplaceGroup();
            // A colour converter depends on the colour space, so it is remembered and rebuilt only
            // when the target colour's space changes; both the from and to colours are then
            // animated in that space.
            ColorSpace targetSpace = ComposeCalls.colorSpace(targetColor);
            boolean targetSpaceChanged = composer.changed(targetSpace);
            Object textConverterStored = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (targetSpaceChanged || textConverterStored == empty) {
                TwoWayConverter converter = (TwoWayConverter) ColorVectorConverterKt.getVectorConverter(Color.Companion)
                        .invoke(targetSpace);
                composer.updateRememberedValue(converter);
                textConverterStored = converter;
            }
            TwoWayConverter textConverter = (TwoWayConverter) textConverterStored;
            InputPhase colorCurrent = (InputPhase) transition.getCurrentState();
            composer.startReplaceGroup(-12973394);
            long fromColor;
            switch (phaseMap[colorCurrent.ordinal()]) {
                case 1:
                    fromColor = smallLabelColor;
                    break;
                default:
                    fromColor = largeLabelColor;
                    break;
            }
            composer.endReplaceGroup();
            Color textFrom = ComposeCalls.colorBox(fromColor);
            InputPhase colorTargetAgain = (InputPhase) transition.getTargetState();
            composer.startReplaceGroup(-12973394);
            long toColor;
            switch (phaseMap[colorTargetAgain.ordinal()]) {
                case 1:
                    toColor = smallLabelColor;
                    break;
                default:
                    toColor = largeLabelColor;
                    break;
            }
            composer.endReplaceGroup();
            Color textTo = ComposeCalls.colorBox(toColor);
            transition.getSegment();
            composer.startReplaceGroup(1954111929);
            composer.endReplaceGroup();
            State labelTextColor = TransitionKt.createTransitionAnimation(transition, textFrom, textTo, colorSpec,
                    textConverter, "ColorAnimation", composer, 196608);
            transition.getTargetState();
            composer.startReplaceGroup(-464752477);
            composer.endReplaceGroup();
            // Both ends of this animation are labelColor, so within one composition it holds that
            // colour; its own converter is keyed on labelColor's colour space, independently of
            // the text colour converter above.
            ColorSpace labelSpace = ComposeCalls.colorSpace(labelColor);
            boolean labelSpaceChanged = composer.changed(labelSpace);
            Object labelConverterStored = composer.rememberedValue();
            if (labelSpaceChanged || labelConverterStored == empty) {
                TwoWayConverter converter = (TwoWayConverter) ColorVectorConverterKt.getVectorConverter(Color.Companion)
                        .invoke(labelSpace);
                composer.updateRememberedValue(converter);
                labelConverterStored = converter;
            }
            TwoWayConverter labelConverter = (TwoWayConverter) labelConverterStored;
            transition.getCurrentState();
            composer.startReplaceGroup(-464752477);
            composer.endReplaceGroup();
            Color labelColorFrom = ComposeCalls.colorBox(labelColor);
            transition.getTargetState();
            composer.startReplaceGroup(-464752477);
            composer.endReplaceGroup();
            Color labelColorTo = ComposeCalls.colorBox(labelColor);
            transition.getSegment();
            composer.startReplaceGroup(1190923886);
            composer.endReplaceGroup();
            State labelColorValue = TransitionKt.createTransitionAnimation(transition, labelColorFrom, labelColorTo,
                    colorSpec, labelConverter, "ColorAnimation", composer, 196608);
            // The focus holder is created once and shared with the label content, so it stays the
            // same object across recompositions.
            Object focusStored = composer.rememberedValue();
            if (focusStored == empty) {
                focusStored = new FocusHolder();
                composer.updateRememberedValue(focusStored);
            }
            FocusHolder focusHolder = (FocusHolder) focusStored;
            Function2 labelContent;
            if (label == null) {
                composer.startReplaceGroup(-1891724857);
                composer.endReplaceGroup();
                labelContent = null;
            } else {
                composer.startReplaceGroup(-1891724856);
                labelContent = ComposableLambdaKt.rememberComposableLambda(-1076580032, true,
                        new FieldDecorationContent(largeStyle, smallStyle, labelProgress, labelColorValue, mixedColors,
                                labelTextColor, label, focusHolder),
                        composer, 54);
                composer.endReplaceGroup();
            }
            long placeholderColor = !enabled ? ComposeCalls.textFieldColor(colors, "disabledPlaceholderColor")
                    : focused ? ComposeCalls.textFieldColor(colors, "focusedPlaceholderColor")
                    : ComposeCalls.textFieldColor(colors, "unfocusedPlaceholderColor");
            Object showPlaceholderStored = composer.rememberedValue();
            if (showPlaceholderStored == empty) {
                SnapshotMutationPolicy structural = SnapshotStateKt.structuralEqualityPolicy();
                showPlaceholderStored = SnapshotStateKt.derivedStateOf(structural, new ResultFlow(placeholderAlpha, 3));
                composer.updateRememberedValue(showPlaceholderStored);
            }
            State showPlaceholder = (State) showPlaceholderStored;
            Function2 placeholderContent;
            // Placeholder content is built only when a placeholder is given, the text is empty and
            // the derived flag reads true; otherwise null is passed, so the layout gets no
            // placeholder.
            if (placeholder != null && text.length() == 0 && (Boolean) showPlaceholder.getValue()) {
                composer.startReplaceGroup(-1890614312);
                placeholderContent = ComposableLambdaKt.rememberComposableLambda(1405547205, true,
                        new CursorContent(placeholderAlpha, placeholderColor, largeStyle, placeholder), composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1890217110);
                composer.endReplaceGroup();
                placeholderContent = null;
            }
            Object showPrefixStored = composer.rememberedValue();
            if (showPrefixStored == empty) {
                SnapshotMutationPolicy structural = SnapshotStateKt.structuralEqualityPolicy();
                showPrefixStored = SnapshotStateKt.derivedStateOf(structural, new ResultFlow(prefixAlpha, 4));
                composer.updateRememberedValue(showPrefixStored);
            }
            composer.startReplaceGroup(-1889500886);
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1888924534);
            composer.endReplaceGroup();
            long supportColor = !enabled ? ComposeCalls.textFieldColor(colors, "disabledSupportingTextColor")
                    : focused ? ComposeCalls.textFieldColor(colors, "focusedSupportingTextColor")
                    : ComposeCalls.textFieldColor(colors, "unfocusedSupportingTextColor");
            Function2 supportContent;
            if (supporting == null) {
                composer.startReplaceGroup(-1888749663);
                composer.endReplaceGroup();
                supportContent = null;
            } else {
                composer.startReplaceGroup(-1888749662);
                supportContent = ComposableLambdaKt.rememberComposableLambda(-1736293487, true,
                        new PlaceholderContent(supportColor, supporting), composer, 54);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(-1888469888);
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1888176380);
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1886778186);
            Object selectionStored = composer.rememberedValue();
            if (selectionStored == empty) {
                // The label size starts as Size.Zero and is shared between the container content
                // and the layout lambda.
                selectionStored = SnapshotStateKt.mutableStateOf(ComposeCalls.sizeBox(0L),
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(selectionStored);
            }
            MutableState selection = (MutableState) selectionStored;
            // The container content receives the shared size state along with position, padding
            // and container, so it can read the size the layout lambda writes.
            Function2 containerContent = ComposableLambdaKt.rememberComposableLambda(528115858, true,
                    new ContainerContent(selection, position, padding, container), composer, 54);
            // The property reference wraps labelProgress.getValue, so the provider reads the
            // progress through the state whenever it is called rather than holding a value
            // captured here.
            PropertyRef progressRef = new PropertyRef(0, 5, State.class, labelProgress, "value",
                    "getValue()Ljava/lang/Object;");
            FieldProvider provider = new FieldProvider(progressRef);
            // The layout lambda is rebuilt when position changes (slot 3 reads 2048) or a
            // different labelProgress state arrives; otherwise the remembered one is passed again.
            boolean layoutChanged = (dirty & 0x1c00) == 2048 | composer.changed(labelProgress);
            Object layoutStored = composer.rememberedValue();
            if (layoutChanged || layoutStored == empty) {
                layoutStored = new LabelMeasured(position, labelProgress, selection);
                composer.updateRememberedValue(layoutStored);
            }
            // Flags for the layout call: dirty >> 3 & 0x70 moves innerField (slot 2) to slot 1;
            // dirty2 << 21 & 0xe000000 moves singleLine (second word slot 1) to slot 8; dirty <<
            // 18 & 0x70000000 moves position (slot 3) to slot 9; dirty2 >> 3 & 0xe000 moves
            // padding (second word slot 5) to slot 4 of the layout's second word.
            OutlinedTextFieldKt.OutlinedTextFieldLayout(Modifier.Companion, innerField, (Function3) placeholderContent,
                    labelContent, null, null, null, null, singleLine, position, provider, (Function1) layoutStored,
                    containerContent, supportContent, padding, composer,
                    dirty >> 3 & 0x70 | 6 | dirty2 << 21 & 0xe000000 | dirty << 18 & 0x70000000,
                    0xe000 & dirty2 >> 3 | 0x180);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Only the first word gets bit 0 to force the run; changed2 is passed through
            // updateChangedFlags without it.
            scope.updateScope((c, i) -> {
                textFieldCore(text, innerField, position, label, placeholder, supporting, singleLine, enabled,
                        interaction, padding, colors, container, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        RecomposeScopeImplKt.updateChangedFlags(changed2));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Provides color and style to content; color and style are always compared, content only when
     * the caller left its slot at 0. dirty & 0x3fe forwards the three slots (bits 1 to 9) but
     * drops bit 0.
     */
    public static final void tintedText(long color, TextStyle style, Function2 content, Composer composer,
            int changed) {
        composer.startRestartGroup(396611577);
        int dirty = (composer.changed(color) ? 4 : 2) | changed | (composer.changed(style) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ComposeCalls.ProvideContentColorTextStyle(color, style, content, composer, dirty & 0x3fe);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                tintedText(color, style, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Only LocalContentColor is provided, wrapping the packed colour as a Color; dirty & 0x70
     * forwards content's bits from slot 1 to the provider's content slot.
     */
    public static final void tintedIcon(long color, Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(590397809);
        int dirty = (composer.changed(color) ? 4 : 2) | changed | (composer.changedInstance(content) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            CompositionLocalKt.CompositionLocalProvider(
                    ContentColorKt.getLocalContentColor().provides(ComposeCalls.colorBox(color)), content, composer,
                    dirty & 0x70 | 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                tintedIcon(color, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The parameter order differs from the other sections, with changed and composer first; in
     * dirty, checked is slot 0, editable slot 1 and onChange slot 2.
     */
    public static final void downloadsSharingSection(int changed, Composer composer, Function1 onChange,
            boolean checked, boolean editable) {
        composer.startRestartGroup(666712909);
        int dirty = (composer.changed(checked) ? 4 : 2) | changed | (composer.changed(editable) ? 32 : 16)
                | (composer.changedInstance(onChange) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean manageAllFiles;
            // From API 30 the code asks for all-files access through system settings; below it,
            // for the WRITE_EXTERNAL_STORAGE runtime permission. The choice is computed on each
            // composition and captured by the click and switch lambdas.
            if (Build.VERSION.SDK_INT >= 30) {
                manageAllFiles = true;
            } else {
                manageAllFiles = false;
            }
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            Object resultStored = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (resultStored == empty) {
                // The launcher result callback is created once and ignores the result: the toggle
                // was already reported. The launcher itself is rebuilt only if the remembered
                // launcher changes.
                resultStored = (Function1<Boolean, Unit>) granted -> Unit.INSTANCE;
                composer.updateRememberedValue(resultStored);
            }
            ManagedActivityResultLauncher launcher = ComposeCalls.rememberLauncherForActivityResult(contract,
                    (Function1) resultStored, composer, 48);
            String label = ComposeCalls.stringResource(R.string.downloads_sharing, composer);
            // The click lambda is rebuilt when editable, onChange or checked changed, or when the
            // context or launcher instance differs; it captures all five.
            boolean handlerChanged = (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | composer.changedInstance(context)
                    | composer.changedInstance(launcher) | (dirty & 0xe) == 4;
            Object onClick = composer.rememberedValue();
            if (handlerChanged || onClick == empty) {
                // A click on the row flips the toggle while it is editable.
                onClick = (Function0<Unit>) () -> {
                    if (editable) {
                        requestStoragePermission(onChange, manageAllFiles, context, launcher, !checked);
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            SettingsRows.settingsRow(label, null, null, null, false, (Function0) onClick, false,
                    ComposableLambdaKt.rememberComposableLambda(-1542618342, true,
                            (Function2<Composer, Integer, Unit>) (c, ch) -> {
                                if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                                    // The switch shows checked and, while editable, reports a flip.
                                    SwitchKt.Switch(checked, (Function1<Boolean, Unit>) on -> {
                                        requestStoragePermission(onChange, manageAllFiles, context, launcher, on);
                                        return Unit.INSTANCE;
                                    }, null, null, editable, null, null, c, 0, 108);
                                } else {
                                    c.skipToGroupEnd();
                                }
                                return Unit.INSTANCE;
                            }, composer, 54),
                    composer, 12582912, 94);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                downloadsSharingSection(RecomposeScopeImplKt.updateChangedFlags(changed | 1), c, onChange, checked,
                        editable);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The new value is reported before any permission step, so the setting flips even if access is
     * then refused. Turning it off asks for nothing. Turning it on: from API 30 without all-files
     * access, open this package's settings screen and stop; below API 30, launch the runtime
     * request only when checkSelfPermission does not return PERMISSION_GRANTED (0). With access
     * already granted, nothing more happens.
     */
    public static final void requestStoragePermission(Function1 onChange, boolean manageAllFiles, Context context,
            ActivityResultLauncher launcher, boolean enabled) {
        onChange.invoke(Boolean.valueOf(enabled));
        if (enabled) {
            if (manageAllFiles && !Environment.isExternalStorageManager()) {
                context.startActivity(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                        Uri.parse("package:" + context.getPackageName())));
                return;
            }
            if (!manageAllFiles && ContextCompat.checkSelfPermission(context,
                    "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    /**
     * Shows text's choices with one Close button; Close and a dismiss outside both call onDismiss.
     * dirty >> 6 & 0xe moves onDismiss's bits (slot 2) to the dialog's slot 0.
     */
    public static final void logDialog(String text, Function1 onAction, Function0 onDismiss, Composer composer,
            int changed) {
        composer.startRestartGroup(1908929083);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onAction) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ComposeCalls.AlertDialog(onDismiss,
                    ComposableLambdaKt.rememberComposableLambda(-1032231293, true,
                            SettingsRows.dialogButton("Close", onDismiss), composer, 54), null, null,
                    null, ComponentDefaults.logTitle,
                    ComposableLambdaKt.rememberComposableLambda(-1206938552, true, logContent(text, onAction), composer,
                            54), null, 0L,
                    0L, 0L, 0L, 0.0F, null, composer, dirty >> 6 & 0xe | 0x1b0030, 0, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                logDialog(text, onAction, onDismiss, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * "auto" resolves to systemLanguage before the label is picked, so "auto" with systemLanguage
     * "en" shows English, while "auto" with "fr", or any other code, shows the system-default
     * label. dirty << 9 & 0x70000 moves onClick (slot 2) to the row's slot 5, where onClick is
     * passed.
     */
    public static final void languageSection(String language, String systemLanguage, Function0 onClick,
            Composer composer, int changed) {
        composer.startRestartGroup(-839421694);
        int dirty = changed | (composer.changed(language) ? 4 : 2) | (composer.changed(systemLanguage) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.language_label, composer), null, composer, 0);
            String label = ComposeCalls.stringResource(R.string.language_label, composer);
            String effective;
            if (Intrinsics.areEqual(language, "auto")) {
                effective = systemLanguage;
            } else {
                effective = language;
            }
            SettingsRows.settingsRow(label, null,
                    Intrinsics.areEqual(effective, "zh")
                            ? HomeWidgets.stringResourceInGroup(composer, 1391219479, R.string.language_zh)
                            : Intrinsics.areEqual(effective, "en")
                                    ? HomeWidgets.stringResourceInGroup(composer, 1391221911, R.string.language_en)
                                    : HomeWidgets.stringResourceInGroup(composer, 1391223610, R.string.system_default),
                    null, false, onClick, false, null, composer, dirty << 9 & 0x70000, 218);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                languageSection(language, systemLanguage, onClick, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The header row shows the count of user forwards with a list button and an add button; three
     * fixed rows follow, then the user's forwards, and a dialog lists them when opened.
     */
    public static final void portForwardsSection(List forwards, boolean sshEnabled, Function0 onAdd, Function1 onRemove,
            Function0 onConfirm, Composer composer, int changed) {
        composer.startRestartGroup(-1107460935);
        int dirty = changed | (composer.changedInstance(forwards) ? 4 : 2) | (composer.changed(sshEnabled) ? 32 : 16)
                | (composer.changedInstance(onAdd) ? 256 : 128) | (composer.changedInstance(onRemove) ? 2048 : 1024)
                | (composer.changedInstance(onConfirm) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Object dialogStored = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (dialogStored == empty) {
                dialogStored = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(dialogStored);
            }
            MutableState showDialog = (MutableState) dialogStored;
            SettingsRows.settingsRow(
                    ComposeCalls.stringResource(R.string.port_forwards_count, new Object[]{forwards.size()}, composer),
                    null, null, null, false, null, false,
                    ComposableLambdaKt.rememberComposableLambda(1323731590, true,
                            portForwardActions(forwards, onAdd, showDialog), composer, 54),
                    composer, 12582912, 126);
            // The fixed rows always show 9922 to 22, 5900 to 5900 and 4713 to 4713; only the first
            // depends on sshEnabled, which changes its purpose text and dims it when SSH is off.
            portForwardRow(9922, 22, ComposeCalls.stringResource(sshEnabled ? R.string.port_forward_purpose_ssh
                    : R.string.port_forward_purpose_ssh_off, composer), !sshEnabled, composer, 54);
            portForwardRow(5900, 5900, ComposeCalls.stringResource(R.string.port_forward_purpose_vnc, composer), false,
                    composer, 3126);
            portForwardRow(4713, 4713, ComposeCalls.stringResource(R.string.port_forward_purpose_audio, composer), false,
                    composer, 3126);
            Modifier listModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The list content is rebuilt when forwards is a different instance or onRemove
            // changed (slot 3 reads 2048); a list mutated in place keeps the old lambda.
            boolean listChanged = composer.changedInstance(forwards) | (dirty & 0x1c00) == 2048;
            Object listContent = composer.rememberedValue();
            if (listChanged || listContent == empty) {
                listContent = userForwards(forwards, onRemove);
                composer.updateRememberedValue(listContent);
            }
            // The user's forwards scroll sideways, one removable chip each (mask 510: every
            // parameter but the modifier and the content defaulted).
            LazyDslKt.LazyRow(listModifier, null, null, false, null, null, null, false, null, (Function1) listContent,
                    composer, 6, 510);
            // OK calls onConfirm and then hides the dialog; Close and a dismiss outside only hide
            // it.
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceGroup(1573219784);
                Object closeDialog = composer.rememberedValue();
                if (closeDialog == empty) {
                    closeDialog = (Function0<Unit>) () -> {
                        showDialog.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(closeDialog);
                }
                ComposeCalls.AlertDialog((Function0) closeDialog,
                        ComposableLambdaKt.rememberComposableLambda(-1512351226, true,
                                SettingsRows.dialogButton("OK", (Function0<Unit>) () -> {
                                    onConfirm.invoke();
                                    showDialog.setValue(Boolean.FALSE);
                                    return Unit.INSTANCE;
                                }), composer, 54),
                        null, ComposableLambdaKt.rememberComposableLambda(-1013794424, true,
                                SettingsRows.dialogButton("Close", (Function0) closeDialog), composer, 54),
                        null, ComponentDefaults.portListTitle,
                        ComposableLambdaKt.rememberComposableLambda(-265959221, true, portList(forwards), composer, 54),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 0, 16276);
            } else {
                composer.startReplaceGroup(1536584201);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                portForwardsSection(forwards, sshEnabled, onAdd, onRemove, onConfirm, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Only purpose (slot 2) and dimmed (slot 3, when the caller left it 0) are compared; hostPort
     * and guestPort keep the caller's bits, and both callers mark them static with 54 (0b110110),
     * which also sets their "same" bits. A dimmed row draws the secondary text colour at half
     * alpha.
     */
    public static final void portForwardRow(int hostPort, int guestPort, String purpose, boolean dimmed,
            Composer composer, int changed) {
        composer.startRestartGroup(369631501);
        int dirty = (composer.changed(purpose) ? 256 : 128) | changed;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(dimmed) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            CompositionLocal paletteKey = PaletteLocals.LOCAL;
            long color = ComposeCalls.colorWithAlpha(((SettingsPalette) composer.consume(paletteKey)).secondaryText,
                    dimmed ? 0.5F : 1.0F);
            Modifier rowModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F,
                    8.0F);
            Alignment.Vertical centered = Alignment.Companion.getCenterVertically();
            MeasurePolicy policy = ComposeCalls.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), centered,
                    composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.hoverStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            // Compose UI 1.9 sets nothing more between the key hash and the modifier.
            updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            // The protocol is always written as tcp in these fixed rows, unlike describe, which
            // uses each user forward's own protocol.
            String mapping = hostPort + " \u2192 " + guestPort + " (tcp)";
            CompositionLocal stylesKey = TypographyKt.getLocalTypography();
            TextStyle mediumStyle = ((Typography) composer.consume(stylesKey)).getBodyMedium();
            ComposeCalls.Text(mapping, null, color, 0L, null, null, FontFamily.Companion.getMonospace(), 0L, null, null,
                    0L, 0, false, 0, 0, null, mediumStyle, composer, 0, 0, 65466);
            ComposeCalls.Text(purpose, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((Typography) composer.consume(stylesKey)).getBodySmall(), composer, dirty >> 6 & 0xe, 0, 65530);
            composer.endNode();
            // The divider sits after endNode, outside the row, spanning the full width below it.
            ComposeCalls.HorizontalDivider(null, 1.0F, ((SettingsPalette) composer.consume(paletteKey)).divider, composer,
                    48, 1);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                portForwardRow(hostPort, guestPort, purpose, dimmed, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Reset calls onConfirm; Cancel and a dismiss outside call onDismiss. dirty >> 3 & 0xe moves
     * onDismiss (slot 1) to the dialog's slot 0.
     */
    public static final void confirmDialog(Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-1353448299);
        int dirty = changed | (composer.changedInstance(onConfirm) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            ComposeCalls.AlertDialog(onDismiss,
                    ComposableLambdaKt.rememberComposableLambda(-568912163, true,
                            SettingsRows.dialogButton("Reset", onConfirm), composer, 54), null,
                    ComposableLambdaKt.rememberComposableLambda(-1275508769, true,
                            SettingsRows.dialogButton("Cancel", onDismiss), composer, 54), null,
                    ComponentDefaults.confirmTitle, ComponentDefaults.confirmText, null, 0L, 0L, 0L, 0L, 0.0F, null,
                    composer, dirty >> 3 & 0xe | 0x1b0c30, 0, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                confirmDialog(onConfirm, onDismiss, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The language dialog's choices (text is the chosen language): the system's language ("auto"),
     * English and Chinese, as languageSection names them; a choice is handed to onAction.
     */
    static Function2<Composer, Integer, Unit> logContent(String text, Function1 onAction) {
        return (composer, changed) -> {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                ColumnKt.Column(null, null, Alignment.Companion.getStart(),
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-1206938553, true,
                                (Function3<Object, Composer, Integer, Unit>) (column, c, ch) -> {
                                    if (!c.shouldExecute((ch & 17) != 16, ch & 1)) {
                                        c.skipToGroupEnd();
                                        return Unit.INSTANCE;
                                    }
                                    // Codes and label resources are parallel arrays read by the
                                    // same index, so their order must stay matched; each button
                                    // captures its own code.
                                    String[] codes = {"auto", "en", "zh"};
                                    int[] labels = {R.string.system_default, R.string.language_en, R.string.language_zh};
                                    for (int i = 0; i < codes.length; i++) {
                                        String code = codes[i];
                                        SettingsRows.dialogButton(ComposeCalls.stringResource(labels[i], c),
                                                (Function0<Unit>) () -> {
                                                    onAction.invoke(code);
                                                    return Unit.INSTANCE;
                                                }).invoke(c, 0);
                                    }
                                    return Unit.INSTANCE;
                                }, composer, 54),
                        composer, 3456, 3);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /** The port-forward row's buttons: list the user's forwards (when there are any) and add one. */
    static Function2<Composer, Integer, Unit> portForwardActions(List forwards, Function0 onAdd, MutableState showDialog) {
        return (composer, changed) -> {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                IconButtonKt.IconButton((Function0<Unit>) () -> {
                    showDialog.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }, null, !forwards.isEmpty(), null, null, null, icon(ListKt.getList(Icons.Filled.INSTANCE)), composer, 0, 58);
                IconButtonKt.IconButton(onAdd, null, true, null, null, null, icon(AddKt.getAdd(Icons.Filled.INSTANCE)),
                        composer, 0, 58);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Wraps an image as icon content with no content description; the icon buttons above use it
     * for the list and add actions.
     */
    private static Function2<Composer, Integer, Unit> icon(ImageVector image) {
        return (composer, changed) -> {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                ComposeCalls.Icon(image, null, null, 0L, composer, 48, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /** "local → remote (protocol)" for a forward. */
    private static String describe(PortForward forward) {
        // Example: local 8080, remote 80 and protocol "udp" give "8080 → 80 (udp)".
        return forward.localPort + " \u2192 " + forward.remotePort + " (" + forward.protocol + ")";
    }

    /** The user's forwards as lazy-row items, each a chip that removes its forward. */
    static Function1<LazyListScope, Unit> userForwards(List forwards, Function1 onRemove) {
        // Items have no keys and a null content type, so they are tracked by position; each item
        // reads forwards.get(index) when composed, and its chip hands that same object to
        // onRemove.
        return list -> {
            list.items(forwards.size(), null, (Function1<Integer, Object>) index -> null,
                    (Function4) ComposableLambdaKt.composableLambdaInstance(-1417391034, true,
                            (Function4<LazyItemScope, Integer, Composer, Integer, Unit>) (item, index, c, ch) -> {
                                if (c.shouldExecute(true, ch & 1)) {
                                    PortForward forward = (PortForward) forwards.get(index);
                                    SettingsRows.dialogButton(describe(forward) + " \u2715", (Function0<Unit>) () -> {
                                        onRemove.invoke(forward);
                                        return Unit.INSTANCE;
                                    }).invoke(c, 0);
                                } else {
                                    c.skipToGroupEnd();
                                }
                                return Unit.INSTANCE;
                            }));
            return Unit.INSTANCE;
        };
    }

    /** The port-forward dialog's text: one line per user forward. */
    static Function2<Composer, Integer, Unit> portList(List forwards) {
        // Forwards are joined with newlines and no trailing one; an empty list gives empty text.
        return (composer, changed) -> {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                StringBuilder lines = new StringBuilder();
                for (Object forward : forwards) {
                    if (lines.length() > 0) {
                        lines.append('\n');
                    }
                    lines.append(describe((PortForward) forward));
                }
                ComposeCalls.Text(lines.toString(), null, 0L, 0L, null, null, FontFamily.Companion.getMonospace(), 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFBE);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Resolves the view model, collects its flows into states, keeps the dialog flags in saveable
     * state and hands everything to the Scaffold content; after the Scaffold it composes whichever
     * of the port rule, message, reset confirmation and language dialogs is switched on.
     */
    public static final void settingsScreen(ScreenContext insets, Function0 onBack, Function0 onLogAction,
            Function0 onOpenScreen, SettingsViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(-694681220);
        // OR-ing in 0x2000 marks viewModel's slot (4) as "same", since it is resolved below rather
        // than compared; resolvedDirty then clears that slot before any later test reads it.
        int dirty = changed | (composer.changed(insets) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onLogAction) ? 256 : 128)
                | (composer.changedInstance(onOpenScreen) ? 2048 : 1024) | 0x2000;
        SettingsViewModel model;
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            composer.startDefaults();
            SettingsViewModel resolved;
            int resolvedDirty;
            // On a forced restart (changed bit 0) with valid defaults, the defaults group is
            // skipped and the passed viewModel is used; otherwise the model comes from the nearest
            // ViewModelStoreOwner through a Hilt factory, with the owner's default creation extras
            // when it offers them and empty extras when not. A missing owner throws here.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedDirty = dirty & ~0xe000;
                resolved = viewModel;
            } else {
                ViewModelStoreOwner owner = ComposeCalls.currentViewModelStoreOwner(composer, 0);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = ComposeCalls.createHiltViewModelFactory(owner, composer, 0);
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                resolved = (SettingsViewModel) ComposeCalls.viewModel(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), owner, null,
                        factory, extras, composer, 0, 0);
                resolvedDirty = dirty & ~0xe000;
            }
            composer.endDefaults();
            model = resolved;
            State settings = ComposeCalls.collectAsState(model.getBootState(), composer);
            State portForwards = ComposeCalls.collectAsState(model.usbState, composer);
            State vmState = ComposeCalls.collectAsState(model.getPortState(), composer);
            State pendingText = ComposeCalls.collectAsState(model.getLanguageState(), composer);
            State pendingExtra = ComposeCalls.collectAsState(model.getThemeState(), composer);
            State pendingDetail = ComposeCalls.collectAsState(model.getX11State(), composer);
            State statusState = ComposeCalls.collectAsState(model.getDiskState(), composer);
            State detailState = ComposeCalls.collectAsState(model.getKernelState(), composer);
            Object[] noInputs = new Object[0];
            Object screenFlagFactory = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (screenFlagFactory == empty) {
                screenFlagFactory = (Function0<MutableState<Boolean>>) () -> SnapshotStateKt.mutableStateOf(Boolean.FALSE,
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(screenFlagFactory);
            }
            // These five flags go through rememberSaveable and so survive recreation, unlike busy
            // below, which is a plain remember and starts false again.
            MutableState screenFlag = (MutableState) ComposeCalls.rememberSaveable(noInputs, null, null, (Function0) screenFlagFactory,
                    composer, 0, 6);
            Object[] portDialogInputs = new Object[0];
            Object portDialogFactory = composer.rememberedValue();
            if (portDialogFactory == empty) {
                portDialogFactory = (Function0<MutableState<Boolean>>) () -> SnapshotStateKt.mutableStateOf(Boolean.FALSE,
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(portDialogFactory);
            }
            MutableState showPortDialog = (MutableState) ComposeCalls.rememberSaveable(portDialogInputs, null, null,
                    (Function0) portDialogFactory, composer, 0, 6);
            Object[] confirmInputs = new Object[0];
            Object confirmFactory = composer.rememberedValue();
            if (confirmFactory == empty) {
                confirmFactory = (Function0<MutableState<Boolean>>) () -> SnapshotStateKt.mutableStateOf(Boolean.FALSE,
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(confirmFactory);
            }
            MutableState showConfirm = (MutableState) ComposeCalls.rememberSaveable(confirmInputs, null, null,
                    (Function0) confirmFactory, composer, 0, 6);
            Object[] logInputs = new Object[0];
            Object logFactory = composer.rememberedValue();
            if (logFactory == empty) {
                logFactory = (Function0<MutableState<Boolean>>) () -> SnapshotStateKt.mutableStateOf(Boolean.FALSE,
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(logFactory);
            }
            MutableState showLog = (MutableState) ComposeCalls.rememberSaveable(logInputs, null, null, (Function0) logFactory,
                    composer, 0, 6);
            Object[] messageInputs = new Object[0];
            Object messageFactory = composer.rememberedValue();
            if (messageFactory == empty) {
                messageFactory = (Function0<MutableState<String>>) () -> SnapshotStateKt.mutableStateOf(null,
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(messageFactory);
            }
            MutableState message = (MutableState) ComposeCalls.rememberSaveable(messageInputs, null, null, (Function0) messageFactory,
                    composer, 0, 6);
            Object busyStored = composer.rememberedValue();
            if (busyStored == empty) {
                busyStored = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(busyStored);
            }
            MutableState busy = (MutableState) busyStored;
            Object scopeStored = composer.rememberedValue();
            if (scopeStored == empty) {
                // The coroutine scope belongs to this composition: the canceller is remembered
                // with it, so work launched in the scope is tied to the screen's time in
                // composition.
                scopeStored = new CompositionScopedCoroutineScopeCanceller(
                        EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                composer.updateRememberedValue(scopeStored);
            }
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) scopeStored).getCoroutineScope();
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // stopped is true unless the VM state is a BooleanMarker or a ContinueEvent; it goes
            // to the Scaffold content.
            boolean stopped = !((ObjectValue) vmState.getValue() instanceof BooleanMarker)
                    && !((ObjectValue) vmState.getValue() instanceof ContinueEvent);
            State backend = ComposeCalls.collectAsState(model.getConsoleState(), composer);
            boolean qemuBackend = Intrinsics.areEqual((String) backend.getValue(), "qemu");
            State optionState = ComposeCalls.collectAsState(model.getQmpState(), composer);
            State choiceState = ComposeCalls.collectAsState(model.getUiState(), composer);
            State modeState = ComposeCalls.collectAsState(model.getUpdateState(), composer);
            // The export action captures context, scope, busy, message and backend, so it is
            // rebuilt when any of the compared values changes.
            boolean exportChanged = composer.changed(message) | composer.changedInstance(context)
                    | composer.changedInstance(scope) | composer.changed(backend);
            Object exportStored = composer.rememberedValue();
            if (exportChanged || exportStored == empty) {
                exportStored = new ExportAction(context, scope, busy, message, backend);
                composer.updateRememberedValue(exportStored);
            }
            Function0 onExport = (Function0) exportStored;
            LifecycleOwner lifecycle = composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            boolean lifecycleChanged = composer.changedInstance(model) | composer.changedInstance(lifecycle);
            Object lifecycleEffect = composer.rememberedValue();
            if (lifecycleChanged || lifecycleEffect == empty) {
                // While the screen is shown, each resume reads the phone's address again (as home
                // does), and leaving the composition removes the observer.
                lifecycleEffect = (Function1<DisposableEffectScope, DisposableEffectResult>) effectScope -> {
                    LifecycleEventObserver observer = (source, event) -> {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            model.refreshPhoneIp();
                        }
                    };
                    lifecycle.getLifecycle().addObserver(observer);
                    return () -> lifecycle.getLifecycle().removeObserver(observer);
                };
                composer.updateRememberedValue(lifecycleEffect);
            }
            ComposeCalls.DisposableEffect(lifecycle, (Function1) lifecycleEffect, composer, 0);
            Object debouncerStored = composer.rememberedValue();
            if (debouncerStored == empty) {
                debouncerStored = new SnackbarHostState();
                composer.updateRememberedValue(debouncerStored);
            }
            // The three message effects share one snackbar host state. Each is keyed on its own
            // pending value and restarts when that value changes.
            SnackbarHostState debouncer = (SnackbarHostState) debouncerStored;
            String pendingTextValue = (String) pendingText.getValue();
            boolean textChanged = composer.changed(pendingText) | composer.changedInstance(model);
            Object textEffect = composer.rememberedValue();
            if (textChanged || textEffect == empty) {
                // The last argument (0, 1 or 2) is the only difference between the three effects.
                // Each lambda is rebuilt when its state holder or the model changes, while the
                // effect itself restarts only when the keyed string changes.
                textEffect = new SaveTextEffect(debouncer, model, pendingText, 0);
                composer.updateRememberedValue(textEffect);
            }
            EffectsKt.LaunchedEffect(pendingTextValue, (Function2) textEffect, composer, 0);
            String pendingExtraValue = (String) pendingExtra.getValue();
            boolean extraChanged = composer.changed(pendingExtra) | composer.changedInstance(model);
            Object extraEffect = composer.rememberedValue();
            if (extraChanged || extraEffect == empty) {
                extraEffect = new SaveTextEffect(debouncer, model, pendingExtra, 1);
                composer.updateRememberedValue(extraEffect);
            }
            EffectsKt.LaunchedEffect(pendingExtraValue, (Function2) extraEffect, composer, 0);
            String pendingDetailValue = (String) pendingDetail.getValue();
            boolean detailChanged = composer.changed(pendingDetail) | composer.changedInstance(model);
            Object detailEffect = composer.rememberedValue();
            if (detailChanged || detailEffect == empty) {
                detailEffect = new SaveTextEffect(debouncer, model, pendingDetail, 2);
                composer.updateRememberedValue(detailEffect);
            }
            EffectsKt.LaunchedEffect(pendingDetailValue, (Function2) detailEffect, composer, 0);
            Function2 topBar = ComposableLambdaKt.rememberComposableLambda(-830166208, true, AppBars.BackBar(onBack), composer, 54);
            Function2 snackbar = ComposableLambdaKt.rememberComposableLambda(2057075138, true,
                    (Function2<Composer, Integer, Unit>) (c, ch) -> {
                        if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                            SnackbarHostKt.SnackbarHost(debouncer, null, null, c, 0, 6);
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            long background = ((SettingsPalette) composer.consume(PaletteLocals.LOCAL)).background;
            // The content lambda receives every flag, state and callback the sections need, so the
            // screen's body reads them there rather than here.
            Function3 content = ComposableLambdaKt.rememberComposableLambda(1204391883, true,
                    new ForwardingScreen(insets, model, showLog, stopped, settings, showPortDialog, onOpenScreen,
                            qemuBackend, showConfirm, screenFlag, onExport, detailState, portForwards, statusState,
                            backend, optionState, modeState, choiceState, busy),
                    composer, 54);
            ComposeCalls.Scaffold(null, topBar, null, snackbar, null, 0, background, 0L, null, content, composer,
                    805309488, 437);
            if ((Boolean) showPortDialog.getValue()) {
                composer.startReplaceGroup(-2078148279);
                boolean portDialogChanged = composer.changed(showPortDialog);
                Object closePortDialog = composer.rememberedValue();
                if (portDialogChanged || closePortDialog == empty) {
                    closePortDialog = (Function0<Unit>) () -> {
                        showPortDialog.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(closePortDialog);
                }
                Function0 onClosePortDialog = (Function0) closePortDialog;
                // Adding is marked as limited once the user has 2048 forwards or more.
                boolean limitReached = ((List) portForwards.getValue()).size() >= 2048;
                boolean addChanged = composer.changedInstance(model) | composer.changed(showPortDialog);
                Object addPort = composer.rememberedValue();
                if (addChanged || addPort == empty) {
                    addPort = new DisplaySettingsContent(3, model, showPortDialog);
                    composer.updateRememberedValue(addPort);
                }
                portRuleDialog(onClosePortDialog, limitReached, (Function3) addPort, composer, 0);
            } else {
                composer.startReplaceGroup(-2101064378);
            }
            composer.endReplaceGroup();
            // A non-null message opens the message dialog; dismissing it sets the message back to
            // null, which removes the dialog on the next composition.
            String messageValue = (String) message.getValue();
            if (messageValue == null) {
                composer.startReplaceGroup(-2077510982);
            } else {
                composer.startReplaceGroup(-2077510981);
                boolean messageChanged = composer.changed(message);
                Object clearMessage = composer.rememberedValue();
                if (messageChanged || clearMessage == empty) {
                    clearMessage = (Function0<Unit>) () -> {
                        message.setValue(null);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(clearMessage);
                }
                actionButton(messageValue, (Function0) clearMessage, composer, 0);
            }
            composer.endReplaceGroup();
            // Reset runs model.reset() and then hides the dialog; Cancel and a dismiss outside
            // only hide it.
            if ((Boolean) showConfirm.getValue()) {
                composer.startReplaceGroup(-2077344108);
                boolean confirmChanged = composer.changedInstance(model) | composer.changed(showConfirm);
                Object confirm = composer.rememberedValue();
                if (confirmChanged || confirm == empty) {
                    confirm = (Function0<Unit>) () -> {
                        model.reset();
                        showConfirm.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(confirm);
                }
                Function0 onConfirm = (Function0) confirm;
                boolean closeChanged = composer.changed(showConfirm);
                Object closeConfirm = composer.rememberedValue();
                if (closeChanged || closeConfirm == empty) {
                    closeConfirm = (Function0<Unit>) () -> {
                        showConfirm.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(closeConfirm);
                }
                confirmDialog(onConfirm, (Function0) closeConfirm, composer, 0);
            } else {
                composer.startReplaceGroup(-2101064378);
            }
            composer.endReplaceGroup();
            if ((Boolean) showLog.getValue()) {
                composer.startReplaceGroup(-2077100696);
                String logText = ((EngineConfig) settings.getValue()).language;
                // The log action is rebuilt when the scope, model, flag holder or onLogAction
                // (slot 2 reads 256) changes.
                boolean logChanged = composer.changedInstance(scope) | composer.changedInstance(model)
                        | composer.changed(showLog) | (resolvedDirty & 0x380) == 256;
                Object logAction = composer.rememberedValue();
                if (logChanged || logAction == empty) {
                    logAction = new BranchAction(scope, model, onLogAction, showLog, 10);
                    composer.updateRememberedValue(logAction);
                }
                Function1 onLog = (Function1) logAction;
                boolean closeChanged = composer.changed(showLog);
                Object closeLog = composer.rememberedValue();
                if (closeChanged || closeLog == empty) {
                    closeLog = (Function0<Unit>) () -> {
                        showLog.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(closeLog);
                }
                logDialog(logText, onLog, (Function0) closeLog, composer, 0);
            } else {
                composer.startReplaceGroup(-2101064378);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
            // In the skip branch the passed viewModel is kept; the restart lambda passes model, so
            // a later forced restart reuses the resolved instance instead of resolving again.
            model = viewModel;
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((c, i) -> {
                settingsScreen(insets, onBack, onLogAction, onOpenScreen, model, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static ScreenEmptyState emptyState() {
        return new ScreenEmptyState(null);
    }

    /**
     * x fills the high 32 bits and y the low 32; raw bits keep NaN payloads, and masking with
     * 0xffffffffL stops y's sign from spreading into the high half. Example: x = 1.0 (0x3F800000)
     * and y = 2.0 (0x40000000) give 0x3F80000040000000.
     */
    public static final long packFloats(float x, float y) {
        long high = Float.floatToRawIntBits(x);
        long packed = Float.floatToRawIntBits(y) & 0xffffffffL | high << 32;
        return packed;
    }

    /**
     * The switch and the row click both act only when editable and available. The description is
     * chosen in order: the available text, else the text for backend "uml", else the unavailable
     * text with backend's name filled in.
     */
    public static final void usbPassthroughSection(boolean editable, boolean checked, boolean available, String backend,
            Function1 onChange, Composer composer, int changed) {
        composer.startRestartGroup(-1845732965);
        int dirty = changed | (composer.changed(editable) ? 4 : 2) | (composer.changed(checked) ? 32 : 16)
                | (composer.changed(available) ? 256 : 128) | (composer.changed(backend) ? 2048 : 1024)
                | (composer.changedInstance(onChange) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            String label = ComposeCalls.stringResource(R.string.usb_passthrough_settings_label, composer);
            // The click is rebuilt when checked, available, onChange or editable changed; backend
            // is not captured by it.
            boolean toggleChanged = (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | (0xe000 & dirty) == 16384
                    | (dirty & 0xe) == 4;
            Object onToggle = composer.rememberedValue();
            if (toggleChanged || onToggle == Defaults.INSTANCE) {
                // A click on the row flips the toggle while it is editable and passthrough is available.
                onToggle = (Function0<Unit>) () -> {
                    if (editable && available) {
                        onChange.invoke(!checked);
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onToggle);
            }
            SettingsRows.settingsRow(label, null, null, null, false, (Function0) onToggle, false,
                    ComposableLambdaKt.rememberComposableLambda(-114170130, true,
                            (Function2<Composer, Integer, Unit>) (c, ch) -> {
                                if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                                    SwitchKt.Switch(checked, onChange, null, null, editable && available, null, null, c, 0,
                                            108);
                                } else {
                                    c.skipToGroupEnd();
                                }
                                return Unit.INSTANCE;
                            }, composer, 54),
                    composer, 12582912, 94);
            String description;
            if (available) {
                composer.startReplaceGroup(-2058830840);
                description = ComposeCalls.stringResource(R.string.usb_passthrough_settings_description_available, composer);
                composer.endReplaceGroup();
            } else if (Intrinsics.areEqual(backend, "uml")) {
                composer.startReplaceGroup(-2058701570);
                description = ComposeCalls.stringResource(R.string.usb_not_available_on_uml, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2058621931);
                description = ComposeCalls.stringResource(R.string.usb_passthrough_settings_description_unavailable,
                        new Object[]{backend}, composer);
                composer.endReplaceGroup();
            }
            TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodySmall();
            long color = ((SettingsPalette) composer.consume(PaletteLocals.LOCAL)).secondaryText;
            ComposeCalls.Text(description, ComposeCalls.paddingDefault(Modifier.Companion, 12.0F, 0.0F, 12.0F, 8.0F, 2),
                    color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                usbPassthroughSection(editable, checked, available, backend, onChange, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Bit 8 of defaults means showDivider was not given: its slot is marked static (0xc00) and the
     * value becomes true inside the body. The restart lambda passes the resolved flag and the same
     * defaults, so a restart resolves it the same way.
     */
    public static final void bandwidthSection(int mbps, Function1 onChange, boolean enabled, boolean showDivider,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1123427519);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(mbps) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(showDivider) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (dividerDefault != 0) {
                showDivider = true;
            }
            Modifier modifier = Modifier.Companion;
            Modifier padded = ComposeCalls.paddingDefault(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.hoverStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            // Compose UI 1.9 sets nothing more between the key hash and the modifier.
            updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            String title = ComposeCalls.stringResource(R.string.bandwidth_limit, composer) + "  \u00b7  "
                    + bandwidthLabel(mbps, composer);
            TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
            ProvidableCompositionLocal<SettingsPalette> paletteKey = PaletteLocals.LOCAL;
            long accent = ((SettingsPalette) composer.consume(paletteKey)).accent;
            ComposeCalls.Text(title, ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeCalls.spacedBy(8.0F),
                    ComposeCalls.spacedBy(8.0F), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1950445124, true, new SliderContent(mbps, onChange, enabled, 1), composer, 54),
                    composer, 1573302, 56);
            if (showDivider) {
                composer.startReplaceGroup(-6754065);
                long dividerColor = ((SettingsPalette) composer.consume(paletteKey)).divider;
                ComposeCalls.HorizontalDivider(ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(-14996903);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // The flag is copied after defaults are resolved, so the restart lambda captures the value
        // actually used in this run.
        boolean dividerShown = showDivider;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                bandwidthSection(mbps, onChange, enabled, dividerShown, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Same layout as bandwidthSection: title with the count after a middle dot, a flow row of
     * choices in mode 0, a hint and an optional divider, with the same defaults bit 8 for
     * showDivider.
     */
    public static final void cpuSection(int cores, Function1 onChange, boolean enabled, boolean showDivider,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1846446120);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(cores) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(showDivider) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (dividerDefault != 0) {
                showDivider = true;
            }
            Modifier modifier = Modifier.Companion;
            Modifier padded = ComposeCalls.paddingDefault(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.hoverStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            // Compose UI 1.9 sets nothing more between the key hash and the modifier.
            updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            String title = ComposeCalls.stringResource(R.string.cpu_cores, composer) + "  \u00b7  " + cores;
            ProvidableCompositionLocal<Typography> stylesKey = TypographyKt.getLocalTypography();
            TextStyle titleStyle = composer.consume(stylesKey).getBodyMedium();
            ProvidableCompositionLocal<SettingsPalette> paletteKey = PaletteLocals.LOCAL;
            long accent = ((SettingsPalette) composer.consume(paletteKey)).accent;
            ComposeCalls.Text(title, ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeCalls.spacedBy(8.0F),
                    ComposeCalls.spacedBy(8.0F), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1512269459, true, new SliderContent(cores, onChange, enabled, 0), composer, 54),
                    composer, 1573302, 56);
            String hint = ComposeCalls.stringResource(R.string.cpu_cores_hint, composer);
            TextStyle hintStyle = composer.consume(stylesKey).getBodySmall();
            long hintColor = ((SettingsPalette) composer.consume(paletteKey)).secondaryText;
            ComposeCalls.Text(hint, ComposeCalls.paddingDefault(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), hintColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65528);
            if (showDivider) {
                composer.startReplaceGroup(-767863546);
                long dividerColor = ((SettingsPalette) composer.consume(paletteKey)).divider;
                ComposeCalls.HorizontalDivider(ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(-772372496);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        boolean dividerShown = showDivider;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                cpuSection(cores, onChange, enabled, dividerShown, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Choices come from the device's total memory: sizes up to the usable amount, with the current
     * value appended when missing. Example: totalMem of 8192 MB leaves 5120 MB usable, so only
     * sizes of at most 5120 are offered.
     */
    public static final void ramSection(int megabytes, Function1 onChange, boolean enabled, boolean showDivider,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(797130226);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(megabytes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(showDivider) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (dividerDefault != 0) {
                showDivider = true;
            }
            Modifier modifier = Modifier.Companion;
            Modifier padded = ComposeCalls.paddingDefault(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.hoverStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            // Compose UI 1.9 sets nothing more between the key hash and the modifier.
            updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            String title = ComposeCalls.stringResource(R.string.ram_label, composer) + "  \u00b7  " + ramLabel(megabytes);
            TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
            long accent = ((SettingsPalette) composer.consume(PaletteLocals.LOCAL)).accent;
            ComposeCalls.Text(title, ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object systemService = context.getSystemService("activity");
            ActivityManager manager = (ActivityManager) systemService;
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            // Leave 3 GB of the device memory to the host.
            long usableMb = info.totalMem / 1048576L - 3072L;
            Iterable sizes = ResourceOptions.RAM_SIZES;
            ArrayList fitting = new ArrayList<>();
            List options = fitting;
            for (Object size : sizes) {
                if (((Number) size).intValue() <= usableMb) {
                    fitting.add(size);
                }
            }
            // With fewer than three fitting sizes, the list is replaced by CollectionsKt.take(sizes, 3)
            // rather than left short, even if those sizes exceed usable memory.
            if (fitting.size() < 3) {
                options = CollectionsKt.take(sizes, 3);
            }
            // A current value missing from the options is appended at the end; with options 2048,
            // 4096 and 6144 (example values) and megabytes 3000, the row shows 2048, 4096, 6144,
            // 3000, so the selection is always among the choices.
            List choices = !options.contains(Integer.valueOf(megabytes)) ? CollectionsKt.plus(options, Integer.valueOf(megabytes))
                    : options;
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeCalls.spacedBy(8.0F),
                    ComposeCalls.spacedBy(8.0F), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1733381943, true, new RamOptions(choices, megabytes, onChange, enabled),
                            composer, 54),
                    composer, 1573302, 56);
            if (showDivider) {
                composer.startReplaceGroup(2129092444);
                long dividerColor = ((SettingsPalette) composer.consume(PaletteLocals.LOCAL)).divider;
                ComposeCalls.HorizontalDivider(ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(2126576422);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        boolean dividerShown = showDivider;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                ramSection(megabytes, onChange, enabled, dividerShown, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * All four resource pickers are enabled only when editable and load balancing is off; the load
     * balance and autostart toggles sit above and below them.
     */
    public static final void resourcesSection(boolean editable, boolean loadBalance, Function1 onLoadBalanceChange,
            int ramMb, Function1 onRamChange, int cores, Function1 onCoresChange, int bandwidth,
            Function1 onBandwidthChange, int storageGb, Function1 onStorageChange, boolean autostart,
            Function1 onAutostartChange, Composer composer, int changed) {
        composer.startRestartGroup(1336513978);
        int dirty = changed | (composer.changed(editable) ? 4 : 2) | (composer.changed(loadBalance) ? 32 : 16)
                | (composer.changedInstance(onLoadBalanceChange) ? 256 : 128) | (composer.changed(ramMb) ? 2048 : 1024)
                | (composer.changedInstance(onRamChange) ? 16384 : 8192) | (composer.changed(cores) ? 131072 : 65536)
                | (composer.changedInstance(onCoresChange) ? 1048576 : 524288)
                | (composer.changed(bandwidth) ? 8388608 : 4194304)
                | (composer.changedInstance(onBandwidthChange) ? 67108864 : 33554432)
                | (composer.changed(storageGb) ? 536870912 : 268435456);
        int dirty2 = (composer.changedInstance(onStorageChange) ? 4 : 2) | (composer.changed(autostart) ? 32 : 16)
                | (composer.changedInstance(onAutostartChange) ? 256 : 128);
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty2 & 0x93) != 146, dirty & 1)) {
            HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.vm_resources, composer), null, composer, 0);
            Modifier modifier = Modifier.Companion;
            if (!editable) {
                composer.startReplaceGroup(1741618500);
                String warning = ComposeCalls.stringResource(R.string.stop_vm_to_change, composer);
                TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodySmall();
                long errorColor = ((SettingsPalette) composer.consume(PaletteLocals.LOCAL)).errorColor;
                ComposeCalls.Text(warning, ComposeCalls.paddingDefault(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), errorColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
            } else {
                composer.startReplaceGroup(1715488104);
            }
            composer.endReplaceGroup();
            String balanceLabel = ComposeCalls.stringResource(R.string.load_balance, composer);
            boolean balanceChanged = (dirty & 0xe) == 4 | (dirty & 0x380) == 256 | (dirty & 0x70) == 32;
            Object onBalanceClick = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (balanceChanged || onBalanceClick == empty) {
                onBalanceClick = (Function0<Unit>) () -> {
                    if (editable) {
                        onLoadBalanceChange.invoke(!loadBalance);
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onBalanceClick);
            }
            SettingsRows.settingsRow(balanceLabel, null, null, null, false, (Function0) onBalanceClick, false,
                    ComposableLambdaKt.rememberComposableLambda(-1360483187, true,
                            (Function2<Composer, Integer, Unit>) (c, ch) -> {
                                if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                                    SwitchKt.Switch(loadBalance, onLoadBalanceChange, null, null, editable, null, null, c, 0,
                                            108);
                                } else {
                                    c.skipToGroupEnd();
                                }
                                return Unit.INSTANCE;
                            }, composer, 54),
                    composer, 12582912, 94);
            // Each sub-section gets its two leading slots from this dirty word: dirty >> 9 & 0x7e
            // moves ramMb (slot 3) and onRamChange (slot 4) to slots 0 and 1; dirty >> 15 does the
            // same for cores and onCoresChange (slots 5 and 6); dirty >> 21 for bandwidth and
            // onBandwidthChange (slots 7 and 8). The enabled slot is left 0 to be compared there.
            ramSection(ramMb, onRamChange, editable && !loadBalance, false, composer, dirty >> 9 & 0x7e, 8);
            cpuSection(cores, onCoresChange, editable && !loadBalance, false, composer, dirty >> 15 & 0x7e, 8);
            int shifted21 = dirty >> 21;
            bandwidthSection(bandwidth, onBandwidthChange, editable && !loadBalance, false, composer, shifted21 & 0x7e, 8);
            // storageGb is slot 9 of the first word, so dirty >> 27 & 0xe gives its bits for slot
            // 0, and shifted21 & 0x380 gives the same bits for initialSize in slot 2;
            // onStorageChange comes from the second word's slot 0 via dirty2 << 3 & 0x70.
            storageSection(storageGb, onStorageChange, storageGb, editable && !loadBalance, false, composer,
                    dirty >> 27 & 0xe | dirty2 << 3 & 0x70 | shifted21 & 0x380, 16);
            String autostartLabel = ComposeCalls.stringResource(R.string.autostart_on_boot, composer);
            // The autostart click is rebuilt when onAutostartChange (second word slot 2 reads 256)
            // or autostart (slot 1 reads 32) changed.
            boolean autostartChanged = (dirty2 & 0x380) == 256 | (dirty2 & 0x70) == 32;
            Object onAutostartClick = composer.rememberedValue();
            if (autostartChanged || onAutostartClick == empty) {
                onAutostartClick = SettingsRows.toggleClick(onAutostartChange, autostart);
                composer.updateRememberedValue(onAutostartClick);
            }
            SettingsRows.settingsRow(autostartLabel, null, null, null, false, (Function0) onAutostartClick, false,
                    ComposableLambdaKt.rememberComposableLambda(256924484, true,
                            SettingsRows.toggleSwitch(onAutostartChange, autostart), composer, 54),
                    composer, 12582912, 94);
            String autostartHint = ComposeCalls.stringResource(R.string.autostart_on_boot_desc, composer);
            TextStyle hintStyle = composer.consume(TypographyKt.getLocalTypography()).getBodySmall();
            long hintColor = ((SettingsPalette) composer.consume(PaletteLocals.LOCAL)).secondaryText;
            ComposeCalls.Text(autostartHint, ComposeCalls.paddingDefault(modifier, 12.0F, 0.0F, 12.0F, 8.0F, 2), hintColor,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65528);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                resourcesSection(editable, loadBalance, onLoadBalanceChange, ramMb, onRamChange, cores, onCoresChange,
                        bandwidth, onBandwidthChange, storageGb, onStorageChange, autostart, onAutostartChange, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Bit 4 of defaults makes initialSize default to 0 and bit 0x10 makes showDivider default to
     * true; either default marks its slot static. The resolved initial size goes to the choices
     * and is captured by the restart lambda with the same defaults.
     */
    public static final void storageSection(int gigabytes, Function1 onChange, int initialSize, boolean enabled,
            boolean showDivider, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1873834904);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(gigabytes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        int initialDefault = defaults & 4;
        if (initialDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(initialSize) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        int dividerDefault = defaults & 0x10;
        if (dividerDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(showDivider) ? 16384 : 8192;
        }
        int resolvedInitial;
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            resolvedInitial = initialDefault != 0 ? 0 : initialSize;
            if (dividerDefault != 0) {
                showDivider = true;
            }
            Modifier modifier = Modifier.Companion;
            Modifier padded = ComposeCalls.paddingDefault(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.hoverStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            // Compose UI 1.9 sets nothing more between the key hash and the modifier.
            updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            String title = ComposeCalls.stringResource(R.string.storage, composer) + "  \u00b7  " + gigabytes + " GB";
            TextStyle titleStyle = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
            long accent = ((SettingsPalette) composer.consume(PaletteLocals.LOCAL)).accent;
            ComposeCalls.Text(title, ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Free space is measured on the app's files directory and floored to whole gigabytes,
            // e.g. 10.7 GB available gives 10, so only sizes up to 10 count as fitting.
            int freeGb = (int) (new StatFs(context.getFilesDir().getAbsolutePath()).getAvailableBytes() / 1073741824L);
            Iterable sizes = ResourceOptions.DISK_SIZES;
            ArrayList fitting = new ArrayList<>();
            List options = fitting;
            for (Object size : sizes) {
                if (((Number) size).intValue() <= freeGb) {
                    fitting.add(size);
                }
            }
            // With fewer than three sizes fitting into free space, the list falls back to
            // CollectionsKt.take(sizes, 3) whatever the free space.
            if (fitting.size() < 3) {
                options = CollectionsKt.take(sizes, 3);
            }
            // As in ramSection, a current size outside the options is appended at the end so the
            // selected value is always among the choices.
            List choices = !options.contains(Integer.valueOf(gigabytes)) ? CollectionsKt.plus(options, Integer.valueOf(gigabytes))
                    : options;
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeCalls.spacedBy(8.0F),
                    ComposeCalls.spacedBy(8.0F), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(2068803549, true,
                            new StorageOptions(choices, gigabytes, enabled, resolvedInitial, onChange), composer, 54),
                    composer, 1573302, 56);
            String hint = ComposeCalls.stringResource(R.string.storage_grow_hint, composer);
            TextStyle hintStyle = composer.consume(TypographyKt.getLocalTypography()).getBodySmall();
            ProvidableCompositionLocal<SettingsPalette> paletteKey = PaletteLocals.LOCAL;
            long hintColor = ((SettingsPalette) composer.consume(paletteKey)).secondaryText;
            ComposeCalls.Text(hint, ComposeCalls.paddingDefault(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), hintColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65528);
            if (showDivider) {
                composer.startReplaceGroup(-946293642);
                long dividerColor = ((SettingsPalette) composer.consume(paletteKey)).divider;
                ComposeCalls.HorizontalDivider(ComposeCalls.paddingDefault(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(-952921504);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            resolvedInitial = initialSize;
        }
        boolean dividerShown = showDivider;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                storageSection(gigabytes, onChange, resolvedInitial, enabled, dividerShown, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /** Feeds a pointer change into the velocity tracker, resetting it on press and after a long pause on release. */
    public static final void trackPointer(VmSettingsUiKtLibraryTypes.PointerNode node, PointerInputChange change, long offset) {
        // Press resets the tracker; any non-release change adds its historical points and then its
        // current position, each shifted by offset; a release adds no point. A release more than
        // 40 ms after the last recorded event resets again, e.g. last event at 1000 and release at
        // 1050 resets, at 1030 keeps. The timestamp is updated on every call, including press and
        // release.
        VelocityTracker tracker = node.tracker;
        boolean pressed = PointerEventKt.changedToDownIgnoreConsumed(change);
        long uptime = change.getUptimeMillis();
        if (pressed) {
            tracker.resetTracking();
        }
        if (!PointerEventKt.changedToUpIgnoreConsumed(change)) {
            List historical = change.getHistorical();
            if (historical == null) {
                historical = CollectionsKt.emptyList();
            }
            int size = historical.size();
            for (int i = 0; i < size; i++) {
                HistoricalChange point = (HistoricalChange) historical.get(i);
                ComposeCalls.addPosition(tracker, point.getUptimeMillis(),
                        ComposeCalls.offsetPlus(ComposeCalls.position(point), offset));
            }
            ComposeCalls.addPosition(tracker, uptime, ComposeCalls.offsetPlus(ComposeCalls.position(change), offset));
        }
        if (PointerEventKt.changedToUpIgnoreConsumed(change) && uptime - tracker.getLastMoveEventTimeStamp$ui_release() > 40L) {
            tracker.resetTracking();
        }
        tracker.setLastMoveEventTimeStamp$ui_release(uptime);
    }
}
