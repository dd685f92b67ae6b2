/*
 * Captures the source tree of a node and builds an index of the values of nodes collected from it
 * that the predicate accepts.
 */
package unnamed;

import java.util.List;

/**
 * Indexes the values of the collected nodes that the predicate accepts.
 */
public final class FilteredSnapshot
{
    public final SourceTree source;
    public final IndexSet filteredIndex;

    public FilteredSnapshot( final TreeNode treeNode, final Predicate predicate )
    {
        source = treeNode.tree;

        final List snapshot = TreeNode.collect( 4, treeNode );
        // Sized to the whole snapshot, which is an upper bound on the number of accepted values.
        filteredIndex = new IndexSet( snapshot.size() );

        final int snapshotSize = snapshot.size();
        for ( int i = 0; i < snapshotSize; ++i )
        {
            final TreeNode
            node = ( TreeNode ) snapshot.get( i );
            if ( predicate.test( node.value ) )
                filteredIndex.add( node.value );
        }
    }
}
