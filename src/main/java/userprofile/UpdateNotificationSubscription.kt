/*
 * Puts one notification subscription change into a single-item list inside UpdatedUserData and
 * hands it to UpdateUserDataUseCase without checking the current settings, so a request that
 * repeats the stored value still triggers an update.
 */
package userprofile

import profileusecases.UpdateNotificationSubscriptionUseCase
import profileusecases.UpdateUserDataUseCase
import io.reactivex.Completable
import ru.welnonix.domain.model.profile.UpdatedNotificationSubscription
import ru.welnonix.domain.model.profile.UpdatedUserData
import javax.inject.Inject

class UpdateNotificationSubscription @Inject constructor(
    private val updateUserDataUseCase: UpdateUserDataUseCase,
) : UpdateNotificationSubscriptionUseCase {

    override fun updateNotificationSubscription(userSubscription: UpdatedNotificationSubscription): Completable {
        return updateUserDataUseCase.updateUserData(
            UpdatedUserData(
                typesNotificationSubscription = listOf(userSubscription)
            )
        )
    }

}
