/*
 * Builds a UserCard one way only, from raw card data together with the set of enabled card ids and
 * an optional bank logo, all bundled in Param. Nearly every field is copied from the card;
 * isEnabled is worked out from the set, and bankLogo comes from the Param rather than the card.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.core.models.cards.CardData
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.cards.CardId

import javax.inject.Inject

/**
 * Конвертер данных о карте пользователя.
 */
internal class UserCardConverter @Inject constructor() : OneWayConverter<UserCardConverter.Param, UserCard> {

    /**
     * @property card, данные о карте пользователя.
     * @property enabledCards, перечень включенных карт.
     */
    internal class Param(
        val card: CardData,
        val enabledCards: Set<CardId>,
        val bankLogo: BankLogo?,
    )

    /**
     * isEnabled is true only when the card's id is in enabledCards, so with an empty set every
     * card comes out disabled.
     */
    override fun convert(from: Param): UserCard {
        /**
         * with(from) lets card, enabledCards and bankLogo be read without the from prefix.
         */
        return with(from) {
            UserCard(
                id = card.id,
                uid = card.uid,
                trustCardId = card.trustCardId,
                isEnabled = enabledCards.contains(card.id),
                allowedAuthMethods = card.allowedAuthMethods,
                issuerBank = card.issuerBank,
                cardNetwork = card.cardNetwork,
                last4Digits = card.last4Digits,
                bankLogo = bankLogo,
                yaBankData = card.yaBankData,
            )
        }
    }
}
