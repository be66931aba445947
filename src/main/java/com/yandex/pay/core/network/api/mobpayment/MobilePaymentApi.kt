/*
 * Declares the mobile-payment call that verifies a card binding using a user id, an OAuth token
 * and a service token, and reports failure through Result rather than exceptions.
 */
package com.yandex.pay.core.network.api.mobpayment

import com.yandex.pay.core.network.models.VerifyBindingRequestDto
import com.yandex.pay.core.network.models.VerifyBindingResponseDto
import com.yandex.pay.core.network.models.trust.ServiceToken

internal interface MobilePaymentApi {

    public suspend fun verifyBinding(
        uid: String,
        oAuthToken: String,
        serviceToken: ServiceToken,
        verifyBindingRequestDto: VerifyBindingRequestDto,
    ): Result<VerifyBindingResponseDto>
}
