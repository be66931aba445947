/*
 * Declares a suspending lookup of order-by-URL details, whose nullable result callers must handle.
 */
package com.yandex.pay.base.core.repositories.order

import com.yandex.pay.base.core.models.order.OrderByUrlDetails

internal interface IOrderByUrlDetailsRepository {
    suspend fun getOrderByUrlDetails(): OrderByUrlDetails?
}
