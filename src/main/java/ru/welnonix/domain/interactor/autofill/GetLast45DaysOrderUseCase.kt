/*
 * Returns the user's most recent order, wrapped in an Optional, but only when it is not a delivery
 * and was created within the last 45 days. The authorization check decides whether orders are
 * loaded at all: an unauthorized user gets an empty result with no load. Loaded orders are sorted
 * newest first and only the first is tested, so an older qualifying order is never returned.
 */
package ru.welnonix.domain.interactor.autofill

import auth.IsUserAuthorizedUseCase
import app.model.autofill.GetLastOrderRestaurantUseCase
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import okhttp3.internal.toImmutableList
import org.joda.time.DateTime
import org.joda.time.Days
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.IMyOrders
import order.GetOrdersCacheOrLoadUseCase

class GetLast45DaysOrderUseCase @Inject constructor(
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val getOrdersCacheOrLoadUseCase: GetOrdersCacheOrLoadUseCase,
) : GetLastOrderRestaurantUseCase {

    override operator fun invoke(): Single<Optional<IMyOrder>> {
        return getLast45DaysOrder()
    }

    private fun getLast45DaysOrder(): Single<Optional<IMyOrder>> {
        return isUserAuthorizedUseCase()
            .flatMap {
                if (it) {
                    getOrdersCacheOrLoadUseCase()
                } else {
                    Single.just(Optional.empty())
                }
            }
            .map {
                if (it.isPresent) {
                    val lastOrder = findLastOrder(it)

                    if (lastOrder != null && !lastOrder.isDelivery && lastOrder.wasCreatedLessThan45DaysAgo()) {
                        Optional.of(lastOrder)
                    } else {
                        Optional.empty()
                    }
                } else {
                    Optional.empty()
                }
            }
    }

    private fun findLastOrder(optionalOrders: Optional<IMyOrders>): IMyOrder? {
        val ordersSortedByDateDesc = optionalOrders.get().getMyOrders().toImmutableList().toSortedListByDateDesc()
        // An empty order list gives null here, which the caller turns into an empty Optional.
        val lastOrder = ordersSortedByDateDesc.firstOrNull()
        return lastOrder
    }

    private fun List<IMyOrder>.toSortedListByDateDesc(): List<IMyOrder> {
        // Swapping o2 and o1 sorts in descending order, so the newest order lands at index 0.
        return sortedWith { o1, o2 -> compareValues(o2.createdAt, o1.createdAt) }
    }

    private fun IMyOrder.wasCreatedLessThan45DaysAgo(): Boolean {
        val now = DateTime.now()
        // daysBetween counts whole days only, so an order 45 days and 23 hours old still gives 45
        // and passes, while one 46 days old fails.
        val days = Days.daysBetween(createdAt, now).days
        return days <= MAX_ORDER_DAYS_RANGE
    }

    companion object {
        private const val MAX_ORDER_DAYS_RANGE = 45
    }
}
