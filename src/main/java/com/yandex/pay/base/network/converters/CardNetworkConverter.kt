/*
 * Maps a card network name from the server to the CardNetwork enum.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import javax.inject.Inject

internal class CardNetworkConverter @Inject constructor() : OneWayConverter<String, CardNetwork> {

    /**
     * Matching is exact and case-sensitive. Unlike AuthMethodConverter, unmatched input such as
     * "visa" returns CardNetwork.UNKNOWN instead of null, so the result is never null.
     */
    override fun convert(from: String): CardNetwork = when (from) {
        "UZCARD" -> CardNetwork.UZCARD
        "MASTERCARD" -> CardNetwork.MASTERCARD
        "JCB" -> CardNetwork.JCB
        "MIR" -> CardNetwork.MIR
        "AMEX" -> CardNetwork.AMEX
        "VISA" -> CardNetwork.VISA
        "VISAELECTRON" -> CardNetwork.VISAELECTRON
        "UNIONPAY" -> CardNetwork.UNIONPAY
        "DISCOVER" -> CardNetwork.DISCOVER
        "HUMOCARD" -> CardNetwork.HUMOCARD
        "MAESTRO" -> CardNetwork.MAESTRO
        else -> CardNetwork.UNKNOWN
    }
}
