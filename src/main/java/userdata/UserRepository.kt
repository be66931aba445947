package userdata

import ru.welnonix.domain.model.profile.GeneralUserData

/**
 * Keeps the signed-in user's profile on the device.
 */
interface UserRepository {

    suspend fun saveUser(user: GeneralUserData)
}
