/*
 * Encodes an Attribute as two string fields named key and value, in that order, using descriptors
 * created once when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements ValueEncoder
{
    public static final KeyValueEncoder INSTANCE;
    public static final FieldKey KEY_DESCRIPTOR;
    public static final FieldKey VALUE_DESCRIPTOR;
    
    static {
        INSTANCE = new KeyValueEncoder();
        KEY_DESCRIPTOR = FieldKey.of("key");
        VALUE_DESCRIPTOR = FieldKey.of("value");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final Attribute attribute = (Attribute)o;
        final EncoderContext context = (EncoderContext)o2;
        // The attribute must be an AttributeData at runtime, or this cast throws
        // ClassCastException.
        final String key = ((AttributeData)attribute).key;
        context.add(KeyValueEncoder.KEY_DESCRIPTOR, key);
        final String value = ((AttributeData)attribute).value;
        context.add(KeyValueEncoder.VALUE_DESCRIPTOR, value);
    }
}
