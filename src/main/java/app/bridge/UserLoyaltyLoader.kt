/*
 * Loads full user info by running the user data load and the crown balance load together.
 */
package app.bridge

import usecase.LoadFullUserInfoUseCase
import auth.GetAuthTokenUseCase
import io.reactivex.Completable
import app.loyalty.LoadCrownBalanceUseCase
import usecase.LoadUserDataUseCase

class UserLoyaltyLoader(
        private val loadUserDataUseCase: LoadUserDataUseCase,
        private val loadCrownLoyaltyUseCase: LoadCrownBalanceUseCase,
        private val getAuthTokenUseCase: GetAuthTokenUseCase) : LoadFullUserInfoUseCase {
    override operator fun invoke(): Completable {
        // The token is read once when invoke is called, and a null token is passed on as an empty
        // string.
        val token = getAuthTokenUseCase()
        // Both loads are subscribed at once, and any error is held until both have finished, so
        // one failure does not cut the other short.
        return Completable.mergeArrayDelayError(
                loadUserDataUseCase(token.orEmpty()),
                loadCrownLoyaltyUseCase()
        )
    }
}
