// Minified appcompat ActionBar (C1_2): wraps the support action bar; i0 is
// setDisplayHomeAsUpEnabled.
package com.google.android.gms.internal.measurement;

import androidx.appcompat.app.ActionBar;

public final class C1_2 {
    public final ActionBar bar;

    public C1_2(ActionBar bar) {
        this.bar = bar;
    }

    public void i0(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }
}
