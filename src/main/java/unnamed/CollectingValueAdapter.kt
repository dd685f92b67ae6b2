package unnamed

class CollectingValueAdapter(val owner: ValueMapper, val source: ValueHolder) : ValueSource {
    override suspend fun collectValue(collector: CoroutineScope2): Nothing {
        val flow = k3.B(FlowBuilder(8, source, owner))
        flow.b(collector)
        // Keeps the collector suspended until it is cancelled
        CoroutineFlowUtils.l()
    }

    /**
     * Maps the source's current value through owner on every read; nothing is cached here.
     */
    override fun getValue(): Any? = owner.i(source.getValue())
}
