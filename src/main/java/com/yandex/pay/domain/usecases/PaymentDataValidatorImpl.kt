/*
 * Validates payment input by flow. Cart data always passes, while URL data passes only when the
 * merchant resolved from the payment URL matches the configured merchant.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.PaymentData
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.models.merchant.MerchantIdRequestParams
import com.yandex.pay.base.core.usecases.network.url.GetMerchantIdByUrlUseCase
import javax.inject.Inject

internal class PaymentDataValidatorImpl @Inject constructor(
    private val getMerchantIdByUrlUseCase: GetMerchantIdByUrlUseCase,
    private val baseConfig: BaseConfig,
) : PaymentDataValidator {

    override suspend fun validate(data: PaymentData): Boolean {
        // The when has no else branch, so it must cover every PaymentData subtype, and adding a
        // subtype would stop this from compiling.
        return when (data) {
            is PaymentData.CartFlowData -> validateCartData(data)
            is PaymentData.PaymentUrlFlowData -> validateUrlData(data)
        }
    }

    private fun validateCartData(data: PaymentData.CartFlowData): Boolean {
        return true
    }

    // The merchant behind the payment URL must match the configured merchant
    private suspend fun validateUrlData(data: PaymentData.PaymentUrlFlowData): Boolean {
        // A failed lookup or a missing merchant id gives null, which compares unequal to a
        // non-null configured id, so validation fails.
        return getMerchantIdByUrlUseCase.execute(MerchantIdRequestParams(data.paymentUrl))
            .getOrNull()?.merchantId?.value == baseConfig.merchantData.id.value
    }

}
