/*
 * Serializer for JSON literal values. Decoding accepts only an already-parsed literal element.
 * Encoding writes the literal's content as the first JSON type its text parses to, falling back to
 * a string.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class JsonLiteralSerializer implements JsonSerializer {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    /**
     * Primitive string descriptor named kotlinx.serialization.json.JsonLiteral, built once in the
     * static block after the name is checked to be non-blank.
     */
    public static final PrimitiveDescriptor descriptor;

    static {
        PrimitiveKindValue kind = PrimitiveKindValue.STRING;
        if (!StringsKt.isBlank("kotlinx.serialization.json.JsonLiteral")) {
            SerialNames.checkName("kotlinx.serialization.json.JsonLiteral");
            descriptor = new PrimitiveDescriptor("kotlinx.serialization.json.JsonLiteral", kind);
        } else {
            Assertions.throwIllegalArgument("Blank serial names are prohibited");
            throw null;
        }
    }

    @Override // unnamed.JsonSerializer
    public final Object deserialize(ValueDecoder decoder) {
        JsonInputDecoder jsonDecoder = JsonCodecs.asJsonDecoder(decoder);
        JsonItem element = jsonDecoder.decodeElement();
        if (element instanceof JsonLiteralValue) {
            return (JsonLiteralValue) element;
        }
        String message = "Unexpected JSON element, expected JsonLiteral, had " + ClassRefs.classOf(element.getClass());
        JsonConfig config = jsonDecoder.getJson().configuration;
        String input = CursorUtil.shorten(element.toString(), -1).toString();
        throw new JsonDecodeError(CursorUtil.formatMessage(-1, message, null, null, input));
    }

    @Override // unnamed.JsonSerializer
    public final void serialize(ValueEncoder encoder, Object value) {
        Double doubleValue;
        Boolean booleanValue = null;
        JsonLiteralValue literal = (JsonLiteralValue) value;
        literal.getClass();
        String str = literal.content;
        JsonCodecs.requireJsonEncoder(encoder);
        if (literal.isString) {
            encoder.encodeString(str);
            return;
        }
        // Tries, in order, signed long, unsigned long, floating point and boolean, and the first
        // match wins. For example, 42 becomes a long; 18446744073709551615 overflows long and is
        // written inline as an unsigned long; 1.5e3 becomes a double; true becomes a boolean.
        Number longValue = LongParsing.toLongOrNull(str);
        if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
            return;
        }
        UnsignedLongValue unsignedValue = UnsignedParsing.toUnsignedLongOrNull(str);
        if (unsignedValue != null) {
            long data = unsignedValue.data;
            encoder.encodeInline(UnsignedLongSerializer.descriptor).encodeLong(data);
            return;
        }
        // Text that passes the float-literal check but still fails Double.parseDouble is treated
        // as not a number instead of raising.
        try {
            if (FloatParsing.isFloatLiteral(str)) {
                doubleValue = Double.parseDouble(str);
            } else {
                doubleValue = null;
            }
        } catch (NumberFormatException e) {
            doubleValue = null;
        }
        if (doubleValue != null) {
            encoder.encodeDouble(doubleValue.doubleValue());
            return;
        }
        // Boolean matching is exact and case-sensitive, so TRUE falls through to the string
        // encoding.
        if (Equality.areEqual(str, "true")) {
            booleanValue = Boolean.TRUE;
        } else if (Equality.areEqual(str, "false")) {
            booleanValue = Boolean.FALSE;
        }
        if (booleanValue != null) {
            encoder.encodeBoolean(booleanValue.booleanValue());
        } else {
            encoder.encodeString(str);
        }
    }

    @Override // unnamed.JsonSerializer
    public final SerialDescriptorBase getDescriptor() {
        return descriptor;
    }
}
