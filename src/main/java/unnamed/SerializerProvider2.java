/*
 * Returns the shared ItemSerializer instance on every call.
 */
package unnamed;

public final class SerializerProvider2 {
    public final TypeSerializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}
