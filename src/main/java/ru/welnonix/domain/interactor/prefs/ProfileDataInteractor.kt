/*
 * Forwards each call to one AppPrefsForCurrentUserRepository method and returns its result as is,
 * keeping no state of its own. Reads and writes pair up through the repository calls rather than
 * through matching method names. Anyone renaming or rewiring one side of a pair must keep its
 * partner in step.
 */
package ru.welnonix.domain.interactor.prefs

import android.net.Uri
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData
import repository.AppPrefsForCurrentUserRepository

class ProfileDataInteractor(private val repository: AppPrefsForCurrentUserRepository) {
    fun clearCache() {
        repository.clear()
    }

    fun getAvatarUri(): Uri? {
        return repository.getPhotoUri()
    }

    /**
     * Shares the position tracking state that markSynced saves and deleteItem resets. A null id is
     * passed through unchanged.
     */
    fun isStored(itemId: Long?): Boolean {
        return repository.getPositionTrackingStateByOrder(itemId)
    }

    fun getFillUpDialogData(): FillUpProfileSlideDownDialogData? {
        return repository.getProfileFillingDialogData()
    }

    fun getSavedItems(): List<*> {
        return repository.getWatchedStories()
    }

    /**
     * Reads the state that updateTimestamp writes through saveOrderIdWhereTipsDialogWasShown.
     */
    fun isMarked(itemId: Long): Boolean {
        return repository.isTipsDialogWasShownForThisOrder(itemId)
    }

    /**
     * Reads the flag that setNotificationsEnabled writes.
     */
    fun isSyncEnabled(): Boolean {
        return repository.isProfileFillingDialogRequired()
    }

    /**
     * Reads the state that removeItem writes through markOrderAsLoggedLocally.
     */
    fun isExpired(timestamp: Long): Boolean {
        return repository.isOrderLoggedLocally(timestamp)
    }

    /**
     * Reads the flag that resetFillUpState sets. That setter takes no argument.
     */
    fun hasPendingData(): Boolean {
        return repository.isUserPurchasedSomething()
    }

    fun removeItem(itemId: Long) {
        repository.markOrderAsLoggedLocally(itemId)
    }

    fun deleteItem(itemId: Long?) {
        repository.resetPositionTrackingStateForOrder(itemId)
    }

    fun updateTimestamp(itemId: Long) {
        repository.saveOrderIdWhereTipsDialogWasShown(itemId)
    }

    fun setAvatarUri(uri: Uri?) {
        repository.savePhotoUri(uri)
    }

    fun markSynced(itemId: Long?) {
        repository.savePositionTrackingStateForOrder(itemId)
    }

    fun markDeleted(itemId: Long) {
        repository.saveWatchedStory(itemId)
    }

    fun setSyncEnabled(enabled: Boolean) {
        repository.setFirstUserCarPopupShown(enabled)
    }

    fun setFillUpDialogData(data: FillUpProfileSlideDownDialogData) {
        repository.setProfileFillingDialogData(data)
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        repository.setProfileFillingDialogRequired(enabled)
    }

    fun resetFillUpState() {
        repository.setUserPurchasedSomething()
    }

    /**
     * Reads the flag that setSyncEnabled writes.
     */
    fun hasProfileData(): Boolean {
        return repository.isFirstUserCarPopupShown()
    }
}
