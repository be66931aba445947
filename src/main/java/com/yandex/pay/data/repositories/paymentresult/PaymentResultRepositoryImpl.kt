/*
 * Holds the payment result for one activity scope, starting as Cancelled. The first saved result
 * is kept until resetResult sets Cancelled again.
 */
package com.yandex.pay.data.repositories.paymentresult

import com.yandex.pay.YPayResult
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

@ActivityScope
internal class PaymentResultRepositoryImpl @Inject constructor() : IPaymentResultRepository {

    private var paymentResultRef = AtomicReference<YPayResult>(YPayResult.Cancelled)

    override fun get(): YPayResult = paymentResultRef.get()

    override fun resetResult() {
        paymentResultRef.set(YPayResult.Cancelled)
    }

    override fun save(value: YPayResult) {
        // Stores value only while the current result is Cancelled, so the first result wins. For
        // example, save(A) then save(B) leaves A, and only resetResult lets B be saved.
        paymentResultRef.compareAndSet(YPayResult.Cancelled, value)
    }
}
