/*
 * Drives the side menu screen: the injected SideMenuPresenter decides what to show and calls back
 * through the SideMenuMvpView methods, which set visibility and text on views reached through
 * synthetic properties. Menu taps are bound with ButterKnife in onViewCreated. They either open
 * links, start activities, or are forwarded to the host activity through SidebarListener, which is
 * picked up in onActivityCreated. Authentication is started for result, and a result with the
 * matching request code makes the presenter re-check the auth status. Avatar loading keeps the
 * loaded url in the image view's tag, set by AvatarTagUpdater on success and cleared on error, so
 * the same url is not loaded twice.
 */
package ru.welnonix.ui.fragment.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import butterknife.BindString
import butterknife.ButterKnife
import butterknife.OnClick

import kotlinx.android.synthetic.main.fragment_sidebar.*

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.model.api.api_impl.UserPrivatePromo
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.presenter.SideMenuPresenter
import ru.welnonix.mvp.presenter.profile.AvatarData
import ru.welnonix.mvp.view.SideMenuMvpView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.TutorialScreensActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

class SidebarFragment : BaseFragment2(), SideMenuMvpView {

    /**
     * Injected through Moxy; the view methods below are called by it, and most click handlers
     * forward to it.
     */
    @InjectPresenter
    lateinit var presenter: SideMenuPresenter

    /**
     * These string fields are filled by ButterKnife.bind in onViewCreated, so reading any of these
     * lateinit fields earlier throws.
     */
    @BindString(R.string.url_about_bk)
    lateinit var urlAboutBk: String

    @BindString(R.string.url_bk)
    lateinit var urlBk: String

    @BindString(R.string.url_fb)
    lateinit var urlFb: String

    @BindString(R.string.url_fb_user)
    lateinit var urlFbUser: String

    @BindString(R.string.url_insta)
    lateinit var urlInsta: String

    @BindString(R.string.url_vk)
    lateinit var urlVk: String

    @BindString(R.string.url_career)
    lateinit var urlCareer: String

    @BindString(R.string.url_dish_properties)
    lateinit var urlDishProperties: String

    @BindString(R.string.url_personal_info_rules)
    lateinit var urlPersonalInfoRules: String

    @BindString(R.string.url_terms_of_use)
    lateinit var urlTermsOfUse: String

