package app.cart.command

/**
 * Tells whether the user allowed the restaurant to track the position for a take-out order.
 */
interface IsPositionTrackingAllowedUseCase {

    operator fun invoke(): Boolean
}
