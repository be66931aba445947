/*
 * Fetches the merchant's public data through PayApi, keyed by the merchant id, and reduces it to
 * the list of available payment method names.
 */
package com.yandex.pay.data.publicdata

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.di.scopes.ButtonScope
import com.yandex.pay.core.network.models.publicdata.PublicDataResponseDto
import com.yandex.pay.data.network.pay.PayApi
import javax.inject.Inject

@ButtonScope
internal class PublicDataInteractor @Inject constructor(
    private val merchantData: MerchantData,
    private val payApi: PayApi,
) {

    suspend fun getAvailablePaymentMethods(): List<String> {
        val publicDataDto: PublicDataResponseDto? = payApi.getPublicData(merchantData.id.value)
        // A null response or a missing list yields an empty list, never null.
        return publicDataDto?.availablePaymentMethods ?: emptyList()
    }
}
