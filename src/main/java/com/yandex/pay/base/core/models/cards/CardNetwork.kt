package com.yandex.pay.base.core.models.cards

import androidx.annotation.DrawableRes
import com.yandex.pay.base.R as BaseResourceIds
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
    UNKNOWN("UNKNOWN");

    /**
     * The code in lower case, as payment system names are shown and sent to analytics.
     */
    val lowercaseName: String
        get() = stringCode.lowercase()

    /**
     * The payment system logo; unknown systems get the bank stub.
     */
    @get:DrawableRes
    val logoImageRes: Int
        get() = when (this) {
            MIR -> BaseResourceIds.drawable.ypay_ic_card_network_mir
            VISA, VISAELECTRON -> BaseResourceIds.drawable.ypay_ic_card_network_visa
            MASTERCARD -> BaseResourceIds.drawable.ypay_ic_card_network_mastercard
            MAESTRO -> BaseResourceIds.drawable.ypay_ic_card_network_maestro
            AMEX -> BaseResourceIds.drawable.ypay_ic_card_network_amex
            UNIONPAY -> BaseResourceIds.drawable.ypay_ic_card_network_unionpay
            JCB -> BaseResourceIds.drawable.ypay_ic_card_network_jcb
            DISCOVER -> BaseResourceIds.drawable.ypay_ic_card_network_discover
            UZCARD -> BaseResourceIds.drawable.ypay_ic_card_network_uzcard
            HUMOCARD -> BaseResourceIds.drawable.ypay_ic_card_network_humocard
            UNKNOWN -> BaseResourceIds.drawable.ypay_ic_unknown_bank
        }
}
