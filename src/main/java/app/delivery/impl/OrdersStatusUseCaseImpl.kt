package app.delivery.impl

import app.feature.interactor.OrderManager
import io.reactivex.Single
import java.util.Optional
import order.GetOrdersCacheOrLoadUseCase
import repository.OrdersRepository
import ru.welnonix.domain.model.order.IMyOrders

class OrdersStatusUseCaseImpl constructor(
        private val ordersRepository: OrdersRepository,
        private val ordersInteractor: OrderManager
) : GetOrdersCacheOrLoadUseCase {
    /**
     * The cached orders when there are any; otherwise the first page is loaded from the server.
     */
    override fun invoke(): Single<Optional<IMyOrders>> {
        val cachedOrders = ordersRepository.cachedOrders
        return if (cachedOrders != null) {
            Single.just(Optional.of(cachedOrders))
        } else {
            ordersInteractor.getMyOrders().map { Optional.of(it) }
        }
    }
}
