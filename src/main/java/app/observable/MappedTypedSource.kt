/*
 * Rx counterpart of MappedSource: the source stream is widened to Observable<Any> by an identity
 * map so it fits the transformer's input.
 */
package app.observable

import io.reactivex.Observable
import source.ObservableStateSource
import app.transform.RxObservableTransformer as ObservableTransformer

class MappedTypedSource(
    source: ObservableStateSource,
    transformation: ObservableTransformer
) : TransformedSource<Observable<Any>, Observable<Any>>({ source.observeValues().map<Any> { it } }, transformation), ObservableStateSource
