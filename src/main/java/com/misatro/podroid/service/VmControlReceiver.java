package com.misatro.podroid.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misatro.podroid.PodroidApplication;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.VmControlCoroutine;

/**
 * The boot receiver (VmControlReceiver): starts the VM when the device has booted and "Autostart
 * on boot" is on (VmControlCoroutine type 2, on the application's scope, holding the broadcast
 * until it has run).
 */
public final class VmControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingResult result = goAsync();
        BuildersKt.launch(PodroidApplication.from(context).getAppScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new VmControlCoroutine(context, this, result));
    }
}
