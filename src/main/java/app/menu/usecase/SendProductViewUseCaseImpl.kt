/*
 * Sends a product-view event for a dish code, but only for authorized users. The authorization
 * Single decides whether to call AbandonedCartRepository2 or to complete at once. onErrorComplete
 * swallows any error from the auth check or the send, so the returned Completable never signals
 * failure.
 */
package app.menu.usecase

import io.reactivex.Completable
import io.reactivex.CompletableSource
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import menu.SendProductViewEventUseCase
import repository.AbandonedCartRepository2
import javax.inject.Inject

class SendProductViewUseCaseImpl @Inject constructor(
    private val abandonedCartRepository: AbandonedCartRepository2,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : SendProductViewEventUseCase {

    override fun invoke(dishCode: String): Completable {
        return isUserAuthorizedUseCase()
            .flatMapCompletable { isAuthorization ->
                sendViewEventIfAuthorized(dishCode, isAuthorization)
            }
            .onErrorComplete()
    }

    private fun sendViewEventIfAuthorized(
        dishCode: String,
        isAuthorization: Boolean,
    ): CompletableSource {
        return if (isAuthorization) {
            // The auth token is requested here, only after authorization has been confirmed.
            abandonedCartRepository.sendProductViewEvent(
                getAuthTokenUseCase(),
                dishCode,
            )
        } else {
            // An unauthorized user yields an empty completion rather than an error.
            Completable.complete()
        }
    }
}
