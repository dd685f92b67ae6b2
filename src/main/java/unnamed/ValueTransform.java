/*
 * Produces a value derived from the source supplier, chosen by kind: a mapping through re.a, 1
 * minus the value (0.25 gives 0.75), whether the value is below 0.5 (0.5 gives false), or a clamp
 * to the range 0 to 1. Kind 3 and every other kind read the source and return true.
 */
package unnamed;

public final class ValueTransform implements eu0 {
    public final int kind;
    public final eu0 source;

    public ValueTransform(int i, eu0 stoppable) {
        this.kind = i;
        this.source = stoppable;
    }

    @Override
    public final Object a() {
        float f = 1.0f;
        eu0 stoppable = this.source;
        switch (this.kind) {
            case 0:
                return re.a.a(((Number) stoppable.a()).floatValue());
            case 1:
                return Float.valueOf(1.0f - ((Number) stoppable.a()).floatValue());
            case 2:
                return Boolean.valueOf(((Number) stoppable.a()).floatValue() < 0.5f);
            case 3:
                stoppable.a();
                return Boolean.TRUE;
            case 4:
                // Clamp the value into [0, 1]
                float floatValue = ((Number) stoppable.a()).floatValue();
                // NaN fails both comparisons and is returned unchanged.
                if (floatValue < 0.0f) {
                    floatValue = 0.0f;
                }
                if (floatValue > 1.0f) {
                    floatValue = f;
                }
                return floatValue;
            default:
                stoppable.a();
                return Boolean.TRUE;
        }
    }
}
