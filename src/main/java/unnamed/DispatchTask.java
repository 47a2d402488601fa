package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.misatro.podroid.MainActivity;
import com.misatro.podroid.service.PodroidService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the action selected by {@code caseId} on the captured payload.
 */
public final class DispatchTask implements ValueProvider {
    public final int caseId;
    public final Object payload;

    public DispatchTask(int caseId, Object payload) {
        this.caseId = caseId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Each case casts payload to its own type, so a caseId paired with the wrong payload type
        // throws ClassCastException. Any id not listed falls to default, which expects a
        // DurationTracker.
        switch (this.caseId) {

            case 2: {
                TimedRequest request = (TimedRequest) payload;
                Timeouts instance = Timeouts.INSTANCE;
                return Timeouts.schedule(200000L, request.target);
            }
            case 3: {
                AvfEngine h = (AvfEngine) payload;
                // The ready time is stored before the post and onBootReady, so anything they
                // trigger sees it set.
                h.bootReadyAt = System.currentTimeMillis();
                Log.i("AvfEngine", "boot Ready! detected \u2014 bridge connects via ConsoleFanout");
                // Terminal reset and clear-screen sequence
                new Handler(Looper.getMainLooper()).post(
                        new MainThreadTask(1, h, new byte[]{27, 99, 27, 91, 50, 74, 27, 91, 72}));
                // This runs before the posted bytes are handled, because post only queues the task
                // on the main looper.
                h.onBootReady();
                return UnitValue.INSTANCE;
            }
            case 5: {
                Host host = (Host) payload;
                ValueProvider fp = host.pendingAction;
                // Returns TRUE whether or not a pending action existed.
                if (fp != null) fp.invoke();
                return Boolean.TRUE;
            }
            case 9: {
                ClosableHandle handle = (ClosableHandle) payload;
                handle.close();
                return UnitValue.INSTANCE;
            }
            case 10: {
                File file = (File) payload;
                // Removal holds FileCache.lock and is keyed by absolute path, so entries must be
                // stored under that same path form.
                synchronized (FileCache.lock) {
                    FileCache.cache.remove(file.getAbsolutePath());
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                CoroutineScopeHolder scopeHolder = (CoroutineScopeHolder) payload;
                return MathUtils.fromContext(scopeHolder.coroutineContext());
            }
            case 12: {
                Converter converter = (Converter) payload;
                // "input_method" is the Context.INPUT_METHOD_SERVICE name.
                Object system = ((View) converter.target).getContext().getSystemService("input_method");
                return (InputMethodManager) system;
            }
            case 13: {
                Session session = (Session) payload;
                return session.layoutState().value;
            }
            case 14: {
                InputHolder im = (InputHolder) payload;
                // false for fullEditor gives a minimal connection that has no editable text
                // buffer.
                return new BaseInputConnection(im.view, false);
            }
            case 17: {
                FlowHolder flowHolder = (FlowHolder) payload;
                return (StateProvider) Flows.asState(flowHolder.stateFlow());
            }
            case 19: {
                return new DeepLinkDestination((String) payload);
            }
            case 21: {
                FractionProvider provider = (FractionProvider) payload;
                // Interpolates between 24 and 16 using the provider's current fraction.
                return new DpValue(ResultUtils.interpolate(24.0F, 16.0F,
                        provider.fraction()));
            }
            case 22: {
                PodroidService service = (PodroidService) payload;
                int marker = PodroidService.initMarker;
                return service.controller().engineFlow.getValue();
            }
            case 23: {
                FileProducer producer = (FileProducer) payload;
                File file = (File) producer.invoke();

                String name = file.getName();
                // The extension is the text after the last dot, or empty if there is no dot. So
                // "x.preferences_pb" passes, while a bare "preferences_pb" fails.
                int dotIndex = StringSplitter.lastIndexOf(name, '.');
                String substring;
                if (dotIndex != -1) {
                    substring = name.substring(dotIndex + 1, name.length());
                } else {
                    substring = "";
                }

                if (substring.equals("preferences_pb")) {
                    return file.getAbsoluteFile();
                }
                CoroutineErrors.failSingle("File extension for file: ", file,
                        " does not match required extension for Preferences file: preferences_pb");
                return null;
            }
            case 24: {
                ConvertContext ar = (ConvertContext) payload;
                ConvertTarget e = ar.target;
                Object value = ar.value;

                if (value != null) {
                    return e.convert(ar, value);
                }
                CoroutineErrors.failUninitialized("Value should be initialized");
                return null;
            }
            case 25: {
                Converter converter = ((PreferenceHolder) payload).converter;
                if (converter != null) {
                    // saveState gets an empty bundle. A null converter or a bundle still empty
                    // afterwards yields null instead of an empty bundle.
                    Bundle b = TerminalSetupUi.bundleOf(Arrays.copyOf(new ColorPair[0], 0));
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
                RepositoryOwner rh = (RepositoryHolder) payload;
                rh.registry().register(new RepositoryListener(0, rh));
                return UnitValue.INSTANCE;
            }
            case 28: {
                ElementTracker et = (ElementTracker) payload;
                Geometry geo = (Geometry) ResultUtils.currentValue(et, GeometryDefaults.LOCAL);
                et.geometry = geo;
                // renderMode is rebuilt from the geometry bounds, or cleared to null together with
                // a null geometry.
                et.renderMode = geo != null ? new RenderMode(geo.left, geo.top, geo.right, geo.bottom) : null;
                return UnitValue.INSTANCE;
            }
            case 20: {
                Activity act = (Activity) payload;
                // A null activity makes this a no-op.
                if (act != null) act.recreate();
                return UnitValue.INSTANCE;
            }
            case 4: {
                return (FloatRect) payload;
            }
            case 6: {
                return ((SwipeStateHolder) payload).getOffsetState();
            }
            case 7: {
                return new OrientationEntry((AxisSpec) payload, 0.0F);
            }
            case 8: {
                // The list needs at least three elements, and the third must be an Integer.
                Object item = ((List) payload).get(2);
                return (Integer) item;
            }
            case 15: {
                ClickHolder hm = (ClickHolder) payload;
                int marker = MainActivity.marker;
                hm.listener.setActive(false);
                return UnitValue.INSTANCE;
            }
            case 16: {
                UpdateHolder uh = (UpdateHolder) payload;
                uh.onUpdate.invoke();
                return UnitValue.INSTANCE;
            }
            case 18: {
                EntryState entryState = ((NavBackStackEntry) payload).entryState;
                // The handle is only available once the entry is added and before it is destroyed.
                // Each of the other two states fails with its own message.
                if (entryState.added) {
                    if (entryState.lifecycle.currentState != LifecycleState.DESTROYED) {
                        return ((SavedStateViewModel) ViewModelProviders.create(entryState.store,
                                (ProviderFactory) entryState.defaultFactory.getValue(), 4)
                                .get(ReflectionSupport.classOf(SavedStateViewModel.class))).handle;
                    }
                    CoroutineErrors.fail("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                } else {
                    CoroutineErrors.fail("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                return null;
            }
            case 0: {
                Viewer viewerHost = (Viewer) payload;
                ViewerOps.update(viewerHost);
                return UnitValue.INSTANCE;
            }
            case 1: {
                return ((Cursor) payload).snapshot();
            }

            default: {
                DurationTracker tracker = (DurationTracker) payload;
                AnimationState animation = tracker.animation;
                // Without an animation the duration resets to 0.
                tracker.duration = animation != null
                        ? ((Number) animation.durationState.getValue()).longValue()
                        : 0L;
                return UnitValue.INSTANCE;
            }
        }
    }
}
