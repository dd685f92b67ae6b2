/*
 * Registered from BillingActivity's constructor, so the screen is injected as soon as it has a
 * context; inject() ignores repeat calls.
 */
package app.repair.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.core.BillingActivity;

/**
 * Injects a screen's dependencies as soon as it has a context.
 */
public final class InjectorCallback implements OnContextAvailableListener {
    public final BillingActivity activity;
    public final int kind;

    public InjectorCallback(BillingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
