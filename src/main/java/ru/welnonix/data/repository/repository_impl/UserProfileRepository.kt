/*
 * Keeps the signed-in user's profile in sync between the server, local preferences and the address
 * store, and broadcasts each saved profile to observers. Successful network results are funnelled
 * into saveUserProfile, which writes preferences, re-stores that user's selected delivery address
 * id and only then pushes the profile into an in-memory relay. Avatar, private promo and CDP
 * values live in the user preferences, and profile edits become a JSON request built on the cached
 * subscription flags.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.jakewharton.rxrelay2.BehaviorRelay
import data.mapper.UserInfoMapper
import image.loader.AvatarSaver
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.ResponseBody
import rx.observeOnMain as observeOnMainCompletable
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoSingle
import schedulers.SchedulerProvider
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.profile.JsonTypeSubscription
import ru.welnonix.data.network.model.profile.JsonUpdatedUserData
import ru.welnonix.data.network.model.profile.JsonUserData
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.data.prefs.source.MarketingPrefs
import ru.welnonix.data.prefs.source.UserPrefs
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.domain.model.profile.NotificationSubscribedType
import ru.welnonix.domain.model.profile.UpdatedNotificationSubscription
import ru.welnonix.domain.model.profile.UpdatedUserData
import ru.welnonix.domain.model.profile.UserInfoV2
import ru.welnonix.util.DateFormatter
import repository.UserProfileRepository2

class UserProfileRepository(
    private val userProfileRemoteDataSource: UserProfileRemoteDataSource,
    private val userAddressLocalDataSource: UserAddressLocalDataSource,
    private val userProfileLocalDataSource: UserPrefs,
    private val pushLocalDataSource: MarketingPrefs,
    private val context: Context
) : UserProfileRepository2 {

    companion object {

        private const val AVATAR_FILE_NAME = "avatar.jpg"

        const val ALIAS_TOKEN = "token"
    }

    /**
     * Starts with an empty GeneralUserData, so a subscriber that arrives before any save
     * immediately receives that default rather than the cached profile.
     */
    private val userDataRelay: BehaviorRelay<GeneralUserData> =
        BehaviorRelay.createDefault(GeneralUserData())

    /**
     * The trailing subscribeOn moves the whole chain onto the io scheduler, including both side
     * effects.
     */
    override fun loadUserProfile(token: String): Single<UserInfoV2> =
        userProfileRemoteDataSource.getUserData(token)
            .doOnSuccess {
                // Runs on the raw response before mapping, storing the CDP value ahead of any
                // domain conversion.
                userProfileLocalDataSource.setCdp(it.userCdp)
            }
            .map { UserInfoMapper.toUserInfo(it) }
            .doAfterSuccess {
                // doAfterSuccess fires only after the subscriber has received the UserInfoV2, and
                // saveUserProfile itself completes asynchronously.
                saveUserProfile(it.generalUserData)
                userProfileLocalDataSource.setPrivatePromo(it.userPrivatePromo)
            }
            .subscribeOn(SchedulerProvider.io())

    override fun getUserProfileFromCache(): GeneralUserData =
        userProfileLocalDataSource.getUserData()

    override fun getAvatarFromMemory(): Bitmap? = userProfileLocalDataSource.getCachedBitmap()

    override fun setAvatarUrlInCache(avatarUrl: String?) {
        // Read-modify-write on the cached profile: a null url becomes an empty string, and the
        // copy goes through saveUserProfile, which also notifies observers.
        val newUserData = userProfileLocalDataSource.getUserData().copy(
            avatar = avatarUrl ?: ""
        )
        saveUserProfile(newUserData)
    }

    @SuppressLint("CheckResult")
    override fun clear() {
        // Only the user data in preferences is cleared; the relay keeps its last emitted profile.
        userProfileLocalDataSource.clearUserData()
    }

    override fun uploadAvatar(token: String, file: File): Single<JsonUserData> =
        userProfileRemoteDataSource.updateAvatar(token, file)

    override fun deleteAvatarFromRemote(token: String): Completable =
        userProfileRemoteDataSource.deleteAvatar(token)

    override fun getUserPrivatePromo(): UserPrivatePromo? =
        userProfileLocalDataSource.getPrivatePromo()

    /**
     * The returned data is mapped and saved, which pushes it to observeUserDataUpdate once the
     * local writes finish.
     */
    override fun updateUserData(
        token: String,
        updatedUserData: UpdatedUserData
    ): Single<GeneralUserData> =
        userProfileRemoteDataSource.updateUserData(token, toJsonUpdatedUserData(updatedUserData))
            .subscribeOnIoSingle()
            .map { UserInfoMapper.toUserInfo(it).generalUserData }
            .doOnSuccess { saveUserProfile(it) }

    override fun deleteAccount(token: String): Single<ResponseBody> =
        userProfileRemoteDataSource.deleteAccount(token)

    /**
     * hide() exposes the relay as a plain Observable, so callers can read values but not push
     * them.
     */
    override fun observeUserDataUpdate(): Observable<GeneralUserData> = userDataRelay.hide()

    @SuppressLint("CheckResult")
    override fun saveUserProfile(userProfile: GeneralUserData) {
        // Fire-and-forget: the chain is subscribed here and errors are only logged. The relay
        // receives the profile on the main thread only after both local writes complete.
        Completable.fromAction { userProfileLocalDataSource.setUserData(userProfile) }
            .subscribeOnIoCompletable()
            .observeOn(SchedulerProvider.io())
            .andThen(userAddressLocalDataSource.getSelectedDeliveryAddressId(userProfile.id))
            .flatMapCompletable {
                // When no address is selected, the id 0 is saved, e.g. an empty Optional writes 0L
                // for userProfile.id.
                userAddressLocalDataSource.saveSelectedDeliveryAddressId(
                    it.orElse(0L),
                    userProfile.id
                )
            }
            .observeOnMainCompletable()
            .doOnComplete { userDataRelay.accept(userProfile) }
            .subscribe({ }, { Logger.e(it) })
    }

    /**
     * Writes the bitmap through AvatarSaver under the fixed name avatar.jpg, so every save uses
     * the same file name.
     */
    override fun saveAvatarInFile(avatar: Bitmap): Observable<File> =
        AvatarSaver.saveAvatar(AVATAR_FILE_NAME, avatar, context)

    override fun saveAvatarInMemory(bitmap: Bitmap?) {
        userProfileLocalDataSource.setCachedBitmap(bitmap)
    }

    override fun setUserPrivatePromo(promo: UserPrivatePromo?) {
        userProfileLocalDataSource.setPrivatePromo(promo)
    }

    /**
     * A missing date of birth stays null, and the device id comes from the marketing preferences
     * rather than from the edit.
     */
    private fun toJsonUpdatedUserData(updatedUserData: UpdatedUserData): JsonUpdatedUserData =
        JsonUpdatedUserData(
            dateBirth = updatedUserData.dateOfBirth?.let {
                // Formats the start of that day as day.month.year, e.g. 5 March 1990 becomes
                // 05.03.1990.
                DateFormatter.format(it.toDateTimeAtStartOfDay(), "dd.MM.yyyy")
            },
            email = updatedUserData.email,
            name = updatedUserData.name,
            typesSubscription = createTypesSubscription(updatedUserData.typesNotificationSubscription),
            deviceUuid = pushLocalDataSource.getMindboxDeviceId()
        )

    // Применяет изменения подписок из запроса к текущим подпискам пользователя из кэша.
    private fun createTypesSubscription(
        typesNotificationSubscription: List<UpdatedNotificationSubscription>?
    ) = (getUserProfileFromCache().safeSubscribeInfo.let { (isEmailSubscribed, isPushSubscribed, isSmsSubscribed) ->
        listOf(
            JsonTypeSubscription(
                isEmailSubscribed,
                NotificationSubscribedType.EMAIL.subscriptionName
            ),
            JsonTypeSubscription(
                isPushSubscribed,
                NotificationSubscribedType.PUSH.subscriptionName
            ),
            JsonTypeSubscription(
                isSmsSubscribed,
                NotificationSubscribedType.SMS.subscriptionName
            )
        )
    }).map { audienceSubscribeInfo ->
        typesNotificationSubscription?.let { typeSubscribeInfo ->
            typeSubscribeInfo.find { audienceSubscribeInfo.pointOfContact == it.type.subscriptionName }
                ?.let { audienceSubscribeInfo.copy(isSubscribed = it.isSubscribed) }
        } ?: audienceSubscribeInfo
    }
}
