package ordertype

/**
 * Whether the place to order from is chosen: the delivery address for delivery, the restaurant
 * otherwise.
 */
interface IsRestaurantOrAddressSelectedUseCase {
    operator fun invoke(): Boolean
}
