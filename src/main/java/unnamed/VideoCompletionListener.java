/*
 * When playback ends, reports a "completed" event for the preview and its final position, then
 * runs the lazily created tracker. The position is read before any reporting, and the status
 * string follows the session's ready flag.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
   @Override
   public final void onCompletion(MediaPlayer player) {
      long progress = videoView.getCurrentPosition();
      PreviewSession previewSession = presenter;
      String status;
      if (previewSession.ready) {
         status = "error";
      } else {
         status = "no error";
      }

      previewSession.reporter.report(0L, "preview", "completed", status);
      previewSession.reportProgress(progress, "completed", status);
      Stoppable tracker = (Stoppable)this.trackerLazy.getValue();
      // The tracker is resolved only here, at completion, and its returned value is ignored.
      tracker.provide();
   }

   public VideoCompletionListener(PreviewSession presenter, VideoView videoView, LazyTracker trackerLazy) {
      this.presenter = presenter;
      this.videoView = videoView;
      this.trackerLazy = trackerLazy;
   }

   public final PreviewSession presenter;
   public final VideoView videoView;
   public final LazyTracker trackerLazy;
}
