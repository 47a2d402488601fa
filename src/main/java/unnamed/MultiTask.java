package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SlotReader;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.runtime.changelist.OperationErrorContext;
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt;
import androidx.compose.runtime.tooling.ComposeStackTraceFrame;
import androidx.compose.runtime.tooling.DiagnosticComposeException;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.misatro.podroid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import unnamed.MultiTaskLibraryTypes.Bundle2;
import unnamed.MultiTaskLibraryTypes.Condition;
import unnamed.MultiTaskLibraryTypes.ConditionJob;
import unnamed.MultiTaskLibraryTypes.FrameClock;
import unnamed.MultiTaskLibraryTypes.ListNodes;
import unnamed.MultiTaskLibraryTypes.Message;
import unnamed.MultiTaskLibraryTypes.MessageState;
import unnamed.MultiTaskLibraryTypes.Offsets;
import unnamed.MultiTaskLibraryTypes.ScrollNode;
import unnamed.MultiTaskLibraryTypes.ViewRequestNode;

/**
 * R8-merged Function0 lambdas, picked by mode. Kind 5 (the home screen's update prompt) and the
 * default kind (the UML engine's process listing) are the app's; the other kinds are copies of library
 * lambdas (see MultiTaskLibraryTypes) that nothing in this build creates. The kinds return
 * different types, so the interface stays raw.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MultiTask implements Function0 {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Object third;

   public MultiTask(Message Message, ChangeList Mutator, SlotReader lCycle, Object Tracker) {
      this.mode = 3;
      this.first = Message;
      this.second = Mutator;
      this.third = lCycle;
   }

   @Override
   public final Object invoke() {
      try {
         Unit unit = Unit.INSTANCE;
         Runnable pending;
         FrameClock clock;
         Ref.IntRef holder;
         switch(this.mode) {
            case 0:
               pending = (Runnable)this.first;
               clock = (FrameClock)this.second;
               holder = (Ref.IntRef)this.third;
               pending.run();
               AtomicInteger counter = (AtomicInteger)clock.counter;
               int tag = holder.element;
               int current;
               // decrements the counter only while its 4-bit tag at bit 27 still matches
               do {
                  current = counter.get();
               } while(!counter.compareAndSet(current, (current >>> 27 & 15) == tag ? current - 1 : current));
               return unit;
            case 1:
               Condition condition = (Condition)this.first;
               CoroutineScope scope = (CoroutineScope)this.second;
               MutableState visible = (MutableState)this.third;
               if (condition.isMet()) {
                  BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConditionJob(condition, null, 0));
                  visible.setValue(false);
               }

               return unit;
            case 2:
               ViewRequestNode node = (ViewRequestNode)this.first;
               LayoutCoordinates coordinates = (LayoutCoordinates)this.second;
               Function0 source = (Function0)this.third;
               Rect rect = ViewRequestNode.requestedRect(node, coordinates, source);
               if (rect != null) {
                  ScrollNode scroller = node.scroller;
                  if (scroller.viewportSize == 0L) {
                     InlineClassHelperKt.throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                  }

                  // flipping the sign bits of both packed halves negates the offset
                  long offset = scroller.scrollOffset(rect, scroller.viewportSize, 0L) ^ -9223372034707292160L;
                  rect = rect.translate(Float.intBitsToFloat((int)(offset >> 32)), Float.intBitsToFloat((int)offset));
               }

               return rect;
            case 3:
               Message message = (Message)this.first;
               ChangeList mutator = (ChangeList)this.second;
               SlotReader lifecycle = (SlotReader)this.third;
               MessageState state = message.state;
               ChangeList savedMutator = state.mutator;

               try {
                  state.mutator = mutator;
                  SlotReader savedLifecycle = message.lifecycle;
                  int[] savedSlots = message.slots;
                  MutableIntObjectMap savedRegistry = message.registry;
                  message.slots = null;
                  message.registry = null;

                  try {
                     message.lifecycle = lifecycle;
                     boolean savedEnabled = state.enabled;

                     try {
                        state.enabled = false;
                        throw null;
                     } finally {
                        state.enabled = savedEnabled;
                     }
                  } finally {
                     message.lifecycle = savedLifecycle;
                     message.slots = savedSlots;
                     message.registry = savedRegistry;
                  }
               } finally {
                  state.mutator = savedMutator;
               }
            case 4:
               ScrollNode scroll = (ScrollNode)this.first;
               UpdatableAnimationState result = (UpdatableAnimationState)this.second;
               BringIntoViewSpec constraints = (BringIntoViewSpec)this.third;
               ListNodes requests = scroll.requests;

               while(true) {
                  MutableVector<ContentInViewNode.Request> vector = requests.items;
                  int size = vector.getSize();
                  if (size == 0) {
                     break;
                  }

                  if (size == 0) {
                     vector.throwNoSuchElementException("MutableVector is empty.");
                     return null;
                  }

                  Rect requested = (Rect)((ContentInViewNode.Request)vector.content[size - 1]).getCurrentBounds().invoke();
                  if (requested != null && !ScrollNode.isInView(scroll, requested, 0L, 0L, 3)) {
                     break;
                  }

                  MutableVector<ContentInViewNode.Request> queue = requests.items;
                  ((ContentInViewNode.Request)queue.removeAt(queue.getSize() - 1)).getContinuation().resumeWith(unit);
               }

               if (scroll.trackFocused) {
                  Rect focused = (Rect)scroll.focusedRect.invoke();
                  if (focused != null && ScrollNode.isInView(scroll, focused, 0L, 0L, 3)) {
                     scroll.trackFocused = false;
                  }
               }

               result.setValue(ScrollNode.computeTarget(scroll, constraints, 0L));
               return unit;
            case 5:
               PodroidViewModel viewModel = (PodroidViewModel)this.first;
               Context context = (Context)this.second;
               UpdateInfo updateInfo = (UpdateInfo)this.third;

               Object outcome;
               try {
                  context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateInfo.url)));
                  outcome = unit;
               } catch (Throwable failure) {
                  outcome = ResultKt.createFailure(failure);
               }

               if (outcome instanceof Result.Failure) {
                  Toast.makeText(context, context.getString(R.string.update_open_failed), 1).show();
               }

               viewModel.consumePendingUrl();
               return unit;
            case 6:
               State dimensionState = (State)this.first;
               State callbackState = (State)this.second;
               Function0 countProvider = (Function0)this.third;
               return new Offsets((Function4)dimensionState.getValue(), (Function1)callbackState.getValue(), ((Number)countProvider.invoke()).intValue());
            case 7:
               State configState = (State)this.first;
               LazyListState session = (LazyListState)this.second;
               LazyItemScopeImpl element = (LazyItemScopeImpl)this.third;
               LazyListIntervalContent config = (LazyListIntervalContent)configState.getValue();
               IntRange handle = (IntRange)session.getNearestRange$foundation_release();
               return new Bundle2(session, config, element, new NearestRangeKeyIndexMap(handle, config));
            case 8:
               SheetState sheet = (SheetState)this.first;
               CoroutineScope sheetScope = (CoroutineScope)this.second;
               SheetState target = (SheetState)this.third;
               if ((Boolean)sheet.getAnchoredDraggableState$material3().getAnchors().hasAnchorFor(SheetValue.Expanded)) {
                  // the launched block expands the sheet
                  BuildersKt.launch(sheetScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (launched, continuation) -> target.expand(continuation));
               }

               return Boolean.TRUE;
            case 9:
               Anchor anchor = (Anchor)this.first;
               SlotWriter layout = (SlotWriter)this.second;
               OperationErrorContext rangeSource = (OperationErrorContext)this.third;
               if (anchor != null) {
                  layout.advanceBy(layout.anchorIndex(anchor) - layout.getCurrentGroup());
               }

               List ranges = ComposeStackTraceBuilderKt.buildTrace(layout, null, layout.getCurrentGroup(), null);
               ComposeStackTraceFrame last = (ComposeStackTraceFrame)CollectionsKt.lastOrNull(ranges);
               Integer key;
               if (last != null) {
                  key = last.getGroupOffset();
               } else {
                  key = null;
               }

               List following = rangeSource.buildStackTrace(key);
               if (key != null && !following.isEmpty()) {
                  ComposeStackTraceFrame head = (ComposeStackTraceFrame)CollectionsKt.first(following);
                  List rest = CollectionsKt.drop(following, 1);
                  following = CollectionsKt.plus(CollectionsKt.listOf(head.copy(head.getSourceInfo(), key)), rest);
               }

               return new DiagnosticComposeException(CollectionsKt.plus(ranges, following));
            default:
               File file = (File)this.first;
               Set set = (Set)this.second;
               Integer excludedPid = (Integer)this.third;
               Iterable pids = UmlProcessTree.instance.listUmlProcesses();
               ArrayList processes = new ArrayList(CollectionsKt.collectionSizeOrDefault(pids, 10));

               for(Number number : (Iterable<Number>)pids) {
                  int pid = number.intValue();
                  List statFields = WindowBoundsProvider.readStatFields(pid, new File("/proc"));
                  String field;
                  Integer ppid;
                  if (statFields != null && (field = (String)CollectionsKt.getOrNull(statFields, 1)) != null) {
                     ppid = StringsKt.toIntOrNull(field);
                  } else {
                     ppid = null;
                  }

                  Integer groupId = WindowBoundsProvider.getProcessGroupId(pid);
                  File procDir = new File("/proc");

                  Object read;
                  try {
                     read = FilesKt.readText(new File(procDir, pid + "/cmdline"), Charsets.UTF_8);
                  } catch (Throwable failure) {
                     read = ResultKt.createFailure(failure);
                  }

                  if (read instanceof Result.Failure) {
                     read = null;
                  }

                  String cmdlineText = (String)read;
                  List cmdline;
                  if (cmdlineText != null) {
                     // arguments in /proc/<pid>/cmdline are separated by NUL characters
                     ArrayList args = new ArrayList();
                     for(Object arg : StringsKt.split(cmdlineText, new char[]{'\u0000'}, false, 0)) {
                        if (((String)arg).length() > 0) {
                           args.add(arg);
                        }
                     }

                     cmdline = args;
                  } else {
                     cmdline = CollectionsKt.emptyList();
                  }

                  processes.add(new ProcessInfo(pid, ppid, groupId, cmdline));
               }

               String path = file.getPath();
               path.getClass();
               set.getClass();
               ArrayList matching = new ArrayList();
               for(Object process : processes) {
                  List args = ((ProcessInfo)process).argv;
                  if (args.isEmpty()) {
                     continue;
                  }

                  for(String arg : (List<String>)args) {
                     if (Intrinsics.areEqual(arg, path) || StringsKt.startsWith(arg, path.concat("/"), false)) {
                        matching.add(process);
                        break;
                     }
                  }
               }

               ArrayList matchingPids = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
               for(Object process : matching) {
                  matchingPids.add(Integer.valueOf(((ProcessInfo)process).pid));
               }

               Set matchedSet = CollectionsKt.toSet(matchingPids);
               ArrayList groupLeaders = new ArrayList();
               for(Object process : processes) {
                  ProcessInfo info = (ProcessInfo)process;
                  int processPid = info.pid;
                  Integer leader = info.pgid;
                  if (!matchedSet.contains(processPid)) {
                     if (CollectionsKt.contains((Iterable)matchedSet, info.ppid) && leader != null && leader.intValue() == processPid) {
                        leader = processPid;
                     } else {
                        leader = null;
                     }
                  }

                  if (leader != null) {
                     groupLeaders.add(leader);
                  }
               }

               ArrayList otherLeaders = new ArrayList();
               for(Object leaderPid : groupLeaders) {
                  int value = ((Number)leaderPid).intValue();
                  if (excludedPid == null || value != excludedPid.intValue()) {
                     otherLeaders.add(leaderPid);
                  }
               }

               Set leaderSet = CollectionsKt.toSet(otherLeaders);
               ArrayList selected = new ArrayList();
               for(Object process : processes) {
                  ProcessInfo info = (ProcessInfo)process;
                  if ((matchedSet.contains(info.pid) || CollectionsKt.contains((Iterable)leaderSet, info.pgid)) && !set.contains(info.pid)) {
                     selected.add(process);
                  }
               }

               ArrayList selectedPids = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
               for(Object process : selected) {
                  selectedPids.add(Integer.valueOf(((ProcessInfo)process).pid));
               }

               return selectedPids;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public MultiTask(Object first, Object second, Object third, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
