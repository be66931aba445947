/*
 * Adds distinctUntilChanged to an EventFlow by registering both an Rx variant and a coroutine Flow
 * variant in one transform scope. The builder applies only a transformation whose type fits the
 * source, so consecutive equal events are dropped on either kind.
 */
package observable.transform

import eventflow.EventFlow
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.welnonix.common.foundation.observable.transformation.builder.coroutines
import ru.welnonix.common.foundation.observable.transformation.builder.rx

fun EventFlow.withDistinctChanges(): EventFlow =
    transform {
        applyTransformations(this)
    }

@JvmName("withDistinctChangesOf")
fun withDistinctChanges(source: EventFlow): EventFlow = source.withDistinctChanges()

private fun applyTransformations(transformation: ObservableTransformationScope) {
    transformation.rx<Any> { distinctRx(it) }
    transformation.coroutines<Any> { distinctFlow(it) }
}

private fun distinctRx(it: Observable<Any>): Observable<Any> = it.distinctUntilChanged()

private fun distinctFlow(it: Flow<Any>): Flow<Any> = it.distinctUntilChanged()
