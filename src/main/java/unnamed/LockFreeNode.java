/*
 * Base for nodes of a doubly linked list whose next and prev links are read, written and
 * compared-and-swapped through Unsafe, at field offsets resolved once in the static initializer.
 * Subclasses decide through isMarked whether a node counts as removed. getNext maps the end marker
 * to null, and clearPrev drops the back link. unlink splices a node's nearest unmarked neighbours
 * together with a CAS on the successor's prev link and a volatile write of the predecessor's next
 * link, retrying instead of locking.
 */
package unnamed;

import sun.misc.Unsafe;

abstract public class LockFreeNode {
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    
    /**
     * Only the back link is set here; the next link starts as null, which getNext also reports as
     * no next node.
     */
    public LockFreeNode(LinkedSegment prev) {
        this._prev$volatile = prev;
    }
    
    static {
            // Resolves the offsets that every Unsafe access below relies on; any reflection
            // failure is rethrown unchecked during class initialization.
            try {
                UNSET = (0);
                Unsafe UNSAFE = UnsafeAccess.UNSAFE;
                NEXT_OFFSET = UNSAFE.objectFieldOffset(LockFreeNode.class.getDeclaredField("_next$volatile"));
                PREV_OFFSET = UNSAFE.objectFieldOffset(LockFreeNode.class.getDeclaredField("_prev$volatile"));
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
    }

    public final void clearPrev() {
        UnsafeAccess.UNSAFE.putObjectVolatile(this, LockFreeNode.PREV_OFFSET, null);
    }

    public final LockFreeNode getNext() {
        Object current = UnsafeAccess.UNSAFE.getObjectVolatile(this, LockFreeNode.NEXT_OFFSET);
        // The end marker stands for "no next node".
        return current == SpanUtils.END? null : (LockFreeNode)current;
    }

    // Links the nearest live previous node with the nearest live next node,
    // skipping marked nodes on both sides, and retries while either neighbour got marked meanwhile.
    public final void unlink() {
        // With no successor there is nothing to splice onto, so the node is left as it is.
        if(this.getNext() == null) {
            return;
        }

    retry:
        while(true) {
            LockFreeNode lfprev;
            // Walks prev links past marked nodes, stopping at the nearest unmarked predecessor or
            // at null.
            for(lfprev = (LockFreeNode)UnsafeAccess.UNSAFE.getObjectVolatile(this, LockFreeNode.PREV_OFFSET); lfprev != null && lfprev.isMarked(); lfprev = (LockFreeNode)UnsafeAccess.UNSAFE.getObjectVolatile((Object)lfprev, LockFreeNode.PREV_OFFSET)) {
                ;
            }

            LockFreeNode lfnext = this.getNext();

            // Skips marked successors; if the chain ends first, the last marked node seen stays
            // the target.
            while(true) {
                LockFreeNode last = lfnext;
                if(last.isMarked()) {
                    lfnext = last.getNext();
                    if(lfnext != null) {
                        continue;
                    }
                }

                while(true) {
                    Object prev = UnsafeAccess.UNSAFE.getObjectVolatile((Object)last, LockFreeNode.PREV_OFFSET);
                    // A successor whose prev is already null keeps null rather than gaining a
                    // predecessor.
                    LockFreeNode newPrev = prev == null ? null : lfprev;
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        if(unsafe.compareAndSwapObject((Object)last, LockFreeNode.PREV_OFFSET, prev, newPrev)) {
                            if(lfprev != null) {
                                // The forward link is written only after the back-link CAS
                                // succeeds, bypassing every node between lfprev and last.
                                unsafe.putObjectVolatile((Object)lfprev, LockFreeNode.NEXT_OFFSET, last);
                            }

                            // A neighbour marked during the splice may still be reachable, so the
                            // whole search starts over.
                            if((last.isMarked() && last.getNext() != null) || (lfprev != null && lfprev.isMarked())) {
                                continue retry;
                            }

                            return;
                        }
                    } while(unsafe.getObjectVolatile((Object)last, LockFreeNode.PREV_OFFSET) == prev);
                }
            }
        }
    }

    abstract public boolean isMarked();

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final int UNSET;
    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;
}
