package com.google.android.material.snackbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Material Components' Snackbar (its resources need libraries that this build's aapt
 * step does not assemble): a bar with a message and an optional action button, shown at the
 * bottom of the activity's content until the action is taken.
 */
public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final LinearLayout bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(0xff323232);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(0xffffffff);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** The duration is not used: the bar stays until its action is taken. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar((ViewGroup) ((Activity) view.getContext()).findViewById(android.R.id.content), text);
    }

    public void setAction(int resId, View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(resId);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            parent.removeView(bar);
        });
        bar.addView(action);
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
