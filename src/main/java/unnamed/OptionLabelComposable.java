/*
 * Serves as one two-argument callback whose behaviour is chosen by mode, with payload holding that
 * mode's value. Mode 1 takes a requested width and height, clamps them, starts a resize coroutine
 * on the view model's scope and passes update a copied UI state marked CUSTOM with the new size.
 * Every other mode is a composable body that maps an enum payload to a string resource and renders
 * it as text, or skips rendering when Compose allows it. Every branch returns Unit except the enum
 * fall-through cases, which return null.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelKt;

import com.misatro.podroid.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class OptionLabelComposable implements Function2 {
    /**
     * Selects the branch in invoke: 0 is the resolution label, 1 the resize, 2 the scale label, 3
     * the decode label, and any other value the match-mode label.
     */
    public final int mode;
    /**
     * Its runtime type must fit the mode (ResolutionPreset, X11ViewModel, ScaleMode, DecodeMode or
     * MatchMode), or the cast in invoke fails.
     */
    public final Object payload;

    public OptionLabelComposable(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        int mode = this.mode;

        Object success = Unit.INSTANCE;
        Object payload = this.payload;
        // Label branches read arg1 as the Composer and arg2 as boxed flags. The resize branch
        // reads both arguments as boxed Integers.
        switch (mode) {
            case 0: {
                ResolutionPreset selected = (ResolutionPreset) payload;
                Composer content = (Composer) arg1;
                int flags = (Integer) arg2;
                // Label modes take a Composer and a flags int. The bits flags & 1 and (flags & 3)
                // != 2 decide whether to render. Otherwise the whole group is skipped.
                if (content.shouldExecute((flags & 3) != 2, flags & 1)) {
                    int text;
                    int label;
                    // Ordinals 0 to 3 map in order onto 720p, 900p, 1080p and 1440p. Each case
                    // also picks an integer that is passed with the resource to stringResource.
                    int c = selected.ordinal();
                    if (c != 0) {
                        if (c == 1) {
                            label = R.string.res_900p;
                            text = 1538726604;
                        } else {
                            if (c == 2) {
                                label = R.string.res_1080p;
                                text = 1538729837;
                            } else {
                                if (c == 3) {
                                    label = R.string.res_1440p;
                                    text = 1538733101;
                                }
                                else {
                                    // An ordinal past 3 opens and closes an empty replace group so
                                    // the start and end calls stay paired, then ends through the
                                    // unreachable helper with null.
                                    content.startReplaceGroup(1538721142);
                                    content.endReplaceGroup();
                                    CoroutineErrors.unreachable();
                                    return null;
                                }
                            }
                        }
                    } else {
                        label = R.string.res_720p;
                        text = 1538723372;
                    }
                    Material3Calls.Text(Material3Calls.stringResource(content, text, label, content, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, content, 0, 0, 262142);
                } else {
                    // When Compose reports that no work is needed, the content this group emitted
                    // before is kept as is.
                    content.skipToGroupEnd();
                }
                success = Unit.INSTANCE;
                return success;
            }
            case 1: {
                X11ViewModel controller = (X11ViewModel) payload;
                int widthArg = (Integer) arg1;
                int heightArg = (Integer) arg2;
                // Both dimensions are clamped to 1..7680 before use, so (9000, 0) becomes width
                // 7680 and height 1. The same clamped pair goes to both the coroutine and the
                // state copy.
                int width = RangesKt.coerceIn(widthArg, 1, 7680);
                int height = RangesKt.coerceIn(heightArg, 1, 7680);
                LaunchActionLibraryTypes.launch(ViewModelKt.getViewModelScope(controller), null, new ResizeCoroutine(controller, width, height, null, 2), 3);
                // The current state is read from uiState and copied with MatchMode.CUSTOM and the
                // clamped size, so applying a size this way always switches the match mode to
                // custom.
                GestureSettings updated = GestureSettings.copy((GestureSettings) controller.uiState.getValue(), MatchMode.CUSTOM, null, width, height, 0, 4082);
                controller.update(updated);
                return success;
            }
            case 2: {
                ScaleMode selected = (ScaleMode) payload;
                Composer content = (Composer) arg1;
                int flags = (Integer) arg2;
                if (content.shouldExecute((flags & 3) != 2, flags & 1)) {
                    int text;
                    int label;
                    // Ordinals 0, 1 and 2 map to auto-rotation, landscape and portrait. Any higher
                    // ordinal takes the same empty-group path as the resolution branch.
                    int c = selected.ordinal();
                    if (c != 0) {
                        if (c == 1) {
                            label = R.string.landscape;
                            text = 1826823603;
                        } else {
                            if (c == 2) {
                                label = R.string.portrait;
                                text = 1826826706;
                            }
                            else {
                                content.startReplaceGroup(1826818246);
                                content.endReplaceGroup();
                                CoroutineErrors.unreachable();
                                return null;
                            }
                        }
                    } else {
                        label = R.string.auto_rotation;
                        text = 1826820375;
                    }
                    Material3Calls.Text(Material3Calls.stringResource(content, text, label, content, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, content, 0, 0, 262142);
                } else {
                    content.skipToGroupEnd();
                }
                success = Unit.INSTANCE;
                return success;
            }
            case 3: {
                DecodeMode selected = (DecodeMode) payload;
                Composer content = (Composer) arg1;
                int flags = (Integer) arg2;
                if (content.shouldExecute((flags & 3) != 2, flags & 1)) {
                    int text;
                    int label;
                    // Only DIRECT gets the direct-touch label. Every other DecodeMode value shows
                    // as trackpad, so this branch has no fall-through case.
                    if (selected == DecodeMode.DIRECT) {
                        label = R.string.direct_touch;
                        text = 858847500;
                    } else {
                        label = R.string.trackpad;
                        text = 858848872;
                    }
                    Material3Calls.Text(Material3Calls.stringResource(content, text, label, content, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, content, 0, 0, 262142);
                } else {
                    content.skipToGroupEnd();
                }
                return success;
            }
            // Any mode other than 0 to 3, negative values included, lands here and treats the
            // payload as a MatchMode.
            default: {
                MatchMode selected = (MatchMode) payload;
                Composer content = (Composer) arg1;
                int flags = (Integer) arg2;
                if (content.shouldExecute((flags & 3) != 2, flags & 1)) {
                    int text;
                    int label;
                    // Ordinals 0, 1 and 2 map to match viewport, preset and custom resolution.
                    // Anything higher ends through the empty-group path with null.
                    int i = selected.ordinal();
                    if (i != 0) {
                        if (i == 1) {
                            label = R.string.preset;
                            text = -415740863;
                        } else {
                            if (i == 2) {
                                label = R.string.custom_resolution;
                                text = -415737876;
                            }
                            else {
                                content.startReplaceGroup(-415746181);
                                content.endReplaceGroup();
                                CoroutineErrors.unreachable();
                                return null;
                            }
                        }
                    } else {
                        label = R.string.match_viewport;
                        text = -415744087;
                    }
                    Material3Calls.Text(Material3Calls.stringResource(content, text, label, content, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, content, 0, 0, 262142);
                } else {
                    content.skipToGroupEnd();
                }
                success = Unit.INSTANCE;
                return success;
            }
        }
    }
}
