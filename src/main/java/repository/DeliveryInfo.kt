package repository

import android.graphics.Bitmap
import avatar.AvatarData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.domain.model.profile.UserInfoV2
import ru.welnonix.util.rx.RxEvents

/**
 * The signed-in user's profile as the profile screens edit it: the cached data, the avatar being
 * picked, and the subjects those screens listen to. Storage and server calls go through
 * [UserProfileRepository2], so both generations of screens see the same profile.
 */
@Singleton
class DeliveryInfo @Inject constructor(
    private val userProfileRepository: UserProfileRepository2,
    private val userProfileRemoteDataSource: UserProfileRemoteDataSource
) {
    val userAvatarSubject: PublishSubject<AvatarData> = PublishSubject.create()
    val userDataSubject: PublishSubject<GeneralUserData> = PublishSubject.create()
    val showSuccessSubject: PublishSubject<RxEvents.SuccessEvent> = PublishSubject.create()

    /**
     * The bitmap the user picked and has not uploaded yet; it lives in memory only.
     */
    val userNewAvatar: Bitmap?
        get() = userProfileRepository.avatarFromMemory

    /**
     * A new copy on every read, so changing it does nothing until it is saved.
     */
    val userProfileFromCache: GeneralUserData
        get() = userProfileRepository.userProfileFromCache

    val userPrivatePromo: UserPrivatePromo?
        get() = userProfileRepository.userPrivatePromo

    fun setAvatar(avatarUrl: String?) {
        userProfileRepository.setAvatarUrlInCache(avatarUrl)
    }

    /**
     * Stores the profile and tells [userDataSubject] about it.
     */
    fun saveUserProfile(userProfile: GeneralUserData) {
        userProfileRepository.saveUserProfile(userProfile)
        userDataSubject.onNext(userProfile)
    }

    fun setUserNewAvatar(avatar: Bitmap?) {
        userProfileRepository.saveAvatarInMemory(avatar)
    }

    /**
     * Stores a profile the server sent back, without notifying [userDataSubject].
     */
    fun setUserProfileInPrefs(userProfile: GeneralUserData) {
        userProfileRepository.saveUserProfile(userProfile)
    }

    /**
     * Deletes the avatar on the server only; the caller clears the cached URL afterwards.
     */
    fun deleteUserAvatar(token: String): Observable<ResponseBody> =
        userProfileRemoteDataSource.deleteAvatarWithResponse(token)

    /**
     * Writes the avatar to a local file, ready to be uploaded.
     */
    fun setUserAvatar(avatar: Bitmap): Observable<File> =
        userProfileRepository.saveAvatarInFile(avatar)

    /**
     * Loads the profile and stores it in the cache.
     */
    fun loadUserProfile(token: String): Single<UserInfoV2> =
        userProfileRepository.loadUserProfile(token)

    fun deleteAccount(token: String): Single<ResponseBody> =
        userProfileRepository.deleteAccount(token)
}
