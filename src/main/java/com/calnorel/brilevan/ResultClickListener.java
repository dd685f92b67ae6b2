/*
 * Forwards any click on the view it is attached to to the result activity's onActionClick.
 */
package com.calnorel.brilevan;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
    final ResultActivity activity;

    ResultClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
