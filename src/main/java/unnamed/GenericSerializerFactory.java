/*
 * Wraps the given serializer in a WrappingSerializer built with the constant 1.
 */
package unnamed;

public final class GenericSerializerFactory {
    public final <T> JsonSerializer serializer(JsonSerializer typeSerial0) {
        return new WrappingSerializer(typeSerial0, 1);
    }
}
