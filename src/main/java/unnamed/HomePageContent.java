/*
 * Builds the home page as one Compose content lambda that nests inside itself: each level clones
 * itself with part(n) and hands the clone to the layout it emits, so part 0's Column runs part 1,
 * whose Card runs part 2, whose Column runs part 3. Every level shares the same captured fields;
 * only part differs. The State fields are unwrapped only at the levels that draw them: the
 * checklist and note in part 1, the VM card in part 3. The view model's actions are remembered
 * separately at parts 1 and 3. Each of those levels builds its own array of seven runnables,
 * indexed by kind.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The home page, HomeScreen's Scaffold content: a scrolling column holding the permission
 * checklist (until granted or dismissed), the note that AVF may perform better (until dismissed),
 * and the VM card: its status (VmStatusContent), its actions (VmActions) and its info
 * (VmInfoSection). part selects the level: 0 the Scaffold content (its PaddingValues first), 1
 * the page column, 2 the card, 3 the card's padded column.
 */
public final class HomePageContent implements Function3<Object, Composer, Integer, Unit> {
    public final ScrollState scrollState;
    public final List<?> pendingItems;
    public final ManagedActivityResultLauncher<String, Boolean> launcher;
    /** Whether the checklist was dismissed (saved across configuration changes). */
    public final MutableState<Boolean> checklistDismissed;
    public final PodroidViewModel model;
    public final boolean isStarting;
    public final boolean isRunning;
    /** A stop is under way while the VM starts or runs. */
    public final boolean isStopping;
    public final String uptimeText;
    public final String backendText;
    /**
     * Read with casts or Boolean.TRUE.equals at use, so a null or non-Boolean value counts as
     * false where a flag is expected.
     */
    public final State<?> avfNote;
    public final State<?> showBootHelp;
    public final State<?> vmState;
    public final State<?> progressText;
    public final State<?> info;
    public final State<?> containerCount;
    public final State<?> bootHint;
    public final State<?> networkWorkaroundFailed;
    public final State<?> phoneIp;
    public final Function0<Unit> onOpenTerminal;
    public final Function0<Unit> onBackup;
    public final Function0<Unit> onStatus;
    public final int part;

    /** context and onAvf (whether the VM runs on AVF) keep HomeScreen's call shape; the page uses neither. */
    @SuppressWarnings("unchecked")
    public HomePageContent(ScrollState scrollState, List<?> pendingItems, ManagedActivityResultLauncher<String, Boolean> launcher,
            Context context, MutableState<Boolean> checklistDismissed, PodroidViewModel model, boolean isStarting, boolean isRunning,
            boolean isStopping, String uptimeText, String backendText, State<?> avfNote, State<?> showBootHelp, State<?> vmState,
            State<?> progressText, State<?> info, State<?> containerCount, State<?> onAvf, State<?> bootHint,
            State<?> networkWorkaroundFailed, State<?> phoneIp, Function0<Unit> onOpenTerminal, Function0<Unit> onBackup,
            Function0<Unit> onStatus) {
        // Starts at the outermost level. context and onAvf are dropped here and never stored.
        this(scrollState, pendingItems, launcher, checklistDismissed, model, isStarting, isRunning, isStopping, uptimeText,
                backendText, avfNote, showBootHelp, vmState, progressText, info, containerCount, bootHint,
                networkWorkaroundFailed, phoneIp, onOpenTerminal, onBackup, onStatus, 0);
    }

