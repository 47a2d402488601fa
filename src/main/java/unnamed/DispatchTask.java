/*
 * An instance pairs a fixed case number with one payload object. invoke switches on the number,
 * casts the payload to the type that case needs, and returns a computed value or Unit.INSTANCE. A
 * payload of the wrong type fails with ClassCastException at the cast. Any number without its own
 * case, including negatives and values above 28, falls to default, which treats the payload as a
 * DurationTracker. Only the payload and the objects it reaches change; the task itself holds no
 * mutable state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.util.MathHelpersKt;
import androidx.core.os.BundleKt;
import androidx.datastore.core.FileStorage;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavDeepLink;

import com.misatro.podroid.MainActivity;
import com.misatro.podroid.service.PodroidService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.DispatchTaskLibraryTypes.AxisSpec;
import unnamed.DispatchTaskLibraryTypes.BackStackEntry;
import unnamed.DispatchTaskLibraryTypes.ClickHolder;
import unnamed.DispatchTaskLibraryTypes.ClosableHandle;
import unnamed.DispatchTaskLibraryTypes.ConvertContext;
import unnamed.DispatchTaskLibraryTypes.Converter;
import unnamed.DispatchTaskLibraryTypes.Cursor;
import unnamed.DispatchTaskLibraryTypes.DurationTracker;
import unnamed.DispatchTaskLibraryTypes.ElementTracker;
import unnamed.DispatchTaskLibraryTypes.EntryState;
import unnamed.DispatchTaskLibraryTypes.FlowHolder;
import unnamed.DispatchTaskLibraryTypes.FractionProvider;
import unnamed.DispatchTaskLibraryTypes.Geometry;
import unnamed.DispatchTaskLibraryTypes.GeometryDefaults;
import unnamed.DispatchTaskLibraryTypes.Host;
import unnamed.DispatchTaskLibraryTypes.InputHolder;
import unnamed.DispatchTaskLibraryTypes.MathUtils;
import unnamed.DispatchTaskLibraryTypes.OrientationEntry;
import unnamed.DispatchTaskLibraryTypes.PreferenceHolder;
import unnamed.DispatchTaskLibraryTypes.RenderMode;
import unnamed.DispatchTaskLibraryTypes.RepositoryHolder;
import unnamed.DispatchTaskLibraryTypes.RepositoryListener;
import unnamed.DispatchTaskLibraryTypes.SavedStateViewModel;
import unnamed.DispatchTaskLibraryTypes.Session;
import unnamed.DispatchTaskLibraryTypes.StateHolder2;
import unnamed.DispatchTaskLibraryTypes.TerminalSetupUi;
import unnamed.DispatchTaskLibraryTypes.TimedRequest;
import unnamed.DispatchTaskLibraryTypes.Timeouts;
import unnamed.DispatchTaskLibraryTypes.UpdateHolder;
import unnamed.DispatchTaskLibraryTypes.Viewer;
import unnamed.DispatchTaskLibraryTypes.ViewerOps;

/**
 * Runs the action selected by {@code caseId} on the captured payload.
 *
 * <p>R8 merged the app's and the libraries' Function0 lambdas into this class. App cases: 3 (the
 * AVF engine's boot-ready step), 20 (Activity.recreate) and 22 (the service's current VM state).
 * The others are copies of library lambdas; the real libraries run their own. What those reach of
 * library internals that the served libraries do not expose stands in
 * {@link DispatchTaskLibraryTypes}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DispatchTask implements Function0<Object> {
    // Fixed for the life of the instance, so each instance always takes the same branch.
    public final int caseId;
    // Its expected type depends on caseId; it is cast anew on each invoke.
    public final Object payload;

    public DispatchTask(int caseId, Object payload) {
        this.caseId = caseId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {

            case 2: {
                TimedRequest request = (TimedRequest) payload;
                Timeouts instance = Timeouts.INSTANCE;
                // Returns whatever Timeouts.schedule returns for the request's target and a fixed
                // delay value.
                return Timeouts.schedule(200000L, request.target);
            }
            case 3: {
                AvfEngine h = (AvfEngine) payload;
                // The timestamp is wall-clock milliseconds and is written first, so both the
                // posted main-thread task and onBootReady run after it is set.
                h.bootReadyAt = System.currentTimeMillis();
                Log.i("AvfEngine", "boot Ready! detected \u2014 bridge connects via ConsoleFanout");
                // Terminal reset and clear-screen sequence
                new Handler(Looper.getMainLooper()).post(
                        new MainThreadTask(1, h, new byte[]{27, 99, 27, 91, 50, 74, 27, 91, 72}));
                // Runs on the calling thread right away, so it may finish before the main-thread
                // task posted above runs.
                h.onBootReady();
                return Unit.INSTANCE;
            }
            case 5: {
                Host host = (Host) payload;
                Function0 fp = host.pendingAction;
                // A null pendingAction is skipped, yet the case still returns TRUE, so callers
                // cannot tell whether anything ran.
                if (fp != null) fp.invoke();
                return Boolean.TRUE;
            }
            case 9: {
                ClosableHandle handle = (ClosableHandle) payload;
                handle.close();
                return Unit.INSTANCE;
            }
            case 10: {
                File file = (File) payload;
                // Removal holds FileCache.lock and is keyed by absolute path, so entries must be
                // stored under that same path form. (datastore-core's FileStorage: closing its
                // connection drops the file from the active set.)
                synchronized (FileStorage.Companion.getActiveFilesLock$datastore_core_release()) {
                    FileStorage.Companion.getActiveFiles$datastore_core_release().remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            }
            case 11: {
                CoroutineScope scopeHolder = (CoroutineScope) payload;
                // Resolves a value from the coroutine context of the scope as it is at call time.
                return MathUtils.fromContext(scopeHolder.getCoroutineContext());
            }
            case 12: {
                Converter converter = (Converter) payload;
                // "input_method" is the input method service key; the target must be a View, since
                // its Context supplies the service.
                Object system = ((View) converter.target).getContext().getSystemService("input_method");
                return (InputMethodManager) system;
            }
            case 13: {
                Session session = (Session) payload;
                return session.layoutState().getValue();
            }
            case 14: {
                InputHolder im = (InputHolder) payload;
                // Each call builds a new connection on the holder's view, with fullEditor set to
                // false.
                return new BaseInputConnection(im.view, false);
            }
            case 17: {
                FlowHolder flowHolder = (FlowHolder) payload;
                // Wraps the holder's state flow in a read-only StateFlow view.
                return FlowKt.asStateFlow(flowHolder.stateFlow());
            }
            case 19: {
                // The payload string becomes a new NavDeepLink on every call; there is no caching.
                return new NavDeepLink((String) payload);
            }
            case 21: {
                FractionProvider provider = (FractionProvider) payload;
                // lerp runs from 24 toward 16: fraction 0 gives 24 dp, 0.5 gives 20 dp and 1 gives
                // 16 dp.
                return FoundationCalls.Dp(MathHelpersKt.lerp(24.0F, 16.0F,
                        provider.fraction()));
            }
            case 22: {
                PodroidService service = (PodroidService) payload;
                int marker = PodroidService.initMarker;
                // Returns a snapshot of the engine state at call time, not a subscription.
                return service.getController().engineFlow.getValue();
            }
            case 23: {
                Function0 producer = (Function0) payload;
                File file = (File) producer.invoke();

                String name = file.getName();
                // The extension is the text after the last dot. "app.preferences_pb" passes, and
                // so does "a.b.preferences_pb". "prefs" has no dot, yields an empty extension and
                // throws below.
                int dotIndex = StringsKt.lastIndexOf(name, '.', StringsKt.getLastIndex(name), false);
                String substring;
                if (dotIndex != -1) {
                    substring = name.substring(dotIndex + 1, name.length());
                } else {
                    substring = "";
                }

                if (substring.equals("preferences_pb")) {
                    // The absolute form is returned, so relative producer paths are resolved
                    // against the working directory.
                    return file.getAbsoluteFile();
                }
                throw new IllegalArgumentException("File extension for file: " + file
                        + " does not match required extension for Preferences file: preferences_pb");
            }
            case 24: {
                ConvertContext ar = (ConvertContext) payload;
                Saver e = ar.target;
                Object value = ar.value;

                // The Saver gets the ConvertContext itself as its save scope; a null value throws
                // instead of being saved.
                if (value != null) {
                    return e.save(ar, value);
                }
                throw new IllegalArgumentException("Value should be initialized");
            }
            case 25: {
                Converter converter = ((PreferenceHolder) payload).converter;
                if (converter != null) {
                    // Starts from an empty Bundle and lets the converter fill it. The case returns
                    // null both when there is no converter and when nothing was saved, so callers
                    // never receive an empty Bundle.
                    Bundle b = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                    converter.saveState(b);
                    if (!b.isEmpty()) {
                        return b;
                    }
                }
                return null;
            }
            case 26: {
                return TerminalSetupUi.resolve((StateHolder2) payload);
            }
            case 27: {
                RepositoryHolder rh = (RepositoryHolder) payload;
                // Registers a new listener bound to this holder on each call, so invoking twice
                // registers twice.
                rh.registry().register(new RepositoryListener(0, rh));
                return Unit.INSTANCE;
            }
            case 28: {
                ElementTracker et = (ElementTracker) payload;
                // Reads the composition local through the tracker node, which must be attached.
                Geometry geo = (Geometry) CompositionLocalConsumerModifierNodeKt.currentValueOf(et, GeometryDefaults.LOCAL);
                et.geometry = geo;
                // renderMode is derived from the same geometry's bounds, or null with it, so the
                // two fields never disagree about presence.
                et.renderMode = geo != null ? new RenderMode(geo.left, geo.top, geo.right, geo.bottom) : null;
                return Unit.INSTANCE;
            }
            case 20: {
                Activity act = (Activity) payload;
                // A null activity is ignored; otherwise recreate rebuilds it.
                if (act != null) act.recreate();
                return Unit.INSTANCE;
            }
            case 4: {
                // Returns the payload unchanged, typed as Rect.
                return (Rect) payload;
            }
            case 6: {
                return ((LegacyTextFieldState) payload).getLayoutResult();
            }
            case 7: {
                return new OrientationEntry((AxisSpec) payload, 0.0F);
            }
            case 8: {
                // Needs a list of at least three items whose third item is an Integer; a shorter
                // list throws IndexOutOfBoundsException.
                Object item = ((List) payload).get(2);
                return (Integer) item;
            }
            case 15: {
                ClickHolder hm = (ClickHolder) payload;
                int marker = MainActivity.DEFAULT_CODE;
                // Turns the listener off on every call, regardless of its current state.
                hm.listener.setActive(false);
                return Unit.INSTANCE;
            }
            case 16: {
                UpdateHolder uh = (UpdateHolder) payload;
                uh.onUpdate.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                EntryState entryState = ((BackStackEntry) payload).entryState;
                // The added check comes first, so an entry that was never added reports the "until
                // it is added" message even if its lifecycle is destroyed.
                if (entryState.added) {
                    if (entryState.lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                        // Builds or reuses the SavedStateViewModel in the entry's store through
                        // its default factory, then returns that model's handle.
                        return ((SavedStateViewModel) ViewModelProvider.Companion.create(entryState.store,
                                (ViewModelProvider.Factory) entryState.defaultFactory.getValue(), CreationExtras.Empty.INSTANCE)
                                .get(JvmClassMappingKt.getKotlinClass(SavedStateViewModel.class))).handle;
                    }
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                } else {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
            }
            case 0: {
                Viewer viewerHost = (Viewer) payload;
                // Hands the viewer to ViewerOps.update and returns nothing useful.
                ViewerOps.update(viewerHost);
                return Unit.INSTANCE;
            }
            case 1: {
                // Returns a snapshot taken when invoke runs.
                return ((Cursor) payload).snapshot();
            }

            default: {
                DurationTracker tracker = (DurationTracker) payload;
                Transition animation = tracker.animation;
                // A tracker without an animation gets duration 0; otherwise it gets the
                // transition's total duration in nanoseconds.
                tracker.duration = animation != null
                        ? animation.getTotalDurationNanos()
                        : 0L;
                return Unit.INSTANCE;
            }
        }
    }
}
