package app.repair.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.BaseApplication;

import com.calnorel.brilevan.ResultActivity;
import com.calnorel.brilevan.repair.RepairController;
import com.calnorel.brilevan.repair.StateListener;
import com.calnorel.brilevan.wizard.ErrorActivity;
import com.calnorel.brilevan.wizard.NoReferenceActivity;
import com.calnorel.brilevan.wizard.NoSpaceActivity;
import com.calnorel.brilevan.wizard.NotBrokenActivity;
import com.calnorel.brilevan.wizard.ReadyActivity;
import com.calnorel.brilevan.wizard.RepairingActivity;
import com.calnorel.brilevan.wizard.StartActivity;

import unnamed.VideoUris;

/**
 * A wizard screen over the app's one repair flow. The intent's data is the input video, which
 * starts the flow unless it already runs on it; each state change moves to the state's screen,
 * and a finished repair to its result.
 */
public abstract class BaseRepairActivity extends AppCompatActivity implements StateListener {
    public static final String EXTRA_DISPLAY_NAME = "DISPLAY_NAME";
    public static final String EXTRA_IN_PLACE = "IN_PLACE";
    public static final String EXTRA_OUTPUT_URI = "OUTPUT_URI";

    public RepairController repairManager;

    public static Intent newIntent(Context context, Class<?> activityClass, Uri inputUri, String displayName, boolean inPlace, Uri outputUri) {
        return new Intent(context, activityClass).setData(inputUri).putExtra(EXTRA_DISPLAY_NAME, displayName)
                .putExtra(EXTRA_IN_PLACE, inPlace).putExtra(EXTRA_OUTPUT_URI, outputUri);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        repairManager = (RepairController) ((BaseApplication) getApplication()).generatedComponent().repairManagerFactory.get();
        super.onCreate(bundle);
        if (getIntent().getData() != null) {
            repairManager.setInput(getIntent().getData(), getIntent().getBooleanExtra(EXTRA_IN_PLACE, false));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        repairManager.addListener(this);
        onStateChanged();
    }

    @Override
    protected void onStop() {
        repairManager.removeListener(this);
        super.onStop();
    }

    @Override
    public void onStateChanged() {
        showState();
    }

    @Override
    public void onProgressChanged() {
    }

    /** Called on each state change. */
    public void showState() {
        redirectToCurrentState();
    }

    /** Opens the screen of the flow's state in place of this one, unless this is it. */
    public void redirectToCurrentState() {
        Class<?> screen;
        switch (repairManager.getState()) {
            case NOT_INITIALIZED:
            case PROCESSING_INPUT:
                screen = StartActivity.class;
                break;
            case INPUT_NOT_BROKEN:
                screen = NotBrokenActivity.class;
                break;
            case NO_REFERENCE:
            case INVALID_REFERENCE_SET:
                screen = NoReferenceActivity.class;
                break;
            case READY:
            case INVALID_REFERENCE_CHANGE:
                screen = ReadyActivity.class;
                break;
            case NO_SPACE:
                screen = NoSpaceActivity.class;
                break;
            case REPAIRING:
                screen = RepairingActivity.class;
                break;
            case DONE:
                // The repaired video's screen, by the id its row was recorded under; once, not from
                // a finishing screen.
                if (!isFinishing()) {
                    startActivity(new Intent(this, ResultActivity.class).setData(VideoUris.forVideo(this, repairManager.getOutputName())));
                    finish();
                }
                return;
            default:
                screen = ErrorActivity.class;
        }
        if (screen != getClass() && !isFinishing()) {
            startActivity(newIntent(this, screen, repairManager.getInputUri(), getDisplayName(), repairManager.isInPlace(), null));
            finish();
        }
    }

    /** The input's name as the intent gives it, else as the flow resolved it. */
    public String getDisplayName() {
        String name = getIntent().getStringExtra(EXTRA_DISPLAY_NAME);
        return name != null ? name : repairManager.getInputName();
    }
}
