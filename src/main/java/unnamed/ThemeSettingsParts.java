package unnamed;

import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;

import com.misatro.podroid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The lambdas AppUtils's terminal appearance sheet builds, whose bodies the first commit does not
 * hold (they are written from AppUtils's calls, under the names it gives them): the sheet's body,
 * the searchable theme and font lists with their tiles, the delete and import dialogs' parts, the
 * font picker's result, and the composables' restart lambdas. Composables are in lowered form (the
 * composer and the changed int last).
 */
final class ThemeSettingsParts {
    private ThemeSettingsParts() {
    }

    /** A content lambda (composer, changed): its content runs unless the composer skips it. */
    abstract static class Content implements Function2<Composer, Integer, Unit> {
        @Override
        public final Unit invoke(Composer c, Integer changed) {
            if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                content(c);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        abstract void content(Composer c);
    }

    /** A content lambda with a scope (a sheet's column, a tile's box): its content runs unless the composer skips it. */
    abstract static class ScopeContent implements Function3<Object, Composer, Integer, Unit> {
        @Override
        public final Unit invoke(Object scope, Composer c, Integer changed) {
            if (c.shouldExecute((changed & 17) != 16, changed & 1)) {
                content(c);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        abstract void content(Composer c);
    }

    /** A composable's restart lambda: runs it again with its arguments and changed | 1. */
    abstract static class Restart implements Function2<Composer, Integer, Unit> {
        private final int changed;
        private final Object[] arguments;

        Restart(int changed, Object... arguments) {
            this.changed = changed;
            this.arguments = arguments;
        }

        @Override
        public final Unit invoke(Composer c, Integer ignored) {
            restart(arguments, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }

        abstract void restart(Object[] a, Composer c, int flags);
    }

    /**
     * The sheet's body: its title, the text size (8 to 48, whole sizes) and its slider, the bell and
     * vibration switches, and the Color themes and Fonts rows (with the chosen one) opening their
     * lists.
     */
    static final class SettingsLambda extends ScopeContent {
        private final String themeName;
        private final String fontName;
        private final int textSize;
        private final Function1<Integer, Unit> onTextSizeChange;
        private final MutableState<Boolean> showThemes;
        private final MutableState<Boolean> showFonts;
        private final boolean bell;
        private final Function1 onBellChange;
        private final boolean vibration;
        private final Function1 onVibrationChange;

        SettingsLambda(String themeName, String fontName, Function0<Unit> onDismiss, int textSize, Function1<Integer, Unit> onTextSizeChange,
                MutableState<Boolean> showThemes, MutableState<Boolean> showFonts, boolean bell, Function1 onBellChange, boolean vibration,
                Function1 onVibrationChange) {
            this.themeName = themeName;
            this.fontName = fontName;
            this.textSize = textSize;
            this.onTextSizeChange = onTextSizeChange;
            this.showThemes = showThemes;
            this.showFonts = showFonts;
            this.bell = bell;
            this.onBellChange = onBellChange;
            this.vibration = vibration;
            this.onVibrationChange = onVibrationChange;
        }

        @Override
        void content(Composer c) {
            Modifier padded = ComposeCalls.padding(Modifier.Companion, 16.0F, 0.0F);
            HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.appearance, c), padded, c, 0);
            // Title and value given (defaults: bits 1, 3 to 7).
            SettingsRows.settingsRow(ComposeCalls.stringResource(R.string.text_size, c), null, String.valueOf(textSize), null, false, null,
                    false, null, c, 0, 250);
            // onValueChangeFinished, colours and interaction source take their defaults (bits 6 to 8).
            SliderKt.Slider((float) textSize, (Function1<Float, Unit>) size -> onTextSizeChange.invoke(Math.round(size)), padded, true,
                    RangesKt.rangeTo(8.0F, 48.0F), 39, null, null, null, c, 0, 448);
            switchRow(ComposeCalls.stringResource(R.string.bell, c), bell, onBellChange, c);
            switchRow(ComposeCalls.stringResource(R.string.vibration, c), vibration, onVibrationChange, c);
            // Title, value and onClick given (defaults: bits 1, 3, 4, 6, 7).
            SettingsRows.settingsRow(ComposeCalls.stringResource(R.string.color_themes, c), null, AppUtils.capitalizeFirst(themeName), null,
                    false, SettingsRows.setter(showThemes, true), false, null, c, 0, 218);
            SettingsRows.settingsRow(ComposeCalls.stringResource(R.string.fonts, c), null, AppUtils.capitalizeFirst(fontName), null, false,
                    SettingsRows.setter(showFonts, true), false, null, c, 0, 218);
        }

        private static void switchRow(String title, boolean checked, Function1 onChange, Composer c) {
            // Title, onClick and the trailing switch given (defaults: bits 1 to 4, 6).
            SettingsRows.settingsRow(title, null, null, null, false, SettingsRows.toggleClick(onChange, checked), false,
                    SettingsRows.toggleSwitch(onChange, checked), c, 0, 94);
        }
    }

    /**
     * A searchable list's body: its title, the search field (searchQuery), then a wrapping grid of
     * the header tile (headerActions: import, upload) and a tile per visible item (itemActions:
     * item, selected, onClick, onLongClick). A tap selects the item (onSelect); a long press asks to
     * delete it (onLongPress), offered only for the user's items (isDeletable).
     */
    static final class ListFilterLambda extends ScopeContent {
        private final List<String> visibleItems;
        private final Function1 isDeletable;
        private final ComposableLambda itemActions;
        private final String selectedItem;
        private final Function1 onSelect;
        private final Function1 onLongPress;
        private final ComposableLambda headerActions;
        private final String title;
        private final MutableState<String> searchQuery;

        ListFilterLambda(List<String> visibleItems, Function1 isDeletable, ComposableLambda itemActions, String selectedItem,
                Function1 onSelect, Function1 onLongPress, ComposableLambda headerActions, String title, Function0<Unit> onDismiss,
                MutableState<String> searchQuery, List<String> items) {
            this.visibleItems = visibleItems;
            this.isDeletable = isDeletable;
            this.itemActions = itemActions;
            this.selectedItem = selectedItem;
            this.onSelect = onSelect;
            this.onLongPress = onLongPress;
            this.headerActions = headerActions;
            this.title = title;
            this.searchQuery = searchQuery;
        }

        @Override
        void content(Composer c) {
            Modifier padded = ComposeCalls.padding(Modifier.Companion, 16.0F, 0.0F);
            HomeWidgets.SectionHeader(title, padded, c, 0);
            SettingsRows.textField(ComposeCalls.stringResource(R.string.search, c), searchQuery, c);
            Object tiles = ComposableLambdaKt.rememberComposableLambda(-1153426310, true,
                    (Function3<Object, Composer, Integer, Unit>) (row, rc, rch) -> {
                        if (!rc.shouldExecute((rch & 17) != 16, rch & 1)) {
                            rc.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                        headerActions.invoke(rc, 0);
                        for (String item : visibleItems) {
                            rc.startReplaceGroup(item.hashCode());
                            Function0<Unit> onClick = () -> {
                                onSelect.invoke(item);
                                return Unit.INSTANCE;
                            };
                            Function0<Unit> onLongClick = !(Boolean) isDeletable.invoke(item) ? null : () -> {
                                onLongPress.invoke(item);
                                return Unit.INSTANCE;
                            };
                            itemActions.invoke(item, item.equals(selectedItem), onClick, onLongClick, rc, 0);
                            rc.endReplaceGroup();
                        }
                        return Unit.INSTANCE;
                    }, c, 54);
            Modifier grid = ScrollKt.verticalScroll(padded, ScrollKt.rememberScrollState(0, c, 0, 1), true, null, false);
            FlowLayoutKt.FlowRow(grid, ComposeCalls.spacedBy(8.0F), ComposeCalls.spacedBy(8.0F), null, Integer.MAX_VALUE,
                    Integer.MAX_VALUE, (Function3) tiles, c, 0x180000, 8);
        }
    }

    /** A list's tile for an item: kind 1 a colour theme's (AppUtils.showColorSection), kind 0 a font's (showThemeSection). */
    static final class SessionLambda implements Function6<Object, Object, Object, Object, Composer, Integer, Unit> {
        private final TerminalViewModel viewModel;
        private final int kind;

        SessionLambda(TerminalViewModel viewModel, int kind) {
            this.viewModel = viewModel;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Object item, Object selected, Object onClick, Object onLongClick, Composer c, Integer changed) {
            if (kind == 1) {
                AppUtils.showColorSection((String) item, (Boolean) selected, (Function0) onClick, (Function0) onLongClick, viewModel, c, 0);
            } else {
                // A user's font (one that can be deleted) is marked.
                AppUtils.showThemeSection((String) item, onLongClick != null, (Boolean) selected, (Function0) onClick, (Function0) onLongClick,
                        viewModel, c, 0);
            }
            return Unit.INSTANCE;
        }
    }

    /** A colour theme tile's content (kind 1): the theme's name in its foreground colour, in medium weight when chosen. */
    static final class PairLambda extends ScopeContent {
        private final String title;
        private final State<Pair<Integer, Integer>> colors;
        private final boolean selected;

        PairLambda(int kind, String title, State<Pair<Integer, Integer>> colors, boolean selected) {
            this.title = title;
            this.colors = colors;
            this.selected = selected;
        }

        @Override
        void content(Composer c) {
            long foreground = ColorKt.Color(colors.getValue().getSecond());
            // Text, colour, weight and style given; one line, cut with an ellipsis.
            ComposeCalls.Text(AppUtils.capitalizeFirst(title), null, foreground, 0L, null, selected ? FontWeight.Companion.getMedium() : null,
                    null, 0L, null, null, 0L, 2, false, 1, 0, null, ComposeCalls.getTypography(c, 0).getBodyMedium(), c, 0, 0, 0xC7DA);
        }
    }

    /** The font tile's "Aa" (StateValue kind 3): drawn in the loaded font (while it loads, the default) and in color. */
    static final class StateValue implements Function1<TextView, Unit> {
        private final int color;
        private final State<Typeface> typeface;

        StateValue(int color, int kind, State<Typeface> typeface) {
            this.color = color;
            this.typeface = typeface;
        }

        @Override
        public Unit invoke(TextView view) {
            Typeface loaded = typeface.getValue();
            if (loaded != null) {
                view.setTypeface(loaded);
            }
            view.setTextColor(color);
            return Unit.INSTANCE;
        }
    }

    /** Choosing a theme (kind 0) or font (kind 1) in its list: stores it, closes the list and the sheet. */
    static final class ThemeAction implements Function1<String, Unit> {
        private final Function1 onChange;
        private final Function0<Unit> onDismiss;
        private final MutableState<Boolean> listOpen;

        ThemeAction(Function1 onChange, Function0<Unit> onDismiss, MutableState<Boolean> listOpen, int kind) {
            this.onChange = onChange;
            this.onDismiss = onDismiss;
            this.listOpen = listOpen;
        }

        @Override
        public Unit invoke(String name) {
            onChange.invoke(name);
            listOpen.setValue(false);
            onDismiss.invoke();
            return Unit.INSTANCE;
        }
    }

    /** Closes the fonts list (kind 0). */
    static final class ValueLambda implements Function0<Unit> {
        private final MutableState<Boolean> listOpen;

        ValueLambda(MutableState<Boolean> listOpen, int kind) {
            this.listOpen = listOpen;
        }

        @Override
        public Unit invoke() {
            listOpen.setValue(false);
            return Unit.INSTANCE;
        }
    }

    /** A long press on a user's font (kind 9) or theme (kind 10): asks to delete it. */
    static final class CallbackLambda implements Function1<String, Unit> {
        private final MutableState<String> pending;

        CallbackLambda(MutableState<String> pending, int kind) {
            this.pending = pending;
        }

        @Override
        public Unit invoke(String name) {
            pending.setValue(name);
            return Unit.INSTANCE;
        }
    }

    /**
     * The delete dialog's Delete button, for a user's font (kind 0, files/fonts/NAME.ttf) or theme
     * (kind 1, files/colors/NAME.properties): deletes the file, chooses "default" again when the
     * deleted one was chosen, reloads the lists and closes the dialog.
     */
    static final class ValidationLambda extends Content {
        private final TerminalViewModel viewModel;
        private final String name;
        private final String current;
        private final Function1 onChange;
        private final MutableIntState refreshKey;
        private final MutableState<String> pending;
        private final int kind;

        ValidationLambda(TerminalViewModel viewModel, String name, String current, Function1 onChange, MutableIntState refreshKey,
                MutableState<String> pending, int kind) {
            this.viewModel = viewModel;
            this.name = name;
            this.current = current;
            this.onChange = onChange;
            this.refreshKey = refreshKey;
            this.pending = pending;
            this.kind = kind;
        }

        @Override
        void content(Composer c) {
            SettingsRows.textButton(ComposeCalls.stringResource(R.string.delete, c), () -> {
                ColorSchemeLoader loader = viewModel.colorSchemeLoader;
                File file = kind == 0 ? new File(loader.getCacheDir(), name + ".ttf") : new File((File) loader.colorsDir.getValue(), name + ".properties");
                file.delete();
                if (name.equals(current)) {
                    onChange.invoke("default");
                }
                refreshKey.setIntValue(refreshKey.getIntValue() + 1);
                pending.setValue(null);
                return Unit.INSTANCE;
            }, null, false, c, 0, 12);
        }
    }

    /** Kinds 2 and 3: a delete dialog's Cancel (clears the pending name); kind 4: the themes list's Import tile (opens the import dialog). */
    static final class ClickLambda extends Content {
        private final MutableState state;
        private final int kind;

        ClickLambda(MutableState state, int kind) {
            this.state = state;
            this.kind = kind;
        }

        @Override
        void content(Composer c) {
            if (kind == 4) {
                AppUtils.showTextPair("+", ComposeCalls.stringResource(R.string.import_action, c), SettingsRows.setter(state, true), c, 0);
            } else {
                SettingsRows.textButton(ComposeCalls.stringResource(R.string.cancel, c), () -> {
                    state.setValue(null);
                    return Unit.INSTANCE;
                }, null, false, c, 0, 12);
            }
        }
    }

    /** The fonts list's Upload tile (kind 19): opens the document picker for fonts. */
    static final class LaunchLambda extends Content {
        private final ManagedActivityResultLauncher<String[], Uri> launcher;
        private final String[] mimeTypes;

        LaunchLambda(int kind, ManagedActivityResultLauncher<String[], Uri> launcher, String[] mimeTypes) {
            this.launcher = launcher;
            this.mimeTypes = mimeTypes;
        }

        @Override
        void content(Composer c) {
            AppUtils.showTextPair("+", ComposeCalls.stringResource(R.string.upload_font, c), () -> {
                launcher.launch(mimeTypes);
                return Unit.INSTANCE;
            }, c, 0);
        }
    }

    /** A delete dialog's text (kinds 6, a font, and 7, a theme), naming it. */
    static final class TextLambda implements Function2<Composer, Integer, Unit> {
        private final String name;

        TextLambda(String name, int kind) {
            this.name = name;
        }

        @Override
        public Unit invoke(Composer c, Integer changed) {
            return SettingsRows.text(ComposeCalls.stringResource(R.string.delete_named, new Object[]{name}, c)).invoke(c, changed);
        }
    }

    /** The dialogs' titles. */
    static final class DialogTitles {
        static final ComposableLambda deleteFont = title(-1340183457, R.string.delete_font);
        static final ComposableLambda deleteTheme = title(-1340183458, R.string.delete_theme);
        static final ComposableLambda importTheme = title(-1340183459, R.string.import_theme);

        private static ComposableLambda title(int key, int text) {
            return ComposableLambdaKt.composableLambdaInstance(key, false, (Function2<Composer, Integer, Unit>) (c, changed) ->
                    SettingsRows.text(ComposeCalls.stringResource(text, c)).invoke(c, changed));
        }
    }

    /**
     * The font picker's result (kind 16): the picked font is copied into files/fonts under its
     * document's name (sanitized, without .ttf), chosen and listed. The import dialog's result (the
     * other constructor): the imported theme is chosen and listed, and the dialog closes.
     */
    static final class Transform implements Function1<Object, Unit> {
        private final TerminalViewModel viewModel;
        private final Function1 onChange;
        private final MutableIntState refreshKey;
        private final MutableState<Boolean> dialogOpen;

        Transform(TerminalViewModel viewModel, Function1 onChange, MutableIntState refreshKey, int kind) {
            this.viewModel = viewModel;
            this.onChange = onChange;
            this.refreshKey = refreshKey;
            this.dialogOpen = null;
        }

        Transform(Function1 onChange, MutableIntState refreshKey, MutableState<Boolean> dialogOpen) {
            this.viewModel = null;
            this.onChange = onChange;
            this.refreshKey = refreshKey;
            this.dialogOpen = dialogOpen;
        }

        @Override
        public Unit invoke(Object result) {
            if (dialogOpen != null) {
                onChange.invoke(result);
                refreshKey.setIntValue(refreshKey.getIntValue() + 1);
                dialogOpen.setValue(false);
                return Unit.INSTANCE;
            }
            Uri uri = (Uri) result;
            String name = uri == null ? null : ColorSchemeLoader.sanitizeName(StringsKt.removeSuffix(displayName(uri), ".ttf"));
            if (name == null) {
                return Unit.INSTANCE;
            }
            try (InputStream input = viewModel.context.getContentResolver().openInputStream(uri);
                 OutputStream output = new FileOutputStream(new File(viewModel.colorSchemeLoader.getCacheDir(), name + ".ttf"))) {
                ByteStreamsKt.copyTo(input, output, 8192);
            } catch (Exception e) {
                return Unit.INSTANCE;
            }
            onChange.invoke(name);
            refreshKey.setIntValue(refreshKey.getIntValue() + 1);
            return Unit.INSTANCE;
        }

        /** The document's display name, or its path's last segment when the provider gives none. */
        private String displayName(Uri uri) {
            try (Cursor cursor = viewModel.context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // No name from the provider: the path's is used.
            }
            return String.valueOf(uri.getLastPathSegment());
        }
    }

    /**
     * The import dialog's Import button: with a page or URL given and no import running, runs the
     * import (SuspendTaskRunner case 6) on IO; its theme's name goes to onImported, a failure shows
     * errorMessage and keeps the dialog.
     */
    static final class ImportLambda extends Content {
        private final CompositionScopedCoroutineScopeCanceller scope;
        private final Function1 onImported;
        private final MutableState<Boolean> importing;
        private final MutableState<String> importText;
        private final MutableState<String> importError;
        private final TerminalViewModel viewModel;
        private final String errorMessage;

        ImportLambda(CompositionScopedCoroutineScopeCanceller scope, Function1 onImported, MutableState<Boolean> importing,
                MutableState<String> importText, MutableState<String> importError, TerminalViewModel viewModel, String errorMessage) {
            this.scope = scope;
            this.onImported = onImported;
            this.importing = importing;
            this.importText = importText;
            this.importError = importError;
            this.viewModel = viewModel;
            this.errorMessage = errorMessage;
        }

        @Override
        void content(Composer c) {
            boolean enabled = !importing.getValue() && !StringsKt.isBlank(importText.getValue());
            SettingsRows.textButton(ComposeCalls.stringResource(R.string.import_action, c), () -> {
                importing.setValue(true);
                importError.setValue(null);
                String url = importText.getValue();
                BuildersKt.launch(scope.getCoroutineScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (io, done) -> {
                    Object name = new SuspendTaskRunner(url, viewModel.colorSchemeLoader, null, 6).invoke(io, done);
                    importing.setValue(false);
                    if (name == null) {
                        importError.setValue(errorMessage);
                    } else {
                        onImported.invoke(name);
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }, null, enabled, c, 0, 4);
        }
    }

    /** The import dialog's Cancel (kind 2): closes it unless an import runs (ConditionalAction kind 2). */
    static final class DismissLambda extends Content {
        private final Function0<Unit> onDismiss;
        private final MutableState<Boolean> importing;

        DismissLambda(Function0<Unit> onDismiss, MutableState<Boolean> importing, int kind) {
            this.onDismiss = onDismiss;
            this.importing = importing;
        }

        @Override
        void content(Composer c) {
            SettingsRows.textButton(ComposeCalls.stringResource(R.string.cancel, c), new ConditionalAction(onDismiss, importing, 2), null,
                    !importing.getValue(), c, 0, 4);
        }
    }

    /** The import dialog's text: the page or URL field, the failure's message, and a spinner while importing. */
    static final class ProgressCallback extends Content {
        private final MutableState<String> importText;
        private final MutableState<String> importError;
        private final MutableState<Boolean> importing;

        ProgressCallback(MutableState<String> importText, MutableState<String> importError, MutableState<Boolean> importing) {
            this.importText = importText;
            this.importError = importError;
            this.importing = importing;
        }

        @Override
        void content(Composer c) {
            Object body = ComposableLambdaKt.rememberComposableLambda(-1727716142, true,
                    (Function3<Object, Composer, Integer, Unit>) (column, cc, cch) -> {
                        if (!cc.shouldExecute((cch & 17) != 16, cch & 1)) {
                            cc.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                        SettingsRows.textField(ComposeCalls.stringResource(R.string.theme_url, cc), importText, cc);
                        String error = importError.getValue();
                        cc.startReplaceGroup(-1727716143);
                        if (error != null) {
                            ComposeCalls.Text(error, null, ComposeCalls.errorColor(ComposeCalls.getColorScheme(cc, 0)), 0L, null, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, null, cc, 0, 0, 0x1FFFA);
                        }
                        cc.endReplaceGroup();
                        cc.startReplaceGroup(-1727716144);
                        if (importing.getValue()) {
                            ComposeCalls.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, cc, 0, 31);
                        }
                        cc.endReplaceGroup();
                        return Unit.INSTANCE;
                    }, c, 54);
            androidx.compose.foundation.layout.ColumnKt.Column(null, ComposeCalls.spacedBy(8.0F), null, (Function3) body, c, 3072, 5);
        }
    }

    /** showTextPair's restart (kind 12) and showImportError's (kind 13). */
    static final class RecomposeAction extends Restart {
        RecomposeAction(Object first, Object second, Object third, int changed, int kind) {
            super(changed, first, second, third, kind);
        }

        @Override
        void restart(Object[] a, Composer c, int flags) {
            if ((Integer) a[3] == 12) {
                AppUtils.showTextPair((String) a[0], (String) a[1], (Function0) a[2], c, flags);
            } else {
                AppUtils.showImportError((Function0) a[0], (Function1) a[1], (TerminalViewModel) a[2], c, flags);
            }
        }
    }

    /** showThemeSection's restart. */
    static final class BooleanRecomposeAction extends Restart {
        BooleanRecomposeAction(String title, boolean showDetails, boolean selected, Function0 onClick, Function0 onLongClick,
                TerminalViewModel viewModel, int changed, int kind) {
            super(changed, title, showDetails, selected, onClick, onLongClick, viewModel);
        }

        @Override
        void restart(Object[] a, Composer c, int flags) {
            AppUtils.showThemeSection((String) a[0], (Boolean) a[1], (Boolean) a[2], (Function0) a[3], (Function0) a[4],
                    (TerminalViewModel) a[5], c, flags);
        }
    }

    /** showSearchableList's restart. */
    static final class ListUpdateAction extends Restart {
        ListUpdateAction(String title, List items, String selectedItem, Function1 onSelect, Function0 onDismiss, Function1 isDeletable,
                Function1 onLongPress, ComposableLambda itemActions, ComposableLambda headerActions, int changed) {
            super(changed, title, items, selectedItem, onSelect, onDismiss, isDeletable, onLongPress, itemActions, headerActions);
        }

        @Override
        void restart(Object[] a, Composer c, int flags) {
            AppUtils.showSearchableList((String) a[0], (List) a[1], (String) a[2], (Function1) a[3], (Function0) a[4], (Function1) a[5],
                    (Function1) a[6], (ComposableLambda) a[7], (ComposableLambda) a[8], c, flags);
        }
    }

    /** showCheckedContent's restart. */
    static final class ModeRecomposeAction extends Restart {
        ModeRecomposeAction(boolean selected, Function0 onClick, long background, Function0 onLongClick, ComposableLambda content, int changed) {
            super(changed, selected, onClick, background, onLongClick, content);
        }

        @Override
        void restart(Object[] a, Composer c, int flags) {
            AppUtils.showCheckedContent((Boolean) a[0], (Function0) a[1], (Long) a[2], (Function0) a[3], (ComposableLambda) a[4], c, flags);
        }
    }

    /** showColorSection's restart. */
    static final class TextRecomposeAction extends Restart {
        TextRecomposeAction(String title, boolean selected, Function0 onClick, Function0 onLongClick, TerminalViewModel viewModel, int changed) {
            super(changed, title, selected, onClick, onLongClick, viewModel);
        }

        @Override
        void restart(Object[] a, Composer c, int flags) {
            AppUtils.showColorSection((String) a[0], (Boolean) a[1], (Function0) a[2], (Function0) a[3], (TerminalViewModel) a[4], c, flags);
        }
    }
}
