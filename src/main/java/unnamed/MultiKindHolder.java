/*
 * One class serves several unrelated roles through a single delegate object, whose runtime type is
 * fixed by whichever constructor ran and is tagged by kind. Animation-spec methods forward to a
 * wrapped VectorizedFloatAnimationSpec, and get picks a spring by kind. The profile-installer
 * callbacks log results and pass codes to a receiver. calculateVelocity reads a velocity tracker,
 * and hide and show act on a View. Only get consults kind; the other methods cast delegate
 * directly, so each one must be called on a holder built with the matching delegate type or it
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.Region;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.collection.MutableLongList;
import androidx.collection.internal.RuntimeHelpersKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatSpringSpec;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.VelocityKt;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import unnamed.MultiKindHolderLibraryTypes.DensityWrapper;
import unnamed.MultiKindHolderLibraryTypes.ViewWrapper;

public class MultiKindHolder implements Animations, DiagnosticsCallback, VectorizedFiniteAnimationSpec {
    /**
     * For example, kind 13 holds a FloatSpringSpec array, kind 14 one FloatSpringSpec, kind 16 a
     * VectorizedFloatAnimationSpec and kind 17 a VelocityTracker.
     */
    public Object delegate;
    /**
     * Set once: kinds 6, 8, 9, 13, 14, 16 and 19 come from dedicated constructors, and the two int
     * constructors store any value unchecked.
     */
    public final int kind;
    /**
     * Kind 6 copies the caller's array into a MutableLongList, so later changes to that array do not
     * show. A null array gives an empty list of capacity 16.
     */
    public MultiKindHolder(long[] elements) {
        this.kind = 6;
        MutableLongList list;
        if (elements != null) {
            long[] copy = Arrays.copyOf(elements, elements.length);
            list = new MutableLongList(copy.length);
            // The insertion point is the list's current size, so the elements are appended; a
            // negative size throws IndexOutOfBoundsException.
            int index = list._size;
            if (index < 0) {
                RuntimeHelpersKt.throwIndexOutOfBoundsException("");
                throw null;
            }
            // An empty array skips all copying and leaves an empty list built with capacity 0.
            if (copy.length != 0) {
                int required = copy.length + index;
                long[] content = list.content;
                // Grow by half again, or to the required size if that is larger
                if (content.length < required) {
                    // Example: capacity 4 needing 10 grows to max(10, 6) = 10, and capacity 8
                    // needing 9 grows to max(9, 12) = 12.
                    list.content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                }
                long[] grown = list.content;
                int size = list._size;
                // Inserting before the end first shifts the tail right by copy.length to open a
                // gap; appending at the end skips this.
                if (index != size) {
                    ArraysKt.copyInto(grown, grown, copy.length + index, index, size);
                }
                // The new elements fill the gap, and _size is raised only afterwards, so it never
                // counts unfilled slots.
                ArraysKt.copyInto(copy, grown, index, 0, copy.length);
                list._size += copy.length;
            }
        } else {
            list = new MutableLongList(16);
        }
        this.delegate = list;
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Kind 16 only: delegate must be a VectorizedFloatAnimationSpec, and the same holds for
        // the three other forwarding methods below.
        return ((VectorizedFloatAnimationSpec) this.delegate).getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    public Object approachAnimation(ScrollScope scope, Float f, Float f2, Function1 function1, Continuation flingContinuation) {
        // The target takes the size of f and the sign of f2. For example, f = -120 and f2 = 300
        // give 120, and f2 = 0 gives 0. delegate must be an AnimationSpec.
        Object result = Material3Calls.animateWithTarget(scope, Math.abs(f.floatValue()) * Math.signum(f2.floatValue()), f.floatValue(), Material3Calls.AnimationState(0.0f, f2.floatValue(), 28), (AnimationSpec) this.delegate, function1, flingContinuation);
        // Returning the suspension marker lets the caller suspend until animateWithTarget resumes
        // it.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return (Object) result;
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        // Every diagnostic code gets the same debug line; code and data are not read.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResultReceived(int i, Object obj) {
        String str;
        // Codes 1 to 8, 10 and 11 get their names; 9 and any other code log an empty message.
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
        // Codes 6, 7 and 8 go to the error log with obj as the Throwable, so obj must be a
        // Throwable or null for them. Every code is then passed to the ProfileInstallReceiver in
        // delegate.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    public long calculateVelocity(long j) {
        VelocityTracker twoAxisDecay = (VelocityTracker) this.delegate;
        // The negated form also rejects NaN: a limit that is 0, negative or NaN on either axis
        // throws IllegalStateException.
        if (!(Material3Calls.getX(j) > 0.0f) || !(Material3Calls.getY(j) > 0.0f)) {
            PreconditionsKt.throwIllegalStateException("maximumVelocity should be a positive value. You specified=" + Material3Calls.velocityToString(j));
        }
        // Each axis tracker computes its velocity given that axis's limit, and the two floats are
        // packed into one Velocity. delegate must be the kind 17 VelocityTracker.
        return VelocityKt.Velocity(Material3Calls.xVelocityTracker(twoAxisDecay).calculateVelocity(Material3Calls.getX(j)), Material3Calls.yVelocityTracker(twoAxisDecay).calculateVelocity(Material3Calls.getY(j)));
    }
    @Override
    public FloatAnimationSpec get(int index) {
        // Kind 13 returns that dimension's spring and throws past the array's end; kind 14 returns
        // its one spring for any index.
        switch (this.kind) {
            case 13:
                return ((FloatSpringSpec[]) this.delegate)[index];
            case 14:
                return (FloatSpringSpec) this.delegate;
            default:
                return (FloatAnimationSpec) this.delegate;
        }
    }
    public void hide() {
        View v = (View) this.delegate;
        // A null delegate, as with kind 12, does nothing.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    public void show() {
        View v = (View) this.delegate;
        if (v != null) {
            View targetEditor;
            // A text-editing view, or any view in edit mode, is focused and used itself; otherwise
            // whatever holds focus in the same hierarchy is used.
            if (v.isInEditMode() || v.onCheckIsTextEditor()) {
                targetEditor = v;
                targetEditor.requestFocus();
            } else {
                targetEditor = v.getRootView().findFocus();
            }
            if (targetEditor == null) {
                targetEditor = v.getRootView().findViewById(android.R.id.content);
            }
            // The work is posted rather than run now, and only when the target's window has focus;
            // otherwise nothing happens.
            if (targetEditor != null && targetEditor.hasWindowFocus()) {
                targetEditor.post(new TaskRunnable(12, targetEditor));
            }
        }
    }


    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatAnimationSpec) this.delegate).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatAnimationSpec) this.delegate).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector getEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatAnimationSpec) this.delegate).getEndVelocity(initialValue, targetValue, initialVelocity);
    }

    public MultiKindHolder(Density density) {
        this.kind = 9;
        this.delegate = new DensityWrapper(Defaults.INSTANCE, density);
    }

    public MultiKindHolder(Object sink) {
        this.kind = 19;
        // The sink is held only weakly, so it can be collected while this holder lives, and
        // readers must expect a cleared reference.
        this.delegate = new WeakReference(sink);
    }

    /**
     * Kind 5 holds a Region and kind 17 a VelocityTracker. Kind 12 leaves delegate null. Every other
     * kind holds a state starting at false.
     */
    public MultiKindHolder(int kind) {
        this.kind = kind;
        if (kind == 5) {
            this.delegate = new Region();
        } else if (kind != 12) {
            if (kind == 17) {
                this.delegate = new VelocityTracker();
            } else {
                this.delegate = AppUtils.createState(Boolean.FALSE);
            }
        }
    }

    public MultiKindHolder(View view) {
        this.kind = 8;
        // From API 30 the delegate is a ViewWrapper around the view. Below that it is a nested
        // kind 7 holder whose delegate is the View itself.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewWrapper vw = new ViewWrapper(7, view);
            vw.view = view;
            this.delegate = vw;
        } else {
            this.delegate = new MultiKindHolder(7, view);
        }
    }

    public MultiKindHolder(int kind, Object obj) {
        // Nothing checks that obj fits kind; the caller must pass the type that later calls will
        // cast to.
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * With a visibility threshold, kind 16 builds one spring per dimension (kind 13). Without one, it
     * builds a single spring shared by all dimensions (kind 14).
     */
    public MultiKindHolder(float dampingRatio, float stiffness, AnimationVector visibilityThreshold) {
        this.kind = 16;
        int[] emptyInts = Material3Calls.EmptyIntArray;
        // The nested holder supplies the per-index springs to VectorizedFloatAnimationSpec through
        // get.
        this.delegate = new VectorizedFloatAnimationSpec(visibilityThreshold != null ? new MultiKindHolder(visibilityThreshold, dampingRatio, stiffness) : new MultiKindHolder(dampingRatio, stiffness));
    }

    public MultiKindHolder(AnimationVector visibilityThreshold, float dampingRatio, float stiffness) {
        this.kind = 13;
        // One spring per component, each with that component's own threshold; for example,
        // thresholds 0.5 and 1 give two springs. A zero-size vector gives an empty array.
        int lastIndex = visibilityThreshold.getSize$animation_core();
        FloatSpringSpec[] springSpecArr = new FloatSpringSpec[lastIndex];
        for (int i = 0; i < lastIndex; i++) {
            springSpecArr[i] = new FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold.get$animation_core(i));
        }
        this.delegate = springSpecArr;
    }

    public MultiKindHolder(float dampingRatio, float stiffness) {
        this.kind = 14;
        // The visibility threshold is fixed at 0.01 for the shared spring.
        this.delegate = new FloatSpringSpec(dampingRatio, stiffness, 0.01f);
    }
}
