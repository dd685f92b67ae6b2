/*
 * Gathers small top-level helpers used across the program: packing two 32-bit values into one Long
 * (first value in the high half, second in the low half), clamping such ranges, geometry on paths
 * and points, and slot-based caching through a composer. Cached values use a fixed pattern: L()
 * reads the next slot, n00.a marks an empty slot, and i0 stores into it. CandidateState updates
 * are optimistic. readStateLoop reads a version and value under lock. compareAndSetCandidate then
 * commits only if that version has not moved.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.view.DragEvent
import java.io.File
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

var instance: b73? = null

var initialized: Boolean = false

var debugEnabled: Boolean = false

var fallbackMethod: Method? = null

/**
 * Holds 91 floats, all zero until written.
 */
val angleTable = FloatArray(0x5b)

val defaultPaint = mz(-631941625, false, DialogContentFunction(7))

val emptyStateKey = SessionDetailsProvider(15)

val emptyPool = z9(8)

val emptyArray = arrayOf<p71<*>>()

/**
 * Guards a CandidateState's c, d and e fields; compareAndSetCandidate and the read in
 * readStateLoop both take it.
 */
val lock = Any()

val defaultNode = th3(1)

fun wj1.withModifierAction(action: pa): wj1 = this.d(dr0(action))

fun wrapExecutor(executor: Executor, callback: br0): Executor = if (executor == vd0.INSTANCE) executor else dk1(executor, callback)

/**
 * The s11 is created and stored only the first time, when the slot still holds n00.a; later calls
 * get the same instance back. a(0, composer) still runs on every call.
 */
fun rememberHolder(composer: pv0): s11 {
    var remembered = composer.L()
    if (remembered === n00.a) {
        remembered = s11()
        composer.i0(remembered)
    }
    val holder = remembered as s11
    holder.a(0, composer)
    return holder
}

fun printSlf4jWarning(s: String) {
    System.err.println("SLF4J: $s")
}

/**
 * NaN leaves the current alpha unchanged; other values are clamped to 0..1 and scaled, e.g. 0.5
 * gives round(127.5) = 128 and 1.7 gives 255.
 */
fun TextPaint.setTextAlpha(alpha: Float) {
    if (!alpha.isNaN()) {
        val clamped = if (alpha < 0f) 0f else if (alpha > 1f) 1f else alpha
        setAlpha(Math.round(clamped * 255))
    }
}

/**
 * Resumed values that are FailureResult (built by wrapThrowable) are turned back into a throw; any
 * other value passes through.
 */
fun throwIfFailed(result: Any?) {
    if (result is FailureResult) throw result.error
}

fun pointerIdToString(pointerId: Long) = "PointerId(value=$pointerId)"

/**
 * Valid indices are 0 through size - 1, so index == size fails, and size 0 rejects every index.
 */
fun checkIndexInBounds(index: Int, size: Int) {
    if (index >= 0 && index < size) return
    t1.g("index (", index, ") is out of bound of [0, ", size, ")")
}

/**
 * The previous value returned by ph1.Y is restored in finally, so the context is reset even if the
 * block throws. The block gets an it2 wrapping the continuation and context rather than the raw
 * continuation.
 */
suspend fun runWithResource(context: QueryScope, value: Any?, element: Any?, block: Function2<Any?, Any?, Any?>?): Any? {
    val previous = ph1.Y(context, element)
    try {
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            val frame = it2(continuation, context)
            if (block == null) {
                CoroutineFlowUtils.Y(block, value, frame)
            } else {
                block.invoke(value, frame)
            }
        }
    } finally {
        ph1.N(context, previous)
    }
}

/**
 * Each key lands in exactly one of two maps, chosen by its c flag. Repeating keys go into b with
 * uh3.e and are removed from a; other keys go into a with uh3.d and are removed from b. An empty
 * set leaves both maps as uh3() made them.
 */
fun buildStateSet(set: Set<*>): uh3? {
    val state = uh3()
    state.c = defaultNode
    for (entry in set) {
        val key = entry as ah3
        x23.b(key, "key")
        val repeating = key.c
        val repeated = state.b
        val single = state.a
        if (repeating) {
            if (repeating) {
                single.remove(key)
                repeated.put(key, uh3.e)
                continue
            }
            Assertions.m("key must be repeating")
            return null
        }
        repeated.remove(key)
        single.put(key, uh3.d)
    }
    return state
}

fun createQuad(f: Float, f1: Float, f2: Float, f3: Float, f4: Float, f5: Float, f6: Float, f7: Float) = f70(floatArrayOf(f, f1, f2, f3, f4, f5, f6, f7))

fun createTextNode(source: u51, name: String) = bm0(name, source.a)

