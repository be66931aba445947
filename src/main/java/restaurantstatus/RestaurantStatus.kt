package restaurantstatus

/**
 * The state of the restaurant the order goes to, as far as the closing alert cares.
 */
sealed interface RestaurantStatus

/**
 * The restaurant closes soon.
 */
object ClosingStatus : RestaurantStatus
