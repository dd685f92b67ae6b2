/*
 * Draws one morphing shape rotated by an animated amount. The tip and spin animations are read,
 * the path in holder is rebuilt from the chosen shape, scaled to the draw size and drawn with the
 * tip tint. Drawing state is saved before the rotation and restored in finally, so the rotation
 * and the size change do not carry into later drawing, even when a step throws.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.List;

public final class ShapeDrawer implements gu0 {
    public final jb $tip;
    public final jb $spin;
    public final aw1 $spinSpec;
    public final List $shapes;
    public final n9 $holder;
    public final float $scale;
    public final float[] $drawMatrixRaw;
    public final long $tipTint;
    public final bw1 $shapeChoice;

    public ShapeDrawer(jb tip, jb spin, aw1 spinSpec, List shapes, n9 holder, float scale, float[] drawMatrixRaw, long tipTint, bw1 shapeChoice) {
        this.$tip = tip;
        this.$spin = spin;
        this.$spinSpec = spinSpec;
        this.$shapes = shapes;
        this.$holder = holder;
        this.$scale = scale;
        this.$drawMatrixRaw = drawMatrixRaw;
        this.$tipTint = tipTint;
        this.$shapeChoice = shapeChoice;
    }

    @Override
    public final Object i(Object obj) {
        List shapes = this.$shapes;
        n9 holder = this.$holder;
        float scale = this.$scale;
        float[] drawMatrixRaw = this.$drawMatrixRaw;
        long tipTint = this.$tipTint;
        bw1 shapeChoice = this.$shapeChoice;
        d91 draw = (d91) obj;
        float floatValue = ((Number) this.$tip.d()).floatValue();
        // The rotation adds spinSpec.g(), 90 per unit of tip progress, and the spin value; g of 0,
        // tip 0.5 and spin 30 give 75.
        float f = this.$spinSpec.g() + 90.0f * floatValue;
        float rotation = ((Number) this.$spin.d()).floatValue() + f;
        long pivot = draw.a.X();
        st canvasScope = draw.a;
        ve drawContext = canvasScope.b;
        long previousSize = drawContext.D();
        drawContext.z().k();
        try {
            ((gw0) drawContext.b).B(rotation, pivot);
            // shapeChoice.g() must be a valid index into shapes.
            cf3.C((hk1) shapes.get(shapeChoice.g()), floatValue, holder);
            long size = canvasScope.d();
            // Scale the morphed path to the current draw size
            wh1.d(drawMatrixRaw);
            // The size packs the width's float bits in the high 32 bits and the height's in the
            // low 32, and each is multiplied by scale.
            wh1.f(drawMatrixRaw, Float.intBitsToFloat((int) (size >> 32)) * scale, Float.intBitsToFloat((int) (0xffffffffL & size)) * scale);
            Matrix matrix = holder.d;
            // The Matrix is created on first use and kept on holder for later frames.
            if (matrix == null) {
                matrix = new Matrix();
                holder.d = matrix;
            }
            o41.M(matrix, drawMatrixRaw);
            Path path = holder.a;
            Matrix transform = holder.d;
            path.transform(transform);
            holder.f(cs1.d(ii3.q(size), holder.c().a()));
            draw.e(holder, tipTint, fn0.p);
        } finally {
            drawContext.z().h();
            drawContext.R(previousSize);
        }
        return t53.a;
    }
}
