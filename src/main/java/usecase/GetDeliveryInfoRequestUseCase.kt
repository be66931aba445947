package usecase

import io.reactivex.Single
import request.DishesRequestParams

/**
 * The delivery flag and restaurant id that requests for dishes and coupons carry.
 */
interface GetDeliveryInfoRequestUseCase {
    operator fun invoke(): Single<DishesRequestParams>
}
