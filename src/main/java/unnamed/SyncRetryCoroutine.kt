/*
 * Gets a version either directly or through withContext on owner.c.a, then calls owner.i.n(). A
 * failure there is reported to owner.h with that version and rethrown.
 */
package unnamed

import kotlinx.coroutines.withContext

class SyncRetryCoroutine(private val owner: v90) : suspend () -> Unit {

    override suspend fun invoke() {
        val version: Int = if (owner.k.a()) {
            owner.d().c().toInt()
        } else {
            val initialData: h42? = null
            withContext(owner.c.a, q80(owner, initialData, null)).toInt()
        }
        try {
            owner.i.n()
        } catch (th: Throwable) {
            owner.h.c(b62(th, version))
            throw th
        }
    }
}
