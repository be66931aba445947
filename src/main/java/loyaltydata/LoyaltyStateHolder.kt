package loyaltydata

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The last crowns change the server reported; null until the first one.
 */
@Singleton
class LoyaltyStateHolder @Inject constructor() {

    var lastEvent: LoyaltyEvent? = null
        private set

    fun update(event: LoyaltyEvent) {
        lastEvent = event
    }
}
