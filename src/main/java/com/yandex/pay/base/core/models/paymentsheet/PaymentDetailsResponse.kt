/*
 * Models a payment-details load as either the loaded details or the failure's throwable.
 */
package com.yandex.pay.base.core.models.paymentsheet

internal sealed interface PaymentDetailsResponse {
    data class Success(val paymentDetails: PaymentDetails) : PaymentDetailsResponse
    data class Error(val throwable: Throwable) : PaymentDetailsResponse
}
