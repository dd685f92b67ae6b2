/*
 * Turns fling gestures into swipe events for a SwipeController and accepts every other gesture
 * callback. On each fling, onFling reads the controller's disabled flag, orientation and callback.
 * Orientation 1 watches horizontal flings and orientation 2 vertical ones. A fling counts only
 * when its velocity along that axis is larger in magnitude than across it. Direction 1 means
 * positive velocity and direction 2 means negative velocity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener implements GestureDetector.OnGestureListener {

   @Override
   public final void onShowPress(MotionEvent p0) {
   }

   @Override
   public final boolean onDown(MotionEvent p0) {
      return true;
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent p0) {
      return true;

   }

   @Override
   public final boolean onScroll(MotionEvent downEvent, MotionEvent e2, float v0, float v1) {
      return true;
   }

   @Override
   public final void onLongPress(MotionEvent motionEvent) {
   }

   @Override
   public final boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
      SwipeController swipeController = controller;
      SwipeCallback swipeCallback = (SwipeCallback)swipeController.callback;
      if(!swipeController.disabled) {
         if(swipeController.orientation == 1) {
            // Equal magnitudes send nothing; for example, velocityX -800 with velocityY 300 sends
            // direction 2.
            if(Math.abs(velocityX) > Math.abs(velocityY)) {
               int direction;
               if(velocityX > (float)0) {
                  direction = 1;
               } else {
                  direction = 2;
               }

               swipeCallback.onSwipe(new SwipeEvent(direction));
            }
         } else if(swipeController.orientation == 2 && Math.abs(velocityY) > Math.abs(velocityX)) {
            int direction;
            // Positive velocityY points down in screen coordinates, so a downward fling gives
            // direction 1.
            if(velocityY > (float)0) {
               direction = 1;
            } else {
               direction = 2;
            }

            swipeCallback.onSwipe(new SwipeEvent(direction));
         }
      }

      // The fling is reported as handled even when the controller is disabled or no event was
      // sent.
      return true;

   }

   public  SwipeGestureListener(SwipeController swipeController) {
      this.controller = swipeController;
   }

   public final SwipeController controller;

}
