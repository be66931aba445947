/*
 * Shows the profile screen: name, birth date, phone, email, avatar, personal promo code, three
 * subscription switches, a clear-cache action and a debug base-URL picker. User actions go to the
 * presenter, which answers through the ProfileGeneralView methods that fill in the views. Changing
 * the avatar runs through activity results: the edit-avatar screen returns a choice, which leads
 * to the camera, the gallery or a delete. A gallery pick goes to the crop screen, and a successful
 * crop ends in presenter.onNewAvatarSelected. Storage permission must be granted before the
 * edit-avatar screen opens, and camera permission before a photo is taken. The subscription
 * switches and the cache label stop taking clicks while a request runs, and are made clickable
 * again by unblockSubscribeStatus and showClearCacheSuccess.
 */
package ru.welnonix.ui.activity.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.RadioButton

import com.theartofdev.edmodo.cropper.CropImage

import kotlinx.android.synthetic.main.fragment_profile.*

import moxy.presenter.InjectPresenter

import org.joda.time.DateTime
import pager.PageSelectListener

import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.UserPrivatePromo
import ru.welnonix.model.api.api_impl.UserSubscribeInfo
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.presenter.profile.AvatarData
import ru.welnonix.mvp.presenter.profile.ProfileGeneralPresenter
import ru.welnonix.mvp.presenter.profile.ProfileUserData
import ru.welnonix.mvp.view.profile.ProfileGeneralView
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import keyboard.KeyboardUtils
import ru.welnonix.util.Logger2
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.PermissionUtils
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ToastUtils
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

class ProfileGeneralFragment : BaseFragment2(), ProfileGeneralView, PageSelectListener {
    /**
     * Implemented by the host activity. It is picked up in onActivityCreated; if the host does not
     * implement it, the field stays null and the calls through it do nothing.
     */
    interface ProfileFragmentListener {
        fun showFillUpProfileDialog()
        fun onPromoDescriptionClick()
    }

    @InjectPresenter
    lateinit var presenter: ProfileGeneralPresenter
    /**
     * Set only through newInstance. While true, the first showExistsUserData opens the name popup,
     * and showNamePopup resets it so the popup opens once.
     */
    private var shouldShowNameChanging: Boolean = false
    private var profileListener: ProfileFragmentListener? = null

    companion object {
        /**
         * Request codes that onActivityResult uses to route results, so they must stay distinct.
         */
        const val LOAD_PHOTO_CODE = 102
        const val MAKE_PHOTO_CODE = 101
        const val EDIT_AVATAR_CODE = 103
        const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 104
        /**
         * Request codes that onRequestPermissionsResult uses to resume the action the permission
         * was asked for.
         */
        private const val PERMISSION_WRITE_STORAGE = 2209
        private const val PERMISSION_CAMERA_AVATAR = 2210
        const val SUCCESS_POPUP_SHOW_SECONDS = 2L

        fun newInstance(shouldShowNameChanging: Boolean) =
            ProfileGeneralFragment().apply {
                this.shouldShowNameChanging = shouldShowNameChanging
            }
    }

    override fun onPageSelected() {
    }

    /**
     * Acts only when the switch is physically pressed, so isChecked changes made by
     * setSubscribeStatus do not reach the presenter. For example, a tap that turns email on
     * disables the switch and sends (true, EMAIL); unblockSubscribeStatus makes it clickable
     * again.
     */
    private fun changeSubscriptionStatus(newState: Boolean, subscription: UserModel.Subscription) {
        val btn: CompoundButton = when (subscription) {
            UserModel.Subscription.EMAIL -> promoSubscribeEmailSwitch
            UserModel.Subscription.MOBILE_PUSH -> promoSubscribePushSwitch
            UserModel.Subscription.SMS -> promoSubscribeSmsSwitch
        }
        if (btn.isPressed) {
            btn.isClickable = false
            presenter.changeSubscriptionStatus(newState, subscription)
        }
    }

    private fun clearCacheClick() {
        // Blocks repeated clicks until showClearCacheSuccess makes the label clickable again.
        clearCacheLabel.isClickable = false
        presenter.onClearCacheClick()
    }

    /**
     * resultCode is the choice returned by EditAvatarActivity: 10 takes a photo, 11 picks from the
     * gallery and 12 deletes the avatar. Any other code, including a cancel, does nothing.
     */
    private fun editAvatar(resultCode: Int) {
        when (resultCode) {
            10 -> {
                if (PermissionUtils.hasCameraPermission(requireContext())) {
                    makePhoto()
                } else {
                    // If the user grants permission, onRequestPermissionsResult calls makePhoto.
                    requestPermissions(PermissionUtils.CAMERA_PERMISSIONS, PERMISSION_CAMERA_AVATAR)
                }
            }
            11 -> loadPhoto()
            12 -> presenter.deleteAvatar()
        }
    }

