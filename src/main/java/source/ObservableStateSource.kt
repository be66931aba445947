package source

import eventflow.EventFlow
import io.reactivex.Observable

/**
 * An [EventFlow] backed by an RxJava [Observable].
 */
interface ObservableStateSource : EventFlow {

    fun observeValues(): Observable<out Any>
}
