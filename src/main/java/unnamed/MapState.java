/*
 * A StateNode that stores its type, size, key function and entry map as they are given. On
 * updateState it passes content from the holder's current tree node to the fallback function. When
 * the value holder is enabled and that node has a parent, the parent's content is passed instead
 * of the node's own.
 */
package unnamed;

import java.util.Map;

public final class MapState implements StateNode {
    public final Function1 keyFunction;
    public final Map entries;
    public final int size;
    public final int type;

    public final ValueHolder valueHolder;
    public final NodeStateHolder stateHolder;
    public final Function1 fallbackFunction;

    public MapState(
            int depth,
            int index,
            Map entries,
            Function1 keyFunction,
            ValueHolder valueHolder,
            NodeStateHolder nodeState,
            Function1 fallbackFunction
    ) {
        // depth is stored as type and index as size.
        this.type = depth;
        this.size = index;
        this.entries = entries;
        this.keyFunction = keyFunction;
        this.valueHolder = valueHolder;
        this.stateHolder = nodeState;
        this.fallbackFunction = fallbackFunction;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Function1 getKeyFunction() {
        return this.keyFunction;
    }

    @Override
    public final Map getEntries() {
        return entries;
    }

    @Override
    public final void updateState() {
        NodeState state = this.stateHolder.state;
        boolean enabled = this.valueHolder.isEnabled();
        Function1 fallbackFunction = this.fallbackFunction;

        // Only one fallback call happens per update; the return skips the call below.
        if (enabled) {
            ChunkNode chunkData = ((TreeNode) state.nodes.current).parent;
            if (chunkData != null) {
                fallbackFunction.invoke(chunkData.content);
                return;
            }
        }

        fallbackFunction.invoke(((TreeNode) state.nodes.current).content);
    }
}
