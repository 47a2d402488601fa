/*
 * Renders a terminal appearance bottom sheet in Compose and provides the version, process-tick and
 * layout helpers around it. showThemeSettings keeps remembered dialog flags and pending-deletion
 * names. Those flags decide whether it also emits the theme or font list (showSearchableList), a
 * delete confirmation (AlertDialog) or the theme import dialog (showImportError). showThemeSection
 * and showColorSection each load per-title data with produceState and draw it inside the shared
 * bordered tile of showCheckedContent. isVersionNewer builds on parseVersionParts and
 * splitVersionTokens. packTextRange, coerceTextRange, packFloats and halveSize all use the same
 * layout of two 32-bit halves in one long.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.collection.ScatterMap;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.DerivedStateObserver;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.SnapshotThreadLocal;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.internal.InlineClassHelperKt;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntRectKt;
import androidx.core.graphics.TypefaceCompatApi29Impl;
import androidx.core.provider.FontsContractCompat;

import com.misatro.podroid.R;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.builders.ListBuilder;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.AppUtilsLibraryTypes.Api28Impl;
import unnamed.AppUtilsLibraryTypes.Api33Impl;
import unnamed.AppUtilsLibraryTypes.Api35Impl;
import unnamed.AppUtilsLibraryTypes.CoroutineBlock;
import unnamed.AppUtilsLibraryTypes.FlowCollectLambda;
import unnamed.AppUtilsLibraryTypes.MeasureBlock;
import unnamed.AppUtilsLibraryTypes.ScrollableNodeInfo;
import unnamed.AppUtilsLibraryTypes.StateSyncLambda;
import unnamed.AppUtilsLibraryTypes.ThreadLocals;
import unnamed.AppUtilsLibraryTypes.WidthSizeClasses;
import unnamed.ThemeSettingsParts.*;

/**
 * The terminal appearance sheet and its theme and font tiles (showThemeSettings and the composables
 * it builds), the release version rule (isVersionNewer) and /proc CPU ticks (readCpuTicks), merged
 * by the minifier with library helpers (Compose state, layout and semantics, text layout, tracing)
 * that compile against the real libraries and that nothing in the build calls.
 */

public abstract class AppUtils {
  public static TypefaceCompatApi29Impl typefaceHelper;
  /**
   * Cached by isTraceEnabled on its first reflective lookup below API 29, together with
   * isTagEnabledMethod; both are read on every later call.
   */
  public static long traceTagApp;
  /**
   * Stays null until isTraceEnabled finds the method, so a null value means the reflective lookup
   * has not yet succeeded and will be tried again.
   */
  public static Method isTagEnabledMethod;

  public AppUtils() {
    new ConcurrentHashMap<>();
  }

  public abstract Typeface loadTypefaces(Context context, FontsContractCompat.FontInfo[] fonts);

  /**
   * Keeps only the text before the first "-" (the whole string if there is none), splits it on "."
   * and turns each part into an int, using 0 for any part that is not a number. For example,
   * "1.12.3-rc2" gives [1, 12, 3] and "2.x" gives [2, 0]. An empty string gives [0], because
   * splitting yields one empty part.
   */
  public static final ArrayList parseVersionParts(String version) {
    Iterable iterable = StringsKt.split(StringsKt.substringBefore(version, "-", version), new String[]{"."}, false, 0);
    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    Iterator iterator = iterable.iterator();
    while (iterator.hasNext()) {
      String part = (String) iterator.next();
      Integer parsed = StringsKt.toIntOrNull(part);
      list.add(Integer.valueOf(parsed != null ? parsed.intValue() : 0));
    }
    return list;
  }

  /**
   * With the structural equality policy, writing a value that equals the current one does not
   * invalidate the readers of this state.
   */
  public static MutableState createState(Object initialValue) {
    SnapshotMutationPolicy equality = SnapshotStateKt.structuralEqualityPolicy();
    return SnapshotStateKt.mutableStateOf(initialValue, equality);
  }

  /**
   * Trimming happens before '-' and '_' become spaces, so "dark-blue" becomes "Dark blue" but "_x"
   * becomes " x", whose first character has no upper case. An empty or blank input returns an
   * empty string.
   */
  public static final String capitalizeFirst(String str) {
    String replaced = StringsKt.trim((CharSequence) str).toString().replace('-', ' ');
    String replaced2 = replaced.replace('_', ' ');
    return replaced2.length() > 0 ? Character.toUpperCase(replaced2.charAt(0)) + replaced2.substring(1) : replaced2;
  }

  /**
   * Acts like a produce-state helper. The MutableState is created from initialValue only on first
   * composition and is reused afterwards. The StateSyncLambda is rebuilt only when the producer
   * instance changes. LaunchedEffect restarts the work whenever key changes. The two
   * rememberedValue reads must stay in this order, because remembered slots are matched by
   * position.
   */
  public static final MutableState rememberEffect(Serializable initialValue, Object key, Function2 producer, Composer composer, int changed) {
    Object rememberedValue = composer.rememberedValue();
    Object emptyMarker = Defaults.INSTANCE;
    if (rememberedValue == emptyMarker) {
      rememberedValue = createState(initialValue);
      composer.updateRememberedValue(rememberedValue);
    }
    MutableState stateHolder = (MutableState) rememberedValue;
    boolean producerChanged = composer.changedInstance(producer);
    Object rememberedValue2 = composer.rememberedValue();
    if (producerChanged || rememberedValue2 == emptyMarker) {
      rememberedValue2 = new StateSyncLambda(producer, stateHolder, null, 1);
      composer.updateRememberedValue(rememberedValue2);
    }
    EffectsKt.LaunchedEffect(key, (Function2) rememberedValue2, composer, 0);
    return stateHolder;
  }

  /**
   * Returns the same state object across recompositions but overwrites its value with the latest
   * argument each time, so code that captured the state earlier reads the current value. Equal
   * values cause no invalidation because of the structural policy.
   */
  public static final MutableState rememberValueState(Object value, Composer composer) {
    Object rememberedValue = composer.rememberedValue();
    if (rememberedValue == Defaults.INSTANCE) {
      rememberedValue = createState(value);
      composer.updateRememberedValue(rememberedValue);
    }
    MutableState stateHolder = (MutableState) rememberedValue;
    stateHolder.setValue(value);
    return stateHolder;
  }

  /**
   * Returns a cold flow: CoroutineBlock runs only when the flow is collected, and again for each
   * new collector.
   */
  public static final Flow rememberCoroutine(Function0 action) {
    CoroutineBlock block = new CoroutineBlock(action, null);
    return FlowKt.flow(block);
  }

