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

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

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

/**
 * Settings-screen composables and the helpers they share. In every composable the `changed` and
 * `dirty` ints hold one 3-bit slot per parameter, starting at bit 1. Parameter i uses bits 3i+1 to
 * 3i+3. Within a slot, 4<<3i means the value differs from the last composition, 2<<3i means it is
 * the same, and both bits together mean the caller already fixed it. Bit 0 is passed through to
 * shouldExecute on its own.
 */
public abstract class VmSettingsUiKt {
    public static ModuleState state;
    public static final int NO_FLAGS = 0;

    /**
     * Sums the products over first.length entries, so second must be at least as long as first.
     * Extra entries in second are ignored. Two empty arrays give 0.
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
     * Zero or any negative rate shows the unlimited label. A positive rate shows the plain number,
     * so 50 gives "50 Mbps".
     */
    public static final String bandwidthLabel(int mbps, UiComposer composer) {
        if (mbps <= 0) {
            return StringResources.stringResource(composer, 1629206506, R.string.bandwidth_unlimited, composer, false);
        }
        // An empty replace group with its own key keeps this branch's group structure apart from
        // the stringResource branch. Switching between zero and non-zero then does not reuse the
        // other branch's slots.
        composer.startReplaceGroup(1629208074);
        composer.endGroup(false);
        return mbps + " Mbps";
    }

    /**
     * Integer division drops the remainder once the value reaches 1024. 1536 shows as "1 GB" and
     * 1023 as "1023 MB".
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
     * A null position fails the instanceof test and goes to Errors.unknownValue, as any other
     * value would, and then null is returned.
     */
    public static final PositionAnchor anchorOf(FieldPosition position) {
        if (position instanceof FieldPosition) {
            return position.anchor;
        }
        Errors.unknownValue(position, "Unknown position: ");
        return null;
    }

    /**
     * Only writes while the node is being inserted. The value is set once when the node is created
     * and is not updated on later recompositions.
     */
    public static final void emitIfInserting(UiComposer composer, Integer value, Callback2 setter) {
        if (composer.inserting) {
            composer.apply(setter, value);
        }
    }

    /**
     * Cancels whatever scope ComposeStates.scopeOf returns for the owner.
     */
    public static final void cancelOwner(ScopeOwner owner) {
        ComposeStates.scopeOf(owner).cancel();
    }

