package unnamed

class SizeUpdateJob(private val target: SizeTarget, private val width: Float, private val height: Float) {
    suspend operator fun invoke() {
        // Both floats in one long, the first in the high 32 bits
        val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
        SizeUpdater.update(target.holder, packed)
    }
}
