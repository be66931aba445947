package storage

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The user's delivery addresses that the delivery screens read.
 */
interface AddressStore {

    suspend fun setEmbeddedAddresses(addresses: List<UserDeliveryAddress>)
}
