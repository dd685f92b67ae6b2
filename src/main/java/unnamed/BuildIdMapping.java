/*
 * Value object holding an architecture, a library name and a build id, compared field by field in
 * that order and hashed from the same three strings, so equal mappings always hash alike.
 */
package unnamed;

public final class BuildIdMapping extends BuildIdMappingBase {
	public final String arch;
	public final String libraryName;
	public final String buildId;

	public BuildIdMapping(String arch, String libraryName, String buildId) {
		this.arch = arch;
		this.libraryName = libraryName;
		this.buildId = buildId;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (other instanceof BuildIdMappingBase) {
			BuildIdMapping mapping = (BuildIdMapping) (BuildIdMappingBase) other;

			String otherArch = mapping.arch;
			if (this.arch.equals(otherArch)) {
				String otherLibraryName = mapping.libraryName;
				if (this.libraryName.equals(otherLibraryName)) {
					String otherBuildId = mapping.buildId;
					if (this.buildId.equals(otherBuildId)) {
						return true;
					}
				}

				return false;
			}
		}

		return false;
	}

	@Override
	public final int hashCode() {
		// Folds the fields as ((arch ^ 1000003) * 1000003 ^ libraryName) * 1000003 ^ buildId,
		// using each string's hashCode; int overflow in the multiplications simply wraps.
		return this.buildId.hashCode() ^ ((this.arch.hashCode() ^ 1000003) * 1000003 ^ this.libraryName.hashCode()) * 1000003;
	}

	@Override
	public final String toString() {
		return new StringBuilder("BuildIdMappingForArch{arch=").append(this.arch).append(", libraryName=").append(this.libraryName).append(", buildId=").append(this.buildId).append("}").toString();
	}
}
