package restaurant

/**
 * Whether the user has chosen a restaurant to order from.
 */
interface IsRestaurantSelectedUseCase {
    operator fun invoke(): Boolean
}
