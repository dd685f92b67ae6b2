/*
 * Callback whose branch, chosen by switchId, inspects one visited node and records it in a shared
 * RefHolder. Cases 1 and 3 store the first match and return FALSE. Cases 0 and 2 store values but
 * always return TRUE. The default appends every item to a list held in the holder.
 */
package unnamed;

import java.util.List;

public final class SwitchFunction implements DrawStep {
    public final int switchId;
    public final RefHolder holder;

    public SwitchFunction(RefHolder holder, int switchId) {
        this.switchId = switchId;
        this.holder = holder;
    }

    @Override // unnamed.DrawStep
    public final Object invoke(Object arg) {
        switch (this.switchId) {
            case 0:
                // Overwrites on every call, so after a full pass the holder has the last target
                // visited.
                this.holder.value = (SearchTarget) arg;
                return Boolean.TRUE;
            case 1:
                StatefulItem statefulItem = (StatefulItem) arg;
                // Returns FALSE only after storing an item whose state is exactly "waiting".
                if (!Equality.areEqual(statefulItem.getState(), "waiting")) {
                    return Boolean.TRUE;
                }
                this.holder.value = statefulItem;
                return Boolean.FALSE;
            case 2:
                CandidateNode candidate = (CandidateNode) arg;
                RefHolder refHolder = this.holder;
                Object current = refHolder.value;
                // Keeps only the first eligible candidate, and later candidates leave the holder
                // unchanged. For example, candidates A (ineligible), B and C leave B stored.
                if (current == null && candidate.isEligible) {
                    refHolder.value = candidate;
                    return Boolean.TRUE;
                }
                if (current != null) {
                    candidate.getClass();
                }
                return Boolean.TRUE;
            case 3:
                TraversableNode node = (TraversableNode) arg;
                // Detached nodes are passed over with TRUE, and the first attached one is stored.
                if (!((NodeWrapper) node).delegate.isAttached) {
                    return Boolean.TRUE;
                }
                this.holder.value = node;
                return Boolean.FALSE;
            default:
                TraversableNode traversed = (TraversableNode) arg;
                traversed.getClass();
                LayoutItem layoutItem = ((ItemNode) traversed).item;
                // Creates the list on the first item and appends after that. Each node's subtree
                // is skipped while traversal continues with the rest.
                List list = (List) this.holder.value;
                if (list != null) {
                    list.add(layoutItem);
                } else {
                    list = CoroutineFlowUtils.mutableListOf(new LayoutItem[]{layoutItem});
                }
                this.holder.value = list;
                return TraversalAction.SkipSubtreeAndContinueTraversal;
        }
    }
}
