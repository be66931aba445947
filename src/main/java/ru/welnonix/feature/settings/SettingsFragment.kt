/*
 * Builds the account and settings screen as a Moxy view: it inflates the layout, wires every row,
 * icon and button to a click handler, and receives state from SettingsPresenter through the
 * SettingsView callbacks. Most rows open a URL, an activity or a dialog directly, while profile,
 * logout, analytics and promo-code actions go to the presenter. Requests for support, favourites,
 * promotions and the profile go to the host activity through SettingsListener, which is resolved
 * in onActivityCreated. The presenter is first told about the view in onViewCreated, after the
 * listeners are set, and again on each onResume.
 */
package ru.welnonix.feature.settings

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import app.ui.binding.AccountDetailsBinding
import app.tabs.runOnParentHost as actionInTabNavigationContainer
import analytics.screen.EventSource
import app.analytics.events2.CrownHistoryScreenEvent
import app.navigation.SlideDownHost
import app.analytics.ProfileAvatarInteractor
import app.lifecycle2.PopupDisplayer
import image.loader.ImageRequest
import image.loader.ImageLoader2
import avatar.AvatarData
import usecase.GetPreferredPlatformServicesUseCase
import javax.inject.Provider as PresenterProvider

import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.common.messagebox.SimpleMessageBoxFragment
import ru.welnonix.feature.common.tutorial.OnboardingActivity
import ru.welnonix.feature.debug.screens.DebugScreenActivity
import ru.welnonix.feature.loyalty.history.OperationsHistorySlideDownDialog
import ru.welnonix.feature.order.list.MyOrdersFragment
import ru.welnonix.util.ClickDebouncer
import ru.welnonix.util.doActionSendForText
import ru.welnonix.util.openFbUrl
import ru.welnonix.util.openUrl
import ru.welnonix.util.showAppOnMarket
import ru.welnonix.feature.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment(), SettingsView, SlideDownHost {
    private val binding by viewBinding(AccountDetailsBinding::bind)

    /**
     * Holds the host activity only if it implements SettingsListener; otherwise it stays null and
     * every `settingsListener?.` call does nothing.
     */
    private var settingsListener: SettingsListener? = null

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<SettingsPresenter>

    /**
     * Moxy calls this when it needs a new presenter, so the presenter comes from the injected
     * Provider and presenterProvider must already be injected by then.
     */
    @ProvidePresenter
    fun providePresenter(): SettingsPresenter {
        return presenterProvider.get()
    }

    @Inject
    lateinit var getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase

    /**
     * Records the section under the label's current on-screen text, so the logged name is whatever
     * string the view shows.
     */
    private fun logVisitSection(sectionName: String) =
        presenter.trackSectionClick(sectionName)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A safe cast, so a host that does not implement SettingsListener leaves the field null
        // instead of throwing.
        settingsListener = (activity as? SettingsListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onResume() {
        super.onResume()
        presenter.onResumeEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the version row from the format resource, using the fixed version name and code
        // given here.
        binding.fieldFive.text = getString(
            R.string.screen_more_app_version_title,
            "10.82.0.g",
            13110
        )

        // Click wiring happens before the presenter is notified, so anything the presenter pushes
        // back lands on a screen whose listeners are already set.
        setupClickListeners()

        presenter.onViewCreated()
    }

    /**
     * Returns the result of `with`, and is called only once per view from onViewCreated.
     */
    private fun setupClickListeners() = with(binding) {
        secondaryButton.setOnClickListener { startLoginScreen() }
        thirdDetailLabel.setOnClickListener { startKingClubCardActivity() }
        secondSection.setOnClickListener { onOpenMyOrders() }
        thirdSectionTitle.setOnClickListener { onOpenPromotions() }
        firstDetailLabel.setOnClickListener { onMenuExitClick() }
        nameText.setOnClickListener { onCareerClick() }
        fieldOne.setOnClickListener { onMenuSupportClick() }
        secondDetailLabel.setOnClickListener { onOpenFavoriteDishesClick() }
        sectionFrame.setOnClickListener { onMoreInfoClick() }
        // For this row and the eight after it, the row's own action runs first and then the click
        // is logged under the row's text.
        priceText.setOnClickListener {
            onMenuAboutClick()
            logVisitSection(priceText.text.toString())
        }
        emailText.setOnClickListener {
            onMenuDishPropertiesClick()
            logVisitSection(emailText.text.toString())
        }
        fieldThree.setOnClickListener {
            onMenuTermsOfUseClick()
            logVisitSection(fieldThree.text.toString())
        }
        secondSectionTitle.setOnClickListener {
            onMenuPersonalInfoRulesClick()
            logVisitSection(secondSectionTitle.text.toString())
        }
        titleText.setOnClickListener {
            onOfferClick()
            logVisitSection(titleText.text.toString())
        }
        subtitleText.setOnClickListener {
            onPromoCodeOfferClick()
            logVisitSection(subtitleText.text.toString())
        }
        fieldTwo.setOnClickListener {
            onTermsOfRecTechnologiesClick()
            logVisitSection(fieldTwo.text.toString())
        }
        fieldFour.setOnClickListener {
            onTutorialClick()
            logVisitSection(fieldFour.text.toString())
        }
        promocodeLabel.setOnClickListener {
            onMenuRateClick()
            logVisitSection(promocodeLabel.text.toString())
        }
        // Each of these four icons opens its own social or brand link with no analytics call.
        badge.setOnClickListener { onMenuBkClick() }
        closeIcon.setOnClickListener { onMenuVkClick() }
        secondIcon.setOnClickListener { onMenuInstagramClick() }
        firstIcon.setOnClickListener { onMenuFbClick() }
        // One shared click action for the sign-in button and the profile/sign-in blocks
        ClickDebouncer.addDebouncedClickListener(
            { presenter.openProfileOrAuth() },
            secondaryButton,
            thirdSection,
            promoSection,
        )
        // These two callbacks come from the custom promo-code view rather than from a plain click
        // listener.
        binding.promocodeView.onShareBtnClickListener = { presenter.sharePromoCode() }
        binding.promocodeView.onPromocodeClickListener = { presenter.trackSettingsOpened() }
    }

    // Squashes the arrow, flips its rotation and stretches it back
    private fun createRotateArrowAnimation(isMoreContainerVisible: Boolean): AnimatorSet {
        // A visible section means it is about to collapse, so the arrow returns to 0 degrees; a
        // hidden one expands and the arrow turns to 180.
        val rotation = if (isMoreContainerVisible) 0.0f else 180.0f
        val removeAnim = ObjectAnimator
            .ofFloat(binding.thirdIcon, View.SCALE_Y, 1.0f, 0.0f)
            .setDuration(ARROW_ANIMATION_DURATION)
        // The rotation is applied only when the shrink ends, at scale 0, so the flip itself is
        // never seen.
        removeAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.thirdIcon.rotation = rotation
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        val addAnim = ObjectAnimator
            .ofFloat(binding.thirdIcon, View.SCALE_Y, 0.0f, 1.0f)
            .setDuration(ARROW_ANIMATION_DURATION)
        val animatorSet = AnimatorSet()
        // The set shrinks the arrow to zero height and then grows it back, taking 2 × 300 = 600 ms
        // in total.
        animatorSet.playSequentially(removeAnim, addAnim)
        return animatorSet
    }

    private fun startLoginScreen() {
        startAuthorization()
    }

    private fun startKingClubCardActivity() {
        // The same source is saved for both the history-screen event and the popup event before
        // the dialog opens.
        val eventSource = EventSource.MORE
        presenter.saveAnalyticSource(CrownHistoryScreenEvent::class, eventSource)
        presenter.saveAnalyticSource(OpenPopupEvent::class, eventSource)

        OperationsHistorySlideDownDialog.newInstance()
            .show(childFragmentManager, OperationsHistorySlideDownDialog.getTAG())
    }

    /**
     * Asks for confirmation; presenter.logout() runs only on a YES answer, and any other answer
     * does nothing.
     */
    private fun onMenuExitClick() {
        val bundle = Bundle()
        bundle.putString("msg.text", getString(R.string.global_exit_question))
        bundle.putString("msg.btn.positive", getString(R.string.global_yes))
        bundle.putString("msg.btn.negative", getString(R.string.global_no))
        val simpleMessageBoxFragmentResultListener = SimpleMessageBoxFragment.ResultListener { result: SimpleMessageBoxFragment.Answer ->
            if (result == SimpleMessageBoxFragment.Answer.YES) {
                presenter.logout()
            }
        }
        val simpleMessageBoxFragment =
            SimpleMessageBoxFragment.newInstance(bundle, simpleMessageBoxFragmentResultListener, childFragmentManager)
        PopupDisplayer.displayPopup(simpleMessageBoxFragment)
    }

    private fun onOpenMyOrders() {
        onOpenOrdersClick()
    }

    private fun onMoreInfoClick() = with(binding) {
        // The state is read before it is toggled, so the arrow animation and the new visibility
        // both come from the old state.
        val isMoreContainerVisible = firstSection.visibility == View.VISIBLE
        val arrowAnimatorSet = createRotateArrowAnimation(isMoreContainerVisible)
        arrowAnimatorSet.start()
        // Visible becomes GONE and hidden becomes VISIBLE, while the arrow animation runs at the
        // same time.
        firstSection.visibility = if (isMoreContainerVisible) View.GONE else View.VISIBLE
    }

    private fun onMenuSupportClick() {
        settingsListener?.onSupportClick()
    }

    private fun onOpenFavoriteDishesClick() {
        settingsListener?.onOpenFavoriteDishesClick()
    }

    private fun onCareerClick() {
        // Like the other link handlers, this does nothing when the fragment has no context.
        context?.let {
            val url = getString(R.string.global_dodo_jobs_url)
            openUrl(it, url)
        }
    }

    /**
     * Returns whatever the tab-host helper returns; the click path ignores this value.
     */
    private fun onOpenOrdersClick(): Boolean {
        return actionInTabNavigationContainer {
            // The orders screen is added only if it is not already in the current tab container,
            // so repeated taps do not stack copies of it.
            if (tabFragmentManager.findFragmentById(currentTabContainerId) !is MyOrdersFragment) {
                val ft = tabFragmentManager.beginTransaction()

                val fragment = MyOrdersFragment()

                ft.replace(
                    currentTabContainerId,
                    fragment,
                    MyOrdersFragment.TAG
                )
                // Adding to the back stack under the same tag lets Back return to this screen.
                ft.addToBackStack(MyOrdersFragment.TAG)

                ft.commit()
            }
        }
    }

    private fun onOpenPromotions() {
        settingsListener?.openPromotions()
    }

    private fun onMenuAboutClick() {
        context?.let {
            val url = getString(R.string.global_about_screen_url)
            openUrl(it, url)
        }
    }

    private fun onMenuDishPropertiesClick() {
        context?.let {
            val url = getString(R.string.global_analyzing_composition_screen_url)
            openUrl(it, url)
        }
    }

    private fun onMenuTermsOfUseClick() {
        // The tag is pushed before the context check, so it is pushed even when no URL can be
        // opened.
        currentFragmentTagCache.push("condition_screen")
        context?.let {
            val url = getString(R.string.global_terms_of_use_url)
            openUrl(it, url)
        }
    }

    private fun onMenuPersonalInfoRulesClick() {
        context?.let {
            val url = getString(R.string.global_policy_of_processing_personal_data_url)
            openUrl(it, url)
        }
    }

    private fun onOfferClick() {
        context?.let {
            val url = getString(R.string.global_offer_url)
            openUrl(it, url)
        }
    }

    private fun onPromoCodeOfferClick() {
        context?.let {
            val url = getString(R.string.global_promo_code_offer_url)
            openUrl(it, url)
        }
    }

    private fun onTermsOfRecTechnologiesClick() {
        context?.let {
            val url = getString(R.string.global_terms_of_recommendation_technologies_url)
            openUrl(it, url)
        }
    }

    private fun onTutorialClick() {
        // Unlike the link handlers, requireContext() throws if the fragment is detached.
        val openTutorialIntent = OnboardingActivity.createIntent(requireContext())
        startActivity(openTutorialIntent)
    }

    private fun onMenuRateClick() {
        context?.let {
            // The preferred platform services are passed to decide which store showAppOnMarket
            // opens.
            showAppOnMarket(it, getPreferredPlatformServicesUseCase())
        }
    }

    private fun onMenuBkClick() {
        context?.let {
            val url = getString(R.string.global_bk_url)
            openUrl(it, url)
        }
    }

    private fun onMenuVkClick() {
        context?.let {
            val url = getString(R.string.global_vk_url)
            openUrl(it, url)
        }
    }

    private fun onMenuInstagramClick() {
        context?.let {
            val url = getString(R.string.global_instagram_url)
            openUrl(it, url)
        }
    }

    /**
     * Both the app link and the web link are passed to openFbUrl, which chooses between them.
     */
    private fun onMenuFbClick() {
        context?.let {
            val urlApp = getString(R.string.global_fb_app_url)
            val urlWeb = getString(R.string.global_fb_web_url)
            openFbUrl(it, urlApp, urlWeb)
        }
    }

    /**
     * The promo block shows only to signed-out users; the logout row, the profile section and the
     * card rows show only to signed-in users.
     */
    override fun showAuthDependentViews(isAuthorized: Boolean) {
        binding.run {
            promoSection.isVisible = !isAuthorized
            firstDetailLabel.isVisible = isAuthorized
            thirdSection.isVisible = isAuthorized
            thirdDetailLabel.isVisible = isAuthorized
            thirdDetail.root.isVisible = isAuthorized
            firstDetail.root.isVisible = isAuthorized
        }
    }

    /**
     * The button stays hidden unless the presenter calls this, and the listener is attached only
     * at that moment.
     */
    override fun showDebugScreenBtn() {
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.setOnClickListener {
            startActivity(Intent(requireContext(), DebugScreenActivity::class.java))
        }
    }

    /**
     * Sets the displayed name, which may be null, and hands the avatar to updateAvatar.
     */
    override fun updateMenuProfileData(userName: String?, avatarData: AvatarData, isAuthorized: Boolean) {
        binding.run {
            sectionTitle.text = userName
            updateAvatar(avatarData)
        }
    }

    override fun updateAvatar(avatarData: AvatarData) {
        when {
            // While an avatar is being deleted or uploaded, the local bitmap is shown, or the
            // default icon if there is none, and nothing is loaded from the network.
            avatarData.type == ProfileAvatarInteractor.AvatarState.DELETING ||
                avatarData.type == ProfileAvatarInteractor.AvatarState.UPLOADING -> {
                if (avatarData.source != null) {
                    binding.avatar.setImageBitmap(avatarData.source)
                } else {
                    binding.avatar.setImageResource(R.drawable.menu_more_ico_user3)
                }
            }
            else -> {
                // The view's tag holds the last URL that loaded, so the same URL is not fetched
                // again.
                if (binding.avatar.tag != avatarData.url) {
                    ImageLoader2.get(context)
                        .with(ImageRequest(avatarData.url))
                        .placeHolder(R.drawable.menu_more_ico_user3)
                        .error(R.drawable.menu_more_ico_user3).build()
                        .onFail { if (isAdded) binding.avatar.tag = null }
                        .onSuccess { if (isAdded) binding.avatar.tag = avatarData.url }
                        .into(binding.avatar)
                }
            }
        }
    }

    override fun setActiveOrdersCount(count: Int) {
        binding.sectionValue.apply {
            // A count of 0 or less hides the badge; for example, 3 shows "3".
            visibility = if (count > 0) {
                View.VISIBLE
            } else View.GONE
            text = "$count"
        }
    }

    override fun updatePrivatePromo(promo: UserPrivatePromo?, isAuthorized: Boolean) {
        binding.run {
            // The block is visible only for a signed-in user with a promo, but its data is still
            // set whenever a promo exists.
            promocodeView.isVisible = isAuthorized && promo != null
            promo?.let { promocodeView.setUserPromoData(it) }
        }
    }

    override fun sharePromoCodeWithFriend(text: String?) {
        context?.let { doActionSendForText(it, "", text) }
    }

    override fun showAuthForProfile() {
        // Uses the same request code, 7, as startAuthorization.
        AuthenticationActivity.createFromSettingsIntent(requireContext(), EventSource.MORE)
            .also { intent -> startActivityForResult(intent, 7) }
    }

    fun openPromoLink(url: String?) {
        context?.let {
            openUrl(it, url.orEmpty())
        }
    }

    override fun showProfile() {
        // If the listener is missing, the error is logged locally and remotely, then the listener
        // is resolved again; if it is still null, nothing opens.
        if (settingsListener == null) {
            Logger.e(Throwable("11347: SettingsFragment.showProfile settingsListener = null"))
            RemoteLogger.recordException(Throwable("11347: SettingsFragment.showProfile settingsListener = null"))
            settingsListener = (activity as? SettingsListener)
        }
        settingsListener?.onOpenProfileClick(EventSource.MORE)
    }

    override fun startAuthorization() {
        presenter.logAuthScreenView()
        AuthenticationActivity.createFromSideMenuIntent(requireContext())
            .also { intent -> startActivityForResult(intent, 7) }
    }

    override fun showFavoriteDishesItem(isVisible: Boolean) {
        binding.secondDetailLabel.isVisible = isVisible
        binding.secondDetail.root.isVisible = isVisible
    }

    /**
     * Must be implemented by the host activity for support, favourites, promotions and profile
     * navigation to work.
     */
    interface SettingsListener {
        fun onOpenProfileClick(source: EventSource)

        fun onOpenFavoriteDishesClick()

        fun onSupportClick()

        fun openPromotions()
    }

    companion object {
        /**
         * This duration applies to each of the two arrow animation halves.
         */
        private const val ARROW_ANIMATION_DURATION = 300L
    }
}
