/*
 * Shows the start layout under the video-list title; all other behaviour comes from
 * BaseRepairActivity.
 */
package com.calnorel.brilevan.wizard;

import app.repair.ui.BaseRepairActivity;

import android.os.Bundle;

import com.calnorel.brilevan.R;

public class StartActivity extends BaseRepairActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        setTitle(R.string.title_video_list);
    }
}
