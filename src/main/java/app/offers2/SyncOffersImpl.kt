package app.offers2

import app.offers.RefreshOffersCompletable
import auth.GetAuthTokenUseCase
import io.reactivex.Completable
import repository.OffersRepository

/**
 * Tells the server that the user closed the crowns dish offer. Without a token there is no user
 * to tell, so nothing is sent.
 */
class SyncOffersImpl(
    private val offersRepository: OffersRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) : RefreshOffersCompletable {
    override fun invoke(): Completable = Completable.defer {
        val token = getAuthTokenUseCase()
        if (token.isNullOrEmpty()) Completable.complete() else offersRepository.refreshWelcomeOffers(token)
    }
}
