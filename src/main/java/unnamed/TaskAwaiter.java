/*
 * Blocks the calling thread until an r84 task settles or a time limit passes, then calls f or
 * throws. The completion callback runs on a dedicated single-thread executor, so the latch can be
 * released even while the main looper thread is the one waiting.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {
   public static final ExecutorService executor;

   static {
      AtomicLong threadCounter = new AtomicLong(1L);
      rb0 threadFactory = new rb0(threadCounter);
      // One thread with an unbounded queue. The discard policy only drops tasks rejected after
      // shutdown, and the shutdown hook hands the service to ol0 when the JVM exits.
      ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
      LinkedBlockingQueue queue = new LinkedBlockingQueue();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      ExecutorService service = Executors.unconfigurableExecutorService(
         new ThreadPoolExecutor(1, 1, 0L, unit, queue, threadFactory, policy)
      );
      Runtime.getRuntime().addShutdownHook(new Thread(new ol0(1, service), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
      executor = service;
   }

   public static void await(r84 task) throws InterruptedException, TimeoutException {
      CountDownLatch latch = new CountDownLatch(1);
      task.j(executor, new s3(15, latch));
      Looper mainLooper = Looper.getMainLooper();
      Looper currentLooper = Looper.myLooper();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // shorter wait when blocking the main thread
      if (mainLooper == currentLooper) {
         latch.await(3000L, unit);
      } else {
         latch.await(4000L, unit);
      }

      // The latch result is ignored and the task state decides the outcome: h() leads to f(), d to
      // CancellationException, g() to IllegalStateException with e(), and anything else to
      // TimeoutException. For example, a task still unsettled after 3000 ms on the main thread
      // gives TimeoutException.
      if (task.h()) {
         task.f();
      } else if (task.d) {
         throw new CancellationException("Task is already canceled");
      } else if (task.g()) {
         throw new IllegalStateException(task.e());
      } else {
         throw new TimeoutException();
      }
   }
}
