package app.restaurant.usecase

/**
 * True when a restaurant is chosen and it takes orders from the app now.
 */
interface IsRestaurantReadyUseCase {
    operator fun invoke(): Boolean
}
