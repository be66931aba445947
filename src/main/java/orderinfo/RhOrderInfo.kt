package orderinfo

import kotlinx.coroutines.flow.StateFlow

/**
 * An order in progress, with its state, delivery address and content as they change.
 */
data class RhOrderInfo(
    val tag: RhOrderTag,
    val state: StateFlow<Status>,
    val address: StateFlow<Address?>,
    val content: StateFlow<Content?>,
) {

    data class Status(val type: RHOrderState)

    data class Address(val addressId: Long)

    data class Content(val estimatedDate: EstimatedDate?)

    /**
     * When the order is expected, as the server words it.
     */
    data class EstimatedDate(val timeInfo: String)
}
