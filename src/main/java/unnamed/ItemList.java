/*
 * A List that also exposes its items as another List.
 */
package unnamed;

import java.util.List;

public interface ItemList extends List {

    List getItems();
}
