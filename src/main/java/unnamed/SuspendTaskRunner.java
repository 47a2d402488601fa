/*
 * Holds fifteen small coroutine bodies in one suspend lambda, chosen by caseId: a console socket
 * bridge, dialog transition completion, a paired task launch, port-forward and preference writes,
 * stderr drains for two engines, a color-scheme download and import, a terminal color lookup,
 * terminal session start, a vsock accept loop, a service unbind, system-bar toggling and a stream
 * writer. invoke calls create with the receiver (a coroutine scope or mutable preferences), then
 * runs invokeSuspend on the fresh instance it returns. create copies primary, secondary and either
 * this.scope or the new receiver into that instance, so each run has its own receiver. The bodies
 * share no state with each other; they read and change fields of the objects they capture, such as
 * the fanout's clientFd or the forwarder's relay set.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.system.Os;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.sync.Semaphore;

import com.termux.view.TerminalView;

import unnamed.SuspendTaskRunnerLibraryTypes.PairedTask;
import unnamed.SuspendTaskRunnerLibraryTypes.TaskBlock;
import unnamed.SuspendTaskRunnerLibraryTypes.TaskSource;

/**
 * One class serves every body. caseId picks the body, and the three Object fields hold its
 * captured values, which each case casts back to its own types.
 */
public final class SuspendTaskRunner extends SuspendLambda implements Function2<Object, Object, Object> {
   // Selects which coroutine body this instance runs.
   public final int caseId;
   /**
    * First captured value of the chosen case, for example the fanout in case 0 or the setting key
    * in case 5.
    */
   public final Object primary;
   /**
    * Second captured value, for example the listening descriptor in case 0 or the value to store
    * in case 5.
    */
   public final Object secondary;
   /**
    * Not final because the two-argument constructor leaves it null and create fills it with the
    * receiver afterwards. Cases 1, 7, 8 and 13 instead get it from the three-argument constructor.
    */
   public Object scope;

   /**
    * Used by cases 1, 7, 8 and 13, whose receiver is captured up front, so obj goes straight into
    * scope.
    */
   public SuspendTaskRunner(Object obj, Object obj1, Object obj2, Continuation completion, int i) {
      super(2, completion);
      this.caseId = i;
      this.scope = obj;
      this.primary = obj1;
      this.secondary = obj2;
   }

