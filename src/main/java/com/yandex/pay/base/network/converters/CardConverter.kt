/*
 * Builds a domain CardData from a user card DTO. Identifiers, issuer bank and last digits are
 * copied as they are, while auth methods, card network and Ya bank data go through the injected
 * converters.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.CardData
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.UserCardDto
import javax.inject.Inject

internal class CardConverter @Inject constructor(
    private val authMethodConverter: AuthMethodConverter,
    private val cardNetworkConverter: CardNetworkConverter,
    private val yaBankConverter: YaBankConverter,
) : OneWayConverter<UserCardDto, CardData> {

    override fun convert(from: UserCardDto): CardData {
        // Unknown auth-method strings become null and are dropped by mapNotNull, so ["PAN_ONLY",
        // "X"] gives [PanOnly]. yaBank is converted with the reverse direction of its converter.
        return CardData(
            id = from.id,
            uid = from.uid,
            trustCardId = from.trustCardId,
            allowedAuthMethods = from.allowedAuthMethods.mapNotNull { authMethodConverter.convert(it) },
            issuerBank = from.issuerBank,
            cardNetwork = cardNetworkConverter.convert(from.cardNetwork),
            last4Digits = from.last4Digits,
            yaBankData = yaBankConverter.reverse(from.yaBank),
        )
    }
}
