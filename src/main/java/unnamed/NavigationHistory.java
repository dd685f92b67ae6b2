/*
 * View of a navigation stack split into back entries, an optional current entry and forward
 * entries, plus a current index. Equality, hashing and toString all go through the merged list, so
 * two instances with the same index and the same merged sequence are equal even if their entries
 * are split differently.
 */
package unnamed;

import java.util.List;

public final class NavigationHistory {
    public final List backHistory;
    public final NavigationEntry currentEntry;
    public final int currentIndex;
    public final List forwardHistory;
    /**
     * Cache for getMergedHistory, null until first requested.
     */
    public EntryList mergedHistory;

    public NavigationHistory(NavigationEntry entry, List list, List list2, int currentIndex) {
        super();
        this.currentEntry = entry;
        this.backHistory = list;
        this.forwardHistory = list2;
        this.currentIndex = currentIndex;
    }

    // Lazily builds and caches back history + current entry + forward history
    public final List getMergedHistory() {
        EntryList list = this.mergedHistory;
        if(list == null) {
            list = CoroutineFlowUtils.createEntryList();
            list.addAll(this.backHistory);
            NavigationEntry entry = this.currentEntry;
            // A null current entry is skipped, so the merged size is then back plus forward only.
            if(entry != null) {
                list.add(entry);
            }

            list.addAll(this.forwardHistory);
            list = CoroutineFlowUtils.build(list);
            this.mergedHistory = list;
        }

        return list;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(object == null || NavigationHistory.class != object.getClass()) {
            return false;
        }

        NavigationHistory other = (NavigationHistory)object;
        return this.currentIndex != other.currentIndex || !this.getMergedHistory().equals(other.getMergedHistory()) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times currentIndex plus the merged list's hash, matching the two values that
        // equals compares.
        return this.currentIndex * 0x1F + this.getMergedHistory().hashCode();
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.getMergedHistory() + ")";
    }

    public NavigationHistory() {
        // Empty history: no current entry, both lists set to xi0.a, and index -1.
        this(null, xi0.a, xi0.a, -1);
    }
}
