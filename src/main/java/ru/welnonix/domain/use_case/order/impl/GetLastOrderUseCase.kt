/*
 * Emits the newest cached order, but only for an authorized user: a false authorization flag is
 * filtered out, which leaves an empty Maybe.
 */
package ru.welnonix.domain.use_case.order.impl

import io.reactivex.Maybe
import app.util.optional.getOrNull
import orderusecase.GetCachedOrdersUseCase
import orderusecase.IGetLastOrderUseCase
import ru.welnonix.domain.model.order.IMyOrder
import auth.IsUserAuthorizedUseCase

internal class GetLastOrderUseCase(
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val getCachedOrdersUseCase: GetCachedOrdersUseCase,
) : IGetLastOrderUseCase {

    override fun invoke(): Maybe<IMyOrder> {
        return isUserAuthorizedUseCase()
            .filter { isAuthorized -> isAuthorized }
            .flatMap { Maybe.fromCallable { findLastOrder() } }
    }

    // Newest cached order by creation date, or null when there are none.
    private fun findLastOrder(): IMyOrder? {
        return getCachedOrdersUseCase().getOrNull()
            ?.getMyOrders()
            ?.sortedWith(Comparator { o1, o2 -> compareValues(o2.createdAt, o1.createdAt) })
            ?.firstOrNull()
    }
}
