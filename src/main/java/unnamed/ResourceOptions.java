package unnamed;

import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

/**
 * The options the settings screen's VM resource pickers offer (VmSettingsUiKt's ram, cpu,
 * bandwidth and storage sections), and the chips each picker's row shows: one FilterChip per
 * option, labelled by TextContentLambda, selected when it is the current value; a click reports
 * the option to the section's onChange. The first commit lost the lists: RAM, disk and bandwidth
 * here start at the settings store's defaults (PreferenceKeyNames) and go up in doubling steps,
 * and the CPU counts follow the phone's cores.
 */
public final class ResourceOptions {
    private ResourceOptions() {
    }

    /** Guest RAM sizes in MB, smallest first (512 is the store's memory_mb default). */
    public static final List<Integer> RAM_SIZES = CollectionsKt.listOf(512, 1024, 2048, 4096, 8192);

    /** Data disk sizes in GB, smallest first (8 is the store's disk_size_gb default). */
    public static final List<Integer> DISK_SIZES = CollectionsKt.listOf(8, 16, 32, 64, 128);

    /** Bandwidth limits in Mbit/s; 0, the store's default, is no limit (shown as "Unlimited"). */
    static final List<Integer> BANDWIDTHS = CollectionsKt.listOf(0, 1, 2, 4, 8, 16, 32, 64);

    /** CPU core counts: one (the count QEMU's retry falls back to) up to the phone's cores. */
    static List<Integer> cpuCounts() {
        return CollectionsKt.toList(new IntRange(1, Math.max(1, Runtime.getRuntime().availableProcessors())));
    }

    /**
     * The chips for options (ints): the one equal to value selected, each enabled when enabled is
     * set and the option is at least smallestEnabled; labels are TextContentLambda of labelKind.
     */
    static void chips(Iterable<?> options, int value, int labelKind, Function1 onChange, boolean enabled, int smallestEnabled,
            Composer composer) {
        composer.startReplaceGroup(-1254710915);
        for (Object item : options) {
            int option = ((Number) item).intValue();
            boolean clickChanged = composer.changedInstance(onChange) | composer.changed(option);
            Object onClick = composer.rememberedValue();
            if (clickChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> {
                    onChange.invoke(option);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            Object label = ComposableLambdaKt.rememberComposableLambda(-588011329, true, new TextContentLambda(option, labelKind),
                    composer, 54);
            // The label is static (384); modifier, the icons, shape, colours, elevation, border and
            // interaction source take FilterChip's defaults (4072).
            ChipKt.FilterChip(option == value, (Function0<Unit>) onClick, (Function2) label, null, enabled && option >= smallestEnabled,
                    null, null, null, null, null, null, null, composer, 384, 0, 4072);
        }
        composer.endReplaceGroup();
    }
}