    private fun initPromo() {
        shareBtnContainer.setOnClickListener { presenter.onShareClick() }
        promoDescriptionTv.run {
            text = ModelUtil.formatText(
                    this@ProfileGeneralFragment.context,
                    getString(R.string.promo_description),
                    false, false,
                    R.color.promo_description_highlight
            )
            setOnClickListener { profileListener?.onPromoDescriptionClick() }
        }
    }

    /**
     * Opens a chooser for any image type; the picked content comes back under LOAD_PHOTO_CODE.
     */
    private fun loadPhoto() {
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.loading_photo)), LOAD_PHOTO_CODE)
    }

    private fun makePhoto() {
        // Shows an error when the device has no camera. When a camera exists but no app can handle
        // the capture intent, nothing happens and no message appears.
        if (!TextUtil.hasCamera(requireContext())) {
            showError(getString(R.string.error_device_has_no_camera), null)
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                presenter.makePhoto()
            }
        }
    }

    /**
     * The edit-avatar screen needs storage permission. Without it the permission is requested, and
     * a grant opens the screen from onRequestPermissionsResult.
     */
    private fun onAvatarClick() {
        KeyboardUtils.hideKeyboard(requireActivity())
        if (PermissionUtils.hasStoragePermission(requireContext())) {
            startActivityForResult(Intent(requireContext(), EditAvatarActivity::class.java), EDIT_AVATAR_CODE)
        } else {
            requestPermissions(PermissionUtils.STORAGE_PERMISSIONS, PERMISSION_WRITE_STORAGE)
        }
    }

    internal fun onEmailClicked(email: String?) {
        val context = requireContext()
        ProfilePopupsActivity.startEmailChange(context, email)
    }

    private fun showExistsUserData(userData: ProfileUserData) {
        userNoInfoContainer.visibility = View.GONE
        userInfoContainer.visibility = View.VISIBLE

        nameTv.text = ""
        nameTv.text = userData.name()

        // Listeners are bound again on each call, so they capture the latest userData.
        ViewUtil.setDebouncedClickListener(Runnable { presenter.onBirthDateClicked() }, birthDateBtn)

        // A null or empty birth date shows the button that opens the date dialog; otherwise the
        // date text is shown instead.
        if (userData.birthDate()?.isNotEmpty() == true) {
            setVisible(birthDateBtn, false)
            setVisible(birthDateTv, true)
            birthDateTv.text = userData.birthDate()
        } else {
            setVisible(birthDateBtn, true)
            setVisible(birthDateTv, false)
        }
        phoneTv.text = userData.phone()
        // Both the email text and the email button open the email-change popup, whichever of them
        // is visible.
        ViewUtil.setDebouncedClickListener(EmailClickRunnable(userData, this, userData), emailTv, emailBtn)
        if (userData.email()?.isNotEmpty() == true) {
            setVisible(emailBtn, false)
            setVisible(emailTv, true)
            emailTv.text = userData.email()
        } else {
            setVisible(emailBtn, true)
            setVisible(emailTv, false)
        }
        ViewUtil.setDebouncedClickListener(Runnable { showNamePopup(userData) }, nameTv)
        if (shouldShowNameChanging) {
            showNamePopup(userData)
        }
    }

    private fun showNamePopup(userData: ProfileUserData) {
        ProfilePopupsActivity.startNameChange(requireContext(), userData.name() ?: "")
        shouldShowNameChanging = false
    }

    /**
     * Shown when the presenter reports the profile as not filled up. Only the phone is shown here,
     * and the fill-up action is passed to the host listener.
     */
    private fun showNoInfoUserData(userData: ProfileUserData) {
        userNoInfoContainer.visibility = View.VISIBLE
        userInfoContainer.visibility = View.GONE
        noInfoPhone.text = userData.phone()
        ViewUtil.setDebouncedClickListener(
            Runnable { profileListener?.showFillUpProfileDialog() },
                noInfoFillUpAction
        )
    }

    /**
     * Rebuilds the radio group on each call and checks the button whose text equals checkedUrl. On
     * the first build the change listener is attached after the loop, so that initial check does
     * not call changeBaseUrl.
     */
    override fun buildUrlSelectorForDebug(urls: MutableList<String>, checkedUrl: String) {
        profile_debug_container.visibility = View.VISIBLE
        profile_url_selector.removeAllViews()
        for (url in urls) {
            val radioButton = RadioButton(requireContext())
            radioButton.text = url
            profile_url_selector.addView(radioButton)
            radioButton.setChecked(url == checkedUrl)
        }
        profile_url_selector.setOnCheckedChangeListener { radioGroup, checkedId ->
            val button = radioGroup.findViewById<View>(checkedId) as RadioButton
            presenter.changeBaseUrl(button.text)
        }
        profile_url_selector_save.setOnClickListener { presenter.saveCurrentBaseUrlAsDefault() }
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is ProfileFragmentListener) {
            profileListener = activity as ProfileFragmentListener
        }
    }

    /**
     * On RESULT_OK, a gallery pick is resolved to a URI and sent to the crop screen. The crop
     * result clears temporary images whether or not cropping succeeded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MAKE_PHOTO_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onGetPhotoFromCamera()
                }
            }

            LOAD_PHOTO_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val imageUri = CropImage.getPickImageResultUri(requireContext(), data)
                    startCropImageFromCamera(imageUri)
                }
            }

            // Routes on the user's choice, not on RESULT_OK.
            EDIT_AVATAR_CODE -> editAvatar(resultCode)
            CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onNewAvatarSelected()
                }
                presenter.clearTmpImages()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the image work bound to avatarIv when the view hierarchy is torn down;
        // avatarIcon is not cleared here.
        LoadImageUtil.builder(requireContext()).clear(avatarIv)
    }

    override fun onDetach() {
        super.onDetach()
        hideLoading()
    }

    /**
     * When permission is granted, the blocked action is resumed. When it is denied, nothing
     * happens and no message is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_WRITE_STORAGE ->
                if (PermissionUtils.isGranted(grantResults)) {
                    startActivityForResult(Intent(requireContext(), EditAvatarActivity::class.java), EDIT_AVATAR_CODE)
                }
            PERMISSION_CAMERA_AVATAR ->
                if (PermissionUtils.isGranted(grantResults)) {
                    makePhoto()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume this keeps the keyboard hidden and stops the window from resizing for it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The presenter field is lateinit, so it is checked before use to avoid an exception.
        if (this::presenter.isInitialized) {
            presenter.onViewResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPromo()


        // Each switch reports to changeSubscriptionStatus, which drops changes that did not come
        // from a press.
        promoSubscribeEmailSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSubscriptionStatus(isChecked, UserModel.Subscription.EMAIL)
        }
        promoSubscribePushSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSubscriptionStatus(isChecked, UserModel.Subscription.MOBILE_PUSH)
        }
        promoSubscribeSmsSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSubscriptionStatus(isChecked, UserModel.Subscription.SMS)
        }
        clearCacheLabel.setOnClickListener {
            clearCacheClick()
        }
    }

    /**
     * The switches are set from code, not pressed, so their listeners do not forward these
     * changes. When needAnimate is false, jumpDrawablesToCurrentState skips the toggle animation.
     */
    override fun setSubscribeStatus(subscribeInfo: UserSubscribeInfo, needAnimate: Boolean) {
        promoSubscribeEmailSwitch.isChecked = subscribeInfo.email
        promoSubscribePushSwitch.isChecked = subscribeInfo.mobilePush
        promoSubscribeSmsSwitch.isChecked = subscribeInfo.sms
        if (!needAnimate) {
            promoSubscribeEmailSwitch.jumpDrawablesToCurrentState()
            promoSubscribePushSwitch.jumpDrawablesToCurrentState()
            promoSubscribeSmsSwitch.jumpDrawablesToCurrentState()
        }
    }

    override fun sharePromoCodeWithFriend(shareStr: String?) {
        TextUtil.share(context, "", shareStr)
    }

    override fun showClearCacheSuccess() {
        clearCacheLabel.isClickable = true
        showSuccessMsg(getString(R.string.cache_cleared))
    }

    /**
     * month is zero-based, as DatePicker expects, while Joda months start at 1, hence the +1. For
     * example, picking 5 March 1990 gives monthOfYear 2 and DateTime(1990, 3, 5, 0, 0, 0). maxDate
     * stops at yesterday, and the isBefore check also drops any date that is not in the past.
     */
    override fun showDateDialog(year: Int, month: Int, day: Int) {
        val dialog = DatePickerDialog(
                requireContext(),
                R.style.DatePickerDialogTheme,
            DatePickerDialog.OnDateSetListener { _: DatePicker?, y: Int, monthOfYear: Int, dayOfMonth: Int ->
                val date = DateTime(y, monthOfYear + 1, dayOfMonth, 0, 0, 0)
                if (date.isBefore(DateTime.now())) presenter.onBirthDateSelected(date)
            },
            year,
            month,
            day
        )
        dialog.setTitle(getString(R.string.profile_select_birthday))
        dialog.datePicker.maxDate = DateTime.now().minusDays(1).millis
        dialog.show()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        showErrorMsg(message)
    }

    override fun showErrorMsg(msg: String?) {
        // Skips the toast when the fragment is not attached, since requireContext would throw.
        if (!isAdded) return
        ToastUtils.showErrorToast(requireContext(), msg)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun showSuccessMsg(msg: String?) {
        if (!isAdded) {
            return
        }
        ToastUtils.showSuccessToast(requireContext(), msg)
    }

    /**
     * presenter.isProfileFilledUp picks the layout, and the avatar is refreshed in both layouts.
     */
    override fun showUserData(userData: ProfileUserData, result: ProfileCommandResult?) {
        if (presenter.isProfileFilledUp()) {
            showExistsUserData(userData)
        } else {
            showNoInfoUserData(userData)
        }
        updateAvatar(userData.avatar())
    }

    /**
     * The crop activity reads the image from the "uri" extra, and its result comes back as
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    override fun startCropImageFromCamera(uri: Uri) {
        presenter.logShowCrop()
        val intent = Intent(requireContext(), ProfileCropAvatarActivity::class.java)
        intent.putExtra("uri", uri)
        Logger2.instance.log("image processing start crop", "image URI is: " + uri)
        startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    /**
     * EXTRA_OUTPUT tells the camera app to write the photo to uri; onActivityResult then passes
     * RESULT_OK under MAKE_PHOTO_CODE to presenter.onGetPhotoFromCamera.
     */
    override fun startMakingPhoto(uri: Uri) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        Logger2.instance.log("image processing start photo", "image URI is: " + uri)
        startActivityForResult(cameraIntent, MAKE_PHOTO_CODE)
    }

    override fun unblockSubscribeStatus() {
        promoSubscribeEmailSwitch.isClickable = true
        promoSubscribePushSwitch.isClickable = true
        promoSubscribeSmsSwitch.isClickable = true
    }

    /**
     * The target view follows the same filled-up check as showUserData. While uploading or
     * deleting, a local bitmap or the placeholder is shown. Otherwise the image loads only when
     * the view's tag differs from the URL. For example, once URL "a" has loaded, the ready
     * callback sets the tag to "a" and later calls skip the reload; a failed load sets the tag to
     * null, so the next call tries again.
     */
    override fun updateAvatar(avatarData: AvatarData) {
        val isProfileFilledUp = presenter.isProfileFilledUp()
        val avatarView = if (isProfileFilledUp) avatarIv else avatarIcon

        when (avatarData.state()) {
            UserModel.AvatarState.UPLOADING, UserModel.AvatarState.DELETING -> {
                if (avatarData.bitmap() != null) {
                    avatarView.setImageBitmap(avatarData.bitmap())
                } else {
                    avatarView.setImageResource(R.drawable.ic_personal_area_avatar_placeholder)
                }
            }
            else -> if (avatarView.tag != avatarData.url()) {
                LoadImageUtil.builder(requireContext()).apply {
                    load2(ImageUrlSource(avatarData.url()))
                    setDefaultPlaceholder()
                    setPlaceholderResource(R.drawable.ic_personal_area_avatar_placeholder)
                    crossFade()
                    setErrorListener(AvatarResetCallback(avatarView))
                    setReadyListener(AvatarReadyCallback(avatarData, avatarView))
                    into2(avatarView)
                }
            }
        }

        // The edit button follows the same layout choice as the avatar view.
        val btnEdit = if (isProfileFilledUp) avatarEditIV else avatarEditIcon

        ViewUtil.setDebouncedClickListener(Runnable { onAvatarClick() }, btnEdit)
    }

    override fun updatePrivatePromo(promo: UserPrivatePromo?, isAuthorized: Boolean) {
        // The block is shown only for an authorized user who has a promo. The texts are still
        // filled whenever the promo is not null, even while the block is hidden.
        promoBtnsBlock.visibility = if (isAuthorized && promo != null) {
        View.VISIBLE
        } else {
            View.GONE
        }
        if (promo != null) {
            promoCodeTv.text = promo.userPromoCode
            // friendCounter converted to Int selects the plural form and is also passed as the
            // format argument.
            invitedFriendsTv.text = context?.resources?.getQuantityString(R.plurals.invited_friends_plurals, promo.friendCounter.toInt(), promo.friendCounter)
        }
    }
}
