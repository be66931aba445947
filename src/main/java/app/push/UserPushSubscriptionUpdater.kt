/*
 * Reports to the profile whether an authorized user receives push notifications: true when the
 * caller forces it or the system allows notifications for the app, false otherwise.
 */
package app.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Completable
import profileusecases.UpdateMobilePushSubscriptionUseCase
import push.UpdateUserPushSubscriptionUseCase

class UserPushSubscriptionUpdater(
    private val context: Context,
    private val authSessionInteractor: AuthSessionInteractor,
    private val updateMobilePushSubscriptionUseCase: UpdateMobilePushSubscriptionUseCase
) : UpdateUserPushSubscriptionUseCase {

    /**
     * A guest has no profile to update, so nothing is sent for him.
     */
    override operator fun invoke(forceCreateUISubscription: Boolean): Completable {
        if (!authSessionInteractor.isAuthorized()) return Completable.complete()
        // Forcing skips the system check, so true is sent even while notifications are blocked in
        // the device settings.
        val isEnabled = forceCreateUISubscription ||
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        return updateMobilePushSubscriptionUseCase.updateMobilePushSubscription(isEnabled)
    }
}
