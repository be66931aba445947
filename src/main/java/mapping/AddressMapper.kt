package mapping

import ru.welnonix.database.feature.address.entity.AddressEntity
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * Turns the stored addresses into the addresses the delivery screens show.
 */
interface AddressMapper {

    fun fromEntityToEmbedded(addresses: List<AddressEntity>): List<UserDeliveryAddress>
}
