package com.misatro.podroid;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import unnamed.as;
import unnamed.d8;
import unnamed.l2;
import unnamed.lr1;
import unnamed.mi0;
import unnamed.n2;
import unnamed.oi0;
import unnamed.ComposableLambdaImpl;
import unnamed.s00;
import unnamed.tx;
import unnamed.w1;
import unnamed.wz0;
import unnamed.xs;
import unnamed.ys0;

public final class MainActivity extends ComponentActivity implements GeneratedComponentManager<Object> {

    static {
        DEFAULT_CODE = 0;
    }

    public MainActivity() {
        // Register the context-available listener, running it at once if a context is already attached
        oi0 listener = new oi0(this);
        addOnContextAvailableListener(listener);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // A null context is passed through without wrapping.
        if (newBase == null) {
            super.attachBaseContext(null);
        } else {
            super.attachBaseContext(as.T(newBase, as.D(newBase)));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        tx entryPoint = (tx) EntryPoints.get(this, s00.class);

        ys0 builder = entryPoint.a();
        wz0 handleHolder = new wz0(entryPoint.a, entryPoint.b);

        return new mi0(builder, Objects.requireNonNull(factory), handleHolder);
    }

    public volatile w1 component;
    public final Object lock = new Object();
    public boolean initialized = false;

    /**
     * Double-checked locking: the volatile field lets another thread see a fully built w1, and the
     * lock ensures only one is ever created per activity.
     */
    public final w1 getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new w1(this);
                }
            }
        }

        return component;
    }

    /**
     * Calls super.onCreate itself, so it must run exactly once from onCreate, and onCreate must
     * not call super again.
     */
    public final void initExtras(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        w1 component = getComponent();

        n2 activityFactory = component.h;
        l2 activityHolder = (l2) n2.b(activityFactory.e, activityFactory.f).get(JvmClassMappingKt.getKotlinClass(l2.class));

        lr1 savedStateHandleHolder = activityHolder.c;
        component.i = savedStateHandleHolder;

        // Extras are stored only while none are held, so the first value stays until onDestroy
        // clears it.
        if (savedStateHandleHolder.b == null) {
            CreationExtras extras = component.g.getDefaultViewModelCreationExtras();
            lr1 holder = savedStateHandleHolder;

            if (holder.a) {
                holder.b = extras;
            } else {
                throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Function1<Resources, Boolean> detectDarkMode = resources ->
                (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        SystemBarStyle transparentStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                detectDarkMode
        );

        SystemBarStyle darkScrimStyle = SystemBarStyle.auto(
                EdgeToEdge.getDefaultLightScrim(),
                EdgeToEdge.getDefaultDarkScrim(),
                detectDarkMode
        );

        // Reads each bar's darkness from detectDarkMode, picks the newest implementation for the
        // device's API level, sets the bars up and adjusts the display cutout mode.
        EdgeToEdge.enable(this, transparentStyle, darkScrimStyle);

        // The window styling above is applied before super.onCreate, which runs inside initExtras.
        this.initExtras(savedInstanceState);

        // Start the VM if launched with the START_VM action
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.misatro.podroid.action.START_VM")) {
                xs.Q(this);
            }
        }

        ComposableLambdaImpl vmnComposable = new ComposableLambdaImpl(1709585606, new d8(11, this), true);
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup contentView = (ViewGroup) view;
        View child = contentView.getChildAt(0);

        ComposeView composeView;
        // An existing ComposeView child is reused, so setContentView and the owner tags are handled only
        // for a new one.
        if (child instanceof ComposeView) {
            composeView = (ComposeView) child;
        } else {
            composeView = null;
        }

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(vmnComposable);
        } else {
            ComposeView newComposeView = new ComposeView(this);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(vmnComposable);

            view = getWindow().getDecorView();
            // Owner tags are set only when absent, so any owner already on the decor view is kept,
            // and they are set before setContentView attaches the new view.
            if (ViewTreeLifecycleOwner.get(view) == null) {
                view.setTag(R.id.view_tree_lifecycle_owner, this);
            }

            if (ViewTreeViewModelStoreOwner.get(view) == null) {
                view.setTag(R.id.view_tree_view_model_store_owner, this);
            }

            if (ViewTreeSavedStateRegistryOwner.get(view) == null) {
                view.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            this.setContentView(newComposeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        lr1 savedStateHandleHolder = getComponent().i;
        // i is still null if initExtras never ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.b = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Fails with NullPointerException on a null intent before anything else runs.
        intent.getClass();
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one. No bundle check is
        // needed here because the activity is already running.
        this.setIntent(intent);
        if (Intrinsics.areEqual(intent.getAction(), "com.misatro.podroid.action.START_VM")) {
            xs.Q(this);
        }
    }

    public static final int DEFAULT_CODE;
    @Override
    public final Object generatedComponent() {
        return this.getComponent().a();
    }
}
