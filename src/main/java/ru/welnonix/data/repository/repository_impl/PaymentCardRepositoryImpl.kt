/*
 * Connects the remote card service with the local card table. Saved rows are turned into typed
 * Sberbank or Tinkoff cards by their transactionId. A newly registered card is merged with an
 * existing row, saved and made the selected card. Card details are fetched remotely only for cards
 * judged stale, and the fetched cards get their local-only fields copied back from the input list.
 */
package ru.welnonix.data.repository.repository_impl

import app.promo.PaymentMapper
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Minutes
import ru.welnonix.data.network.source.PaymentCardsRemoteDataSource
import ru.welnonix.data.room_db.db_access.data_source.PaymentCardsLocalDataSource
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.card.CardRegistrationInfo
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.domain.model.payment.tinkoff.TinkoffBankCard
import repository.PaymentCardRepository

class PaymentCardRepositoryImpl(private val remoteDataSource: PaymentCardsRemoteDataSource,
                                private val localDataSource: PaymentCardsLocalDataSource
) : PaymentCardRepository {

    override fun deletePaymentMethod(unique: String) = localDataSource.deletePaymentMethod(unique)

    override fun getSavedCards(userId: Int): Single<List<IPaymentMethod>> {
        return localDataSource.getPaymentMethods(userId)
                .map { dbentities ->
                    val list = ArrayList<IPaymentMethod>()
                    dbentities.forEach {
                        // Rows whose transactionId matches neither acquiring type are left out of
                        // the result, and each cast throws ClassCastException if the mapper
                        // returns another class.
                        if (it.transactionId == AcquiringType.SBER_BANK.type) {
                            list.add(PaymentMapper.toPaymentMethod(it) as SberbankBankCard)
                        }
                        if (it.transactionId == AcquiringType.TINKOFF.type) {
                            list.add(PaymentMapper.toPaymentMethod(it) as TinkoffBankCard)
                        }
                    }
                    list
                }
    }

    override fun loadRegisteredCard(token: String, userId: Int): Single<BaseBankCard> {
        val registered = remoteDataSource.getRegisteredCard(token)
        val method = localDataSource.getPaymentMethods(userId)
        // toSingleDefault turns the unselect Completable into a Single so it can join the zip; the
        // zipper runs only after all three succeed, so selecting the new card follows the
        // unselect.
        val select = localDataSource.unselectAllCards(userId).toSingleDefault(Unit)
        return Single.zip(registered, method, select) { payment, dbentities, _ ->
            val dbentity = PaymentMapper.toDbEntity(userId.toLong(), payment)
            // Keep the id of the first already saved matching entry
            for (entity in dbentities) {
                if (dbentity.transactionId == entity.transactionId && dbentity.orderId == entity.orderId) {
                    dbentity.id = entity.id
                    break
                }
            }
            localDataSource.savePaymentMethod(dbentity)
            localDataSource.setCardSelectedByUniqueCode(dbentity.orderId, userId)
            payment
        }
    }

    override fun registerCard(token: String, cardRegistrationType: CardRegistrationType, acquiringType: AcquiringType): Single<CardRegistrationInfo> {
        return remoteDataSource.registerCard(token, cardRegistrationType, acquiringType)
    }

    override fun setCardLastPayedDate(id: Long, date: Long, userId: Int): Maybe<Int> {
        return localDataSource.setCardLastPayedDate(id, date, userId)
    }

    override fun setCardSelected(id: Long, userId: Int) = localDataSource.setCardSelected(id, userId)

    override fun unregisterCard(token: String, card: BaseBankCard) = remoteDataSource.unregisterCard(token, card.reference)

    override fun updateCardsInfo(token: String, userId: Int, cards: List<BaseBankCard>, useCache: Boolean): Single<List<BaseBankCard>> {
        val updatedCards = ArrayList<BaseBankCard>()
        cards.forEach {
            // A card is refetched if it was never updated, if useCache is false, or if it is a
            // Sberbank card that shouldUpdateSberCard flags; a Tinkoff card with a lastUpdate and
            // useCache true is kept as is.
            if (it.lastUpdate==null || !useCache
                || (it is SberbankBankCard && shouldUpdateSberCard(it)))
                updatedCards.add(it)
        }
        // When no card needs refreshing, the input list is returned unchanged with no remote call.
        return if (updatedCards.isNotEmpty()) {
            // Only the stale subset is sent, but matching and the local update use the full
            // original list.
            remoteDataSource.getCards(token, updatedCards)
                    .mapToPaymentCards(cards)
                    .doOnSuccess {
                        localDataSource.updatePaymentCards(it, cards)
                    }
        } else {
            Single.just(cards)
        }
    }

    /**
     * For each fetched card, the first input card with the same pan supplies primaryId and
     * lastPayedDate. Selection is only ever set to true, never cleared. Fetched cards with no
     * match pass through unchanged, and toList keeps the fetched order.
     */
    private fun Single<List<BaseBankCard>>.mapToPaymentCards(cards: List<BaseBankCard>): Single<List<BaseBankCard>> {
        return flatMapObservable { Observable.fromIterable(it) }
                .map {
                    val card = cards.find { card -> card.pan == it.pan }
                    if (card == null) {
                        it
                    } else {
                        it.primaryId = card.primaryId
                        it.lastPayedDate = card.lastPayedDate
                        if (card.isSelected) it.isSelected = true
                        it
                    }
                }
                .toList()
    }

    private fun shouldUpdateSberCard(card: SberbankBankCard): Boolean {
        return (card.supportSyrovel
                && Minutes.minutesBetween(card.lastUpdate, DateTime.now()).isGreaterThan(BONUS_CACHE_TIMEOUT))
    }

    companion object {
        private val BONUS_CACHE_TIMEOUT = Minutes.minutes(1)
    }
}
