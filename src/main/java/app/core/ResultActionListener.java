/*
 * Turns a tap on the result screen into the action picked by the code given at construction; any
 * code outside 0 to 3 falls to the share branch. Each branch logs its action name to analytics
 * first.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import app.repair.ui.BaseRepairActivity;

import com.calnorel.brilevan.PreviewActivity;
import com.calnorel.brilevan.ResultActivity;
import com.calnorel.brilevan.wizard.StartActivity;

import unnamed.Video;

/**
 * The result screen's buttons: 0 previews the video, 1 repairs the input again, 2 saves (unlocks
 * the file, then opens it), 3 plays and 4 shares it; the last three only once the video is
 * unlocked.
 */
public final class ResultActionListener implements View.OnClickListener {
    private final ResultActivity activity;
    private final int action;

    public ResultActionListener(ResultActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only the repair-again branch uses this, for the input's uri and name.
        Video video = activity.getRepairItem();
        switch (action) {
            case 0:
                activity.analytics.logAction("preview");
                // Request code 3 tags the preview's result when it returns to this screen.
                activity.startActivityForResult(new Intent(activity, PreviewActivity.class).setData(activity.getVideoUri()), 3);
                break;
            case 1:
                activity.analytics.logAction("repair again");
                // Resetting the shared flow makes the restarted wizard begin on the same input
                // instead of showing this finished repair.
                activity.repairManager.reset();
                activity.startActivity(BaseRepairActivity.newIntent(activity, StartActivity.class, video.uri, video.displayName, false, null));
                activity.finish();
                break;
            case 2:
                activity.analytics.logAction("save");
                // Save and play run the same shareVideoUri once runWhenUnlocked lets them.
                activity.runWhenUnlocked(activity::shareVideoUri);
                break;
            case 3:
                activity.analytics.logAction("play");
                activity.runWhenUnlocked(activity::shareVideoUri);
                break;
            default:
                activity.analytics.logAction("share");
                activity.runWhenUnlocked(() -> activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                        .setType("video/mp4").putExtra(Intent.EXTRA_STREAM, activity.getVideoUri()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION), null)));
        }
    }
}
