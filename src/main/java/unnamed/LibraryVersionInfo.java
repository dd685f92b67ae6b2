/*
 * An immutable value pairing a library name with a version, equal by both fields; the version is
 * checked for null, the library name is not.
 */
package unnamed;

/**
 * A library name and its version.
 */
public final class LibraryVersionInfo {
  public final String libraryName;
  public final String version;

  public LibraryVersionInfo(String libraryName, String version) {
    this.libraryName = libraryName;
    // The throw makes sure the constructor can never finish with a null version, even if failNull
    // were to return.
    if (version == null) {
      Assertions.failNull("Null version");
      throw null;
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof LibraryVersionInfo) {
        LibraryVersionInfo other = (LibraryVersionInfo) o;
        if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the same multiply-and-xor hash as equals' fields, so equal objects always hash alike.
    int hash = (libraryName.hashCode() ^ 0xf4243) * 1000003;
    return version.hashCode() ^ hash;
  }

  @Override
  public final String toString() {
    return Concat.finishWithString(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
  }
}
