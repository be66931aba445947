/*
 * Loads the user profile for a token and completes once loading succeeds, discarding the loaded
 * profile; load errors pass through.
 */
package app.auth.data

import io.reactivex.Completable
import usecase.LoadUserDataUseCase
import repository.UserProfileRepository2
import javax.inject.Inject

// === Feature: Auth ===

class UserProfileLoader @Inject constructor(private val userDataPrefsRepository: UserProfileRepository2) :
    LoadUserDataUseCase {
    override fun invoke(token: String): Completable =
        userDataPrefsRepository.loadUserProfile(token).ignoreElement()
}
