/*
 * Element that creates and refreshes key-event handler nodes carrying its requester. create builds
 * a new node with the requester, and update assigns it to an existing node.
 */
package unnamed;

final class NodeElement extends ElementBase {

    public final Requester requester;

    @Override
    public final NodeBase create() {
        KeyEventHandler2 node = new KeyEventHandler2();
        node.requester = this.requester;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NodeElement) {
            // Requesters are compared by identity. Identical requesters also share a hashCode, so
            // equal elements hash alike.
            if (this.requester == ((NodeElement) obj).requester) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The requester must be non-null here.
        return this.requester.hashCode();
    }

    @Override
    public final void update(NodeBase nodeBase) {
        KeyEventHandler2 keyEventHandler2 = (KeyEventHandler2) nodeBase;
        keyEventHandler2.getClass();
        keyEventHandler2.requester = this.requester;
    }

    public NodeElement(Requester requester) {
        this.requester = requester;
    }
}
