/*
 * Runs one of three steps for a k74 task, chosen by opcode. Opcode 0 only calls task.b(). Opcode 1
 * starts a one-time setup on the task's t74 holder: it registers listener f74.a and stores a
 * pending result in holder.h. Any other opcode builds a request from task.a()'s result and the
 * owner's settings and sends it through a z54 client. It then attaches an e74 callback that
 * receives the task and the result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class OperationRunnable implements Runnable {
   public final int opcode;
   public final k74 task;

   public OperationRunnable(k74 task, int opcode) {
      this.opcode = opcode;
      this.task = task;
   }

   public void run() {
      int opcode = this.opcode;
      k74 task = this.task;
      switch(opcode) {
         case 0:
            task.b();
            return;
         case 1: {
            t74 holder = task.b.h;
            boolean forced = task.d;
            f74 listener = f74.a;
            x74 source = (x74)holder.c.get();
            // With no source and no forced flag, nothing is set up; when forced, a missing source
            // is replaced with r74.a below.
            if (source == null && !forced) {
               e01 marker = e01.b;
            } else {
               // register the listener only once
               if ((holder.e & 0x40) == 0) {
                  // The flag is read again under the lock, so two concurrent runs cannot both add
                  // the listener.
                  CopyOnWriteArrayList listeners = holder.f;
                  synchronized(listeners) {
                     int flags = holder.e;
                     if ((flags & 0x40) == 0) {
                        listeners.add(listener);
                        holder.e = flags | 0x40;
                     }
                  }
               }

               // holder.h uses the same double-checked pattern: only the first run that still
               // finds it null while holding lock g creates the pending work, and later runs skip
               // this block.
               if (holder.h == null) {
                  Object lock = holder.g;
                  synchronized(lock) {
                     if (holder.h == null) {
                        if (source == null) {
                           source = r74.a;
                        }

                        Context context = holder.a;
                        br0 pending;
                        // When h44.R is false, a no-op task submitted through h44.Q runs first,
                        // and e74 is chained after it on the provider's executor. Otherwise the
                        // z54 client from holder.d starts s74 directly.
                        if (!h44.R(context)) {
                           tf3 noop = tf3.c;
                           xv2 executorProvider = holder.b;
                           Executor executor = (Executor)executorProvider.get();
                           pending = p1.r(
                              h44.Q(context, Executors.callable(noop, null), executor),
                              new e74(1, holder, source),
                              (Executor)executorProvider.get()
                           );
                           holder.h = pending;
                        } else {
                           pending = ((z54)holder.d.get()).a(new s74(holder, source));
                           holder.h = pending;
                        }

                        // In both branches a b7 callback holding the pending result is attached on
                        // the holder's executor.
                        pending.a(new b7(23, pending), (Executor)holder.b.get());
                     }
                  }
               }
            }

            return;
         }
         default: {
            kv result = task.a();
            String token = (String)result.b;
            t44 owner = task.b;
            xv2 clientProvider = owner.d;
            y74 settings = owner.f.b();
            boolean includeId = settings.i;
            m0 future;
            // settings.j selects a full request with a version and an optional token and id.
            // Otherwise only a non-empty token is sent, through client.a.c.
            if (settings.j) {
               int level = wy1.a;
               // Returns without sending when there is neither a token nor includeId, for example
               // an empty token with includeId false.
               if ((token == null || token.isEmpty()) && !includeId) {
                  e01 marker = e01.b;
                  return;
               }

               kk3 requestBuilder = m54.u();
               z74 version = (z74)result.e;
               version.getClass();
               kk3 versionBuilder = l54.t();
               int major = version.b;
               versionBuilder.c();
               ((l54)versionBuilder.b).u(major);
               int minor = version.c;
               versionBuilder.c();
               ((l54)versionBuilder.b).v(minor);
               l54 versionMessage = (l54)versionBuilder.e();
               requestBuilder.c();
               ((m54)requestBuilder.b).w(versionMessage);
               // The token is set only when it is non-empty, and the id only when includeId is
               // set. The early return above ensures each request carries at least one of them.
               if (token != null && !token.isEmpty()) {
                  requestBuilder.c();
                  ((m54)requestBuilder.b).v(token);
               }

               if (includeId) {
                  String id = task.c;
                  requestBuilder.c();
                  ((m54)requestBuilder.b).x(id);
               }

               z54 client = (z54)clientProvider.get();
               m54 request = (m54)requestBuilder.e();
               rw0 api = client.a;
               y84 call = y84.d();
               call.b = new q34(1, request);
               call.c = new lm0[]{ph1.s};
               call.a = false;
               future = z54.b(api.b(0, call.c()).d(vd0.INSTANCE, new lt3(3, api, request, false)));
            } else {
               int level = wy1.a;
               if (token == null || token.isEmpty()) {
                  e01 marker = e01.b;
                  return;
               }

               z54 client = (z54)clientProvider.get();
               client.getClass();
               token.getClass();
               future = z54.b(client.a.c(token));
            }

            // future.a receives listener e, which pairs the future with v54.class and e74,
            // together with the value c73.B returns for the handler owner and that listener.
            e74 callback = new e74(0, task, result);
            gk1 handlerOwner = owner.a();
            int unusedFlag = g.Q;
            e listener = new e(future, v54.class, callback);
            future.a(listener, c73.B(handlerOwner, listener));
            return;
         }
      }
   }
}
