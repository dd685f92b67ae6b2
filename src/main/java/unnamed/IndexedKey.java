/*
 * Pairs a source key with an int position; two keys are equal only when their sources are equal
 * and their positions match.
 */
package unnamed;

public final class IndexedKey extends BaseKey {
    public final BaseKey source;
    public final int position;

    public IndexedKey(BaseKey source, int position) {
        this.source = source;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IndexedKey) {
            IndexedKey indexedKey = (IndexedKey) obj;
            if (indexedKey.source.equals(this.source) && indexedKey.position == this.position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each position step adds 31, so position 2 adds 62 to the source hash; int overflow wraps
        // silently.
        return this.source.hashCode() + (this.position * 31);
    }
}
