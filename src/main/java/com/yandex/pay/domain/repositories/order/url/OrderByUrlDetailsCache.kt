/*
 * Holds one order-by-URL result per activity scope so later reads reuse it instead of fetching
 * again, with an atomic slot that accepts a value only while empty.
 */
package com.yandex.pay.domain.repositories.order.url

import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.core.di.scopes.ActivityScope
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@ActivityScope
internal class OrderByUrlDetailsCache @Inject constructor() {

    private var orderByUrlDetailsRef: AtomicReference<OrderByUrlDetails?> = AtomicReference(null)

    internal fun get(): OrderByUrlDetails? = orderByUrlDetailsRef.get()

    // Only the first saved value is kept
    internal fun save(value: OrderByUrlDetails?) {
        // Saving null leaves the slot empty, so a later non-null value can still be stored; once
        // the slot is filled, further saves are ignored.
        orderByUrlDetailsRef.compareAndSet(null, value)
    }

}
