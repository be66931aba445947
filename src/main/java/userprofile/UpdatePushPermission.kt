/*
 * Sends a push-permission change event to the abandoned-cart repository for an authorized user,
 * using the auth token and the cached user id, after comparing the new value with the one saved in
 * settings.
 */
package userprofile

import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import push.SendPushPermissionChangedEventUseCase
import io.reactivex.Completable
import repository.AbandonedCartRepository2
import repository.UserProfileRepository2
import repository.UserSettingsRepository

class UpdatePushPermission(
    private val profileRepository: UserProfileRepository2,
    private val userSettingsRepository: UserSettingsRepository,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val abandonedCartRepository: AbandonedCartRepository2,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : SendPushPermissionChangedEventUseCase {

    override fun updatePushPermission(isEnabled: Boolean): Completable {
        // Send only when no value was saved yet or the saved one differs
        val isPermissionChanged = !userSettingsRepository.hasSavedPushPermission() ||
            userSettingsRepository.getSavedPushPermission() != isEnabled
        // If the user is not authorized or the value has not changed, the filter lets nothing
        // through and the result completes without saving or sending anything.
        return isUserAuthorizedUseCase.invoke()
            .filter { isAuthorized ->
                isAuthorized && isPermissionChanged
            }
            .flatMapCompletable {
                // The value is saved before the event is sent, and onErrorComplete hides a failed
                // send, so a later call with the same value finds no change and sends nothing.
                userSettingsRepository.savePushPermission(isEnabled)
                abandonedCartRepository.sendPushPermissionChangedEvent(
                    token = getAuthTokenUseCase.invoke(),
                    userId = profileRepository.getUserProfileFromCache().id,
                    isEnabled = isEnabled
                )
            }
            .onErrorComplete()
    }
}
