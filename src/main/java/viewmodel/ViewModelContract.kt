package viewmodel

import io.reactivex.Observable

/**
 * What a Compose screen's view model offers its host: the requests to close the screen.
 */
interface ViewModelContract {

    fun observeCloseRequests(): Observable<Unit>
}
