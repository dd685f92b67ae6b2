/*
 * Runs a Room-style query or a guarded transaction, chosen by tag. Tag 0 passes its argument to
 * owner.query as a QueryRequest. Any other tag treats the argument as a TransactionHelper and
 * returns EmptyResult.marker when the helper is ready or the transaction throws SQLException.
 */
package unnamed

import android.database.SQLException

class RoomQueryJob(private val owner: RoomQuerySource, private val tag: Int) {
    private var value: Any? = null
    suspend fun invoke(value: Any?) = create(value).invokeSuspend()
    /**
     * Each invoke works on a fresh instance holding the argument, so invoke never writes this
     * instance's value field.
     */
    fun create(value: Any?) = RoomQueryJob(owner, tag).apply { this.value = value }
    private suspend fun invokeSuspend(): Any? {
        when (tag) {
            0 -> return owner.query(value as QueryRequest)
            else -> {
                val source = value as TransactionHelper
                if (source.isReady()) { return EmptyResult.marker } else {
                    try {
                        // The transaction runs in IMMEDIATE mode with a new tag-0 job, and its
                        // result is cast to Set.
                        return source.runTransaction(TransactionMode.IMMEDIATE, RoomQueryJob(owner, 0)) as Set<*>
                    } catch (ce: SQLException) { return EmptyResult.marker }
                }
            }
        }
    }
}
