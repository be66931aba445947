package app.observable

import source.FlowStateSource
import app.transform.FlowTransformer

/**
 * Wraps a FlowStateSource with a FlowTransformer and exposes the result as a FlowStateSource.
 */
class MappedSource<T : Any, S>(
    source: FlowStateSource<T>,
    transformation: FlowTransformer<T, S>
) : TransformedSource<T, S>(source, transformation), FlowStateSource<S>
