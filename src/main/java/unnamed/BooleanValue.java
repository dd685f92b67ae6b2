/*
 * Wraps a boolean as a script value: null input becomes false, toNumber gives 1.0 or 0.0, asString
 * gives "true" or "false", and toString is the only callable method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements ScriptValue {
  public final boolean value;

  /**
   * A null Boolean becomes false, so null and false inputs produce equal values.
   */
  public BooleanValue(Boolean value) {
    this.value = value == null ? false : value.booleanValue();
  }

  @Override
  public final Boolean toBoolean() {
    return this.value;
  }

  @Override
  public final Iterator keyIterator() {
    // A boolean has no keys, and callers get null here rather than an empty iterator.
    return null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BooleanValue)) {
      return false;
    }
    BooleanValue booleanValue = (BooleanValue) obj;
    return this.value == booleanValue.value;
  }

  @Override
  public final String asString() {
    return Boolean.toString(this.value);
  }

  @Override
  public final ScriptValue callMethod(String str, Interpreter interpreter, ArrayList arrayList) {
    // Any other name throws; for example, calling foo on true fails with "true.foo is not a
    // function."
    if ("toString".equals(str)) {
      return new StringValue(Boolean.toString(this.value));
    }
    throw new IllegalArgumentException(Boolean.toString(this.value) + "." + str + " is not a function.");
  }

  @Override
  public final int hashCode() {
    // Matches Boolean's hash, so equal values always hash alike.
    return Boolean.valueOf(this.value).hashCode();
  }

  @Override
  public final Double toNumber() {
    return Double.valueOf(true != this.value ? 0.0d : 1.0d);
  }

  @Override
  public final ScriptValue copy() {
    // The copy is a new instance that equals this one.
    return new BooleanValue(this.value);
  }

  @Override
  public final String toString() {
    return String.valueOf(this.value);
  }
}
