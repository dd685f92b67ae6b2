/*
 * The index field picks the mode: 0 maps a key to its position, and any other value checks an
 * Integer position and launches a scroll to it.
 */
package unnamed;

public final class ListScrollFunction implements Function1 {
    public final int index;
    public final ListOwner owner;

    public ListScrollFunction(ListOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool;
        int found;
        int i = this.index;
        ListOwner owner = this.owner;
        switch (i) {
            case 0:
                ItemProvider itemProvider = (ItemProvider) owner.itemProvider.get();
                int c = itemProvider.getItemCount();
                // Linear scan from the start, so the first match wins and an absent key gives -1.
                for (int i2 = 0; i2 < c; i2++) {
                    if (itemProvider.getKey(i2).equals(obj)) {
                        found = i2;
                        return Integer.valueOf(found);
                    }
                }
                found = -1;
                return Integer.valueOf(found);
            default:
                int intValue2 = ((Integer) obj).intValue();
                ItemProvider itemProvider2 = (ItemProvider) owner.itemProvider.get();
                // An out-of-range index goes to Checks.fail with the bounds, e.g. 7 with 5 items
                // reports [0, 5); both branches give TRUE, and if that call returns, the scroll is
                // still launched.
                if (intValue2 >= 0 && intValue2 < itemProvider2.getItemCount()) {
                    bool = Boolean.TRUE;
                } else {
                    Checks.fail("Can't scroll to index " + intValue2 + ", it is out of bounds [0, " + itemProvider2.getItemCount() + ")");
                    bool = Boolean.TRUE;
                }
                CoroutineBuildersKt.launch(owner.getScope(), null, new ScrollToIndexBlock(owner, intValue2, null), 3);
                return bool;
        }
    }
}
