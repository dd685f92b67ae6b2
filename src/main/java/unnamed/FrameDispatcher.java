/*
 * Runs queued Runnable blocks from a callback posted to an Android Handler and Choreographer.
 * dispatch adds a block to the shared queue under the lock and posts the callback only when no
 * drain is pending. runTasks drains the queue and clears the scheduled flag only after finding the
 * queue empty while holding the lock.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher extends CoroutineDispatcher {

    public final Choreographer choreographer;
    public final Handler handler;
    public final DispatchCallback frameCallback;
    /**
     * Guards tasks, scheduled and frameScheduled; dispatch and runTasks read and change all three
     * only while holding it.
     */
    public final Object lock;
    public final TaskQueue tasks;
    public ArrayList pending;
    public ArrayList executing;
    /**
     * True from the dispatch that posts the callbacks until runTasks finds the queue empty under
     * the lock; while it is true, dispatch only enqueues.
     */
    public boolean scheduled;
    public boolean frameScheduled;
    public final VsyncClock vsyncCallback;
    public static final LazyValue MAIN;
    public static final DispatcherThreadLocal CURRENT;

    public FrameDispatcher(Choreographer choreographer, Handler handler) {

        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.tasks = new TaskQueue();
        this.pending = new ArrayList();
        this.executing = new ArrayList();
        this.frameCallback = new DispatchCallback(this);
        this.vsyncCallback = new VsyncClock(this.choreographer, this);
    }

    /** Dispatches execution of [block] onto the frame. */
    @Override
    public final void dispatch(QueryScope context, Runnable block) {
        Object lock = this.lock;
        FrameDispatcher dispatcher = this;
        Runnable runnable = block;
        synchronized(lock) {
            dispatcher.tasks.addLast(runnable);
            // Only the first block after a drain posts callbacks, so a burst of dispatches costs
            // one post per drain, not one per block.
            if (!dispatcher.scheduled) {
                dispatcher.scheduled = true;

                dispatcher.handler.post(dispatcher.frameCallback);
                if (!dispatcher.frameScheduled) {
                    dispatcher.frameScheduled = true;
                    dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback);
                }
            }

        }
    }

    public final void runTasks() {
        int hasMore;
        do {
            Runnable task;

            synchronized (this.lock) {
                TaskQueue queue = this.tasks;
                // Each task is taken under the lock but run outside it, so other threads can keep
                // dispatching while a task runs, and blocks that a task dispatches join the same
                // queue and run in this drain.
                task = (Runnable) (queue.isEmpty() ? null : queue.removeFirst());
            }

            while(task != null) {
                task.run();
                synchronized(this.lock) {
                    TaskQueue queue = this.tasks;
                    task = (Runnable) (queue.isEmpty() ? null : queue.removeFirst());
                }
            }

            // The empty check and the reset of scheduled share one lock hold. A block queued after
            // the inner loop's last poll is found here and makes the outer loop run again, so a
            // queued block is never left waiting while scheduled is false.
            synchronized (this.lock) {
                if (this.tasks.isEmpty()) {
                    hasMore = 0;
                    this.scheduled = false;
                } else {
                    hasMore = 1;
                }
            }
        } while(hasMore != 0);
    }

    static {
        ValueProvider2 valueProvider2 = new ValueProvider2(10);
        MAIN = new LazyValue(valueProvider2);
        CURRENT = new DispatcherThreadLocal(0);
    }
}
