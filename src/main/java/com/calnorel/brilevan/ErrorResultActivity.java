/*
 * Shows a fixed error screen whose texts all come from resources, with two buttons wired to
 * ErrorClickListener in modes 0 and 1. Once creation finishes, it installs the toolbar and shows
 * the caller's DISPLAY_NAME extra.
 */
package com.calnorel.brilevan;

import android.os.Bundle;
import android.widget.TextView;

import app.core.BillingActivity;
import app.core.ErrorClickListener;

public class ErrorResultActivity extends BillingActivity {
    
    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427357);
        setTitle(2131755120);
        
        final TextView errorText = findViewById(2131230884);
        final TextView details = findViewById(2131230883);
        errorText.setText(2131755116);
        // The details line joins two resource strings with a single space between them.
        details.setText(getString(2131755117) + ' ' + getString(2131755375));
        findViewById(2131230813).setOnClickListener(new ErrorClickListener(this, 0));
        findViewById(2131231083).setOnClickListener(new ErrorClickListener(this, 1));
    }
    
    @Override 
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after onCreate has set the layout, so the toolbar view already
        // exists; a missing DISPLAY_NAME extra leaves the title text empty.
        setSupportActionBar(findViewById(2131231189));
        ((TextView)findViewById(2131231150)).setText(getIntent().getStringExtra("DISPLAY_NAME"));
    }
}
