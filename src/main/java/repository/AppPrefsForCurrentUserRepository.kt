/*
 * Per-user settings of this device behind one interface: plain flags with getters and setters,
 * markers keyed by order id, and stored lists such as watched stories.
 */
package repository

import android.net.Uri
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData

/**
 * Settings kept for the signed-in user on this device: avatar, notifications, sync and the fill-up
 * profile dialog.
 */
interface AppPrefsForCurrentUserRepository {
    fun clear(): Unit
    fun isUserPurchasedSomething(): Boolean
    fun setUserPurchasedSomething(): Unit
    fun isFirstUserCarPopupShown(): Boolean
    fun setFirstUserCarPopupShown(shown: Boolean): Unit
    fun getPositionTrackingStateByOrder(orderId: Long?): Boolean
    fun resetPositionTrackingStateForOrder(orderId: Long?): Unit
    fun savePositionTrackingStateForOrder(orderId: Long?): Unit
    fun isProfileFillingDialogRequired(): Boolean
    fun setProfileFillingDialogRequired(required: Boolean): Unit
    fun getProfileFillingDialogData(): FillUpProfileSlideDownDialogData?
    fun setProfileFillingDialogData(data: FillUpProfileSlideDownDialogData): Unit
    fun savePhotoUri(uri: Uri?): Unit
    fun getPhotoUri(): Uri?
    fun deletePhotoUri(): Unit
    /**
     * Paired with isTipsDialogWasShownForThisOrder, which looks up the order ids saved through
     * this call.
     */
    fun saveOrderIdWhereTipsDialogWasShown(orderId: Long): Unit
    fun isTipsDialogWasShownForThisOrder(orderId: Long): Boolean
    /**
     * Paired with isOrderLoggedLocally, which is keyed by the same order id.
     */
    fun markOrderAsLoggedLocally(orderId: Long): Unit
    fun isOrderLoggedLocally(orderId: Long): Boolean
    /**
     * The story ids that saveWatchedStory adds one at a time.
     */
    fun getWatchedStories(): List<Long>
    fun saveWatchedStory(storyId: Long): Unit
}
