/*
 * Adapts an RxJava ObservableTransformer to Transform, applying it to the source through compose.
 */
package app.transform

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class RxObservableTransformer(private val transformation: ObservableTransformer<Any, Any>) : Transform<Observable<Any>, Observable<Any>> {

    override fun apply(source: Observable<Any>): Observable<Any> = source.compose(transformation)
}
