package com.yandex.pay.base.core.models.cards

import com.yandex.pay.base.api.annotation.BaseApi

/**
 * Payment system of a card. [stringCode] is the code
 * backends send for it.
 */
@BaseApi
public enum class CardNetwork(val stringCode: String) {
    AMEX("AMEX"),
    DISCOVER("DISCOVER"),
    JCB("JCB"),
    MAESTRO("MAESTRO"),
    MASTERCARD("MASTERCARD"),
    MIR("MIR"),
    UNIONPAY("UNIONPAY"),
    UZCARD("UZCARD"),
    VISA("VISA"),
    VISAELECTRON("VISAELECTRON"),
    HUMOCARD("HUMOCARD"),
    UNKNOWN("UNKNOWN")
}
