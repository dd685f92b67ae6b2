/*
 * Implements a one-argument callback whose behaviour is chosen by kind, so one class serves many
 * unrelated handlers. Each branch of i casts target, state and the argument to the types that
 * branch expects. It then returns t53.a or a newly built handle object. Kind 15 builds a kind 18
 * runner bound to the calling thread, so those two branches work together. Any Throwable, checked
 * or not, leaves i through sneakyThrow without being wrapped.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunner implements gu0 {
   /**
    * Chooses the branch in i; every value other than 0 to 23 reaches the default branch.
    */
   public final int kind;
   /**
    * The type and meaning of target depend on kind, and each branch casts it, so a mismatched kind
    * and object fail with ClassCastException only when i runs.
    */
   public final Object target;
   /**
    * For kind 18 this holds the Thread captured at construction; for other kinds it is cast per
    * branch, like target.
    */
   public final Object state;

   /**
    * Builds the kind 18 runner: the scope goes to target and the thread to state, which case 18
    * compares with the thread calling i.
    */
   public ActionRunner(Thread thread, o40 scope) {
      this.kind = 18;
      this.state = thread;
      this.target = scope;
   }

   /**
    * extra is accepted but not stored; this overload keeps only kind, target and state.
    */
   public ActionRunner(int kind, Object extra, Object target, Object state) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   public ActionRunner(int kind, Object target, Object state) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   @Override
   public final Object i(Object arg) {
      try {
         int kind = this.kind;
         // Shared locals: forward is the default scroll direction, fallbackX is the x shift used
         // when a range spans positions with different b values, and index is the zero start for
         // loop counters and the default count.
         float forward = 1.0F;
         float fallbackX = 0.0F;
         int index = 0;
         jz2 highlight = null;
         ys2 tailStyle = null;
         // pending serves as a non-null marker: cases 9 and 10 assign it only together with
         // tailStyle or highlight.
         Object pending = null;
         t53 unit = t53.a;
         Object state = this.state;
         Object target = this.target;
         switch(kind) {
            case 0: {
               hb3 owner = (hb3)target;
               pe0 scope = (pe0)arg;
               // Counts references per key. The first call for a key creates its eb3 entry in the
               // owner's map, and later calls reuse that entry. Each call raises c by one, so two
               // calls with the same state leave c at 2. The returned t3 holds a db3 that knows
               // the counter, the owner and the key.
               cn1 entries = owner.a().b;
               Object entry = entries.g(state);
               if (entry == null) {
                  entry = new eb3(state);
                  entries.n(state, entry);
               }

               eb3 counter = (eb3)entry;
               counter.c++;
               db3 disposer = new db3(counter, owner, state);
               return new t3(8, disposer);
            }
            case 1: {
               hb3 owner = (hb3)target;
               rc1 lifecycle = (rc1)state;
               pe0 scope = (pe0)arg;
               // Counts the same way as kind 0, but always under the fixed key fb3.b, and the
               // returned sb also carries the lifecycle and the owner.
               fb3 key = fb3.b;
               cn1 entries = owner.a().b;
               Object entry = entries.g(key);
               if (entry == null) {
                  entry = new eb3(key);
                  entries.n(key, entry);
               }

               eb3 counter = (eb3)entry;
               counter.c++;
               db3 disposer = new db3(counter, owner, key);
               return new sb(4, disposer, lifecycle, owner);
            }
            case 2: {
               la2 manager = (la2)target;
               y92 item = (y92)state;
               ((eu0)arg).getClass();
               // The argument is only null-checked; the lookup uses the item's a field.
               return manager.f.a(item.a);
            }
            case 3: {
               la2 manager = (la2)target;
               Uri uri = (Uri)state;
               ((eu0)arg).getClass();
               // Same lookup as kind 2, but it passes the Uri directly.
               return manager.f.a(uri);
            }
            case 4: {
               nn1 holder = (nn1)target;
               wb3 previous = (wb3)state;
               wb3 current = (wb3)arg;
               // Pairs the previous and current values in one jl0, so whatever reads holder.a sees
               // both sides of the change.
               jl0 change = new jl0(previous, current);
               holder.a.setValue(change);
               return unit;
            }
            case 5: {
               String description = (String)target;
               eu0 onClick = (eu0)state;
               gl2 semantics = (gl2)arg;
               o71[] properties = el2.a;
               fl2 property = dl2.u;
               o71 delegate = el2.a[11];
               Float one = 1.0F;
               property.getClass();
               // dl2.u is always set to 1.0. The description is added only when it is non-null,
               // and the click handler wrapping onClick is always attached under tk2.b.
               semantics.b(property, one);
               if (description != null) {
                  el2.a(semantics, description);
               }

               he handler = new he(5, onClick);
               semantics.b(tk2.b, new u1(null, handler));
               return unit;
            }
            case 6: {
               dk2 dispatcher = (dk2)target;
               fk2 scrollState = (fk2)state;
               tf0 event = (tf0)arg;
               // Direction is -1 when event.b is set and +1 otherwise. cs1.a reads delta with
               // selector 1 when the scroll state is Horizontal and selector 2 otherwise, and the
               // product goes to dispatcher.a with 1.
               float direction = event.b ? -1.0F : forward;
               long delta = event.a;
               dispatcher.a(1, cs1.f(direction, scrollState.d == pu1.Horizontal ? cs1.a(1, delta) : cs1.a(2, delta)));
               return unit;
            }
            case 7: {
               hk0 factory = (hk0)target;
               kh2 registry = (kh2)state;
               Bundle bundle = (Bundle)arg;
               // Both getClass calls only throw NullPointerException on null input before mh2 is
               // built.
               bundle.getClass();
               registry.getClass();
               return new mh2(bundle, registry).f(factory);
            }
            case 8: {
               sy1 node = (sy1)target;
               aq2 source = (aq2)state;
               // Passes the node together with source.f0 into ry1.m.
               ry1.m((ry1)arg, node, source.f0);
               return unit;
            }
            case 9: {
               id anchor = (id)target;
               bw1 flags = ((pd1)state).b;
               ty2 holder = (ty2)arg;
               od1 source = (od1)anchor.a;
               // Builds a style chain: the base style, then the part for flag bit 1, then bit 2,
               // then bit 4. Each later part is combined onto the earlier one through c. Each
               // lookup calls source.a() again, and a null result drops that part.
               lz2 styles = source.a();
               ys2 baseStyle;
               if (styles != null) {
                  baseStyle = styles.a;
               } else {
                  baseStyle = null;
               }

               lz2 firstStyles;
               ys2 firstStyle;
               if ((flags.g() & 1) != 0 && (firstStyles = source.a()) != null) {
                  firstStyle = firstStyles.b;
               } else {
                  firstStyle = null;
               }

               if (baseStyle != null) {
                  firstStyle = baseStyle.c(firstStyle);
               }

               lz2 secondStyles;
               ys2 secondStyle;
               if ((flags.g() & 2) != 0 && (secondStyles = source.a()) != null) {
                  secondStyle = secondStyles.c;
               } else {
                  secondStyle = null;
               }

               if (firstStyle != null) {
                  secondStyle = firstStyle.c(secondStyle);
               }

               if ((flags.g() & 4) != 0) {
                  lz2 thirdStyles = source.a();
                  if (thirdStyles != null) {
                     tailStyle = thirdStyles.d;
                     pending = tailStyle;
                  }
               }

               // If no earlier style exists, merged falls back to pending, which is the tail style
               // or null. Example: with only bit 4 set and no base style, firstStyle and
               // secondStyle stay null, so merged is the tail style itself.
               Object merged = secondStyle != null ? secondStyle.c(tailStyle) : pending;
               c72 ref = new c72();
               // holder.b is overwritten with whatever holder.a.b returns for the new pa carrying
               // ref, anchor and merged.
               holder.b = holder.a.b(new pa(23, ref, anchor, merged));
               return unit;
            }
            case 10: {
               kz2 selectionState = (kz2)target;
               id range = (id)state;
               td2 scope = (td2)arg;
               jd selectable = selectionState.b;
               ew1 layoutState = selectionState.a;
               hz2 layout = (hz2)layoutState.getValue();
               gz2 input;
               jd layoutSelectable;
               // A highlight is built only when the selectable in selectionState.b equals the one
               // recorded in the current layout's input and kz2.c maps the range onto that layout.
               if (layout != null && (input = layout.a) != null) {
                  layoutSelectable = input.a;
               } else {
                  layoutSelectable = null;
               }

               n9 path;
               hz2 currentLayout;
               id bounds;
               if (Intrinsics.areEqual(selectable, layoutSelectable) && (currentLayout = (hz2)layoutState.getValue()) != null
                  && (bounds = kz2.c(range, currentLayout)) != null) {
                  int end = bounds.c;
                  int start = bounds.b;
                  path = currentLayout.g(start, end);
                  z62 startBox = currentLayout.a(start);
                  // last is the index just before end. The horizontal shift takes the smaller box
                  // x only when b gives the same value for start and last; otherwise it uses
                  // fallbackX, which is 0.
                  int last = end - 1;
                  z62 endBox = currentLayout.a(last);
                  float left = currentLayout.b(start) == currentLayout.b(last) ? Math.min(endBox.a, startBox.a) : fallbackX;
                  float top = startBox.b;
                  // move the path back by (left, top): both packed halves get their sign flipped
                  path.f(((long)Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL)
                     ^ 0x8000000080000000L);
               } else {
                  path = null;
               }

               if (path != null) {
                  highlight = new jz2(path);
                  pending = highlight;
               }

               // pending is non-null only when a path was built, so h and e run only with a real
               // highlight.
               if (pending != null) {
                  scope.h(highlight);
                  scope.e(true);
               }

               return unit;
            }
            case 11: {
               List fixedItems = (List)target;
               List lazyItems = (List)state;
               ry1 layout = (ry1)arg;
               // Fixed items carry ready m31 offsets. Lazy items carry a provider that is
               // evaluated now, and a null provider places the node at offset 0L.
               if (fixedItems != null) {
                  int size = fixedItems.size();
                  for (int position = 0; position < size; position++) {
                     rv1 pair = (rv1)fixedItems.get(position);
                     ry1.i(layout, (sy1)pair.a, ((m31)pair.b).a);
                  }
               }

               if (lazyItems != null) {
                  int size = lazyItems.size();
                  for (; index < size; index++) {
                     rv1 pair = (rv1)lazyItems.get(index);
                     sy1 node = (sy1)pair.a;
                     eu0 offsetProvider = (eu0)pair.b;
                     ry1.i(layout, node, offsetProvider != null ? ((m31)offsetProvider.a()).a : 0L);
                  }
               }

               return unit;
            }
            case 12: {
               tt2 scale = (tt2)target;
               tt2 alpha = (tt2)state;
               td2 scope = (td2)arg;
               // f and g both receive the current scale value, and c receives alpha; each value is
               // read fresh on every call.
               scope.f(((Number)scale.getValue()).floatValue());
               scope.g(((Number)scale.getValue()).floatValue());
               scope.c(((Number)alpha.getValue()).floatValue());
               return unit;
            }
            case 13: {
               o40 scope = (o40)target;
               h23 host = (h23)state;
               pe0 disposableScope = (pe0)arg;
               ph1.G(scope, null, new ko1(host, null), 1);
               return new v9(1);
            }
            case 14: {
               h23 host = (h23)target;
               f23 entry = (f23)state;
               pe0 disposableScope = (pe0)arg;
               // Adds the entry to host.j before returning the mm handle that holds host and
               // entry.
               host.j.add(entry);
               return new mm(8, host, entry);
            }
            case 15: {
               gk3 job = (gk3)target;
               o40 scope = (o40)state;
               pe0 disposableScope = (pe0)arg;
               // Captures the current thread so the kind 18 runner wrapped in ss2 can later tell
               // whether it runs on this same thread. The handler is passed to job through d0, and
               // the returned t3 keeps the job.
               Thread thread = Thread.currentThread();
               ss2 handler = new ss2(new ActionRunner(thread, scope));
               ((qk2)job).d0(handler);
               return new t3(9, job);
            }
            case 16: {
               h23 host = (h23)target;
               h23 child = (h23)state;
               pe0 disposableScope = (pe0)arg;
               // Same pattern as kind 14, but the child goes into host.k.
               host.k.add(child);
               return new mm(6, host, child);
            }
            case 17: {
               h23 host = (h23)target;
               c23 entry = (c23)state;
               pe0 disposableScope = (pe0)arg;
               // Unlike kinds 14 and 16, nothing is added here; the mm handle only holds host and
               // entry.
               return new mm(7, host, entry);
            }
            case 18: {
               o40 scope = (o40)target;
               eu0 action = (eu0)arg;
               // run directly on the creating thread, otherwise hand over to the scope
               if (state == Thread.currentThread()) {
                  action.a();
               } else {
                  // On any other thread the action is wrapped in un and handed to ph1.G together
                  // with the scope.
                  ph1.G(scope, null, new un(action, null, 5), 3);
               }

               return unit;
            }
            case 19: {
               n63 accumulator = (n63)target;
               gu0 consumer = (gu0)state;
               ((Long)arg).getClass();
               // The Long argument is only null-checked; its value is not used.
               float amount = accumulator.e;
               // e is reset before the consumer runs, so each accumulated amount is passed on
               // once. For example, an e of 3.5 leads to i(3.5) and leaves e at 0.
               accumulator.e = 0.0F;
               consumer.i(amount);
               return unit;
            }
            case 20: {
               File file = (File)target;
               Uri uri = (Uri)state;
               cg2 connection = (cg2)arg;
               connection.getClass();
               jg2 statement = connection.D("SELECT COUNT(*) FROM Video WHERE repairStatus = 'REPAIRED' AND (outputFile = ? OR outputUri = ?)");
               int count;
               try {
                  // A null path or uri is bound as SQL NULL. A comparison with NULL is never true,
                  // so that half of the OR cannot match.
                  String filePath = pd3.s(file);
                  if (filePath == null) {
                     statement.a(1);
                  } else {
                     statement.o(1, filePath);
                  }

                  String uriString = pd3.t(uri);
                  if (uriString == null) {
                     statement.a(2);
                  } else {
                     statement.o(2, uriString);
                  }

                  // y() decides whether a row is read; if it returns false the count falls back to
                  // index, which is 0 here.
                  count = statement.y() ? (int)statement.getLong(0) : index;
               } finally {
                  // Closing in finally releases the statement even when a bind or read fails.
                  statement.close();
               }

               return count;
            }
            case 21: {
               VideoDao dao = (VideoDao)target;
               Video video = (Video)state;
               cg2 connection = (cg2)arg;
               connection.getClass();
               tx1 insertAdapter = dao.b;
               // With SQLite INSERT OR REPLACE, a row that clashes on a unique or primary key is
               // replaced instead of raising a constraint error.
               jg2 statement = connection.D("INSERT OR REPLACE INTO `Video` (`id`,`uri`,`file`,`displayName`,`size`,`creationTime`,`diagnose`,`repairStatus`,`repairTime`,`referenceUri`,`referenceFile`,`referenceName`,`repairedPercentage`,`audioDuration`,`videoDuration`,`offset`,`outputFile`,`protection`,`outputUri`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
               try {
                  // insertAdapter.b0 receives the statement and the video, and y() then runs the
                  // statement.
                  insertAdapter.b0(statement, video);
                  statement.y();
               } catch (Throwable error) {
                  try {
                     // On failure, the finally passes the statement and the error to n41.n, and
                     // then the error propagates; on success n41.n receives null instead.
                     throw error;
                  } finally {
                     n41.n(statement, error);
                  }
               }

               n41.n(statement, null);
               return unit;
            }
            case 22: {
               gu0 callback = (gu0)target;
               hn1 selected = (hn1)state;
               Video video = (Video)arg;
               video.getClass();
               // The callback runs before selected is updated, so anything it reads from selected
               // is still the previous value.
               callback.i(video);
               selected.setValue(video);
               return unit;
            }
            case 23: {
               fd3 tracker = (fd3)target;
               View view = (View)state;
               pe0 disposableScope = (pe0)arg;
               // tracker.a is called with the view immediately; the returned mm holds the tracker
               // and the view.
               tracker.a(view);
               return new mm(9, tracker, view);
            }
            default: {
               re3 host = (re3)target;
               mz content = (mz)state;
               l00 owner = (l00)arg;
               // The whole branch is skipped once host.c is set. The content is stored on each
               // remaining call, so a later composition uses the latest one.
               if (!host.c) {
                  nc1 lifecycleOwner = owner.d();
                  View view = owner.a;
                  rc1 lifecycle = lifecycleOwner.h();
                  host.J = content;
                  // On the first call the host registers itself on the lifecycle on the view
                  // handler's looper. If the call comes from another looper, the registration is
                  // posted through w7.
                  if (host.I == null) {
                     if (!Intrinsics.areEqual(Looper.myLooper(), view.getHandler().getLooper())) {
                        view.post(new w7(15, host, lifecycle));
                     } else {
                        host.I = lifecycle;
                        lifecycle.a(host);
                     }
                  } else if (lifecycle.i.compareTo(fc1.CREATED) >= 0) {
                     // Later calls compose only when the lifecycle state is at least CREATED, and
                     // they run the ab block through composition.B.
                     a10 composition = host.b;
                     ab block = new ab(7, host, owner, content);
                     composition.B(new mz(-1723985096, true, block));
                  }
               }

               return unit;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow's generic cast is erased, so the original Throwable, checked or not, is
         // thrown unchanged and is not wrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The declared RuntimeException return type lets callers write throw sneakyThrow(...), so the
    * compiler treats the branch as ending there; the method itself never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
