/*
 * Passes the repository's participation observable through unchanged, typed as an Observable of
 * star type, with no mapping or scheduling.
 */
package app.marathon.usecase

import app.marathon.domain.ObservableSupplierThree
import repository.MarathonRepository
import io.reactivex.Observable

class MarathonBannerStream(
    private val marathonRepository: MarathonRepository
) : ObservableSupplierThree {

    // region methods

    override fun invoke(): Observable<*> {
        return marathonRepository.observeParticipation()
    }

    // endregion
}
