package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.misatro.podroid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTask implements ValueProvider {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Object third;

   public MultiTask(Message Message, Mutator Mutator, Lifecycle lCycle, Tracker Tracker) {
      this.mode = 3;
      this.first = Message;
      this.second = Mutator;
      this.third = lCycle;
   }

   @Override
   public final Object compute() {
      try {
         Unit unit = Unit.INSTANCE;
         Pending pending;
         FrameClock clock;
         IntHolder holder;
         switch(this.mode) {
            case 0:
               pending = (Pending)this.first;
               clock = (FrameClock)this.second;
               holder = (IntHolder)this.third;
               pending.run();
               AtomicInteger counter = (PackedCounter)clock.counter;
               int tag = holder.value;
               int current;
               // decrements the counter only while its 4-bit tag at bit 27 still matches
               do {
                  current = counter.get();
               } while(!counter.compareAndSet(current, (current >>> 27 & 15) == tag ? current - 1 : current));
               return unit;
            case 1:
               Condition condition = (Condition)this.first;
               CoroutineScopeHolder scope = (CoroutineScopeHolder)this.second;
               StateFlowHolder visible = (StateFlowHolder)this.third;
               if (condition.isMet()) {
                  CoroutineLauncher.launch(scope, null, new ConditionJob(condition, null, 0), 3);
                  visible.setValue(false);
               }

               return unit;
            case 2:
               ViewRequestNode node = (ViewRequestNode)this.first;
               Coordinates coordinates = (Coordinates)this.second;
               RectSource source = (RectSource)this.third;
               FloatRect rect = ViewRequestNode.requestedRect(node, coordinates, source);
               if (rect != null) {
                  ScrollNode scroller = node.scroller;
                  if (Snapshot.same(scroller.viewportSize, 0L)) {
                     Checks.report("Expected BringIntoViewRequester to not be used before parents are placed.");
                  }

                  // flipping the sign bits of both packed halves negates the offset
                  rect = rect.translatePacked(scroller.scrollOffset(rect, scroller.viewportSize, 0L) ^ -9223372034707292160L);
               }

               return rect;
            case 3:
               Message message = (Message)this.first;
               Mutator mutator = (Mutator)this.second;
               Lifecycle lifecycle = (Lifecycle)this.third;
               MessageState state = message.state;
               Mutator savedMutator = state.mutator;

               try {
                  state.mutator = mutator;
                  Lifecycle savedLifecycle = message.lifecycle;
                  int[] savedSlots = message.slots;
                  Registry savedRegistry = message.registry;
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
               Result result = (Result)this.second;
               Constraints2 constraints = (Constraints2)this.third;
               ListNodes requests = scroll.requests;

               while(true) {
                  MutableNodeVector vector = requests.items;
                  int size = vector.size;
                  if (size == 0) {
                     break;
                  }

                  if (size == 0) {
                     Errors.fail("MutableVector is empty.");
                     return null;
                  }

                  FloatRect requested = (FloatRect)((NodeEntry)vector.content[size - 1]).rectProvider.compute();
                  if (requested != null && !ScrollNode.isInView(scroll, requested, 0L, 0L, 3)) {
                     break;
                  }

                  MutableNodeVector queue = requests.items;
                  ((NodeEntry)queue.removeAt(queue.size - 1)).waiter.resume(unit);
               }

               if (scroll.trackFocused) {
                  FloatRect focused = (FloatRect)scroll.focusedRect.compute();
                  if (focused != null && ScrollNode.isInView(scroll, focused, 0L, 0L, 3)) {
                     scroll.trackFocused = false;
                  }
               }

               result.value = ScrollNode.computeTarget(scroll, constraints, 0L);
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
                  outcome = new FailureWrapper(failure);
               }

               if (Results.exceptionOrNull(outcome) != null) {
                  Toast.makeText(context, context.getString(R.string.update_open_failed), 1).show();
               }

               viewModel.consumePendingUrl();
               return unit;
            case 6:
               ValueState dimensionState = (StateFlowHolder)this.first;
               ValueState callbackState = (StateFlowHolder)this.second;
               ValueProvider countProvider = (ValueProvider)this.third;
               return new Offsets((Dimension)dimensionState.getValue(), (Function1)callbackState.getValue(), ((Number)countProvider.compute()).intValue());
            case 7:
               ObservableState configState = (ObservableState)this.first;
               Session session = (Session)this.second;
               Element element = (Element)this.third;
               Config config = (Config)configState.getValue();
               Handle handle = (Handle)session.owner.handleState.getValue();
               return new Bundle2(session, config, element, new HandleConfig(handle, config));
            case 8:
               SheetState sheet = (SheetState)this.first;
               CoroutineScopeHolder sheetScope = (CoroutineScopeHolder)this.second;
               SheetState target = (SheetState)this.third;
               if ((Boolean)sheet.draggable.anchors.hasAnchorFor(SheetValue.Expanded)) {
                  CoroutineLauncher.launch(sheetScope, null, new SheetJob(target, null, 6), 3);
               }

               return Boolean.TRUE;
            case 9:
               Anchor anchor = (Anchor)this.first;
               Layout2 layout = (Layout2)this.second;
               Context2 rangeSource = (Context2)this.third;
               if (anchor != null) {
                  layout.scrollBy(layout.positionOf(anchor) - layout.offset);
               }

               List ranges = RangeCollector.collect(layout, null, layout.offset, null);
               Range last = (Range)CollectionUtils.lastOrNull(ranges);
               Integer key;
               if (last != null) {
                  key = last.key;
               } else {
                  key = null;
               }

               List following = rangeSource.rangesFrom(key);
               if (key != null && !following.isEmpty()) {
                  Range head = (Range)CollectionUtils.first(following);
                  List rest = CollectionUtils.tail(following);
                  following = CollectionUtils.plus(Objects2.listOf(new Range(head.start, null, key)), rest);
               }

               return new Result2(CollectionUtils.plus(ranges, following));
            default:
               File file = (File)this.first;
               Set set = (Set)this.second;
               Integer excludedPid = (Integer)this.third;
               Iterable pids = UmlProcessTree.instance.listUmlProcesses();
               ArrayList processes = new ArrayList(CollectionsKt.sizeOrDefault(pids, 10));

               for(Number number : (Iterable<Number>)pids) {
                  int pid = number.intValue();
                  List statFields = WindowBoundsProvider.readStatFields(pid, new File("/proc"));
                  String field;
                  Integer ppid;
                  if (statFields != null && (field = (String)CollectionUtils.getOrNull(1, statFields)) != null) {
                     ppid = LongParser.parseIntOrNull(field);
                  } else {
                     ppid = null;
                  }

                  Integer groupId = WindowBoundsProvider.getParentPid(pid);
                  File procDir = new File("/proc");

                  Object read;
                  try {
                     read = TextFiles.readText(new File(procDir, pid + "/cmdline"));
                  } catch (Throwable failure) {
                     read = new FailureWrapper(failure);
                  }

                  if (read instanceof FailureWrapper) {
                     read = null;
                  }

                  String cmdlineText = (String)read;
                  List cmdline;
                  if (cmdlineText != null) {
                     // arguments in /proc/<pid>/cmdline are separated by NUL characters
                     ArrayList args = new ArrayList();
                     for(Object arg : StringSplitter.split(cmdlineText, new char[]{'\u0000'})) {
                        if (((String)arg).length() > 0) {
                           args.add(arg);
                        }
                     }

                     cmdline = args;
                  } else {
                     cmdline = EmptyList.INSTANCE;
                  }

                  processes.add(new ProcessInfo(pid, ppid, groupId, cmdline));
               }

               String path = file.getPath();
               path.getClass();
               set.getClass();
               ArrayList matching = new ArrayList();
               for(Object process : processes) {
                  List args = ((ProcessInfo)process).cmdline;
                  if (args.isEmpty()) {
                     continue;
                  }

                  for(String arg : (List<String>)args) {
                     if (Objects2.areEqual(arg, path) || StringSplitter.startsWith(arg, path.concat("/"), false)) {
                        matching.add(process);
                        break;
                     }
                  }
               }

               ArrayList matchingPids = new ArrayList(CollectionsKt.sizeOrDefault(matching, 10));
               for(Object process : matching) {
                  matchingPids.add(Integer.valueOf(((ProcessInfo)process).pid));
               }

               Set matchedSet = CollectionUtils.toSet(matchingPids);
               ArrayList groupLeaders = new ArrayList();
               for(Object process : processes) {
                  ProcessInfo info = (ProcessInfo)process;
                  int processPid = info.pid;
                  Integer leader = info.groupId;
                  if (!matchedSet.contains(processPid)) {
                     if (CollectionUtils.contains((Iterable)matchedSet, info.ppid) && leader != null && leader.intValue() == processPid) {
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

               Set leaderSet = CollectionUtils.toSet(otherLeaders);
               ArrayList selected = new ArrayList();
               for(Object process : processes) {
                  ProcessInfo info = (ProcessInfo)process;
                  if ((matchedSet.contains(info.pid) || CollectionUtils.contains((Iterable)leaderSet, info.groupId)) && !set.contains(info.pid)) {
                     selected.add(process);
                  }
               }

               ArrayList selectedPids = new ArrayList(CollectionsKt.sizeOrDefault(selected, 10));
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
