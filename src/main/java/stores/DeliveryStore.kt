package stores

/**
 * The delivery state the delivery screens read.
 */
interface DeliveryStore {

    /**
     * Stores, for each address with a late delivery order, when that order is now expected.
     */
    suspend fun setOrderDelayAddresses(delays: Map<Long, String>)
}
