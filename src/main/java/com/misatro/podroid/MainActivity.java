package com.misatro.podroid;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;

import unnamed.as;
import unnamed.bt;
import unnamed.d8;
import unnamed.ds;
import unnamed.ep0;
import unnamed.fm2;
import unnamed.gs1;
import unnamed.he;
import unnamed.iq;
import unnamed.jq;
import unnamed.ks1;
import unnamed.l2;
import unnamed.lr1;
import unnamed.mi0;
import unnamed.n2;
import unnamed.o31;
import unnamed.o72;
import unnamed.oi0;
import unnamed.pq;
import unnamed.rs1;
import unnamed.s00;
import unnamed.tx;
import unnamed.v50;
import unnamed.w1;
import unnamed.w50;
import unnamed.wg0;
import unnamed.wz0;
import unnamed.x50;
import unnamed.xf0;
import unnamed.xn1;
import unnamed.xs;
import unnamed.y50;
import unnamed.ys0;
import unnamed.z50;
import unnamed.zu;

public final class MainActivity extends iq implements xf0 {

    static {
        DEFAULT_CODE = 0;
    }

    public MainActivity() {
        // Register the context-available listener, running it at once if a context is already attached
        oi0 listener = new oi0(this);
        zu contextHelper = this.f;
        iq attached = contextHelper.b;
        if (attached != null) {
            listener.a(attached);
        }
        contextHelper.a.add(listener);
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
    public final fm2 d() {
        fm2 factory = (fm2) u.getValue();
        tx entryPoint = (tx) bt.F(this, s00.class);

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
        l2 activityHolder = (l2) n2.b(activityFactory.e, activityFactory.f).j(xn1.a(l2.class));

        lr1 savedStateHandleHolder = activityHolder.c;
        component.i = savedStateHandleHolder;

        // Extras are stored only while none are held, so the first value stays until onDestroy
        // clears it.
        if (savedStateHandleHolder.b == null) {
            o31 extras = component.g.e();
            lr1 holder = savedStateHandleHolder;

            if (holder.a) {
                holder.b = extras;
            } else {
                he.m("setExtras should only be called for an Activity that extends ComponentActivity");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        wg0 detectDarkMode = wg0.y;

        o72 transparentStyle = new o72(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                detectDarkMode
        );

        o72 darkScrimStyle = new o72(
                v50.a,
                v50.b,
                detectDarkMode
        );

        View rootView = getWindow().getDecorView();
        Resources res = rootView.getResources();
        res.getClass();

        boolean isLightBefore = ((Boolean) detectDarkMode.i(res)).booleanValue();

        res = rootView.getResources();
        res.getClass();

        boolean isLightAfter = ((Boolean) detectDarkMode.i(res)).booleanValue();

        w50 impl;
        // Checks run from the highest API level down, so each device gets the newest matching w50
        // subclass.
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new z50();
        } else if (Build.VERSION.SDK_INT >= 29) {
            impl = new y50();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new x50();
        } else {
            impl = new w50();
        }

        Window window = getWindow();
        window.getClass();

        impl.b(transparentStyle, darkScrimStyle, window, rootView, isLightBefore, isLightAfter);

        window = getWindow();
        window.getClass();
        impl.a(window);

        // The window styling above is applied before super.onCreate, which runs inside initExtras.
        this.initExtras(savedInstanceState);

        // Start the VM if launched with the START_VM action
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (ep0.f(intent != null ? intent.getAction() : null, "com.misatro.podroid.action.START_VM")) {
                xs.Q(this);
            }
        }

        pq vmnComposable = new pq(1709585606, new d8(11, this), true);
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup contentView = (ViewGroup) view;
        View child = contentView.getChildAt(0);

        ds composeView;
        // An existing ds child is reused, so setContentView and the owner tags are handled only
        // for a new one.
        if (child instanceof ds) {
            composeView = (ds) child;
        } else {
            composeView = null;
        }

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(vmnComposable);
        } else {
            ds newComposeView = new ds(this);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(vmnComposable);

            view = getWindow().getDecorView();
            // Owner tags are set only when absent, so any owner already on the decor view is kept,
            // and they are set before setContentView attaches the new view.
            if (gs1.l(view) == null) {
                view.setTag(R.id.view_tree_lifecycle_owner, this);
            }

            if (rs1.h(view) == null) {
                view.setTag(R.id.view_tree_view_model_store_owner, this);
            }

            if (ks1.k(view) == null) {
                view.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            this.setContentView(newComposeView, jq.a);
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
        if (ep0.f(intent.getAction(), "com.misatro.podroid.action.START_VM")) {
            xs.Q(this);
        }
    }

    public static final int DEFAULT_CODE;
    @Override
    public final Object a() {
        return this.getComponent().a();
    }
}
