/*
 * Runs the loyalty main screen. After the layout is inflated, it wires the click, pull-to-refresh,
 * stories, button-grid and active-order listeners, and then serves as the view that the two
 * injected presenters drive. Data comes in through presenter calls such as stories, owner name and
 * avatar, basket state and the loyalty block, while user actions go back to a presenter.
 * Navigation goes to the host activity cast to MainScreenNavigator, so a host that does not
 * implement it turns those actions into no-ops. The loyalty block is a child fragment chosen by
 * membership and authorization and found again by tag, and opening the game may detour through an
 * authentication activity whose result returns in onActivityResult.
 */
package ru.welnonix.feature.loyalty.main

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.android.synthetic.main.fragment_main_screen_king_club.*

import moxy.presenter.InjectPresenter

import lifecycle.ScreenLifecycle
import errors.ErrorView
import buttons.ButtonType
import buttons.ButtonsAdapter
import alerts.AlertController
import images.ImageLoader
import images.ImageSource
import ru.welnonix.common.ui.alert.Alert
import dialogs.showConnectError

import ru.welnonix.R
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.domain.model.loyalty.stories.Story
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.feature.base.ScreenView
import ru.welnonix.mvp.view.MainScreenView.BonusStatus
import ru.welnonix.mvp.view.MainScreenView.CardState
import ru.welnonix.feature.loyalty.main.authorized.MainKingClubFragment
import ru.welnonix.ui.activity.StoriesActivity
import ru.welnonix.feature.loyalty.main.story.StoriesAdapter
import ru.welnonix.feature.loyalty.main.unauthorized.MainKingClubUnauthorizedFragment
import ru.welnonix.feature.order.active_orders.ActiveOrdersBlockPresenter
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewClickUtil
import ru.welnonix.util.extension.ActivityExtensions
import ru.welnonix.util.extension.dimenPx

class MainScreenFragment : BaseFragment2(), MainScreenView, ScreenLifecycle, ScreenView {

    /**
     * Contract the host activity is expected to implement; every call site uses a safe cast, so
     * nothing fails when the host lacks it, the action simply does nothing.
     */
    interface MainScreenNavigator : ErrorView {
        fun tryToOpenChallengeDetail(challenge: Challenge, fromList: Boolean = false)
        fun openKingClub()
        fun openBasket()
        fun openBonusCardScreen()
        fun openProfileScreen()
        fun openChallenges()
        fun showCouponDetail(sourceType: SourceType?)
        fun startAuthorizationFlow()
        fun openHotCoupons()
        fun onKingClubTapped()
        fun openCoupons()
        fun startAuthorizationToOpenBonusCard()
        fun showSelectedOrderScreen()
        fun openCart()
        fun openGameScreen()
    }

    /**
     * Built in initStoriesRecycler from onViewCreated; setStories or a story click before that
     * would hit an uninitialized lateinit and throw.
     */
    private lateinit var storiesAdapter: StoriesAdapter
    /**
     * Created in onViewCreated, so showAlert must not run before the view exists.
     */
    private lateinit var alertController: AlertController

    /**
     * Assigned by MainScreenFragmentPresentersBinder, which casts and writes the instance Moxy
     * provides.
     */
    @InjectPresenter
    lateinit var mainScreenPresenter: MainScreenPresenter

    @InjectPresenter
    lateinit var activeOrdersBlockPresenter: ActiveOrdersBlockPresenter

    /**
     * Maps each tapped button type to a navigator action; any type not listed here is accepted by
     * the grid but ignored on tap.
     */
    private val buttonAdapter = ButtonsAdapter {
        when (it) {
            ButtonType.HOW_TO_SPEND -> onClickMoreKingClub()
            ButtonType.PERSONAL_COUPONS -> onClickMoreCoupons()
            ButtonType.HOT_COUPONS -> onClickHotCoupons()
            ButtonType.MY_CHALLENGES -> onClickMoreChallenges()
            else -> {
            }
        }
    }

    /**
     * Like the other empty overrides below, it satisfies the view interface and has no effect on
     * this layout.
     */
    override fun openBonusSystemScreen() {
    }

    private fun initButtonsRecycler() {
        // Two columns, so the types from renderButtons fill rows of two in list order; for
        // example, four types give two full rows and three types leave the second row half filled.
        king_club_btn_rv.layoutManager = GridLayoutManager(requireContext(), 2)
        king_club_btn_rv.adapter = buttonAdapter
        king_club_btn_rv.isFocusable = false
    }

