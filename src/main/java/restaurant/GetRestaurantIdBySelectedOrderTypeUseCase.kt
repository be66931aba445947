package restaurant

/**
 * The id of the restaurant for the selected order type: the delivery restaurant for delivery, the
 * chosen restaurant otherwise; null when there is none.
 */
interface GetRestaurantIdBySelectedOrderTypeUseCase {
    operator fun invoke(): Long?
}
