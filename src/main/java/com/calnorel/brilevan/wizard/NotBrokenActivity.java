/*
 * Screen with a retry button and a continue button, both handled by NotBrokenClickListener with
 * tags 0 and 1; it keeps no fields of its own.
 */
package com.calnorel.brilevan.wizard;

import app.repair.ui.BaseRepairActivity;
import app.repair.ui.NotBrokenClickListener;

import android.os.Bundle;

import com.calnorel.brilevan.R;

public class NotBrokenActivity extends BaseRepairActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_not_broken);
        setTitle(R.string.title_activity_done);
        findViewById(R.id.retryButton).setOnClickListener(new NotBrokenClickListener(this, 0));
        findViewById(R.id.continueButton).setOnClickListener(new NotBrokenClickListener(this, 1));
    }
}
