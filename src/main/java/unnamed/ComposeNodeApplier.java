/*
 * Applies tree edits to b91 nodes through a cursor: d pushes current onto stack and moves into a
 * node, m pops back to the parent, and c, h and j insert, move and remove children of whichever
 * node is current. reset empties the stack and returns the cursor to root. e prepares the current
 * node to be used again, giving it a fresh id and updating the owner's id map, rect manager and
 * autofill tracking.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ComposeNodeApplier implements of {
    public final Object root;

    /**
     * Parents of current, innermost last; each d adds one and each m removes one.
     */
    public final ArrayList stack;
    public Object current;

    public ComposeNodeApplier(b91 node) {
        this.root = node;
        ArrayList stack = new ArrayList();
        this.stack = stack;
        this.current = node;
    }

    public final void reset() {
        this.stack.clear();
        this.current = this.root;
        ((b91) this.root).Q();
    }

    @Override
    public final void c(int index, Object instance) {
        ((b91) this.current).C(index, (b91) instance);
    }

    @Override
    public final void d(Object node) {
        this.stack.add(this.current);
        this.current = node;
    }

    @Override
    public final void e() {
        b91 layoutNode = (b91) this.current;
        b6 nodes = layoutNode.k0;
        if (!layoutNode.I()) {
            y11.a("onReuse is only expected on attached node");
        }
        oa3 holder = layoutNode.T;
        // The holder's view is re-added only when it is not already the holder's child; otherwise
        // holder.K.a() runs instead.
        if (holder != null) {
            View view = holder.b;
            if (view.getParent() != holder) {
                holder.addView(view);
            } else {
                holder.K.a();
            }
        }
        p91 layoutDelegate = layoutNode.m0;
        if (layoutDelegate != null) {
            layoutDelegate.i(false);
        }
        layoutNode.Y = false;
        // When v0 is set it is only cleared, and the three chain walks below are skipped.
        if (layoutNode.v0) {
            layoutNode.v0 = false;
        } else {
            // Three separate walks along J from k0.f call D0, then F0, then z0 on nodes with S
            // set, each finishing the whole chain before the next starts.
            vj1 innerPositionNode = (sx2) layoutNode.k0.f;
            vj1 dotPos = innerPositionNode;
            while (dotPos != null) {
                if (dotPos.S) {
                    dotPos.D0();
                }
                dotPos = dotPos.J;
            }
            vj1 measureRect = innerPositionNode;
            while (measureRect != null) {
                if (measureRect.S) {
                    measureRect.F0();
                }
                measureRect = measureRect.J;
            }
            vj1 userPost = innerPositionNode;
            while (userPost != null) {
                if (userPost.S) {
                    userPost.z0();
                }
                userPost = userPost.J;
            }
        }
        // The old id is kept for calls after reassignment: the owner's g gets it before h maps the
        // new id to the node, and autofill checks it; the rect manager's h runs while the node
        // still holds it.
        int nodeId = layoutNode.b;
        zu1 onGetRect = layoutNode.S;
        if (onGetRect != null) {
            b72 rectManager = ((d7) onGetRect).getRectManager();
            if (rectManager != null) {
                rectManager.h(layoutNode);
            }
        }
        // the reused node gets a fresh id
        layoutNode.b = wk2.a.addAndGet(1);
        zu1 adjust = layoutNode.S;
        if (adjust != null) {
            d7 owner = (d7) adjust;
            owner.getLayoutNodes_2().g(nodeId);
            owner.getLayoutNodes_2().h(layoutNode.b, layoutNode);
        }
        // This walk follows K from nodes.g, a different chain from the J walks above.
        for (vj1 p = (vj1) nodes.g; p != null; p = p.K) {
            p.y0();
        }
        nodes.k();
        if (nodes.g(8)) {
            layoutNode.G();
        }
        b91.X(layoutNode);
        zu1 autofillOwner = layoutNode.S;
        if (autofillOwner != null) {
            d7 owner = (d7) autofillOwner;
            if (d7.d()) {
                j6 autofillManager = owner.getAutofillManager_2();
                if (autofillManager != null) {
                    d7 view1 = autofillManager.c;
                    hp1 share = autofillManager.a;
                    jm1 trackedIds = autofillManager.L;
                    // The old id gets q(false) only if trackedIds holds it; the new id is tracked
                    // and gets q(true) only when the node's config contains dl2.r.
                    if (trackedIds.e(nodeId)) {
                        share.q(view1, nodeId, false);
                    }
                    uk2 config = layoutNode.x();
                    if (config != null && config.a.b(dl2.r)) {
                        trackedIds.a(layoutNode.b);
                        share.q(view1, layoutNode.b, true);
                    }
                }
            }
        }
        zu1 rectOwner = layoutNode.S;
        if (rectOwner != null) {
            b72 rectManager = ((d7) rectOwner).getRectManager();
            if (rectManager != null) {
                rectManager.g(layoutNode);
            }
        }
    }

    @Override
    public final void f(int index, Object instance) {
    }

    @Override
    public final void g() {
        zu1 owner = ((b91) this.root).S;
        if (owner != null) {
            ((d7) owner).w();
        }
    }

    @Override
    public final void h(int from, int to, int count) {
        ((b91) this.current).M(from, to, count);
    }

    @Override
    public final Object i() {
        return this.current;
    }

    @Override
    public final void j(int index, int count) {
        ((b91) this.current).R(index, count);
    }

    @Override
    public final void m() {
        ArrayList stack = this.stack;
        // Each m needs an earlier d; on an empty stack remove(-1) throws
        // IndexOutOfBoundsException.
        this.current = stack.remove(stack.size() - 1);
    }
}
