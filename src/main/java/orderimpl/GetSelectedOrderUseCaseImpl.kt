package orderimpl

import app.feature.interactor.OrderManager
import io.reactivex.Single
import java.util.Optional
import order.GetSelectedOrderUseCase
import ru.welnonix.domain.model.order.IMyOrder

class GetSelectedOrderUseCaseImpl(
    private val ordersInteractor: OrderManager
) : GetSelectedOrderUseCase {
    /**
     * Reads the selected order at subscription time, so each subscription sees the latest one.
     */
    override fun invoke(): Single<Optional<IMyOrder>> =
        Single.fromCallable { Optional.ofNullable(ordersInteractor.getSelectedOrder()) }
}
