package unnamed;

import android.graphics.Region;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * The kind field records which constructor ran and so what delegate holds. Methods cast delegate
 * to the type they expect, so calling one on a holder of another kind throws ClassCastException.
 */
public class MultiKindHolder implements FlingBehavior, InstallCallback, VectorizedSpec {
    public Object delegate;
    public final int kind;
    /**
     * Kind 6 copies the caller's array into a LongList, so later changes to that array do not
     * show. A null array gives an empty list of capacity 16.
     */
    public MultiKindHolder(long[] elements) {
        this.kind = 6;
        LongList list;
        if (elements != null) {
            long[] copy = Arrays.copyOf(elements, elements.length);
            list = new LongList(copy.length);
            int index = list.size;
            if (index < 0) {
                CollectionErrors.throwIndexOutOfBounds("");
                throw null;
            }
            if (copy.length != 0) {
                // Example: capacity 4 and required 10 grows to max(10, 6) = 10. Capacity 4 and
                // required 5 grows to max(5, 6) = 6.
                int required = copy.length + index;
                long[] content = list.content;
                // Grow by half again, or to the required size if that is larger
                if (content.length < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                }
                long[] grown = list.content;
                int size = list.size;
                // Inserting at the current size appends. The shift only runs when inserting before
                // existing elements.
                if (index != size) {
                    ArrayUtils.copyInto(grown, grown, copy.length + index, index, size);
                }
                ArrayUtils.copyInto(copy, grown, index, 0, copy.length);
                list.size += copy.length;
            }
        } else {
            list = new LongList(16);
        }
        this.delegate = list;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public long getDurationNanos(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return ((StateMachine) this.delegate).calculate(initialValue, targetValue, initialVelocity);
    }

    @Override
    public Object fling(ScrollScope scope, Float f, Float f2, Function1 function1, FlingContinuation flingContinuation) {
        // The first value keeps the magnitude of f and takes the sign of f2. For example, f = -300
        // and f2 = 2 gives 300. A suspension marker is passed straight back.
        Object result = FlingKt.runFling(scope, Math.abs(f.floatValue()) * Math.signum(f2.floatValue()), f.floatValue(), CoroutineLauncher.createSpec(0.0f, f2.floatValue(), 28), (FloatCallback) this.delegate, function1, flingContinuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return (FlingResult) result;
    }

    @Override
    public void reportCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void reportResult(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj as the throwable; all others are logged
        // at debug. Unknown codes log an empty string. The code is passed to the receiver in every
        // case.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    public long coerceVelocity(long j) {
        TwoAxisDecay twoAxisDecay = (TwoAxisDecay) this.delegate;
        // Both axes must be strictly positive, otherwise require is called with the specified
        // value. Each axis is then decayed on its own.
        if (!(TimeSpan.getX(j) > 0.0f) || !(TimeSpan.getY(j) > 0.0f)) {
            ValidationUtils.require("maximumVelocity should be a positive value. You specified=" + TimeSpan.format(j));
        }
        return AppUtils.packFloats(twoAxisDecay.xDecay.decay(TimeSpan.getX(j)), twoAxisDecay.yDecay.decay(TimeSpan.getY(j)));
    }
    /**
     * Kind 13 indexes the per-dimension array. Kind 14 returns its single spec whatever the index.
     * Other kinds return delegate as it is.
     */
    public SpringBase getItemAt(int index) {
        switch (this.kind) {
            case 13:
                return ((SpringSpec[]) this.delegate)[index];
            case 14:
                return (SpringSpec) this.delegate;
            default:
                return (SpringBase) this.delegate;
        }
    }
    /**
     * Does nothing when no view is held.
     */
    public void hideKeyboard() {
        View v = (View) this.delegate;
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    public void requestEditorFocus() {
        View v = (View) this.delegate;
        if (v != null) {
            View targetEditor;
            // When the view is itself an editor, or is in edit mode, it requests focus. Otherwise
            // the view currently focused in the window is used, then the content root. The task is
            // posted only if the target has window focus.
            if (v.isInEditMode() || v.onCheckIsTextEditor()) {
                targetEditor = v;
                targetEditor.requestFocus();
            } else {
                targetEditor = v.getRootView().findFocus();
            }
            if (targetEditor == null) {
                targetEditor = v.getRootView().findViewById(android.R.id.content);
            }
            if (targetEditor != null && targetEditor.hasWindowFocus()) {
                targetEditor.post(new TaskRunnable(12, targetEditor));
            }
        }
    }


    @Override
    public VectorValue getValueAtTime(long playTimeNanos, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return ((StateMachine) this.delegate).getValueAtTime(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public VectorValue getVelocityAtTime(long playTimeNanos, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return ((StateMachine) this.delegate).getVelocityAtTime(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public VectorValue getEndValue(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return ((StateMachine) this.delegate).getEndValue(initialValue, targetValue, initialVelocity);
    }

    public MultiKindHolder(DensityScope density) {
        this.kind = 9;
        this.delegate = new DensityWrapper(Defaults.INSTANCE, density);
    }

    public MultiKindHolder(FlowSink sink) {
        this.kind = 19;
        this.delegate = new WeakReference(sink);
    }

    /**
     * Kind 5 holds a Region and kind 17 a TwoAxisDecay. Kind 12 leaves delegate null. Every other
     * kind holds a state starting at false.
     */
    public MultiKindHolder(int kind) {
        this.kind = kind;
        if (kind == 5) {
            this.delegate = new Region();
        } else if (kind != 12) {
            if (kind == 17) {
                this.delegate = new TwoAxisDecay();
            } else {
                this.delegate = AppUtils.createState(Boolean.FALSE);
            }
        }
    }

    /**
     * Kind 8 wraps the view in a ViewWrapper from API 30, and in a kind 7 holder before that.
     */
    public MultiKindHolder(View view) {
        this.kind = 8;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewWrapper vw = new ViewWrapper(7, view);
            vw.view = view;
            this.delegate = vw;
        } else {
            this.delegate = new MultiKindHolder(7, view);
        }
    }

    public MultiKindHolder(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * With an initial value, kind 16 builds one spring per dimension (kind 13). Without one, it
     * builds a single spring shared by all dimensions (kind 14).
     */
    public MultiKindHolder(float stiffness, float dampingRatio, VectorValue initialValue) {
        this.kind = 16;
        int[] emptyInts = IntArrays.EMPTY;
        this.delegate = new StateMachine(initialValue != null ? new MultiKindHolder(initialValue, stiffness, dampingRatio) : new MultiKindHolder(stiffness, dampingRatio));
    }

    public MultiKindHolder(VectorValue initialValue, float stiffness, float dampingRatio) {
        this.kind = 13;
        int lastIndex = initialValue.getSize();
        SpringSpec[] springSpecArr = new SpringSpec[lastIndex];
        for (int i = 0; i < lastIndex; i++) {
            springSpecArr[i] = new SpringSpec(stiffness, dampingRatio, initialValue.get(i));
        }
        this.delegate = springSpecArr;
    }

    public MultiKindHolder(float stiffness, float dampingRatio) {
        this.kind = 14;
        this.delegate = new SpringSpec(stiffness, dampingRatio, 0.01f);
    }
}
