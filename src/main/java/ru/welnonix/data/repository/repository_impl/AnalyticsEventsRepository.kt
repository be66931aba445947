/*
 * Forwards product-view, cart-change and cart-reset analytics events to the remote analytics data
 * source and returns its Maybe unchanged; the one transformation is narrowing the untyped cart
 * list.
 */
package ru.welnonix.data.repository.repository_impl

import ru.welnonix.domain.model.order.cart.ICartItem
import io.reactivex.Maybe
import javax.inject.Inject
import ru.welnonix.data.network.source.MindboxAnalyticsRemoteDataSource

class AnalyticsEventsRepository @Inject constructor(private val mindboxAnalyticsRemoteDataSource: MindboxAnalyticsRemoteDataSource) {
    fun sendProductViewEvent(
        code: String, rid: Long, orderTypeStr: String
    ): Maybe<*> {
        return mindboxAnalyticsRemoteDataSource.sendProductViewEvent(code, rid, orderTypeStr)
    }

    fun sendChangeCartEvent(
        rid: Long, orderItems: List<*>, orderTypeStr: String
    ): Maybe<*> {
        // Elements of orderItems that are not ICartItem are dropped before sending, so a list
        // holding none of them is sent as an empty list.
        return mindboxAnalyticsRemoteDataSource.sendChangeCartEvent(rid, orderItems.filterIsInstance<ICartItem>(), orderTypeStr)
    }

    fun sendResetCartEvent(rid: Long): Maybe<*> {
        return mindboxAnalyticsRemoteDataSource.sendResetCartEvent(rid)
    }
}
