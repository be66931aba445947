/*
 * Reports whether the cached profile has an invite code: a null or empty code gives false, and any
 * other string gives true.
 */
package userprofile

import profileusecases.HasCachedInviteCodeUseCase
import repository.UserProfileRepository2

class HasCachedInviteCode(private val userProfileRepository: UserProfileRepository2) : HasCachedInviteCodeUseCase {

    override fun invoke(): Boolean {
        return !userProfileRepository.getUserProfileFromCache().inviteCode.isNullOrEmpty()
    }
}
