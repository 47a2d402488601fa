package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.misatro.podroid.PodroidApplication;
import com.misatro.podroid.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The container backup screen (route "container_backup") and the status screen (route "status"),
 * written as the Compose compiler lowers them (composer and changed last): each a back bar over a
 * scrolling column of text lines.
 */
public final class BackupStatusScreens {
    private BackupStatusScreens() {
    }

    /**
     * The backups the guest wrote (BackupStorage.listBackups, read once per visit): each file's
     * name, then its size and modified time; "No backups" when there are none. The first line names
     * the guest's folder (getBackupRoot). Back runs onBack.
     */
    public static void ContainerBackupScreen(Function0 onBack, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1364023519);
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object listed = composer.rememberedValue();
            if (listed == Composer.Companion.getEmpty()) {
                List<String> lines = new ArrayList<>();
                lines.add(context.getString(R.string.container_backup_title));
                lines.add(context.getString(R.string.backup_folder, BackupStorage.getBackupRoot(new BackupStorage())));
                List backups = BackupStorage.listBackups();
                DateFormat dates = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
                for (Object entry : backups) {
                    ContainerBackupFile backup = (ContainerBackupFile) entry;
                    lines.add(backup.name);
                    lines.add(Formatter.formatFileSize(context, backup.sizeBytes) + ", " + dates.format(new Date(backup.lastModifiedMs)));
                }
                if (backups.isEmpty()) {
                    lines.add(context.getString(R.string.backup_none));
                }
                listed = lines;
                composer.updateRememberedValue(listed);
            }
            page(onBack, (List<String>) listed, composer);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                ContainerBackupScreen(onBack, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The phone's figures (WindowBoundsProvider.buildDeviceInfo over the data disk) and, while the
     * VM runs, its memory and CPU use, sampled again each second while the screen shows (each
     * sample is the next key of the effect that takes it). Back runs onBack.
     */
    public static void StatusScreen(Function0 onBack, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1364023520);
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState<Pair<DeviceInfo, Long>> figures = (MutableState<Pair<DeviceInfo, Long>>) remembered;
            Pair<DeviceInfo, Long> sampled = figures.getValue();
            EffectsKt.LaunchedEffect(sampled, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                    BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (io, c) -> {
                        Pair<DeviceInfo, Long> next = sample(context);
                        if (CoroutineScopeKt.isActive(io)) {
                            figures.setValue(next);
                        }
                        return Unit.INSTANCE;
                    }, continuation), composer, 0);
            List<String> lines = new ArrayList<>();
            lines.add(context.getString(R.string.home_action_status));
            if (sampled != null) {
                DeviceInfo info = sampled.getFirst();
                lines.add(context.getString(R.string.status_memory, info.availableMemoryMb, info.totalMemoryMb));
                lines.add(context.getString(R.string.status_cpus, info.cpuCount));
                lines.add(info.load1m != null ? context.getString(R.string.status_load, info.load1m, info.load5m, info.load15m)
                        : context.getString(R.string.status_load_unknown));
                lines.add(context.getString(R.string.status_storage, WindowBoundsProvider.formatSize(info.storageAvailableGb),
                        WindowBoundsProvider.formatSize(info.storageTotalGb)));
                lines.add(context.getString(R.string.status_disk, WindowBoundsProvider.formatKb(info.appStorageBytes / 1024)));
                if (info.appMemoryMb != null) {
                    lines.add(context.getString(R.string.status_vm_memory, info.appMemoryMb));
                }
                if (sampled.getSecond() != null) {
                    lines.add(context.getString(R.string.status_vm_cpu, sampled.getSecond()));
                }
            }
            page(onBack, lines, composer);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                StatusScreen(onBack, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * One sample, taking a second: the phone's figures with the VM's memory (the engine's
     * getTotalResidentMemory, MB, null while it does not run) and the VM's CPU use in percent of
     * one core (null while it does not run): the ticks of the supervisor's process tree
     * (ValueConverter case 17) before and after, at /proc's 100 ticks a second.
     */
    static Pair<DeviceInfo, Long> sample(Context context) {
        VmEngine engine = PodroidApplication.from(context).getEngineHolder().lastBackend;
        Integer pid = engine != null ? engine.findSupervisorPid() : null;
        ValueConverter treeTicks = new ValueConverter(17);
        Long before = pid != null ? (Long) treeTicks.invoke(pid) : null;
        long start = System.nanoTime();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Long after = pid != null ? (Long) treeTicks.invoke(pid) : null;
        long elapsedMs = Math.max(1, (System.nanoTime() - start) / 1_000_000);
        Long cpu = before != null && after != null ? (after - before) * 1000 / elapsedMs : null;
        Long memory = engine != null ? engine.getTotalResidentMemory() : null;
        return new Pair<>(WindowBoundsProvider.buildDeviceInfo(context, new File(context.getFilesDir(), UmlLaunchConfigKt.UML_DISK), memory), cpu);
    }

    /** The screen's frame: the back bar (AppBars.BackBar) and the lines, one Text each, in a scrolling column. */
    static void page(Function0 onBack, List<String> lines, Composer composer) {
        Function3 content = ComposableLambdaKt.rememberComposableLambda(-1364023521, true,
                (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, ch) -> {
                    int d = (ch & 6) == 0 ? ch | (c.changed(padding) ? 4 : 2) : ch;
                    if (c.shouldExecute((d & 0x13) != 0x12, d & 1)) {
                        Modifier column = ComposeCalls.padding(ScrollKt.verticalScroll(PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f),
                                padding), ScrollKt.rememberScrollState(0, c, 0, 1), true, null, false), 16.0f);
                        Object body = ComposableLambdaKt.rememberComposableLambda(-1364023522, true,
                                (Function3<ColumnScope, Composer, Integer, Unit>) (scope, bc, bch) -> {
                                    if (bc.shouldExecute((bch & 0x11) != 0x10, bch & 1)) {
                                        for (String line : lines) {
                                            ComposeCalls.Text(line, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                                    bc, 0, 0, HomeParts.TEXT_ONLY);
                                        }
                                    } else {
                                        bc.skipToGroupEnd();
                                    }
                                    return Unit.INSTANCE;
                                }, c, 54);
                        // Arrangement and alignment are the defaults (mask 6).
                        ColumnKt.Column(column, null, null, (Function3) body, c, 3072, 6);
                    } else {
                        c.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }, composer, 54);
        Function2 topBar = ComposableLambdaKt.rememberComposableLambda(-1364023523, true, AppBars.BackBar(onBack), composer, 54);
        // Only the top bar and the content are given (mask 509); both are static.
        ComposeCalls.Scaffold(null, topBar, null, null, null, 0, 0L, 0L, null, content, composer, 805306416, 509);
    }
}
