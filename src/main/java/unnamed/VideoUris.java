package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Where the app's video provider serves a repaired video: content://<package>.provider/<video id>.
 */
public final class VideoUris {
    public static Uri forVideo(Context context, String id) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".provider").appendPath(id).build();
    }
}
