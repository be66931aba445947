package availability

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish

/**
 * Whether the selected coupon, and the dishes it holds, can still be ordered.
 */
interface CheckSelectedCouponAvailabilityUseCase {
    operator fun invoke(dish: IDish?): Single<Boolean>
}
