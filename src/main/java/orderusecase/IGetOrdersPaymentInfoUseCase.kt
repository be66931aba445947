package orderusecase

import io.reactivex.Single
import ru.welnonix.domain.model.order.OrderPaymentInfo

/**
 * How the user's orders were paid.
 */
interface IGetOrdersPaymentInfoUseCase {
    operator fun invoke(): Single<List<OrderPaymentInfo>>
}
