/*
 * Contract pairing a descriptor with decoding and encoding of one value type.
 */
package unnamed;

public interface JsonSerializer {
    Object deserialize(ValueDecoder decoder);

    void serialize(ValueEncoder encoder, Object value);

    SerialDescriptorBase getDescriptor();
}