  // Sums the utime, stime, cutime and cstime fields of /proc/<pid>/stat.
  public static Long readCpuTicks(int pid, File procDir) {
    Object result;
    // Any failure while reading, such as a process that has already exited, is captured as a
    // Result.Failure instead of being thrown, and then ends in a null return.
    try {
      result = FilesKt.readText(new File(procDir, pid + "/stat"), Charsets.UTF_8);
    } catch (Throwable e) {
      result = new Result.Failure(e);
    }
    String stat = (String) (result instanceof Result.Failure ? null : result);
    if (stat != null) {
      // The comm field in stat is wrapped in parentheses and may itself contain spaces or ')', so
      // the fields are taken after the last ')'. List index 0 is then field 3 (state), which puts
      // utime, stime, cutime and cstime, fields 14 to 17, at indices 11 to 14. If there is no ')',
      // the whole text is used.
      String fields = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(stat, ')', stat)).toString();
      Pattern pattern = Pattern.compile("\\s+");
      Matcher matcher = pattern.matcher(fields);
      List parts;
      // Splits on runs of whitespace by hand. Text without whitespace becomes a one-element list,
      // and the trim above keeps an empty part from appearing at either end.
      if (!matcher.find()) {
        parts = CollectionsKt.listOf(fields.toString());
      } else {
        ArrayList split = new ArrayList<>(10);
        int start = 0;
        do {
          split.add(fields.subSequence(start, matcher.start()).toString());
          start = matcher.end();
        } while (matcher.find());
        split.add(fields.subSequence(start, fields.length()).toString());
        parts = split;
      }
      // Index 14 must exist, hence at least 15 parts. The progression 11..14 is inclusive, so
      // exactly four fields are summed. A single non-numeric field makes the whole result null
      // rather than a partial sum.
      if (parts.size() >= 15) {
        Iterator iterator = new IntProgression(11, 14, 1).iterator();
        long total = 0L;
        while (iterator.hasNext()) {
          Long ticks = StringsKt.toLongOrNull((String) parts.get(((IntIterator) iterator).nextInt()));
          if (ticks == null) {
            return null;
          }
          total += ticks;
        }
        return total;
      }
    }
    return null;
  }

  /**
   * Walks the semantics subtree depth-first with an explicit stack. Because the stack pops from
   * its end, later siblings are visited first. Fake nodes, disabled nodes and nodes with empty
   * window bounds are dropped together with their whole subtree. A node that can scroll vertically
   * is recorded at nestingDepth + 1, and its subtree is searched by a recursive call at that depth
   * instead of through this stack. Every other node has its children pushed.
   */
  public static final void collectScrollableNodes(SemanticsNode node, int nestingDepth, MutableVector collector) {
    MutableVector stack = new MutableVector(new SemanticsNode[16], 0);
    List currentSibling = node.getChildren$ui_release(false, false, false);
    // Each pass of the outer loop pushes the children chosen by the inner loop, either the root's
    // children or those of the last non-scrollable node, and then drains the stack again. The
    // method returns only when the stack is empty.
    while (true) {
      stack.addAll(stack.getSize(), currentSibling);
      while (true) {
        int size = stack.getSize();
        if (size == 0) {
          return;
        }
        size--;
        SemanticsNode current = (SemanticsNode) stack.removeAt(size);
        boolean fake = current.isFake$ui_release();
        SemanticsConfiguration config = current.getUnmergedConfig$ui_release();
        ScatterMap map = config.getProps$ui_release();
        if (!fake && !map.contains(SemanticsProperties.INSTANCE.getDisabled())) {
          NodeCoordinator nodeCoordinator = current.findCoordinatorToGetBounds$ui_release();
          if (nodeCoordinator == null) {
            throw new IllegalStateException("Expected semantics node to have a coordinator.");
          }
          // Bounds are taken in window coordinates and rounded to whole pixels. A zero-width or
          // zero-height node is treated as invisible and skipped.
          IntRect boundsBox = IntRectKt.roundToIntRect(LayoutCoordinatesKt.boundsInWindow(nodeCoordinator.getCoordinates()));
          if (!boundsBox.isEmpty()) {
            AccessibilityAction scrollAction = (AccessibilityAction) map.get(SemanticsActions.INSTANCE.getScrollByOffset());
            ScrollAxisRange progress = (ScrollAxisRange) map.get(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
            // A node counts as scrollable only if it has a scroll-by-offset action, a vertical
            // axis range, and a maximum above 0. A range whose maximum is 0 has nothing to scroll.
            if (scrollAction != null && progress != null && ((Number) progress.getMaxValue().invoke()).floatValue() > 0.0F) {
              int childDepth = 1 + nestingDepth;
              collector.add(new ScrollableNodeInfo(current, childDepth, boundsBox, nodeCoordinator.getCoordinates()));
              collectScrollableNodes(current, childDepth, collector);
              continue;
            }
            currentSibling = current.getChildren$ui_release(false, false, false);
            break;
          }
        }
      }
    }
  }

  /**
   * Draws a fixed 104 by 76 tile with rounded corners, an outline border and a click handler.
   * Inside, a centred box holds a row with item in the primary colour and medium weight, followed
   * by category in the smaller body style. The changed-flag words use three bits per parameter:
   * item in bits 1 to 3, category in bits 4 to 6 and action in bits 7 to 9. A value of 4 in a slot
   * means changed and 2 means unchanged.
   */
  public static final void showTextPair(String item, String category, Function0 action, Composer composer, int changed) {
    composer.startRestartGroup(2066826866);
    int dirty = (composer.changed(item) ? 4 : 2) | changed;
    // A non-zero slot in the incoming changed word means the caller already knows this parameter's
    // state, so the comparison is skipped. item is compared unconditionally above.
    if ((changed & 0x30) == 0) {
      dirty |= composer.changed(category) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changedInstance(action) ? 256 : 128;
    }
    // The mask 0x93 keeps bit 0 and the lowest bit of each slot, and 146 (0x92) is every slot at
    // 2, unchanged. If only category changed, slot 1 holds 4, bit 4 is clear, the masked value is
    // 0x82, and the body runs. If all three are unchanged and bit 0 is clear, the group is
    // skipped.
    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
      Modifier.Companion instance = Modifier.Companion;
      Modifier clipped = ClipKt.clip(ComposeCalls.size(instance, 104.0F, 76.0F), ComposeCalls.RoundedCornerShape(12.0F));
      ProvidableCompositionLocal colors = Material3Calls.LocalColorScheme;
      long borderColor = ComposeCalls.schemeColor((ColorScheme) composer.consume(colors), "outlineVariant");
      RoundedCornerShape cornerShape = ComposeCalls.RoundedCornerShape(12.0F);
      Modifier boxModifier = ComposeCalls.clickable(ComposeCalls.border(clipped, 1.0F, borderColor, cornerShape), false, null, null, action, 15);
      // Each layout node is emitted in the same order: open a reusable node, create it on first
      // insertion or reuse the existing one, then apply the measure policy, the composition
      // locals, the key hash and the materialized modifier to that current node. The setters act
      // on whichever node is current, so they must follow useNode or createNode.
      MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(WindowBoundsProvider.center, false);
      int boxKeyHash = Material3Calls.currentCompositeKeyHash(composer);
      CompositionLocalMap boxLocalScope = composer.getCurrentCompositionLocalMap();
      Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
      Function0 nodeFactory = DefaultStyles.backgroundStyle;
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      Function2 statePath = DefaultStyles.pressedStyle;
      VmSettingsUiKt.updateIfChanged(composer, statePath, boxMeasurePolicy);
      Function2 statePath2 = DefaultStyles.hoverStyle;
      VmSettingsUiKt.updateIfChanged(composer, statePath2, boxLocalScope);
      Integer boxKey = boxKeyHash;
      Function2 statePath3 = DefaultStyles.disabledStyle;
      VmSettingsUiKt.emitIfInserting(composer, boxKey, statePath3);
      // Compose UI 1.9 sets nothing more between the key hash and the modifier.
      Function2 statePath4 = DefaultStyles.textStyle;
      VmSettingsUiKt.updateIfChanged(composer, statePath4, boxMaterialized);
      BiasAlignment.Vertical centerVertically = WindowBoundsProvider.centerVerticalBias;
      // The row is emitted as a child of the box node opened above, because the box node is not
      // closed until after the texts.
      MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(4.0F), centerVertically, composer, 48);
      int rowKeyHash = Material3Calls.currentCompositeKeyHash(composer);
      CompositionLocalMap rowLocalScope = composer.getCurrentCompositionLocalMap();
      Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, instance);
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      VmSettingsUiKt.updateIfChanged(composer, statePath, rowMeasurePolicy);
      VmSettingsUiKt.updateIfChanged(composer, statePath2, rowLocalScope);
      VmSettingsUiKt.emitIfInserting(composer, rowKeyHash, statePath3);
      VmSettingsUiKt.updateIfChanged(composer, statePath4, rowMaterialized);
      ProvidableCompositionLocal typography = Material3Calls.LocalTypography;
      TextStyle textPrimary = ((Typography) composer.consume(typography)).getTitleMedium();
      // dirty & 0xe forwards item's slot as slot 0 of Text. For category, dirty >> 3 & 0xe moves
      // bits 4 to 6 down into slot 0.
      ComposeCalls.Text(item, null, ComposeCalls.schemeColor((ColorScheme) composer.consume(colors), "primary"), 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0,
          false, 0, 0, null, textPrimary, composer, dirty & 0xe, 0, 65498);
      TextStyle textSecondary = ((Typography) composer.consume(typography)).getBodySmall();
      ComposeCalls.Text(category, null, ComposeCalls.schemeColor((ColorScheme) composer.consume(colors), "onSurfaceVariant"), 0L, null, null, null, 0L, null, null, 0L, 0,
          false, 0, 0, null, textSecondary, composer, dirty >> 3 & 0xe, 0, 65530);
      // Two endNode calls close the row node and then the box node, matching the two
      // startReusableNode calls.
      composer.endNode();
      composer.endNode();
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      // Registers how to rerun this function with the same arguments when only its own scope is
      // invalidated. The raw changed word is passed, not the computed dirty word.
      endRestartGroup.updateScope(new RecomposeAction(item, category, action, changed, 12));
    }
  }

  /**
   * Builds a theme tile. A ViewModelAction keyed on title produces the section state, the
   * onSurface colour is converted to an ARGB int, and both go into a LabelContent lambda.
   * showCheckedContent then draws the lambda on a surfaceContainerHigh tile. Six parameters use
   * slots 0 to 5. The mask 0x12493 against 74898 (0x12492) applies the same all-unchanged test as
   * in showTextPair.
   */
  public static final void showThemeSection(String title, boolean showDetails, boolean selected, Function0 onClick, Function0 onLongClick, TerminalViewModel viewModel, Composer composer, int changed) {
    composer.startRestartGroup(163512895);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changed(title) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.changed(showDetails) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changed(selected) ? 256 : 128;
    }
    if ((changed & 0xc00) == 0) {
      dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
    }
    if ((changed & 0x6000) == 0) {
      dirty |= composer.changedInstance(onLongClick) ? 16384 : 8192;
    }
    int dirty2 = (0x30000 & changed) == 0 ? dirty | (composer.changedInstance(viewModel) ? 131072 : 65536) : dirty;
    if (composer.shouldExecute((0x12493 & dirty2) != 74898, dirty2 & 1)) {
      // The loader is rebuilt when the view model instance changes or when title's slot reads 4,
      // meaning title changed.
      boolean invalid = composer.changedInstance(viewModel) | (dirty2 & 0xe) == 4;
      Object rememberedValue = composer.rememberedValue();
      if (invalid || rememberedValue == Defaults.INSTANCE) {
        rememberedValue = new ViewModelAction(viewModel, title, 2);
        composer.updateRememberedValue(rememberedValue);
      }
      // Shifting left by 3 moves title's slot into slot 1, the key parameter of produceState.
      State sectionState = SnapshotStateKt.produceState(null, title, (Function2) rememberedValue, composer, dirty2 << 3 & 0x70 | 6);
      ProvidableCompositionLocal colors = Material3Calls.LocalColorScheme;
      int surfaceArgb = Material3Calls.toArgb(ComposeCalls.schemeColor((ColorScheme) composer.consume(colors), "onSurface"));
      long background = ComposeCalls.schemeColor((ColorScheme) composer.consume(colors), "surfaceContainerHigh");
      ComposableLambda content = Material3Calls.rememberComposableLambda(-1425545144, new LabelContent(sectionState, surfaceArgb, showDetails, title, selected), composer);
      int shifted = dirty2 >> 6;
      // shifted is dirty2 >> 6, so selected moves from slot 2 to slot 0 and onClick from slot 3 to
      // slot 1. dirty2 >> 3 & 0x1c00 moves onLongClick from slot 4 to slot 3. 0x6000 fills the
      // content slot, so showCheckedContent does not compare the lambda. The background slot stays
      // 0, so the colour is compared.
      showCheckedContent(selected, onClick, background, onLongClick, content, composer, shifted & 0x70 | (shifted & 0xe | 0x6000) | dirty2 >> 3 & 0x1c00);
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.updateScope(new BooleanRecomposeAction(title, showDetails, selected, onClick, onLongClick, viewModel, changed, 1));
    }
  }

  /**
   * Shows a modal bottom sheet listing items with a search query. The query state starts as an
   * empty string. The filtered list is recomputed only when items or the query change, and stays
   * cached in a remembered slot otherwise. An empty query shows the original list object.
   * Otherwise entries are kept whose text contains the query, ignoring case, so every entry must
   * be a String.
   */
  public static final void showSearchableList(String title, List items, String selectedItem, Function1 onSelect, Function0 onDismiss, Function1 onDelete, Function1 onUpload, ComposableLambda itemActions, ComposableLambda headerActions, Composer composer, int changed) {
    List allItems = items;
    composer.startRestartGroup(421316289);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changed(title) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.changedInstance(items) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changed(selectedItem) ? 256 : 128;
    }
    if ((changed & 0xc00) == 0) {
      dirty |= composer.changedInstance(onSelect) ? 2048 : 1024;
    }
    if ((changed & 0x6000) == 0) {
      dirty |= composer.changedInstance(onDismiss) ? 16384 : 8192;
    }
    if ((0x30000 & changed) == 0) {
      dirty |= composer.changedInstance(onDelete) ? 131072 : 65536;
    }
    if ((0x180000 & changed) == 0) {
      dirty |= composer.changedInstance(onUpload) ? 1048576 : 524288;
    }
    if ((0xc00000 & changed) == 0) {
      dirty |= composer.changedInstance(itemActions) ? 8388608 : 4194304;
    }
    int dirty2 = (0x6000000 & changed) == 0 ? dirty | (composer.changedInstance(headerActions) ? 67108864 : 33554432) : dirty;
    if (composer.shouldExecute((0x2492493 & dirty2) != 38347922, dirty2 & 1)) {
      Object rememberedQuery = composer.rememberedValue();
      Object emptyMarker = Defaults.INSTANCE;
      if (rememberedQuery == emptyMarker) {
        rememberedQuery = createState("");
        composer.updateRememberedValue(rememberedQuery);
      }
      MutableState searchQuery = (MutableState) rememberedQuery;
      String query = (String) searchQuery.getValue();
      // changed() compares by equality, unlike the changedInstance check on items in the flag
      // word, so a new list with equal content does not trigger refiltering.
      boolean invalid = composer.changed(items) | composer.changed(query);
      Object rememberedValue = composer.rememberedValue();
      if (invalid || rememberedValue == emptyMarker) {
        if (TextUtils.isEmpty((String) searchQuery.getValue())) {
          rememberedValue = allItems;
        } else {
          ArrayList matches = new ArrayList<>();
          for (Object entry : items) {
            if (StringsKt.contains((String) entry, (String) searchQuery.getValue(), true)) {
              matches.add(entry);
            }
          }
          rememberedValue = matches;
        }
        composer.updateRememberedValue(rememberedValue);
      }
      List visibleItems = (List) rememberedValue;
      // dirty2 >> 12 & 0xe moves onDismiss from slot 4 (bits 13 to 15) into slot 0 of the sheet.
      // All other list state reaches the sheet content through ListFilterLambda.
      ComposeCalls.ModalBottomSheet(onDismiss, null, null, 0.0F, false, null, 0L, 0L, 0L, null, null, null,
          Material3Calls.rememberComposableLambda(56892319, new ListFilterLambda(visibleItems, onDelete, itemActions, selectedItem, onSelect, onUpload, headerActions, title, onDismiss, searchQuery, items), composer),
          composer, dirty2 >> 12 & 0xe);
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.updateScope(new ListUpdateAction(title, items, selectedItem, onSelect, onDismiss, onDelete, onUpload, itemActions, headerActions, changed));
    }
  }

  /**
   * Twelve parameters do not fit the ten three-bit slots of one int, so onFontChange and viewModel
   * use slots 0 and 1 of changed1. The first ten are compared unconditionally, ignoring what the
   * caller already knows. The body runs if any slot in either word is not at its unchanged value.
   */
  public static final void showThemeSettings(int textSize, Function1 onTextSizeChange, Function0 onDismiss, boolean firstOption, Function1 onFirstOptionChange, boolean secondOption, Function1 onSecondOptionChange, String themeName, Function1 onThemeChange, String fontName, Function1 onFontChange, TerminalViewModel viewModel, Composer composer, int changed, int changed1) {
    composer.startRestartGroup(948129483);
    int dirty = changed | (composer.changed(textSize) ? 4 : 2) | (composer.changedInstance(onTextSizeChange) ? 32 : 16) | (composer.changedInstance(onDismiss) ? 256 : 128) | (composer.changed(firstOption) ? 2048 : 1024)
        | (composer.changedInstance(onFirstOptionChange) ? 16384 : 8192) | (composer.changed(secondOption) ? 131072 : 65536) | (composer.changedInstance(onSecondOptionChange) ? 1048576 : 524288)
        | (composer.changed(themeName) ? 8388608 : 4194304) | (composer.changedInstance(onThemeChange) ? 67108864 : 33554432)
        | (composer.changed(fontName) ? 536870912 : 268435456);
    int dirtyExtra;
    if ((changed1 & 6) == 0) {
      dirtyExtra = changed1 | (composer.changedInstance(onFontChange) ? 4 : 2);
    } else {
      dirtyExtra = changed1;
    }
    int dirty1 = (changed1 & 0x30) == 0 ? dirtyExtra | (composer.changedInstance(viewModel) ? 32 : 16) : dirtyExtra;
    if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18, dirty & 1)) {
      Object rememberedKey = composer.rememberedValue();
      Object emptyMarker = Defaults.INSTANCE;
      if (rememberedKey == emptyMarker) {
        // refreshKey starts at 0 and is the key of both produceState calls below, so any change to
        // it restarts the theme and font loaders. It is handed to the font-picker result handler,
        // the import handler and both delete confirmations.
        rememberedKey = SnapshotIntStateKt.mutableIntStateOf(0);
        composer.updateRememberedValue(rememberedKey);
      }
      MutableIntState refreshKey = (MutableIntState) rememberedKey;
      Integer themesKey = refreshKey.getIntValue();
      boolean themeLoaderChanged = composer.changedInstance(viewModel);
      Object rememberedValue = composer.rememberedValue();
      if (themeLoaderChanged || rememberedValue == emptyMarker) {
        rememberedValue = new ViewModelAction(viewModel, null, 1);
        composer.updateRememberedValue(rememberedValue);
      }
      Function2 themeLoader = (Function2) rememberedValue;
      EmptyList emptyList = EmptyList.INSTANCE;
      // The theme list starts empty and keeps that value until the loader publishes a result. The
      // font list below works the same way with its own loader.
      State customThemes = SnapshotStateKt.produceState(emptyList, themesKey, themeLoader, composer, 6);
      Integer fontsKey = refreshKey.getIntValue();
      boolean fontLoaderChanged = composer.changedInstance(viewModel);
      Object rememberedValue2 = composer.rememberedValue();
      if (fontLoaderChanged || rememberedValue2 == emptyMarker) {
        rememberedValue2 = new ViewModelAction(viewModel, null, 0);
        composer.updateRememberedValue(rememberedValue2);
      }
      State fonts = SnapshotStateKt.produceState(emptyList, fontsKey, (Function2) rememberedValue2, composer, 6);
      Object rememberedState = composer.rememberedValue();
      if (rememberedState == emptyMarker) {
        rememberedState = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState);
      }
      // Five remembered states follow: three flags that open the theme list, the font list and the
      // import dialog, and two nullable names. A non-null name shows a delete confirmation for
      // that font or theme. These remember calls must stay in this fixed order on every
      // composition.
      MutableState showColorPickerDialog = (MutableState) rememberedState;
      Object rememberedState2 = composer.rememberedValue();
      if (rememberedState2 == emptyMarker) {
        rememberedState2 = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState2);
      }
      MutableState showFontPickerDialog = (MutableState) rememberedState2;
      Object rememberedState3 = composer.rememberedValue();
      if (rememberedState3 == emptyMarker) {
        rememberedState3 = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState3);
      }
      MutableState showImportDialog = (MutableState) rememberedState3;
      Object rememberedState4 = composer.rememberedValue();
      if (rememberedState4 == emptyMarker) {
        rememberedState4 = createState(null);
        composer.updateRememberedValue(rememberedState4);
      }
      MutableState pendingFont = (MutableState) rememberedState4;
      Object rememberedState5 = composer.rememberedValue();
      if (rememberedState5 == emptyMarker) {
        rememberedState5 = createState(null);
        composer.updateRememberedValue(rememberedState5);
      }
      MutableState pendingTheme = (MutableState) rememberedState5;
      ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
      boolean launcherChanged = composer.changedInstance(viewModel);
      int fontChangeFlags = dirty1 & 0xe;
      // The result handler for the document picker is rebuilt when the view model instance changes
      // or when onFontChange's slot in dirty1 reads 4.
      boolean invalidLauncher = launcherChanged | fontChangeFlags == 4;
      Object rememberedValue3 = composer.rememberedValue();
      if (invalidLauncher || rememberedValue3 == emptyMarker) {
        rememberedValue3 = new Transform(viewModel, onFontChange, refreshKey, 16);
        composer.updateRememberedValue(rememberedValue3);
      }
      ManagedActivityResultLauncher pickFont = ComposeCalls.rememberLauncherForActivityResult(contract, (Function1) rememberedValue3, composer, 0);
      Object rememberedMimeTypes = composer.rememberedValue();
      if (rememberedMimeTypes == emptyMarker) {
        // The MIME array is remembered once so that LaunchLambda receives the same array instance
        // on every recomposition.
        rememberedMimeTypes = new String[]{"font/ttf", "application/x-font-ttf", "application/octet-stream"};
        composer.updateRememberedValue(rememberedMimeTypes);
      }
      String[] fontMimeTypes = (String[]) rememberedMimeTypes;
      if ((Boolean) showColorPickerDialog.getValue()) {
        // Each optional block opens a group with its own key when shown and the shared key
        // 2017123703 when hidden. Either way, exactly one group is open when endReplaceableGroup
        // runs after the branch.
        composer.startReplaceableGroup(2022347110);
        String listTitle = ComposeCalls.stringResource(R.string.color_themes, composer);
        List themes = (List) customThemes.getValue();
        // onThemeChange sits in slot 8 (mask 0xe000000), where 67108864 means changed, and
        // onDismiss in slot 2 (mask 0x380), where 256 means changed. A change to either rebuilds
        // the select handler.
        int invalidSelect = ((dirty & 0xe000000) == 67108864 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
        Object rememberedValue4 = composer.rememberedValue();
        if (invalidSelect != 0 || rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ThemeAction(onThemeChange, onDismiss, showColorPickerDialog, 0);
          composer.updateRememberedValue(rememberedValue4);
        }
        Function1 onSelectTheme = (Function1) rememberedValue4;
        Object rememberedValue5 = composer.rememberedValue();
        if (rememberedValue5 == emptyMarker) {
          rememberedValue5 = new ValueAccessor(showColorPickerDialog, 29);
          composer.updateRememberedValue(rememberedValue5);
        }
        Function0 closeThemeList = (Function0) rememberedValue5;
        boolean deleteChanged = composer.changedInstance(viewModel);
        Object rememberedValue6 = composer.rememberedValue();
        if (deleteChanged || rememberedValue6 == emptyMarker) {
          rememberedValue6 = new TerminalKeyHandler(viewModel, 0);
          composer.updateRememberedValue(rememberedValue6);
        }
        Function1 onDeleteTheme = (Function1) rememberedValue6;
        Object rememberedValue7 = composer.rememberedValue();
        if (rememberedValue7 == emptyMarker) {
          rememberedValue7 = new CallbackLambda(pendingTheme, 10);
          composer.updateRememberedValue(rememberedValue7);
        }
        // dirty >> 15 & 0x380 moves themeName from slot 7 into slot 2, selectedItem. The constant
        // 0x6d86000 puts 3 in the onDismiss, onUpload, itemActions and headerActions slots, so
        // showSearchableList skips comparing those remembered values. title, items, onSelect and
        // onDelete are still compared.
        showSearchableList(listTitle, themes, themeName, onSelectTheme, closeThemeList, onDeleteTheme, (Function1) rememberedValue7,
            Material3Calls.rememberComposableLambda(76849946, new SessionLambda(viewModel, 1), composer),
            Material3Calls.rememberComposableLambda(1825260960, new ClickLambda(showImportDialog, 4), composer), composer, dirty >> 15 & 0x380 | 0x6d86000);
      } else {
        composer.startReplaceableGroup(2017123703);
      }
      composer.endReplaceableGroup();
      if ((Boolean) showFontPickerDialog.getValue()) {
        composer.startReplaceableGroup(2023118452);
        String listTitle = ComposeCalls.stringResource(R.string.fonts, composer);
        List fontList = (List) fonts.getValue();
        // This is the theme block's rule applied to fonts: the select handler is rebuilt when
        // onDismiss or onFontChange changes.
        int invalidSelect = ((dirty & 0x380) == 256 ? 1 : 0) | (fontChangeFlags == 4 ? 1 : 0);
        Object rememberedValue4 = composer.rememberedValue();
        if (invalidSelect != 0 || rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ThemeAction(onFontChange, onDismiss, showFontPickerDialog, 1);
          composer.updateRememberedValue(rememberedValue4);
        }
        Function1 onSelectFont = (Function1) rememberedValue4;
        Object rememberedValue5 = composer.rememberedValue();
        if (rememberedValue5 == emptyMarker) {
          rememberedValue5 = new ValueLambda(showFontPickerDialog, 0);
          composer.updateRememberedValue(rememberedValue5);
        }
        Function0 closeFontList = (Function0) rememberedValue5;
        boolean deleteChanged = composer.changedInstance(viewModel);
        Object rememberedValue6 = composer.rememberedValue();
        if (deleteChanged || rememberedValue6 == emptyMarker) {
          rememberedValue6 = new TerminalKeyHandler(viewModel, 1);
          composer.updateRememberedValue(rememberedValue6);
        }
        Function1 onDeleteFont = (Function1) rememberedValue6;
        Object rememberedValue7 = composer.rememberedValue();
        if (rememberedValue7 == emptyMarker) {
          rememberedValue7 = new CallbackLambda(pendingFont, 9);
          composer.updateRememberedValue(rememberedValue7);
        }
        // fontName sits in slot 9 (bits 28 to 30), so shifting by 21 lands it in slot 2,
        // selectedItem. The constant presets the same four slots as for the theme list.
        showSearchableList(listTitle, fontList, fontName, onSelectFont, closeFontList, onDeleteFont, (Function1) rememberedValue7,
            Material3Calls.rememberComposableLambda(-175406767, new SessionLambda(viewModel, 0), composer),
            Material3Calls.rememberComposableLambda(715364951, new LaunchLambda(19, pickFont, fontMimeTypes), composer), composer, dirty >> 21 & 0x380 | 0x6d86000);
      } else {
        composer.startReplaceableGroup(2017123703);
      }
      composer.endReplaceableGroup();
      if ((Boolean) showImportDialog.getValue()) {
        composer.startReplaceableGroup(2023861491);
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ValueAccessor(showImportDialog, 26);
          composer.updateRememberedValue(rememberedValue4);
        }
        Function0 closeImport = (Function0) rememberedValue4;
        // Only a change to onThemeChange rebuilds the import result handler. refreshKey and the
        // dialog flag are remembered states and keep their identity.
        int invalidImport = (dirty & 0xe000000) == 67108864 ? 1 : 0;
        Object rememberedValue5 = composer.rememberedValue();
        if (invalidImport != 0 || rememberedValue5 == emptyMarker) {
          rememberedValue5 = new Transform(onThemeChange, refreshKey, showImportDialog);
          composer.updateRememberedValue(rememberedValue5);
        }
        // dirty1 << 3 & 0x380 moves viewModel from slot 1 of the overflow word into slot 2 of
        // showImportError. The 6 fills slot 0, so the once-remembered close handler is not
        // compared.
        showImportError(closeImport, (Function1) rememberedValue5, viewModel, composer, dirty1 << 3 & 0x380 | 6);
      } else {
        composer.startReplaceableGroup(2017123703);
      }
      composer.endReplaceableGroup();
      String fontToConfirm = (String) pendingFont.getValue();
      // When no font is pending, an empty group with its own key is still emitted. The two keys
      // differ, so the slot table tells the states apart when the dialog appears or disappears.
      if (fontToConfirm == null) {
        composer.startReplaceableGroup(2024121456);
        composer.endReplaceableGroup();
      } else {
        composer.startReplaceableGroup(2024121457);
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ValueAccessor(pendingFont, 27);
          composer.updateRememberedValue(rememberedValue4);
        }
        // The dismiss request, confirm lambda and dismiss-button lambda all receive pendingFont.
        // The confirm lambda also receives the current fontName, onFontChange and refreshKey,
        // together with the name waiting for confirmation.
        ComposeCalls.AlertDialog((Function0) rememberedValue4,
            Material3Calls.rememberComposableLambda(1580473237, new ValidationLambda(viewModel, fontToConfirm, fontName, onFontChange, refreshKey, pendingFont, 0), composer), null,
            Material3Calls.rememberComposableLambda(-626918121, new ClickLambda(pendingFont, 2), composer), null, DialogTitles.deleteFont,
            Material3Calls.rememberComposableLambda(-1790521510, new TextLambda(fontToConfirm, 6), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        composer.endReplaceableGroup();
      }
      String themeToConfirm = (String) pendingTheme.getValue();
      if (themeToConfirm == null) {
        composer.startReplaceableGroup(2024845895);
        composer.endReplaceableGroup();
      } else {
        composer.startReplaceableGroup(2024845896);
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ValueAccessor(pendingTheme, 28);
          composer.updateRememberedValue(rememberedValue4);
        }
        ComposeCalls.AlertDialog((Function0) rememberedValue4,
            Material3Calls.rememberComposableLambda(1697564428, new ValidationLambda(viewModel, themeToConfirm, themeName, onThemeChange, refreshKey, pendingTheme, 1), composer), null,
            Material3Calls.rememberComposableLambda(2108313614, new ClickLambda(pendingTheme, 3), composer), null, DialogTitles.deleteTheme,
            Material3Calls.rememberComposableLambda(576953745, new TextLambda(themeToConfirm, 7), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        composer.endReplaceableGroup();
      }
      // The settings sheet is emitted after all optional pickers and dialogs. Its content reads
      // the picker flags through SettingsLambda. dirty >> 6 & 0xe moves onDismiss from slot 2 into
      // slot 0 of the sheet.
      ComposeCalls.ModalBottomSheet(onDismiss, null, null, 0.0F, false, null, 0L, 0L, 0L, null, null, null,
          Material3Calls.rememberComposableLambda(1693525929, new SettingsLambda(themeName, fontName, onDismiss, textSize, onTextSizeChange, showColorPickerDialog, showFontPickerDialog, firstOption, onFirstOptionChange, secondOption, onSecondOptionChange), composer),
          composer, dirty >> 6 & 0xe);
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.updateScope(new TextFieldTask(textSize, onTextSizeChange, onDismiss, firstOption, onFirstOptionChange, secondOption, onSecondOptionChange, themeName, onThemeChange, fontName, onFontChange, viewModel, changed, changed1));
    }
  }

  /**
   * Draws the shared 104 by 76 tile. The order is size, then clip to rounded corners before the
   * background so the fill is rounded, then the click handling, then a border, then 6 of inner
   * padding so the content sits inside the border. A long-click handler switches to
   * combinedClickable; without one, a plain click is used. A selected tile gets a 2-wide primary
   * border; otherwise the border is 1 wide in outlineVariant.
   */
  public static final void showCheckedContent(boolean selected, Function0 onClick, long background, Function0 onLongClick, ComposableLambda content, Composer composer, int changed) {
    composer.startRestartGroup(1456941507);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changed(selected) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.changedInstance(onClick) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changed(background) ? 256 : 128;
    }
    if ((changed & 0xc00) == 0) {
      dirty |= composer.changedInstance(onLongClick) ? 2048 : 1024;
    }
    int dirty2 = (changed & 0x6000) == 0 ? dirty | (composer.changedInstance(content) ? 16384 : 8192) : dirty;
    if (composer.shouldExecute((dirty2 & 0x2493) != 9362, dirty2 & 1)) {
      Modifier.Companion instance = Modifier.Companion;
      Modifier clickModifier;
      if (onLongClick != null) {
        clickModifier = ComposeCalls.combinedClickable(onLongClick, onClick);
      } else {
        clickModifier = ComposeCalls.clickable(instance, false, null, null, onClick, 15);
      }
      Modifier tileModifier = ComposeCalls.background(ClipKt.clip(ComposeCalls.size(instance, 104.0F, 76.0F), ComposeCalls.RoundedCornerShape(12.0F)), background, RectangleShapeKt.getRectangleShape()).then(clickModifier);
      float borderWidth = selected ? 2.0F : 1.0F;
      long borderColor;
      if (selected) {
        // Each branch reads the colour scheme inside its own group key, so switching selected
        // swaps groups instead of misaligning the composition slots.
        composer.startReplaceableGroup(-38527158);
        borderColor = ComposeCalls.schemeColor((ColorScheme) composer.consume(Material3Calls.LocalColorScheme), "primary");
      } else {
        composer.startReplaceableGroup(-38525910);
        borderColor = ComposeCalls.schemeColor((ColorScheme) composer.consume(Material3Calls.LocalColorScheme), "outlineVariant");
      }
      composer.endReplaceableGroup();
      RoundedCornerShape cornerShape = ComposeCalls.RoundedCornerShape(12.0F);
      Modifier paddedModifier = ComposeCalls.padding(ComposeCalls.border(tileModifier, borderWidth, borderColor, cornerShape), 6.0F);
      BiasAlignment center = WindowBoundsProvider.center;
      int boxFlags = dirty2 >> 3 & 0x1c00 | 0x30;
      MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
      int boxKeyHash = Material3Calls.currentCompositeKeyHash(composer);
      CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
      Function0 nodeFactory = DefaultStyles.backgroundStyle;
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, boxMeasurePolicy);
      VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, localScope);
      VmSettingsUiKt.emitIfInserting(composer, boxKeyHash, DefaultStyles.disabledStyle);
      VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
      // boxFlags moves content's slot down to bits 10 to 12, and shifting by 6 with mask 0x70 then
      // places it in slot 1 of the lambda call. Slot 0, the BoxScope receiver, is marked with 6.
      Integer contentFlags = boxFlags >> 6 & 0x70 | 6;
      content.invoke(BoxScopeInstance.INSTANCE, composer, contentFlags);
      composer.endNode();
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.updateScope(new ModeRecomposeAction(selected, onClick, background, onLongClick, content, changed));
    }
  }

  /**
   * Stores start in the high 32 bits and end in the low 32 bits. For example, (2, 5) packs to
   * 0x0000000200000005. Negative values are rejected because the unpacking code reads the halves
   * back as signed ints.
   */
  public static final long packTextRange(int start, int end) {
    if (start < 0 || end < 0) {
      InlineClassHelperKt.throwIllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
    }
    long result = end & 0xffffffffL | (long) start << 32;
    return result;
  }

  /**
   * Shows the theme import dialog. Its remembered state holds the entered text, an importing flag
   * and an error message, plus a coroutine scope tied to this composition, which lets the confirm
   * action launch work outside composition. The error string is resolved here because
   * stringResource needs the composer, which the action lambda does not have.
   */
  public static final void showImportError(Function0 onDismiss, Function1 onImported, TerminalViewModel viewModel, Composer composer, int changed) {
    composer.startRestartGroup(-610612108);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changedInstance(onDismiss) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.changedInstance(onImported) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changedInstance(viewModel) ? 256 : 128;
    }
    int unchanged = 0;
    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
      Object rememberedValue = composer.rememberedValue();
      Object emptyMarker = Defaults.INSTANCE;
      if (rememberedValue == emptyMarker) {
        rememberedValue = createState("");
        composer.updateRememberedValue(rememberedValue);
      }
      MutableState importText = (MutableState) rememberedValue;
      Object rememberedState = composer.rememberedValue();
      if (rememberedState == emptyMarker) {
        rememberedState = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState);
      }
      MutableState importing = (MutableState) rememberedState;
      Object rememberedState2 = composer.rememberedValue();
      if (rememberedState2 == emptyMarker) {
        rememberedState2 = createState(null);
        composer.updateRememberedValue(rememberedState2);
      }
      MutableState importError = (MutableState) rememberedState2;
      Object rememberedValue2 = composer.rememberedValue();
      if (rememberedValue2 == emptyMarker) {
        rememberedValue2 = ComposeCalls.createCoroutineScope(composer);
        composer.updateRememberedValue(rememberedValue2);
      }
      CompositionScopedCoroutineScopeCanceller scope = (CompositionScopedCoroutineScopeCanceller) rememberedValue2;
      String errorMessage = ComposeCalls.stringResource(R.string.import_theme_error, composer);
      // Only a change to onDismiss (slot 0 reading 4) rebuilds the dismiss-request handler. The
      // importing state it also uses keeps its identity.
      int dismissChanged = (dirty & 0xe) == 4 ? 1 : unchanged;
      Object rememberedValue3 = composer.rememberedValue();
      if (dismissChanged != 0 || rememberedValue3 == emptyMarker) {
        rememberedValue3 = new ConditionalAction(onDismiss, importing, 2);
        composer.updateRememberedValue(rememberedValue3);
      }
      ComposeCalls.AlertDialog((Function0) rememberedValue3,
          Material3Calls.rememberComposableLambda(2086223660, new ImportLambda(scope, onImported, importing, importText, importError, viewModel, errorMessage), composer), null,
          Material3Calls.rememberComposableLambda(1474954602, new DismissLambda(onDismiss, importing, 2), composer), null, DialogTitles.importTheme,
          Material3Calls.rememberComposableLambda(558051015, new ProgressCallback(importText, importError, importing), composer),
          null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.updateScope(new RecomposeAction(onDismiss, onImported, viewModel, changed, 13));
    }
  }

  /**
   * Builds a colour tile. A fixed default pair of ARGB ints is remembered once and shown until the
   * loader, keyed on title, produces the real pair. The first int of the pair becomes the tile
   * background, and the title, the produced state and selected go to PairLambda for the content.
   */
  public static final void showColorSection(String title, boolean selected, Function0 onClick, Function0 onLongClick, TerminalViewModel viewModel, Composer composer, int changed) {
    composer.startRestartGroup(1499888965);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changed(title) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.changed(selected) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changedInstance(onClick) ? 256 : 128;
    }
    if ((changed & 0xc00) == 0) {
      dirty |= composer.changedInstance(onLongClick) ? 2048 : 1024;
    }
    int dirty2 = (changed & 0x6000) == 0 ? dirty | (composer.changedInstance(viewModel) ? 16384 : 8192) : dirty;
    if (composer.shouldExecute((dirty2 & 0x2493) != 9362, dirty2 & 1)) {
      Object rememberedValue = composer.rememberedValue();
      Object emptyMarker = Defaults.INSTANCE;
      if (rememberedValue == emptyMarker) {
        Integer backgroundColor = -15724528;
        Integer foregroundColor = -2039584;
        Pair defaultColors = new Pair(backgroundColor, foregroundColor);
        composer.updateRememberedValue(defaultColors);
        rememberedValue = defaultColors;
      }
      Pair colorPair = (Pair) rememberedValue;
      // The loader is rebuilt when the view model instance changes or when title's slot reads 4.
      boolean invalid = composer.changedInstance(viewModel) | (dirty2 & 0xe) == 4;
      Object rememberedValue2 = composer.rememberedValue();
      if (invalid || rememberedValue2 == emptyMarker) {
        CoroutineTask loadTask = new CoroutineTask(viewModel, title, colorPair, null, 12);
        composer.updateRememberedValue(loadTask);
        rememberedValue2 = loadTask;
      }
      State colors = SnapshotStateKt.produceState(colorPair, title, (Function2) rememberedValue2, composer, dirty2 << 3 & 0x70 | 6);
      long background = ColorKt.Color(((Number) ((Pair) colors.getValue()).getFirst()).intValue());
      ComposableLambda content = Material3Calls.rememberComposableLambda(1142316892, new PairLambda(1, title, colors, selected), composer);
      int shifted = dirty2 >> 3;
      // dirty2 >> 3 moves selected from slot 1 to slot 0 and onClick from slot 2 to slot 1.
      // onLongClick is already in slot 3 and is kept with & 0x1c00. 0x6000 presets the content
      // slot, and the background slot stays 0, so the colour is compared.
      showCheckedContent(selected, onClick, background, onLongClick, content, composer, shifted & 0x70 | (shifted & 0xe | 0x6000) | dirty2 & 0x1c00);
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.updateScope(new TextRecomposeAction(title, selected, onClick, onLongClick, viewModel, changed));
    }
  }

  /**
   * Raw bits keep NaN payloads exactly. val1 goes in the high half. The mask on val2 is needed
   * because a negative float has its sign bit set: without the mask, the int would sign-extend and
   * overwrite val1's bits with ones.
   */
  public static final long packFloats(float val1, float val2) {
    long high = Float.floatToRawIntBits(val1);
    return Float.floatToRawIntBits(val2) & 0xffffffffL | high << 32;
  }

  public static final boolean hasKeyCode(int keyCode, KeyEvent event) {
    // Compares keyCode against the high 32 bits of the long that ComposeCalls.key returns for the
    // event.
    return (int) (ComposeCalls.key(event) >> 32) == keyCode;
  }

  /**
   * NaN marks "nothing chosen yet". With pickLarger true, an item replaces the result only if its
   * measure is larger. With pickLarger false, it replaces it whenever its measure is not larger,
   * so ties go to the later item. For example, measures 3, 7 and 5 give 7 for larger and 3 for
   * smaller. An empty array, or a run ending on NaN, returns fallback.
   */
  public static final float maxMeasured(MeasureBlock measurable, boolean pickLarger, Measurable[] items, float fallback) {
    float result = Float.NaN;
    for (Measurable item : items) {
      float measured = measurable.measureOf(item);
      if (Float.isNaN(result) || pickLarger == measured > result) {
        result = measured;
      }
    }
    if (Float.isNaN(result)) {
      return fallback;
    }
    return result;
  }

  // Trace rejects section names longer than 127 characters.
  public static void beginTraceSection(String sectionName) {
    Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
  }

  /**
   * Maps size class 2 to 840 and 1 to 600. Every other value, including 0 and unknown classes,
   * maps to 0.
   */
  public static float breakpointWidth(int sizeClass) {
    Set sizeClasses = WidthSizeClasses.values;
    if (sizeClass == 2) {
      return 840.0F;
    }
    if (sizeClass == 1) {
      return 600.0F;
    }
    return 0.0F;
  }

  /**
   * Clamps each half of a packed range into 0..max on its own. For example, with max 10, the range
   * (3, 15) becomes (3, 10) and (-2, 4) becomes (0, 4). If nothing changed, the original long is
   * returned without repacking. A start greater than the end is kept as is. A negative max is
   * passed on to packTextRange, which rejects it.
   */
  public static final long coerceTextRange(int max, long range) {
    int start = (int) (range >> 32);
    int coercedEnd = 0;
    int coercedStart;
    if (start < 0) {
      coercedStart = 0;
    } else {
      coercedStart = start;
    }
    if (coercedStart > max) {
      coercedStart = max;
    }
    int end = (int) (0xffffffffL & range);
    if (end >= 0) {
      coercedEnd = end;
    }
    if (coercedEnd <= max) {
      max = coercedEnd;
    }
    if (coercedStart == start && max == end) {
      return range;
    }
    return packTextRange(coercedStart, max);
  }

  /**
   * Reads the flow's current value only on first composition, as the state's initial value. The
   * collector is rebuilt when the flow instance changes. LaunchedEffect is keyed on both flow and
   * context, so switching to another flow cancels the old collection and starts a new one.
   */
  public static final MutableState collectAsState(StateFlow flow, Composer composer) {
    Object initialValue = flow.getValue();
    EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
    boolean invalid = composer.changedInstance(context) | composer.changedInstance(flow);
    Object rememberedValue = composer.rememberedValue();
    Object emptyMarker = Defaults.INSTANCE;
    if (invalid || rememberedValue == emptyMarker) {
      rememberedValue = new FlowCollectLambda(context, flow, null, 27);
      composer.updateRememberedValue(rememberedValue);
    }
    Function2 collector = (Function2) rememberedValue;
    Object rememberedState = composer.rememberedValue();
    if (rememberedState == emptyMarker) {
      rememberedState = createState(initialValue);
      composer.updateRememberedValue(rememberedState);
    }
    MutableState stateHolder = (MutableState) rememberedState;
    boolean collectorChanged = composer.changedInstance(collector);
    Object rememberedValue2 = composer.rememberedValue();
    if (collectorChanged || rememberedValue2 == emptyMarker) {
      rememberedValue2 = new StateSyncLambda(collector, stateHolder, null, 2);
      composer.updateRememberedValue(rememberedValue2);
    }
    EffectsKt.LaunchedEffect(flow, context, (Function2) rememberedValue2, composer, 0);
    return stateHolder;
  }

  // Splits a string into alternating runs of digits and non-digits.
  public static final List splitVersionTokens(String value) {
    ListBuilder tokens = new ListBuilder(10);
    StringBuilder builder = new StringBuilder();
    Character first;
    // An empty string gives no tokens; for it the starting kind is irrelevant because the loop
    // never runs. For "rc10b" the tokens are "rc", "10" and "b". Tokens are never empty, because
    // one is added only when its builder holds characters.
    if (value.length() == 0) {
      first = null;
    } else {
      first = value.charAt(0);
    }
    boolean inDigits = first != null ? Character.isDigit(first.charValue()) : false;
    int length = value.length();
    for (int i = 0; i < length; i++) {
      char charAt = value.charAt(i);
      if (Character.isDigit(charAt) == inDigits) {
        builder.append(charAt);
      } else {
        if (builder.length() > 0) {
          tokens.add(builder.toString());
        }
        builder.setLength(0);
        builder.append(charAt);
        inDigits = Character.isDigit(charAt);
      }
    }
    if (builder.length() > 0) {
      tokens.add(builder.toString());
    }
    return CollectionsKt.build(tokens);
  }

  /**
   * Checks the arguments before creating the platform builder, which always starts at index 0 and
   * ends at end. Line spacing is fixed at an extra of 0 and a multiplier of 1, and there are no
   * indents. The setters for API 28, 33 and 35 run only on devices at or above those levels, so
   * older devices never reach them.
   */
  public static StaticLayout buildStaticLayout(CharSequence text, TextPaint paint, int width, int end, TextDirectionHeuristic textDirection, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int justificationMode, boolean includePadding, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
    if (end < 0) {
      InlineClassHelperKt.throwIllegalArgumentException("invalid start value");
    }
    int length = text.length();
    if (end < 0 || end > length) {
      InlineClassHelperKt.throwIllegalArgumentException("invalid end value");
    }
    if (maxLines < 0) {
      InlineClassHelperKt.throwIllegalArgumentException("invalid maxLines value");
    }
    if (width < 0) {
      InlineClassHelperKt.throwIllegalArgumentException("invalid width value");
    }
    if (ellipsizedWidth < 0) {
      InlineClassHelperKt.throwIllegalArgumentException("invalid ellipsizedWidth value");
    }
    StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, end, paint, width);
    obtain.setTextDirection(textDirection);
    obtain.setAlignment(alignment);
    obtain.setMaxLines(maxLines);
    obtain.setEllipsize(ellipsize);
    obtain.setEllipsizedWidth(ellipsizedWidth);
    obtain.setLineSpacing(0.0F, 1.0F);
    obtain.setIncludePad(includePadding);
    obtain.setBreakStrategy(breakStrategy);
    obtain.setHyphenationFrequency(hyphenationFrequency);
    obtain.setIndents(null, null);
    obtain.setJustificationMode(justificationMode);
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 28) {
      Api28Impl.setUseLineSpacingFromFallbacks(obtain);
    }
    if (sdkInt >= 33) {
      Api33Impl.setLineBreakConfig(obtain, Api33Impl.createLineBreakConfig().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build());
    }
    if (sdkInt >= 35) {
      Api35Impl.configure(obtain);
    }
    return obtain.build();
  }

  /**
   * Creates the vector on the first call from a thread and stores it in the thread-local, so later
   * calls on that thread return the same vector and see earlier additions.
   */
  public static final MutableVector getTrackedObjects() {
    SnapshotThreadLocal cache = ThreadLocals.recomposerCache;
    MutableVector vector = (MutableVector) cache.get();
    if (vector == null) {
      vector = new MutableVector(new DerivedStateObserver[0], 0);
      cache.set(vector);
    }
    return vector;
  }

  /**
   * Returns a derived state that recomputes block only when the states it read last time change.
   * Reads in between get the cached value.
   */
  public static final State createCoroutineScope(Function0 block) {
    SnapshotThreadLocal scopeCache = ThreadLocals.scopeCache;
    return SnapshotStateKt.derivedStateOf(block);
  }

  /**
   * Same as above, but the given mutation policy decides whether a recomputed value counts as a
   * change for the readers.
   */
  public static final State createCoroutineScopeWith(Function0 block, SnapshotMutationPolicy coroutineContext) {
    SnapshotThreadLocal scopeCache = ThreadLocals.scopeCache;
    return SnapshotStateKt.derivedStateOf(coroutineContext, block);
  }

  /**
   * Unpacks width and height from the same layout packFloats writes, halves each and repacks them.
   * For example, 100 by 40 becomes 50 by 20.
   */
  public static final long halveSize(long size) {
    float halfWidth = Float.intBitsToFloat((int) (size >> 32)) / 2.0F;
    float halfHeight = Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2.0F;
    long high = Float.floatToRawIntBits(halfWidth);
    return Float.floatToRawIntBits(halfHeight) & 0xffffffffL | high << 32;
  }

  public static final Object getSemanticsValue(SemanticsConfiguration config, SemanticsPropertyKey key) {
    Object value = config.getProps$ui_release().get(key);
    return value == null ? null : value;
  }

  public static final String getStringResource(int id, Composer composer) {
    // Reading LocalConfiguration registers this composition as a reader, so a configuration change
    // such as a new locale recomposes the caller and fetches the string again.
    composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
    return ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getString(id);
  }

  /**
   * On API 29 and above the public Trace call is used directly. Below that, the tag value and
   * method are looked up by reflection once and cached in the static fields. An exception thrown
   * by isTagEnabled itself is rethrown as is if it is a RuntimeException, or wrapped otherwise.
   * Lookup or access failures are logged and yield false.
   */
  public static boolean isTraceEnabled() {
    if (Build.VERSION.SDK_INT >= 29) {
      return Trace.isEnabled();
    }
    try {
      if (isTagEnabledMethod == null) {
        traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
        Class[] parameterTypes = {long.class};
        isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", parameterTypes);
      }
      return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
    } catch (Exception e) {
      if (e instanceof InvocationTargetException) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        throw new RuntimeException(cause);
      }
      Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
      return false;
    }
  }

  // Compares numeric parts first, then the suffix after "-"; a version without a suffix is newer than one with it.
  public static final boolean isVersionNewer(String version1, String version2) {
    ArrayList v1Parts = parseVersionParts(version1);
    ArrayList v2Parts = parseVersionParts(version2);
    // The shorter part list is padded with 0, so "1.2" and "1.2.0" compare equal here. "1.3"
    // against "1.2.9" returns true at the second part.
    int maxLen = Math.max(v1Parts.size(), v2Parts.size());
    Integer defaultPart = 0;
    for (int i = 0; i < maxLen; i++) {
      int pa = ((Number) (i >= 0 && i < v1Parts.size() ? v1Parts.get(i) : defaultPart)).intValue();
      int pb = ((Number) (i >= 0 && i < v2Parts.size() ? v2Parts.get(i) : defaultPart)).intValue();
      if (pa > pb) {
        return true;
      }
      if (pa < pb) {
        return false;
      }
    }
    // This is reached only when all numeric parts are equal. From here the suffixes after the
    // first "-" are compared; a version without one has an empty suffix.
    String preA = StringsKt.substringAfter(version1, "-", "");
    String preB = StringsKt.substringAfter(version2, "-", "");
    // Equal suffixes, including two empty ones, mean the versions are equal, so the first is not
    // newer.
    if (preA.equals(preB)) {
      return false;
    }
    // A suffixed version against an unsuffixed one is older. For example, "2.0-beta" against "2.0"
    // returns false here, and the reverse case reaches the final true.
    if (preA.length() != 0) {
      if (preB.length() == 0) {
        return false;
      }
      List sA = splitVersionTokens(preA);
      List sB = splitVersionTokens(preB);
      int maxSLen = Math.max(sA.size(), sB.size());
      int i = 0;
      int result;
      while (true) {
        if (i >= maxSLen) {
          result = 0;
          break;
        }
        String sa = (String) (i >= 0 && i < sA.size() ? sA.get(i) : "");
        String sb = (String) (i >= 0 && i < sB.size() ? sB.get(i) : "");
        // Tokens from splitVersionTokens are never empty, so an empty string here means the suffix
        // ran out of tokens. A suffix that ends earlier compares as older: "rc" is older than
        // "rc1".
        if (sa.length() == 0 && sb.length() == 0) {
          result = 0;
        } else if (sa.length() == 0) {
          result = -1;
        } else if (sb.length() != 0) {
          boolean numeric = true;
          for (int j = 0; j < sa.length(); j++) {
            if (!Character.isDigit(sa.charAt(j))) {
              numeric = false;
              break;
            }
          }
          if (numeric) {
            for (int j = 0; j < sb.length(); j++) {
              if (!Character.isDigit(sb.charAt(j))) {
                numeric = false;
                break;
              }
            }
          }
          // Two numeric tokens compare as numbers, so "rc10" is newer than "rc9", although a
          // string comparison would put "10" before "9". The 18-digit limit keeps Long.parseLong
          // within range. Longer or mixed tokens fall back to case-sensitive string order.
          if (numeric && sa.length() <= 18 && sb.length() <= 18) {
            result = ComparisonsKt.compareValues(Long.parseLong(sa), Long.parseLong(sb));
          } else {
            result = sa.compareTo(sb);
          }
        } else {
          result = 1;
        }
        if (result != 0) {
          break;
        }
        i++;
      }
      return result > 0;
    }
    // Reached when only the first version lacks a suffix, so "2.0" is newer than "2.0-rc1".
    return true;
  }
}
