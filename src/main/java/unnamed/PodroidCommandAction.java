/*
 * A coroutine lambda that answers control commands for a PodroidService, with kind choosing the
 * command family. Kind 0 opens an http or https URL, kind 1 reports or changes the VM engine
 * state, kind 2 reports or switches headless mode, and any other kind launches the service's
 * notification updaters. Each invoke goes through create, which builds a fresh instance with the
 * same service and kind that holds the argument, then runs invokeSuspend on it once. Replies are
 * plain strings: "OK", "OK " plus a word, or "ERR " plus text passed through
 * ControlProtocol.sanitize. invokeSuspend never suspends, so the reply is its direct return value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.misatro.podroid.service.PodroidService;

import java.util.Locale;
import java.util.Arrays;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PodroidCommandAction extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Set by create to the command string, or to the CoroutineScope for the launching kind, and
     * read once at the top of invokeSuspend.
     */
    public Object argument;
    public final PodroidService service;
    public final int kind;

    /**
     * Arity 2 matches the (argument, continuation) pair that invoke receives.
     */
    public PodroidCommandAction(PodroidService podroidService, Continuation continuationHandle, int n) {
        super(2, continuationHandle);
        this.kind = n;
        this.service = podroidService;
    }

    /**
     * Kinds 0 to 2 return invokeSuspend's reply; any other kind discards its result and returns
     * Unit.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                CoroutineScope coroutineScopeHolder = (CoroutineScope)object;
                ((PodroidCommandAction)this.create(coroutineScopeHolder, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                String string = (String)object;
                return ((PodroidCommandAction)this.create(string, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                String string = (String)object;
                return ((PodroidCommandAction)this.create(string, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: 
        }
        String string = (String)object;
        return ((PodroidCommandAction)this.create(string, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuationHandle) {
        switch (this.kind) {
            default: {
                PodroidCommandAction podroidCommandAction = new PodroidCommandAction(this.service, continuationHandle, 3);
                podroidCommandAction.argument = object;
                return podroidCommandAction;
            }
            case 0: {
                PodroidCommandAction podroidCommandAction = new PodroidCommandAction(this.service, continuationHandle, 0);
                podroidCommandAction.argument = object;
                return podroidCommandAction;
            }
            case 1: {
                PodroidCommandAction podroidCommandAction = new PodroidCommandAction(this.service, continuationHandle, 1);
                podroidCommandAction.argument = object;
                return podroidCommandAction;
            }
            case 2: 
        }
        PodroidCommandAction podroidCommandAction = new PodroidCommandAction(this.service, continuationHandle, 2);
        podroidCommandAction.argument = object;
        return podroidCommandAction;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The reply defaults to "OK" and is replaced only on the paths that report a value or an
        // error.
        String string = "OK";
        Object object3 = this.argument;
        switch (this.kind) {
            case 0: {
                String string2 = (String)object3;
                // Rethrows if the coroutine was resumed with a failure, before any command runs.
                ResultKt.throwOnFailure(object);
                int n = PodroidService.initMarker;
                Object object4;
                // Parsing is wrapped so that a throw becomes a Result failure. The next line maps
                // that failure to null, which joins the path for rejected URLs.
                try {
                    object4 = Uri.parse(string2);
                }
                catch (Throwable throwable) {
                    object4 = ResultKt.createFailure(throwable);
                }
                Uri uri = (Uri)(object4 instanceof Result.Failure ? null : object4);
                if (uri != null) {
                    Iterable iterable = (Iterable)Arrays.asList(new String[]{"http", "https"});
                    String scheme = uri.getScheme();
                    String string3 = null;
                    if (scheme != null) {
                        string3 = scheme.toLowerCase(Locale.ROOT);
                    }
                    if (CollectionsKt.contains(iterable, string3)) {
                        try {
                            // The activity is started from the application context. Any throw from
                            // building or starting the intent becomes the ERR reply below.
                            Intent intent = new Intent("android.intent.action.VIEW", uri).addFlags(268435456);
                            this.service.getApplicationContext().startActivity(intent);
                            Set set = ControlProtocol.ENTRIES;
                            return string;
                        }
                        catch (Throwable throwable) {
                            Set set = ControlProtocol.ENTRIES;
                            return "ERR ".concat(ControlProtocol.sanitize("no app available to open this URL"));
                        }
                    }
                }
                Set set = ControlProtocol.ENTRIES;
                // Reached when parsing failed, when the URL has no scheme, or when the scheme is
                // neither http nor https.
                string = "ERR ".concat(ControlProtocol.sanitize("only http/https URLs are allowed"));
                return string;
            }
            case 1: {
                String string2 = (String)object3;
                ResultKt.throwOnFailure(object);
                int n = PodroidService.initMarker;
                Set set = ControlProtocol.ENTRIES;
                // Switches on the hash code and then confirms with equals, so text that only
                // shares a hash falls through to the throw.
                switch (string2.hashCode()) {
                    case -892481550: {
                        if (!string2.equals("status")) break;
                        // Each engine state class maps to one word; for example, a BooleanMarker
                        // value gives "OK running". A value of any other class throws
                        // NoWhenBranchMatchedException.
                        ObjectValue objectValue = (ObjectValue)this.service.getController().engineFlow.getValue();
                        String string3;
                        if (objectValue instanceof StopEvent) {
                            string3 = "idle";
                        } else if (objectValue instanceof ContinueEvent) {
                            string3 = "starting";
                        } else if (objectValue instanceof BooleanMarker) {
                            string3 = "running";
                        } else if (objectValue instanceof StopRequestEvent) {
                            string3 = "stopped";
                        } else {
                            if (!(objectValue instanceof StopRequestEventAlt)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            string3 = "error";
                        }
                        string = "OK ".concat(string3);
                        return string;
                    }
                    case 1097506319: {
                        if (!string2.equals("restart")) break;
                        Context context = this.service.getApplicationContext();
                        EngineHolder stringHolder = this.service.getController();
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Restart and stop are posted to the main looper with a 300 ms delay, so
                        // "OK" is returned before either takes effect.
                        handler.postDelayed(new ServiceRestartTask(context, handler, stringHolder, 2), 300L);
                        return string;
                    }
                    case 3540994: {
                        if (!string2.equals("stop")) break;
                        Context context = this.service.getApplicationContext();
                        new Handler(Looper.getMainLooper()).postDelayed(new ServiceStopTask(context, 0), 300L);
                        return string;
                    }
                }
                // Any action other than status, restart and stop ends here with an
                // IllegalStateException naming the action.
                throw new IllegalStateException("unreachable: action=".concat(string2).toString());
            }
            case 2: {
                String string2 = (String)object3;
                ResultKt.throwOnFailure(object);
                int n = PodroidService.initMarker;
                switch (string2.hashCode()) {
                    case -892481550: {
                        if (!string2.equals("status")) break;
                        Set set = ControlProtocol.ENTRIES;
                        // headlessModeManager is read on each command. If it was never set, the
                        // command throws UninitializedPropertyAccessException instead of replying.
                        HeadlessModeManager headlessModeManager = this.service.headlessModeManager;
                        if (headlessModeManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headlessModeManager");
                            throw null;
                        }
                        // A false state gives "OK off" and a true state gives "OK on".
                        string = "OK ".concat(!((Boolean)headlessModeManager.state.flow.getValue()).booleanValue() ? "off" : "on");
                        return string;
                    }
                    case 109935: {
                        if (!string2.equals("off")) break;
                        HeadlessModeManager headlessModeManager = this.service.headlessModeManager;
                        if (headlessModeManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headlessModeManager");
                            throw null;
                        }
                        // The reply is the default "OK", returned once setEnabled returns.
                        headlessModeManager.setEnabled(false);
                        Set set = ControlProtocol.ENTRIES;
                        return string;
                    }
                    case 3551: {
                        if (!string2.equals("on")) break;
                        HeadlessModeManager headlessModeManager = this.service.headlessModeManager;
                        if (headlessModeManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headlessModeManager");
                            throw null;
                        }
                        headlessModeManager.setEnabled(true);
                        Set set = ControlProtocol.ENTRIES;
                        return string;
                    }
                }
                // Any action other than status, on and off ends here.
                throw new IllegalStateException("unreachable: action=".concat(string2).toString());
            }
            default: {
                // Here the argument is the CoroutineScope passed to invoke. All five launches use
                // it, so they run as children of that scope and are cancelled with it.
                CoroutineScope coroutineScopeHolder = (CoroutineScope)object3;
                ResultKt.throwOnFailure(object);
                // Each NotificationUpdater receives the service and a kind. They are launched in
                // this order but run concurrently, and this method returns Unit without waiting
                // for them.
                BuildersKt.launch(coroutineScopeHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationUpdater(this.service, null, 3));
                BuildersKt.launch(coroutineScopeHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationUpdater(this.service, null, 4));
                BuildersKt.launch(coroutineScopeHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationUpdater(this.service, null, 5));
                // And the fallback notice and the end of the service.
                BuildersKt.launch(coroutineScopeHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationUpdater(this.service, null, 2));
                BuildersKt.launch(coroutineScopeHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationUpdater(this.service, null, 6));
                return Unit.INSTANCE;
            }
        }
    }
}
