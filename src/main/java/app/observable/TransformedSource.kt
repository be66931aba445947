/*
 * Each observeValues call invokes the supplier afresh and passes its result through the
 * transformation, caching nothing.
 */
package app.observable

import eventflow.EventFlow
import app.transform.Transform

sealed class TransformedSource<T, S>(
    private val source: () -> T,
    private val transformation: Transform<T, S>
) : EventFlow {
    fun observeValues(): S = transformation.apply(source())
}
