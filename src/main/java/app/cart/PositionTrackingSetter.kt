package app.cart

import app.cart.command.SetPositionTrackingAllowedUseCase
import app.cart.storage.CartService

/**
 * Stores the position-tracking flag, implementing
 * [SetPositionTrackingAllowedUseCase].
 *
 * A single operation — [setPositionTracking] — which delegates to
 * [CartService.setPositionTrackingAllowed]. [PositionTrackingChecker] reads
 * this flag.
 *
 * @property cartRepository Storage that backs the position-tracking flag.
 */
class PositionTrackingSetter(private val cartRepository: CartService) : SetPositionTrackingAllowedUseCase {

    /**
     * Writes straight through to the repository with no validation or caching. True and false are
     * both stored, and PositionTrackingChecker reads the same repository flag.
     */
    override fun setPositionTracking(allowed: Boolean) {
        cartRepository.setPositionTrackingAllowed(allowed)
    }

}
