/*
 * Holds the avatar and profile state for the profile screen: profile data and the bitmap come from
 * the repository, and avatarStateRelay publishes AvatarData snapshots built from the cached
 * profile avatar, the in-memory bitmap and an AvatarState. The upload and delete chains emit
 * UPLOADING or DELETING when subscribed and STABLE when they end. Both also update the cached
 * avatar URL on success.
 */
package app.analytics

import android.graphics.Bitmap
import app.feature.interactor.AuthSessionInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import avatar.AvatarData
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.GeneralUserData
import repository.UserProfileRepository2
import java.io.File

class ProfileAvatarInteractor(
    private val profileRepository: UserProfileRepository2,
    private val authSessionInteractor: AuthSessionInteractor
) {
    /**
     * Has no initial value, so observers of getProfileCardData receive nothing until an upload or
     * delete has been subscribed.
     */
    private val avatarStateRelay: BehaviorRelay<AvatarData> = BehaviorRelay.create()

    fun setAvatarBitmap(avatarBitmap: Bitmap?) {
        profileRepository.saveAvatarInMemory(avatarBitmap)
    }

    fun getAvatarBitmap(): Bitmap? = profileRepository.avatarFromMemory

    fun getUserPrivatePromo(): UserPrivatePromo? = profileRepository.getUserPrivatePromo()

    fun getUserProfile(): GeneralUserData = profileRepository.getUserProfileFromCache()

    /**
     * Returns true for unauthorized users; for authorized users, any one non-empty field among
     * name, email and birthday is enough.
     */
    fun hasProfileData(): Boolean {
        if (!authSessionInteractor.isAuthorized) {
            return true
        }
        return getUserProfile()
            .let { it.name.isNotEmpty() || it.email.isNotEmpty() || it.birthDay.isNotEmpty() }
    }

    fun getProfileCardData(): Observable<AvatarData> {
        return avatarStateRelay.hide()
    }

    fun getAvatarDataState(): AvatarState {
        // Before the first emitState call the relay value is null, so STABLE is reported.
        return avatarStateRelay.value?.type ?: AvatarState.STABLE
    }

    /**
     * doFinally sits above doOnSuccess, so its action runs only after the downstream doOnSuccess
     * has written the new URL. The STABLE snapshot is therefore built after the cache update. The
     * same happens on error, without the write.
     */
    fun uploadAvatar(avatarBitmap: Bitmap): Completable {
        return profileRepository.saveAvatarInFile(avatarBitmap)
            .singleOrError()
            .doOnSubscribe { avatarState -> emitState(AvatarState.UPLOADING) }
            .flatMap { file -> requestAvatarUpload(file) }
            .doFinally { emitState(AvatarState.STABLE) }
            .doOnSuccess { user ->
                profileRepository.setAvatarUrlInCache(user.avatar)
            }
            .ignoreElement()
    }

    private fun requestAvatarUpload(file: File) =
        profileRepository.uploadAvatar(authSessionInteractor.getToken(), file)

    /**
     * As in uploadAvatar, doOnComplete runs before doFinally's action, so the STABLE snapshot sees
     * the cleared bitmap and URL.
     */
    fun deleteAvatar(): Completable {
        return profileRepository.deleteAvatarFromRemote(authSessionInteractor.getToken())
            .doOnSubscribe { avatarState -> emitState(AvatarState.DELETING) }
            .doFinally { emitState(AvatarState.STABLE) }
            .doOnComplete {
                setAvatarBitmap(null)
                profileRepository.setAvatarUrlInCache(null)
            }
    }

    fun deleteAccount(): Single<*> = profileRepository.deleteAccount(authSessionInteractor.getToken())

    /**
     * Reads the profile cache and bitmap at emit time, so each snapshot reflects whatever they
     * hold at that moment.
     */
    private fun buildState(state: AvatarState): AvatarData {
        return AvatarData(
            getUserProfile().avatar,
            getAvatarBitmap(),
            state
        )
    }

    private fun emitState(state: AvatarState) {
        avatarStateRelay.accept(buildState(state))
    }

    enum class AvatarState {
        UPLOADING, DELETING, STABLE
    }
}
