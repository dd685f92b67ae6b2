/*
 * Suspend lambda taking a Float. Each invoke creates a fresh copy through l that holds the value,
 * so label and floatValue are never shared between calls. p is a two-state machine. State 0 finds
 * the tk2.e action in the owner's config and calls it with offset (0, value), suspending if it
 * does. State 1 rethrows a failed resumption. Both states return the low, y, float of the
 * resulting cs1.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FloatSuspendLambda(val owner: FloatOwner, completion: Continuation<Any?>?) : rw2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var floatValue: Float = 0f

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = (p1 as Number).toFloat()
        return (l(p2 as Continuation<Any?>, value) as FloatSuspendLambda).p(Unit)
    }

    override fun l(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val lambda = FloatSuspendLambda(owner, completion)
        lambda.floatValue = (value as Number).toFloat()
        return lambda
    }

    override fun p(input: Any?): Any? {
        var result = input
        when (label) {

            0 -> {
                throwIfFailed(result)
                val offset = floatValue
                val target = owner
                val config = target.a.d
                val key = tk2.e
                val found = config.a.g(key)
                // A missing action throws "Required value was null." instead of returning.
                val action = (found ?: null) as Function2<Any?, Any?, Any?>? ?: throw Formatter.g("Required value was null.")
                target.a.d.e(dl2.w) as ej2
                label = 1
                // Offset with x = 0 and y = the requested amount, packed into one long
                result = action.invoke(cs1(0.0f.toRawBits().toLong() shl 32 or (offset.toRawBits().toLong() and 0xffffffffL)), this)
                if (result === COROUTINE_SUSPENDED) return result
            }

            1 -> throwIfFailed(result)
            else -> {
                Assertions.f("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Float.fromBits(((result as cs1).a and 0xffffffffL).toInt())
    }
}
