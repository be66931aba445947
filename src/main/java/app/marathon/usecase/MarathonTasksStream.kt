/*
 * Passes the repository's marathon info observable through unchanged as an Observable of star
 * type, with no mapping or scheduling.
 */
package app.marathon.usecase

import app.marathon.domain.ObservableSupplierTwo
import repository.MarathonRepository
import io.reactivex.Observable

class MarathonTasksStream(
    private val marathonRepository: MarathonRepository
) : ObservableSupplierTwo {

    // region methods

    override fun invoke(): Observable<*> {
        return marathonRepository.observeInfo()
    }

    // endregion
}
