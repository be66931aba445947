package orderinfo

/**
 * The stage an order is at.
 */
interface RHOrderState {

    /**
     * The courier is on the way.
     */
    object DELIVERY : RHOrderState
}
