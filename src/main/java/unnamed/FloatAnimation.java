/*
 * Delta consumer whose type code decides how a drag or scroll delta is applied. It returns the
 * part of the delta actually consumed. Type 0 moves an animated-size node's drag state, type 1
 * passes the delta through a fling controller to a scroll performer, and other types clamp a
 * draggable node's anchored offset.
 */
package unnamed;

public final class FloatAnimation implements DeltaConsumer {

    public final int type;
    public final Object owner;
    public final Object scope;

    public FloatAnimation(int i, Object owner, Object scope) {
        this.type = i;
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final float consume(float f) {
        int i = this.type;
        Object obj = this.scope;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                AnimatedSizeNode animatedSizeNode = (AnimatedSizeNode) obj2;
                float h = animatedSizeNode.dragState.newOffset(f);
                // The consumed amount is the new offset minus the current one, taken before dragTo
                // moves the offset.
                float g = h - ((FloatHolder) animatedSizeNode.dragState.offset).getValue();
                ColorAnimation.dragTo((ColorAnimation) obj, h);
                return g;
            case 1:
                ScrollFlingController controller = (ScrollFlingController) obj2;
                // A non-zero delta while canFling is false aborts with FlingCancelledException. A
                // zero delta is still passed on.
                if (Math.abs(f) != 0.0f && !((Boolean) controller.canFling.get()).booleanValue()) {
                    throw new FlingCancelledException("The fling animation was cancelled", 0);
                }
                return controller.toFloat(controller.reverse(((ScrollPerformer) obj).scrollBy(2, controller.reverseOffset(controller.toOffset(f)))));
            default:
                AnchorState state = ((DraggableNode) obj2).state;
                float e = ((FloatHolder) state.offset).getValue();
                // A NaN offset counts as 0. Example: offset 10, delta 5 and anchors 0 to 12 clamp
                // to 12, and the method returns 2.
                if (Float.isNaN(e)) {
                    e = 0.0f;
                }
                float v = ComposeUtilsKt.coerceIn(e + f, state.getAnchors().minValue(), state.getAnchors().maxValue());
                float e2 = v - ((FloatHolder) state.offset).getValue();
                ColorAnimation.dragTo((ColorAnimation) obj, v);
                return e2;
        }
    }
}
