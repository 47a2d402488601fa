/*
 * Hosts the app's Compose screen and connects it to a Dagger Hilt component graph. On creation it
 * enables edge-to-edge system bars and runs initExtras, which calls super.onCreate and attaches
 * the retained SavedStateHandleHolder with its creation extras. It may then start the VM service
 * and installs the composable content. getComponent lazily creates one ActivityComponentManager,
 * which initExtras, onDestroy and generatedComponent all share, and onDestroy clears the extras
 * that initExtras set.
 */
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

import unnamed.LanguageManager;
import unnamed.d8;
import unnamed.ActivityRetainedViewModel;
import unnamed.SavedStateHandleHolder;
import unnamed.ActivityViewModelFactory;
import unnamed.ActivityRetainedComponentManager;
import unnamed.ComponentBuildingListener;
import unnamed.ComposableLambdaImpl;
import unnamed.ActivityEntryPoint;
import unnamed.ActivityComponent;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelBuilder;
import unnamed.VmServiceCommands;
import unnamed.ViewModelKeys;

public final class MainActivity extends ComponentActivity implements GeneratedComponentManager<Object> {

    static {
        // The static initializer assigns DEFAULT_CODE, so it holds 0.
        DEFAULT_CODE = 0;
    }

    public MainActivity() {
        // Register the context-available listener, running it at once if a context is already attached
        ComponentBuildingListener listener = new ComponentBuildingListener(this);
        addOnContextAvailableListener(listener);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // A null base is forwarded unchanged; otherwise the context is wrapped with the language
        // read back from that same context, so resources loaded afterwards follow the saved
        // language choice.
        if (newBase == null) {
            super.attachBaseContext(null);
        } else {
            super.attachBaseContext(LanguageManager.wrapContext(newBase, LanguageManager.getSavedLanguage(newBase)));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed on to ActivityViewModelFactory; requireNonNull
        // makes a null default fail here with a NullPointerException.
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // The entry point found for this activity is cast to ActivityComponent, whose view-model
        // keys, application and retained view model feed the factory built below.
        ActivityComponent entryPoint = (ActivityComponent) EntryPoints.get(this, ActivityEntryPoint.class);

        ViewModelKeys viewModelKeys = entryPoint.getViewModelKeys();
        ViewModelBuilder viewModelBuilder = new ViewModelBuilder(entryPoint.application, entryPoint.retainedViewModel);

        return new ActivityViewModelFactory(viewModelKeys, Objects.requireNonNull(factory), viewModelBuilder);
    }

    public volatile ActivityComponentManager component;
    /**
     * Guards only the creation of component in getComponent.
     */
    public final Object lock = new Object();
    public boolean initialized = false;

    /**
     * Double-checked locking: the volatile field lets another thread see a fully built ActivityComponentManager, and the
     * lock ensures only one is ever created per activity.
     */
    public final ActivityComponentManager getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }

        return component;
    }

    /**
     * Calls super.onCreate itself, so onCreate must not call it again. It then fetches
     * ActivityRetainedViewModel through the retained manager's view-model provider and stores that
     * model's SavedStateHandleHolder on the component manager, where onDestroy finds it.
     */
    public final void initExtras(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityComponentManager componentManager = getComponent();

        ActivityRetainedComponentManager retainedComponentManager = componentManager.retainedComponentManager;
        ActivityRetainedViewModel retainedViewModel = (ActivityRetainedViewModel) ActivityRetainedComponentManager.getViewModelProvider(retainedComponentManager.viewModelStoreOwner, retainedComponentManager.context).get(JvmClassMappingKt.getKotlinClass(ActivityRetainedViewModel.class));

        SavedStateHandleHolder savedStateHandleHolder = retainedViewModel.savedStateHandleHolder;
        componentManager.savedStateHandleHolder = savedStateHandleHolder;

        // Extras are set only while the holder has none; onDestroy resets them to null, so the
        // next run fills them again from this activity's default creation extras.
        if (savedStateHandleHolder.extras == null) {
            CreationExtras extras = componentManager.activity.getDefaultViewModelCreationExtras();
            SavedStateHandleHolder holder = savedStateHandleHolder;

            // A holder not flagged as coming from a ComponentActivity rejects the extras with
            // IllegalStateException instead of storing them.
            if (holder.fromComponentActivity) {
                holder.extras = extras;
            } else {
                throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Night mode is detected by masking uiMode with UI_MODE_NIGHT_MASK and comparing the
        // result to UI_MODE_NIGHT_YES; both bar styles use this one function.
        Function1<Resources, Boolean> detectDarkMode = resources ->
                (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        SystemBarStyle transparentStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                detectDarkMode
        );

        // Navigation-bar style: unlike the fully transparent status bar, it keeps the library's
        // default light and dark scrims.
        SystemBarStyle darkScrimStyle = SystemBarStyle.auto(
                EdgeToEdge.getDefaultLightScrim(),
                EdgeToEdge.getDefaultDarkScrim(),
                detectDarkMode
        );

        // Reads each bar's darkness from detectDarkMode, picks the newest implementation for the
        // device's API level, sets the bars up and adjusts the display cutout mode.
        EdgeToEdge.enable(this, transparentStyle, darkScrimStyle);

        // Runs before any content is set, because it performs the super.onCreate call.
        this.initExtras(savedInstanceState);

        // Start the VM if launched with the START_VM action
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The action is read only when getIntent is non-null, and areEqual treats a null
            // action as no match. Because of the savedInstanceState check, a recreated activity
            // does not start the VM again from the same intent.
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.misatro.podroid.action.START_VM")) {
                VmServiceCommands.start(this);
            }
        }

        // The same lambda object is installed whether a ComposeView is reused or created.
        ComposableLambdaImpl vmnComposable = new ComposableLambdaImpl(1709585606, new d8(11, this), true);
        // getChildAt(0) returns null for an empty content container, and the instanceof check
        // below treats that as no ComposeView.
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

            // Owner tags go on the decor view only where none is found, so an owner already
            // present is not overwritten before Compose looks these owners up in the view tree.
            view = getWindow().getDecorView();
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

        SavedStateHandleHolder savedStateHandleHolder = getComponent().savedStateHandleHolder;
        // savedStateHandleHolder is still null if initExtras never ran.
        if (savedStateHandleHolder != null) {
            // Dropping the extras lets the next initExtras store fresh ones.
            savedStateHandleHolder.extras = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // getClass throws NullPointerException for a null intent before any other work.
        intent.getClass();
        super.onNewIntent(intent);
        // After setIntent, later getIntent calls return this intent. Every new START_VM intent
        // calls start again, since no saved-state check applies here.
        this.setIntent(intent);
        if (Intrinsics.areEqual(intent.getAction(), "com.misatro.podroid.action.START_VM")) {
            VmServiceCommands.start(this);
        }
    }

    public static final int DEFAULT_CODE;
    @Override
    public final Object generatedComponent() {
        // Goes through getComponent, so repeated calls reuse the same lazily created manager.
        return this.getComponent().getOrCreateComponent();
    }
}
