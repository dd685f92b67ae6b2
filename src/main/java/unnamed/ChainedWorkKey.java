/*
 * Immutable key made of a start chain, an end chain and a work UUID; two keys are equal exactly
 * when all three parts are equal.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class ChainedWorkKey {
    public final StateChain endState;
    public final UUID workId;
    public final StateChain startState;

    public ChainedWorkKey(StateChain startChain, StateChain endChain, UUID uuid) {
        this.startState = startChain;
        this.endState = endChain;
        this.workId = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ChainedWorkKey) {
            ChainedWorkKey chainedWorkKey = (ChainedWorkKey) obj;
            if (this.startState.equals(chainedWorkKey.startState) && this.endState.equals(chainedWorkKey.endState) && this.workId.equals(chainedWorkKey.workId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each part is XORed in and the running value multiplied by 1000003, with int overflow
        // wrapping, so swapping the two chains changes the hash.
        int hash = ((this.startState.hashCode() ^ 1000003) * 1000003 ^ this.endState.hashCode()) * 1000003;
        return (this.workId.hashCode() ^ hash) * 1000003;
    }

    @Override
    public final String toString() {
        // Only the elements of startState appear, joined with " -> "; endState and workId are not
        // shown.
        return TextUtils.join(" -> ", this.startState);
    }
}
