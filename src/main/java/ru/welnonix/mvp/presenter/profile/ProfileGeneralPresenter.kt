/*
 * Drives the profile screen: it shows the user's cached profile and then refreshes it from the
 * network, saves the birthday and subscription settings, and handles taking, uploading and
 * deleting an avatar. It also clears the image cache, shares the promo code and switches the debug
 * base URL. UserModel holds the shared profile state, each operation runs as an Rx chain, results
 * go to the view through viewState, and failures go to one of two error handlers. The photo flow
 * must run in order: makePhoto stores a URI, onGetPhotoFromCamera reads it back, and
 * onNewAvatarSelected uploads the avatar and drops the URI.
 */
package ru.welnonix.mvp.presenter.profile

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import moxy.InjectViewState
import org.joda.time.DateTime
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.GeneralUserData
import ru.welnonix.model.api.api_impl.UserSubscribeInfo
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.profile.ProfileGeneralView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.presentation.error.handler.OperationsErrorHandler
import ru.welnonix.presentation.mapper.UserMapper
import ru.welnonix.ui.activity.profile.ProfileCommandResult
import ru.welnonix.util.DateUtil
import ru.welnonix.util.Logger2
import ru.welnonix.util.RxUtil.Irrelevant

@InjectViewState
class ProfileGeneralPresenter() : BasePresenter<ProfileGeneralView>() {

    companion object {
        private const val LOADER_MIN_SHOW_TIME_MS = 1500L

        /**
         * Birthday default date, that's presented in calendar dialog.
         */
        private val BIRTHDAY_DEFAULT_DATE = DateTime(2000, 1, 1, 0, 0)

        /**
         * Returns the fixed default birthday constant, the same value onBirthDateClicked falls
         * back to.
         */
        fun currentDate(): DateTime = BIRTHDAY_DEFAULT_DATE
    }

    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var userModel: UserModel
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var operationsErrorHandler: OperationsErrorHandler
    @Inject
    lateinit var userMapper: UserMapper
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * The view from the latest attachView call, kept so that onViewResume can hand it to
     * errorHandler again; detachView sets it to null.
     */
    private var attachedView: ProfileGeneralView? = null

