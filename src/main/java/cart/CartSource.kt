package cart

import kotlinx.coroutines.flow.Flow

/**
 * The cart's figures that the delivery terms depend on.
 */
interface CartSource {

    /**
     * The smallest order sum the restaurant takes for delivery.
     */
    val minOrderSum: Flow<Int>

    /**
     * The order sum from which delivery is free; null where delivery is never free.
     */
    val freeZoneDeliveryInfo: Flow<Int?>

    /**
     * Whether the bank holds the sum on the card before the order is paid.
     */
    val bankingPreauthorization: Flow<Boolean>
}
