/*
 * Returns the cached profile straight from the repository, passing it on without any check or
 * change.
 */
package userprofile

import profileusecases.GetCachedUserDataUseCase
import ru.welnonix.domain.model.profile.GeneralUserData
import repository.UserProfileRepository2

class GetCachedUserProfile(private val userProfileRepository: UserProfileRepository2) : GetCachedUserDataUseCase {

    override fun invoke(): GeneralUserData = userProfileRepository.getUserProfileFromCache()
}
