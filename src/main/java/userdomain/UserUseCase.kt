package userdomain

import ru.welnonix.domain.model.profile.GeneralUserData

/**
 * Requests the signed-in user's profile from the server.
 */
interface UserUseCase {

    suspend fun loadUser(): GeneralUserData
}
