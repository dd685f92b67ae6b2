package unnamed;

/**
 * Appends the hash code of an object to a {@link FieldWriter} in hexadecimal format.
 */
public final class HexHashField extends ValueField {
  public HexHashField(FieldSpec valueType, int fieldNumber) {
    super(valueType, fieldNumber);
  }

  @Override
  public final void appendTo(FieldWriter pw, Object value) {
    // value must be non-null, since its hashCode is written.
    pw.writeNumber(value.hashCode(), IntFormat.HEX, (FieldSpec) spec);
  }
}
