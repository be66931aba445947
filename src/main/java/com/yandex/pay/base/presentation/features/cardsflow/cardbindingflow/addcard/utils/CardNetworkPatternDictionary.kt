package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * Number prefixes (IIN ranges) of each payment system and the card number lengths it issues.
 * Ranges that overlap are resolved by order: the first matching network wins, so the narrower
 * ranges come first.
 */
@FragmentScope
internal class CardNetworkPatternDictionary @Inject constructor() {

    class Pattern(val network: CardNetwork, val prefix: Regex, val lengths: IntRange)

    val patterns: List<Pattern> = listOf(
        Pattern(CardNetwork.MIR, Regex("^220[0-4]"), 16..19),
        Pattern(CardNetwork.UZCARD, Regex("^8600"), 16..16),
        Pattern(CardNetwork.HUMOCARD, Regex("^9860"), 16..16),
        Pattern(CardNetwork.AMEX, Regex("^3[47]"), 15..15),
        Pattern(CardNetwork.JCB, Regex("^35(2[89]|[3-8])"), 16..19),
        Pattern(CardNetwork.DISCOVER, Regex("^(6011|64[4-9]|65)"), 16..19),
        Pattern(CardNetwork.UNIONPAY, Regex("^62"), 16..19),
        Pattern(CardNetwork.MASTERCARD, Regex("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)"), 16..16),
        Pattern(CardNetwork.MAESTRO, Regex("^(5018|5020|5038|5[6-8]|6304|6759|676[1-3]|6[0-9])"), 12..19),
        Pattern(CardNetwork.VISAELECTRON, Regex("^(4026|417500|4405|4508|4844|491[37])"), 16..16),
        Pattern(CardNetwork.VISA, Regex("^4"), 13..19),
    )

    /**
     * Lengths of a card whose payment system is not known yet.
     */
    val defaultLengths: IntRange = 12..19
}
