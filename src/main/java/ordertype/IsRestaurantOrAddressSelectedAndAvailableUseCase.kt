package ordertype

/**
 * Whether an order can be placed from the chosen place: for delivery the address is chosen and
 * delivered to, otherwise the chosen restaurant takes orders of the current type.
 */
interface IsRestaurantOrAddressSelectedAndAvailableUseCase {
    operator fun invoke(): Boolean
}
