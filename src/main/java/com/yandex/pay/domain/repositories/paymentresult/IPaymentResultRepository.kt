/*
 * Declares reading, clearing and storing of the payment outcome.
 */
package com.yandex.pay.domain.repositories.paymentresult

import com.yandex.pay.YPayResult

internal interface IPaymentResultRepository {

    fun get(): YPayResult

    fun resetResult()

    fun save(value: YPayResult)

}
