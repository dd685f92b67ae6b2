/*
 * Consumes interaction events one at a time, keeping a list of those still active and a flag that
 * is true while any kr0 event remains in it. h22 events go to controller.J0 when controller.X is
 * set and to controller.Y otherwise. After the list changes, the event picked from it by tw.r0 is
 * compared with the one last acted on. Only a difference launches a coroutine in the scope: either
 * one driving the controller toward a target alpha or, when no event is picked, a reset job.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class EventReducer implements qp0 {
    public final c72 flagHolder;
    public final ca controller;
    public final ArrayList activeEvents;
    public final g72 lastEventHolder;
    public final o40 scope;

    public EventReducer(c72 flagHolder, ca controller, ArrayList activeEvents, g72 lastEventHolder, o40 scope) {
        this.flagHolder = flagHolder;
        this.controller = controller;
        this.activeEvents = activeEvents;
        this.lastEventHolder = lastEventHolder;
        this.scope = scope;
    }

    @Override
    public final Object j(Object obj, x30 continuation) {
        y31 event = (y31) obj;
        if (event instanceof h22) {
            ca controller = this.controller;
            if (controller.X) {
                controller.J0((h22) event);
            } else {
                controller.Y.a(event);
            }
        }
        if (event instanceof uy0) {
            this.activeEvents.add(event);
        } else if (event instanceof vy0) {
            // vy0, lr0, gg0 and eg0 events carry in field a the earlier event they end, and that
            // earlier event is removed from the list.
            this.activeEvents.remove(((vy0) event).a);
        } else if (event instanceof kr0) {
            this.activeEvents.add(event);
            c72 flagHolder = this.flagHolder;
            flagHolder.a = true;
        } else if (event instanceof lr0) {
            this.activeEvents.remove(((lr0) event).a);
            ArrayList arrayList = this.activeEvents;
            boolean stillActive = false;
            int size = arrayList.size();
            int i = 0;
            while (true) {
                if (i < size) {
                    if (((y31) arrayList.get(i)) instanceof kr0) {
                        stillActive = true;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // The flag is cleared only when no kr0 event is left, so with two overlapping kr0
            // events, ending one keeps it true.
            if (!stillActive) {
                c72 flagHolder2 = this.flagHolder;
                flagHolder2.a = false;
            }
        } else if (event instanceof fg0) {
            this.activeEvents.add(event);
        } else if (event instanceof gg0) {
            this.activeEvents.remove(((gg0) event).a);
        } else if (event instanceof eg0) {
            this.activeEvents.remove(((eg0) event).a);
        } else {
            // Any other event type returns here without touching the list or launching a job.
            return t53.a;
        }
        y31 event2 = (y31) tw.r0(this.activeEvents);
        ca controller2 = this.controller;
        qe2 stateSnapshot = controller2.I0(false);
        g72 lastEventHolder = this.lastEventHolder;
        y31 event3 = (y31) lastEventHolder.a;
        if (!Intrinsics.areEqual(event3, event2)) {
            o40 coroutineScope = this.scope;
            if (event2 != null) {
                // The target stays 0 unless the snapshot's matching field has the expected type:
                // 0.08 for uy0 with f a me2, 0.1 for kr0 with e a ke2, and 0.16 for fg0 with g an
                // ie2.
                float targetAlpha = 0.0f;
                if (event2 instanceof uy0) {
                    if (stateSnapshot.f instanceof me2) {
                        targetAlpha = 0.08f;
                    }
                } else if (event2 instanceof kr0) {
                    if (stateSnapshot.e instanceof ke2) {
                        targetAlpha = 0.1f;
                    }
                } else if ((event2 instanceof fg0) && (stateSnapshot.g instanceof ie2)) {
                    targetAlpha = 0.16f;
                }
                p33 spec = ee2.a;
                p33 animationSpec = spec;
                // uy0 and any other type keep ee2.a; kr0 and fg0 use a p33 built from 45, 0 and
                // oh0.c.
                if (!(event2 instanceof uy0)) {
                    if (event2 instanceof kr0) {
                        animationSpec = new p33(45, 0, oh0.c);
                    } else if (event2 instanceof fg0) {
                        animationSpec = new p33(45, 0, oh0.c);
                    }
                }
                ph1.G(coroutineScope, null, new ko1(controller2, targetAlpha, animationSpec, null, 1), 3);
            } else {
                p33 spec = ee2.a;
                // The reset uses ee2.a except when the last event acted on was an fg0, which gets
                // a p33 built from 150.
                if (!(((y31) lastEventHolder.a) instanceof uy0)) {
                    y31 event4 = (y31) lastEventHolder.a;
                    if (!(event4 instanceof kr0) && (event4 instanceof fg0)) {
                        spec = new p33(150, 0, oh0.c);
                    }
                }
                ph1.G(coroutineScope, null, new uk1(controller2, spec, null, 13), 3);
            }
            if (event instanceof mr0) {
                ph1.G(coroutineScope, null, new ae(controller2, null, 18), 3);
            }
            // The holder is updated only inside the changed branch, so an event that leaves the
            // same entry picked launches nothing.
            lastEventHolder.a = event2;
        }
        return t53.a;
    }
}
