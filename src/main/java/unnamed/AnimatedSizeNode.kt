/*
 * Drives a node's value through a lateinit mutator, which must be assigned before hasValue,
 * runMutation, animateFloatValue or a null-source updateSource run. hasValue reads the mutator's
 * state, and onDraw launches an update block only while attached. A current source provider is
 * kept: a given anchor source is used as is, otherwise a default snap provider is built from the
 * layout density.
 */
package unnamed

class AnimatedSizeNode(
    canDrag: DragPredicate,
    enabled: Boolean,
    interactionTracker: InteractionTracker,
    orientation: Orientation
) : BaseNode(canDrag, enabled, interactionTracker, orientation) {

    lateinit var mutator: RoomBuilder
    var anchorSource: Source? = null
    var currentSource: SourceProvider? = null
    /**
     * Density used by the last default provider; onPostLayout compares against it to spot a
     * density change.
     */
    var lastDensity: Density? = null

    override val hasValue: Boolean
        get() = mutator.state.value != null

    override fun onReset() {
        // Reset rebuilds the provider from the anchor, falling back to the default when none is
        // set.
        updateSource(anchorSource)
    }


    override suspend fun runMutation(cg: MeasureScope) {
        mutator.mutate(mutation = MutateBlock(cg, this, null))
    }


    override fun onSizeChanged(size: Long) {
    }


    override fun onDraw(draw: DrawCallback) {
        if (!attached) return

        launch(coroutineScope(), null, UpdateBlock(this, draw, null, 2), 3)
    }

    override fun onPostLayout() {
        refresh()
        if (!attached) return

        val d0 = SqlExecutor.requireLayoutNode(this).density
        // A changed density re-runs updateSource so a default provider is rebuilt with the new
        // density.
        if (lastDensity != d0) {
            lastDensity = d0
            updateSource(anchorSource)
        }
    }


    suspend fun animateFloatValue(target: Float): Float {

        // The holder starts at target, so target is returned unless the mutation block writes
        // another value.
        val d = MutableFloat()
        d.value = target
        mutator.mutate(mutation = AnimateFloatBlock(this, d, target, null))
        return d.value
    }

    fun isRtlHorizontal(): Boolean {
        return SqlExecutor.requireLayoutNode(this).layoutDirection == LayoutDirection.Rtl &&
                orientation == Orientation.Horizontal
    }

    fun updateSource(source: Source?) {
        // A non-null source is kept unchanged; only null builds the density-bound default.
        currentSource = source ?: run {
            val g = SourceDefaults.snapSpec
            val value = SourceDefaults.threshold
            val density = SqlExecutor.requireLayoutNode(this).density
            lastDensity = density
            // Default provider bound to the density captured at this moment
            SnapSourceProvider(
                SnapInfoBlock(4, mutator, value, DensityBlock(density, 0)),
                g
            )
        }
    }
}
