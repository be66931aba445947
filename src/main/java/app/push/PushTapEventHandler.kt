/*
 * Reports a push tap only for an authorized user, sending the push id, auth token and cached
 * profile id to the abandoned cart repository; errors end the Completable quietly.
 */
package app.push

import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import io.reactivex.Completable
import network.requests.CompletableFactory
import repository.AbandonedCartRepository2
import repository.UserProfileRepository2

class PushTapEventHandler(
    private val profileRepository: UserProfileRepository2,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val abandonedCartRepository: AbandonedCartRepository2,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : CompletableFactory {

    override operator fun invoke(
        pushId: String
    ): Completable {
        // filter drops a false answer, so an unauthorized user completes with nothing sent;
        // onErrorComplete turns failures of the check or the send into completion.
        return isUserAuthorizedUseCase()
            .filter { it }
            .flatMapCompletable { sendPushTapEvent(pushId, it) }
            .onErrorComplete()
    }

    /**
     * The token and cached profile id are read only when this runs, after authorization is
     * confirmed.
     */
    private fun sendPushTapEvent(pushId: String, it: Boolean) =
        abandonedCartRepository.sendPushTapEvent(
            getAuthTokenUseCase.invoke(),
            pushId,
            profileRepository.userProfileFromCache.id
        )
}
