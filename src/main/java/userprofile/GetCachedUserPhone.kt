package userprofile

import profileusecases.GetCachedUserPhoneUseCase
import repository.UserProfileRepository2
import javax.inject.Inject

class GetCachedUserPhone @Inject constructor(
    private val profileRepository: UserProfileRepository2,
) : GetCachedUserPhoneUseCase {

    /**
     * Returns 0 when the cached phone is blank; any non-digit left after the drop makes toLong
     * throw.
     */
    override fun invoke(): Long {
        // The first character of the stored phone is skipped before parsing
        return profileRepository.getUserProfileFromCache()
            .phone
            .takeIf { it.isNotBlank() }
            ?.drop(1)
            ?.toLong() ?: 0
    }
}
