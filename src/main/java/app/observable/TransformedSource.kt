package app.observable

import eventflow.EventFlow
import app.transform.Transform

sealed class TransformedSource<T, S>(
    private val source: EventFlow<T>,
    private val transformation: Transform<T, S>
) : EventFlow<S> {
    /**
     * Every call reads the source again and transforms the fresh value.
     */
    override fun observeValues(): S = transformation.apply(source.observeValues())
}
