/*
 * Hosts the main Compose screen and gets its analytics, remote config and billing dependencies
 * from the app component. The constructor registers an InjectorCallback to run when a context
 * becomes available, and inject fills the inherited fields only on its first call. onCreate runs
 * two startup helpers, wraps the content lambda as a composable, and either reuses the ComposeView
 * already at the content root or creates one. onResume hands a PurchaseStateCallback to
 * runOnResume.
 */
package com.calnorel.brilevan;

import app.repair.ui.InjectorCallback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import app.core.ConfigModule;

import core.ActivityComponent;
import app.core.AppComponent;
import app.core.BillingActivity;
import core.MainActivityInjector;
import app.core.MainContentLambda;
import app.core.PurchaseManager;

import app.repair.ui.PurchaseStateCallback;

import c.c_2;

import launch.binding.ActivityBinder;

import startup.processing.ActivityProcessor;

import unnamed.AnalyticsLogger;

public final class MainActivity extends BillingActivity {
    /**
     * Guards inject so the component lookup and field assignment happen at most once per instance.
     */
    public boolean injected2 = false;
    /**
     * Compose state starting at null and compared structurally, so writing a value equal to the
     * current one does not count as a change.
     */
    public final MutableState viewState;
    
    public MainActivity() { 
        super();
        addOnContextAvailableListener(new InjectorCallback(this, 2));
        viewState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
    
    @Override public final void inject() {
        if (!injected2) {
            injected2 = true;
            // The generated component is cast through the injector interface to reach the shared
            // AppComponent, whose factories supply each dependency.
            AppComponent appComponent = ((ActivityComponent) (MainActivityInjector) generatedComponent()).appComponent;
            analytics = (AnalyticsLogger) appComponent.loggerFactory.get();
            remoteConfig = (ConfigModule) appComponent.remoteConfigFactory.get();
            billingManager = (PurchaseManager) appComponent.purchaseManagerFactory.get();
        }
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        // These helpers run before super.onCreate, so they act on the activity before the base
        // class initialises it.
        ActivityProcessor.process(MainActivity.this);
        ActivityBinder.bind(MainActivity.this);
        super.onCreate(savedInstanceState);
        MainContentLambda content = new MainContentLambda(this, 1);
        // The same composable is used by whichever root view is chosen below.
        ComposableLambdaImpl composable = new ComposableLambdaImpl(1458988987, true, content);
        // Reuse a ComposeView that is already the content root
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        // When a ComposeView is already the first child of the content frame, only its content is
        // replaced and the owner setup below is skipped.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
            return;
        }
        ComposeView rootView = new ComposeView(MainActivity.this);
        rootView.setParentCompositionContext(null);
        rootView.setContent(composable);
        // Attach the activity as owner to the decor view where none is set yet
        View decorView = getWindow().getDecorView();
        // The ComposeView looks these owners up from the window's view tree when it attaches, so
        // they are set before setContentView adds it.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, this);
        }
        // The new view becomes the activity content only after the owners are in place.
        setContentView(rootView, c_2.a);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The purchase-state check is handed to runOnResume rather than run directly here.
        runOnResume(new PurchaseStateCallback(this, 1));
    }
}
