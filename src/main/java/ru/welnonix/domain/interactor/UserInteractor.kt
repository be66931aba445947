/*
 * Coordinates user profile work between the UI and two backends: UserProfileRemoteDataSource for
 * profile, e-mail and subscription requests, and the DeliveryInfo repository for the cached
 * profile, avatar storage and account calls. Reads come from the repository cache, and each
 * request carries the token from AuthSessionInteractor. Writes update the cache once the server
 * responds and announce changes through the repository's PublishSubjects. Avatar flows set
 * avatarState before emitting, so subscribers see progress, and reset it to STABLE when the stream
 * ends. Most returned streams deliver results on MainScheduler.mainThread().
 */
package ru.welnonix.domain.interactor

import android.graphics.Bitmap
import android.text.TextUtils
import app.feature.interactor.AuthSessionInteractor
import avatar.AvatarData
import ru.welnonix.domain.error.SubscribeInfoIsNullException as SubscribeInfoMissingException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import ru.welnonix.ui.activity.profile.ProfileCommandResult as ProfileUpdateType
import repository.DeliveryInfo
import ru.welnonix.data.network.model.profile.JsonUserData
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.model.api.api_impl.UserSubscribeInfo
import ru.welnonix.model.api.api_interface.UserAAAStateType
import ru.welnonix.feature.profile.GeneralUserMapper
import ru.welnonix.util.FormBodyBuilder
import ru.welnonix.util.rx.RxEvents
import schedulers.MainScheduler

