// Stand-in for the JAAD fork's Profile: hands on to net.sourceforge.jaad.aac.Profile, one constant per
// JAAD profile in JAAD's order (UNKNOWN first), so ordinal() matches the fork's.
package unnamed;

import net.sourceforge.jaad.aac.Profile;

public enum ProfileType {
    UNKNOWN(Profile.UNKNOWN),
    AAC_MAIN(Profile.AAC_MAIN),
    AAC_LC(Profile.AAC_LC),
    AAC_SSR(Profile.AAC_SSR),
    AAC_LTP(Profile.AAC_LTP),
    AAC_SBR(Profile.AAC_SBR),
    AAC_SCALABLE(Profile.AAC_SCALABLE),
    TWIN_VQ(Profile.TWIN_VQ),
    AAC_LD(Profile.AAC_LD),
    ER_AAC_LC(Profile.ER_AAC_LC),
    ER_AAC_SSR(Profile.ER_AAC_SSR),
    ER_AAC_LTP(Profile.ER_AAC_LTP),
    ER_AAC_SCALABLE(Profile.ER_AAC_SCALABLE),
    ER_TWIN_VQ(Profile.ER_TWIN_VQ),
    ER_BSAC(Profile.ER_BSAC),
    ER_AAC_LD(Profile.ER_AAC_LD);

    /** The JAAD profile this constant stands for. */
    public final Profile profile;
    /** Audio object type (-1 for UNKNOWN). */
    public final int id;
    public final boolean supported;
    public final String description;

    ProfileType(Profile profile) {
        this.profile = profile;
        this.id = profile.getIndex();
        this.supported = profile.isDecodingSupported();
        this.description = profile.getDescription();
    }

    /** Profile.forInt; ids JAAD does not know (it answers null or UNKNOWN) give UNKNOWN. */
    public static ProfileType fromId(int id) {
        return of(Profile.forInt(id));
    }

    public static ProfileType of(Profile profile) {
        for (ProfileType type : values()) {
            if (type.profile == profile) {
                return type;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return description;
    }
}