    private HomePageContent(ScrollState scrollState, List<?> pendingItems, ManagedActivityResultLauncher<String, Boolean> launcher,
            MutableState<Boolean> checklistDismissed, PodroidViewModel model, boolean isStarting, boolean isRunning,
            boolean isStopping, String uptimeText, String backendText, State<?> avfNote, State<?> showBootHelp, State<?> vmState,
            State<?> progressText, State<?> info, State<?> containerCount, State<?> bootHint,
            State<?> networkWorkaroundFailed, State<?> phoneIp, Function0<Unit> onOpenTerminal, Function0<Unit> onBackup,
            Function0<Unit> onStatus, int part) {
        this.scrollState = scrollState;
        this.pendingItems = pendingItems;
        this.launcher = launcher;
        this.checklistDismissed = checklistDismissed;
        this.model = model;
        this.isStarting = isStarting;
        this.isRunning = isRunning;
        this.isStopping = isStopping;
        this.uptimeText = uptimeText;
        this.backendText = backendText;
        this.avfNote = avfNote;
        this.showBootHelp = showBootHelp;
        this.vmState = vmState;
        this.progressText = progressText;
        this.info = info;
        this.containerCount = containerCount;
        this.bootHint = bootHint;
        this.networkWorkaroundFailed = networkWorkaroundFailed;
        this.phoneIp = phoneIp;
        this.onOpenTerminal = onOpenTerminal;
        this.onBackup = onBackup;
        this.onStatus = onStatus;
        this.part = part;
    }

    /**
     * Copies every field unchanged except part, giving each nesting level its own lambda instance
     * with the same inputs.
     */
    private HomePageContent part(int part) {
        return new HomePageContent(scrollState, pendingItems, launcher, checklistDismissed, model, isStarting, isRunning,
                isStopping, uptimeText, backendText, avfNote, showBootHelp, vmState, progressText, info, containerCount,
                bootHint, networkWorkaroundFailed, phoneIp, onOpenTerminal, onBackup, onStatus, part);
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changedBoxed) {
        int changed = changedBoxed;
        // dirty starts as the caller's bits; only part 0 adds to it, because only part 0 uses its
        // scope.
        int dirty = changed;
        // When bits 1 and 2 are both clear, the caller gave no verdict on the scope, so the
        // composer is asked: 4 means changed and 2 means the same.
        if (part == 0 && (changed & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        // Part 0 skips only when the masked bits read 0x12, that is, when the composer slot is
        // unchanged and the scope's "same" bit (2) is set. Parts 1 to 3 test 17 against 16, which
        // leaves the scope bits out.
        boolean execute = part == 0 ? composer.shouldExecute((dirty & 0x13) != 0x12, dirty & 1)
                : composer.shouldExecute((changed & 17) != 16, changed & 1);
        if (!execute) {
            // Skipping keeps the previously emitted content for this group.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (part) {
            case 0: {
                // fillMaxSize comes first, then the Scaffold's inner padding, so the page stays
                // clear of the Scaffold's bars.
                Modifier page = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), (PaddingValues) scope);
                // The 16 dp padding is applied after verticalScroll, so it pads the scrolled
                // content rather than the viewport.
                page = ComposeCalls.padding(ScrollKt.verticalScroll(page, scrollState, true, null, false), 16.0f);
                ColumnKt.Column(page, null, null,
                        (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1625146327, true, part(1), composer, 54), composer, 3072, 6);
                break;
            }
            case 1:
                pageColumn(composer);
                break;
            case 2:
                ColumnKt.Column(ComposeCalls.padding(Modifier.Companion, 16.0f), null, null,
                        (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1102736912, true, part(3), composer, 54), composer, 3078, 6);
                break;
            default:
                vmCard(composer);
                break;
        }
        return Unit.INSTANCE;
    }

    /** The view model's actions (ServiceActionRunnable kinds), remembered while the model stays. */
    private Function0<Unit>[] actions(Composer composer) {
        // The seven runnables are rebuilt whenever the model instance differs from the last
        // composition, or on the first pass, when the slot holds Composer's Empty sentinel.
        boolean modelChanged = composer.changedInstance(model);
        Object remembered = composer.rememberedValue();
        if (modelChanged || remembered == Composer.Companion.getEmpty()) {
            // Index equals ServiceActionRunnable kind. Kinds 0 to 2 go to VmActions, 3, 5 and 6 to
            // VmStatusContent, and 4 to the AVF note's button.
            Function0<?>[] created = new Function0<?>[7];
            for (int kind = 0; kind < created.length; kind++) {
                created[kind] = new ServiceActionRunnable(model, kind);
            }
            remembered = created;
            composer.updateRememberedValue(remembered);
        }
        @SuppressWarnings("unchecked")
        Function0<Unit>[] actions = (Function0<Unit>[]) remembered;
        return actions;
    }

