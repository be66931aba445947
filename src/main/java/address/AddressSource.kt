/*
 * Gives the user's delivery addresses as a flow whose items are whole lists.
 */
package address

import kotlinx.coroutines.flow.Flow
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The user's delivery addresses.
 */
interface AddressSource {

    val addresses: Flow<List<UserDeliveryAddress>>
}
