/*
 * Returns one of two preview-screen objects, chosen by kind, each time it is invoked.
 */
package app.core;

import com.calnorel.brilevan.PreviewActivity;
import com.calnorel.brilevan.R;

import kotlin.jvm.functions.Function0;

/**
 * The preview screen's lazies: 0 its VideoView, 1 its analytics.
 */
public final class VideoViewFactory implements Function0<Object> {
    private final PreviewActivity activity;
    private final int kind;

    public VideoViewFactory(PreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 returns the analytics; the VideoView is looked up only when invoke
        // runs, not at construction.
        if (kind == 0) {
            return activity.findViewById(R.id.video_view);
        }
        return activity.analytics;
    }
}