    private void pageColumn(Composer composer) {
        // The checklist shows only while permissions are pending and it has not been dismissed.
        // Each branch opens its own replace group, so the slots of the shown and hidden states
        // never mix.
        if (!pendingItems.isEmpty() && !checklistDismissed.getValue()) {
            composer.startReplaceGroup(-1094623410);
            // The non-short-circuit | makes both changedInstance calls run on every pass. Each
            // call consumes a slot, so skipping the second would misalign the slots that follow.
            boolean keysChanged = composer.changedInstance(launcher) | composer.changedInstance(checklistDismissed);
            Object remembered = composer.rememberedValue();
            if (keysChanged || remembered == Composer.Companion.getEmpty()) {
                // Kind 5 asks the launcher for a tapped row's permission, and kind 4 sets
                // checklistDismissed to true. Both are stored in one array so a single remembered
                // slot holds them.
                remembered = new Object[]{new HomeCallbacks(5, launcher), new HomeCallbacks(4, checklistDismissed)};
                composer.updateRememberedValue(remembered);
            }
            Object[] callbacks = (Object[]) remembered;
            @SuppressWarnings("unchecked")
            Function1<Object, Object> onItemClick = (Function1<Object, Object>) callbacks[0];
            @SuppressWarnings("unchecked")
            Function0<Unit> onDismiss = (Function0<Unit>) callbacks[1];
            UiUtilsBase.ChecklistCard(pendingItems, onItemClick, onDismiss, composer, 0);
            composer.endReplaceGroup();
        } else {
            // An empty group in the hidden case keeps the group structure parallel with the shown
            // case.
            composer.startReplaceGroup(-1094511002);
            composer.endReplaceGroup();
        }
        // This remembered array belongs to part 1's group. vmCard remembers its own array in part
        // 3's group.
        Function0<Unit>[] actions = actions(composer);
        // Shows the note only when avfNote holds exactly TRUE. A null or other value hides it.
        if (Boolean.TRUE.equals(avfNote.getValue())) {
            composer.startReplaceGroup(-1094470180);
            UiUtilsBase.ContentCard(actions[4], composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1094406542);
            composer.endReplaceGroup();
        }
        // A full-width card (modifier given, shape, colours, elevation and border left to their
        // defaults) around the VM's status, actions and info.
        CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, null, null, null,
                (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-2047393093, true, part(2), composer, 54), composer, 196614, 30);
    }

    private void vmCard(Composer composer) {
        Function0<Unit>[] actions = actions(composer);
        // vmState, info and containerCount are unwrapped once and shared by the status, actions
        // and info sections. This keeps all three drawn from the same values in a given pass.
        ObjectValue state = (ObjectValue) vmState.getValue();
        RetentionStrategy vmInfo = (RetentionStrategy) info.getValue();
        Integer count = (Integer) containerCount.getValue();
        // For example, actions[5], actions[6] and actions[3] run ServiceActionRunnable kinds 5, 6
        // and 3 with the same model.
        UiUtilsBase.VmStatusContent(isStarting, isRunning, isStopping, state, (String) progressText.getValue(), vmInfo, uptimeText,
                count, Boolean.TRUE.equals(showBootHelp.getValue()), (ConnectionMode) bootHint.getValue(),
                Boolean.TRUE.equals(networkWorkaroundFailed.getValue()), actions[5], actions[6], actions[3], composer, 0);
        // Puts 16 dp of space between the status block and the action buttons.
        ComposeCalls.Spacer(ComposeCalls.height(Modifier.Companion, 16.0f), composer, 0);
        UiUtilsBase.VmActions(isRunning, isStarting, isStopping, state, actions[0], actions[1], actions[2], onOpenTerminal, onBackup,
                onStatus, composer, 0);
        // Receives the same state and vmInfo objects as VmStatusContent above, plus the phone's IP
        // and the backend text.
        UiUtilsBase.VmInfoSection(isRunning, isStopping, state, vmInfo, (String) phoneIp.getValue(), count, backendText, composer, 0);
    }
}
