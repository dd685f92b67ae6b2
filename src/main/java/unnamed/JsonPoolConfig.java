/*
 * Sets poolSize once at class load from the kotlinx.serialization.json.pool.size system property.
 * It falls back to 2097152 when the property is absent, when parsing yields null, or when reading
 * it throws.
 */
package unnamed;

public abstract class JsonPoolConfig
{
    public static final int poolSize;

    static {
        Object o;
        try {
            final String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                o = NumberParsing.parseIntOrNull(property);
            }
            else {
                o = null;
            }
        }
        catch (Throwable e) {
            // Any Throwable, including a SecurityException from getProperty, becomes a
            // FailureResult and then the default.
            o = new FailureResult(e);
        }
        if (o instanceof FailureResult) {
            o = null;
        }
        int intValue = 2097152;
        if (o != null) {
            intValue = (int)o;
        }
        poolSize = intValue;
    }
}
