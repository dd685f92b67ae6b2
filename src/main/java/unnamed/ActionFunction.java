/*
 * Draw step whose behaviour is chosen by kind. Kind 0 handles a layer event by marking the layer
 * dirty and asking its invalidator to redraw. Any other kind draws the layer's block, shifted by
 * the layer's offsets, inside a saved canvas state.
 */
package unnamed;

public final class ActionFunction implements DrawStep {
    public final int kind;
    public final DrawLayer layer;

    public ActionFunction(DrawLayer layer, int i) {
        this.kind = i;
        this.layer = layer;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        DrawLayer layer = this.layer;
        switch (i) {
            case 0:
                LayerEvent event = (LayerEvent) obj;
                layer.dirty = true;
                layer.invalidator.invalidate();
                return unit;
            default:
                DrawingScope scope = (DrawingScope) obj;
                DrawBlock block = layer.block;
                float f = layer.offsetX;
                float f2 = layer.offsetY;
                DrawState state = scope.getDrawState();
                // The size is saved here and put back in the finally block, together with the
                // canvas restore. A block that resizes or throws therefore leaves the draw state
                // as it was.
                long size = state.getSize();
                state.canvas().save();
                try {
                    ((Transformer) state.transformer).apply(f, f2, 0L);
                    block.draw(scope);
                    return unit;
                } finally {
                    state.canvas().restore();
                    state.setSize(size);
                }
        }
    }
}
