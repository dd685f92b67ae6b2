/*
 * The holder keeps one state in a MutableStateFlow and lets callers collect it, read it, or merge
 * in an update atomically.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder2 {

    val state: MutableStateFlow<Any?>

    constructor() {
        state = MutableStateFlow(Uninitialized.instance)
    }

    constructor(size: Int) {
        state = MutableStateFlow(IntArray(size))
    }

    suspend fun collectState(collector: StateCollector): Nothing {
        state.collect(collector)
    }

    fun currentState(): CacheState = state.value as CacheState

    fun merge(update: CacheState): CacheState {
        var oldState: Any?
        var newState: CacheState
        // If another writer changes the value between the read and compareAndSet, the whole
        // decision is recomputed from the fresh value.
        do {
            oldState = state.value
            val current = oldState as CacheState
            newState = when {
                current is ValueHolder || current == Uninitialized.instance -> update
                // With a current version of 3, an update at version 3 keeps the current state,
                // while an update at version 4 replaces it.
                current is VersionedData -> if (update.version > current.version) update else current
                current is DataHolder -> current
                // A closed state throws IllegalStateException here.
                current is ClosedState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!state.compareAndSet(oldState, newState))
        return newState
    }

}
