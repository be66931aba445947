package app.auth.data

import io.reactivex.Completable
import usecase.LoadUserDataUseCase
import repository.UserProfileRepository2

// === Feature: Auth ===

class UserProfileLoader(private val userDataPrefsRepository: UserProfileRepository2) :
    LoadUserDataUseCase {
    /**
     * The loaded profile value is dropped; only completion or error reaches the caller.
     */
    override fun invoke(token: String): Completable =
        userDataPrefsRepository.loadUserProfile(token).ignoreElement()
}
