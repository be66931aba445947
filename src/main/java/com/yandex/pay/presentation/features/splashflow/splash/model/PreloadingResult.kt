/*
 * Outcomes of splash preloading, the result type of SplashFragment: authorization needed, loaded
 * payment details, or failure.
 */
package com.yandex.pay.presentation.features.splashflow.splash.model

import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse

internal sealed interface PreloadingResult {
    object NeedAuthorize : PreloadingResult
    data class Success(val paymentDetailsResponse: PaymentDetailsResponse) : PreloadingResult
    object Error : PreloadingResult
}