    private fun initListeners() {
        ViewClickUtil.onClick({
            (activity as? MainScreenNavigator)?.openCart()
        }, cart_clickable_layout)

        // While scrolled, a tap only scrolls back to the top; the presenter sees the avatar click
        // only when scrollY is already 0, so acting on the avatar from lower down takes two taps.
        user_avatar.setOnClickListener {
            if (!isTopPosition())
                scrollView.smoothScrollTo(0, 0)
            else
                mainScreenPresenter.onAvatarClick()
        }
        // Same scroll-to-top behaviour as the avatar, but at the top a tap does nothing.
        topContainer.setOnClickListener {
            if (!isTopPosition())
                scrollView.smoothScrollTo(0, 0)
        }
        gamePlayBtn.setOnClickListener { mainScreenPresenter.onGameClicked() }
        gameContainer.setOnClickListener { mainScreenPresenter.onGameClicked() }
        // The presenter is told first, then the host is notified if it also implements
        // MainKingClubFragmentListener; either step is skipped independently.
        ViewClickUtil.onClick({
            mainScreenPresenter.onSupportBtnClick()
            (activity as? MainKingClubFragment.MainKingClubFragmentListener)?.onAction()
        }, contactUsBtn)
    }

    private fun initStatusBarHeight() {
        // The stub is sized to the status bar height so the content starts below it; requestLayout
        // is needed because changing layoutParams alone does not trigger a new layout.
        statusBarStubMain.layoutParams.height = ActivityExtensions.statusBarHeight(requireActivity())
        statusBarStubMain.requestLayout()
    }

    private fun initStoriesRecycler() {
        val inflater = LayoutInflater.from(context)
        // The adapter reports the story id and its position; the presenter handles the click
        // first, and only then is that single row rebound.
        storiesAdapter = StoriesAdapter(inflater) { storyId, storyIndex ->
            mainScreenPresenter.handleStoryClick(storyIndex, storyId)
            storiesAdapter.refreshItem(storyIndex)
        }
        storiesRecyclerView.adapter = storiesAdapter
        storiesRecyclerView.isFocusable = false
    }

    private fun initActiveOrderBlock() {
        activeOrdersView.setListener {
            activeOrdersBlockPresenter.onOrderClick(it)
        }
    }

    /**
     * Converts domain stories into the activity's model, keeping story and item order. Each item
     * starts as an image with imageUrl; any videoUrl other than the empty string switches it to
     * video and replaces the url, so an item carrying both urls is shown as video.
     */
    private fun getStoriesForActivity(stories: List<Story>): ArrayList<StoriesActivity.Story> {
        val result = ArrayList<StoriesActivity.Story>()

        stories.forEach { story ->
            result.add(
                    StoriesActivity.Story(
                            story.id,
                            story.items.map { storyItem ->
                                var mediaType = StoriesActivity.StoryItem.StoryMediaType.IMAGE
                                var storyItemsUrl = storyItem.imageUrl
                                if (storyItem.videoUrl != "") {
                                    mediaType = StoriesActivity.StoryItem.StoryMediaType.VIDEO
                                    storyItemsUrl = storyItem.videoUrl
                                }
                                StoriesActivity.StoryItem(
                                        storyItem.id,
                                        mediaType,
                                        storyItemsUrl,
                                        storyItem.title,
                                        storyItem.description,
                                        storyItem.deepLinkUrl,
                                        storyItem.deepLinkBtnText,
                                        storyItem.titleColor,
                                        storyItem.descriptionColor
                                )
                            }
                    ))
        }

        return result
    }

