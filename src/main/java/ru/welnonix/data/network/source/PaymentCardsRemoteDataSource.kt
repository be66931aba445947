/*
 * Fetches, binds and deletes bank cards through CardApi and maps each JSON card to a Sberbank or
 * Tinkoff domain card. The instance keeps state between calls: registerCard stores the order id of
 * the started binding, and getRegisteredCard uses it as the card filter. getRegisteredCard must
 * therefore follow a successful registerCard on the same instance.
 */
package ru.welnonix.data.network.source

import app.network.api.CardApi
import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.data.network.model.payment.JsonSberbankCardResponse
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.card.CardRegistrationInfo
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.domain.model.payment.tinkoff.TinkoffBankCard

class PaymentCardsRemoteDataSource(
    private val api: CardApi
) {
    private var registeredCardTmpBindingId: String? = null

    fun getCards(token: String, cards: List<BaseBankCard>): Single<List<BaseBankCard>> {
        // References are sent as one comma-separated string, e.g. references a and b become "a,b".
        val cardsString = cards.joinToString(",") { it.reference }
        return api.getCards(token, cardsString)
            .map { jResponse ->
                jResponse.response.map { mapJsonCard(it) }
            }
    }

    fun getRegisteredCard(token: String): Single<BaseBankCard> {
        // Throws if no registration has succeeded yet. Only the first returned card is used, and
        // an empty response list makes first() fail the Single.
        return api.getCards(token, registeredCardTmpBindingId!!)
            .map { jResponse -> jResponse.response.first().let { mapJsonCard(it) } }
    }

    fun registerCard(
        token: String,
        cardRegistrationType: CardRegistrationType,
        acquiringType: AcquiringType
    ): Single<CardRegistrationInfo> {
        return api.registerCard(token, cardRegistrationType.intValue)
            .map {
                CardRegistrationInfo(cardRegistrationType, acquiringType, it.response.formUrl, it.response.orderId)
            }
            // Remember the order id so that the freshly bound card can be fetched later
            .doOnSuccess { registeredCardTmpBindingId = it.orderId }
    }

    fun unregisterCard(token: String, cardUuid: String): Completable {
        // Items emitted by the delete call are discarded, so only completion or an error reaches
        // the caller.
        return api.deleteCard(token, cardUuid).ignoreElements()
    }

    private fun mapJsonCard(card: JsonSberbankCardResponse): BaseBankCard {
        // A card whose source matches the Sberbank acquiring type becomes a SberbankBankCard, and
        // every other source falls back to TinkoffBankCard.
        return if (card.source == AcquiringType.SBER_BANK.type)
            SberbankBankCard(card)
        else TinkoffBankCard(card)
    }
}
