/*
 * An immutable value holding a name, a code and an address; equality and hashing use all three, so
 * name and code must not be null.
 */
package unnamed;

/** Name, code and address of a signal. */
public final class SignalData extends AbstractSignal {
  public final String name;
  public final String code;
  public final long address;

  public SignalData(long address, String name, String code) {
    this.name = name;
    this.code = code;
    this.address = address;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AbstractSignal) {
      SignalData other = (SignalData) (AbstractSignal) o;
      String otherName = other.name;
      if (this.name.equals(otherName) && code.equals(other.code) && address == other.address) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hash = ((name.hashCode() ^ 0xf4243) * 1000003 ^ code.hashCode()) * 1000003;
    long address = this.address;
    // Folds the 64-bit address into an int by xoring its high and low halves, the same way
    // Long.hashCode does.
    return (int) (address >>> 32 ^ address) ^ hash;
  }

  @Override
  public final String toString() {
    return "Signal{name=" + name + ", code=" + code + ", address=" + address + "}";
  }
}