    private fun initSwipeRefresh() {
        // The spinner started by the pull stays on until the presenter calls hideLoader.
        swipeRefreshLayout.setOnRefreshListener { mainScreenPresenter.onPullToRefresh() }
        swipeRefreshLayout.setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.ui_color_primary, null))
        // No scaling; the spinner travels from the slingshot offset to the toolbar-height offset,
        // both read from dimensions in pixels.
        swipeRefreshLayout.setProgressViewOffset(
                false,
                dimenPx(R.dimen.pull_to_refresh_slingshot_distance_in_components),
                dimenPx(R.dimen.toolbar_height_in_components)
        )
    }

    private fun isTopPosition(): Boolean {
        // Only an exact scrollY of 0 counts as the top; an offset of even one pixel makes the
        // avatar and top container scroll instead of act.
        return scrollView.scrollY == 0
    }

    private fun onClickHotCoupons() {
        (activity as? MainScreenNavigator)?.openHotCoupons()
    }

    private fun onClickMoreChallenges() {
        (activity as? MainScreenNavigator)?.openChallenges()
    }

    private fun onClickMoreCoupons() {
        (activity as? MainScreenNavigator)?.openCoupons()
    }

    private fun onClickMoreKingClub() {
        (activity as? MainScreenNavigator)?.openKingClub()
    }

    private fun onKingClubClick() {
        (activity as? MainScreenNavigator)?.onKingClubTapped()
    }

    override fun hideLoader() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the login started by showAuthToGame continues to the game;
        // a cancelled login, or any other request code, leaves it closed.
        if (requestCode == REQUEST_CODE_AUTH_TO_GAME_SCREEN && resultCode == Activity.RESULT_OK) {
            mainScreenPresenter.onOpenGameAfterAuth()
        }
    }

    /**
     * The isAdded guard keeps childFragmentManager from being used while detached. The call
     * reaches only the authorized child found by tag, so with the unauthorized child or no child
     * nothing happens.
     */
    override fun onArrive() {
        if (!isAdded) return

        (childFragmentManager.findFragmentByTag(MainKingClubFragment.fragmentTag()) as? MainKingClubFragment)?.onArrive()
    }

    override fun onAuthorizedResume() {
    }

    /**
     * Only an ACTIVATED status opens the challenge details; every other status is ignored.
     */
    override fun onChallengeUpdated(status: Pair<ChallengeInteractor.ChallengeStatus, Challenge>) {
        if (status.first == ChallengeInteractor.ChallengeStatus.ACTIVATED) {
            showChallengeDetails(status.second)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_screen_king_club, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLeave() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alertController = AlertController.create(this, "stock")
        // The root layout must already declare a LayoutTransition, since it is read here without a
        // null check. Enabling CHANGING also animates size changes of existing children, not just
        // adds and removes.
        val changer = rootContentLayout.layoutTransition
        changer.enableTransitionType(LayoutTransition.CHANGING)
        // The init steps run here because the synthetic view references resolve only once
        // onCreateView has returned the inflated layout.
        initListeners()
        initStoriesRecycler()
        initButtonsRecycler()
        initSwipeRefresh()
        initStatusBarHeight()
        initActiveOrderBlock()
        gameContainer.clipToOutline = true // Для обрезки углов
    }

    /**
     * Public entry points for outside callers: openBasket goes straight to the navigator, while
     * openGame goes through the presenter.
     */
    fun openBasket() {
        (activity as? MainScreenNavigator)?.openBasket()
    }

    override fun openBonusCardScreen() {
        (activity as? MainScreenNavigator)?.openBonusCardScreen()
    }

    override fun openCouponScreen(sourceType: SourceType) {
        (activity as? MainScreenNavigator)?.showCouponDetail(sourceType)
    }

    fun openGame() {
        mainScreenPresenter.onOpenGameRequest()
    }

    override fun openProfile() {
        (activity as? MainScreenNavigator)?.openProfileScreen()
    }

    override fun openStoriesScreen(stories: List<Story>, storyId: Long, storyIndex: Int) {
        // storyId and storyIndex are passed through unchanged; only the story list is converted.
        StoriesActivity.start(this, getStoriesForActivity(stories), storyId, storyIndex)
    }

    override fun renderButtons(buttonTypes: List<ButtonType>) {
        buttonAdapter.submitList(buttonTypes)
    }

    override fun setActiveOrders(orders: List<IMyOrder>) {
        activeOrdersView.setActiveOrders(orders)
    }

    /**
     * Balance, card cover, progress bar, card state and received-text updates are accepted from
     * the presenter but change nothing on this layout.
     */
    override fun setBonusBalance(balance: String) {
    }

    override fun setCardCover(bonusStatus: BonusStatus) {
    }

    /**
     * Sets the bitmap directly without touching the tag, so a later url call matching the stored
     * tag is still skipped.
     */
    override fun setOwnerAvatar(bitmap: Bitmap) {
        user_avatar.setImageBitmap(bitmap)
    }

    override fun setOwnerName(name: String?) {
        // A null name shows the default name string alone; otherwise the name is formatted into
        // the greeting.
        text_hello_user.text = if (name == null) getString(R.string.default_user_name) else getString(R.string.hello_user, name)
    }

    override fun setProgressBar(progress: Int) {}
    override fun setProgressBarTextLeft(bonusStatus: BonusStatus) {}
    override fun setProgressBarTextRight(bonusStatus: BonusStatus, amount_left: String) {}

    override fun setStories(stories: List<Story>?, watchedStoriesIds: List<Long>) {
        // Null and empty lists are treated alike: the row is hidden and the adapter cleared, so
        // earlier stories do not linger. A story is marked watched only when its id is in
        // watchedStoriesIds; for example, stories 1 and 2 with watched [2] mark only the second.
        if (stories != null && stories.isNotEmpty()) {
            storiesRecyclerView.visibility = View.VISIBLE
            storiesAdapter.submitStories(stories.map { story ->
                StoriesAdapter.Item(
                        story.id,
                        imgUrl = story.imgUrl,
                        title = story.title,
                        isWatched = watchedStoriesIds.contains(story.id)
                )
            })
        } else {
            storiesRecyclerView.visibility = View.GONE
            storiesAdapter.submitStories(emptyList())
        }
    }

    override fun showActiveCardState(cardState: CardState) {
    }

    override fun showAlert(alert: Alert) {
        alertController.show(alert)
    }

    override fun showAlertErrorConnect(message: String) {
        showConnectError(context, message)
    }

    override fun showAuthToGame() {
        val intent = AuthenticationActivity.createMainForResultIntent(requireContext())
        // The result comes back to onActivityResult under the same request code.
        startActivityForResult(intent, REQUEST_CODE_AUTH_TO_GAME_SCREEN)
    }

    override fun showBasketCounter(counter: Long) {
        // The counter is formatted straight from its digits, while showBasketSum first converts a
        // price; both write cart_sum, so the later call wins.
        cart_sum.text = ModelUtil.formatSum(counter.toString())
    }

    override fun showBasketSum(sum: Long) {
        cart_sum.text = ModelUtil.formatSum(ModelUtil.priceToString(sum))
    }

    fun showChallengeDetails(challenge: Challenge) {
        (activity as? MainScreenNavigator)?.tryToOpenChallengeDetail(challenge)
    }

    override fun showGame() {
        (activity as? MainScreenNavigator)?.openGameScreen()
    }

    override fun showKingClubLoyalty(isMember: Boolean, isAuthorized: Boolean) {
        // The button text depends only on membership, whatever the authorization state.
        val newText = if (isMember) R.string.my_cashback else R.string.discount_recieved
        gamePlayBtn.text = getString(newText)

        // The authorized fragment is used only when both flags are true; any other combination,
        // such as a member who is logged out, gets the unauthorized fragment.
        val newFragment = if (isMember && isAuthorized) {
            MainKingClubFragment().apply {
                setInfoClickAction { onKingClubClick() }
            }
        } else {
            MainKingClubUnauthorizedFragment().apply {
                setListener {
                    mainScreenPresenter.onRegisterOrActivateClick()
                }
            }
        }

        // Uses the same condition as newFragment, so the tag always matches the fragment that
        // would be added.
        val tag = if (isMember && isAuthorized) MainKingClubFragment.fragmentTag() else MainKingClubUnauthorizedFragment.fragmentTag()

        // Add the fragment if it is missing, otherwise refresh it
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // Whatever child was in the container is swapped out, for example the unauthorized one
            // after login; when the tag is already present, the fragment built above is simply
            // discarded.
            replaceChildFragmentAllowingStateLoss(newFragment, R.id.kingClubLoyaltyContainer, tag)
        } else {
            // Only the authorized fragment can be refreshed
            if (tag == MainKingClubFragment.fragmentTag()) {
                (childFragmentManager.findFragmentByTag(tag) as MainKingClubFragment).refresh()
            }
        }
    }

    override fun showLoader() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun showReceivedText() {
    }

    override fun showSelectedOrder() {
        (activity as? MainScreenNavigator)?.showSelectedOrderScreen()
    }

    override fun showStoriesLoading(show: Boolean) {
        stories_shimmer_layout.isVisible = show
    }

    override fun startAuthorization() {
        (activity as? MainScreenNavigator)?.startAuthorizationFlow()
    }

    override fun startAuthorizationToOpenBonusCard() {
        (activity as? MainScreenNavigator)?.startAuthorizationToOpenBonusCard()
    }

    override fun updateBasketView(hasItems: Boolean, isActive: Boolean, orderType: DeliveryOrderType) {
        // The sum shows only when the basket has items and is active, while dimming depends on
        // hasItems alone, so an inactive basket with items stays fully opaque but hides its sum.
        cart_sum.visibility = if (hasItems && isActive) View.VISIBLE else View.GONE
        cart_btn.setImageResource(orderType.getBasketIcon())
        cart_clickable_layout.alpha = if (hasItems) 1f else 0.5f
    }

    /**
     * The tag holds the url whose last load succeeded, so a repeated request for that url is skipped.
     * A failed load clears the tag, so the same url loads again next time. The callbacks use a
     * safe call because the view may be gone when they fire.
     */
    override fun setOwnerAvatar(avatarUrl: String?) {
        // Since the tag starts out null, a null url is skipped until some url has loaded
        // successfully.
        if (user_avatar.tag == avatarUrl)
            return

        // A null url is passed as an empty source, and the placeholder drawable also covers the
        // error case.
        ImageLoader.with(context)
                .load(ImageSource(avatarUrl ?: ""))
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .fit()
                .onSuccess { user_avatar?.tag = avatarUrl }
                .onError { user_avatar?.tag = null }
                .into(user_avatar)
    }

    companion object {
        const val TAG = "MainScreenKingClubFragment"
        /**
         * The value only has to match between showAuthToGame and onActivityResult.
         */
        const val REQUEST_CODE_AUTH_TO_GAME_SCREEN = 25
    }
}
