/*
 * Implements AppPrefsForCurrentUserRepository by forwarding each call to
 * AppPrefsForCurrentUserDataSource with no logic of its own. Flags, profile dialog data, a photo
 * URI, per-order markers and watched story ids all live in that source, which decides how they are
 * stored and how clear resets them.
 */
package ru.welnonix.data.repository.repository_impl

import android.net.Uri
import ru.welnonix.data.prefs.source.AppPrefsForCurrentUserDataSource
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData
import repository.AppPrefsForCurrentUserRepository

class UserPrefsRepositoryImpl(
    private val appPrefsSource: AppPrefsForCurrentUserDataSource
) : AppPrefsForCurrentUserRepository {

    /**
     * Nothing besides the source's own clear runs here.
     */
    override fun clear() {
        return appPrefsSource.clear()
    }

    override fun isUserPurchasedSomething(): Boolean {
        return appPrefsSource.isUserPurchasedSomething()
    }

    /**
     * Takes no parameter, so this call can only set the flag and cannot pass false.
     */
    override fun setUserPurchasedSomething() {
        appPrefsSource.setUserPurchasedSomething()
    }

    /**
     * Delegates to wasFirstUserCarPopupShown, the only method here whose name differs from its
     * source counterpart.
     */
    override fun isFirstUserCarPopupShown(): Boolean {
        return appPrefsSource.wasFirstUserCarPopupShown()
    }

    override fun setFirstUserCarPopupShown(shown: Boolean) {
        appPrefsSource.setFirstUserCarPopupShown(shown)
    }

    /**
     * A null order id is passed through unchanged, and the source decides what it means.
     */
    override fun getPositionTrackingStateByOrder(orderId: Long?): Boolean =
        appPrefsSource.getPositionTrackingStateByOrder(orderId)

    override fun resetPositionTrackingStateForOrder(orderId: Long?) {
        appPrefsSource.resetPositionTrackingStateForOrder(orderId)
    }

    override fun savePositionTrackingStateForOrder(orderId: Long?) {
        appPrefsSource.savePositionTrackingStateForOrder(orderId)
    }

    override fun isProfileFillingDialogRequired(): Boolean = appPrefsSource.isProfileFillingDialogRequired()

    override fun setProfileFillingDialogRequired(required: Boolean) = appPrefsSource.setProfileFillingDialogRequired(required)

    override fun getProfileFillingDialogData(): FillUpProfileSlideDownDialogData? = appPrefsSource.getProfileFillingDialogData()

    override fun setProfileFillingDialogData(data: FillUpProfileSlideDownDialogData) = appPrefsSource.setProfileFillingDialogData(data)

    /**
     * A null URI is forwarded as well; removing the URI is done separately through deletePhotoUri.
     */
    override fun savePhotoUri(uri: Uri?) = appPrefsSource.savePhotoUri(uri)

    override fun getPhotoUri(): Uri? = appPrefsSource.getPhotoUri()

    override fun deletePhotoUri() = appPrefsSource.deletePhotoUri()

    /**
     * The tips-dialog and local-logging markers are keyed by order id, and each pairs a save call
     * with a check.
     */
    override fun saveOrderIdWhereTipsDialogWasShown(orderId: Long) = appPrefsSource.saveOrderIdWhereTipsDialogWasShown(orderId)

    override fun isTipsDialogWasShownForThisOrder(orderId: Long): Boolean = appPrefsSource.isTipsDialogWasShownForThisOrder(orderId)

    override fun markOrderAsLoggedLocally(orderId: Long) = appPrefsSource.markOrderAsLoggedLocally(orderId)

    override fun isOrderLoggedLocally(orderId: Long): Boolean = appPrefsSource.isOrderLoggedLocally(orderId)

    /**
     * Returns the ids the source has recorded through saveWatchedStory.
     */
    override fun getWatchedStories(): List<Long> = appPrefsSource.getWatchedStories()

    override fun saveWatchedStory(storyId: Long) = appPrefsSource.saveWatchedStory(storyId)
}