fun packRange(start: Int, end: Int): Long {
    if (start < 0 || end < 0) {
        z11.a("start and end cannot be negative. [start: $start, end: $end]")
    }
    // end is masked to its low 32 bits so its sign cannot spill into start; start 3, end 7 gives
    // 0x0000000300000007.
    val packed = (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
    oz2.c
    return packed
}

/**
 * The function uses three slots in a fixed order. The p11 state is made once. The f8 effect is
 * rebuilt when spec changes or its slot is empty. The i(15, holder, state) value is rebuilt when
 * holder changes. Reordering the L() calls would mix up the slots.
 */
fun animateFloats(holder: s11, start: Float, end: Float, spec: o11, composer: pv0): p11 {
    val startValue: Float? = start
    val endValue: Float? = end
    var remembered = composer.L()
    if (remembered === n00.a) {
        remembered = p11(holder, startValue, endValue, spec)
        composer.i0(remembered)
    }
    val state = remembered as p11
    val specChanged = composer.h(spec)
    var effect = composer.L()
    if (specChanged || effect === n00.a) {
        effect = f8(startValue, state, endValue, spec, 4)
        composer.i0(effect)
    }
    CoroutineFlowUtils.i(effect as eu0, composer)
    val holderChanged = composer.h(holder)
    var disposable = composer.L()
    if (holderChanged || disposable === n00.a) {
        disposable = i(15, holder, state)
        composer.i0(disposable)
    }
    CoroutineFlowUtils.a(state, disposable as Function1<Any?, Any?>, composer)
    return state
}

/**
 * value is written only while d still equals the caller's expected count. d is then bumped, so any
 * other caller holding the old count fails. Example: d = 4 and expected = 4 stores value, sets d =
 * 5 and returns true; a second caller that also expected 4 gets false. e grows only when increment
 * is true.
 */
fun compareAndSetCandidate(state: CandidateState, expected: Int, value: x0, increment: Boolean): Boolean = synchronized(lock) {
    with(state) {
        val a: Boolean
        if (d == expected) {
            this.c = value
            if (increment) e++
            d++
            a = true
        } else {
            a = false
        }
        return@synchronized a
    }
}

/**
 * Zero and negative levels are reported through rh2.c.
 */
fun checkParallelism(parallelism: Int) {
    if (parallelism >= 1) return
    rh2.c("Expected positive parallelism level, but got $parallelism")
}

/**
 * Each end is clamped into [0, size] on its own, so start can still exceed end. With size 5 and
 * range (2, 9) the result is packRange(2, 5). If nothing changes, the same Long is returned
 * without repacking.
 */
fun coerceRange(size: Int, packedRange: Long): Long {
    oz2.c
    val start = (packedRange shr 32).toInt()
    var coercedStart = if (start < 0) 0 else start
    if (coercedStart > size) coercedStart = size
    val end = (packedRange and 0xffffffffL).toInt()
    var coercedEnd = if (end >= 0) end else 0
    if (coercedEnd > size) coercedEnd = size
    return if (coercedStart == start && coercedEnd == end) packedRange else packRange(coercedStart, coercedEnd)
}

fun wrapThrowable(e: Throwable) = FailureResult(e)

/**
 * Children are deleted first because File.delete fails on a non-empty directory. map runs every
 * child deletion before fold combines the results, so one failure does not stop the rest. The
 * directory itself is deleted only when all children succeeded. A null listFiles returns false
 * without deleting anything.
 */
fun deleteRecursively(file: File): Boolean {
    if (file.isDirectory) {
        val files = file.listFiles() ?: return false
        return files.map { deleteRecursively(it) }.fold(true) { b: Boolean, b1: Boolean -> b && b1 } && file.delete()
    }
    return file.delete()
}

/**
 * Matches each feature of from, in order, to a feature of to, comparing them with
 * distanceBetweenPaths. from[0] takes the nearest entry over all indices of to. Each later feature
 * takes the nearest entry strictly after the previous pick, indices taken modulo to.size. The
 * result lists the picks in from order; null comes back through Assertions.j when a window is
 * empty.
 */
fun findNearestPath(from: vd1, to: vd1): ArrayList<g42>? {
    val iterator = p31(0, to.size - 1, 1).iterator() as o31
    if (iterator.c) {
        var nearest = iterator.nextInt()
        if (iterator.c) {
            var distance = distanceBetweenPaths((from[0] as g42).b, (to[nearest] as g42).b)
            do {
                val candidate = iterator.nextInt()
                val candidateDistance = distanceBetweenPaths((from[0] as g42).b, (to[candidate] as g42).b)
                if (java.lang.Float.compare(distance, candidateDistance) > 0) {
                    nearest = candidate
                    distance = candidateDistance
                }
            } while (iterator.c)
        }
        val fromCount = from.size
        val toCount = to.size
        val arrayList = CoroutineFlowUtils.O(to[nearest] as g42)
        var index = nearest
        for (step in 1 until fromCount) {
            // Search forward, wrapping around the target list, while leaving room for the remaining features
            var limit = nearest - (fromCount - step)
            // Example with nearest 2, 3 features and 5 targets: at step 1, limit is 0, which is
            // raised to 5, so indices 3..5 (targets 3, 4, 0) are scanned. The wrap lets the search
            // continue past the end without reaching the first pick again.
            if (limit <= index) limit += toCount
            index++
            val rangeIterator = p31(index, limit, 1).iterator() as o31
            if (!rangeIterator.c) {
                Assertions.j()
                return null
            }
            index = rangeIterator.nextInt()
            if (rangeIterator.c) {
                var distance = distanceBetweenPaths((from[step] as g42).b, (to[index % toCount] as g42).b)
                do {
                    val candidate = rangeIterator.nextInt()
                    val candidateDistance = distanceBetweenPaths((from[step] as g42).b, (to[candidate % toCount] as g42).b)
                    if (java.lang.Float.compare(distance, candidateDistance) > 0) {
                        index = candidate
                        distance = candidateDistance
                    }
                } while (rangeIterator.c)
            }
            arrayList.add(to[index % toCount] as g42)
        }
        return arrayList
    }
    Assertions.j()
    return null
}

/**
 * The center lies radius + padding before the first packed value of scope.d() and at half the
 * second. With a first value of 100, diameter 20 and padding 4, centerX is 100 - 10 - 4 = 86.
 */
fun drawCenteredArc(scope: vg0, color: Long, diameter: Float, padding: Float) {
    val radius = diameter / 2.0f
    val centerX = java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt()) - radius - padding
    val centerY = java.lang.Float.intBitsToFloat((scope.d() and 0xffffffffL).toInt()) / 2.0f
    vg0.c0(scope, color, radius, (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL), 120)
}

