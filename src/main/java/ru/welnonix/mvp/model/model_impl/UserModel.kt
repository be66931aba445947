/*
 * Connects presenters to the user, payment, order, loyalty and preference repositories and to the
 * REST services. It handles login, sign-up and code confirmation, profile and subscription saves,
 * avatar upload and deletion, and sign-out cleanup. Most network chains return an Rx stream moved
 * to the Android main thread. Their side effects, such as storing the token, writing profile
 * fields and emitting events, sit in map and doOnNext steps, so they run only once the caller
 * subscribes. Three PublishSubjects broadcast auth-state, avatar and success events, and late
 * subscribers miss earlier values. The mutable avatarState field is read whenever AvatarData is
 * built, so it must be set before an avatar event is emitted.
 */
package ru.welnonix.mvp.model.model_impl

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils

import androidx.core.util.Pair

import com.amplitude.api.Amplitude

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.io.File

import okhttp3.ResponseBody

import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository
import ru.welnonix.data.repository.repository_interface.PaymentRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.HotWifiInteractor
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.GeneralUserData
import ru.welnonix.model.api.api_impl.UserAd
import ru.welnonix.model.api.api_impl.UserPrivatePromo
import ru.welnonix.model.api.api_impl.UserSubscribeInfo
import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController
import ru.welnonix.model.api.api_impl.auth.AuthTokenRequestModel
import ru.welnonix.model.api.api_impl.auth.AuthUserModel
import ru.welnonix.model.api.api_impl.auth.AuthorizationResponseModel
import ru.welnonix.model.api.api_impl.auth.LoginRequestModel
import ru.welnonix.data.network.model.auth.SignUpRequestModel
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAddress
import ru.welnonix.model.api.api_impl.json_model.JsonUserAuthRequest
import ru.welnonix.model.api.api_impl.json_model.JsonUserData
import ru.welnonix.model.api.api_impl.json_model.JsonUserTokenResponse
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ApiV3Service
import ru.welnonix.model.api.api_interface.IUserInfo
import ru.welnonix.model.api.api_interface.UserAAAStateType
import ru.welnonix.mvp.presenter.profile.AvatarData
import ru.welnonix.presentation.mapper.UserMapper
import ru.welnonix.ui.activity.profile.ProfileCommandResult
import ru.welnonix.util.Logger2
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.RequestParamsBuilder
import ru.welnonix.util.RxUtil

