/*
 * Declares a suspending lookup of the payment sheet, whose nullable result callers must handle.
 */
package com.yandex.pay.base.core.repositories.paymentsheet

import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet

internal interface IPaymentSheetRepository {
    suspend fun getPaymentSheet(): PaymentSheet?
}
