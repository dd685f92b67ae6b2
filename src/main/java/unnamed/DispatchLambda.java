/*
 * Wraps four captured arguments and an opcode as a two-argument composable callback. When invoked
 * with a composer and an Integer, it casts the captured values to the parameter types of one
 * composable and calls it with that composer, returning Unit. Opcode 0 starts a screen, 1 opens
 * the video player route, 2 renders a video list and any other value renders a single video item.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Composable lambda that forwards its captured arguments to one of several
 * composables, selected by {@code opcode}.
 */
public final class DispatchLambda implements Function2 {

    public final int opcode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public DispatchLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int unusedFlags, int opcode) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public Object invoke(Object composer, Object identity) {
        int opcode = this.opcode;
        Unit result = Unit.INSTANCE;
        Object d = this.fourthArg;
        Object c = this.thirdArg;
        Object b = this.secondArg;
        Object a = this.firstArg;
        // The captured fields are untyped, so each branch relies on the creator having stored
        // values of the matching types in matching positions; a mismatch fails with a
        // ClassCastException at invocation.
        switch (opcode) {
            case 0:
                Function0 action = (Function0) a;
                Modifier modifier = (Modifier) b;
                ScreenModel model = (ScreenModel) c;
                ScreenEvents events = (ScreenEvents) d;
                // The Integer cast of the second argument is evaluated only for its check, and its
                // value is discarded.
                Composer composer2 = (Composer) composer;
                ((Integer) identity).getClass();
                CoroutineStarter.start(action, modifier, model, events, composer2, CloseUtils.updateChangedFlags(1));
                return result;
            case 1:
                Uri uri = (Uri) a;
                String videoThumbUrl = (String) b;
                Function1 onClose = (Function1) c;
                PreviewSession session = (PreviewSession) d;
                Composer composer3 = (Composer) composer;
                ((Integer) identity).getClass();
                ComposeUtilsKt.VideoPlayerRoute(uri, videoThumbUrl, onClose, session, composer3, CloseUtils.updateChangedFlags(1));
                return result;
            case 2:
                List<Video> videos = (List<Video>) a;
                Function1 onOpenVideo = (Function1) b;
                Function1 onShare = (Function1) c;
                VideoActions onDeleteVideo = (VideoActions) d;
                Composer composer4 = (Composer) composer;
                ((Integer) identity).getClass();
                // Each call passes a fixed constant through updateChangedFlags; the list and item
                // branches use different constants from the first two.
                VideoListKt.VideoList(videos, onOpenVideo, onShare, onDeleteVideo, composer4, CloseUtils.updateChangedFlags(4097));
                return result;
            default:
                Video video = (Video) a;
                Function1 onOpenVideo2 = (Function1) b;
                Function1 onShare2 = (Function1) c;
                VideoActions onDeleteVideo2 = (VideoActions) d;
                Composer composer5 = (Composer) composer;
                ((Integer) identity).getClass();
                VideoListKt.VideoItem(video, onOpenVideo2, onShare2, onDeleteVideo2, composer5, CloseUtils.updateChangedFlags(4105));
                return result;
        }
    }
}