/**
 * Identity is checked first, so two nulls are equal, and a null first argument never reaches
 * equals.
 */
fun equalsNullable(first: Any?, second: Any?) = first === second || first != null && first.equals(second)

fun pointerIdEquals(pointerId: Long, other: Long) = pointerId == other

/**
 * Each feature is reduced to the midpoint of a[0], a[1] of the f70 from tw.k0 and a(), b() of the
 * f70 from tw.q0. The squared distance is returned, which keeps the ordering: centers (0, 0) and
 * (3, 4) give 25. Two jm0 features with different d return Float.MAX_VALUE, so they are never
 * chosen as nearest.
 */
fun distanceBetweenPaths(feature: mm0, other: mm0): Float {
    val cubics = feature.a
    val otherCubics = other.a
    if (feature is jm0 && other is jm0 && feature.d != other.d) return Float.MAX_VALUE
    val startX = (tw.k0(cubics) as f70).a[0]
    val centerX = ((tw.q0(cubics) as f70).a() + startX) / 2.0f
    val startY = (tw.k0(cubics) as f70).a[1]
    val centerY = ((tw.q0(cubics) as f70).b() + startY) / 2.0f
    val otherStartX = (tw.k0(otherCubics) as f70).a[0]
    val otherCenterX = ((tw.q0(otherCubics) as f70).a() + otherStartX) / 2.0f
    val otherStartY = (tw.k0(otherCubics) as f70).a[1]
    val otherCenterY = ((tw.q0(otherCubics) as f70).b() + otherStartY) / 2.0f
    val dx = centerX - otherCenterX
    val dy = centerY - otherCenterY
    return dy * dy + dx * dx
}

fun findFocusedNode(node: cs0): cs0? {
    val focused = ((cy.D0(node) as d7).getFocusOwner() as z10).i()
    return if (focused?.S == true) focused else null
}

/**
 * Walks the baseContext chain until it meets an Activity or a context that is not a
 * ContextWrapper. Only in the second case is the message reported and null returned.
 */
fun findActivity(context: Context): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    Assertions.f("Permissions should be called in the context of an Activity")
    return null
}

/**
 * Falls back to z62.e unless node.S is true, node.M is set, and the layout from vu2.r reports J()
 * true.
 */
fun requireFocusState(node: cs0): z62 {
    if (node.S) {
        val coordinator = node.M
        if (coordinator != null) {
            val layout = vu2.r(coordinator)
            val attached = if (!layout.J()) null else layout
            if (attached != null) {
                return node.L0(attached)
            }
        }
    }
    return z62.e
}

