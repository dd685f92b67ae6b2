/*
 * An immutable record of one video and its repair state: source identity (id, uri, file, name,
 * size, creation time), diagnosis, repair status and time, reference values, progress and duration
 * numbers, output location, protection and a hidden flag. The defaults constructor and copy both
 * use an int mask in which bit n stands for field n in declaration order. For each argument the
 * mask decides whether to take the given value or a replacement: a default in the constructor, the
 * current value in copy. equals and hashCode cover all twenty fields, so any changed field makes
 * two instances unequal.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class Video {
    /**
     * hashCode calls id.hashCode() without a null check, so id must be non-null before hashing;
     * the defaults constructor fills it with a random UUID string when bit 0x1 is set.
     */
    public final String id;
    public final Uri uri;
    /**
     * Nullable, as are uri, displayName, size and creationTime; hashCode counts each null as 0.
     */
    public final File file;
    public final String displayName;
    public final Long size;
    public final Long creationTime;
    public final Mp4Status diagnosis;
    public final RepairStatus repairStatus;
    /**
     * A nullable Long; the defaults constructor sets it to 0 when bit 0x100 is set.
     */
    public final Long repairTime;
    /**
     * referenceUri, referenceFile and referenceName are nullable; the defaults constructor clears
     * them to null at bits 0x200, 0x400 and 0x800.
     */
    public final Uri referenceUri;
    public final File referenceFile;
    public final String referenceName;
    /**
     * repairedPercentage, audioDuration, videoDuration and offset are nullable Integers; the
     * defaults constructor sets them to 0 at bits 0x1000, 0x2000, 0x4000 and 0x8000.
     */
    public final Integer repairedPercentage;
    public final Integer audioDuration;
    public final Integer videoDuration;
    public final Integer offset;
    /**
     * outputFile and outputUri are nullable and are set to null by defaults bits 0x10000 and
     * 0x40000.
     */
    public final File outputFile;
    /**
     * The defaults constructor uses LOCKED when bit 0x20000 is set.
     */
    public final Protection protection;
    public final Uri outputUri;
    /**
     * A primitive, so equals compares it by value; the defaults constructor always passes false.
     */
    public final boolean hidden;

    /**
     * Stores every argument as given, with no checks; both other creation paths end here.
     */
    public Video(String id, Uri uri, File file, String displayName, Long size, Long creationTime, Mp4Status diagnosis, RepairStatus repairStatus, Long repairTime, Uri referenceUri, File referenceFile, String referenceName, Integer repairedPercentage, Integer audioDuration, Integer videoDuration, Integer offset, File outputFile, Protection protection, Uri outputUri, boolean hidden) {
    	this.id = id;
        this.uri = uri;
        this.file = file;
        this.displayName = displayName;
        this.size = size;
        this.creationTime = creationTime;
        this.diagnosis = diagnosis;
        this.repairStatus = repairStatus;
        this.repairTime = repairTime;
        this.referenceUri = referenceUri;
        this.referenceFile = referenceFile;
        this.referenceName = referenceName;
        this.repairedPercentage = repairedPercentage;
        this.audioDuration = audioDuration;
        this.videoDuration = videoDuration;
        this.offset = offset;
        this.outputFile = outputFile;
        this.protection = protection;
        this.outputUri = outputUri;
        this.hidden = hidden;
    }

    /**
     * Only bit 0x1 and bits 0x80 through 0x40000 are read, so uri through diagnosis always pass
     * through unchanged. There is no repairStatus or hidden parameter: repairStatus becomes
     * NOT_REPAIRED when 0x80 is set and REPAIRED otherwise, and hidden is always false. Example:
     * defaults = 0x101 gives a fresh random id and repairTime 0, keeps the other arguments and,
     * since 0x80 is clear, sets repairStatus to REPAIRED.
     */
    public Video(String id, Uri uri, File file, String displayName, Long size, Long creationTime, Mp4Status diagnosis, Long repairTime, Uri referenceUri, File referenceFile, String referenceName, Integer repairedPercentage, Integer audioDuration, Integer videoDuration, Integer offset, File outputFile, Protection protection, Uri outputUri, int defaults) {
        // Each set bit in defaults replaces the matching argument with its default value.
        this((defaults & 1) != 0 ? UUID.randomUUID().toString() : id, uri, file, displayName, size, creationTime, diagnosis,
                (defaults & 0x80) != 0 ? RepairStatus.NOT_REPAIRED : RepairStatus.REPAIRED,
                (defaults & 0x100) != 0 ? Long.valueOf(0L) : repairTime,
                (defaults & 0x200) != 0 ? null : referenceUri,
                (defaults & 0x400) != 0 ? null : referenceFile,
                (defaults & 0x800) != 0 ? null : referenceName,
                (defaults & 0x1000) != 0 ? Integer.valueOf(0) : repairedPercentage,
                (defaults & 0x2000) != 0 ? Integer.valueOf(0) : audioDuration,
                (defaults & 0x4000) != 0 ? Integer.valueOf(0) : videoDuration,
                (defaults & 0x8000) != 0 ? Integer.valueOf(0) : offset,
                (defaults & 0x10000) != 0 ? null : outputFile,
                (defaults & 0x20000) != 0 ? Protection.LOCKED : protection,
                (defaults & 0x40000) != 0 ? null : outputUri, false);
    }

    /**
     * The first six fields always come from video and cannot be changed here. A clear bit takes
     * the argument as it is, null included. Example: mask = 0x80000 keeps hidden and replaces
     * diagnosis through outputUri with the arguments.
     */
    public static Video copy(Video video, Mp4Status diagnosis, RepairStatus repairStatus, Long repairTime, Uri referenceUri, File referenceFile, String referenceName, Integer repairedPercentage, Integer audioDuration, Integer videoDuration, Integer offset, File outputFile, Protection protection, Uri outputUri, boolean hidden, int mask) {
        String id = video.id;
        Uri uri = video.uri;
        File file = video.file;
        String displayName = video.displayName;
        Long size = video.size;
        Long creationTime = video.creationTime;
        // Each set bit in mask keeps the current value of the matching field.
        Mp4Status newDiagnosis = diagnosis;
        // Bit 0x40 is diagnosis, the seventh field, which fits the bit-per-position scheme of the
        // defaults constructor.
        if ((mask & 0x40) != 0) {
           newDiagnosis = video.diagnosis;
        }

        RepairStatus newRepairStatus = repairStatus;
        if ((mask & 0x80) != 0) {
           newRepairStatus = video.repairStatus;
        }

        Long newRepairTime = repairTime;
        if ((mask & 0x100) != 0) {
           newRepairTime = video.repairTime;
        }

        Uri newReferenceUri = referenceUri;
        if ((mask & 0x200) != 0) {
           newReferenceUri = video.referenceUri;
        }

        File newReferenceFile = referenceFile;
        if ((mask & 0x400) != 0) {
           newReferenceFile = video.referenceFile;
        }

        String newReferenceName = referenceName;
        if ((mask & 0x800) != 0) {
           newReferenceName = video.referenceName;
        }

        Integer newRepairedPercentage = repairedPercentage;
        if ((mask & 0x1000) != 0) {
           newRepairedPercentage = video.repairedPercentage;
        }

        Integer newAudioDuration = audioDuration;
        if ((mask & 0x2000) != 0) {
           newAudioDuration = video.audioDuration;
        }

        Integer newVideoDuration = videoDuration;
        if ((mask & 0x4000) != 0) {
           newVideoDuration = video.videoDuration;
        }

        Integer newOffset = offset;
        if ((mask & 0x8000) != 0) {
           newOffset = video.offset;
        }

        File newOutputFile = outputFile;
        if ((mask & 0x10000) != 0) {
           newOutputFile = video.outputFile;
        }

        Protection newProtection = protection;
        if ((mask & 0x20000) != 0) {
           newProtection = video.protection;
        }

        Uri newOutputUri = outputUri;
        if ((mask & 0x40000) != 0) {
           newOutputUri = video.outputUri;
        }

        boolean newHidden = hidden;
        if ((mask & 0x80000) != 0) {
           newHidden = video.hidden;
        }

        // A new instance is built; video itself is not modified.
        return new Video(id, uri, file, displayName, size, creationTime, newDiagnosis, newRepairStatus, newRepairTime, newReferenceUri, newReferenceFile, newReferenceName, newRepairedPercentage, newAudioDuration, newVideoDuration, newOffset, newOutputFile, newProtection, newOutputUri, newHidden);
    }

    /**
     * The enum fields diagnosis, repairStatus and protection are compared by identity and hidden
     * by value; every other field uses the null-aware Intrinsics.areEqual.
     */
    @Override
	public final boolean equals(Object other) {
        if (this != other) {
           if (other instanceof Video) {
              Video video = (Video)other;
              if (Intrinsics.areEqual(this.id, video.id) && Intrinsics.areEqual(this.uri, video.uri) && Intrinsics.areEqual(this.file, video.file) && Intrinsics.areEqual(this.displayName, video.displayName) && Intrinsics.areEqual(this.size, video.size) && Intrinsics.areEqual(this.creationTime, video.creationTime) && this.diagnosis == video.diagnosis && this.repairStatus == video.repairStatus && Intrinsics.areEqual(this.repairTime, video.repairTime) && Intrinsics.areEqual(this.referenceUri, video.referenceUri) && Intrinsics.areEqual(this.referenceFile, video.referenceFile) && Intrinsics.areEqual(this.referenceName, video.referenceName) && Intrinsics.areEqual(this.repairedPercentage, video.repairedPercentage) && Intrinsics.areEqual(this.audioDuration, video.audioDuration) && Intrinsics.areEqual(this.videoDuration, video.videoDuration) && Intrinsics.areEqual(this.offset, video.offset) && Intrinsics.areEqual(this.outputFile, video.outputFile) && this.protection == video.protection && Intrinsics.areEqual(this.outputUri, video.outputUri) && this.hidden == video.hidden) {
                 return true;
              }

              return false;
           }

           return false;
        } else {
           return true;
        }
    }

    /**
     * Hashes the same twenty fields as equals, in declaration order, so equal videos hash alike; a
     * null field counts as 0, and only id is dereferenced without a check.
     */
    @Override
	public final int hashCode() {
        int idHash = this.id.hashCode();
        Uri uri = this.uri;
        // outputUriHash starts at 0 and is overwritten only when outputUri is non-null, which is
        // the same null-as-0 rule written without an else.
        int outputUriHash = 0;
        int uriHash;
        if (uri == null) {
           uriHash = 0;
        } else {
           uriHash = uri.hashCode();
        }

        File file = this.file;
        int fileHash;
        if (file == null) {
           fileHash = 0;
        } else {
           fileHash = file.hashCode();
        }

        String displayName = this.displayName;
        int displayNameHash;
        if (displayName == null) {
           displayNameHash = 0;
        } else {
           displayNameHash = displayName.hashCode();
        }

        Long longValue = this.size;
        int sizeHash;
        if (longValue == null) {
           sizeHash = 0;
        } else {
           sizeHash = longValue.hashCode();
        }

        longValue = this.creationTime;
        int creationTimeHash;
        if (longValue == null) {
           creationTimeHash = 0;
        } else {
           creationTimeHash = longValue.hashCode();
        }

        Mp4Status diagnosis = this.diagnosis;
        int diagnosisHash;
        if (diagnosis == null) {
           diagnosisHash = 0;
        } else {
           diagnosisHash = diagnosis.hashCode();
        }

        RepairStatus repairStatus = this.repairStatus;
        int repairStatusHash;
        if (repairStatus == null) {
           repairStatusHash = 0;
        } else {
           repairStatusHash = repairStatus.hashCode();
        }

        longValue = this.repairTime;
        int repairTimeHash;
        if (longValue == null) {
           repairTimeHash = 0;
        } else {
           repairTimeHash = longValue.hashCode();
        }

        Uri referenceUri = this.referenceUri;
        int referenceUriHash;
        if (referenceUri == null) {
           referenceUriHash = 0;
        } else {
           referenceUriHash = referenceUri.hashCode();
        }

        File referenceFile = this.referenceFile;
        int referenceFileHash;
        if (referenceFile == null) {
           referenceFileHash = 0;
        } else {
           referenceFileHash = referenceFile.hashCode();
        }

        String referenceName = this.referenceName;
        int referenceNameHash;
        if (referenceName == null) {
           referenceNameHash = 0;
        } else {
           referenceNameHash = referenceName.hashCode();
        }

        Integer intValue = this.repairedPercentage;
        int repairedPercentageHash;
        if (intValue == null) {
           repairedPercentageHash = 0;
        } else {
           repairedPercentageHash = intValue.hashCode();
        }

        intValue = this.audioDuration;
        int audioDurationHash;
        if (intValue == null) {
           audioDurationHash = 0;
        } else {
           audioDurationHash = intValue.hashCode();
        }

        intValue = this.videoDuration;
        int videoDurationHash;
        if (intValue == null) {
           videoDurationHash = 0;
        } else {
           videoDurationHash = intValue.hashCode();
        }

        intValue = this.offset;
        int offsetHash;
        if (intValue == null) {
           offsetHash = 0;
        } else {
           offsetHash = intValue.hashCode();
        }

        File outputFile = this.outputFile;
        int outputFileHash;
        if (outputFile == null) {
           outputFileHash = 0;
        } else {
           outputFileHash = outputFile.hashCode();
        }

        Protection protection = this.protection;
        int protectionHash;
        if (protection == null) {
           protectionHash = 0;
        } else {
           protectionHash = protection.hashCode();
        }

        Uri outputUri = this.outputUri;
        if (outputUri != null) {
           outputUriHash = outputUri.hashCode();
        }

        // Starts as idHash*31 + uriHash (for example 5*31 + 2 = 157); each later field multiplies
        // the running total by 31 and adds its own hash, and int overflow wraps silently.
        return ((((((((((((((((((idHash * 31 + uriHash) * 31 + fileHash) * 31 + displayNameHash) * 31 + sizeHash) * 31 + creationTimeHash) * 31 + diagnosisHash) * 31 + repairStatusHash) * 31 + repairTimeHash) * 31 + referenceUriHash) * 31 + referenceFileHash) * 31 + referenceNameHash) * 31 + repairedPercentageHash) * 31 + audioDurationHash) * 31 + videoDurationHash) * 31 + offsetHash) * 31 + outputFileHash) * 31 + protectionHash) * 31 + outputUriHash) * 31 + Boolean.hashCode(this.hidden);
    }

    /**
     * Lists all twenty fields in declaration order; the diagnosis value appears under the label
     * diagnose.
     */
    @Override
	public final String toString() {
    	return "Video(id=" + this.id 
    			+ ", uri=" + this.uri 
    			+ ", file=" + this.file 
    			+ ", displayName=" + this.displayName 
    			+ ", size=" + this.size
                + ", creationTime=" + this.creationTime 
                + ", diagnose=" + this.diagnosis 
                + ", repairStatus=" + this.repairStatus
                + ", repairTime=" + this.repairTime 
                + ", referenceUri=" + this.referenceUri 
                + ", referenceFile=" + this.referenceFile
                + ", referenceName=" + this.referenceName 
                + ", repairedPercentage=" + this.repairedPercentage 
                + ", audioDuration=" + this.audioDuration 
                + ", videoDuration=" + this.videoDuration
                + ", offset=" + this.offset 
                + ", outputFile=" + this.outputFile 
                + ", protection=" + this.protection 
                + ", outputUri=" + this.outputUri
                + ", hidden=" + this.hidden + ")";
    }
}
