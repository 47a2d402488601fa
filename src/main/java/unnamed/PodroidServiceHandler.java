/*
 * Collects flow values for a service and reacts according to kind. Kind 0 starts or cancels the
 * job held in the service's vmState, kind 1 updates the notification text, kind 2 arms or disarms
 * USB passthrough, and any other kind posts a fallback notice for a String value. Kinds 0 and 2
 * read the same ObjectValue events: BooleanMarker leads to start work, and three event types lead
 * to teardown. Every branch returns Unit without suspending. Each service field read here must be
 * set before a value that reaches it arrives, or UninitializedPropertyAccessException is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.util.Log;

import com.misatro.podroid.R;
import com.misatro.podroid.service.PodroidService;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class PodroidServiceHandler implements FlowCollector<Object> {
    /**
     * Kinds above 2, and negative kinds, all take the String branch.
     */
    public final int kind;

    public final PodroidService service;

    public PodroidServiceHandler(PodroidService service, int kind) { this.kind = kind; this.service = service; }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        // A null continuation and the variant number 1 are passed to the actions built below.
        Continuation obj2 = null;
        int i3 = 1;
        PodroidService podroidService = this.service;
        Object obj4 = Unit.INSTANCE;
        switch (i) {
            case 0:
                ObjectValue objectValue = (ObjectValue) obj;
                if (objectValue instanceof BooleanMarker) {
                    VectorAnimationState vectorAnimationState2 = podroidService.vmState;
                    // vmState is built on the first start event and stored on the service, so
                    // later events reuse it and its job counter.
                    if (vectorAnimationState2 == null) {
                        Object defaultSpec = ServiceSpec.DEFAULT;
                        NotificationPoster poster = podroidService.notificationPoster;
                        if (poster == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationPoster");
                            throw null;
                        }
                        // Bundles the poster with callbacks bound to the service, each told apart
                        // by a variant number, plus the service's scope.
                        vectorAnimationState2 = new VectorAnimationState(new DispatchTask(22, podroidService), new ServiceSpec(poster, new ServiceAction(podroidService, obj2, 0), new ServiceAction(podroidService, obj2, i3), new ServiceCommand(podroidService, obj2, 0), new ServiceCommand(podroidService, obj2, i3), new PodroidCommandAction(podroidService, obj2, 0), new PodroidCommandAction(podroidService, obj2, i3), new PodroidCommandAction(podroidService, obj2, 2), new ServiceLink(podroidService, obj2), new ServiceCommand(podroidService, obj2, 2)), podroidService.scope);
                        podroidService.vmState = vectorAnimationState2;
                    }
                    // Holding the lock across the check and the launch keeps two start events from
                    // both finding no active job and launching two.
                    synchronized (vectorAnimationState2.lock) {
                        // Once the state's scope is cancelled, start events are ignored.
                        if (CoroutineScopeKt.isActive((CoroutineScope) vectorAnimationState2.finalValue)) {
                            Job launchedJob = (Job) vectorAnimationState2.valueVector;
                            // Only one job runs at a time; each new launch gets the next generation number
                            if (launchedJob == null || !launchedJob.isActive()) {
                                // Example: after three launches the counter is 3, so the new
                                // coroutine and its completion action both receive 4.
                                long j = vectorAnimationState2.durationNanos + 1;
                                vectorAnimationState2.durationNanos = j;
                                CoroutineScope coroutineScopeHolder = (CoroutineScope) vectorAnimationState2.finalValue;
                                CoroutineDispatcher dispatcherType = Dispatchers.getDefault();
                                // LAZY start lets the job be stored in valueVector before any of
                                // its code runs; it is then started explicitly.
                                Job launch = BuildersKt.launch(coroutineScopeHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new SyncReleaseCoroutine(vectorAnimationState2, j, null, 1));
                                vectorAnimationState2.valueVector = launch;
                                launch.start();
                                // A job that has already finished runs this action at once, so the
                                // completion is not missed.
                                launch.invokeOnCompletion(new CompletionAction(vectorAnimationState2, j));
                            }
                        }
                    }
                } else if ((objectValue instanceof StopRequestEvent) || (objectValue instanceof StopEvent) || (objectValue instanceof StopRequestEventAlt)) {
                    // A stop event before any start finds vmState null and skips the cancel, but
                    // headless mode is still switched off.
                    VectorAnimationState vectorAnimationState3 = podroidService.vmState;
                    if (vectorAnimationState3 != null) {
                        vectorAnimationState3.cancel();
                    }
                    HeadlessModeManager headlessModeManager = podroidService.headlessModeManager;
                    if (headlessModeManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headlessModeManager");
                        throw null;
                    }
                    headlessModeManager.setHeadless(false);
                }
                return obj4;
            case 1:
                // Each value is a pair of an ObjectValue and a message String; other ObjectValue
                // types change nothing.
                Pair colorPair = (Pair) obj;
                PodroidService podroidService2 = this.service;
                ObjectValue objectValue2 = (ObjectValue) colorPair.getFirst();
                String str = (String) colorPair.getSecond();
                if (objectValue2 instanceof BooleanMarker) {
                    int i4 = PodroidService.SERVICE_ID;
                    // Both updates use notification id 1001, so each one replaces the previous
                    // text; a pair that arrives once the service is ending posts nothing.
                    podroidService2.updateNotification("VM is running");
                } else if (objectValue2 instanceof ContinueEvent) {
                    // An empty message becomes the default starting text.
                    if (str.length() == 0) {
                        str = "Starting VM...";
                    }
                    int i5 = PodroidService.SERVICE_ID;
                    podroidService2.updateNotification(str);
                }
                return obj4;
            case 2:
                ObjectValue objectValue3 = (ObjectValue) obj;
                if (objectValue3 instanceof BooleanMarker) {
                    UsbPassthroughManager usbPassthroughManager = this.service.usbPassthroughManager;
                    if (usbPassthroughManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("usbPassthroughManager");
                        throw null;
                    }
                    // Once armed, later start events do nothing here. Failed checks below leave
                    // armed false, so a later start event tries again.
                    if (!usbPassthroughManager.armed) {
                        VmBackend vmBackend = usbPassthroughManager.backend;
                        String name = vmBackend.name();
                        // The backend name must equal this literal exactly, case included.
                        if (!name.equals("qemu")) {
                            Log.i("UsbPassthrough", "USB passthrough not armed: not available on the " + name + " backend");
                        } else if (vmBackend.qmpChannel() == null) {
                            Log.i("UsbPassthrough", "USB passthrough not armed: active backend has no QMP channel");
                        } else {
                            usbPassthroughManager.armed = true;
                            // Listens for the app's own USB permission action and for device
                            // attach and detach.
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("com.misatro.podroid.action.USB_PERMISSION");
                            intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                            intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                            Context context = usbPassthroughManager.context;
                            int sdkInt = Build.VERSION.SDK_INT;
                            // API 33 and later use the registerReceiver overload that takes flags;
                            // older releases protect the receiver with a permission string.
                            if (sdkInt >= 33) {
                                context.registerReceiver(usbPassthroughManager.receiver, intentFilter, null, null, 4);
                            } else {
                                // Older releases protect the receiver with the app's own not-exported permission
                                String permission = context.getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                                // A result of 0 is PackageManager.PERMISSION_GRANTED. On API 29
                                // and later, a failure is retried with the op package name.
                                int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
                                if (checkSelfPermission != 0 && sdkInt >= 29) {
                                    permission = context.getOpPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                                    checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
                                }
                                // If neither name is granted, a RuntimeException is thrown, so
                                // this emit fails without registering.
                                if (checkSelfPermission != 0) {
                                    throw new RuntimeException("Permission ".concat(permission).concat(" is required by your application to receive broadcasts, please add it to your manifest"));
                                }
                                context.registerReceiver(usbPassthroughManager.receiver, intentFilter, permission, null);
                            }
                            Log.d("UsbPassthrough", "USB passthrough armed — scanning " + usbPassthroughManager.usbManager.getDeviceList().size() + " connected device(s)");
                            // Devices already connected at arming time are passed to attachDevice
                            // one by one.
                            for (UsbDevice usbDevice : usbPassthroughManager.usbManager.getDeviceList().values()) {
                                usbPassthroughManager.attachDevice(usbDevice);
                            }
                        }
                    }
                } else if ((objectValue3 instanceof StopRequestEvent) || (objectValue3 instanceof StopEvent) || (objectValue3 instanceof StopRequestEventAlt)) {
                    UsbPassthroughManager usbPassthroughManager2 = this.service.usbPassthroughManager;
                    if (usbPassthroughManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("usbPassthroughManager");
                        throw null;
                    }
                    // Stop events disarm, and usbPassthroughManager must be set even if it was
                    // never armed.
                    usbPassthroughManager2.disarm();
                }
                return obj4;
            default:
                String str2 = (String) obj;
                PodroidService podroidService3 = this.service;
                NotificationPoster poster2 = podroidService3.notificationPoster;
                if (poster2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationPoster");
                    throw null;
                }
                // Before API 33 no runtime grant is needed; from 33 POST_NOTIFICATIONS must be
                // granted, or only a warning is logged.
                if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(poster2.context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    // The notice is resolved in the user's saved language rather than the device
                    // default.
                    Context wrapContext = LanguageManager.wrapContext(podroidService3, LanguageManager.getSavedLanguage(podroidService3));
                    NotificationPoster notificationPoster = podroidService3.notificationPoster;
                    if (notificationPoster == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationPoster");
                        throw null;
                    }
                    Locale locale = Locale.ROOT;
                    // Locale.ROOT keeps upper-casing independent of the device locale: "abc"
                    // becomes "ABC" even where a Turkish locale would map i to a dotted capital.
                    String upperCase = str2.toUpperCase(locale);
                    String notice = wrapContext.getString(R.string.uml_fallback_notice, upperCase);
                    notificationPoster.post(null, notice, "normal", null);
                } else {
                    Log.w("PodroidService", "UML fell back to " + str2 + "; notifications not permitted, notice not posted");
                }
                return obj4;
        }
    }
}
