package com.yandex.pay.base.core.models.config

import android.os.Parcelable
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.core.network.models.environment.Environment

/**
 * The configuration a payment session is started with; passed to the SDK activity in its intent.
 */
interface BaseConfig : Parcelable {
    val merchantData: MerchantData
    val environment: Environment
    val allowedAuthMethods: List<AuthMethod>
    val allowedCardNetworks: List<CardNetwork>
}
