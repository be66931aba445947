/*
 * Sends a partial user-data update to the profile repository with the current auth token, and
 * reduces the repository's result to a Completable that only reports success or error, dropping
 * the returned value.
 */
package userprofile

import profileusecases.UpdateUserDataUseCase
import io.reactivex.Completable
import auth.GetAuthTokenUseCase
import ru.welnonix.domain.model.profile.UpdatedUserData
import repository.UserProfileRepository2
import javax.inject.Inject

class UpdateUserDataWithAuth @Inject constructor(
    private val userProfileRepository: UserProfileRepository2,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : UpdateUserDataUseCase {

    override fun updateUserData(userData: UpdatedUserData): Completable {
        return userProfileRepository.updateUserData(getAuthTokenUseCase.invoke(), userData).ignoreElement()
    }
}
