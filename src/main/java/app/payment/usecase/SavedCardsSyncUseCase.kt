/*
 * Refreshes saved card info by taking the list from the saved-cards use case and asking the
 * repository to update those cards for the current profile. Only completion is reported, and any
 * error the stream emits is swallowed by onErrorComplete, so a failed sync still completes.
 */
package app.payment.usecase

import app.analytics.ProfileAvatarInteractor
import auth.GetAuthTokenUseCase
import app.payment.api.CardsObserverUseCase
import app.payment.usecase.api.GetSavedCardsUseCase2
import repository.PaymentCardRepository
import io.reactivex.Completable
import io.reactivex.SingleSource
import ru.welnonix.domain.model.payment.BaseBankCard

class SavedCardsSyncUseCase(
    private val paymentCardRepository: PaymentCardRepository,
    private val userInteractor: ProfileAvatarInteractor,
    private val authTokenUseCase: GetAuthTokenUseCase,
    private val savedCardsUseCase: GetSavedCardsUseCase2
) : CardsObserverUseCase {

    /**
     * The first sync passes false, so every saved card is refreshed from the server.
     */
    private fun fetchCardsUpdate(syncAll: Boolean, savedCards: List<BaseBankCard>): SingleSource<*> {
        // useCache takes the caller's flag directly, so isNotFirstSync false gives useCache false
        // and true gives true.
        return paymentCardRepository.updateCardsInfo(
            authTokenUseCase().orEmpty(),
            userInteractor.getUserProfile().id,
            cards = savedCards,
            useCache = syncAll
        )
    }

    override operator fun invoke(isNotFirstSync: Boolean): Completable {
        // The card source is obtained when invoke is called, while the token and profile id are
        // read inside flatMap once the list arrives.
        return savedCardsUseCase()
            .flatMap { cards ->
                fetchCardsUpdate(isNotFirstSync, cards)
            }
            .ignoreElement()
            .onErrorComplete()
    }
}
