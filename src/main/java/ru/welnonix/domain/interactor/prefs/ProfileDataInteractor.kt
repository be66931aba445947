package ru.welnonix.domain.interactor.prefs

import android.net.Uri
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData
import repository.AppPrefsForCurrentUserRepository

/**
 * Every method forwards to the repository with no logic of its own. Nullable ids and URIs are
 * passed through unchanged, so null handling is the repository's.
 */
class ProfileDataInteractor(private val repository: AppPrefsForCurrentUserRepository) {
    fun clearCache() {
        repository.clearCache()
    }

    fun getAvatarUri(): Uri? {
        return repository.getAvatarUri()
    }

    fun isStored(itemId: Long?): Boolean {
        return repository.isStored(itemId)
    }

    fun getFillUpDialogData(): FillUpProfileSlideDownDialogData? {
        return repository.getFillUpDialogData()
    }

    /**
     * The element type is erased here, so callers must check or cast each item themselves.
     */
    fun getSavedItems(): List<*> {
        return repository.getSavedItems()
    }

    fun isMarked(itemId: Long): Boolean {
        return repository.isMarked(itemId)
    }

    fun isSyncEnabled(): Boolean {
        return repository.isSyncEnabled()
    }

    /**
     * Whether a timestamp counts as expired is decided entirely by the repository.
     */
    fun isExpired(timestamp: Long): Boolean {
        return repository.isExpired(timestamp)
    }

    fun hasPendingData(): Boolean {
        return repository.hasPendingData()
    }

    fun removeItem(itemId: Long) {
        repository.removeItem(itemId)
    }

    fun deleteItem(itemId: Long?) {
        repository.deleteItem(itemId)
    }

    fun updateTimestamp(itemId: Long) {
        repository.updateTimestamp(itemId)
    }

    fun setAvatarUri(uri: Uri?) {
        repository.setAvatarUri(uri)
    }

    fun markSynced(itemId: Long?) {
        repository.markSynced(itemId)
    }

    fun markDeleted(itemId: Long) {
        repository.markDeleted(itemId)
    }

    fun setSyncEnabled(enabled: Boolean) {
        repository.setSyncEnabled(enabled)
    }

    fun setFillUpDialogData(data: FillUpProfileSlideDownDialogData) {
        repository.setFillUpDialogData(data)
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        repository.setNotificationsEnabled(enabled)
    }

    fun resetFillUpState() {
        repository.resetFillUpState()
    }

    fun hasProfileData(): Boolean {
        return repository.hasProfileData()
    }
}
