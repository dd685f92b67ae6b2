/*
 * Guards work with one coroutine mutex and hands out ids from an atomic counter. withLockIfFree
 * tries the lock once and runs its block either way, telling it whether the lock was taken.
 * withLock suspends until it holds the lock.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class MutexCounter(s: String) : CounterLock {
    val mutex = Mutex()
    val counter = AtomicCounter(0)
    override val context: FlowContext = FlowContext(6, ContextKey(2, null, 3))
    override suspend fun withLockIfFree(block: suspend (Boolean) -> Any?) = with(this) {
        val locked = mutex.tryLock()
        try {
            block(locked)
        } finally {
            // Unlocks only when tryLock succeeded, because a kotlinx Mutex throws when unlocked
            // without being held.
            if (locked) {
                mutex.unlock(null)
            }
        }
    }
    override suspend fun withLock(action: suspend () -> Any?) = with(this) {
        mutex.lock(null)
        try {
            action()
        } finally {
            mutex.unlock(null)
        }
    }
    override suspend fun currentId() = counter.value.get()
    override suspend fun nextId() = counter.value.incrementAndGet()
}
