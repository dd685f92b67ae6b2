/*
 * Holds one default placeholder created at class load. requireOwner returns a layout node's owner,
 * or throws an illegal-state error when the node's S field is null.
 */
package unnamed;

public abstract class LayoutNodeOwnerHelper
{
    public static final DeferredValue defaultPlaceholder;

    static {
        defaultPlaceholder = CoroutineStarter.createDefault();
    }

    public static final NodeOwner requireOwner(final LayoutNode layoutNode) {
        final NodeOwner s = layoutNode.S;
        if (s != null) {
            return s;
        }
        throw Formatter.illegalState("LayoutNode should be attached to an owner");
    }
}
