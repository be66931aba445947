/*
 * Turns a server auth-method string into an AuthMethod.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import javax.inject.Inject

internal class AuthMethodConverter @Inject constructor() : OneWayConverter<String, AuthMethod?> {
    /**
     * Matching is exact and case-sensitive; any other string, such as "pan_only", yields null.
     */
    override fun convert(from: String): AuthMethod? = when (from) {
        "PAN_ONLY" -> AuthMethod.PanOnly
        "CLOUD_TOKEN" -> AuthMethod.CloudToken
        else -> null
    }
}