    /**
     * Stays null when the host activity does not implement SidebarListener; every use goes through
     * ?. so those taps then do nothing.
     */
    private var sidebarListener: SidebarListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // as? gives null instead of throwing when the activity is of another type.
        sidebarListener = activity as? SidebarListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 7 is the request code used to start authentication
        if (requestCode == 7) {
            presenter.onAuthStatusChange()
        }
    }

    @OnClick(R.id.menuCareerLayout)
    fun onCareerClick() {
        TextUtil.openLink(context, urlCareer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sidebar, container, false)
    }

    @OnClick(R.id.menuAboutLayout)
    fun onMenuAboutClick() {
        TextUtil.openLink(context, urlAboutBk)
    }

    @OnClick(R.id.menuBkLayout)
    fun onMenuBkClick() {
        presenter.logItemAnalyticsEvent("burger_king_link")
        TextUtil.openLink(context, urlBk)
    }

    @OnClick(R.id.menuDishPropertiesLayout)
    fun onMenuDishPropertiesClick() {
        TextUtil.openLink(context, urlDishProperties)
    }

    @OnClick(R.id.exitBtnLayout)
    fun onMenuExitClick() {
        // Asks for confirmation first; only the positive button logs the events and asks the
        // presenter to log out, while the negative one just dismisses.
        val builder = AlertDialog.Builder(requireActivity(), R.style.DialogTheme)
        builder.setMessage(getString(R.string.log_out_question))
        builder.setPositiveButton(getString(R.string.ok), DialogInterface.OnClickListener { _, _ ->
            presenter.logItemAnalyticsEvent("logout_btn_tap")
            // Both events are logged before the logout request is handed to the presenter.
            presenter.logAuthShow()
            presenter.onLogoutButtonClick()
        })
        builder.setNegativeButton(getString(R.string.cancel), DismissDialogListener)

        builder.create().show()
    }

    @OnClick(R.id.menuFbLayout)
    fun onMenuFbClick() {
        presenter.logItemAnalyticsEvent("fb_link")
        TextUtil.openFacebookLink(context, urlFb, urlFbUser)
    }

    @OnClick(R.id.menuInstagramLayout)
    fun onMenuInstagramClick() {
        presenter.logItemAnalyticsEvent("instagram_link")
        TextUtil.openLink(context, urlInsta)
    }

    @OnClick(R.id.menuPersonalInfoRulesLayout)
    fun onMenuPersonalInfoRulesClick() {
        TextUtil.openLink(context, urlPersonalInfoRules)
    }

    @OnClick(R.id.menuRateLayout)
    fun onMenuRateClick() {
        TextUtil.openAppRating(context)
    }

    @OnClick(R.id.sidebarSupportLayout)
    fun onMenuSupportClick() {
        sidebarListener?.openSupport()
    }

    @OnClick(R.id.menuTermsOfUseLayout)
    fun onMenuTermsOfUseClick() {
        // Records the screen name before leaving for the external link.
        AnalyticsUtil.setCurrentScreen("condition_screen")
        TextUtil.openLink(context, urlTermsOfUse)
    }

    @OnClick(R.id.menuTourLayout)
    fun onMenuTourClick() {
        // Started directly by the fragment, not through SidebarListener.
        startActivity(Intent(context, TutorialScreensActivity::class.java))
    }

    @OnClick(R.id.menuVkLayout)
    fun onMenuVkClick() {
        presenter.logItemAnalyticsEvent("vk_link")
        TextUtil.openLink(context, urlVk)
    }

    @OnClick(R.id.moreInfoClickLayout)
    fun onMoreInfoClick() {
        // Toggles the extra section. The arrow icon is chosen from the visibility just set, so
        // going from VISIBLE to GONE shows R.drawable.more.
        moreAboutAppContainer.visibility = if (moreAboutAppContainer.visibility == View.VISIBLE)
            View.GONE
        else
            View.VISIBLE
        moreBtnArrow.setImageResource(if (moreAboutAppContainer.visibility == View.VISIBLE) R.drawable.close else R.drawable.more)
    }

    @OnClick(R.id.sidebarMyOrdersLayout)
    fun onOpenMyOrders() {
        sidebarListener?.openMyOrders()
    }

    @OnClick(R.id.sidebarPromotionsLayout)
    fun onOpenPromotions() {
        sidebarListener?.openPromotions()
    }

    @OnClick(R.id.promoShareButton)
    fun onPromoShareClick() {
        presenter.onShareClick()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumeEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the @BindString fields and wires every @OnClick handler above, so it must run
        // before any of them is used.
        ButterKnife.bind(this, view)

        // Fills the menu_version format string with a fixed version name and number.
        menu_version.text = getString(R.string.menu_version,
            "9.12.0.g",
            12533)

        // Both the avatar image and the login-or-profile text get the same debounced Runnable, so
        // either view starts the same profile flow.
        ViewUtil.setDebouncedClickListener(Runnable {
            presenter.onMenuProfileClick()
        }, avatarIv, side_menu_login_or_goto_profile)
    }

    override fun openPromoLink(url: String?) {
        TextUtil.openLink(context, url)
    }

    override fun setActiveOrdersCount(count: Int) {
        // The badge is hidden for zero or negative counts, but the text is still set: count 0
        // writes "0" on a gone view.
        activeOrdersCountTv.visibility = if (count > 0) View.VISIBLE else View.GONE
        activeOrdersCountTv.text = count.toString()
    }

    override fun setMenuExitButtonText(isAuthorized: Boolean) {
        // Authorized shows the exit button, grey profile text and king club entry and hides login;
        // unauthorized does the reverse.
        if (isAuthorized) {
            exitBtnLayout.visibility = View.VISIBLE
            login_btn.visibility = View.GONE
            greyTextInProfileTv.visibility = View.VISIBLE
            menu_king_club_layout.visibility = View.VISIBLE
        } else {
            exitBtnLayout.visibility = View.GONE
            login_btn.visibility = View.VISIBLE
            greyTextInProfileTv.visibility = View.GONE
            menu_king_club_layout.visibility = View.GONE
        }
    }

    override fun sharePromoCodeWithFriend(text: String?) {
        TextUtil.shareText(context, "", text)
    }

    override fun showAuthForProfile() {
        presenter.logAuthShow()
        // Uses the same request code as startAuthorization, so onActivityResult handles both
        // launch modes alike.
        startActivityForResult(AuthenticationActivity.createIntent(context, AuthenticationActivity.LaunchMode.FROM_SIDE_MENU_TO_PROFILE), 7)
    }

    override fun showProfile() {
        presenter.logShowProfile()
        sidebarListener?.openProfile()
    }

    override fun startAuthorization() {
        startActivityForResult(
            AuthenticationActivity.createIntent(activity, AuthenticationActivity.LaunchMode.FROM_SIDE_MENU),
            7
        )
    }

    @OnClick(R.id.menu_king_club_layout)
    fun startKingClubCardActivity() {
        sidebarListener?.openKingClubCard()
    }

    @OnClick(R.id.login_btn)
    fun startLoginScreen() {
        startAuthorization()
    }

    override fun updateAvatar(avatarData: AvatarData) {
        // While an upload or delete is pending, shows the local bitmap or the default drawable and
        // leaves the tag untouched; only other states load from the url.
        if (avatarData.getState() == UserModel.AvatarState.DELETING ||
            avatarData.getState() == UserModel.AvatarState.UPLOADING
        ) {
            if (avatarData.getBitmap() != null) {
                avatarIv.setImageBitmap(avatarData.getBitmap())
            } else {
                avatarIv.setImageResource(R.drawable.avatar)
            }
        } else {
            // the view's tag holds the url of the avatar already loaded into it
            if (avatarIv.tag != avatarData.getUrl()) {
                // For example, a second onResume with an unchanged url finds the tag equal and
                // loads nothing; after a failed load the tag is null, so the next call retries.
                val request = LoadImageUtil.builder(context)
                request.load2(ImageUrlSource(avatarData.getUrl()))
                request.setErrorResource(R.drawable.avatar)
                request.setPlaceholderResource(R.drawable.avatar)
                request.crossFade()
                // Clearing the tag on failure makes the next updateAvatar with the same url try
                // again; the safe call covers a view that is already gone.
                request.setErrorListener(LoadImageUtil.LoadErrorListener {
                    avatarIv?.tag = null
                })
                // The tag is set only when the image is ready, not when the request starts, so an
                // unfinished or failed load never counts as loaded.
                request.setReadyListener(AvatarTagUpdater(avatarData, this))
                request.into2(avatarIv)
            }
        }
    }

    override fun updateMenuBonusesData(bonuses: IPrice?, bonusType: String?) {
    }

    override fun updateMenuProfileData(userName: String?, avatarData: AvatarData, isAuthorized: Boolean) {
        if (isAuthorized) {
            side_menu_username.text = userName ?: ""
        } else {
            // Unauthorized users see the auth string in place of a name.
            side_menu_username.setText(R.string.auth)
        }
        // The avatar is refreshed on every profile update; updateAvatar itself skips a url already
        // shown.
        updateAvatar(avatarData)
    }

    override fun updatePrivatePromo(promo: UserPrivatePromo?, isAuthorized: Boolean) {
        // Shown only for an authorized user with a promo; the texts below are still filled
        // whenever a promo exists, even if it stays hidden.
        promoContainer.visibility = if (isAuthorized && promo != null) View.VISIBLE else View.GONE
        if (promo != null) {
            promoCodeTv.text = promo.userPromoCode
            // friendCounter.toInt() picks the plural form and friendCounter is also the format
            // argument, so 3 selects the "other" form and prints 3; a detached fragment leaves
            // null text.
            invitedFriendsTv.text = context?.resources?.getQuantityString(
                R.plurals.invited_friends,
                promo.friendCounter.toInt(),
                promo.friendCounter
            )
        }
    }

    /**
     * Implemented by the host activity to open screens the fragment does not open itself; each
     * call goes through sidebarListener and is dropped when the activity does not implement this.
     */
    interface SidebarListener {

        fun openKingClubCard()

        fun openMyOrders()

        fun openPromotions()

        fun openProfile()

        fun openSupport()
    }
}
