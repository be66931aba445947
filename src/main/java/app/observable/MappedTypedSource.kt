package app.observable

import source.ObservableStateSource
import app.transform.ObservableTransformer

/**
 * The observable counterpart of MappedSource; both value types must be non-null.
 */
class MappedTypedSource<T : Any, S: Any>(
    source: ObservableStateSource<T>,
    transformation: ObservableTransformer<T, S>
) : TransformedSource<T, S>(source, transformation), ObservableStateSource<S>