@Singleton
class UserInteractor @Inject constructor(
    private val userProfileRemoteDataSource: UserProfileRemoteDataSource,
    internal val profileRepository: DeliveryInfo,
    private val generalUserMapper: GeneralUserMapper,
    private val authSessionInteractor: AuthSessionInteractor
) {
    /**
     * Read by avatarData on every emission, so it must be set before userAvatarSubject.onNext; the
     * upload and delete streams reset it in doFinally, which also runs on error or disposal.
     */
    var avatarState: AvatarState = AvatarState.STABLE
    val bonusBalance = 0L
    /**
     * These are the repository's own subject instances, so emissions from here and from the
     * repository reach the same subscribers.
     */
    val userAvatarSubject: PublishSubject<AvatarData> = profileRepository.userAvatarSubject
    val userDataSubject: PublishSubject<GeneralUserData> = profileRepository.userDataSubject
    val showSuccessSubject: PublishSubject<RxEvents.SuccessEvent> = profileRepository.showSuccessSubject
    val userNewAvatar: Bitmap?
        get() = profileRepository.userNewAvatar
    val userData: GeneralUserData
        get() = profileRepository.userProfileFromCache
    val userPromo: UserPrivatePromo?
        get() = profileRepository.userPrivatePromo
    val isAuthorized: Boolean
        get() = authSessionInteractor.isAuthorized()
    /**
     * Snapshot of the current session, while authState below is the live stream of changes.
     */
    val authStateValue: UserAAAStateType
        get() = if (isAuthorized) UserAAAStateType.AUTHENTICATED else UserAAAStateType.ANONYMOUS

    /**
     * Emits on every sign-in and sign-out.
     */
    val authState: Observable<UserAAAStateType>
        get() = authSessionInteractor.observeAuthEvents()
            .map { authorized -> if (authorized) UserAAAStateType.AUTHENTICATED else UserAAAStateType.ANONYMOUS }
    /**
     * Recomputed on each read from the cached avatar URL, the pending bitmap and avatarState.
     */
    private val avatarData: AvatarData
        get() = generalUserMapper.mapAvatar(userData.avatar, userNewAvatar, avatarState)

    fun saveAvatarInProfile(avatarUrl: String?) {
        profileRepository.setAvatar(avatarUrl)
        // avatarData is computed only after setAvatar has been called.
        profileRepository.userAvatarSubject.onNext(avatarData)
    }

    private fun saveUserDataFromJson(
        name: String?,
        phone: String?,
        email: String?,
        birthDate: String?
    ) {
        // Only non-empty arguments overwrite cached fields, so saveUserDataFromJson(null, null,
        // "a@b", null) changes just the email before the profile is saved back.
        val userProfile = userData

        if (!name.isNullOrEmpty()) userProfile.name = name
        if (!phone.isNullOrEmpty()) userProfile.phone = phone
        if (!email.isNullOrEmpty()) userProfile.email = email
        if (!birthDate.isNullOrEmpty()) userProfile.birthDay = birthDate

        profileRepository.saveUserProfile(userProfile)
    }

    fun setNewAvatar(avatar: Bitmap?, updateAvatar: Boolean = false) {
        profileRepository.setUserNewAvatar(avatar)

        if (updateAvatar) {
            avatarState = AvatarState.DELETING
            userAvatarSubject.onNext(avatarData)
        }
    }

    /**
     * Sets one flag on the given object in place; doOnError calls it again with the opposite value
     * to undo the change.
     */
    private fun updateSubscription(subscribeInfo: UserSubscribeInfo, isSubscribe: Boolean, subscription: SubscriptionType) {
        when (subscription) {
            SubscriptionType.EMAIL -> subscribeInfo.email = isSubscribe
            SubscriptionType.SMS -> subscribeInfo.sms = isSubscribe
            SubscriptionType.MOBILE_PUSH -> subscribeInfo.mobilePush = isSubscribe
            else -> {}
        }
    }

    fun setSubscribe(
        isSubscribe: Boolean,
        subscription: SubscriptionType
    ): Observable<UserSubscribeInfo> {
        // Captured locally so the rollback in doOnError writes to the same profile and subscribe
        // info that were changed here.
        val userData = userData
        val safeSubscribeInfo = userData.safeSubscribeInfo

        // The flag changes as soon as setSubscribe is called, before the request is subscribed.
        updateSubscription(safeSubscribeInfo, isSubscribe, subscription)

        val query = generalUserMapper.mapSubscribeRequest(safeSubscribeInfo)

        return userProfileRemoteDataSource.updateSubscribe(authSessionInteractor.token, query)
            .map {
                profileRepository.setUserProfileInPrefs(it.generalUserData)

                // A response without subscribe info becomes an error, which also triggers the
                // rollback below.
                it.generalUserData.subscribeInfo ?: throw SubscribeInfoMissingException()
            }
            // Roll the local change back when the request fails
            .doOnError {
                // Subscribing to SMS sets sms = true; a failure then sets sms = false.
                updateSubscription(safeSubscribeInfo, !isSubscribe, subscription)
                userData.subscribeInfo = safeSubscribeInfo
            }.observeOn(MainScheduler.mainThread())
    }

    @Suppress("ComplexMethod")
    fun saveUserProfile(
        name: String?,
        phone: String?,
        email: String?,
        birthDate: String?,
        result: ProfileUpdateType? = null
    ): Observable<GeneralUserData> {
        // Empty or null arguments are left out; birthDate is sent under the key "bdate".
        val query: MutableMap<String, String> = HashMap()

        name?.takeIf { it.isNotEmpty() }?.run { query["name"] = this }
        phone?.takeIf { it.isNotEmpty() }?.run { query["phone"] = this }
        email?.takeIf { it.isNotEmpty() }?.run { query["email"] = this }
        birthDate?.takeIf { it.isNotEmpty() }?.run { query["bdate"] = this }

        // The cache is updated only after the server emits, with the same non-empty filter.
        return userProfileRemoteDataSource.updateProfile(authSessionInteractor.token, FormBodyBuilder.build(query))
            .doOnNext { saveUserDataFromJson(name, phone, email, birthDate) }
            .map { it.generalUserData }
            .observeOn(MainScheduler.mainThread()).doOnNext {
                // The success event fires only for DATE_CHANGED and on the main thread.
                if (result == ProfileUpdateType.DATE_CHANGED) profileRepository.showSuccessSubject.onNext(RxEvents.SuccessEvent)
            }
    }

    @Suppress("ReturnCount")
    fun changeUserEmail(email: String, changeEmail: Boolean): Observable<GeneralUserData> {
        val query: MutableMap<String?, String?> = HashMap()

        if (!TextUtils.isEmpty(email)) query["email"] = email

        // With changeEmail false the request is still sent, but the cached email is left
        // unchanged.
        val newEmail = if (changeEmail) email else null
        val userData = userData

        return userProfileRemoteDataSource.changeEmail(authSessionInteractor.token, email)
            .doOnNext { saveUserDataFromJson(null, null, newEmail, null) }
            .map { userData }
            .observeOn(MainScheduler.mainThread())
    }

    fun deleteUserAvatar(): Observable<ResponseBody> {
        // Clears the pending bitmap, so subscribers receive DELETING avatar data before the
        // request starts.
        setNewAvatar(null, true)

        avatarState = AvatarState.DELETING
        userAvatarSubject.onNext(avatarData)

        // doFinally only resets the state and emits no new avatar data; the success event fires on
        // the main thread after each response.
        return profileRepository.deleteUserAvatar(authSessionInteractor.token)
            .doFinally { avatarState = AvatarState.STABLE }
            .observeOn(MainScheduler.mainThread())
            .doOnNext { showSuccessSubject.onNext(RxEvents.SuccessEvent) }
    }

    /**
     * Converted from Single so it can be flatMapped into the File stream from setUserAvatar.
     */
    private fun uploadPhoto(file: File): Observable<JsonUserData> =
        userProfileRemoteDataSource.updateAvatar(authSessionInteractor.token, file).toObservable()
            .doFinally { avatarState = AvatarState.STABLE }

    /**
     * Subscribers see UPLOADING at once; the bitmap is stored by the repository and the resulting
     * File is uploaded.
     */
    fun saveAndUploadAvatar(avatar: Bitmap): Observable<JsonUserData> {
        avatarState = AvatarState.UPLOADING
        userAvatarSubject.onNext(avatarData)

        return profileRepository.setUserAvatar(avatar)
            .flatMap { uploadPhoto(it) }
            .observeOn(MainScheduler.mainThread())
            .doOnNext { showSuccessSubject.onNext(RxEvents.SuccessEvent) }
    }

    /**
     * Whatever the repository load returns is replaced by a SuccessEvent.
     */
    fun loadAndSaveUserInfo(): Single<RxEvents.SuccessEvent> {
        return profileRepository.loadUserProfile(authSessionInteractor.token)
            .map { RxEvents.SuccessEvent }
    }

    /**
     * Anonymous users count as filled up; an authorized user with only a phone number does not,
     * because only name, email and birthday are checked.
     */
    fun isProfileFilledUp(): Boolean {
        val isAuthorized = authSessionInteractor.isAuthorized()

        if (!isAuthorized) return true

        val user = userData

        return user.name.isNotEmpty() ||
                user.email.isNotEmpty() ||
                user.birthDay.isNotEmpty()
    }

    /**
     * Unlike most other calls here, the result is not switched to the main thread.
     */
    fun deleteAccount(): Single<ResponseBody> {
        return profileRepository.deleteAccount(authSessionInteractor.token)
    }

    /**
     * Passed to mapAvatar to choose how the avatar is shown while an upload or delete is running.
     */
    enum class AvatarState {
        UPLOADING, DELETING, STABLE
    }

    enum class SubscriptionType {
        EMAIL, MOBILE_PUSH, SMS
    }
}
