package app.cart.command

/**
 * Stores whether the restaurant may track the position for a take-out order.
 */
interface SetPositionTrackingAllowedUseCase {

    fun setPositionTracking(allowed: Boolean)
}
