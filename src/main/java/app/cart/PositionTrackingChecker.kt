package app.cart

import app.cart.command.IsPositionTrackingAllowedUseCase
import app.cart.storage.CartService

/**
 * Reads the position-tracking flag, implementing [IsPositionTrackingAllowedUseCase].
 *
 * Delegating wrapper around [CartService.isPositionTrackingAllowed].
 * The flag is written by [PositionTrackingSetter].
 *
 * @property cartRepository Storage backing the position-tracking flag.
 */
class PositionTrackingChecker(private val cartRepository: CartService) : IsPositionTrackingAllowedUseCase {

    /**
     * No caching here. Each call asks the repository, the same one PositionTrackingSetter writes
     * through.
     */
    override fun invoke(): Boolean = cartRepository.isPositionTrackingAllowed()

}
