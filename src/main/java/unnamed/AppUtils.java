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

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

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

public abstract class AppUtils {
  public static TypefaceHelper typefaceHelper;
  public static long traceTagApp;
  public static Method isTagEnabledMethod;

  public AppUtils() {
    new ConcurrentHashMap<>();
  }

  public abstract Typeface loadTypefaces(Context context, FontSource[] fonts);

  public static final ArrayList parseVersionParts(String version) {
    // Everything from the "-" on is dropped and the rest is split on ".". A non-numeric part
    // counts as 0, so "1.2.x-beta" gives [1, 2, 0].
    Iterable iterable = StringSplitter.split(StringSplitter.substringBefore(version, "-"), new String[]{"."});
    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    Iterator iterator = iterable.iterator();
    while (iterator.hasNext()) {
      String part = (String) iterator.next();
      Integer parsed = LongParser.parseIntOrNull(part);
      list.add(Integer.valueOf(parsed != null ? parsed.intValue() : 0));
    }
    return list;
  }

  public static MutableStateFlow createState(Object initialValue) {
    StateEquality equality = StateEquality.NeverEqual;
    return new MutableStateFlow(initialValue, equality);
  }

  public static final String capitalizeFirst(String str) {
    // Example: " dark_mode-x " becomes "Dark mode x". An empty or blank input returns an empty
    // string.
    String replaced = StringSplitter.trim(str).replace('-', ' ');
    String replaced2 = replaced.replace('_', ' ');
    return replaced2.length() > 0 ? Character.toUpperCase(replaced2.charAt(0)) + replaced2.substring(1) : replaced2;
  }

  public static final StateFlowHolder rememberEffect(Serializable initialValue, Object key, SuspendFunction2 producer, Message composer, int changed) {
    // The state must be remembered before the producer wrapper on every pass, since slots are
    // matched by call order.
    Object rememberedValue = composer.rememberedValue();
    EmptyMarker emptyMarker = Defaults.INSTANCE;
    if (rememberedValue == emptyMarker) {
      rememberedValue = createState(initialValue);
      composer.updateRememberedValue(rememberedValue);
    }
    StateFlowHolder stateHolder = (StateFlowHolder) rememberedValue;
    boolean producerChanged = composer.changedInstance(producer);
    Object rememberedValue2 = composer.rememberedValue();
    // The state object survives a producer change; only the wrapper that fills it is replaced.
    if (producerChanged || rememberedValue2 == emptyMarker) {
      rememberedValue2 = new StateSyncLambda(producer, stateHolder, null, 1);
      composer.updateRememberedValue(rememberedValue2);
    }
    FlowMerge.launchEffect(composer, (SuspendFunction2) rememberedValue2, key);
    return stateHolder;
  }

  public static final StateFlowHolder rememberValueState(Object value, Message composer) {
    Object rememberedValue = composer.rememberedValue();
    if (rememberedValue == Defaults.INSTANCE) {
      rememberedValue = createState(value);
      composer.updateRememberedValue(rememberedValue);
    }
    StateFlowHolder stateHolder = (StateFlowHolder) rememberedValue;
    // The value is written on every pass, so the holder always reflects the latest argument.
    stateHolder.setValue(value);
    return stateHolder;
  }

  public static final SuspendBlockAdapter rememberCoroutine(ValueProvider action) {
    CoroutineBlock block = new CoroutineBlock(action, null);
    return new SuspendBlockAdapter(4, block);
  }