   /**
    * Leaves scope null; create sets it right after building the instance.
    */
   public SuspendTaskRunner(Object obj, Object obj1, Continuation completion, int i) {
      super(2, completion);
      this.caseId = i;
      this.primary = obj;
      this.secondary = obj1;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Unit unit = Unit.INSTANCE;
      switch(this.caseId) {
         case 0:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 1:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 2:
            {
               return ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
            }
         case 3:
            {
               ((SuspendTaskRunner)this.create((MutablePreferences)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 4:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 5:
            {
               ((SuspendTaskRunner)this.create((MutablePreferences)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 6:
            {
               return ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
            }
         case 7:
            {
               return ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
            }
         case 8:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 9:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 10:
            {
               ((SuspendTaskRunner)this.create((MutablePreferences)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 11:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 12:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         case 13:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
         default:
            {
               ((SuspendTaskRunner)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(unit);
               return unit;
            }
      }
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      switch(this.caseId) {
         case 0:
            SuspendTaskRunner bridgeTask = new SuspendTaskRunner((ConsoleFanout)this.primary, (FileDescriptor)this.secondary, completion, 0);
            bridgeTask.scope = scope;
            return bridgeTask;
         case 1:
            return new SuspendTaskRunner((State)this.scope, (DialogNavigator)this.primary, (SnapshotStateList)this.secondary, completion, 1);
         case 2:
            SuspendTaskRunner launchTask = new SuspendTaskRunner((TaskSource)this.primary, (TaskBlock)this.secondary, completion, 2);
            launchTask.scope = scope;
            return launchTask;
         case 3:
            SuspendTaskRunner labelTask = new SuspendTaskRunner((PortForward)this.primary, (Ref.ObjectRef)this.secondary, completion, 3);
            labelTask.scope = scope;
            return labelTask;
         case 4:
            SuspendTaskRunner qemuTask = new SuspendTaskRunner((Process)this.primary, (QemuEngine)this.secondary, completion, 4);
            qemuTask.scope = scope;
            return qemuTask;
         case 5:
            SuspendTaskRunner putTask = new SuspendTaskRunner((Preferences.Key)this.primary, this.secondary, completion, 5);
            putTask.scope = scope;
            return putTask;
         case 6:
            SuspendTaskRunner themeTask = new SuspendTaskRunner((String)this.primary, (ColorSchemeLoader)this.secondary, completion, 6);
            themeTask.scope = scope;
            return themeTask;
         case 7:
            return new SuspendTaskRunner((TerminalViewModel)this.scope, (String)this.primary, (Pair)this.secondary, completion, 7);
         case 8:
            return new SuspendTaskRunner((TerminalViewModel)this.scope, (TerminalView)this.primary, (State)this.secondary, completion, 8);
         case 9:
            SuspendTaskRunner umlTask = new SuspendTaskRunner((Process)this.primary, (UmlEngine)this.secondary, completion, 9);
            umlTask.scope = scope;
            return umlTask;
         case 10:
            SuspendTaskRunner portTask = new SuspendTaskRunner((PortSpec)this.primary, (String)this.secondary, completion, 10);
            portTask.scope = scope;
            return portTask;
         case 11:
            SuspendTaskRunner forwardTask = new SuspendTaskRunner((VsockPortForwarder)this.primary, (ServerSocket)this.secondary, completion, 11);
            forwardTask.scope = scope;
            return forwardTask;
         case 12:
            SuspendTaskRunner unbindTask = new SuspendTaskRunner((State)this.primary, (ServiceBinder)this.secondary, completion, 12);
            unbindTask.scope = scope;
            return unbindTask;
         case 13:
            return new SuspendTaskRunner((Activity)this.scope, (View)this.primary, (State)this.secondary, completion, 13);
         default:
            SuspendTaskRunner writeTask = new SuspendTaskRunner((Function1)this.primary, (OutputStream)this.secondary, completion, 14);
            writeTask.scope = scope;
            return writeTask;
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      try {
         switch(this.caseId) {
            case 0:
               {
                  // Case 0: accepts one client at a time on the listening descriptor and copies
                  // everything it sends into the fanout's sink until that client disconnects.
                  ResultKt.throwOnFailure($result);
                  ConsoleFanout state = (ConsoleFanout)this.primary;
                  // The stopped flag is read only before each accept, so a client already
                  // connected keeps being served until its read ends.
                  while (!state.stopped) {
                     FileDescriptor client;
                     try {
                        // Blocks the calling thread until a client connects; the null argument
                        // asks for no peer address.
                        client = Os.accept((FileDescriptor)this.secondary, null);
                     } catch (Exception e) {
                        if (!state.stopped) {
                           Log.w("ConsoleFanout", "accept failed: " + e.getMessage());
                        }
                        // Any accept failure ends the whole loop. It is logged only while the
                        // fanout is not stopped, so failures after a stop stay silent.
                        break;
                     }

                     Log.d("ConsoleFanout", "bridge connected at ".concat(state.socketPath));
                     // Publishes the live client descriptor on the shared fanout while it is being
                     // pumped.
                     state.clientFd = client;
                     byte[] buf = new byte[8192];
                     try {
                        while (true) {
                           // A return of 0 means end of stream and a negative count ends the pump
                           // too; both fall through to cleanup.
                           int n = Os.read(client, buf, 0, 8192);
                           if (n <= 0) {
                              break;
                           }

                           // Flushing after every chunk forwards each piece of input at once
                           // instead of holding it in the sink's buffer.
                           state.sink.write(buf, 0, n);
                           state.sink.flush();
                        }
                     } catch (Exception e) {
                        if (!state.stopped) {
                           Log.d("ConsoleFanout", "bridge\u2192vm pump ended: " + e.getMessage());
                        }
                     }

                     // Clears the shared field only if it still refers to this client, so a
                     // descriptor stored there meanwhile is left alone.
                     if (state.clientFd == client) {
                        state.clientFd = null;
                     }

                     try {
                        // Close errors are swallowed so the loop can go on to accept the next
                        // client.
                        Os.close(client);
                     } catch (Throwable ignored) {
                     }
                  }

                  return Unit.INSTANCE;
               }
            case 1:
               {
                  ResultKt.throwOnFailure($result);
                  // Case 1: the State holds the set of back stack entries still in transition.
                  Iterable transitions = (Iterable)(Set)((State)this.scope).getValue();
                  DialogNavigator navigator = (DialogNavigator)this.primary;
                  SnapshotStateList excluded = (SnapshotStateList)this.secondary;
                  for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>)transitions) {
                     // navigator.state is protected in Navigator; DialogNavigator's backStack and
                     // onTransitionComplete are its own views of state.backStack and
                     // state.markTransitionComplete.
                     if (!((List)navigator.getBackStack$navigation_compose_release().getValue()).contains(entry) && !excluded.contains(entry)) {
                        navigator.onTransitionComplete$navigation_compose_release(entry);
                     }
                  }

                  return Unit.INSTANCE;
               }
            case 2:
               {
                  ResultKt.throwOnFailure($result);
                  // Case 2: both tasks share the source and the block; only the mode argument
                  // differs.
                  CoroutineScope scope = (CoroutineScope)this.scope;
                  TaskSource source = (TaskSource)this.primary;
                  TaskBlock block = (TaskBlock)this.secondary;
                  // Launches two PairedTask instances on the same scope with modes 1 and 2. Only
                  // the second launch's result is returned.
                  // launch with the default context and start.
                  BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PairedTask(source, block, null, 1));
                  // Neither launch is awaited. This body returns the second Job, which invoke
                  // hands back to the caller.
                  return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PairedTask(source, block, null, 2));
               }
            case 3:
               {
                  Unit unit = Unit.INSTANCE;
                  // Case 3: adds or replaces a port-forward rule in preferences. It writes
                  // TABLE_FULL into the shared ObjectRef when the table is full, and on success
                  // leaves that ref as it was.
                  PortForward label = (PortForward)this.primary;
                  MutablePreferences prefs = (MutablePreferences)this.scope;
                  ResultKt.throwOnFailure($result);
                  // An unset key counts as an empty table.
                  Set existing = (Set)prefs.get(PortForwarder.Companion.getPORT_FORWARDS());
                  if (existing == null) {
                     existing = SetsKt.emptySet();
                  }

                  // The pair is the rule's protocol and phone port.
                  String tag = label.protocol;
                  int device = label.localPort;
                  // A full table only accepts an entry that replaces one with the same device and tag.
                  if (existing.size() >= 2048) {
                     Iterable entries = (Iterable)existing;
                     if (entries instanceof Collection && ((Collection)entries).isEmpty()) {
                        ((Ref.ObjectRef)this.secondary).element = AddResult.TABLE_FULL;
                        return unit;
                     }

                     Iterator iterator = entries.iterator();
                     PortForward other;
                     do {
                        if (!iterator.hasNext()) {
                           ((Ref.ObjectRef)this.secondary).element = AddResult.TABLE_FULL;
                           return unit;
                        }

                        other = PortForward.parse((String)iterator.next());
                     } while (other == null || other.localPort != device || !Intrinsics.areEqual(other.protocol, tag));
                  }

                  Preferences.Key key = PortForwarder.Companion.getPORT_FORWARDS();
                  // Insertion order keeps the surviving entries first, with the new rule added
                  // last.
                  LinkedHashSet updated = new LinkedHashSet<>();
                  for (Object entry : (Iterable)existing) {
                     PortForward other = PortForward.parse((String)entry);
                     // Drops every stored rule with the same port and protocol, so at most one
                     // rule per pair remains. An entry that does not parse is kept as it is.
                     if (other != null && other.localPort == device && Intrinsics.areEqual(other.protocol, tag)) {
                        continue;
                     }

                     updated.add(entry);
                  }

                  updated.add(label.encode());
                  // Writes the rebuilt set under the same key, replacing the old one.
                  prefs.set(key, updated);
                  return unit;
               }
            case 4:
               {
                  // Case 4: drains the QEMU process's stderr into the engine's log buffer until
                  // end of stream, cancellation or an error.
                  CoroutineScope scope = (CoroutineScope)this.scope;
                  ResultKt.throwOnFailure($result);
                  try {
                     byte[] buf = new byte[4096];
                     // Cancellation is checked only between reads, so a read that is already
                     // blocking keeps waiting until the process writes or closes the stream.
                     while (CoroutineScopeKt.isActive(scope)) {
                        int n = ((Process)this.primary).getErrorStream().read(buf);
                        if (n < 0) {
                           break;
                        }

                        // Each read chunk is treated as one line: it is decoded as UTF-8 and
                        // trailing whitespace is trimmed.
                        String line = StringsKt.trimEnd((CharSequence)new String(buf, 0, n, Charsets.UTF_8)).toString();
                        // Only the log line is cut to 300 characters; the engine receives the
                        // whole trimmed chunk.
                        Log.d("PodroidVM-err", StringsKt.take(line, 300));
                        QemuEngine.appendStderr((QemuEngine)this.secondary, line);
                     }
                  } catch (Exception e) {
                     Log.d("QemuEngine", "Stderr drain ended: " + e.getMessage());
                  }

                  return Unit.INSTANCE;
               }
            case 5:
               {
                  // Case 5: stores the captured value under the captured key in the preferences
                  // being edited.
                  MutablePreferences prefs = (MutablePreferences)this.scope;
                  ResultKt.throwOnFailure($result);
                  prefs.set((Preferences.Key)this.primary, this.secondary);
                  return Unit.INSTANCE;
               }
            case 6:
               {
                  // Case 6: downloads a color scheme in TOML form, turns it into a properties file
                  // in the loader's colors directory, and returns the saved name, or null if any
                  // step fails.
                  ColorSchemeLoader loader = (ColorSchemeLoader)this.secondary;
                  ResultKt.throwOnFailure($result);
                  String url = StringsKt.trim((CharSequence)(String)this.primary).toString();
                  // The comparison is case-sensitive, so an address ending in .TOML is still
                  // treated as a theme page.
                  if (!StringsKt.endsWith(url, ".toml", false)) {
                     // A theme page path such as themes/ocean/dark becomes a download named
                     // ocean-dark.toml. The second group stops at a slash, a question mark or a
                     // hash, so query text is dropped.
                     Pattern pattern = Pattern.compile("terminalcolors\\.com/themes/([^/]+)/([^/?#]+)");
                     // Regex.find over the pattern's matcher on url from index 0.
                     MatchResult match = new Regex(pattern).find(url, 0);
                     if (match == null) {
                        // An address that is neither a .toml file nor a theme page gives null
                        // without touching the network.
                        return null;
                     }

                     Object first = ((List)match.getGroupValues()).get(1);
                     Object second = ((List)match.getGroupValues()).get(2);
                     url = "https://terminalcolors.com/downloads/alacritty/" + (String)first + "-" + (String)second + ".toml";
                  }

                  Object body;
                  fetch: {
                     try {
                        URLConnection connection = new URL(url).openConnection();
                        // A non-HTTP address fails this cast; the catch below turns that into a
                        // failure value, so the result is null.
                        HttpURLConnection http = (HttpURLConnection)connection;
                        // Connecting and reading each time out after 8000 ms.
                        http.setConnectTimeout(8000);
                        http.setReadTimeout(8000);
                        http.setRequestProperty("User-Agent", "Podroid/1.3.0");
                        notOk: {
                           try {
                              // Any status other than 200 leaves the body null, while the finally
                              // block still disconnects.
                              if (http.getResponseCode() != 200) {
                                 break notOk;
                              }

                              InputStream input = http.getInputStream();
                              InputStreamReader reader = new InputStreamReader(input, Charsets.UTF_8);
                              body = TextStreamsKt.readText(new BufferedReader(reader, 8192));
                           } finally {
                              http.disconnect();
                           }

                           break fetch;
                        }

                        body = null;
                     } catch (Throwable e) {
                        // Any throwable becomes a failure value, so network errors end in a null
                        // result rather than an exception.
                        body = ResultKt.createFailure(e);
                     }
                  }

                  String text = (String)(body instanceof kotlin.Result.Failure ? null : body);
                  if (text != null) {
                     // The file name is the last path segment of the final address, for example
                     // ocean-dark.toml; if sanitizeName returns null, nothing is saved.
                     String fileName = (String)CollectionsKt.last(StringsKt.split((CharSequence)url, new char[]{'/'}, false, 0));
                     String name = ColorSchemeLoader.sanitizeName(fileName);
                     if (name != null) {
                        Pattern sectionPattern = Pattern.compile("\\[colors\\.(\\w+)]");
                        Pattern colorPattern = Pattern.compile("(\\w+)\\s*=\\s*\"(#[0-9a-fA-F]{3,8})\"");
                        // The section starts empty, so color lines before any [colors.x] header
                        // match no case and are skipped.
                        Object section = "";
                        LinkedHashMap map = new LinkedHashMap<>();
                        for (String rawLine : (List<String>)StringsKt.lines((CharSequence)text)) {
                           String line = StringsKt.trim((CharSequence)rawLine).toString();
                           // A header only changes the current section. The same line is still
                           // tested as a color line, which a header never matches.
                           MatchResult sectionMatch = new Regex(sectionPattern).find(line, 0);
                           if (sectionMatch != null) {
                              section = ((List)sectionMatch.getGroupValues()).get(1);
                           }

                           MatchResult colorMatch = new Regex(colorPattern).find(line, 0);
                           if (colorMatch != null) {
                              String key = (String)((List)colorMatch.getGroupValues()).get(1);
                              String value = (String)((List)colorMatch.getGroupValues()).get(2);
                              String mapped;
                              // normal names map to color0 to color7, bright names to color8 to
                              // color15, primary keeps foreground and background, and
                              // cursor.cursor becomes cursor. For example, red = "#ff5555" under
                              // [colors.bright] stores color9=#ff5555.
                              switch ((String)section) {
                                 case "bright":
                                    switch (key) {
                                       case "yellow":
                                          mapped = "color11";
                                          break;
                                       case "red":
                                          mapped = "color9";
                                          break;
                                       case "blue":
                                          mapped = "color12";
                                          break;
                                       case "cyan":
                                          mapped = "color14";
                                          break;
                                       case "black":
                                          mapped = "color8";
                                          break;
                                       case "green":
                                          mapped = "color10";
                                          break;
                                       case "white":
                                          mapped = "color15";
                                          break;
                                       case "magenta":
                                          mapped = "color13";
                                          break;
                                       default:
                                          mapped = null;
                                          break;
                                    }
                                    break;
                                 case "cursor":
                                    if (Intrinsics.areEqual(key, "cursor")) {
                                       mapped = "cursor";
                                    } else {
                                       // The comparison's result is unused, so a text key under
                                       // the cursor section maps to null like any other key.
                                       Intrinsics.areEqual(key, "text");
                                       mapped = null;
                                    }
                                    break;
                                 case "normal":
                                    switch (key) {
                                       case "yellow":
                                          mapped = "color3";
                                          break;
                                       case "red":
                                          mapped = "color1";
                                          break;
                                       case "blue":
                                          mapped = "color4";
                                          break;
                                       case "cyan":
                                          mapped = "color6";
                                          break;
                                       case "black":
                                          mapped = "color0";
                                          break;
                                       case "green":
                                          mapped = "color2";
                                          break;
                                       case "white":
                                          mapped = "color7";
                                          break;
                                       case "magenta":
                                          mapped = "color5";
                                          break;
                                       default:
                                          mapped = null;
                                          break;
                                    }
                                    break;
                                 case "primary":
                                    if (Intrinsics.areEqual(key, "foreground")) {
                                       mapped = "foreground";
                                    } else if (Intrinsics.areEqual(key, "background")) {
                                       mapped = "background";
                                    } else {
                                       mapped = null;
                                    }
                                    break;
                                 default:
                                    mapped = null;
                                    break;
                              }

                              // A key seen again overwrites its value but keeps its first position
                              // in the map.
                              if (mapped != null) {
                                 map.put(mapped, value);
                              }
                           }
                        }

                        // A scheme needs foreground, background and color0..color7.
                        check: {
                           // Without foreground and background the map is dropped.
                           if (map.containsKey("foreground") && map.containsKey("background")) {
                              // Walks color0 to color7. The first missing one, for example color5,
                              // sets the map to null, and when all eight are present the walk
                              // breaks out of the check with the map intact.
                              IntProgression range = new IntRange(0, 7);
                              if (!(range instanceof Collection) || !((Collection)range).isEmpty()) {
                                 Iterator iterator = range.iterator();
                                 do {
                                    if (!iterator.hasNext()) {
                                       break check;
                                    }
                                 } while (map.containsKey("color" + ((IntIterator)iterator).nextInt()));

                                 map = null;
                              }
                           } else {
                              map = null;
                           }
                        }

                        if (map != null) {
                           // colorsDir is a lazy value, read here only after the scheme has passed
                           // the check.
                           File dir = (File)loader.colorsDir.getValue();
                           // An existing file with the same name is overwritten.
                           File file = new File(dir, name.concat(".properties"));
                           FileOutputStream stream = new FileOutputStream(file);
                           OutputStreamWriter streamWriter = new OutputStreamWriter(stream, Charsets.UTF_8);
                           BufferedWriter writer = new BufferedWriter(streamWriter, 8192);
                           try {
                              for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                                 // Writes one key=value line per entry, in the map's insertion
                                 // order.
                                 writer.write((String)entry.getKey() + "=" + (String)entry.getValue() + "\n");
                              }
                           } catch (Throwable e) {
                              try {
                                 throw e;
                              } finally {
                                 CloseableKt.closeFinally(writer, e);
                              }
                           }

                           // Closing flushes the buffered text to the file before the name is
                           // returned.
                           writer.close();
                           return name;
                        }
                     }
                  }

                  // Reached when there is no body, the name sanitizes to null, or the scheme is
                  // incomplete.
                  return null;
               }
            case 7:
               {
                  ResultKt.throwOnFailure($result);
                  // Case 7: looks up the background and foreground colors for a named scheme.
                  TerminalViewModel viewModel = (TerminalViewModel)this.scope;
                  String name = (String)this.primary;
                  ColorSchemeLoader loader = viewModel.colorSchemeLoader;
                  Object colors = null;
                  // Falls back to the captured Pair when the name is "default", when the
                  // properties cannot be loaded, or when they have no string background.
                  if (!name.equals("default")) {
                     Properties properties = loader.loadProperties(name);
                     if (properties != null) {
                        Object background = properties.get("background");
                        String backgroundHex = background instanceof String ? (String)background : null;
                        if (backgroundHex != null) {
                           int backgroundColor = VmSettingsUiKt.parseHexColor(backgroundHex);
                           Object foreground = properties.get("foreground");
                           String foregroundHex = foreground instanceof String ? (String)foreground : null;
                           // A scheme with a background but no string foreground gets this fixed
                           // foreground color.
                           int foregroundColor = foregroundHex != null ? VmSettingsUiKt.parseHexColor(foregroundHex) : -2039584;
                           Integer boxedBackground = backgroundColor;
                           Integer boxedForeground = foregroundColor;
                           colors = new Pair(boxedBackground, boxedForeground);
                        }
                     }
                  }

                  // The result is a Pair of boxed color ints, background first and foreground
                  // second.
                  return colors == null ? (Pair)this.secondary : colors;
               }
            case 8:
               {
                  // Case 8: starts a terminal session for the view when the observed integer state
                  // is not zero.
                  TerminalView view = (TerminalView)this.primary;
                  Unit unit = Unit.INSTANCE;
                  ResultKt.throwOnFailure($result);
                  if (((Number)((State)this.secondary).getValue()).intValue() != 0
                        && TerminalSetupUi.createTerminalSession((TerminalViewModel)this.scope, view) != null) {
                     view.invalidateView();
                     // The focus request runs on the view's next frame.
                     view.post(() -> view.requestFocus());
                  }

                  return unit;
               }
            case 9:
               {
                  // Case 9: the same stderr drain as case 4, but it feeds the UML engine and uses
                  // that engine's log tags.
                  CoroutineScope scope = (CoroutineScope)this.scope;
                  ResultKt.throwOnFailure($result);
                  try {
                     byte[] buf = new byte[4096];
                     while (CoroutineScopeKt.isActive(scope)) {
                        int n = ((Process)this.primary).getErrorStream().read(buf);
                        if (n < 0) {
                           break;
                        }

                        String line = StringsKt.trimEnd((CharSequence)new String(buf, 0, n, Charsets.UTF_8)).toString();
                        Log.d("PodroidUml-err", StringsKt.take(line, 300));
                        UmlEngine.appendStderr((UmlEngine)this.secondary, line);
                     }
                  } catch (Exception e) {
                     Log.d("UmlEngine", "Stderr drain ended: " + e.getMessage());
                  }

                  return Unit.INSTANCE;
               }
            case 10:
               {
                  // Case 10: stores the string under the key the PortSpec carries.
                  MutablePreferences prefs = (MutablePreferences)this.scope;
                  ResultKt.throwOnFailure($result);
                  prefs.set(((PortSpec)this.primary).key, (String)this.secondary);
                  return Unit.INSTANCE;
               }
            case 11:
               {
                  ResultKt.throwOnFailure($result);
                  // Case 11: accepts TCP connections on the forwarder's server socket and starts
                  // one relay job for each, up to the limit set by the limiter's permits.
                  VsockPortForwarder forwarder = (VsockPortForwarder)this.primary;
                  while (!forwarder.closed) {
                     // Stops before each accept if this coroutine was cancelled.
                     JobKt.ensureActive(this.getContext());
                     Socket socket;
                     try {
                        socket = ((ServerSocket)this.secondary).accept();
                     } catch (SocketException e) {
                        // accept throws SocketException once the server socket is closed; that
                        // ends the loop normally with Unit.
                        return Unit.INSTANCE;
                     }

                     try {
                        // Checks again after accept. If cancelled, the new socket is closed before
                        // the cancellation is rethrown, so an accepted socket is not left open.
                        JobKt.ensureActive(this.getContext());
                     } catch (CancellationException e) {
                        try {
                           socket.close();
                        } catch (Throwable ignored) {
                        }

                        throw e;
                     }

                     // Take one inflight permit, or drop the connection when none is left.
                     Semaphore limiter = forwarder.limiter;
                     // The minified code had the limiter's tryAcquire inlined (its private permit
                     // count's CAS loop); each pass of this loop ends in a break.
                     while (true) {
                        // tryAcquire does not wait. With no permit left, the socket is closed and
                        // the loop goes back to accept.
                        if (!limiter.tryAcquire()) {
                           Log.w("VsockPortForwarder", "inflight cap (64) reached on :" + forwarder.port + "; dropping connection");
                           try {
                              socket.close();
                              break;
                           } catch (Throwable e) {
                              break;
                           }
                        } else {
                           StreamRelay relay = new StreamRelay(Objects.requireNonNull(socket));
                           int registered;
                           // Registering under the lock means a relay is either added to the
                           // forwarder's set while it is open, or seen as late and handled below.
                           synchronized (forwarder.lock) {
                              if (forwarder.closed) {
                                 registered = 0;
                              } else {
                                 forwarder.cancellables.add(relay);
                                 registered = 1;
                              }
                           }

                           // A relay created after the forwarder closed is shut down, and its
                           // permit is returned so the count stays balanced.
                           if (registered == 0) {
                              relay.shutdown();
                              forwarder.limiter.release();
                              break;
                           }

                           // relay::shutdown, the removal of relay from the forwarder, and limiter::release.
                           Function0<Unit> abortRef = () -> {
                              relay.shutdown();
                              return Unit.INSTANCE;
                           };
                           Function0<Unit> removal = () -> {
                              forwarder.remove(relay);
                              return Unit.INSTANCE;
                           };
                           Semaphore permitSource = forwarder.limiter;
                           Function0<Unit> releaseRef = () -> {
                              permitSource.release();
                              return Unit.INSTANCE;
                           };
                           // runCleanup is reached from the launch failure path and from the job's
                           // completion handler.
                           RelayCleanup cleanup = new RelayCleanup();
                           cleanup.onAbort = abortRef;
                           cleanup.onRemove = removal;
                           cleanup.onRelease = releaseRef;
                           cleanup.done = new AtomicBoolean(false);
                           Job job;
                           try {
                              // The relay runs on the IO dispatcher, combined with the forwarder's
                              // connectionSlot context element.
                              CoroutineContext relayContext = Dispatchers.getIO().plus(forwarder.connectionSlot);
                              // LAZY start lets the completion handler be attached before the
                              // relay body can run; job.start below then starts it.
                              job = BuildersKt.launch(forwarder.context, relayContext, CoroutineStart.LAZY, new RelayTask(forwarder, relay, null, 14));
                           } catch (Throwable e) {
                              // If launch itself throws, cleanup runs first, which shuts the
                              // relay, removes it and releases the permit, and then the error is
                              // rethrown.
                              cleanup.runCleanup();
                              throw e;
                           }

                           // Runs on normal completion, on failure and on cancellation alike, so
                           // every started relay gets its cleanup.
                           job.invokeOnCompletion(cause -> {
                              cleanup.runCleanup();
                              return Unit.INSTANCE;
                           });
                           job.start();
                           // Leaves the inner loop after one connection is handled; the outer loop
                           // then accepts the next.
                           break;
                        }
                     }
                  }

                  return Unit.INSTANCE;
               }
            case 12:
               {
                  ResultKt.throwOnFailure($result);
                  // Unbinds only while the state is RUNNING. Any failure from unbinding is
                  // ignored.
                  // RUNNING is the engine's running state.
                  if (Intrinsics.areEqual((ObjectValue)((State)this.primary).getValue(), BooleanMarker.INSTANCE)) {
                     ServiceBinder binder = (ServiceBinder)this.secondary;
                     try {
                        ServiceBinder.unbindService(binder);
                     } catch (Throwable ignored) {
                     }
                  }

                  return Unit.INSTANCE;
               }
            case 13:
               {
                  Unit unit = Unit.INSTANCE;
                  ResultKt.throwOnFailure($result);
                  // Case 13: shows or hides the system bars depending on a boolean state.
                  Activity activity = (Activity)this.scope;
                  // With no activity or no window, nothing changes.
                  if (activity != null) {
                     Window window = activity.getWindow();
                     if (window != null) {
                        View view = (View)this.primary;
                        SoftwareKeyboardControllerCompat keyboard = new SoftwareKeyboardControllerCompat(view);
                        int sdk = Build.VERSION.SDK_INT;
                        WindowInsetsControllerCompat controller;
                        // The controller implementation is chosen by API level: 35 and above, 30
                        // and above, or older. WindowInsetsControllerCompat(window, view) picks
                        // its own (package-private) implementation by the same levels and builds
                        // the keyboard controller from the view itself.
                        if (sdk >= 35) {
                           controller = new WindowInsetsControllerCompat(window, view);
                        } else if (sdk >= 30) {
                           controller = new WindowInsetsControllerCompat(window, view);
                        } else {
                           controller = new WindowInsetsControllerCompat(window, view);
                        }

                        // true hides the system bars (519: the app's core library's systemBars(),
                        // status, navigation and caption bars and system overlays) and lets a
                        // swipe show them transiently; false shows them again. The minified
                        // calls were setBehavior(519) / show() / reset(): R8 dropped the constant
                        // arguments of the two calls made with one value only.
                        if ((Boolean)((State)this.secondary).getValue()) {
                           controller.hide(519);
                           controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        } else {
                           controller.show(519);
                        }
                     }
                  }

                  return unit;
               }
            default:
               {
                  ResultKt.throwOnFailure($result);
                  // Default case: runs the captured writer function on the captured stream,
                  // ignores any error it throws, and returns Unit.
                  Function1 writer = (Function1)this.primary;
                  OutputStream output = (OutputStream)this.secondary;
                  try {
                     writer.invoke(output);
                  } catch (Throwable ignored) {
                  }

                  return Unit.INSTANCE;
               }
         }
      } catch (Throwable thrown) {
         // Rethrows without wrapping, so callers see the original exception type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions unchanged.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked exception leave a method that declares none; the
      // RuntimeException return type exists only so callers can write throw.
      throw (T) thrown;
   }
}
