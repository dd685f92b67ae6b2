/*
 * An immutable value for a result file, an optional media Uri and an inPlace flag, with equality,
 * hash and text built from all three fields.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class Output {
	public final File file;
	public final Uri mediaUri;
	public final boolean inPlace;

	public Output(File file, Uri uri, boolean inPlace) {
		this.file = file;
		this.mediaUri = uri;
		this.inPlace = inPlace;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (other instanceof Output) {
			Output o = (Output) other;
			return Intrinsics.areEqual(this.file, o.file)
					&& Intrinsics.areEqual(this.mediaUri, o.mediaUri)
					&& this.inPlace == o.inPlace;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		int fileHash = this.file.hashCode();
		Uri mediaUri = this.mediaUri;
		int mediaUriHash;
		if (mediaUri == null) {
			mediaUriHash = 0;
		} else {
			mediaUriHash = mediaUri.hashCode();
		}
		// Folds as (fileHash*31 + uriHash)*31 + inPlace hash, with a null mediaUri counted as 0;
		// file is dereferenced, so it must be non-null here.
		return Boolean.hashCode(this.inPlace) + (fileHash * 31 + mediaUriHash) * 31;
	}

	@Override
	public final String toString() {
		// insert(0, ...) on an empty builder has the same effect as append.
		StringBuilder builder = new StringBuilder().insert(0, "Output(file=")
				.append(this.file).append(", mediaUri=")
				.append(this.mediaUri).append(", inPlace=")
				.append(this.inPlace).append(')');
		return builder.toString();
	}
}
