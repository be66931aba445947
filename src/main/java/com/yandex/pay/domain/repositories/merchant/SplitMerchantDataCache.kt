/*
 * Holds one split merchant data value per activity scope in an atomic reference, so the first
 * non-null value saved stays fixed for later reads.
 */
package com.yandex.pay.domain.repositories.merchant

import com.yandex.pay.base.core.models.merchant.split.SplitMerchantData
import com.yandex.pay.core.di.scopes.ActivityScope
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@ActivityScope
internal class SplitMerchantDataCache @Inject constructor() {

    private var splitMerchantDataRef = AtomicReference<SplitMerchantData?>()

    internal fun get(): SplitMerchantData? = splitMerchantDataRef.get()

    // Stores the value only if nothing has been cached yet.
    internal fun save(value: SplitMerchantData?) {
        // Saving null leaves the cache empty, so get keeps returning null.
        splitMerchantDataRef.compareAndSet(null, value)
    }
}
