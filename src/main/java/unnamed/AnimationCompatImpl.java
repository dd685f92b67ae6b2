/*
 * Adapts a platform WindowInsetsAnimation to AnimationCompat. Every getter and setFraction
 * forwards to a helper call on the wrapped animation, so the values handed to the superclass
 * constructor are not what these overrides return.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class AnimationCompatImpl extends AnimationCompat {

  public final WindowInsetsAnimation animation;
  
  public AnimationCompatImpl(WindowInsetsAnimation animation) {
    super(0, null, 0L);
    this.animation = animation;
  }
  
  @Override
  public final float getFraction() {
    return AnimationHelper.getFraction(this.animation);
  }
  
  @Override
  public final long getDurationMillis() {
    return TimingHelper.getDurationMillis(this.animation);
  }
  
  @Override
  public final float getAlpha() {
    return AnimationHelper.getAlpha(this.animation);
  }
  
  @Override
  public final int getTypeMask() {
    return TimingHelper.getTypeMask(this.animation);
  }
  
  @Override
  public final void setFraction(float fraction) {
    AnimationHelper.setFraction(this.animation, fraction);
  }
}
