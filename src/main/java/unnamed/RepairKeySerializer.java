/*
 * Reads and writes RepairKey values as a five-element structure: uri, a nullable displayName,
 * inPlaceResult, a nullable outputUri and attach. The static block builds the one shared instance
 * and its descriptor, and childSerializers gives one serializer per index in that same order.
 * Decoding loops over element indices until the decoder reports -1, sets a bit in mask for each
 * element it sees, and hands that mask to the RepairKey constructor. Encoding always writes uri
 * and writes the other four only when they are non-null or true, or when the format asks for
 * defaults.
 */
package unnamed;

public final class RepairKeySerializer implements GeneratedSerializer {
    public static final RepairKeySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableDisplayName = SerializerUtils.nullable(stringSerializer);
        KSerializer nullableOutputUri = SerializerUtils.nullable(stringSerializer);
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, nullableDisplayName, booleanSerializer, nullableOutputUri, booleanSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
    	SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // Bit n marks element n as decoded; for example, reading only uri and attach gives 1 | 16
        // = 17, which RepairKey receives with the values.
        int mask = 0;
        boolean inPlaceResult = false;
        boolean attach = false;
        String uri = null;
        String displayName = null;
        String outputUri = null;

        while(true) {
            while(true) {
                int index = composite.decodeElementIndex(desc);
                // -1 means the structure has no more elements; endStructure runs before the value
                // is built.
                if (index == -1) {
                    composite.endStructure(desc);
                    return new RepairKey(mask, uri, displayName, inPlaceResult, outputUri, attach);
                }

                switch(index) {
                case 0:
                    uri = composite.decodeStringElement(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    displayName = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, displayName);
                    mask |= 2;
                    break;
                case 2:
                    inPlaceResult = composite.decodeBooleanElement(desc, 2);
                    mask |= 4;
                    break;
                case 3:
                    outputUri = (String) composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, outputUri);
                    mask |= 8;
                    break;
                case 4:
                    attach = composite.decodeBooleanElement(desc, 4);
                    mask |= 16;
                    break;
                default:
                    // An index outside 0..4 from the decoder aborts decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
        }
    }

    @Override
    public final void serialize(IoUtils encoder, Object value) {
    	RepairKey self = (RepairKey) value;
        SerialDescriptor desc = descriptor;
        IoUtils output = encoder.beginStructure(desc);
        String uri = self.uri;
        boolean attach = self.attach;
        String outputUri = self.outputUri;
        boolean inPlaceResult = self.inPlaceResult;
        String displayName = self.displayName;

        // Optional elements are written only when they differ from their defaults or defaults are encoded.
        output.encodeStringElement(desc, 0, uri);
        if (output.shouldEncodeDefaults(desc) || displayName != null) {
           output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, displayName);
        }
        if (output.shouldEncodeDefaults(desc) || inPlaceResult) {
           // Each boolean is written as encodeElement for its index followed by encodeBoolean, not
           // as a single element call.
           output.encodeElement(desc, 2);
           output.encodeBoolean(inPlaceResult);
        }
        if (output.shouldEncodeDefaults(desc) || outputUri != null) {
           output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, outputUri);
        }
        if (output.shouldEncodeDefaults(desc) || attach) {
           output.encodeElement(desc, 4);
           output.encodeBoolean(attach);
        }
        output.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
    	RepairKeySerializer serializer = new RepairKeySerializer();
        INSTANCE = serializer;
        // Element names and their order must match the indices used in deserialize, serialize and
        // childSerializers. The boolean flags an element as optional, so only uri is required.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.calnorel.brilevan.ui.navigation.RepairKey", serializer, 5);
        pluginDescriptor.addElement("uri", false);
        pluginDescriptor.addElement("displayName", true);
        pluginDescriptor.addElement("inPlaceResult", true);
        pluginDescriptor.addElement("outputUri", true);
        pluginDescriptor.addElement("attach", true);
        descriptor = pluginDescriptor;
    }
}
