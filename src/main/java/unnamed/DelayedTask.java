/*
 * A runnable due at nanos that lives in a DelayedQueue heap and is ordered by due time. The _heap
 * field holds its queue, nothing, or the REMOVED marker. Once removed, a task can never be
 * scheduled again: scheduleTask returns 2 and setHeap fails. scheduleTask and removeFromHeap both
 * lock the task first and the queue second.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable<Object>, Releasable {
    public long nanos;
    /**
     * Holds a DelayedQueue, null, or CoroutineStarter.REMOVED; it is volatile so setHeap and reads
     * outside the lock see the latest value.
     */
    private volatile Object _heap;
    /**
     * Starts at -1 before the task is added; removeFromHeap passes it to removeAt.
     */
    public int heapIndex;

    public DelayedTask(long nanoTime) {
        this.nanos = nanoTime;
        this.heapIndex = -1;
    }

    /**
     * Calling this again after the first call returns at once. The marker is set even when the
     * task was never queued, which blocks later scheduling.
     */
    @Override
    public final void removeFromHeap() {
        DelayedQueue heap;
        synchronized (this) {
            Object heap2 = this._heap;
            Marker removed = CoroutineStarter.REMOVED;
            if (heap2 == removed) {
                return;
            }
            heap = null;
            if ((heap2 instanceof DelayedQueue ? (DelayedQueue) heap2 : null) != null) {
                heap = (DelayedQueue) heap2;
            }
            if (heap != null) {
                synchronized (heap) {
                    Object heap3 = this._heap;
                    if ((heap3 instanceof TaskHeap ? (TaskHeap) heap3 : null) != null) {
                        heap.removeAt(this.heapIndex);
                    }
                }
            }
            this._heap = removed;
        }
    }

    /**
     * Returns 0 when the task was added, 1 when the event loop's completed flag is 1, and 2 when
     * the task was already removed.
     */
    public final int scheduleTask(long now, DelayedQueue delayed, TaskLoop event) {
        synchronized (this) {
            // Checked under the task lock, so a concurrent removeFromHeap cannot slip in between
            // this check and the add.
            if (this._heap == CoroutineStarter.REMOVED) {
                return 2;
            }
            synchronized (delayed) {
                DelayedTask firstTask = delayed.tasks == null ? null : delayed.tasks[0];
                int completedIndex = TaskLoop.COMPLETED_INDEX;
                if (UnsafeHolder.UNSAFE.getIntVolatile(event, TaskLoop.COMPLETED_OFFSET) == 1) {
                    return 1;
                }
                // Keeps timeNow from moving backward. With timeNow 100, first task at 90 and now
                // 120, now becomes 90, and since 90 is before 100, timeNow stays 100.
                if (firstTask == null) {
                    delayed.timeNow = now;
                } else {
                    long firstTaskTime = firstTask.nanos;
                    if (firstTaskTime - now < 0) {
                        now = firstTaskTime;
                    }
                    if (now - delayed.timeNow > 0) {
                        delayed.timeNow = now;
                    }
                }
                // A task due in the past is moved up to timeNow; nanos 80 with timeNow 100 becomes
                // 100.
                if (this.nanos - delayed.timeNow < 0) {
                    this.nanos = delayed.timeNow;
                }
                delayed.addTask(this);
                return 0;
            }
        }
    }

    @Override
    public int compareTo(Object other) {
        DelayedTask otherTask = (DelayedTask) other;
        // Compares by difference rather than by raw values, so ordering stays right when nanoTime
        // values wrap around, as long as they lie within the long range of each other.
        long diff = this.nanos - otherTask.nanos;
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Assigning a queue to a removed task is reported through failRequirement instead.
     */
    public final void setHeap(DelayedQueue delayed) {
        if (this._heap != CoroutineStarter.REMOVED) {
            this._heap = delayed;
            return;
        }
        Assertions.failRequirement("Failed requirement.");
    }

    @Override
    public String toString() {
        return Concat.finishWithLong(new StringBuilder("Delayed[nanos="), this.nanos, ']');
    }
}
