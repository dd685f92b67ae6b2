/*
 * Enum with three constants for a tree walk: continue, skip the current subtree, or cancel.
 */
package unnamed;

public enum TraversalAction {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