class UserModel(private val mApiService: ApiService,
                private val mApiV3Service: ApiV3Service,
                private val mUserRepository: UserRepository,
                private val mPrefsRepository: PrefsRepository,
                private val mPaymentRepository: PaymentRepository,
                private val mLoyaltyRepository: LoyaltyBonusRepository,
                private val analytics: IAnalyticsCommander,
                private val orderRepository: IOrdersRepository,
                private val userMapper: UserMapper,
                private val networkParameterController: NetworkParameterController,
                private val hotWifiInteractor: HotWifiInteractor) {

    /**
     * Fires after a profile save whose result is DATE_CHANGED, and after each avatar upload or
     * deletion response. Each emission follows observeOn, so it arrives on the main thread.
     */
    val showSuccessSubject: PublishSubject<RxUtil.Irrelevant> = PublishSubject.create()
    /**
     * Pushes the new value of userAuthState. confirmUserAuth sets that value to AUTHENTICATED and
     * clearUserData sets it to ANONYMOUS.
     */
    val userAuthStateSubject: PublishSubject<UserAAAStateType> = PublishSubject.create()
    var userAuthState: UserAAAStateType = UserAAAStateType.UNDEFINED
    /**
     * Written by logInUser and signUpUser respectively, each time holding the credentials from the
     * latest call.
     */
    private var logInUserCredentials: LoginRequestModel? = null
    private var signUpUserCredentials: SignUpRequestModel? = null

    /**
     * Set to UPLOADING or DELETING while an avatar request runs, and reset to STABLE when its
     * stream ends, fails or is disposed.
     */
    var avatarState: AvatarState = AvatarState.STABLE

    val isAuthorized: Boolean get() {
        return mUserRepository.isAuthorized
    }

    val photoUri: Uri? get() = mPrefsRepository.photoUri

    /**
     * Anonymous users count as filled up. An authorized user counts as filled up if any one of
     * name, email or birthday is non-empty. For example, a profile with all three empty returns
     * false.
     */
    val isProfileFilledUp: Boolean get() {
        val isAuthorized = isAuthorized
        if (isAuthorized) {
            return userProfile.name.isNotEmpty() || userProfile.email.isNotEmpty()
                    || userProfile.birthDay.isNotEmpty()
        }
        return true
    }

    /**
     * Rebuilt on every read from the stored avatar URL, the pending new bitmap and the current
     * avatarState.
     */
    private val avatarData: AvatarData get() {
        return userMapper.mapAvatarData(userProfile.avatar, userNewAvatar, avatarState)
    }

    /**
     * Scans the stored ads and returns the first whose id is "coupons". Returns null when the list
     * is empty or has no such ad.
     */
    val userCouponAd: UserAd? get() {
        val userAds = mUserRepository.userAds
        for (userAd in userAds) {
            if (userAd.id == "coupons") {
                return userAd
            }
        }
        return null
    }

    val userPromo: UserPrivatePromo? get() {
        return mUserRepository.userPromo
    }

    val userNewAvatar: Bitmap? get() {
        return mUserRepository.userNewAvatar
    }

    val userInfo: Observable<IUserInfo> get() {
        return mUserRepository.userInfo
    }

    val isLoyaltyPopupShown: Boolean get() {
        return mUserRepository.isLoyaltyPopupShown
    }

    /**
     * True only when the controller allows switching and has at least one URL to offer.
     */
    val isBaseUrlAdjustable get() =
        networkParameterController.isBaseUrlSelectable() && networkParameterController.baseUrlList.isNotEmpty()

    val watchedStories get() =
        mPrefsRepository.watchedStories

    val userAvatarSubject: PublishSubject<AvatarData> = PublishSubject.create()

    val baseUrlList: List<String> get() = networkParameterController.baseUrlList

    val currentBaseUrl: String get() = networkParameterController.currentBaseUrl

    /**
     * The server the app talks to; a new value takes effect for the clients at once.
     */
    var baseUrl: String
        get() = networkParameterController.currentBaseUrl
        set(value) {
            networkParameterController.setBaseUrl(value)
        }

    /**
     * Sends the phone together with the stored push token and the stored attempt count. The
     * resulting pair is delivered on the main thread.
     */
    fun requestAuthHash(phone: String?): Observable<Pair<String, String>> {
        Logger2.debug(TAG, "authRequest: $phone")
        return mApiService.requestAuthHash(JsonUserAuthRequest(phone,
                mPrefsRepository.firebaseToken, mPrefsRepository.authTryCount))
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Waits on the repository's user-info stream and swaps each emitted value for the token
     * response. Downstream therefore gets the token result only after user info has arrived, once
     * per emission.
     */
    private fun prepareUserInfo(result: JsonUserTokenResponse) : Observable<JsonUserTokenResponse> {
        val userInfoObserver = mUserRepository.userInfo
        return userInfoObserver.map {
            result
        }
    }

    /**
     * Only non-empty values overwrite the stored profile, so null or "" keeps the old field. The
     * whole profile is then persisted. For example, name "Ann" with phone null updates the name
     * and keeps the phone.
     */
    private fun saveUserDataFromJson(name: String?, phone: String?,
                                     email: String?, birthDate: String?) {
        if (!TextUtils.isEmpty(name)) mUserRepository.setName(name)
        if (!TextUtils.isEmpty(phone)) mUserRepository.setPhone(phone)
        if (email != null && email.isNotEmpty()) mUserRepository.email = email
        if (!TextUtils.isEmpty(birthDate)) mUserRepository.setBirthDate(birthDate)
        mUserRepository.saveUserProfile(mUserRepository.userProfile)
    }

    /**
     * Keeps the credentials and strips the response envelope, so subscribers receive only the
     * inner response.
     */
    fun logInUser(credentials: LoginRequestModel):Single<AuthorizationResponseModel>{
        logInUserCredentials = credentials
        return mApiV3Service.logInUser(credentials)
                .doOnSuccess { val status = "${it.status} | ${it.response.hash}" }
                .map {
                    it.response
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same flow as logInUser, but for registration, keeping the sign-up credentials.
     */
    fun signUpUser(credentials: SignUpRequestModel): Single<AuthorizationResponseModel> {
        signUpUserCredentials = credentials
        return mApiV3Service.signUpUser(credentials)
                .doOnSuccess { val status = "${it.status} | ${it.response.hash}" }
                .map {
                    it.response
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs the steps in order: confirm the code, store the token, optionally send hot-Wi-Fi data,
     * load user info, then publish the authenticated state.
     */
    fun confirmUserAuth(credentials: AuthTokenRequestModel):
            Observable<JsonUserTokenResponse> {

        // Fills a missing user block from the stored name and email. This changes the caller's
        // request object itself.
        if (credentials.user == null) {
            credentials.user = AuthUserModel(mUserRepository.userName, mUserRepository.email)
        }

        return mApiV3Service.confirmUserAuth(credentials)
                .doOnSuccess {
                    val status = "${it.status} | ${it.response.isNewUser}" }
                .map {
                    // The token is stored before the hot-Wi-Fi and user-info steps further down
                    // the chain.
                    mUserRepository.token = it.response.token
                    it.response
                }
                .flatMap { data: JsonUserTokenResponse ->
                    if (data.hotWifi == true) {
                        hotWifiInteractor.sendHotWifiData(credentials.phone, data.keyid ?: "", data.mac ?: "").toSingle { data }
                    } else {
                        Single.just(data)
                    }
                }.toObservable()
                .concatMap { result -> prepareUserInfo(result) }
                .doOnNext {
                    // Each emission marks the user authenticated and notifies listeners. The push
                    // token is registered only if one is stored and it is not yet flagged as
                    // registered.
                    userAuthState = UserAAAStateType.AUTHENTICATED
                    userAuthStateSubject.onNext(userAuthState)
                    analytics.setUserPropertiesFromCurrentAccount()
                    if (!TextUtils.isEmpty(mPrefsRepository.firebaseToken) && !mPrefsRepository.isFirebaseTokenRegistered) {
                        registerFirebaseToken()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    val userProfile:GeneralUserData get() {
        return mUserRepository.userProfile
    }

    /**
     * Only non-empty arguments go into the request, under the keys name, phone, email and bdate.
     * After the server answers, the same values are written locally and the refreshed profile is
     * emitted. The success signal fires only when result is DATE_CHANGED; the default null never
     * triggers it.
     */
    fun saveUserProfile(name:String?, phone:String?, email: String?, birthDate:String?,
                        result: ProfileCommandResult? = null):
            Observable<GeneralUserData> {
        val requestParams = RequestParamsBuilder()

        if (!TextUtils.isEmpty(name)) requestParams.add("name", name)
        if (!TextUtils.isEmpty(phone)) requestParams.add("phone", phone)
        if (!TextUtils.isEmpty(email)) requestParams.add("email", email)
        if (!TextUtils.isEmpty(birthDate)) requestParams.add("bdate", birthDate)

        return mApiService.saveUserData(requestParams.build())
                .doOnNext { saveUserDataFromJson(name, phone, email, birthDate) }
                .map { return@map mUserRepository.userProfile }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (result == ProfileCommandResult.DATE_CHANGED) showSuccessSubject.onNext(
                        RxUtil.Irrelevant
                    )
                }
    }

    /**
     * For every user-info emission, copies each bonus card into the payment repository as a
     * payment method. It then emits only the Irrelevant marker.
     */
    fun getAndStoreFullUserInfo(): Observable<RxUtil.Irrelevant> {
        return mUserRepository.userInfo
                .doOnNext {
                    for (bonusCard in it.getBonusCards()) {
                        mPaymentRepository.addPaymentMethod(bonusCard)
                    }
                }
                .map { _ ->
                    RxUtil.Irrelevant
                }
    }

    /**
     * Changes exactly one channel flag; the when covers all three enum values.
     */
    private fun updateSubscription(subscribeInfo: UserSubscribeInfo, isSubscribe: Boolean, subscription: Subscription) {
        when(subscription) {
            Subscription.EMAIL -> subscribeInfo.email = isSubscribe
            Subscription.MOBILE_PUSH -> subscribeInfo.mobilePush = isSubscribe
            Subscription.SMS -> subscribeInfo.sms = isSubscribe
        }
    }

    /**
     * When the profile has no subscription info, a default is built from the profile's isSubscribe
     * flag and two true values. After the save, user info is fetched again and the server's
     * subscription info is stored in the profile and the preferences. The emitted value is the
     * profile's isSubscribe.
     */
    fun setSubscribe(isSubscribe: Boolean, subscription: Subscription):
            Observable<Boolean> {
        var subscribeInfo = userProfile.subscribeInfo
        if (subscribeInfo == null) {
            subscribeInfo = UserSubscribeInfo(userProfile.isSubscribe, true, true)
        }
        updateSubscription(subscribeInfo, isSubscribe, subscription)
        val requestModel = userMapper.mapToSubscribeRequest(subscribeInfo)
        return mApiService.saveUserSubscribeData(requestModel)
                .flatMap { return@flatMap mUserRepository.userInfo }
                .map {
                    userProfile.subscribeInfo = it.getGeneralUserData().subscribeInfo
                    mPrefsRepository.setUserData(userProfile)
                    return@map userProfile.isSubscribe }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePhotoUri() {
        mPrefsRepository.deletePhotoUri()
    }

    /**
     * Listeners see UPLOADING before any work starts. The repository turns the bitmap into a file,
     * which is then uploaded. Each server response triggers the success signal.
     */
    fun saveAndUploadAvatar(avatar: Bitmap): Observable<JsonUserData> {
        avatarState = AvatarState.UPLOADING
        userAvatarSubject.onNext(avatarData)
        return mUserRepository.setUserAvatar(avatar)
            .flatMap { uploadPhoto(it) }
            .doFinally { avatarState = AvatarState.STABLE }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showSuccessSubject.onNext(RxUtil.Irrelevant) }
    }

    private fun uploadPhoto(file: File): Observable<JsonUserData> {
         return mApiService.updateProfileAvatar(file)
            .doFinally { avatarState = AvatarState.STABLE }
    }

    fun saveWatchedStory(id: Long) =
        mPrefsRepository.saveWatchedStory(id)


    /**
     * Clears the pending bitmap and puts DELETING on the avatar subject before the delete request
     * is made. The success signal follows each response.
     */
    fun deleteUserAvatar(): Observable<ResponseBody> {
        setNewAvatar(null, true)
        avatarState = AvatarState.DELETING
        userAvatarSubject.onNext(avatarData)
        return mUserRepository.deleteUserAvatar()
                .doFinally { avatarState = AvatarState.STABLE }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showSuccessSubject.onNext(RxUtil.Irrelevant) }
    }

    /**
     * Wipes user, payment, order and loyalty data and sets the state to ANONYMOUS. The state is
     * emitted only after that cleanup, and the analytics user id is reset last.
     */
    fun clearUserData() {
        mUserRepository.clearUserData()
        mPaymentRepository.clearCache()
        orderRepository.clearOrdersHistory()
        userAuthState = UserAAAStateType.ANONYMOUS
        mUserRepository.setUserPromo(null)
        analytics.setUserPropertiesFromCurrentAccount()
        mLoyaltyRepository.clear()
        userAuthStateSubject.onNext(userAuthState)
        Amplitude.getInstance().setUserId(null, true)
    }

    fun clearAddNameStartedFlag() {
        mUserRepository.setAddNameStartedFlag(false)
    }

    fun registerMindboxInstallationId() {
        mApiService
            .registerMindboxInstallationId()
    }

    /**
     * Subscribes at once and ignores the result, so the call is fire-and-forget.
     */
    fun registerFirebaseToken() {
        mApiService.registerFirebaseToken(ModelUtil.prepareTokenParam(mPrefsRepository.firebaseToken))
                .subscribe()
    }

    /**
     * The new email is written to the local profile only when changeEmail is true. Otherwise the
     * current profile is emitted unchanged once the server responds.
     */
    fun changeUserEmail(email: String, changeEmail: Boolean):
            Observable<GeneralUserData> {
        val requestParams = RequestParamsBuilder()
        if (!TextUtils.isEmpty(email)) requestParams.add("email", email)

        val saveEmail: String? = if(changeEmail) email else null
        return mApiService.changeEmail(email)
                .doOnNext { saveUserDataFromJson(null, null, saveEmail, null) }
                .map { return@map mUserRepository.userProfile }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the raw server call, with no local update and no thread switch.
     */
    fun changeEmail(email: String): Observable<RxUtil.Irrelevant> {
        return mApiService.changeEmail(email)
    }

    /**
     * Persists whichever base URL is currently active as the default one.
     */
    fun saveCurrentBaseUrlAsDefault() = networkParameterController.saveCurrentBaseUrl()

    @JvmName("changeBaseUrl")
    fun setBaseUrl(url: String) = networkParameterController.setBaseUrl(url)

    fun loyaltyPopupWasShown() {
        mUserRepository.loyaltyPopupWasShown()
    }

    fun setAdPopupWasShown(shown: Boolean) {
        mUserRepository.setAdPopupWasShown(shown)
    }


    /**
     * Stores or clears the pending bitmap. When updateAvatar is true, it also sets DELETING and
     * emits the rebuilt avatar data.
     */
    fun setNewAvatar(avatar: Bitmap?, updateAvatar: Boolean = false) {
        mUserRepository.setUserNewAvatar(avatar)
        if(updateAvatar) {
            avatarState = AvatarState.DELETING
            userAvatarSubject.onNext(avatarData)
        }
    }

    fun uploadDeliveryAddressesObservable(): Observable<List<JsonDeliveryAddress>> {
         return mUserRepository.uploadDeliveryAddressesObservable()
    }

    fun synchronizeDeliveryAddresses() {
        mUserRepository.synchronizeDeliveryAddresses()
    }

    fun wasAdPopupShown(): Boolean {
        return mUserRepository.wasAdPopupShown()
    }

    fun savePhotoUri(uri: Uri) {
        mPrefsRepository.savePhotoUri(uri)
    }

    /**
     * Stores the URL and then pushes avatar data built from the current state.
     */
    fun saveAvatarInProfile(avatarUrl: String?) {
        mUserRepository.setAvatar(avatarUrl)
        userAvatarSubject.onNext(avatarData)
    }

    /**
     * Progress of an avatar request. STABLE means no request is running.
     */
    enum class AvatarState {
        UPLOADING, DELETING, STABLE
    }

    /**
     * Selects which single channel flag setSubscribe changes.
     */
    enum class Subscription {
        EMAIL, MOBILE_PUSH, SMS
    }

    companion object {
        /**
         * Log tag used by requestAuthHash.
         */
        private val TAG = UserModel::class.java.simpleName!!
    }
}
