/*
 * Holds one PaymentSheet in memory for the activity scope. It uses an AtomicReference so that
 * threads reading and writing it see a single consistent value.
 */
package com.yandex.pay.base.data.repositories.paymentsheet

import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.core.utils.cache.Cache

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

@ActivityScope
internal class PaymentSheetMemoryCache @Inject constructor() : Cache<PaymentSheet?> {

    private var paymentSheetRef = AtomicReference<PaymentSheet?>(null)

    override fun drop() {
        paymentSheetRef.set(null)
    }

    override fun get() = paymentSheetRef.get()

    /**
     * compareAndSet stores only while the slot is null. A second save before drop() is ignored,
     * and saving null leaves the slot empty.
     */
    override fun save(value: PaymentSheet?) {
        paymentSheetRef.compareAndSet(null, value)
    }
}
