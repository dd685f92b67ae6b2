/*
 * Key that pairs an Integer with any object; equality requires both parts to match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class JoinedKey {
    public final Integer content;
    public final Object key;

    /**
     * content must not be null, since equals and hashCode dereference it. The key may be null.
     */
    public JoinedKey(Integer num, Object obj) {
        this.content = num;
        this.key = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof JoinedKey) {
            JoinedKey joinedKey = (JoinedKey) obj;
            if (this.content.equals(joinedKey.content) && Intrinsics.areEqual(this.key, joinedKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int intValue = this.content.intValue();
        Object obj = this.key;
        // Enum keys add their ordinal rather than their hashCode, and a null key adds 0. Example:
        // content 2 with an enum key of ordinal 3 hashes to 2*31+3 = 65.
        return (obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0) + (intValue * 31);
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.content + ", right=" + this.key + ")";
    }
}
