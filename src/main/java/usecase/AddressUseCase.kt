package usecase

import kotlinx.coroutines.flow.Flow
import ru.welnonix.database.feature.address.entity.AddressEntity

/**
 * The user's saved delivery addresses.
 */
interface AddressUseCase {

    val addresses: Flow<List<AddressEntity>>
}