  // Sums the utime, stime, cutime and cstime fields of /proc/<pid>/stat.
  public static Long readCpuTicks(int pid, File procDir) {
    Object result;
    try {
      result = RangeUtil.readText(new File(procDir, pid + "/stat"));
    } catch (Throwable e) {
      result = new FailureResult(e);
    }
    String stat = (String) (result instanceof FailureResult ? null : result);
    if (stat != null) {
      // Splitting only after the last ')' stops a process name that contains spaces or parentheses
      // from shifting the field positions.
      String fields = StringSplitter.trimSequence(StringSplitter.substringAfterLast(stat, ')')).toString();
      Pattern pattern = Pattern.compile("\\s+");
      Matcher matcher = pattern.matcher(fields);
      List parts;
      // With no whitespace the list holds one entry, which fails the size check below.
      if (!matcher.find()) {
        parts = IntrinsicsKt.listOf(fields.toString());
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
      // After the last ')' the list starts at field 3 (state), so index i is stat field i + 3.
      // Indices 11 to 14 are fields 14 to 17, and 15 entries are needed for index 14 to exist.
      if (parts.size() >= 15) {
        Iterator iterator = new IntStepRange(11, 14, 1).iterator();
        long total = 0L;
        while (((IntStepIterator) iterator).hasNext) {
          Long ticks = LongParser.parseLongOrNull((String) parts.get(((IntIteratorBase) iterator).nextInt()));
          // One unparsable field makes the whole result null rather than a partial sum.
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

  public static final void collectScrollableNodes(SemanticsNode node, int nestingDepth, NodeCollector collector) {
    MutableNodeVector stack = new MutableNodeVector(new SemanticsNode[16]);
    List currentSibling = node.getChildren(false, false);
    while (true) {
      stack.insertAll(stack.size, currentSibling);
      while (true) {
        int size = stack.size;
        if (size == 0) {
          return;
        }
        size--;
        SemanticsNode current = (SemanticsNode) stack.get(size);
        boolean fake = CoroutineLauncher.isFake(current);
        SemanticsConfig config = current.config;
        KeyedValueMap map = config.map;
        // Fake nodes and nodes carrying the Selectable key contribute nothing, and their children
        // are not queued. A non-fake node without a coordinator throws.
        if (!fake && !map.contains(KeyNames.Selectable)) {
          NodeCoordinator nodeCoordinator = current.getCoordinator();
          if (nodeCoordinator == null) {
            throw StringFormatter.illegalState("Expected semantics node to have a coordinator.");
          }
          Bounds boundsBox = LayoutNodeUtilsKt.toRect(ResultUtils.boundsOf(nodeCoordinator, true));
          // A node with empty bounds is skipped together with its subtree.
          if (boundsBox.left < boundsBox.right && boundsBox.top < boundsBox.bottom) {
            SuspendFunction2 scrollAction = (SuspendFunction2) config.map.get(SemanticsKeys.ScrollAxis);
            ProgressInfo progress = (ProgressInfo) map.get(KeyNames.Progress);
            // A node is recorded only when it has a scroll action and a progress value above 0. It
            // is then descended into by recursion one level deeper, and its children are not added
            // to this stack.
            if (scrollAction != null && progress != null && ((Number) progress.valueProvider.invoke()).floatValue() > 0.0F) {
              int childDepth = 1 + nestingDepth;
              collector.add(new ScrollableNodeInfo(current, childDepth, boundsBox, nodeCoordinator));
              collectScrollableNodes(current, childDepth, collector);
              continue;
            }
            // Any other visible node has its children queued at the current depth.
            currentSibling = current.getChildren(false, false);
            break;
          }
        }
      }
    }
  }

  public static final void showTextPair(String item, String category, ValueProvider action, Message composer, int changed) {
    composer.startRestartGroup(2066826866);
    int dirty = (composer.changed(item) ? 4 : 2) | changed;
    // A slot the caller already filled in changed is kept; only an empty slot is compared here.
    if ((changed & 0x30) == 0) {
      dirty |= composer.changed(category) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changedInstance(action) ? 256 : 128;
    }
    // Each parameter has a 3-bit slot in dirty, where 4 means changed and 2 means unchanged. Mask
    // 0x93 keeps bit 0 and the "unchanged" bit of the three slots. It equals 146 (0x92) only when
    // all three are unchanged and bit 0 is clear, and only then is the body skipped.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
      EmptyModifier instance = EmptyModifier.instance;
      RenderLayout clipped = ClipKt.clip(SizeKt.size(instance, 104.0F, 76.0F), CornerShapes.roundedCorners(12.0F));
      LogTag colors = ThemeLocals.colors;
      long borderColor = ((ThemeColors) composer.consume(colors)).accentColor;
      CornerShape cornerShape = CornerShapes.roundedCorners(12.0F);
      SolidColor color = new SolidColor(borderColor);
      RenderLayout boxModifier = TerminalSetupUi.applyToggleable(clipped.then(new BorderStroke(1.0F, color, cornerShape)), false, null, null, action, 15);
      MeasurePolicy boxMeasurePolicy = BoxLayoutKt.rememberBoxMeasurePolicy(WindowBoundsProvider.center, false);
      int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
      CompositionLocalScope boxLocalScope = composer.currentCompositionLocalScope();
      RenderLayout boxMaterialized = RangeUtil.materialize(composer, boxModifier);
      Shape nodeFactory = DefaultStyles.backgroundStyle;
      // On first insertion a new node is created; on later passes the existing node is reused and
      // the setters below write only what differs.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      Edge statePath = DefaultStyles.pressedStyle;
      VmSettingsUiKt.updateIfChanged(composer, statePath, boxMeasurePolicy);
      Edge statePath2 = DefaultStyles.hoverStyle;
      VmSettingsUiKt.updateIfChanged(composer, statePath2, boxLocalScope);
      Integer boxKey = boxKeyHash;
      Edge statePath3 = DefaultStyles.disabledStyle;
      VmSettingsUiKt.emitIfInserting(composer, boxKey, statePath3);
      IconStyle iconStyle = DefaultStyles.iconStyle;
      VmSettingsUiKt.emitGroup(composer, iconStyle);
      Edge statePath4 = DefaultStyles.textStyle;
      VmSettingsUiKt.updateIfChanged(composer, statePath4, boxMaterialized);
      VerticalAlignment centerVertically = WindowBoundsProvider.centerVerticalBias;
      RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(TerminalSetupUi.scratchBuffer, centerVertically, composer, 48);
      int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
      CompositionLocalScope rowLocalScope = composer.currentCompositionLocalScope();
      RenderLayout rowMaterialized = RangeUtil.materialize(composer, instance);
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      VmSettingsUiKt.updateIfChanged(composer, statePath, rowMeasurePolicy);
      VmSettingsUiKt.updateIfChanged(composer, statePath2, rowLocalScope);
      StringFormatter.updateNodeGroup(rowKeyHash, composer, statePath3, composer, iconStyle);
      VmSettingsUiKt.updateIfChanged(composer, statePath4, rowMaterialized);
      LogTag typography = PodroidStateSelector.stateKey;
      TextColor textPrimary = ((ThemeTokens) composer.consume(typography)).textPrimary;
      TextKt.Text(item, null, ((ThemeColors) composer.consume(colors)).primaryColor, 0L, FontWeights.regular, null, 0L, null, 0L, 0, false, 0, 0, textPrimary, composer,
          dirty & 0xe | 0x180000, 0, 131002);
      TextColor textSecondary = ((ThemeTokens) composer.consume(typography)).textSecondary;
      // Shifting right by 3 moves category's slot (0x70) into slot 0 (0xe).
      TextKt.Text(category, null, ((ThemeColors) composer.consume(colors)).secondaryTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textSecondary, composer,
          dirty >> 3 & 0xe, 0, 131066);
      // Two endGroup calls close the row node and then the box node, matching the two
      // startReusableNode calls.
      composer.endGroup(true);
      composer.endGroup(true);
    } else {
      composer.skipToGroupEnd();
    }
    UpdateScope endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      // The restart block keeps the arguments and the original changed flags for a later re-run of
      // this function.
      endRestartGroup.block = new RecomposeAction(item, category, action, changed, 12);
    }
  }

  public static final void showThemeSection(String title, boolean showDetails, boolean selected, ValueProvider onClick, ValueProvider onLongClick, TerminalViewModel viewModel, Message composer, int changed) {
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
    // There are six slots. 0x12493 keeps bit 0 and each slot's "unchanged" bit, and 74898
    // (0x12492) means all six are unchanged.
    if (composer.shouldExecute(dirty2 & 1, (0x12493 & dirty2) != 74898)) {
      // (dirty2 & 0xe) == 4 means title was reported changed, so the loader is rebuilt for the new
      // title.
      boolean invalid = composer.changedInstance(viewModel) | (dirty2 & 0xe) == 4;
      Object rememberedValue = composer.rememberedValue();
      if (invalid || rememberedValue == Defaults.INSTANCE) {
        rememberedValue = new CoroutineTask(viewModel, title, null, 12);
        composer.updateRememberedValue(rememberedValue);
      }
      // Shifting left by 3 moves title's slot into slot 1, the key parameter of rememberEffect.
      StateFlowHolder sectionState = rememberEffect(null, title, (SuspendFunction2) rememberedValue, composer, dirty2 << 3 & 0x70 | 6);
      LogTag colors = ThemeLocals.colors;
      int surfaceArgb = CoroutineLauncher.toArgb(((ThemeColors) composer.consume(colors)).surfaceColorValue);
      long background = ((ThemeColors) composer.consume(colors)).containerValue;
      ContentLambda content = TerminalSetupUi.rememberRestartableContent(-1425545144, new LabelContent(sectionState, surfaceArgb, showDetails, title, selected), composer);
      int shifted = dirty2 >> 6;
      // After >> 6, selected (0x380) lands in slot 0 and onClick (0x1c00) in slot 1. onLongClick
      // (0xe000) needs >> 3 to reach slot 3 (0x1c00). background's slot is left empty, so it is
      // compared inside.
      showCheckedContent(selected, onClick, background, onLongClick, content, composer, shifted & 0x70 | (shifted & 0xe | 0x6000) | dirty2 >> 3 & 0x1c00);
    } else {
      composer.skipToGroupEnd();
    }
    UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.block = new BooleanRecomposeAction(title, showDetails, selected, onClick, onLongClick, viewModel, changed, 1);
    }
  }

  public static final void showSearchableList(String title, List items, String selectedItem, Function1 onSelect, ValueProvider onDismiss, Function1 onDelete, Function1 onUpload, ContentLambda itemActions, ContentLambda headerActions, Message composer, int changed) {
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
    // There are nine slots; 38347922 is 0x2492492, the "unchanged" bit of every slot.
    if (composer.shouldExecute(dirty2 & 1, (0x2492493 & dirty2) != 38347922)) {
      Object rememberedQuery = composer.rememberedValue();
      EmptyMarker emptyMarker = Defaults.INSTANCE;
      if (rememberedQuery == emptyMarker) {
        // The query starts empty, so the first pass shows every item.
        rememberedQuery = createState("");
        composer.updateRememberedValue(rememberedQuery);
      }
      StateFlowHolder searchQuery = (StateFlowHolder) rememberedQuery;
      String query = (String) searchQuery.getValue();
      // The filtered list is recomputed only when items or the query change.
      boolean invalid = composer.changed(items) | composer.changed(query);
      Object rememberedValue = composer.rememberedValue();
      if (invalid || rememberedValue == emptyMarker) {
        if (StringSplitter.isEmpty((String) searchQuery.getValue())) {
          // An empty query reuses the items list itself rather than a copy.
          rememberedValue = allItems;
        } else {
          ArrayList matches = new ArrayList<>();
          for (Object entry : items) {
            // This is a case-insensitive substring match, and matches keep their order from items.
            if (StringSplitter.containsIgnoreCase((String) entry, (String) searchQuery.getValue(), true)) {
              matches.add(entry);
            }
          }
          rememberedValue = matches;
        }
        composer.updateRememberedValue(rememberedValue);
      }
      List visibleItems = (List) rememberedValue;
      // dirty2 >> 12 & 0xe moves onDismiss's slot (bits 13 to 15) into slot 0 of showDialog.
      DialogKt.showDialog(onDismiss, null, null, 0.0F, false, null, 0L, 0L, 0L, null, null, null,
          TerminalSetupUi.rememberRestartableContent(56892319, new ListFilterLambda(visibleItems, onDelete, itemActions, selectedItem, onSelect, onUpload, headerActions, title, onDismiss, searchQuery, items), composer),
          composer, dirty2 >> 12 & 0xe);
    } else {
      composer.skipToGroupEnd();
    }
    UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.block = new ListUpdateAction(title, items, selectedItem, onSelect, onDismiss, onDelete, onUpload, itemActions, headerActions, changed);
    }
  }

  public static final void showThemeSettings(int textSize, Function1 onTextSizeChange, ValueProvider onDismiss, boolean firstOption, Function1 onFirstOptionChange, boolean secondOption, Function1 onSecondOptionChange, String themeName, Function1 onThemeChange, String fontName, Function1 onFontChange, TerminalViewModel viewModel, Message composer, int changed, int changed1) {
    composer.startRestartGroup(948129483);
    // Every parameter in this first group is compared, whatever changed already holds. changed1
    // carries the last two parameters.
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
    // The body is skipped only when all eleven slots of dirty and both slots of dirty1 are
    // unchanged and bit 0 is clear.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
      // Remembered values are matched by call order. The sequence of remember calls below must
      // stay the same on every pass.
      Object rememberedKey = composer.rememberedValue();
      EmptyMarker emptyMarker = Defaults.INSTANCE;
      if (rememberedKey == emptyMarker) {
        rememberedKey = new IntBox(0);
        composer.updateRememberedValue(rememberedKey);
      }
      // Both list loads below are keyed on this box's value, so changing it restarts both.
      IntBox refreshKey = (IntBox) rememberedKey;
      Integer themesKey = refreshKey.get();
      boolean themeLoaderChanged = composer.changedInstance(viewModel);
      Object rememberedValue = composer.rememberedValue();
      if (themeLoaderChanged || rememberedValue == emptyMarker) {
        rememberedValue = new ViewModelAction(viewModel, null, 1);
        composer.updateRememberedValue(rememberedValue);
      }
      SuspendFunction2 themeLoader = (SuspendFunction2) rememberedValue;
      DefaultLists emptyList = DefaultLists.emptyList;
      MutableValue customThemes = rememberEffect(emptyList, themesKey, themeLoader, composer, 6);
      Integer fontsKey = refreshKey.get();
      boolean fontLoaderChanged = composer.changedInstance(viewModel);
      Object rememberedValue2 = composer.rememberedValue();
      if (fontLoaderChanged || rememberedValue2 == emptyMarker) {
        rememberedValue2 = new ViewModelAction(viewModel, null, 0);
        composer.updateRememberedValue(rememberedValue2);
      }
      MutableValue fonts = rememberEffect(emptyList, fontsKey, (SuspendFunction2) rememberedValue2, composer, 6);
      Object rememberedState = composer.rememberedValue();
      if (rememberedState == emptyMarker) {
        rememberedState = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState);
      }
      StateFlowHolder showColorPickerDialog = (StateFlowHolder) rememberedState;
      Object rememberedState2 = composer.rememberedValue();
      if (rememberedState2 == emptyMarker) {
        rememberedState2 = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState2);
      }
      StateFlowHolder showFontPickerDialog = (StateFlowHolder) rememberedState2;
      Object rememberedState3 = composer.rememberedValue();
      if (rememberedState3 == emptyMarker) {
        rememberedState3 = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState3);
      }
      StateFlowHolder showImportDialog = (StateFlowHolder) rememberedState3;
      Object rememberedState4 = composer.rememberedValue();
      if (rememberedState4 == emptyMarker) {
        rememberedState4 = createState(null);
        composer.updateRememberedValue(rememberedState4);
      }
      StateFlowHolder pendingFont = (StateFlowHolder) rememberedState4;
      Object rememberedState5 = composer.rememberedValue();
      if (rememberedState5 == emptyMarker) {
        rememberedState5 = createState(null);
        composer.updateRememberedValue(rememberedState5);
      }
      StateFlowHolder pendingTheme = (StateFlowHolder) rememberedState5;
      ComparatorFactory contract = new ComparatorFactory(0);
      boolean launcherChanged = composer.changedInstance(viewModel);
      int fontChangeFlags = dirty1 & 0xe;
      // fontChangeFlags == 4 means onFontChange was reported changed.
      boolean invalidLauncher = launcherChanged | fontChangeFlags == 4;
      Object rememberedValue3 = composer.rememberedValue();
      if (invalidLauncher || rememberedValue3 == emptyMarker) {
        rememberedValue3 = new Transform(viewModel, onFontChange, refreshKey, 16);
        composer.updateRememberedValue(rememberedValue3);
      }
      PermissionLauncher pickFont = CoroutineLauncher.rememberLauncher(contract, (Function1) rememberedValue3, composer, 0);
      Object rememberedMimeTypes = composer.rememberedValue();
      if (rememberedMimeTypes == emptyMarker) {
        // This array is remembered once, so the same array is handed to the launcher on every
        // pass.
        rememberedMimeTypes = new String[]{"font/ttf", "application/x-font-ttf", "application/octet-stream"};
        composer.updateRememberedValue(rememberedMimeTypes);
      }
      String[] fontMimeTypes = (String[]) rememberedMimeTypes;
      if ((Boolean) showColorPickerDialog.getValue()) {
        composer.startReplaceableGroup(2022347110);
        String listTitle = StringResources.stringResource(R.string.color_themes, composer);
        List themes = (List) customThemes.getValue();
        // 67108864 is the "changed" value of onThemeChange's slot (bits 25 to 27), and 256 is that
        // of onDismiss's slot.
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
        ValueProvider closeThemeList = (ValueProvider) rememberedValue5;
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
        // >> 15 moves themeName's slot (bits 22 to 24) into slot 2, the selectedItem parameter of
        // showSearchableList.
        showSearchableList(listTitle, themes, themeName, onSelectTheme, closeThemeList, onDeleteTheme, (Function1) rememberedValue7,
            TerminalSetupUi.rememberRestartableContent(76849946, new SessionLambda(viewModel, 1), composer),
            TerminalSetupUi.rememberRestartableContent(1825260960, new ClickLambda(showImportDialog, 4), composer), composer, dirty >> 15 & 0x380 | 0x6d86000);
      } else {
        // The empty branch also opens a group, so both branches stay balanced against the shared
        // endGroup below.
        composer.startReplaceableGroup(2017123703);
      }
      composer.endGroup(false);
      if ((Boolean) showFontPickerDialog.getValue()) {
        composer.startReplaceableGroup(2023118452);
        String listTitle = StringResources.stringResource(R.string.fonts, composer);
        List fontList = (List) fonts.getValue();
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
        ValueProvider closeFontList = (ValueProvider) rememberedValue5;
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
        // >> 21 moves fontName's slot (bits 28 to 30) into slot 2.
        showSearchableList(listTitle, fontList, fontName, onSelectFont, closeFontList, onDeleteFont, (Function1) rememberedValue7,
            TerminalSetupUi.rememberRestartableContent(-175406767, new SessionLambda(viewModel, 0), composer),
            TerminalSetupUi.rememberRestartableContent(715364951, new LaunchLambda(19, pickFont, fontMimeTypes), composer), composer, dirty >> 21 & 0x380 | 0x6d86000);
      } else {
        composer.startReplaceableGroup(2017123703);
      }
      composer.endGroup(false);
      if ((Boolean) showImportDialog.getValue()) {
        composer.startReplaceableGroup(2023861491);
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ValueAccessor(showImportDialog, 26);
          composer.updateRememberedValue(rememberedValue4);
        }
        ValueProvider closeImport = (ValueProvider) rememberedValue4;
        int invalidImport = (dirty & 0xe000000) == 67108864 ? 1 : 0;
        Object rememberedValue5 = composer.rememberedValue();
        if (invalidImport != 0 || rememberedValue5 == emptyMarker) {
          rememberedValue5 = new Transform(onThemeChange, refreshKey, showImportDialog);
          composer.updateRememberedValue(rememberedValue5);
        }
        // << 3 moves viewModel's slot in dirty1 (0x70) to slot 2 of showImportError.
        showImportError(closeImport, (Function1) rememberedValue5, viewModel, composer, dirty1 << 3 & 0x380 | 6);
      } else {
        composer.startReplaceableGroup(2017123703);
      }
      composer.endGroup(false);
      String fontToConfirm = (String) pendingFont.getValue();
      if (fontToConfirm == null) {
        // Null and non-null use different group keys, so state remembered inside the dialog branch
        // is not reused after the pending value clears.
        composer.startReplaceableGroup(2024121456);
        composer.endGroup(false);
      } else {
        composer.startReplaceableGroup(2024121457);
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ValueAccessor(pendingFont, 27);
          composer.updateRememberedValue(rememberedValue4);
        }
        PathUtils.show((ValueProvider) rememberedValue4,
            TerminalSetupUi.rememberRestartableContent(1580473237, new ValidationLambda(viewModel, fontToConfirm, fontName, onFontChange, refreshKey, pendingFont, 0), composer), null,
            TerminalSetupUi.rememberRestartableContent(-626918121, new ClickLambda(pendingFont, 2), composer), null, FlowMerge.onEnter,
            TerminalSetupUi.rememberRestartableContent(-1790521510, new TextLambda(fontToConfirm, 6), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        composer.endGroup(false);
      }
      String themeToConfirm = (String) pendingTheme.getValue();
      if (themeToConfirm == null) {
        composer.startReplaceableGroup(2024845895);
        composer.endGroup(false);
      } else {
        composer.startReplaceableGroup(2024845896);
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == emptyMarker) {
          rememberedValue4 = new ValueAccessor(pendingTheme, 28);
          composer.updateRememberedValue(rememberedValue4);
        }
        PathUtils.show((ValueProvider) rememberedValue4,
            TerminalSetupUi.rememberRestartableContent(1697564428, new ValidationLambda(viewModel, themeToConfirm, themeName, onThemeChange, refreshKey, pendingTheme, 1), composer), null,
            TerminalSetupUi.rememberRestartableContent(2108313614, new ClickLambda(pendingTheme, 3), composer), null, FlowMerge.onExit,
            TerminalSetupUi.rememberRestartableContent(576953745, new TextLambda(themeToConfirm, 7), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        composer.endGroup(false);
      }
      // >> 6 moves onDismiss's slot (0x380) into slot 0.
      DialogKt.showDialog(onDismiss, null, null, 0.0F, false, null, 0L, 0L, 0L, null, null, null,
          TerminalSetupUi.rememberRestartableContent(1693525929, new SettingsLambda(themeName, fontName, onDismiss, textSize, onTextSizeChange, showColorPickerDialog, showFontPickerDialog, firstOption, onFirstOptionChange, secondOption, onSecondOptionChange), composer),
          composer, dirty >> 6 & 0xe);
    } else {
      composer.skipToGroupEnd();
    }
    UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.block = new SettingsRecomposeAction(textSize, onTextSizeChange, onDismiss, firstOption, onFirstOptionChange, secondOption, onSecondOptionChange, themeName, onThemeChange, fontName, onFontChange, viewModel, changed, changed1);
    }
  }

  public static final void showCheckedContent(boolean selected, ValueProvider onClick, long background, ValueProvider onLongClick, ContentLambda content, Message composer, int changed) {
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
    // There are five slots; 9362 is 0x2492.
    if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x2493) != 9362)) {
      EmptyModifier instance = EmptyModifier.instance;
      RenderLayout clickModifier;
      // With a long-click handler, the combined click and long-click modifier is used; otherwise a
      // plain click modifier is used.
      if (onLongClick != null) {
        clickModifier = TerminalSetupUi.applyKeyEvent(onLongClick, onClick);
      } else {
        clickModifier = TerminalSetupUi.applyToggleable(instance, false, null, null, onClick, 15);
      }
      RenderLayout tileModifier = ClipKt.background(ClipKt.clip(SizeKt.size(instance, 104.0F, 76.0F), CornerShapes.roundedCorners(12.0F)), background, IntrinsicsKt.defaultTileMode).then(clickModifier);
      // A selected tile gets a 2.0 border in the primary color; others get 1.0 in the accent
      // color.
      float borderWidth = selected ? 2.0F : 1.0F;
      long borderColor;
      if (selected) {
        // Each branch has its own group key because each reads a composition local.
        composer.startReplaceableGroup(-38527158);
        borderColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).primaryColor;
      } else {
        composer.startReplaceableGroup(-38525910);
        borderColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).accentColor;
      }
      composer.endGroup(false);
      CornerShape cornerShape = CornerShapes.roundedCorners(12.0F);
      SolidColor color = new SolidColor(borderColor);
      RenderLayout paddedModifier = TerminalSetupUi.applyPaddingAll(tileModifier.then(new BorderStroke(borderWidth, color, cornerShape)), 6.0F);
      BiasAlignment center = WindowBoundsProvider.center;
      int boxFlags = dirty2 >> 3 & 0x1c00 | 0x30;
      MeasurePolicy boxMeasurePolicy = BoxLayoutKt.rememberBoxMeasurePolicy(center, false);
      int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
      CompositionLocalScope localScope = composer.currentCompositionLocalScope();
      RenderLayout materialized = RangeUtil.materialize(composer, paddedModifier);
      Shape nodeFactory = DefaultStyles.backgroundStyle;
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, boxMeasurePolicy);
      VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, localScope);
      VmSettingsUiKt.emitIfInserting(composer, boxKeyHash, DefaultStyles.disabledStyle);
      VmSettingsUiKt.emitGroup(composer, DefaultStyles.iconStyle);
      VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
      // boxFlags holds content's bits at 0x1c00 (dirty2's slot 4 shifted right by 3); >> 6 moves
      // them to slot 1 of content.
      Integer contentFlags = boxFlags >> 6 & 0x70 | 6;
      content.invokeWithValue(ModifierExt.INSTANCE, composer, contentFlags);
      composer.endGroup(true);
    } else {
      composer.skipToGroupEnd();
    }
    UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.block = new ModeRecomposeAction(selected, onClick, background, onLongClick, content, changed);
    }
  }

  public static final long packTextRange(int start, int end) {
    if (start < 0 || end < 0) {
      Preconditions.fail("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
    }
    // Start goes in the high 32 bits and end in the low. Example: start 3, end 7 gives
    // 0x0000000300000007. end is masked, so it cannot sign-extend into start.
    long result = end & 0xffffffffL | (long) start << 32;
    int empty = TextRangeUtils.empty;
    return result;
  }

  public static final void showImportError(ValueProvider onDismiss, Function1 onImported, TerminalViewModel viewModel, Message composer, int changed) {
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
    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
      Object rememberedValue = composer.rememberedValue();
      EmptyMarker emptyMarker = Defaults.INSTANCE;
      if (rememberedValue == emptyMarker) {
        rememberedValue = createState("");
        composer.updateRememberedValue(rememberedValue);
      }
      StateFlowHolder importText = (StateFlowHolder) rememberedValue;
      Object rememberedState = composer.rememberedValue();
      if (rememberedState == emptyMarker) {
        rememberedState = createState(Boolean.FALSE);
        composer.updateRememberedValue(rememberedState);
      }
      StateFlowHolder importing = (StateFlowHolder) rememberedState;
      Object rememberedState2 = composer.rememberedValue();
      if (rememberedState2 == emptyMarker) {
        rememberedState2 = createState(null);
        composer.updateRememberedValue(rememberedState2);
      }
      StateFlowHolder importError = (StateFlowHolder) rememberedState2;
      Object rememberedValue2 = composer.rememberedValue();
      if (rememberedValue2 == emptyMarker) {
        rememberedValue2 = FlowMerge.createCoroutineScope(composer);
        composer.updateRememberedValue(rememberedValue2);
      }
      CoroutineScopeHolder scope = (CoroutineScopeHolder) rememberedValue2;
      String errorMessage = StringResources.stringResource(R.string.import_theme_error, composer);
      // 4 in onDismiss's slot means it changed, so the dismiss action is rebuilt.
      int dismissChanged = (dirty & 0xe) == 4 ? 1 : unchanged;
      Object rememberedValue3 = composer.rememberedValue();
      if (dismissChanged != 0 || rememberedValue3 == emptyMarker) {
        rememberedValue3 = new ConditionalAction(onDismiss, importing, 2);
        composer.updateRememberedValue(rememberedValue3);
      }
      PathUtils.show((ValueProvider) rememberedValue3,
          TerminalSetupUi.rememberRestartableContent(2086223660, new ImportLambda(scope, onImported, importing, importText, importError, viewModel, errorMessage), composer), null,
          TerminalSetupUi.rememberRestartableContent(1474954602, new DismissLambda(onDismiss, importing, 2), composer), null, FlowMerge.onCancel,
          TerminalSetupUi.rememberRestartableContent(558051015, new ProgressCallback(importText, importError, importing), composer),
          null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
    } else {
      composer.skipToGroupEnd();
    }
    UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.block = new RecomposeAction(onDismiss, onImported, viewModel, changed, 13);
    }
  }

  public static final void showColorSection(String title, boolean selected, ValueProvider onClick, ValueProvider onLongClick, TerminalViewModel viewModel, Message composer, int changed) {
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
    if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x2493) != 9362)) {
      Object rememberedValue = composer.rememberedValue();
      EmptyMarker emptyMarker = Defaults.INSTANCE;
      if (rememberedValue == emptyMarker) {
        // These colors are shown until the effect replaces the pair.
        Integer backgroundColor = -15724528;
        Integer foregroundColor = -2039584;
        Pair defaultColors = new Pair(backgroundColor, foregroundColor);
        composer.updateRememberedValue(defaultColors);
        rememberedValue = defaultColors;
      }
      Pair colorPair = (Pair) rememberedValue;
      // The colors reload when the view model or title changes.
      boolean invalid = composer.changedInstance(viewModel) | (dirty2 & 0xe) == 4;
      Object rememberedValue2 = composer.rememberedValue();
      if (invalid || rememberedValue2 == emptyMarker) {
        ColorLoadTask loadTask = new ColorLoadTask(viewModel, title, colorPair, null, 12);
        composer.updateRememberedValue(loadTask);
        rememberedValue2 = loadTask;
      }
      MutableValue colors = rememberEffect(colorPair, title, (SuspendFunction2) rememberedValue2, composer, dirty2 << 3 & 0x70 | 6);
      long background = CoroutineLauncher.colorFromInt(((Number) ((Pair) colors.getValue()).getFirst()).intValue());
      ContentLambda content = TerminalSetupUi.rememberRestartableContent(1142316892, new PairLambda(1, title, colors, selected), composer);
      int shifted = dirty2 >> 3;
      // After >> 3, selected (0x70) lands in slot 0 and onClick (0x380) in slot 1. onLongClick's
      // slot (0x1c00) is already in place.
      showCheckedContent(selected, onClick, background, onLongClick, content, composer, shifted & 0x70 | (shifted & 0xe | 0x6000) | dirty2 & 0x1c00);
    } else {
      composer.skipToGroupEnd();
    }
    UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
    if (updateScopeEndRestartGroup != null) {
      updateScopeEndRestartGroup.block = new TextRecomposeAction(title, selected, onClick, onLongClick, viewModel, changed);
    }
  }

  public static final long packFloats(float val1, float val2) {
    long high = Float.floatToRawIntBits(val1);
    // val1 goes in the high 32 bits and val2 in the low. Example: (1.0, 2.0) gives
    // 0x3F80000040000000.
    return Float.floatToRawIntBits(val2) & 0xffffffffL | high << 32;
  }

  public static final boolean hasKeyCode(int keyCode, KeyEvent event) {
    // The key code is read from the high 32 bits of the packed value.
    return (int) (CoroutineLauncher.packedMetaState(event) >> 32) == keyCode;
  }

  public static final float maxMeasured(MeasureBlock measurable, boolean pickLarger, LayoutMeasurable[] items, float fallback) {
    float result = Float.NaN;
    for (LayoutMeasurable item : items) {
      float measured = measurable.measureOf(item);
      // NaN marks that nothing has been taken yet, so the first item is always taken. pickLarger
      // true keeps the maximum; false keeps the minimum, and on a tie the later item wins.
      if (Float.isNaN(result) || pickLarger == measured > result) {
        result = measured;
      }
    }
    // An empty items array returns fallback.
    if (Float.isNaN(result)) {
      return fallback;
    }
    return result;
  }

  // Trace rejects section names longer than 127 characters.
  public static void beginTraceSection(String sectionName) {
    Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
  }

  public static float breakpointWidth(int sizeClass) {
    Set sizeClasses = WidthSizeClasses.values;
    if (sizeClass == 2) {
      return 840.0F;
    }
    if (sizeClass == 1) {
      return 600.0F;
    }
    // Any other size class, including 0, gives 0.
    return 0.0F;
  }

  public static final long coerceTextRange(int max, long range) {
    int empty = TextRangeUtils.empty;
    // Both ends are clamped to [0, max]. Example: range (-2, 10) with max 5 becomes (0, 5).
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
      // From here, max holds the clamped end.
      max = coercedEnd;
    }
    // An already valid range is returned as the same long.
    if (coercedStart == start && max == end) {
      return range;
    }
    return packTextRange(coercedStart, max);
  }

  public static final StateFlowHolder collectAsState(ObservableFlow flow, Message composer) {
    // This value is read on every pass but used only when the state is first created.
    Object initialValue = flow.getValue();
    EmptyContext context = EmptyContext.INSTANCE;
    boolean invalid = composer.changedInstance(context) | composer.changedInstance(flow);
    Object rememberedValue = composer.rememberedValue();
    EmptyMarker emptyMarker = Defaults.INSTANCE;
    // The collector is rebuilt when the flow instance changes.
    if (invalid || rememberedValue == emptyMarker) {
      rememberedValue = new FlowCollectLambda(context, flow, null, 27);
      composer.updateRememberedValue(rememberedValue);
    }
    SuspendFunction2 collector = (SuspendFunction2) rememberedValue;
    Object rememberedState = composer.rememberedValue();
    if (rememberedState == emptyMarker) {
      rememberedState = createState(initialValue);
      composer.updateRememberedValue(rememberedState);
    }
    StateFlowHolder stateHolder = (StateFlowHolder) rememberedState;
    boolean collectorChanged = composer.changedInstance(collector);
    Object rememberedValue2 = composer.rememberedValue();
    if (collectorChanged || rememberedValue2 == emptyMarker) {
      rememberedValue2 = new StateSyncLambda(collector, stateHolder, null, 2);
      composer.updateRememberedValue(rememberedValue2);
    }
    FlowMerge.launchKeyedEffect(flow, context, (SuspendFunction2) rememberedValue2, composer);
    return stateHolder;
  }

  // Splits a string into alternating runs of digits and non-digits.
  public static final StringList splitVersionTokens(String value) {
    StringList tokens = new StringList(10);
    StringBuilder builder = new StringBuilder();
    Character first;
    // An empty string produces an empty list.
    if (value.length() == 0) {
      first = null;
    } else {
      first = value.charAt(0);
    }
    boolean inDigits = first != null ? Character.isDigit(first.charValue()) : false;
    int length = value.length();
    // Example: "rc10b" gives "rc", "10", "b".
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
    return IntrinsicsKt.build(tokens);
  }

  public static StaticLayout buildStaticLayout(CharSequence text, TextPaint paint, int width, int end, TextDirectionHeuristic textDirection, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int justificationMode, boolean includePadding, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
    if (end < 0) {
      Preconditions.fail("invalid start value");
    }
    int length = text.length();
    if (end < 0 || end > length) {
      Preconditions.fail("invalid end value");
    }
    if (maxLines < 0) {
      Preconditions.fail("invalid maxLines value");
    }
    if (width < 0) {
      Preconditions.fail("invalid width value");
    }
    if (ellipsizedWidth < 0) {
      Preconditions.fail("invalid ellipsizedWidth value");
    }
    // The text is laid out from index 0 up to end, and end must lie within [0, length].
    StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, end, paint, width);
    obtain.setTextDirection(textDirection);
    obtain.setAlignment(alignment);
    obtain.setMaxLines(maxLines);
    obtain.setEllipsize(ellipsize);
    obtain.setEllipsizedWidth(ellipsizedWidth);
    // Line spacing is fixed at an add of 0 and a multiplier of 1; callers cannot change it.
    obtain.setLineSpacing(0.0F, 1.0F);
    obtain.setIncludePad(includePadding);
    obtain.setBreakStrategy(breakStrategy);
    obtain.setHyphenationFrequency(hyphenationFrequency);
    obtain.setIndents(null, null);
    obtain.setJustificationMode(justificationMode);
    int sdkInt = Build.VERSION.SDK_INT;
    // setUseLineSpacingFromFallbacks exists from API 28 and LineBreakConfig from API 33. Below 33,
    // lineBreakStyle and lineBreakWordStyle have no effect.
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

  public static final MutableNodeVector getTrackedObjects() {
    Binding cache = ThreadLocals.recomposerCache;
    MutableNodeVector vector = (MutableNodeVector) cache.get();
    // The vector is created once, on first use, and the cached one is returned after that.
    if (vector == null) {
      vector = new MutableNodeVector(new TrackedObject[0]);
      cache.set(vector);
    }
    return vector;
  }

  public static final ObservableState createCoroutineScope(ValueProvider block) {
    Binding scopeCache = ThreadLocals.scopeCache;
    return new ObservableState(block, null);
  }

  public static final ObservableState createCoroutineScopeWith(ValueProvider block, CoroutineContextHolder coroutineContext) {
    Binding scopeCache = ThreadLocals.scopeCache;
    return new ObservableState(block, coroutineContext);
  }

  public static final long halveSize(long size) {
    // Width is in the high 32 bits and height in the low. Example: (100, 40) becomes (50, 20).
    float halfWidth = Float.intBitsToFloat((int) (size >> 32)) / 2.0F;
    float halfHeight = Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2.0F;
    long high = Float.floatToRawIntBits(halfWidth);
    return Float.floatToRawIntBits(halfHeight) & 0xffffffffL | high << 32;
  }

  public static final Object getSemanticsValue(SemanticsConfig config, SemanticsKey key) {
    Object value = config.map.get(key);
    return value == null ? null : value;
  }

  public static final String getStringResource(int id, Message composer) {
    composer.consume(AndroidCompositionLocals_androidKt.a);
    return ((Context) composer.consume(AndroidCompositionLocals_androidKt.b)).getResources().getString(id);
  }

  public static boolean isTraceEnabled() {
    if (Build.VERSION.SDK_INT >= 29) {
      // Trace.isEnabled is public from API 29.
      return TraceApi29.isEnabled();
    }
    try {
      // traceTagApp is set before the method is cached, so a non-null method always comes with a
      // loaded tag.
      if (isTagEnabledMethod == null) {
        traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
        Class[] parameterTypes = {long.class};
        isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", parameterTypes);
      }
      return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
    } catch (Exception e) {
      // An exception thrown by isTagEnabled itself is rethrown unwrapped. Reflection failures are
      // logged and report false.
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
    int maxLen = Math.max(v1Parts.size(), v2Parts.size());
    Integer defaultPart = 0;
    // Missing parts count as 0, so "1.2" and "1.2.0" tie here. "1.10" beats "1.9" because parts
    // compare as numbers.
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
    // This is reached only when all numeric parts are equal. From here the whole strings, with
    // every "-" removed, are compared.
    String preA = StringSplitter.replace(version1, "-", "");
    String preB = StringSplitter.replace(version2, "-", "");
    if (preA.equals(preB)) {
      return false;
    }
    if (preA.length() != 0) {
      if (preB.length() == 0) {
        return false;
      }
      StringList sA = splitVersionTokens(preA);
      StringList sB = splitVersionTokens(preB);
      int maxSLen = Math.max(sA.size(), sB.size());
      int i = 0;
      int result;
      while (true) {
        if (i >= maxSLen) {
          result = 0;
          break;
        }
        // A missing token ranks below any present one.
        String sa = (String) (i >= 0 && i < sA.size() ? sA.get(i) : "");
        String sb = (String) (i >= 0 && i < sB.size() ? sB.get(i) : "");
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
          // Eighteen digits always fit in a long; longer digit runs fall back to string order.
          // Example: "rc2" against "rc10" splits into "rc", "2" and "rc", "10", and 2 < 10 makes
          // the second one newer.
          if (numeric && sa.length() <= 18 && sb.length() <= 18) {
            result = IntrinsicsKt.compareValues(Long.parseLong(sa), Long.parseLong(sb));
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
    return true;
  }
}
