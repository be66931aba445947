/*
 * Holds one render details value per activity scope in an atomic reference, so the first non-null
 * value saved stays fixed for later reads.
 */
package com.yandex.pay.domain.repositories.order.cart

import com.yandex.pay.base.core.models.renderdetails.RenderDetails
import com.yandex.pay.core.di.scopes.ActivityScope
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@ActivityScope
internal class RenderDetailsCache @Inject constructor() {

    private var renderDetailsRef = AtomicReference<RenderDetails?>()

    internal fun get(): RenderDetails? = renderDetailsRef.get()

    // Stores the value only if nothing has been cached yet.
    internal fun save(value: RenderDetails?) {
        // Saving null leaves the cache empty.
        renderDetailsRef.compareAndSet(null, value)
    }
}