    init {
        // Injection must come first, because the subscriptions below read the lateinit userModel.
        App.getAppComponent().inject(this)

        // Avatar changes published by UserModel are forwarded to the view, and subject errors are
        // ignored.
        connect(userModel.userAvatarSubject
                .subscribe(
                        { data -> viewState.updateAvatar(data) },
                        {}
                )
        )

        // Each emission shows the localized "saved" message through showSuccess.
        connect(userModel.showSuccessSubject
                .subscribe(
                        { showSuccess() },
                        {}
                )
        )
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The prefix is built from the current time to the second, and createTempFile adds a
        // unique part plus ".jpg", so two photos in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // This app-specific pictures folder is the one clearTmpImages empties. If it is null,
        // createTempFile falls back to the system temp directory.
        val storageDir = resourceManager.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        )
    }

    @SuppressLint("CheckResult")
    private fun saveAndUploadAvatar() {
        // Nothing happens unless a new avatar is pending in UserModel.
        userModel.userNewAvatar?.let {
            userModel.saveAndUploadAvatar(it)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribe(
                            {
                                // The avatar value returned by the upload is written into the
                                // stored profile.
                                userModel.saveAvatarInProfile(it.avatar)
                            },
                            {
                                operationsErrorHandler.onError(it, null)
                            }
                    )
        }
    }

    /**
     * Profile save chains are observed on the main thread, so updateProfileData can touch the view
     * directly.
     */
    private fun saveProfileData(saveUserProfileObservable: Observable<GeneralUserData>) {
        connect(saveUserProfileObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { updateProfileData() },
                        { errorHandler.onError(it, null) }
                )
        )
    }

    private fun showSuccess() {
        viewState.showSuccessMsg(resourceManager.getString(R.string.profile_alert_success_save))
    }

    private fun updateProfileData() {
        // Rebuilds the whole screen from the cached profile, the pending new avatar and the avatar
        // state. It is used after saves, fetches and every attach.
        with(userModel.userProfile) {
            viewState.showUserData(userMapper.mapToView(this, userModel.userNewAvatar, userModel.avatarState), null)
            // If the profile has no subscribeInfo, one is built from its isSubscribe flag with the
            // other two flags set to true.
            with(this@with.subscribeInfo ?: UserSubscribeInfo(isSubscribe, true, true)) {
                viewState.setSubscribeStatus(this, false)
            }
        }
    }

    fun changeBaseUrl(text: CharSequence?) {
        // A null value is ignored; any other text, including empty text, replaces the base URL.
        if (text != null) {
            userModel.baseUrl = text.toString()
        }
    }

    fun changeSubscriptionStatus(enabled: Boolean, subscription: UserModel.Subscription) {
        disposables.add(
                userModel.setSubscribe(enabled, subscription)
                        .doOnSubscribe { viewState.showLoading() }
                        .doFinally {
                            // Runs on success and on error alike, so the subscribe control is
                            // always released and the loader hidden.
                            viewState.unblockSubscribeStatus()
                            viewState.hideLoading()
                        }
                        .subscribe(
                                {
                                    // The double-bang requires setSubscribe to have filled
                                    // subscribeInfo; if it is null, the NPE happens in the success
                                    // callback.
                                    viewState.setSubscribeStatus(userModel.userProfile.subscribeInfo!!, true)
                                },
                                {
                                    errorHandler.onErrorQuiet(it)
                                }
                        )
        )
    }

    fun clearTmpImages() {
        disposables.add(
                Observable.just(Irrelevant)
                        .subscribeOn(Schedulers.computation())
                        .doOnNext {
                            // Deletes every entry in the pictures folder on a computation thread.
                            // The step is skipped when the folder is null or not a directory.
                            with(resourceManager.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)) {
                                if (this?.isDirectory == true) {
                                    this.list()!!.forEach {
                                        // A delete that fails returns false silently, so leftover
                                        // entries do not raise an error.
                                        File(this, it).delete()
                                    }
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { },
                                { errorHandler.onError(resourceManager.getString(R.string.common_unpredictable_error), null) }
                        )
        )
    }

    fun deleteAvatar() {
        disposables.add(
                userModel.deleteUserAvatar()
                        .doOnSubscribe { viewState.showLoading() }
                        .doFinally { viewState.hideLoading() }
                        .subscribe(
                                {
                                    // On success the profile's stored avatar is replaced with an
                                    // empty string.
                                    userModel.saveAvatarInProfile("")
                                },
                                {
                                    it.printStackTrace()
                                    operationsErrorHandler.onError(it, null)
                                }
                        )
        )
    }

    fun isProfileFilledUp(): Boolean {
        return userModel.isProfileFilledUp
    }

    fun logShowCrop() =
            analytics.logEvent(analytics.openScreenEvent("crop"))

    fun makePhoto() {
        disposables.add(
                Observable.just(Irrelevant)
                        .subscribeOn(Schedulers.computation())
                        .map {
                            // An IOException is logged and leaves photoFile null.
                            var photoFile: File? = null
                            try {
                                photoFile = createImageFile()
                            } catch (ex: IOException) {
                                Logger2.error(ex)
                            }
                            var photoURI: Uri? = null
                            if (photoFile != null) {
                                // The authority is the package name plus ".fileprovider", so it
                                // must match the FileProvider the app declares. Otherwise
                                // getUriForFile throws and the chain errors.
                                photoURI = FileProvider.getUriForFile(resourceManager.context,
                                        resourceManager.context.packageName + ".fileprovider",
                                        photoFile)
                            }
                            // When file creation failed, this throws NPE, which the error consumer
                            // turns into the generic error message.
                            photoURI!!
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { viewState.showLoading() }
                        .doFinally { viewState.hideLoading() }
                        .subscribe(
                                {
                                    // The URI is stored in UserModel so that onGetPhotoFromCamera
                                    // can find it after the camera returns.
                                    userModel.savePhotoUri(it)
                                    viewState.startMakingPhoto(it)
                                },
                                {
                                    errorHandler.onError(resourceManager.getString(R.string.common_unpredictable_error), null)
                                    Logger2.error(it)
                                }
                        )
        )
    }

    fun onBirthDateClicked() {
        val birthdayDate = userModel.userProfile.birthDay

        // If no date was set, use the default date
        val birthDate = if (birthdayDate.isNotEmpty())
            // The stored birthday is parsed as ISO text, which matches the yyyy-MM-dd form that
            // onBirthDateSelected saves.
            DateTime.parse(birthdayDate)
        else BIRTHDAY_DEFAULT_DATE
        // Joda months run 1 to 12, while the dialog takes 0-based months, so January is passed as
        // 0.
        viewState.showDateDialog(birthDate.year, birthDate.monthOfYear - 1, birthDate.dayOfMonth)
    }

    fun onBirthDateSelected(selectedDate: DateTime) {
        // Only the birth date is passed, with the other profile fields null, and it is tagged
        // DATE_CHANGED.
        saveProfileData(userModel.saveUserProfile(null, null, null, DateUtil.format(selectedDate, "yyyy-MM-dd"),
                ProfileCommandResult.DATE_CHANGED))
    }

    fun onClearCacheClick() {
        disposables.add(
                Observable.just(Irrelevant)
                        .subscribeOn(Schedulers.computation())
                        .doOnNext { Glide.get(resourceManager.context).clearDiskCache() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // Glide's disk cache is cleared on a background thread in
                                    // doOnNext, while its memory cache must be cleared on the main
                                    // thread, hence the split across observeOn.
                                    Glide.get(resourceManager.context).clearMemory()
                                    viewState.showClearCacheSuccess()
                                },
                                { errorHandler.onError(resourceManager.getString(R.string.common_unpredictable_error), null) }
                        )
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The promo block is shown from cached data together with the authorization flag.
        viewState.updatePrivatePromo(userModel.userPromo, userModel.isAuthorized)

        // The cached profile is drawn at once, and then redrawn when the full user info arrives
        // below. A fetch failure is reported quietly, so the cached data stays.
        updateProfileData()

        disposables.add(
                userModel.getAndStoreFullUserInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    updateProfileData()
                                },
                                {
                                    errorHandler.onErrorQuiet(it)
                                }
                        )
        )

        // The base-URL selector is only built when UserModel marks the base URL as adjustable.
        if (userModel.isBaseUrlAdjustable) {
            with(userModel) {
                viewState.buildUrlSelectorForDebug(baseUrlList, currentBaseUrl)
            }
        }
    }

    fun onGetPhotoFromCamera() {
        Logger2.debug("image processing onGetPhotoFromCamera", "image URI is: ${userModel.photoUri?.toString() ?: "null" }")
        // Requires makePhoto to have saved a URI earlier; the double-bang throws if it is missing.
        viewState.startCropImageFromCamera(userModel.photoUri!!)
    }

    fun onNewAvatarSelected() {
        // An upload starts only if a new avatar is pending, but the saved camera URI is deleted in
        // either case.
        if (userModel.userNewAvatar != null) {
            saveAndUploadAvatar()
        }

        userModel.deletePhotoUri()
    }

    fun onShareClick() {
        // Sharing needs a promo code, but the click event is logged to both analytics services
        // either way.
        userModel.userPromo?.let {
            viewState.sharePromoCodeWithFriend(it.shareMessageText)
        }

        ClickEvent().name("share_promo_code").run {
            analytics.logAmplitudeEvent(this)
            analytics.logAppMetricaEvent(this)
        }
    }

    fun onViewResume() {
        // Re-attaches only errorHandler to the last attached view; operationsErrorHandler is not
        // touched here.
        attachedView?.let { errorHandler.attachView(it) }
    }

    fun saveCurrentBaseUrlAsDefault() {
        userModel.saveCurrentBaseUrlAsDefault()
    }

    override fun attachView(view: ProfileGeneralView) {
        super.attachView(view)

        // Both error handlers get the view, so errors can be shown on it. detachView removes it
        // again in the same order.
        errorHandler.attachView(view)
        operationsErrorHandler.attachView(view)

        this.attachedView = view
        // Every attach redraws the profile from cached data.
        updateProfileData()
    }

    override fun detachView(view: ProfileGeneralView) {
        super.detachView(view)

        errorHandler.detachView(view)
        operationsErrorHandler.detachView(view)

        // After this, onViewResume does nothing until the next attachView.
        this.attachedView = null
    }
}
