/*
 * Passes the repository's stream of offer update requests through unchanged.
 */
package app.offers2

import app.offers.OffersObservableSupplier
import io.reactivex.Observable
import repository.OffersRepository
import ru.welnonix.domain.model.offers.OffersUpdateRequest

/**
 * Requests to update the offers.
 */
class OffersObservableImpl(
    private val offersRepository: OffersRepository,
) : OffersObservableSupplier {
    /**
     * Whether past requests are replayed depends on the repository.
     */
    override fun invoke(): Observable<OffersUpdateRequest> = offersRepository.observeOffersUpdateRequests()
}
