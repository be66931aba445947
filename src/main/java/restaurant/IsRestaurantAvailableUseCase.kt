package restaurant

/**
 * Whether the current restaurant takes orders of the current order type.
 */
interface IsRestaurantAvailableUseCase {
    operator fun invoke(): Boolean
}