    /** True for dash, bracket, connector, quote and other punctuation code points. */
    public static boolean isPunctuation(int codePoint) {
        // The numbers are java.lang.Character general categories. 20 is DASH, 21 START, 22 END, 23
        // CONNECTOR and 24 OTHER punctuation. 29 and 30 are INITIAL_QUOTE and FINAL_QUOTE.
        int type = Character.getType(codePoint);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /** Maps the whole content behind the uri read-only; returns null when it can't be opened. */
    public static MappedByteBuffer mapReadOnly(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // The "r" mode asks for read-only access. The descriptor and the stream are both closed
        // when the method returns. A FileChannel mapping stays valid after its channel is closed,
        // so the returned buffer is still readable.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            // openFileDescriptor can return null for a provider that has no content; that case
            // returns null rather than throwing.
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                // Maps from offset 0 over the size the channel reports at this moment. Content
                // that grows later is not covered by the mapping.
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Moves a group with its data and anchors from one slot layout into another. */
    public static List moveRange(Layout2 source, int group, Layout2 target, boolean nodeRemoval, boolean advanceTarget,
            boolean removeSource) {
        // Group records are 5 ints wide in slots. Within a record, +1 is the flag word, +2 the
        // parent index and +4 the data anchor. The group covers indices group to end-1.
        int groupSize = source.groupSizeAt(group);
        int end = group + groupSize;
        // The group's data is the object range from dataIndex(group) up to dataIndex(end). With
        // data starting at 40 and the next group's data at 46, six objects move.
        int dataStart = source.dataIndex(group);
        int dataEnd = source.dataIndex(end);
        int dataSize = dataEnd - dataStart;
        // Reads two bits of the moved root's flag word before anything is copied. The answer
        // decides whether the target closes a group at the end. The group >= 0 test keeps a
        // negative index from reaching the slots array.
        boolean hasMark = group >= 0 && (source.slots[source.indexOfGroup(group) * 5 + 1] & 0xc000000) != 0;
        // Space in the target is reserved before anything is copied, so the copy below can write
        // the whole range at currentGroup and currentObjectIndex.
        target.reserveGroups(groupSize);
        target.reserveData(dataSize, target.currentGroup);
        // The source's group and data gaps are moved past the range first. Otherwise the raw
        // copies below would pick up gap entries instead of live records.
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
        // Copies all 5 ints of each record in one block. Parent indices and data anchors still
        // hold source values until the loop below rebases them.
        ArrayOps.copyRange(sourceSlots, slots, base, group * 5, end * 5);
        Object[] objects = target.objects;
        int objectIndex = target.currentObjectIndex;
        System.arraycopy(source.objects, dataStart, objects, objectIndex, dataSize);
        int parent = target.currentKey;
        // The moved root gets the target's current key as its parent. The children keep their
        // relative parents, which the loop shifts by delta.
        slots[base + 2] = parent;
        // delta is target index minus source index. Moving group 10 of size 3 to target index 4
        // gives delta -6, so a child whose parent was 10 now points at 4.
        int delta = current - group;
        int moveEnd = current + groupSize;
        // dataDelta is the gap between where the data was actually copied and where the root's
        // copied anchor says it is. Adding it to every record re-points all anchors at the copied
        // objects.
        int dataDelta = objectIndex - target.dataOffsetOf(slots, current);
        int cursor = target.anchorCursor;
        int scopeBase = target.scopeBase;
        int capacity = objects.length;
        for (int index = current; index < moveEnd; index++) {
            if (index != current) {
                slots[index * 5 + 2] += delta;
            }
            int offset = target.dataOffsetOf(slots, index) + dataDelta;
            int limit;
            // Records before the anchor cursor are encoded against limit 0 and the rest against
            // objectLimit. Layout2.indexFor then stores each anchor relative to the side of the
            // gap it falls on.
            if (cursor < index) {
                limit = 0;
            } else {
                limit = target.objectLimit;
            }
            slots[index * 5 + 4] = Layout2.indexFor(offset, limit, scopeBase, capacity);
            // The cursor only advances while it sits on the record just rebased. This keeps
            // target.anchorCursor just past the moved records it covered.
            if (index == cursor) {
                cursor++;
            }
        }
        target.anchorCursor = cursor;
        // source.anchors is ordered by offset, so two lower-bound searches give the slice [first,
        // last) that lies inside the moved range.
        int first = IndexSearch.lowerBound(source.anchors, group, source.anchorLimit());
        int last = IndexSearch.lowerBound(source.anchors, end, source.anchorLimit());
        List moved;
        if (first < last) {
            ArrayList anchors = source.anchors;
            ArrayList movedAnchors = new ArrayList<>(last - first);
            moved = movedAnchors;
            for (int index = first; index < last; index++) {
                GroupAnchor anchor = (GroupAnchor) anchors.get(index);
                // Anchors are shifted by the same delta as the records and then reused, not
                // copied. Holders of these anchor objects see the new position.
                anchor.offset += delta;
                movedAnchors.add(anchor);
            }
            // Moved anchors go in at the target's insertion point, which keeps target.anchors
            // sorted because the moved block is contiguous.
            int insertAt = IndexSearch.lowerBound(target.anchors, target.currentGroup, target.anchorLimit());
            target.anchors.addAll(insertAt, moved);
            // Anchors inside the range leave the source list in every case, even when removeSource
            // is false and the source groups stay in place.
            anchors.subList(first, last).clear();
        } else {
            moved = EmptyLists.INSTANCE;
        }
        if (!moved.isEmpty()) {
            HashMap sourceMap = source.anchorMap;
            HashMap targetMap = target.anchorMap;
            if (sourceMap != null && targetMap != null) {
                int size = moved.size();
                for (int index = 0; index < size; index++) {
                    AnchorLink link = (AnchorLink) sourceMap.get((GroupAnchor) moved.get(index));
                }
            }
        }
        int previousKey = target.currentKey;
        // The target key is set to the moved root's parent before the source is trimmed.
        // currentKey was read into previousKey just before.
        target.setKey(parent);
        int anchorGroup = source.indexOfGroupWithAnchor(source.slots, group);
        boolean removedAnchors;
        // With removeSource false the source keeps its copy of the groups. Only the anchors have
        // been taken out of it.
        if (!removeSource) {
            removedAnchors = false;
        } else if (nodeRemoval) {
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
            // The group records go first, then their data. group - 1 is passed as the owner of the
            // removed data range.
            removedAnchors = source.removeGroups(group, groupSize);
            source.removeData(dataStart, dataSize, group - 1);
        }
        // The range's anchors were taken out of source.anchors above, so any removal reporting
        // anchors here means the two lists disagreed.
        if (removedAnchors) {
            Preconditions.fail("Unexpectedly removed anchors");
        }
        int parentOffset = target.parentOffset;
        int flags = slots[base + 1];
        // The parent's offset grows by 1 when bit 30 of the root's flag word is set. Otherwise it
        // grows by the count in the low 26 bits. A flag word of 0x00000003 adds 3.
        target.parentOffset = parentOffset + ((0x40000000 & flags) != 0 ? 1 : flags & 0x3ffffff);
        // When advanceTarget is set, the target cursor ends just after the moved groups and data,
        // so the next insert lands after them.
        if (advanceTarget) {
            target.currentGroup = moveEnd;
            target.currentObjectIndex = objectIndex + dataSize;
        }
        if (hasMark) {
            target.endGroup(parent);
        }
        // Returns the moved anchors, or the shared empty list when none fell inside the range.
        return moved;
    }

    /** Parses #RGB, #RRGGBB or #AARRGGBB; anything else gives opaque black. */
    public static final int parseHexColor(String hex) {
        // The leading '#' is optional; removePrefix leaves a string without it as is.
        String digits = StringUtils.removePrefix(hex, "#");
        int length = digits.length();
        int second;
        int low;
        int high;
        int middle;
        // Lengths 3, 6 and 8 are the only accepted forms. Any other length, including an empty
        // string, returns opaque black, 0xFF000000.
        if (length != 3) {
            if (length == 6) {
                String redText = digits.substring(0, 2);
                // In the 6- and 8-digit forms, Integer.parseInt throws NumberFormatException on a
                // pair that is not hexadecimal. Only the 3-digit form turns a bad digit into
                // black.
                RequestContract.checkRadix(16);
                int red = Integer.parseInt(redText, 16);
                String greenText = digits.substring(2, 4);
                RequestContract.checkRadix(16);
                int green = Integer.parseInt(greenText, 16);
                String blueText = digits.substring(4, 6);
                RequestContract.checkRadix(16);
                low = Integer.parseInt(blueText, 16);
                // The 6-digit form always gets full alpha. "#FF8800" gives 0xFFFF8800.
                high = red << 16 | 0xff000000;
                middle = green << 8;
            } else {
                if (length != 8) {
                    return -16777216;
                }
                String alphaText = digits.substring(0, 2);
                RequestContract.checkRadix(16);
                int alpha = Integer.parseInt(alphaText, 16);
                String redText = digits.substring(2, 4);
                RequestContract.checkRadix(16);
                int red = Integer.parseInt(redText, 16);
                String greenText = digits.substring(4, 6);
                RequestContract.checkRadix(16);
                second = Integer.parseInt(greenText, 16);
                String blueText = digits.substring(6, 8);
                RequestContract.checkRadix(16);
                low = Integer.parseInt(blueText, 16);
                // The 8-digit form takes alpha from the first pair. "#80FF0000" gives 0x80FF0000.
                high = alpha << 24 | red << 16;
                middle = second << 8;
            }
        } else {
            // A null from digitOf makes the whole 3-digit string fall back to opaque black.
            Integer redDigit = RequestContract.digitOf(digits.charAt(0));
            if (redDigit == null) {
                return -16777216;
            }
            int red = redDigit;
            Integer greenDigit = RequestContract.digitOf(digits.charAt(1));
            if (greenDigit == null) {
                return -16777216;
            }
            int green = greenDigit;
            Integer blueDigit = RequestContract.digitOf(digits.charAt(2));
            if (blueDigit == null) {
                return -16777216;
            }
            int blue = blueDigit;
            // Multiplying a single hex digit by 17 repeats it in both nibbles: 0x8 * 17 = 0x88 and
            // 0xF * 17 = 0xFF. "#F80" therefore gives 0xFFFF8800.
            second = green * 17;
            low = blue * 17;
            high = red * 17 << 16 | 0xff000000;
            middle = second << 8;
        }
        // The channels sit in separate bytes and do not overlap, so the OR joins them.
        return low | (high | middle);
    }

    /** Least-squares fit of a polynomial of degree at most 2 via Gram-Schmidt QR decomposition. */
    public static final void solvePolynomialFit(float[] x, float[] y, int sampleCount, float[] coefficients) {
        // Needs at least one sample. x and y must each hold at least sampleCount values, and
        // coefficients at least degree + 1.
        if (sampleCount == 0) {
            CoroutineErrors.fail("At least one point must be provided");
        }
        // The degree is capped at sampleCount - 1. One point gives a constant and two points give
        // a line. Only coefficients[0..degree] are written; later entries keep their old values.
        int degree = 2;
        if (2 >= sampleCount) {
            degree = sampleCount - 1;
        }
        int terms = degree + 1;
        float[][] powers = new float[terms][];
        for (int row = 0; row < terms; row++) {
            powers[row] = new float[sampleCount];
        }
        // powers[k][i] = x[i]^k, the rows of the transposed Vandermonde matrix. Row 0 is all ones
        // for the constant term.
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
        for (int row = 0; row < terms; row++) {
            float[] basis = q[row];
            float[] powerRow = powers[row];
            System.arraycopy(powerRow, 0, basis, 0, sampleCount);
            // Each new row is projected against the already orthonormal rows, using the row as it
            // is being updated (modified Gram-Schmidt). This keeps the result closer to orthogonal
            // in float than projecting the original row would.
            for (int previous = 0; previous < row; previous++) {
                float[] other = q[previous];
                float projection = dot(basis, other);
                for (int col = 0; col < sampleCount; col++) {
                    basis[col] -= other[col] * projection;
                }
            }
            float norm = (float) Math.sqrt(dot(basis, basis));
            // Repeated x values make a row dependent on the earlier ones, and its norm falls
            // towards zero. The floor of 1e-6 avoids dividing by zero, but the coefficient for
            // that term then carries little meaning.
            if (norm < 1e-06F) {
                norm = 1e-06F;
            }
            float inverse = 1.0F / norm;
            for (int col = 0; col < sampleCount; col++) {
                basis[col] *= inverse;
            }
            float[] rRow = r[row];
            for (int col = 0; col < terms; col++) {
                // R is upper triangular. Entries left of the diagonal are set to 0 and never read.
                rRow[col] = col < row ? 0.0F : dot(basis, powers[col]);
            }
        }
        // Back substitution from the highest term down. Each coefficient subtracts the terms
        // already solved above it. For x = {0,1,2} and y = {1,3,5} the result is {1, 2, 0}, that
        // is y = 1 + 2x.
        for (int row = degree; -1 < row; row--) {
            float value = dot(q[row], y);
            float[] rRow = r[row];
            int next = row + 1;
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
     * Reads until read returns -1 and does not close the reader. A zero-length read just loops
     * again.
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
     * Applied on every composition with NoValue, so the setter runs each time and not only when
     * the node is inserted.
     */
    public static final void emitGroup(UiComposer composer, Callback1 block) {
        composer.apply(new ApplyAdapter(26, block), NoValue.INSTANCE);
    }

    /**
     * The factory lambda is remembered once, inside its own replace group. The rememberedValue
     * read here must stay the first slot read in the group.
     */
    public static final SavedPanelState rememberPanelState(UiComposer composer) {
        composer.startReplaceGroup(1967007413);
        Object[] noInputs = new Object[0];
        Object factory = composer.rememberedValue();
        if (factory == Defaults.INSTANCE) {
            factory = new StateFactory(14);
            composer.updateRememberedValue(factory);
        }
        Callback0 create = (Callback0) factory;
        SavedPanelState panelState = (SavedPanelState) SettingsRows.rememberSaved(noInputs, SavedPanelState.SAVER, create,
                composer, 384);
        // The host is taken from the composition local on every call. The saved state always
        // points at the current host, even after being restored.
        panelState.host = (PanelHost) composer.consume(PanelLocals.LOCAL);
        composer.endGroup(false);
        return panelState;
    }

    /**
     * When the node is being inserted the value is always written. Otherwise the write is skipped
     * when it equals the remembered value. Each call reads one remembered slot, so the calls must
     * stay in the same order on every composition.
     */
    public static final void updateIfChanged(UiComposer composer, Callback2 setter, Object value) {
        if (!composer.inserting && ValueChecks.areEqual(composer.rememberedValue(), value)) {
            return;
        }
        composer.updateRememberedValue(value);
        composer.apply(setter, value);
    }

    public static final void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static final void diagnosticsSection(boolean verboseLogging, Callback1 onVerboseChange, boolean running,
            Callback0 onRunDiagnostic, Callback0 onExportLog, DiagnosticStatus status, UiComposer composer, int changed) {
        composer.startRestartGroup(-705572300);
        // Six parameters fill slots 0 to 5, bits 1 to 18. The mask 0x12493 keeps bit 0 and the
        // "same" bit of each slot. The second argument is false only when all six read "same"
        // (0x12492) and bit 0 is clear.
        int dirty = changed | (composer.changedBoolean(verboseLogging) ? 4 : 2)
                | (composer.changedInstance(onVerboseChange) ? 32 : 16) | (composer.changedBoolean(running) ? 256 : 128)
                | (composer.changedInstance(onRunDiagnostic) ? 2048 : 1024)
                | (composer.changedInstance(onExportLog) ? 16384 : 8192) | (composer.changed(status) ? 131072 : 65536);
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Every call below runs on each execution in a fixed order. Adding a row in the middle
            // shifts the slots of everything after it.
            RangeUtil.sectionHeader(ResourceStrings.string(R.string.about, composer), null, composer, 0);
            SettingsRows.settingsRow(ResourceStrings.string(R.string.version_label, composer), null, "v1.3.0", null, true,
                    null, false, null, composer, 24576, 234);
            SettingsRows.settingsRow(ResourceStrings.string(R.string.qemu_label, composer), null, "v11.1.2", null, true,
                    null, false, null, composer, 24576, 234);
            SettingsRows.settingsRow(ResourceStrings.string(R.string.architecture, composer), null, "AArch64", null, true,
                    null, false, null, composer, 24960, 234);
            SettingsRows.settingsRow(ResourceStrings.string(R.string.linux_distro, composer), null, "Alpine 3.24", null,
                    true, null, false, null, composer, 24960, 234);
            EmptyModifier modifier = EmptyModifier.instance;
            Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
            LinkHandler linkHandler = (LinkHandler) composer.consume(CompositionLocals.URI_HANDLER);
            String docsLabel = ResourceStrings.string(R.string.documentation, composer);
            boolean handlerChanged = composer.changedInstance(linkHandler);
            Object openDocs = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            // The open-docs action is rebuilt only when the link handler instance changes.
            // Otherwise the same lambda is handed to the button on each composition.
            if (handlerChanged || openDocs == empty) {
                openDocs = new OpenDocsAction(1, linkHandler);
                composer.updateRememberedValue(openDocs);
            }
            Buttons.textButton(docsLabel, (Callback0) openDocs, null, false, composer, 0, 12);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            // dirty >> 9 & 0x70 moves onExportLog's slot (bits 13-15) into the button's second
            // slot (bits 4-6), so the button can skip its own compare.
            Buttons.textButton(ResourceStrings.string(R.string.export_diagnostic_log, composer), onExportLog, null, false,
                    composer, dirty >> 9 & 0x70, 12);
            // The status block is wrapped in a replace group whose key differs between the null
            // and non-null cases. Going from no status to a status does not reuse slots from the
            // other shape.
            if (status != null) {
                composer.startReplaceGroup(-133255994);
                // Locale.ROOT keeps the lower-cased kind the same on every device locale. Under a
                // Turkish locale, for instance, "I" would otherwise lower-case to a dotless i.
                String kind = status.kind.name().toLowerCase(Locale.ROOT);
                String reason = status.reason;
                String message;
                // A reason picks the format with both kind and reason. Without one, the message is
                // filled in further down with the format that only has kind.
                if (reason == null) {
                    composer.startReplaceGroup(-133164886);
                    composer.endGroup(false);
                    message = null;
                } else {
                    composer.startReplaceGroup(-133164885);
                    message = ResourceStrings.formatString(R.string.uml_diag_status_reason, new Object[]{kind, reason},
                            composer);
                    composer.endGroup(false);
                }
                if (message == null) {
                    composer.startReplaceGroup(549896452);
                    message = ResourceStrings.formatString(R.string.uml_diag_status, new Object[]{kind}, composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(549893259);
                    composer.endGroup(false);
                }
                TextStyleValue style = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodySmall;
                long color = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).secondaryText;
                TextComposables.text(message, PainterUtils.padding(modifier, 12.0F, 0.0F, 2), color, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131064);
            } else {
                composer.startReplaceGroup(-162536114);
            }
            composer.endGroup(false);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            String verboseLabel = ResourceStrings.string(R.string.verbose_avf_logging, composer);
            // (dirty & 0xe) == 4 is true only when the compare above reported a change in
            // verboseLogging. A value the caller passed as fixed (both bits set) does not rebuild
            // the lambda.
            boolean toggleChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object onToggle = composer.rememberedValue();
            if (toggleChanged || onToggle == empty) {
                onToggle = new ToggleClick(1, onVerboseChange, verboseLogging);
                composer.updateRememberedValue(onToggle);
            }
            SettingsRows.settingsRow(verboseLabel, null, null, null, false, (Callback0) onToggle, false,
                    PainterUtils.composableLambda(1472318529, new ToggleSwitch(1, onVerboseChange, verboseLogging),
                            composer),
                    composer, 12582912, 94);
            int groupKey;
            int labelRes;
            // Each label has its own group key, so switching running on or off swaps the label
            // text.
            if (running) {
                groupKey = 549919235;
                labelRes = R.string.running_avf_diagnostic;
            } else {
                groupKey = 549920923;
                labelRes = R.string.avf_diagnostic;
            }
            // dirty >> 6 & 0x70 moves onRunDiagnostic's slot (bits 10-12) into the button's second
            // slot.
            Buttons.textButton(StringResources.stringResource(composer, groupKey, labelRes, composer, false),
                    onRunDiagnostic, null, false, composer, dirty >> 6 & 0x70, 12);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block re-invokes this function with the original changed value, not with
            // dirty.
            scope.updateBlock = new AboutRestart(verboseLogging, onVerboseChange, running, onRunDiagnostic, onExportLog,
                    status, changed);
        }
    }

    public static final void portRuleDialog(Callback0 onDismiss, boolean limitReached, Callback3 onAdd,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-727598435);
        // Three parameters; the skip check compares against 0x92, meaning all three "same" with
        // bit 0 clear.
        int dirty = changed | (composer.changedInstance(onDismiss) ? 4 : 2) | (composer.changedBoolean(limitReached) ? 32 : 16)
                | (composer.changedInstance(onAdd) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The four remembered values are read in this fixed order: host port, guest port,
            // protocol, error. Reordering them, or reading one only on some paths, hands each
            // state the wrong slot.
            Object hostStored = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            if (hostStored == empty) {
                hostStored = MutableValues.mutableValueOf("");
                composer.updateRememberedValue(hostStored);
            }
            MutableValue hostPort = (MutableValue) hostStored;
            Object guestStored = composer.rememberedValue();
            if (guestStored == empty) {
                guestStored = MutableValues.mutableValueOf("");
                composer.updateRememberedValue(guestStored);
            }
            MutableValue guestPort = (MutableValue) guestStored;
            Object protocolStored = composer.rememberedValue();
            if (protocolStored == empty) {
                // New dialogs start on "tcp" with empty ports and no error message.
                protocolStored = MutableValues.mutableValueOf("tcp");
                composer.updateRememberedValue(protocolStored);
            }
            MutableValue protocol = (MutableValue) protocolStored;
            Object errorStored = composer.rememberedValue();
            if (errorStored == empty) {
                errorStored = MutableValues.mutableValueOf(null);
                composer.updateRememberedValue(errorStored);
            }
            MutableValue error = (MutableValue) errorStored;
            // The error text is resolved here, in composition, and passed into the button lambda,
            // which cannot read resources on its own.
            String invalidPortsMessage = ResourceStrings.string(R.string.enter_valid_ports, composer);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            AlertDialogs.alertDialog(onDismiss,
                    PainterUtils.composableLambda(-1709256875, new AddPortButton(invalidPortsMessage, context,
                            limitReached, onAdd, hostPort, guestPort, error, protocol), composer),
                    null, PainterUtils.composableLambda(-1298646509, new ClickCallback(onDismiss, 10), composer), null,
                    ComponentDefaults.addPortTitle,
                    PainterUtils.composableLambda(1464752688, new PortFields(hostPort, error, guestPort, protocol, 0),
                            composer),
                    null, 0L, 0L, 0L, 0L, null, composer, dirty & 0xe | 0x1b0c30, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DialogRestart(onDismiss, limitReached, onAdd, changed, 1);
        }
    }

    public static final void extraArgsSection(String qemuArgs, String kernelArgs, Callback1 onQemuArgsChange,
            Callback1 onKernelArgsChange, Callback0 onQemuInfo, Callback0 onKernelInfo, boolean editable,
            boolean qemuOnly, UiComposer composer, int changed) {
        composer.startRestartGroup(-1725943969);
        // Eight parameters; the mask 0x492493 keeps their "same" bits plus bit 0. 0x492492
        // (4793490) means nothing changed.
        int dirty = changed | (composer.changed(qemuArgs) ? 4 : 2) | (composer.changed(kernelArgs) ? 32 : 16)
                | (composer.changedInstance(onQemuArgsChange) ? 256 : 128)
                | (composer.changedInstance(onKernelArgsChange) ? 2048 : 1024)
                | (composer.changedInstance(onQemuInfo) ? 16384 : 8192)
                | (composer.changedInstance(onKernelInfo) ? 131072 : 65536)
                | (composer.changedBoolean(editable) ? 1048576 : 524288)
                | (composer.changedBoolean(qemuOnly) ? 8388608 : 4194304);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
            GlassCardStyle arrangement = new GlassCardStyle(12.0F, true, new BorderShape(0));
            RenderLayout padded = PainterUtils.paddingEach(EmptyModifier.instance, 0.0F, 8.0F, 0.0F, 12.0F, 5);
            ColumnPolicy policy = LayoutPolicies.column(arrangement, Alignments.START, composer, 0);
            // Every layout node here follows the same sequence: key hash, locals, modifier, then
            // start, create or reuse the node, then the setters. Each setter is applied only when
            // inserting or when its value changed.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            RenderLayout materialized = RangeUtil.materialize(composer, padded);
            NodeFactory factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.localsStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.keyHashStyle);
            emitGroup(composer, DefaultStyles.attachStyle);
            updateIfChanged(composer, DefaultStyles.modifierStyle, materialized);
            // The warning text is only composed while editing is locked. The two replace-group
            // keys keep the warning and no-warning shapes apart.
            if (!editable) {
                composer.startReplaceGroup(-1397250837);
                String warning = ResourceStrings.string(R.string.stop_vm_before_edit, composer);
                TextStyleValue style = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).labelSmall;
                TextComposables.text(warning, null, ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).errorColor, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(-1439943975);
            }
            composer.endGroup(false);
            String qemuLabel = ResourceStrings.string(qemuOnly ? R.string.qemu_extra_args_qemu_only
                    : R.string.extra_qemu_args, composer);
            String qemuHelper = ResourceStrings.string(R.string.qemu_args_helper, composer);
            // The argsField flags are built by moving this function's slots into the callee's.
            // qemuArgs (bits 1-3) << 6 lands in the value slot (bits 7-9). editable (bits 19-21)
            // >> 9 lands in the enabled slot (bits 10-12). onQemuArgsChange << 6 reaches bits
            // 13-15 and onQemuInfo << 3 reaches bits 16-18.
            int shifted6 = dirty << 6;
            int editableBits = dirty >> 9 & 0x1c00;
            int shifted3 = dirty << 3;
            // The QEMU field shows 4 lines and the kernel field 2. 0x180000 marks lines as fixed,
            // so argsField never compares it.
            argsField(qemuLabel, qemuHelper, qemuArgs, editable, onQemuArgsChange, onQemuInfo, 4, composer,
                    shifted6 & 0xe000 | (shifted6 & 0x380 | 0x180000 | editableBits) | shifted3 & 0x70000);
            // The kernel field takes kernelArgs (bits 4-6) << 3 into the value slot.
            // onKernelArgsChange << 3 goes to bits 13-15 and onKernelInfo (bits 16-18) passes
            // through unshifted. Label and helper slots are left 0, so argsField compares those
            // itself.
            argsField(ResourceStrings.string(R.string.extra_kernel_cmdline, composer),
                    ResourceStrings.string(R.string.kernel_cmdline_helper, composer), kernelArgs, editable,
                    onKernelArgsChange, onKernelInfo, 2, composer,
                    shifted3 & 0x380 | 0x180000 | editableBits | shifted3 & 0xe000 | dirty & 0x70000);
            // Closes the column node opened by startReusableNode; true marks it as a node group.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ExtraArgsRestart(qemuArgs, kernelArgs, onQemuArgsChange, onKernelArgsChange,
                    onQemuInfo, onKernelInfo, editable, qemuOnly, changed);
        }
    }

    /**
     * Keeps a local copy of the text while the field is edited and syncs it with value from
     * outside. The disposable effect holds the latest value and callback. An info button opens a
     * dialog that describes the arguments.
     */
    public static final void argsField(String label, String helper, String value, boolean enabled,
            Callback1 onValueChange, Callback0 onInfo, int lines, UiComposer composer, int changed) {
        composer.startRestartGroup(1485158547);
        int dirty;
        // A slot the caller already filled (any of its two bits set) is taken as is. Only an empty
        // slot triggers a compare here.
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
            dirty |= composer.changedBoolean(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onInfo) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInt(lines) ? 1048576 : 524288;
        }
        // Seven parameters; 0x92493 keeps their "same" bits plus bit 0, and 599186 (0x92492) means
        // all unchanged.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object textStored = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            // The local text starts from value on first composition only. Later external changes
            // reach it through the effect keyed on value below.
            if (textStored == empty) {
                textStored = MutableValues.mutableValueOf(value);
                composer.updateRememberedValue(textStored);
            }
            MutableValue text = (MutableValue) textStored;
            int valueBits = dirty & 0x380;
            // Only a reported change of value rebuilds the sync lambda. The effect is also keyed
            // on value, so it restarts each time value changes.
            boolean valueChanged = valueBits == 256;
            Object syncEffect = composer.rememberedValue();
            if (valueChanged || syncEffect == empty) {
                syncEffect = new ChangeAction(value, text, null, 7);
                composer.updateRememberedValue(syncEffect);
            }
            StateFlowHolder.launchedEffect(composer, (Callback2) syncEffect, value);
            Object focusStored = composer.rememberedValue();
            if (focusStored == empty) {
                focusStored = MutableValues.mutableValueOf(Boolean.FALSE);
                composer.updateRememberedValue(focusStored);
            }
            MutableValue focused = (MutableValue) focusStored;
            // rememberUpdated keeps these holders pointing at the newest value and callback
            // without restarting the effect that reads them.
            MutableValue latestValue = MutableValues.rememberUpdated(value, composer);
            MutableValue latestCallback = MutableValues.rememberUpdated(onValueChange, composer);
            boolean latestChanged = composer.changed(latestValue) | composer.changed(latestCallback);
            Object commitEffect = composer.rememberedValue();
            if (latestChanged || commitEffect == empty) {
                commitEffect = new CompositeLambda(text, focused, latestValue, latestCallback, 8);
                composer.updateRememberedValue(commitEffect);
            }
            // The effect's key is NoValue, so it starts once when the field enters composition. It
            // is not restarted when value or the callback change; it reads them through the
            // updated holders.
            StateFlowHolder.disposableEffect(NoValue.INSTANCE, (Callback1) commitEffect, composer);
            Object infoStored = composer.rememberedValue();
            if (infoStored == empty) {
                infoStored = MutableValues.mutableValueOf(Boolean.FALSE);
                composer.updateRememberedValue(infoStored);
            }
            MutableValue showInfo = (MutableValue) infoStored;
            EmptyModifier modifier = EmptyModifier.instance;
            RenderLayout fillWidth = SizeModifiers.fillWidth(modifier, 1.0F);
            ColumnPolicy policy = LayoutPolicies.column(PainterUtils.topArrangement, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            RenderLayout materialized = RangeUtil.materialize(composer, fillWidth);
            NodeFactory factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter policySetter = DefaultStyles.pressedStyle;
            updateIfChanged(composer, policySetter, policy);
            NodeSetter localsSetter = DefaultStyles.localsStyle;
            updateIfChanged(composer, localsSetter, locals);
            Integer keyHashValue = keyHash;
            NodeSetter keyHashSetter = DefaultStyles.keyHashStyle;
            emitIfInserting(composer, keyHashValue, keyHashSetter);
            NodeCallbacks attachSetter = DefaultStyles.attachStyle;
            emitGroup(composer, attachSetter);
            NodeSetter modifierSetter = DefaultStyles.modifierStyle;
            updateIfChanged(composer, modifierSetter, materialized);
            String current = (String) text.getValue();
            LocalKey stylesKey = TextStyleLocals.LOCAL;
            TextStyleValue fieldStyle = TextStyleValue.copy(((TextStyles) composer.consume(stylesKey)).bodySmall, 0L, 0L,
                    null, FontWeights.EMPHASIS, 0L, 0L, null, 16777183);
            RenderLayout fieldModifier = SizeModifiers.fillWidth(modifier, 1.0F);
            // The focus handler captures value and onValueChange. It is rebuilt when either slot
            // reports a change.
            boolean focusChanged = valueBits == 256 | (0xe000 & dirty) == 16384;
            Object onFocus = composer.rememberedValue();
            if (focusChanged || onFocus == empty) {
                onFocus = new CompositeLambda(value, onValueChange, focused, text);
                composer.updateRememberedValue(onFocus);
            }
            RenderLayout focusModifier = AlertDialogs.focusChanged(fieldModifier, (Callback1) onFocus);
            Object onEdit = composer.rememberedValue();
            // The edit lambda only captures the local text state, so it is created once and kept.
            if (onEdit == empty) {
                onEdit = new TextUpdate(text, 4);
                composer.updateRememberedValue(onEdit);
            }
            // dirty & 0x1c00 forwards the enabled slot unchanged. dirty << 9 & 0x70000000 moves
            // the lines slot (bits 19-21) up to bits 28-30.
            RangeUtil.textField(current, (Callback1) onEdit, focusModifier, enabled, fieldStyle,
                    PainterUtils.composableLambda(126587683, new TitleLambda(label, 3), composer), null, null, null,
                    null, null, false, 0, lines, null, null, composer, dirty & 0x1c00 | 0x180030,
                    dirty << 9 & 0x70000000 | 0xc00000, 7733136);
            RenderLayout rowModifier = PainterUtils.paddingEach(SizeModifiers.fillWidth(modifier, 1.0F), 0.0F, 4.0F, 0.0F,
                    0.0F, 13);
            VerticalAlignment centered = Alignments.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowPolicies.row(PainterUtils.startArrangement, centered, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocals = composer.currentLocalMap();
            RenderLayout rowMaterialized = RangeUtil.materialize(composer, rowModifier);
            composer.startReusableNode();
            // The helper row reuses the column's node factory and setters, so the two nodes follow
            // the same update rules.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, policySetter, rowPolicy);
            updateIfChanged(composer, localsSetter, rowLocals);
            NodeHelpers.applyKeyAndAttach(rowKeyHash, composer, keyHashSetter, composer, attachSetter);
            updateIfChanged(composer, modifierSetter, rowMaterialized);
            TextStyleValue helperStyle = ((TextStyles) composer.consume(stylesKey)).bodySmall;
            long helperColor = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).secondaryText;
            WeightModifier weight = new WeightModifier(1.0F, true);
            // dirty >> 3 moves helper's slot (bits 4-6) to bits 1-3 for the text and enabled's
            // slot (bits 10-12) to bits 7-9 for the icon button.
            int shifted = dirty >> 3;
            TextComposables.text(helper, weight, helperColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, helperStyle,
                    composer, shifted & 0xe, 0, 131064);
            Object openInfo = composer.rememberedValue();
            if (openInfo == empty) {
                openInfo = new StateSetter(showInfo, 16);
                composer.updateRememberedValue(openInfo);
            }
            ComponentDefaults.iconButton((Callback0) openInfo, null, enabled, null, null, null, ComponentDefaults.infoIcon,
                    composer, shifted & 0x380 | 0x30000006, 506);
            // The first endGroup closes the row and the second the column. The info dialog below
            // is outside both.
            composer.endGroup(true);
            composer.endGroup(true);
            // The dialog exists only while showInfo is true. Both the close and the dismiss paths
            // set it back through the remembered StateSetter.
            if ((Boolean) showInfo.getValue()) {
                composer.startReplaceGroup(1902973437);
                Object closeInfo = composer.rememberedValue();
                if (closeInfo == empty) {
                    closeInfo = new StateSetter(showInfo, 17);
                    composer.updateRememberedValue(closeInfo);
                }
                AlertDialogs.alertDialog((Callback0) closeInfo,
                        PainterUtils.composableLambda(-2135262938, new ConfirmButton(onInfo, showInfo, 1), composer), null,
                        PainterUtils.composableLambda(1329050724, new DismissButton(showInfo, 1), composer), null,
                        PainterUtils.composableLambda(498397090, new TitleLambda(label, 4), composer),
                        ComponentDefaults.argsHelpText, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
            } else {
                composer.startReplaceGroup(1852304495);
            }
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ArgsFieldRestart(label, helper, value, enabled, onValueChange, onInfo, lines, changed);
        }
    }

    public static final void appearanceSection(boolean darkTheme, Callback1 onDarkThemeChange, boolean dynamicColor,
            Callback1 onDynamicColorChange, UiComposer composer, int changed) {
        composer.startRestartGroup(-837641944);
        // Four parameters; 0x493 keeps their "same" bits plus bit 0, and 1170 (0x492) means all
        // unchanged.
        int dirty = changed | (composer.changedBoolean(darkTheme) ? 4 : 2)
                | (composer.changedInstance(onDarkThemeChange) ? 32 : 16)
                | (composer.changedBoolean(dynamicColor) ? 256 : 128)
                | (composer.changedInstance(onDynamicColorChange) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            RangeUtil.sectionHeader(ResourceStrings.string(R.string.appearance, composer), null, composer, 0);
            String darkLabel = ResourceStrings.string(R.string.dark_theme, composer);
            boolean darkChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object onDarkClick = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            if (darkChanged || onDarkClick == empty) {
                onDarkClick = new ToggleClick(2, onDarkThemeChange, darkTheme);
                composer.updateRememberedValue(onDarkClick);
            }
            SettingsRows.settingsRow(darkLabel, null, null, null, false, (Callback0) onDarkClick, false,
                    PainterUtils.composableLambda(-1342651403, new ToggleSwitch(2, onDarkThemeChange, darkTheme), composer),
                    composer, 12582912, 94);
            String dynamicLabel = ResourceStrings.string(R.string.dynamic_color, composer);
            // The dynamic-color click lambda depends on slots 2 and 3 only, so a change in the
            // dark-theme values does not rebuild it.
            boolean dynamicChanged = (dirty & 0x1c00) == 2048 | (dirty & 0x380) == 256;
            Object onDynamicClick = composer.rememberedValue();
            if (dynamicChanged || onDynamicClick == empty) {
                onDynamicClick = new ToggleClick(3, onDynamicColorChange, dynamicColor);
                composer.updateRememberedValue(onDynamicClick);
            }
            SettingsRows.settingsRow(dynamicLabel, null, null, null, false, (Callback0) onDynamicClick, false,
                    PainterUtils.composableLambda(1639754334, new ToggleSwitch(3, onDynamicColorChange, dynamicColor),
                            composer),
                    composer, 12582912, 94);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AppearanceRestart(darkTheme, onDarkThemeChange, dynamicColor, onDynamicColorChange,
                    changed);
        }
    }

    public static final void actionButton(String message, Callback0 onDismiss, UiComposer composer, int changed) {
        composer.startRestartGroup(1256211038);
        // Two parameters; the check against 0x12 skips when both read "same" and bit 0 is clear.
        int dirty = changed | (composer.changed(message) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // dirty >> 3 & 0xe moves onDismiss's slot into the dialog's first slot. The same
            // callback serves as both the dismiss handler and the button action.
            AlertDialogs.alertDialog(onDismiss,
                    PainterUtils.composableLambda(160213782, new ClickCallback(onDismiss, 9), composer), null, null, null,
                    ComponentDefaults.messageTitle,
                    PainterUtils.composableLambda(-1301715343, new TitleLambda(message, 5), composer), null, 0L, 0L, 0L,
                    0L, null, composer, dirty >> 3 & 0xe | 0x1b0030, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DialogParts(changed, 17, message, onDismiss);
        }
    }

    public static final void textFieldCore(CharSequence text, Callback2 innerField, FieldPosition position,
            Callback3 label, Callback2 placeholder, Callback2 supporting, boolean singleLine, boolean enabled,
            InteractionTracker interaction, PaddingSpec padding, FieldColors colors, UiLambda container,
            UiComposer composer, int changed, int changed2) {
        composer.startRestartGroup(546805032);
        int dirty;
        // The first slot is compared against the constant 1 rather than a parameter, so it stays
        // "same" after the first composition.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(1) ? 4 : 2) | changed;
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
        // Slots 7 to 9 and the first slot of dirty2 compare a constant null and stand for
        // parameters that are always left empty here.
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
            dirty2 |= composer.changedBoolean(singleLine) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2 |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((changed2 & 0xc00) == 0) {
            dirty2 |= composer.changedBoolean(false) ? 2048 : 1024;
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
        // Both flag words must be all "same" to skip. 0x12492493 covers ten slots of dirty and
        // 0x492493 covers eight of dirty2.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty2 & 0x492493) != 4793490)) {
            boolean focused = (Boolean) InteractionStates.collectFocus(interaction, composer, dirty2 >> 12 & 0xe)
                    .getValue();
            InputPhase unfocusedNotEmpty = InputPhase.UnfocusedNotEmpty;
            InputPhase unfocusedEmpty = InputPhase.UnfocusedEmpty;
            InputPhase focusedPhase = InputPhase.Focused;
            InputPhase phase;
            // Focus wins over content. A focused field is in the focused phase even when empty,
            // and only unfocused fields split on empty versus non-empty text.
            if (focused) {
                phase = focusedPhase;
            } else if (text.length() == 0) {
                phase = unfocusedEmpty;
            } else {
                phase = unfocusedNotEmpty;
            }
            long labelColor;
            // Disabled takes priority over focus when picking the label color.
            if (!enabled) {
                labelColor = colors.disabledLabel;
            } else if (focused) {
                labelColor = colors.focusedLabel;
            } else {
                labelColor = colors.unfocusedLabel;
            }
            TextStyles styles = (TextStyles) composer.consume(TextStyleLocals.LOCAL);
            TextStyleValue largeStyle = styles.bodyLarge;
            TextStyleValue smallStyle = styles.bodySmall;
            long largeColor = largeStyle.color();
            long unspecified = ColorValue.UNSPECIFIED;
            // Only one of the two styles carries its own color: the label color fills in for the other.
            boolean mixedColors = ColorValue.sameColor(largeColor, unspecified)
                    && !ColorValue.sameColor(smallStyle.color(), unspecified)
                    || !ColorValue.sameColor(largeStyle.color(), unspecified)
                    && ColorValue.sameColor(smallStyle.color(), unspecified);
            long smallLabelColor = smallStyle.color();
            // The label color is substituted into a style only when mixedColors holds. When both
            // styles have their own colors, or neither does, they are used unchanged.
            if (mixedColors && smallLabelColor == 16L) {
                smallLabelColor = labelColor;
            }
            long largeLabelColor = largeStyle.color();
            if (mixedColors && largeLabelColor == 16L) {
                largeLabelColor = labelColor;
            }
            // Without a label, the empty unfocused case of each switch below returns 1 instead of
            // 0, so the value does not drop.
            boolean hasLabel = label != null;
            StateTransition transition = Transitions.updateTransition(phase, "TextFieldInputState", composer, 48, 0);
            StateHolder currentState = transition.currentHolder;
            TargetState targetState = transition.targetHolder;
            AnimSpec spatialSpec = ComposeLayouts.motionSpec(MotionKind.FastSpatial, composer);
            Converter floatConverter = AlertDialogs.FLOAT_CONVERTER;
            InputPhase currentPhase = (InputPhase) currentState.get();
            // Each switch is wrapped in a replace group with the same key for current and target.
            // This keeps the slot layout identical between the two reads.
            composer.startReplaceGroup(-1436405362);
            float labelStart;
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
                    // Errors.noWhenBranch handles an ordinal outside the three known phases, and
                    // the method returns without closing the groups it opened.
                    Errors.noWhenBranch();
                    return;
            }
            composer.endGroup(false);
            Float labelFrom = labelStart;
            InputPhase targetPhase = (InputPhase) targetState.getValue();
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
                    Errors.noWhenBranch();
                    return;
            }
            composer.endGroup(false);
            Float labelTo = labelEnd;
            transition.segment();
            composer.startReplaceGroup(-709912974);
            composer.endGroup(false);
            AnimatedValue labelProgress = Transitions.animate(transition, labelFrom, labelTo, spatialSpec, floatConverter,
                    composer, 196608);
            MotionKind fastEffects = MotionKind.FastEffects;
            AnimSpec fastSpec = ComposeLayouts.motionSpec(fastEffects, composer);
            AnimSpec slowSpec = ComposeLayouts.motionSpec(MotionKind.SlowEffects, composer);
            InputPhase placeholderPhase = (InputPhase) currentState.get();
            composer.startReplaceGroup(-1093194547);
            float placeholderStart;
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
                    Errors.noWhenBranch();
                    return;
            }
            composer.endGroup(false);
            Float placeholderFrom = placeholderStart;
            InputPhase placeholderTarget = (InputPhase) targetState.getValue();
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
                    Errors.noWhenBranch();
                    return;
            }
            composer.endGroup(false);
            Float placeholderTo = placeholderEnd;
            Segment segment = transition.segment();
            composer.startReplaceGroup(-984009111);
            // The slow spec is used only when the segment runs from UnfocusedEmpty to Focused, or
            // from UnfocusedNotEmpty to UnfocusedEmpty. Focused to UnfocusedEmpty always uses the
            // fast spec.
            AnimSpec placeholderSpec = segment.isTransitioning(focusedPhase, unfocusedEmpty)
                    || !segment.isTransitioning(unfocusedEmpty, focusedPhase)
                    && !segment.isTransitioning(unfocusedNotEmpty, unfocusedEmpty) ? fastSpec : slowSpec;
            composer.endGroup(false);
            AnimatedValue placeholderAlpha = Transitions.animate(transition, placeholderFrom, placeholderTo,
                    placeholderSpec, floatConverter, composer, 196608);
            InputPhase prefixPhase = (InputPhase) currentState.get();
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
                    Errors.noWhenBranch();
                    return;
            }
            composer.endGroup(false);
            Float prefixFrom = prefixStart;
            InputPhase prefixTarget = (InputPhase) targetState.getValue();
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
                    Errors.noWhenBranch();
                    return;
            }
            composer.endGroup(false);
            Float prefixTo = prefixEnd;
            transition.segment();
            composer.startReplaceGroup(2126293195);
            composer.endGroup(false);
            AnimatedValue prefixAlpha = Transitions.animate(transition, prefixFrom, prefixTo, fastSpec, floatConverter,
                    composer, 196608);
            AnimSpec colorSpec = ComposeLayouts.motionSpec(fastEffects, composer);
            InputPhase colorTarget = (InputPhase) targetState.getValue();
            composer.startReplaceGroup(-12973394);
            // phaseMap maps each phase to a switch case. Case 1 picks the small style's label
            // color and every other phase picks the large one.
            int[] phaseMap = fc2.$SwitchMap$unnamed$cd2;
            long targetColor;
            switch (phaseMap[colorTarget.ordinal()]) {
                case 1:
                    targetColor = smallLabelColor;
                    break;
                default:
                    targetColor = largeLabelColor;
                    break;
            }
            composer.endGroup(false);
            ColorSpaceRef targetSpace = ColorValue.spaceOf(targetColor);
            boolean targetSpaceChanged = composer.changed(targetSpace);
            Object textConverterStored = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            // The converter is tied to the target color's color space. It is rebuilt when the
            // space changes, so the animated value comes out in that space.
            if (targetSpaceChanged || textConverterStored == empty) {
                NodeCallbacks toVector = NodeCallbacks.COLOR_TO_VECTOR;
                ColorConvert fromVector = new ColorConvert(10, targetSpace);
                Converter converter = new Converter(toVector, fromVector);
                composer.updateRememberedValue(converter);
                textConverterStored = converter;
            }
            Converter textConverter = (Converter) textConverterStored;
            InputPhase colorCurrent = (InputPhase) currentState.get();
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
            composer.endGroup(false);
            ColorValue textFrom = new ColorValue(fromColor);
            InputPhase colorTargetAgain = (InputPhase) targetState.getValue();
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
            composer.endGroup(false);
            ColorValue textTo = new ColorValue(toColor);
            transition.segment();
            composer.startReplaceGroup(1954111929);
            composer.endGroup(false);
            AnimatedValue labelTextColor = Transitions.animate(transition, textFrom, textTo, colorSpec, textConverter,
                    composer, 196608);
            // These reads and empty groups keep the same slot sequence as the text-color animation
            // above, even though from and to are both labelColor.
            targetState.getValue();
            composer.startReplaceGroup(-464752477);
            composer.endGroup(false);
            ColorSpaceRef labelSpace = ColorValue.spaceOf(labelColor);
            boolean labelSpaceChanged = composer.changed(labelSpace);
            Object labelConverterStored = composer.rememberedValue();
            if (labelSpaceChanged || labelConverterStored == empty) {
                NodeCallbacks toVector = NodeCallbacks.COLOR_TO_VECTOR;
                ColorConvert fromVector = new ColorConvert(10, labelSpace);
                Converter converter = new Converter(toVector, fromVector);
                composer.updateRememberedValue(converter);
                labelConverterStored = converter;
            }
            Converter labelConverter = (Converter) labelConverterStored;
            currentState.get();
            composer.startReplaceGroup(-464752477);
            composer.endGroup(false);
            ColorValue labelColorFrom = new ColorValue(labelColor);
            targetState.getValue();
            composer.startReplaceGroup(-464752477);
            composer.endGroup(false);
            ColorValue labelColorTo = new ColorValue(labelColor);
            transition.segment();
            composer.startReplaceGroup(1190923886);
            composer.endGroup(false);
            AnimatedValue labelColorValue = Transitions.animate(transition, labelColorFrom, labelColorTo, colorSpec,
                    labelConverter, composer, 196608);
            Object focusStored = composer.rememberedValue();
            if (focusStored == empty) {
                focusStored = new FocusHolder();
                composer.updateRememberedValue(focusStored);
            }
            FocusHolder focusHolder = (FocusHolder) focusStored;
            UiLambda labelContent;
            if (label == null) {
                composer.startReplaceGroup(-1891724857);
                composer.endGroup(false);
                labelContent = null;
            } else {
                composer.startReplaceGroup(-1891724856);
                labelContent = PainterUtils.composableLambda(-1076580032, new FieldDecorationContent(largeStyle,
                        smallStyle, labelProgress, labelColorValue, mixedColors, labelTextColor, label, focusHolder),
                        composer);
                composer.endGroup(false);
            }
            long placeholderColor = !enabled ? colors.disabledPlaceholder
                    : focused ? colors.focusedPlaceholder : colors.unfocusedPlaceholder;
            // The derived value is remembered once with no key and keeps reading the
            // placeholderAlpha object from the first composition.
            Object showPlaceholderStored = composer.rememberedValue();
            if (showPlaceholderStored == empty) {
                Dimension structural = Dimension.STRUCTURAL;
                showPlaceholderStored = MutableValues.derivedValueOf(new ResultFlow(placeholderAlpha, 3), structural);
                composer.updateRememberedValue(showPlaceholderStored);
            }
            ReadValue showPlaceholder = (ReadValue) showPlaceholderStored;
            UiLambda placeholderContent;
            // The placeholder is composed only when one is given, the text is empty and the
            // derived value reports true. Otherwise no placeholder content is passed on.
            if (placeholder != null && text.length() == 0 && (Boolean) showPlaceholder.getValue()) {
                composer.startReplaceGroup(-1890614312);
                placeholderContent = PainterUtils.composableLambda(1405547205,
                        new CursorContent(placeholderAlpha, placeholderColor, largeStyle, placeholder), composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1890217110);
                composer.endGroup(false);
                placeholderContent = null;
            }
            // Remembered in the same way as showPlaceholder but not read later in this method. The
            // slot still has to be kept so the slots after it stay aligned.
            Object showPrefixStored = composer.rememberedValue();
            if (showPrefixStored == empty) {
                Dimension structural = Dimension.STRUCTURAL;
                showPrefixStored = MutableValues.derivedValueOf(new ResultFlow(prefixAlpha, 4), structural);
                composer.updateRememberedValue(showPrefixStored);
            }
            composer.startReplaceGroup(-1889500886);
            composer.endGroup(false);
            composer.startReplaceGroup(-1888924534);
            composer.endGroup(false);
            long supportColor = !enabled ? colors.disabledSupport
                    : focused ? colors.focusedSupport : colors.unfocusedSupport;
            UiLambda supportContent;
            if (supporting == null) {
                composer.startReplaceGroup(-1888749663);
                composer.endGroup(false);
                supportContent = null;
            } else {
                composer.startReplaceGroup(-1888749662);
                supportContent = PainterUtils.composableLambda(-1736293487,
                        new PlaceholderContent(supportColor, supporting), composer);
                composer.endGroup(false);
            }
            composer.startReplaceGroup(-1888469888);
            composer.endGroup(false);
            composer.startReplaceGroup(-1888176380);
            composer.endGroup(false);
            composer.startReplaceGroup(-1886778186);
            Object selectionStored = composer.rememberedValue();
            if (selectionStored == empty) {
                // The selection starts as a zero TextSpan and is shared between the container
                // content and the layout lambda.
                selectionStored = MutableValues.mutableValueOf(new TextSpan(0L));
                composer.updateRememberedValue(selectionStored);
            }
            MutableValue selection = (MutableValue) selectionStored;
            UiLambda containerContent = PainterUtils.composableLambda(528115858,
                    new SelectionContent(selection, position, padding, container), composer);
            PropertyRef progressRef = new PropertyRef(0, 5, ReadValue.class, labelProgress, "value",
                    "getValue()Ljava/lang/Object;");
            FieldProvider provider = new FieldProvider(progressRef);
            // The layout lambda captures position and labelProgress. It is rebuilt when position's
            // slot reports a change or the progress object changes.
            boolean layoutChanged = (dirty & 0x1c00) == 2048 | composer.changed(labelProgress);
            Object layoutStored = composer.rememberedValue();
            if (layoutChanged || layoutStored == empty) {
                layoutStored = new SettingsLambda(position, labelProgress, selection);
                composer.updateRememberedValue(layoutStored);
            }
            // The flags move text's slot down to bits 4-6, fix the first slot with 6, and lift
            // singleLine and position into bits 25-27 and 28-30. Padding's slot is moved into the
            // second word.
            RangeUtil.decorationBox(innerField, placeholderContent, labelContent, supportContent, null, null, null,
                    singleLine, position, provider, (Callback1) layoutStored, containerContent, null, padding, composer,
                    dirty >> 3 & 0x70 | 6 | dirty2 << 21 & 0xe000000 | dirty << 18 & 0x70000000,
                    0xe000 & dirty2 >> 3 | 0x180);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextFieldRestart(text, innerField, position, label, placeholder, supporting,
                    singleLine, enabled, interaction, padding, colors, container, changed, changed2);
        }
    }

    public static final void tintedText(long color, TextStyleValue style, Callback2 content, UiComposer composer,
            int changed) {
        composer.startRestartGroup(396611577);
        int dirty = (composer.changedLong(color) ? 4 : 2) | changed | (composer.changed(style) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // dirty & 0x3fe forwards the three slots as they are and drops bit 0.
            ComposeLayouts.styledContent(color, style, content, composer, dirty & 0x3fe);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StyledRestart(color, style, content, changed, 1);
        }
    }

    public static final void tintedIcon(long color, Callback2 content, UiComposer composer, int changed) {
        composer.startRestartGroup(590397809);
        int dirty = (composer.changedLong(color) ? 4 : 2) | changed | (composer.changedInstance(content) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The color is provided as the content-color local only for content. The 8 in the
            // flags marks the provided values as a fixed slot.
            ComposeStates.provideValues(ContentColors.LOCAL.provides(new ColorValue(color)), content, composer,
                    dirty & 0x70 | 8);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TintRestart(color, content, changed);
        }
    }

    public static final void downloadsSharingSection(int changed, UiComposer composer, Callback1 onChange,
            boolean checked, boolean editable) {
        composer.startRestartGroup(666712909);
        // The parameter order here is changed, composer, onChange, checked, editable, but the
        // slots are filled as checked, editable, onChange.
        int dirty = (composer.changedBoolean(checked) ? 4 : 2) | changed | (composer.changedBoolean(editable) ? 32 : 16)
                | (composer.changedInstance(onChange) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            boolean manageAllFiles;
            // From API 30 the toggle asks for all-files access; below it, for the
            // WRITE_EXTERNAL_STORAGE runtime permission.
            if (Build.VERSION.SDK_INT >= 30) {
                manageAllFiles = true;
            } else {
                manageAllFiles = false;
            }
            RequestContract contract = new RequestContract(1);
            Object resultStored = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            if (resultStored == empty) {
                // The launcher result callback is created once. The launcher itself is rebuilt
                // only if the remembered launcher changes.
                resultStored = new LauncherCallback(8);
                composer.updateRememberedValue(resultStored);
            }
            ValueProvider launcher = CoroutineLauncher.rememberLauncher(contract, (Callback1) resultStored, composer, 48);
            String label = ResourceStrings.string(R.string.downloads_sharing, composer);
            // The click lambda captures every slot plus the context and launcher, so any of them
            // changing rebuilds it.
            boolean handlerChanged = (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | composer.changedInstance(context)
                    | composer.changedInstance(launcher) | (dirty & 0xe) == 4;
            Object onClick = composer.rememberedValue();
            if (handlerChanged || onClick == empty) {
                onClick = new RequestHandler(onChange, launcher, context, editable, checked, manageAllFiles);
                composer.updateRememberedValue(onClick);
            }
            SettingsRows.settingsRow(label, null, null, null, false, (Callback0) onClick, false,
                    PainterUtils.composableLambda(-1542618342,
                            new ToggleHandler(onChange, launcher, context, checked, editable, manageAllFiles), composer),
                    composer, 12582912, 94);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FlagLambda(checked, editable, onChange, changed);
        }
    }

    public static final void requestStoragePermission(Callback1 onChange, boolean manageAllFiles, Context context,
            ValueProvider launcher, boolean enabled) {
        // The new state is reported before any permission work. Turning the toggle on is recorded
        // even when the user later declines the permission, and turning it off does nothing
        // further.
        onChange.invoke(Boolean.valueOf(enabled));
        if (enabled) {
            // On API 30 and later, without all-files access, the app's own settings page is opened
            // and the method returns. Any result arrives later, outside this call.
            if (manageAllFiles && !Environment.isExternalStorageManager()) {
                context.startActivity(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                        Uri.parse("package:" + context.getPackageName())));
                return;
            }
            // checkSelfPermission returns 0 for a granted permission. Any other value starts the
            // runtime request through the launcher.
            if (!manageAllFiles && PermissionChecks.checkSelfPermission(context,
                    "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    public static final void logDialog(String text, Callback1 onAction, Callback0 onDismiss, UiComposer composer,
            int changed) {
        composer.startRestartGroup(1908929083);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onAction) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AlertDialogs.alertDialog(onDismiss,
                    PainterUtils.composableLambda(-1032231293, new ClickCallback(onDismiss, 7), composer), null, null,
                    null, ComponentDefaults.logTitle,
                    PainterUtils.composableLambda(-1206938552, new DialogParts(16, text, onAction), composer), null, 0L,
                    0L, 0L, 0L, null, composer, dirty >> 6 & 0xe | 0x1b0030, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SectionLambda(text, onAction, onDismiss, changed, 10);
        }
    }

    public static final void languageSection(String language, String systemLanguage, Callback0 onClick,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-839421694);
        int dirty = changed | (composer.changed(language) ? 4 : 2) | (composer.changed(systemLanguage) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            RangeUtil.sectionHeader(ResourceStrings.string(R.string.language_label, composer), null, composer, 0);
            String label = ResourceStrings.string(R.string.language_label, composer);
            String effective;
            // "auto" resolves to the system language before choosing a label. Only "zh" and "en"
            // get named labels; every other code shows the system-default text.
            if (ValueChecks.areEqual(language, "auto")) {
                effective = systemLanguage;
            } else {
                effective = language;
            }
            SettingsRows.settingsRow(label, null,
                    ValueChecks.areEqual(effective, "zh")
                            ? StringResources.stringResource(composer, 1391219479, R.string.language_zh, composer, false)
                            : ValueChecks.areEqual(effective, "en")
                                    ? StringResources.stringResource(composer, 1391221911, R.string.language_en, composer,
                                            false)
                                    : StringResources.stringResource(composer, 1391223610, R.string.system_default,
                                            composer, false),
                    null, false, onClick, false, null, composer, dirty << 9 & 0x70000, 218);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SectionLambda(language, systemLanguage, onClick, changed, 8);
        }
    }

    public static final void portForwardsSection(List forwards, boolean sshEnabled, Callback0 onAdd, Callback1 onRemove,
            Callback0 onConfirm, UiComposer composer, int changed) {
        composer.startRestartGroup(-1107460935);
        int dirty = changed | (composer.changedInstance(forwards) ? 4 : 2) | (composer.changedBoolean(sshEnabled) ? 32 : 16)
                | (composer.changedInstance(onAdd) ? 256 : 128) | (composer.changedInstance(onRemove) ? 2048 : 1024)
                | (composer.changedInstance(onConfirm) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Object dialogStored = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            if (dialogStored == empty) {
                dialogStored = MutableValues.mutableValueOf(Boolean.FALSE);
                composer.updateRememberedValue(dialogStored);
            }
            MutableValue showDialog = (MutableValue) dialogStored;
            // The row title counts only the user entries in forwards; the fixed rows below are not
            // counted.
            SettingsRows.settingsRow(
                    ResourceStrings.formatString(R.string.port_forwards_count, new Object[]{forwards.size()}, composer),
                    null, null, null, false, null, false,
                    PainterUtils.composableLambda(1323731590, new SectionLambda(forwards, onAdd, showDialog), composer),
                    composer, 12582912, 126);
            // The fixed rows are always shown. The first is dimmed when SSH is off, and its
            // changed flags of 54 mark the two port slots as fixed.
            portForwardRow(9922, 22, ResourceStrings.string(sshEnabled ? R.string.port_forward_purpose_ssh
                    : R.string.port_forward_purpose_ssh_off, composer), !sshEnabled, composer, 54);
            portForwardRow(5900, 5900, ResourceStrings.string(R.string.port_forward_purpose_vnc, composer), false,
                    composer, 3126);
            portForwardRow(4713, 4713, ResourceStrings.string(R.string.port_forward_purpose_audio, composer), false,
                    composer, 3126);
            RenderLayout listModifier = SizeModifiers.fillSize(EmptyModifier.instance, 0.0F, 1);
            // The list content captures forwards and onRemove and is rebuilt only when either
            // changes.
            boolean listChanged = composer.changedInstance(forwards) | (dirty & 0x1c00) == 2048;
            Object listContent = composer.rememberedValue();
            if (listChanged || listContent == empty) {
                listContent = new SettingsLambda(0, forwards, onRemove);
                composer.updateRememberedValue(listContent);
            }
            SettingsRows.lazyList(listModifier, null, null, null, null, null, false, null, (Callback1) listContent,
                    composer, 6);
            // The list dialog shows while showDialog is true; both its buttons and its dismiss
            // clear the flag.
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceGroup(1573219784);
                Object closeDialog = composer.rememberedValue();
                if (closeDialog == empty) {
                    closeDialog = new StateSetter(showDialog, 12);
                    composer.updateRememberedValue(closeDialog);
                }
                AlertDialogs.alertDialog((Callback0) closeDialog,
                        PainterUtils.composableLambda(-1512351226, new ConfirmButton(onConfirm, showDialog, 0), composer),
                        null, PainterUtils.composableLambda(-1013794424, new DismissButton(showDialog, 0), composer),
                        null, ComponentDefaults.portListTitle,
                        PainterUtils.composableLambda(-265959221, new PortList(0, forwards), composer), null, 0L, 0L, 0L,
                        0L, null, composer, 1772598, 16276);
            } else {
                composer.startReplaceGroup(1536584201);
            }
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PortForwardsRestart(forwards, sshEnabled, onAdd, onRemove, onConfirm, changed);
        }
    }

    public static final void portForwardRow(int hostPort, int guestPort, String purpose, boolean dimmed,
            UiComposer composer, int changed) {
        composer.startRestartGroup(369631501);
        // The ports are not compared; callers pass them with fixed slots. Only purpose and dimmed
        // are checked.
        int dirty = (composer.changed(purpose) ? 256 : 128) | changed;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(dimmed) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            LocalKey paletteKey = PaletteLocals.LOCAL;
            // A dimmed row uses the secondary text color at half alpha for both texts.
            long color = ColorValue.withAlpha(dimmed ? 0.5F : 1.0F,
                    ((ColorPalette) composer.consume(paletteKey)).secondaryText);
            RenderLayout rowModifier = PainterUtils.padding(SizeModifiers.fillWidth(EmptyModifier.instance, 1.0F), 0.0F,
                    8.0F, 1);
            VerticalAlignment centered = Alignments.CENTER_VERTICALLY;
            RowPolicy policy = RowPolicies.row(PainterUtils.spaceBetween, centered, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            RenderLayout materialized = RangeUtil.materialize(composer, rowModifier);
            NodeFactory factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.localsStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.keyHashStyle);
            emitGroup(composer, DefaultStyles.attachStyle);
            updateIfChanged(composer, DefaultStyles.modifierStyle, materialized);
            // The protocol is always printed as tcp; this row has no protocol parameter.
            String mapping = hostPort + " \u2192 " + guestPort + " (tcp)";
            LocalKey stylesKey = TextStyleLocals.LOCAL;
            TextStyleValue mediumStyle = ((TextStyles) composer.consume(stylesKey)).bodyMedium;
            TextComposables.text(mapping, null, color, 0L, null, FontFamilies.CODE.resolve(composer), 0L, null, 0L, 0,
                    false, 0, 0, mediumStyle, composer, 0, 0, 130938);
            TextComposables.text(purpose, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TextStyles) composer.consume(stylesKey)).bodySmall, composer, dirty >> 6 & 0xe, 0, 131066);
            composer.endGroup(true);
            ComposeLayouts.divider(null, 1.0F, ((ColorPalette) composer.consume(paletteKey)).divider, composer, 48, 1);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PortRowRestart(hostPort, guestPort, purpose, dimmed, changed);
        }
    }

    public static final void confirmDialog(Callback0 onConfirm, Callback0 onDismiss, UiComposer composer, int changed) {
        composer.startRestartGroup(-1353448299);
        int dirty = changed | (composer.changedInstance(onConfirm) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            AlertDialogs.alertDialog(onDismiss,
                    PainterUtils.composableLambda(-568912163, new ClickCallback(onConfirm, 4), composer), null,
                    PainterUtils.composableLambda(-1275508769, new ClickCallback(onDismiss, 5), composer), null,
                    ComponentDefaults.confirmTitle, ComponentDefaults.confirmText, null, 0L, 0L, 0L, 0L, null, composer,
                    dirty >> 3 & 0xe | 0x1b0c30, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PairRestart(onConfirm, onDismiss, changed, 2);
        }
    }

    public static final void settingsScreen(ScreenInsets insets, Callback0 onBack, Callback0 onLogAction,
            Callback0 onOpenScreen, SettingsViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(-694681220);
        // 0x2000 marks the view-model slot as "same" before defaults are resolved. The model is
        // then either taken from the caller or looked up, and its slot bits are cleared below.
        int dirty = changed | (composer.changed(insets) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onLogAction) ? 256 : 128)
                | (composer.changedInstance(onOpenScreen) ? 2048 : 1024) | 0x2000;
        SettingsViewModel model;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.startDefaults();
            SettingsViewModel resolved;
            int resolvedDirty;
            // When the caller's bit 0 is set and defaults are still valid, the passed view model
            // is kept as is. Otherwise it is fetched from the current store owner every time.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedDirty = dirty & ~0xe000;
                resolved = viewModel;
            } else {
                StoreOwner owner = StoreOwners.current(composer);
                // Without a store owner there is nothing to fetch the view model from, so
                // composition reports an illegal state and stops.
                if (owner == null) {
                    Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ModelFactory factory = Buttons.defaultFactory(owner, composer);
                ModelExtras extras = owner instanceof DefaultArgsOwner ? ((DefaultArgsOwner) owner).defaultExtras()
                        : ExtrasDefaults.EMPTY;
                resolved = (SettingsViewModel) ViewModels.get(KClasses.of(SettingsViewModel.class), owner, factory,
                        extras, composer);
                resolvedDirty = dirty & ~0xe000;
            }
            composer.endDefaults();
            model = resolved;
            MutableValue settings = ComposeStates.collectAsState(model.settings, composer);
            MutableValue portForwards = ComposeStates.collectAsState(model.portForwards, composer);
            ReadValue vmState = ComposeStates.collectAsState(model.vmState, composer);
            MutableValue pendingText = ComposeStates.collectAsState(model.pendingText, composer);
            MutableValue pendingExtra = ComposeStates.collectAsState(model.pendingExtra, composer);
            MutableValue pendingDetail = ComposeStates.collectAsState(model.pendingDetail, composer);
            MutableValue statusState = ComposeStates.collectAsState(model.statusState, composer);
            MutableValue detailState = ComposeStates.collectAsState(model.detailState, composer);
            Object[] noInputs = new Object[0];
            Object screenFlagFactory = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            if (screenFlagFactory == empty) {
                screenFlagFactory = new StateFactory(18);
                composer.updateRememberedValue(screenFlagFactory);
            }
            // The five dialog and message flags are saved through rememberSaveable, while busy and
            // the scope are only remembered. Only the saved ones come back after the state is
            // restored.
            MutableValue screenFlag = (MutableValue) SettingsRows.rememberSaveable(noInputs, (Callback0) screenFlagFactory,
                    composer);
            Object[] portDialogInputs = new Object[0];
            Object portDialogFactory = composer.rememberedValue();
            if (portDialogFactory == empty) {
                portDialogFactory = new StateFactory(19);
                composer.updateRememberedValue(portDialogFactory);
            }
            MutableValue showPortDialog = (MutableValue) SettingsRows.rememberSaveable(portDialogInputs,
                    (Callback0) portDialogFactory, composer);
            Object[] confirmInputs = new Object[0];
            Object confirmFactory = composer.rememberedValue();
            if (confirmFactory == empty) {
                confirmFactory = new StateFactory(20);
                composer.updateRememberedValue(confirmFactory);
            }
            MutableValue showConfirm = (MutableValue) SettingsRows.rememberSaveable(confirmInputs,
                    (Callback0) confirmFactory, composer);
            Object[] logInputs = new Object[0];
            Object logFactory = composer.rememberedValue();
            if (logFactory == empty) {
                logFactory = new StateFactory(21);
                composer.updateRememberedValue(logFactory);
            }
            MutableValue showLog = (MutableValue) SettingsRows.rememberSaveable(logInputs, (Callback0) logFactory,
                    composer);
            Object[] messageInputs = new Object[0];
            Object messageFactory = composer.rememberedValue();
            if (messageFactory == empty) {
                messageFactory = new StateFactory(22);
                composer.updateRememberedValue(messageFactory);
            }
            MutableValue message = (MutableValue) SettingsRows.rememberSaveable(messageInputs, (Callback0) messageFactory,
                    composer);
            Object busyStored = composer.rememberedValue();
            if (busyStored == empty) {
                busyStored = MutableValues.mutableValueOf(Boolean.FALSE);
                composer.updateRememberedValue(busyStored);
            }
            MutableValue busy = (MutableValue) busyStored;
            Object scopeStored = composer.rememberedValue();
            if (scopeStored == empty) {
                scopeStored = StateFlowHolder.rememberScope(composer);
                composer.updateRememberedValue(scopeStored);
            }
            UiScope scope = (UiScope) scopeStored;
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Only running and starting count as not stopped. Every other state allows editing.
            boolean stopped = !((VmState) vmState.getValue() instanceof VmRunning)
                    && !((VmState) vmState.getValue() instanceof VmStarting);
            MutableValue backend = ComposeStates.collectAsState(model.backend, composer);
            boolean qemuBackend = ValueChecks.areEqual((String) backend.getValue(), "qemu");
            MutableValue optionState = ComposeStates.collectAsState(model.optionState, composer);
            MutableValue choiceState = ComposeStates.collectAsState(model.choiceState, composer);
            MutableValue modeState = ComposeStates.collectAsState(model.modeState, composer);
            // The export action captures message, context, scope, busy and backend, and is rebuilt
            // when any of them changes.
            boolean exportChanged = composer.changed(message) | composer.changedInstance(context)
                    | composer.changedInstance(scope) | composer.changed(backend);
            Object exportStored = composer.rememberedValue();
            if (exportChanged || exportStored == empty) {
                exportStored = new ExportAction(context, scope, busy, message, backend);
                composer.updateRememberedValue(exportStored);
            }
            Callback0 onExport = (Callback0) exportStored;
            LifecycleHost lifecycle = (LifecycleHost) composer.consume(Lifecycles.LOCAL_OWNER);
            boolean lifecycleChanged = composer.changedInstance(model) | composer.changedInstance(lifecycle);
            Object lifecycleEffect = composer.rememberedValue();
            if (lifecycleChanged || lifecycleEffect == empty) {
                lifecycleEffect = new SettingsLambda(1, lifecycle, model);
                composer.updateRememberedValue(lifecycleEffect);
            }
            // Keyed on the lifecycle owner, so a new owner tears down and re-creates the lifecycle
            // effect with the current model.
            StateFlowHolder.disposableEffect(lifecycle, (Callback1) lifecycleEffect, composer);
            Object debouncerStored = composer.rememberedValue();
            if (debouncerStored == empty) {
                debouncerStored = new Debouncer();
                composer.updateRememberedValue(debouncerStored);
            }
            // The three text-save effects share one debouncer. Each is keyed on its own pending
            // value and restarts when that value changes.
            Debouncer debouncer = (Debouncer) debouncerStored;
            String pendingTextValue = (String) pendingText.getValue();
            boolean textChanged = composer.changed(pendingText) | composer.changedInstance(model);
            Object textEffect = composer.rememberedValue();
            if (textChanged || textEffect == empty) {
                textEffect = new SaveTextEffect(debouncer, model, pendingText, null, 0);
                composer.updateRememberedValue(textEffect);
            }
            StateFlowHolder.launchedEffect(composer, (Callback2) textEffect, pendingTextValue);
            String pendingExtraValue = (String) pendingExtra.getValue();
            boolean extraChanged = composer.changed(pendingExtra) | composer.changedInstance(model);
            Object extraEffect = composer.rememberedValue();
            if (extraChanged || extraEffect == empty) {
                extraEffect = new SaveTextEffect(debouncer, model, pendingExtra, null, 1);
                composer.updateRememberedValue(extraEffect);
            }
            StateFlowHolder.launchedEffect(composer, (Callback2) extraEffect, pendingExtraValue);
            String pendingDetailValue = (String) pendingDetail.getValue();
            boolean detailChanged = composer.changed(pendingDetail) | composer.changedInstance(model);
            Object detailEffect = composer.rememberedValue();
            if (detailChanged || detailEffect == empty) {
                detailEffect = new SaveTextEffect(debouncer, model, pendingDetail, null, 2);
                composer.updateRememberedValue(detailEffect);
            }
            StateFlowHolder.launchedEffect(composer, (Callback2) detailEffect, pendingDetailValue);
            UiLambda topBar = PainterUtils.composableLambda(-830166208, new ClickCallback(onBack, 6), composer);
            UiLambda snackbar = PainterUtils.composableLambda(2057075138, new SnackbarSlot(debouncer, 1), composer);
            long background = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).background;
            UiLambda content = PainterUtils.composableLambda(1204391883,
                    new SettingsContent(insets, model, showLog, stopped, settings, showPortDialog, onOpenScreen,
                            qemuBackend, showConfirm, screenFlag, onExport, detailState, portForwards, statusState,
                            backend, optionState, modeState, choiceState, busy),
                    composer);
            ScaffoldLayout.scaffold(null, topBar, null, snackbar, null, 0, background, 0L, null, content, composer,
                    805309488, 437);
            if ((Boolean) showPortDialog.getValue()) {
                composer.startReplaceGroup(-2078148279);
                boolean portDialogChanged = composer.changed(showPortDialog);
                Object closePortDialog = composer.rememberedValue();
                if (portDialogChanged || closePortDialog == empty) {
                    closePortDialog = new StateSetter(showPortDialog, 19);
                    composer.updateRememberedValue(closePortDialog);
                }
                Callback0 onClosePortDialog = (Callback0) closePortDialog;
                // The add dialog is told the limit is reached once 2048 rules exist; it receives
                // only the flag.
                boolean limitReached = ((List) portForwards.getValue()).size() >= 2048;
                boolean addChanged = composer.changedInstance(model) | composer.changed(showPortDialog);
                Object addPort = composer.rememberedValue();
                if (addChanged || addPort == empty) {
                    addPort = new PortAddAction(3, model, showPortDialog);
                    composer.updateRememberedValue(addPort);
                }
                portRuleDialog(onClosePortDialog, limitReached, (Callback3) addPort, composer, 0);
            } else {
                // The same key, -2101064378, is used for the empty branch of all three dialogs.
                // They sit in separate groups, so the shared key does not mix their slots.
                composer.startReplaceGroup(-2101064378);
            }
            composer.endGroup(false);
            String messageValue = (String) message.getValue();
            // A non-null message shows the message dialog; dismissing it goes through the
            // remembered setter.
            if (messageValue == null) {
                composer.startReplaceGroup(-2077510982);
            } else {
                composer.startReplaceGroup(-2077510981);
                boolean messageChanged = composer.changed(message);
                Object clearMessage = composer.rememberedValue();
                if (messageChanged || clearMessage == empty) {
                    clearMessage = new StateSetter(message, 20);
                    composer.updateRememberedValue(clearMessage);
                }
                actionButton(messageValue, (Callback0) clearMessage, composer, 0);
            }
            composer.endGroup(false);
            if ((Boolean) showConfirm.getValue()) {
                composer.startReplaceGroup(-2077344108);
                boolean confirmChanged = composer.changedInstance(model) | composer.changed(showConfirm);
                Object confirm = composer.rememberedValue();
                if (confirmChanged || confirm == empty) {
                    confirm = new ModelAction(22, model, showConfirm);
                    composer.updateRememberedValue(confirm);
                }
                Callback0 onConfirm = (Callback0) confirm;
                boolean closeChanged = composer.changed(showConfirm);
                Object closeConfirm = composer.rememberedValue();
                if (closeChanged || closeConfirm == empty) {
                    closeConfirm = new StateSetter(showConfirm, 21);
                    composer.updateRememberedValue(closeConfirm);
                }
                confirmDialog(onConfirm, (Callback0) closeConfirm, composer, 0);
            } else {
                composer.startReplaceGroup(-2101064378);
            }
            composer.endGroup(false);
            if ((Boolean) showLog.getValue()) {
                composer.startReplaceGroup(-2077100696);
                String logText = ((SettingsSnapshot) settings.getValue()).logText;
                // (resolvedDirty & 0x380) == 256 rebuilds the log action when the onLogAction slot
                // reports a change.
                boolean logChanged = composer.changedInstance(scope) | composer.changedInstance(model)
                        | composer.changed(showLog) | (resolvedDirty & 0x380) == 256;
                Object logAction = composer.rememberedValue();
                if (logChanged || logAction == empty) {
                    logAction = new CompositeLambda(scope, model, onLogAction, showLog, 10);
                    composer.updateRememberedValue(logAction);
                }
                Callback1 onLog = (Callback1) logAction;
                boolean closeChanged = composer.changed(showLog);
                Object closeLog = composer.rememberedValue();
                if (closeChanged || closeLog == empty) {
                    closeLog = new StateSetter(showLog, 22);
                    composer.updateRememberedValue(closeLog);
                }
                logDialog(logText, onLog, (Callback0) closeLog, composer, 0);
            } else {
                composer.startReplaceGroup(-2101064378);
            }
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
            model = viewModel;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ScreenRestart(insets, onBack, onLogAction, onOpenScreen, model, changed);
        }
    }

    public static ScreenEmptyState emptyState() {
        return new ScreenEmptyState(null);
    }

    /**
     * x goes in the high 32 bits and y in the low 32. Masking y stops a negative y from
     * sign-extending over x. packFloats(1f, 2f) gives 0x3F80000040000000.
     */
    public static final long packFloats(float x, float y) {
        long high = Float.floatToRawIntBits(x);
        long packed = Float.floatToRawIntBits(y) & 0xffffffffL | high << 32;
        int marker = Offsets.MARKER;
        return packed;
    }

    public static final void usbPassthroughSection(boolean editable, boolean checked, boolean available, String backend,
            Callback1 onChange, UiComposer composer, int changed) {
        composer.startRestartGroup(-1845732965);
        int dirty = changed | (composer.changedBoolean(editable) ? 4 : 2) | (composer.changedBoolean(checked) ? 32 : 16)
                | (composer.changedBoolean(available) ? 256 : 128) | (composer.changed(backend) ? 2048 : 1024)
                | (composer.changedInstance(onChange) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            String label = ResourceStrings.string(R.string.usb_passthrough_settings_label, composer);
            // The toggle lambda depends on editable, checked, available and onChange. The backend
            // slot (bits 10-12) is not part of the check.
            boolean toggleChanged = (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | (0xe000 & dirty) == 16384
                    | (dirty & 0xe) == 4;
            Object onToggle = composer.rememberedValue();
            if (toggleChanged || onToggle == Defaults.INSTANCE) {
                onToggle = new UsbToggle(checked, available, onChange, editable);
                composer.updateRememberedValue(onToggle);
            }
            SettingsRows.settingsRow(label, null, null, null, false, (Callback0) onToggle, false,
                    PainterUtils.composableLambda(-114170130, new UsbToggleContent(editable, available, onChange, checked),
                            composer),
                    composer, 12582912, 94);
            String description;
            // Available wins. Otherwise the "uml" backend gets its own text, and any other backend
            // name is placed into the unavailable message.
            if (available) {
                description = StringResources.stringResource(composer, -2058830840,
                        R.string.usb_passthrough_settings_description_available, composer, false);
            } else if (ValueChecks.areEqual(backend, "uml")) {
                description = StringResources.stringResource(composer, -2058701570, R.string.usb_not_available_on_uml,
                        composer, false);
            } else {
                composer.startReplaceGroup(-2058621931);
                description = ResourceStrings.formatString(R.string.usb_passthrough_settings_description_unavailable,
                        new Object[]{backend}, composer);
                composer.endGroup(false);
            }
            TextStyleValue style = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodySmall;
            long color = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).secondaryText;
            TextComposables.text(description, PainterUtils.paddingEach(EmptyModifier.instance, 12.0F, 0.0F, 12.0F, 8.0F, 2),
                    color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131064);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new UsbRestart(editable, checked, available, backend, onChange, changed);
        }
    }

    public static final void bandwidthSection(int mbps, Callback1 onChange, boolean enabled, boolean showDivider,
            UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(1123427519);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(mbps) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            // A defaulted divider sets both bits of its slot, so it never counts as changed.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(showDivider) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (dividerDefault != 0) {
                showDivider = true;
            }
            EmptyModifier modifier = EmptyModifier.instance;
            RenderLayout padded = PainterUtils.paddingEach(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            ColumnPolicy policy = LayoutPolicies.column(PainterUtils.topArrangement, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            RenderLayout materialized = RangeUtil.materialize(composer, padded);
            NodeFactory factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.localsStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.keyHashStyle);
            emitGroup(composer, DefaultStyles.attachStyle);
            updateIfChanged(composer, DefaultStyles.modifierStyle, materialized);
            String title = ResourceStrings.string(R.string.bandwidth_limit, composer) + "  \u00b7  "
                    + bandwidthLabel(mbps, composer);
            TextStyleValue style = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodyMedium;
            LocalKey paletteKey = PaletteLocals.LOCAL;
            long accent = ((ColorPalette) composer.consume(paletteKey)).accent;
            TextComposables.text(title, PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064);
            // Both card styles are fresh objects on every composition. The slider content gets the
            // rate, callback and enabled flag.
            SettingsRows.chipRow(SizeModifiers.fillWidth(modifier, 1.0F), new GlassCardStyle(8.0F, true, new BorderShape(0)),
                    new GlassCardStyle(8.0F, true, new BorderShape(0)), null, 0, 0,
                    PainterUtils.composableLambda(1950445124, new SliderContent(mbps, onChange, enabled, 1), composer),
                    composer, 1573302, 56);
            if (showDivider) {
                composer.startReplaceGroup(-6754065);
                long dividerColor = ((ColorPalette) composer.consume(paletteKey)).divider;
                ComposeLayouts.divider(PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(-14996903);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ResourceRowRestart(mbps, changed, defaults, 1, onChange, enabled, showDivider);
        }
    }

    /**
     * Same layout as bandwidthSection, with a hint line under the chips. defaults bit 8 again
     * forces the divider on.
     */
    public static final void cpuSection(int cores, Callback1 onChange, boolean enabled, boolean showDivider,
            UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(1846446120);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(cores) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(showDivider) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (dividerDefault != 0) {
                showDivider = true;
            }
            EmptyModifier modifier = EmptyModifier.instance;
            RenderLayout padded = PainterUtils.paddingEach(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            ColumnPolicy policy = LayoutPolicies.column(PainterUtils.topArrangement, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            RenderLayout materialized = RangeUtil.materialize(composer, padded);
            NodeFactory factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.localsStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.keyHashStyle);
            emitGroup(composer, DefaultStyles.attachStyle);
            updateIfChanged(composer, DefaultStyles.modifierStyle, materialized);
            String title = ResourceStrings.string(R.string.cpu_cores, composer) + "  \u00b7  " + cores;
            LocalKey stylesKey = TextStyleLocals.LOCAL;
            TextStyleValue titleStyle = ((TextStyles) composer.consume(stylesKey)).bodyMedium;
            LocalKey paletteKey = PaletteLocals.LOCAL;
            long accent = ((ColorPalette) composer.consume(paletteKey)).accent;
            TextComposables.text(title, PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 131064);
            SettingsRows.chipRow(SizeModifiers.fillWidth(modifier, 1.0F), new GlassCardStyle(8.0F, true, new BorderShape(0)),
                    new GlassCardStyle(8.0F, true, new BorderShape(0)), null, 0, 0,
                    PainterUtils.composableLambda(-1512269459, new SliderContent(cores, onChange, enabled, 0), composer),
                    composer, 1573302, 56);
            String hint = ResourceStrings.string(R.string.cpu_cores_hint, composer);
            TextStyleValue hintStyle = ((TextStyles) composer.consume(stylesKey)).bodySmall;
            long hintColor = ((ColorPalette) composer.consume(paletteKey)).secondaryText;
            TextComposables.text(hint, PainterUtils.paddingEach(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), hintColor, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 48, 0, 131064);
            if (showDivider) {
                composer.startReplaceGroup(-767863546);
                long dividerColor = ((ColorPalette) composer.consume(paletteKey)).divider;
                ComposeLayouts.divider(PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(-772372496);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ResourceRowRestart(cores, changed, defaults, 0, onChange, enabled, showDivider);
        }
    }

    /**
     * Offers RAM sizes that fit the device, with the divider handled as in bandwidthSection.
     */
    public static final void ramSection(int megabytes, Callback1 onChange, boolean enabled, boolean showDivider,
            UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(797130226);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(megabytes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(showDivider) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (dividerDefault != 0) {
                showDivider = true;
            }
            EmptyModifier modifier = EmptyModifier.instance;
            RenderLayout padded = PainterUtils.paddingEach(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            ColumnPolicy policy = LayoutPolicies.column(PainterUtils.topArrangement, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            RenderLayout materialized = RangeUtil.materialize(composer, padded);
            NodeFactory factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.localsStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.keyHashStyle);
            emitGroup(composer, DefaultStyles.attachStyle);
            updateIfChanged(composer, DefaultStyles.modifierStyle, materialized);
            String title = ResourceStrings.string(R.string.ram_label, composer) + "  \u00b7  " + ramLabel(megabytes);
            TextStyleValue style = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodyMedium;
            long accent = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).accent;
            TextComposables.text(title, PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Memory info is read on every composition of this section.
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
            // With fewer than three fitting sizes, the list is replaced by Lists.take(sizes, 3)
            // rather than left short, even if those sizes exceed usable memory.
            if (fitting.size() < 3) {
                options = Lists.take(sizes, 3);
            }
            // The current size is appended when it is not among the choices, so a value chosen
            // earlier stays visible and selected.
            List choices = !options.contains(Integer.valueOf(megabytes)) ? Lists.plus(options, Integer.valueOf(megabytes))
                    : options;
            SettingsRows.chipRow(SizeModifiers.fillWidth(modifier, 1.0F), new GlassCardStyle(8.0F, true, new BorderShape(0)),
                    new GlassCardStyle(8.0F, true, new BorderShape(0)), null, 0, 0,
                    PainterUtils.composableLambda(1733381943, new RamOptions(choices, megabytes, onChange, enabled),
                            composer),
                    composer, 1573302, 56);
            if (showDivider) {
                composer.startReplaceGroup(2129092444);
                long dividerColor = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).divider;
                ComposeLayouts.divider(PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(2126576422);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ResourceRowRestart(megabytes, changed, defaults, 2, onChange, enabled, showDivider);
        }
    }

    public static final void resourcesSection(boolean editable, boolean loadBalance, Callback1 onLoadBalanceChange,
            int ramMb, Callback1 onRamChange, int cores, Callback1 onCoresChange, int bandwidth,
            Callback1 onBandwidthChange, int storageGb, Callback1 onStorageChange, boolean autostart,
            Callback1 onAutostartChange, UiComposer composer, int changed) {
        composer.startRestartGroup(1336513978);
        // Ten slots fill dirty and three more go in dirty2. The skip check needs both words all
        // "same" with bit 0 clear.
        int dirty = changed | (composer.changedBoolean(editable) ? 4 : 2) | (composer.changedBoolean(loadBalance) ? 32 : 16)
                | (composer.changedInstance(onLoadBalanceChange) ? 256 : 128) | (composer.changedInt(ramMb) ? 2048 : 1024)
                | (composer.changedInstance(onRamChange) ? 16384 : 8192) | (composer.changedInt(cores) ? 131072 : 65536)
                | (composer.changedInstance(onCoresChange) ? 1048576 : 524288)
                | (composer.changedInt(bandwidth) ? 8388608 : 4194304)
                | (composer.changedInstance(onBandwidthChange) ? 67108864 : 33554432)
                | (composer.changedInt(storageGb) ? 536870912 : 268435456);
        int dirty2 = (composer.changedInstance(onStorageChange) ? 4 : 2) | (composer.changedBoolean(autostart) ? 32 : 16)
                | (composer.changedInstance(onAutostartChange) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty2 & 0x93) != 146)) {
            RangeUtil.sectionHeader(ResourceStrings.string(R.string.vm_resources, composer), null, composer, 0);
            EmptyModifier modifier = EmptyModifier.instance;
            if (!editable) {
                composer.startReplaceGroup(1741618500);
                String warning = ResourceStrings.string(R.string.stop_vm_to_change, composer);
                TextStyleValue style = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodySmall;
                long errorColor = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).errorColor;
                TextComposables.text(warning, PainterUtils.paddingEach(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), errorColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131064);
            } else {
                composer.startReplaceGroup(1715488104);
            }
            composer.endGroup(false);
            String balanceLabel = ResourceStrings.string(R.string.load_balance, composer);
            // The balance toggle depends on editable, loadBalance and its callback, which are
            // slots 0, 1 and 2.
            boolean balanceChanged = (dirty & 0xe) == 4 | (dirty & 0x380) == 256 | (dirty & 0x70) == 32;
            Object onBalanceClick = composer.rememberedValue();
            EmptyMarker empty = Defaults.INSTANCE;
            if (balanceChanged || onBalanceClick == empty) {
                onBalanceClick = new BalanceToggle(onLoadBalanceChange, editable, loadBalance);
                composer.updateRememberedValue(onBalanceClick);
            }
            SettingsRows.settingsRow(balanceLabel, null, null, null, false, (Callback0) onBalanceClick, false,
                    PainterUtils.composableLambda(-1360483187, new FlagLambda(onLoadBalanceChange, loadBalance, editable),
                            composer),
                    composer, 12582912, 94);
            // Load balancing disables the three pickers and storage. ramMb and onRamChange (bits
            // 10-15) >> 9 land in the first two slots. The false for showDivider is ignored
            // because defaults 8 makes the callee use true.
            ramSection(ramMb, onRamChange, editable && !loadBalance, false, composer, dirty >> 9 & 0x7e, 8);
            // cores and onCoresChange (bits 16-21) >> 15 land in the first two slots.
            cpuSection(cores, onCoresChange, editable && !loadBalance, false, composer, dirty >> 15 & 0x7e, 8);
            int shifted21 = dirty >> 21;
            bandwidthSection(bandwidth, onBandwidthChange, editable && !loadBalance, false, composer, shifted21 & 0x7e, 8);
            // storageGb serves as both the value and the initial size. Its slot (bits 28-30) goes
            // to bits 1-3 by >> 27 and to bits 7-9 through shifted21. onStorageChange comes from
            // dirty2 << 3. defaults 16 forces the divider on.
            storageSection(storageGb, onStorageChange, storageGb, editable && !loadBalance, false, composer,
                    dirty >> 27 & 0xe | dirty2 << 3 & 0x70 | shifted21 & 0x380, 16);
            String autostartLabel = ResourceStrings.string(R.string.autostart_on_boot, composer);
            // The autostart lambda depends on dirty2 slots 1 and 2 only, which are autostart and
            // its callback.
            boolean autostartChanged = (dirty2 & 0x380) == 256 | (dirty2 & 0x70) == 32;
            Object onAutostartClick = composer.rememberedValue();
            if (autostartChanged || onAutostartClick == empty) {
                onAutostartClick = new ToggleClick(0, onAutostartChange, autostart);
                composer.updateRememberedValue(onAutostartClick);
            }
            SettingsRows.settingsRow(autostartLabel, null, null, null, false, (Callback0) onAutostartClick, false,
                    PainterUtils.composableLambda(256924484, new ToggleSwitch(0, onAutostartChange, autostart), composer),
                    composer, 12582912, 94);
            String autostartHint = ResourceStrings.string(R.string.autostart_on_boot_desc, composer);
            TextStyleValue hintStyle = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodySmall;
            long hintColor = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).secondaryText;
            TextComposables.text(autostartHint, PainterUtils.paddingEach(modifier, 12.0F, 0.0F, 12.0F, 8.0F, 2), hintColor,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131064);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ResourcesRestart(editable, loadBalance, onLoadBalanceChange, ramMb, onRamChange, cores,
                    onCoresChange, bandwidth, onBandwidthChange, storageGb, onStorageChange, autostart,
                    onAutostartChange, changed);
        }
    }

    /**
     * defaults bit 4 marks initialSize as defaulted (it then becomes 0) and bit 16 marks
     * showDivider as defaulted (it then becomes true).
     */
    public static final void storageSection(int gigabytes, Callback1 onChange, int initialSize, boolean enabled,
            boolean showDivider, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(1873834904);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(gigabytes) ? 4 : 2) | changed;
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
            dirty |= composer.changedInt(initialSize) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 2048 : 1024;
        }
        int dividerDefault = defaults & 0x10;
        if (dividerDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(showDivider) ? 16384 : 8192;
        }
        int resolvedInitial;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // A defaulted initial size becomes 0. The skip branch keeps initialSize as passed, so
            // the restart block gets the resolved value only after a real execution.
            resolvedInitial = initialDefault != 0 ? 0 : initialSize;
            if (dividerDefault != 0) {
                showDivider = true;
            }
            EmptyModifier modifier = EmptyModifier.instance;
            RenderLayout padded = PainterUtils.paddingEach(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            ColumnPolicy policy = LayoutPolicies.column(PainterUtils.topArrangement, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            RenderLayout materialized = RangeUtil.materialize(composer, padded);
            NodeFactory factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            updateIfChanged(composer, DefaultStyles.pressedStyle, policy);
            updateIfChanged(composer, DefaultStyles.localsStyle, locals);
            emitIfInserting(composer, keyHash, DefaultStyles.keyHashStyle);
            emitGroup(composer, DefaultStyles.attachStyle);
            updateIfChanged(composer, DefaultStyles.modifierStyle, materialized);
            String title = ResourceStrings.string(R.string.storage, composer) + "  \u00b7  " + gigabytes + " GB";
            TextStyleValue titleStyle = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodyMedium;
            long accent = ((ColorPalette) composer.consume(PaletteLocals.LOCAL)).accent;
            TextComposables.text(title, PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 8.0F, 5), accent, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 131064);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Free space under the app's files directory, in whole GB rounded down. 12.9 GB free
            // counts as 12.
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
            // Lists.take(sizes, 3) whatever the free space.
            if (fitting.size() < 3) {
                options = Lists.take(sizes, 3);
            }
            // The current size is added when missing, so the chip for the stored value always
            // appears.
            List choices = !options.contains(Integer.valueOf(gigabytes)) ? Lists.plus(options, Integer.valueOf(gigabytes))
                    : options;
            SettingsRows.chipRow(SizeModifiers.fillWidth(modifier, 1.0F), new GlassCardStyle(8.0F, true, new BorderShape(0)),
                    new GlassCardStyle(8.0F, true, new BorderShape(0)), null, 0, 0,
                    PainterUtils.composableLambda(2068803549,
                            new StorageOptions(choices, gigabytes, enabled, resolvedInitial, onChange), composer),
                    composer, 1573302, 56);
            String hint = ResourceStrings.string(R.string.storage_grow_hint, composer);
            TextStyleValue hintStyle = ((TextStyles) composer.consume(TextStyleLocals.LOCAL)).bodySmall;
            LocalKey paletteKey = PaletteLocals.LOCAL;
            long hintColor = ((ColorPalette) composer.consume(paletteKey)).secondaryText;
            TextComposables.text(hint, PainterUtils.paddingEach(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), hintColor, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 48, 0, 131064);
            if (showDivider) {
                composer.startReplaceGroup(-946293642);
                long dividerColor = ((ColorPalette) composer.consume(paletteKey)).divider;
                ComposeLayouts.divider(PainterUtils.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 1.0F, dividerColor,
                        composer, 54, 0);
            } else {
                composer.startReplaceGroup(-952921504);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
            resolvedInitial = initialSize;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StorageRowRestart(gigabytes, resolvedInitial, changed, defaults, onChange, enabled,
                    showDivider);
        }
    }

    /** Feeds a pointer change into the velocity tracker, resetting it on press and after a long pause on release. */
    public static final void trackPointer(PointerNode node, PointerChange change, long offset) {
        VelocityTracking tracker = (VelocityTracking) node.tracker;
        AxisTracker yTracker = tracker.yTracker;
        AxisTracker xTracker = tracker.xTracker;
        boolean pressed = PointerChecks.pressedNow(change);
        long uptime = change.uptime;
        if (pressed) {
            // A new press clears both axis buffers and lastTime, so samples from an earlier
            // gesture never mix with this one.
            Sample[] xSamples = xTracker.samples;
            ArrayOps.fillRange(0, xSamples.length, null, xSamples);
            xTracker.index = 0;
            Sample[] ySamples = yTracker.samples;
            ArrayOps.fillRange(0, ySamples.length, null, ySamples);
            yTracker.index = 0;
            tracker.lastTime = 0L;
        }
        // Historical points are added before the current position, keeping samples in time order.
        // All of them are moved by offset. A release adds no sample.
        if (!PointerChecks.releasedNow(change)) {
            List historical = change.historical;
            if (historical == null) {
                historical = EmptyLists.INSTANCE;
            }
            int size = historical.size();
            for (int i = 0; i < size; i++) {
                HistoricalPoint point = (HistoricalPoint) historical.get(i);
                tracker.addPosition(point.uptime, OffsetMath.plus(point.position, offset));
            }
            tracker.addPosition(uptime, OffsetMath.plus(change.position, offset));
        }
        // A release more than 40 ms after the previous event clears the samples. A finger that
        // paused before lifting then leaves nothing in the tracker.
        if (PointerChecks.releasedNow(change) && uptime - tracker.lastTime > 40L) {
            Sample[] xSamples = xTracker.samples;
            ArrayOps.fillRange(0, xSamples.length, null, xSamples);
            xTracker.index = 0;
            Sample[] ySamples = yTracker.samples;
            ArrayOps.fillRange(0, ySamples.length, null, ySamples);
            yTracker.index = 0;
            tracker.lastTime = 0L;
        }
        // lastTime is updated on every change, including after a reset, so the 40 ms check
        // measures from the most recent event.
        tracker.lastTime = uptime;
    }
}
