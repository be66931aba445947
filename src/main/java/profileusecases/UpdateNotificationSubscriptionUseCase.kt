package profileusecases

import io.reactivex.Completable
import ru.welnonix.domain.model.profile.UpdatedNotificationSubscription

/**
 * Saves one notification channel subscription of the user in the profile.
 */
interface UpdateNotificationSubscriptionUseCase {
    fun updateNotificationSubscription(userSubscription: UpdatedNotificationSubscription): Completable
}