fun findNextFocusable(node: cs0): cs0? {
    val attached = node.a.S
    if (attached) {
        if (!attached) {
            y11.b("visitChildren called on an unattached node")
        }
        val stack = ln1(arrayOfNulls<vj1>(16))
        val root = node.a
        val child = root.K
        if (child == null) cy.O(stack, root) else stack.b(child)
        while (true) {
            var size = stack.c
            if (size == 0) {
                return null
            }
            size--
            var current: vj1? = stack.l(size) as vj1
            if (current!!.I and 0x400 == 0) {
                cy.O(stack, current)
                continue
            }
            while (current != null) {
                if (current.c and 0x400 != 0) {
                    var branches: ln1? = null
                    var candidate: vj1? = current
                    while (candidate != null) {
                        if (candidate is cs0) {
                            if (candidate.a.S) {
                                val ordinal = candidate.N0().ordinal
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return candidate
                                }
                                if (ordinal != 3) {
                                    Assertions.c()
                                    return null
                                }
                            }
                        } else if (candidate.c and 0x400 != 0 && candidate is dc0) {
                            var delegate = candidate.U
                            var count = 0
                            while (delegate != null) {
                                if (delegate.c and 0x400 != 0) {
                                    if (++count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (branches == null) {
                                            branches = ln1(arrayOfNulls<vj1>(16))
                                        }
                                        if (candidate != null) {
                                            branches.b(candidate)
                                            candidate = null
                                        }
                                        branches.b(delegate)
                                    }
                                }
                                delegate = delegate.K
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        candidate = cy.y0(branches) as vj1?
                    }
                    break
                }
                current = current.K
            }
        }
    }
    return null
}

fun dragEventPosition(event: q20): Long {
    val dragEvent = event.b as DragEvent
    val x = dragEvent.x
    val y = dragEvent.y
    // Packs x into the high 32 bits and y into the low 32 bits as raw float bits, the same layout
    // drawCenteredArc and isPointInEllipse read back.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

fun getSavedSlot(state: os2): CandidateState = ds2.s(state.a, state) as CandidateState

fun getSlotIndex(state: os2) = (ds2.f(state.a) as CandidateState).e

fun isNodeFocusable(node: cs0) = node.M?.Z?.J() == true && node.M?.Z?.I() == true

/**
 * Builds a 0.01-wide square around (x, y), intersects it with path using p9 operation 1, and
 * reports a hit when the intersection is not empty. Both temporary paths get e() before returning.
 */
fun hitTestRect(x: Float, y: Float, path: n9): Boolean {
    val left = x - 0.005f
    val top = y - 0.005f
    val right = x + 0.005f
    val bottom = y + 0.005f
    val rectPath = p9.a()
    if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) p9.b("Invalid rectangle, make sure no value is NaN")
    var rect = rectPath.b
    if (rect == null) {
        rect = RectF()
        rectPath.b = rect
    }
    rect.set(left, top, right, bottom)
    rectPath.a.addRect(rectPath.b!!, Path.Direction.CCW)
    val intersection = p9.a()
    intersection.d(path, rectPath, 1)
    val empty = intersection.a.isEmpty
    intersection.e()
    rectPath.e()
    return !empty
}

/**
 * radii holds radiusX in the high half and radiusY in the low half. Example: radii (2, 1) and
 * offset (1, 0.5) give 0.25 + 0.25 = 0.5, which is at most 1, so the point is inside.
 */
fun isPointInEllipse(x: Float, y: Float, centerX: Float, centerY: Float, radii: Long): Boolean {
    val dx = x - centerX
    val dy = y - centerY
    val radiusX = java.lang.Float.intBitsToFloat((radii shr 32).toInt())
    val radiusY = java.lang.Float.intBitsToFloat((radii and 0xffffffffL).toInt())
    return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0f
}

fun throwMissingState(key: String): Nothing = throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")

/**
 * The version d and value c are read under lock, and block runs outside the lock on a builder. An
 * unchanged build returns without writing. Otherwise the commit goes through
 * compareAndSetCandidate against the version that was read. If another writer committed first, the
 * loop reruns block on the fresh value, so block may run more than once.
 */
fun readStateLoop(state: os2, block: Function1<Any?, Any?>): Boolean {
    while (true) {
        val index: Int
        val current: x0
        synchronized(lock) {
            val candidate = ds2.f(state.a) as CandidateState
            index = candidate.d
            current = candidate.c
        }
        val builder = current.h()
        val result = block.invoke(builder)
        val updated = builder.f()
        if (updated != current) {
            val snapshot: wr2
            val applied: Boolean
            synchronized(ds2.c) {
                snapshot = ds2.h()
                applied = compareAndSetCandidate(ds2.w(state.a, state, snapshot) as CandidateState, index, updated, true)
            }
            // Runs whether or not the commit succeeded, outside the ds2.c lock.
            ds2.l(snapshot, state)
            // Another writer changed the state in between; retry with the fresh value
            if (!applied) continue
        }
        return result as Boolean
    }
}
