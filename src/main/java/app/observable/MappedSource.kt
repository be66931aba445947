/*
 * Exposes a FlowStateSource's values through a FlowTransformer, calling both again on every
 * observeValues call.
 */
package app.observable

import kotlinx.coroutines.flow.Flow
import source.FlowStateSource
import app.transform.FlowTransformer

class MappedSource(
    source: FlowStateSource,
    transformation: FlowTransformer
) : TransformedSource<Flow<Any>, Flow<Any>>(source::observeValues, transformation), FlowStateSource
