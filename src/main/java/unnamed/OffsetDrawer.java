/*
 * Composable body that paints a vector in Colors.Primary at the stored x and y offset, or skips
 * its group when the composer says not to run.
 */
package unnamed;

public final class OffsetDrawer implements ComposeFunction2 {
    public final float offsetX;
    public final float offsetY;

    public OffsetDrawer(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        // For i = 2 the second argument is false, and for i = 0 or 3 it is true; shouldExecute
        // then decides using both arguments.
        if (!composer.shouldExecute(i & 1, (i & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            Painting.paint(VectorPainter.create(Colors.Primary, this.offsetX, this.offsetY), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
