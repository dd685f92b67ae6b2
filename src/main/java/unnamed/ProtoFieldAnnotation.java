/*
 * Annotation giving a field's tag number and its integer encoding mode, which defaults to DEFAULT.
 */
package unnamed;

public @interface ProtoFieldAnnotation {
    IntEncodingMode intEncoding() default IntEncodingMode.DEFAULT;

    int tag();
}
