package orders

import alertstate.ClosingAlertState
import orderinfo.RhOrderInfo

/**
 * The user's orders in progress, as the delivery and restaurant processors read them.
 */
interface OrderSource {

    val order: CurrentOrders

    /**
     * Whether the order being put together is due for the alert that the restaurant closes soon.
     */
    suspend fun getClosingAlertState(): ClosingAlertState

    interface CurrentOrders {

        fun currentOrders(): List<RhOrderInfo>
    }
}
