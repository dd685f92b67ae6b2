package unnamed

suspend fun SequenceScope<Long>.emitBits(state: BitSetState) {
    // explicit values first, then the set bits of both masks as offsets from base
    val extraValues = state.extraValues
    if (extraValues != null) {
        for (value in extraValues) {
            yield(value)
        }
    }
    val baseBits = state.low
    if (baseBits != 0L) {
        for (i in 0 until Long.SIZE_BITS) {
            if ((baseBits and (1L shl i)) != 0L) {
                // Low mask bit i yields base + i, e.g. base 100, bit 3 gives 103.
                yield(state.base + i)
            }
        }
    }
    val longBits = state.high
    if (longBits != 0L) {
        for (i in 0 until Long.SIZE_BITS) {
            if ((longBits and (1L shl i)) != 0L) {
                // High mask bits sit 64 above base: with base 100, bit 0 yields 164.
                yield(state.base + i + Long.SIZE_BITS)
            }
        }
    }
}
