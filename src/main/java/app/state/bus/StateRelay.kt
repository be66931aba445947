/*
 * Carries LocationControlState updates and refresh requests between components through two
 * PublishSubjects. Subscribers get only values posted after they subscribe, because nothing is
 * replayed. hide() exposes read-only streams, so only postState and requestRefresh can emit.
 */
package app.state.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class StateRelay {

    private val stateSubject = PublishSubject.create<LocationControlState>()
    private val refreshSubject = PublishSubject.create<Boolean>()

    fun requestRefresh() {
        // The value is always true; only the fact that an item is emitted matters.
        refreshSubject.onNext(true)
    }

    fun postState(newState: LocationControlState) {
        stateSubject.onNext(newState)
    }

    fun getRefreshes(): Observable<Boolean> {
        return refreshSubject.hide()
    }

    fun getStates(): Observable<LocationControlState> {
        return stateSubject.hide()
    }
}
