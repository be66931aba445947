/*
 * Turns the mobile push switch on or off. It first compares the requested value with the current
 * profile from ProfileAvatarInteractor and sends a PUSH subscription update through
 * UpdateUserDataUseCase only when the two differ.
 */
package userprofile

import app.analytics.ProfileAvatarInteractor
import profileusecases.UpdateMobilePushSubscriptionUseCase
import profileusecases.UpdateUserDataUseCase
import io.reactivex.Completable
import ru.welnonix.domain.model.profile.NotificationSubscribedType
import ru.welnonix.domain.model.profile.UpdatedNotificationSubscription
import ru.welnonix.domain.model.profile.UpdatedUserData
import javax.inject.Inject

class UpdateMobilePushSubscription @Inject constructor(
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val userInteractor: ProfileAvatarInteractor
) : UpdateMobilePushSubscriptionUseCase {

    override fun updateMobilePushSubscription(value: Boolean): Completable {
        // A missing subscribeInfo or mobilePush counts as false, so asking for false then
        // completes at once with no request, while asking for true sends an update.
        val isTheSameValue = (userInteractor.getUserProfile().subscribeInfo?.mobilePush == true) == value
        return if (isTheSameValue) {
            Completable.complete()
        } else {
            updateUserDataUseCase.updateUserData(
                UpdatedUserData(
                    typesNotificationSubscription = listOf(
                        UpdatedNotificationSubscription(NotificationSubscribedType.PUSH, value)
                    )
                )
            )
        }
    }
}
