package app.offers2

import app.offers.OffersObservableStream
import io.reactivex.Observable
import repository.OffersRepository
import ru.welnonix.domain.model.offers.Offer

/**
 * The offer to show to the user; EmptyOffer when there is none.
 */
class OffersStreamImpl(
    private val offersRepository: OffersRepository,
) : OffersObservableStream {
    override fun invoke(): Observable<Offer> = offersRepository.observeSelectedOffer()
}
