/*
 * Decides asynchronously whether payment input may proceed, returning true when it passes.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.PaymentData

internal interface PaymentDataValidator {

    suspend fun validate(data: PaymentData): Boolean

}
