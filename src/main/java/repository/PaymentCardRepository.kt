/*
 * Declares the Rx contract for the user's bank cards. Locally stored cards are keyed by the
 * numeric userId, while registering, loading and unregistering cards on the backend takes the auth
 * token.
 */
package repository

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.card.CardRegistrationInfo
import ru.welnonix.domain.model.payment.card.CardRegistrationType

/**
 * The user's bank cards: the saved ones, the selected one, and their registration on the backend.
 */
interface PaymentCardRepository {
    fun deletePaymentMethod(unique: String): Completable
    fun getSavedCards(userId: Int): Single<List<IPaymentMethod>>
    fun loadRegisteredCard(token: String, userId: Int): Single<BaseBankCard>
    /**
     * Registration takes both a card registration type and an acquiring type, and answers with a
     * CardRegistrationInfo.
     */
    fun registerCard(token: String, cardRegistrationType: CardRegistrationType, acquiringType: AcquiringType): Single<CardRegistrationInfo>
    fun setCardLastPayedDate(id: Long, date: Long, userId: Int): Maybe<Int>
    fun setCardSelected(id: Long, userId: Int): Completable
    fun unregisterCard(token: String, card: BaseBankCard): Completable
    /**
     * Takes the cards to refresh along with the token and userId, and returns the updated list.
     */
    fun updateCardsInfo(token: String, userId: Int, cards: List<BaseBankCard>, useCache: Boolean): Single<List<BaseBankCard>>
}
