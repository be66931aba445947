/*
 * Shows the loyalty tab as a Moxy view driven by two presenters, LoyaltyPresenter and
 * ActiveOrdersBlockPresenter. Moxy gets both from the injected providers through the
 * @ProvidePresenter methods. onViewCreated wires listeners, the stories and button recyclers,
 * pull-to-refresh, the active-orders block and insets before it calls
 * loyaltyPresenter.onViewCreated, so the views are ready when the presenter first pushes state.
 * The presenters call back through the LoyaltyView and OrdersView methods (avatar, greeting,
 * stories, buttons, banners, loaders). The auth and stories screens are started for a result and
 * handled in onActivityResult, and other navigation goes through the host activity as
 * ILoyaltyScreenListener.
 */
package ru.welnonix.feature.loyalty.main

import analytics.screen.EventSource
import app.ui.alignment.ItemOffset
import javax.inject.Provider as PresenterProvider
import crowns.CrownsBalanceEvent as AnalyticsSourceEvent
import app.navigation.SlideDownHost
import orders.view.OrdersView
import app.gms.MobileServicesType
import usecase.GetPreferredPlatformServicesUseCase
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.applyInsetPadding
import app.ui.binding.ActiveOrdersBinding as FragmentLoyaltyBinding
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.domain.model.loyalty.stories.Story
import ru.welnonix.domain.model.loyalty.stories.StoryItem
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.ArrivalListener
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.base.down.cart.button.updatePaddingForDownCartBtn
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.loyalty.main.authorized.SpendsCrownBlockFragment
import ru.welnonix.feature.loyalty.main.info.KingClubInfoMainFragment
import ru.welnonix.feature.loyalty.main.story.MainStoriesAdapter
import ru.welnonix.feature.loyalty.main.story.StoriesActivity
import ru.welnonix.feature.loyalty.main.unauthorized.LoyaltyUnauthorizedFragment
import ru.welnonix.feature.order.active_orders.ActiveOrdersBlockPresenter
import ru.welnonix.util.extension.getDimen
import ru.surfstudio.android.recycler.decorator.Decorator

import app.extensions.DisplayUnits
import app.extensions.isSmallScreen
import app.insets.applyStatusBarInsets
import image.loader.ImageRequest
import image.loader.ImageLoader2
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.item.BindableItem

@AndroidEntryPoint(BaseFragment::class)
class LoyaltyFragment : Hilt_LoyaltyFragment(), LoyaltyView, OrdersView, ArrivalListener,
    SlideDownHost {

    /**
     * Queried on each openGmobiInBrowser call to decide whether the custom tab is pinned to a
     * specific browser package.
     */
    @Inject
    lateinit var getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase

    /**
     * Assigned by LoyaltyFragmentPresentersBinder.LoyaltyPresenterField.bind with the instance
     * that provideMainScreenPresenter returned.
     */
    @InjectPresenter
    lateinit var loyaltyPresenter: LoyaltyPresenter

    @InjectPresenter
    lateinit var activeOrdersBlockPresenter: ActiveOrdersBlockPresenter

    @Inject
    @JvmSuppressWildcards
    lateinit var loyaltyPresenterProvider: PresenterProvider<LoyaltyPresenter>

    @Inject
    @JvmSuppressWildcards
    lateinit var presenterProvider: PresenterProvider<ActiveOrdersBlockPresenter>

    @Inject
    lateinit var messageController: MessageController

    /**
     * Bound to the fragment's view, so it may only be used between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(FragmentLoyaltyBinding::bind)

    /**
     * Lazy because it needs a context. A click forwards position and id to the presenter, then
     * marks the item watched locally so the ring updates without waiting for a reload.
     */
    private val storiesAdapter: MainStoriesAdapter by lazy {
        MainStoriesAdapter(LayoutInflater.from(context)) { storyId, itemPosition ->
            loyaltyPresenter.handleStoryClick(itemPosition, storyId)
            storiesAdapter.markWatched(itemPosition)
        }
    }

    private val easyAdapter = EasyAdapter()
    /**
     * Maps each LoyaltyTab button to its handler. The when lists all three tab values, so a new
     * tab value must get a branch here.
     */
    private val kingClubButtonController = KingClubButtonController { buttonType ->
        when (buttonType) {
            LoyaltyTab.HOW_CROWNS_WORK -> onClickMoreKingClub()
            LoyaltyTab.MY_CHALLENGES -> onClickMoreChallenges()
            LoyaltyTab.PERSONAL_COUPONS -> onClickMoreCoupons()
        }
    }

    /**
     * True only when the scroll view is at its very top. Header taps use it to scroll up first and
     * act only on a tap made at the top.
     */
    private val isTopPosition get() = binding.scrollView.scrollY == 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_loyalty, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.detailsLayout.layoutTransition as? LayoutTransition?)?.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        initListeners()
        initStoriesRecycler()
        initButtonsRecycler()
        initSwipeRefresh()
        initActiveOrderBlock()
        applyInsets()

        binding.sectionHeader.root.clipToOutline = true

        // Called last so every listener and adapter exists before the presenter starts rendering.
        loyaltyPresenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        loyaltyPresenter.apply {
            // The presenter call's name suggests it acts only on the first resume, while
            // onResumeHandle runs on every resume.
            loadBonusCardOnFirstResume()
            onResumeHandle()
        }
        // Re-run on every resume because the cart button's visibility may have changed while the
        // screen was away.
        updatePaddingForDownCartBtn()
    }

    /**
     * Two-column grid whose item widths come from prepareSpanSizeLookup. Offsets of 6 dp left and
     * right and 12 dp below apply only to the controller's view type.
     */
    private fun initButtonsRecycler() = binding.list.run {
        layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = prepareSpanSizeLookup()
        }
        adapter = easyAdapter
        // No item animator, so setItems swaps buttons without change animations.
        itemAnimator = null
        isFocusable = false
        val decorator = Decorator.Builder().offset(
            kingClubButtonController.viewType() to
                    ItemOffset(
                        left = DisplayUnits.dpToPxRounded(6),
                        right = DisplayUnits.dpToPxRounded(6),
                        bottom = DisplayUnits.dpToPxRounded(12)
                    )
        ).build()
        addItemDecoration(decorator)
        decorator
    }

    private fun initActiveOrderBlock() {
        binding.ordersView.listener = { selectedOrder ->
            activeOrdersBlockPresenter.selectOrder(selectedOrder)
        }
    }

    private fun initListeners() {
        binding.errorState.apply {
            // If the screen is scrolled, the first tap scrolls to the top, and only a tap at the
            // top reaches onAvatarClick.
            avatar.setOnClickListener {
                if (!isTopPosition) binding.scrollView.smoothScrollTo(0, 0)
                else loyaltyPresenter.onAvatarClick()
            }

            root.setOnClickListener {
                if (!isTopPosition) binding.scrollView.smoothScrollTo(0, 0)
            }
        }

        binding.sectionHeader.buttonView.setOnClickListener {
            loyaltyPresenter.openCrownGame()
        }

        binding.sectionFooter.apply {
            button.setOnClickListener {
                loyaltyPresenter.openGmobiGame()
            }
            divider.setOnClickListener {
                loyaltyPresenter.openGmobiGame()
            }
        }

        // The scanner opens only when the host is a MainActivity, but the click is logged in every
        // case.
        binding.errorState.closeButton.setOnClickListener {
            (activity as? MainActivity)?.onQrCodeScanBtnClicked()
            loyaltyPresenter.logQrCodeScanBthClick()
        }

        // Logs first, then asks the host to open the cart if the host is a CartOpener.
        binding.downCartButton.setOnCartClickListener {
            loyaltyPresenter.logDownCartButtonClick()
            (activity as? CartOpener)?.tryOpenCart(EventSource.LOYALTY)
        }
    }

    private fun initStoriesRecycler() {
        binding.secondList.apply {
            adapter = storiesAdapter
            isFocusable = false
        }
    }

    private fun initSwipeRefresh() {
        binding.refreshLayout.apply {
            // The presenter must call hideLoader to stop the spinner this gesture starts.
            setOnRefreshListener { loyaltyPresenter.onPullToRefresh() }
            setColorSchemeColors(
                ResourcesCompat.getColor(
                    resources,
                    R.color.sapphire,
                    null
                )
            )
            // The spinner travels between two dimension values and does not scale (first argument
            // false).
            setProgressViewOffset(
                false,
                getDimen(R.dimen.gmobi_mini_game_margin_horizontal),
                getDimen(
                    R.dimen.gmobi_mini_game_height
                )
            )
        }
    }

    override fun setOwnerAvatar(bitmap: Bitmap) {
        binding.errorState.avatar.setImageBitmap(bitmap)
    }

    override fun setOwnerAvatar(avatarUrl: String?) {
        val avatarImageView = binding.errorState.avatar
        // The tag holds the last URL that loaded successfully, so a repeat URL skips reloading.
        // Failure clears the tag so the next call retries. Because the tag starts as null, a first
        // call with a null URL returns here without loading anything. The isAdded checks below
        // skip tag updates once the fragment is detached.
        if (avatarImageView.tag == avatarUrl) return

        ImageLoader2
            .with(avatarImageView.context)
            .load(ImageRequest(avatarUrl ?: ""))
            .placeholder(R.drawable.ic_settings_profile)
            .error(R.drawable.ic_settings_profile)
            .noFade()
            .onFailure {
                if (isAdded) avatarImageView.tag = null
            }
            .onSuccess {
                if (isAdded) avatarImageView.tag = avatarUrl
            }
            .into(avatarImageView)
    }

    /**
     * Tries a Custom Tab first; under HMS its intent is limited to one browser package. If
     * launching throws anything, it falls back to a plain ACTION_VIEW intent wrapped in a chooser.
     */
    override fun openGmobiInBrowser(url: String) {
        try {
            CustomTabsIntent.Builder().build().apply {
                if (getPreferredPlatformServicesUseCase() == MobileServicesType.HMS) {
                    intent.setPackage("com.huawei.browser")
                }
            }.launchUrl(requireContext(), url.toUri())
        } catch (expected: Throwable) {
            Intent(Intent.ACTION_VIEW).apply { data = url.toUri() }.also {
                startActivity(
                    Intent.createChooser(
                        it,
                        getString(R.string.dialog_select_browser)
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only a successful return from the auth screen started by showAuthToGame resumes the
            // crown game. Cancelled auth does nothing.
            requestCode == REQUEST_CODE_AUTH_TO_GAME_SCREEN && resultCode == Activity.RESULT_OK ->
                loyaltyPresenter.openCrownGame()

            // Any return from the stories screen, whatever its resultCode, reloads stories so
            // watched flags reflect what was viewed there.
            requestCode == REQUEST_CODE_SHOW_STORIES_SCREEN ->
                loyaltyPresenter.loadUserStories(false, true)
        }
    }

    override fun setOwnerName(fio: String?) {
        // Null or "" gives the unauthorized greeting; otherwise the name is formatted into the
        // authorized greeting.
        val greeting = when {
            fio.isNullOrEmpty() -> getString(R.string.main_screen_greeting_not_authorized)
            else -> getString(R.string.main_screen_greeting_authorized, fio)
        }

        binding.errorState.title.text = greeting
    }

    override fun setStories(items: List<Story>?, watchedStoriesIds: List<Long>) {
        binding.secondList.apply {
            binding.appBar.apply {
                // The 16 dp bottom padding is kept only while some appBar child is visible,
                // so an empty bar takes no space. This is evaluated before secondList's visibility
                // is set below.
                updatePadding(
                    bottom = if (children.any { it.isVisible }) DisplayUnits.dpToPxRounded(16) else 0
                )
            }

            // A null or empty list hides the row and clears the adapter. Example: stories 5 and 7
            // with watchedStoriesIds [7] give two items, and only item 7 is marked watched.
            isVisible = !items.isNullOrEmpty()
            storiesAdapter.setItems(
                items?.map { story ->
                    MainStoriesAdapter.MainStoriesItem(
                        story.id,
                        story.imgUrl,
                        story.title,
                        watchedStoriesIds.contains(story.id)
                    )
                } ?: listOf())
        }
    }

    /**
     * Uses request code REQUEST_CODE_AUTH_TO_GAME_SCREEN, so a successful login comes back through
     * onActivityResult and opens the crown game.
     */
    override fun showAuthToGame() {
        loyaltyPresenter.logAuthScreenView()
        startActivityForResult(
            AuthenticationActivity.createMainForResultIntent(
                requireContext(),
                EventSource.LOYALTY
            ),
            REQUEST_CODE_AUTH_TO_GAME_SCREEN
        )
    }

    override fun onLeave(isFromTab: Boolean) {
        // Not implemented
    }

    override fun showGame() {
        (activity as? ILoyaltyScreenListener)?.openCrownsGame()
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    /**
     * Sets the header button text; only the unauthorized branch forces 16 dp horizontal padding,
     * so the authorized text keeps whatever padding the view already has.
     */
    override fun showLoyaltyInfo(isAuthorized: Boolean) {
        binding.run {
            with(sectionHeader.buttonView) {
                if (isAuthorized) {
                    setText(R.string.main_header_onboarding_button_title_auth)
                } else {
                    setText(R.string.main_header_onboarding_button_title_non_auth)
                    val horizontalPadding = DisplayUnits.dpToPxRounded(16)
                    setPadding(
                        horizontalPadding,
                        paddingTop,
                        horizontalPadding,
                        paddingBottom
                    )
                }
            }

            val fragment: BaseFragment
            val fragmentTag: String
            // Both branches build a new fragment, but it is attached only when no child with its
            // tag exists yet.
            if (isAuthorized.not()) {
                fragmentTag = LoyaltyUnauthorizedFragment.TAG
                fragment = LoyaltyUnauthorizedFragment().apply {
                    onCardClickAction = {
                        loyaltyPresenter.onRegisterOrActivateClick()
                    }
                }
            } else {
                fragmentTag = SpendsCrownBlockFragment.TAG
                fragment = SpendsCrownBlockFragment().apply {
                    crownClickListener = { onKingClubClick() }
                }
            }
            // An existing unauthorized block is left as it is. An existing spends block is
            // refreshed instead of being replaced, which keeps its state. The replace allows state
            // loss, so it can run after state has been saved.
            if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                replaceChildFragmentAllowingStateLoss(
                    fragment,
                    R.id.fragmentInfoContainer,
                    fragmentTag
                )
            } else if (fragmentTag == SpendsCrownBlockFragment.TAG) {
                (childFragmentManager.findFragmentByTag(fragmentTag) as SpendsCrownBlockFragment).refresh()
            }
        }
    }

    /**
     * progressView is the full loading overlay, while showLoader and hideLoader drive the
     * pull-to-refresh spinner.
     */
    override fun showLoading() {
        binding.progressView.isVisible = true
    }

    override fun hideLoading() {
        binding.progressView.isGone = true
    }

    fun showLoader() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoader() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun showStoriesLoading(isLoading: Boolean) {
        // The stories placeholder is shown only while stories load.
        binding.emptyState.root.isVisible = isLoading
    }

    override fun setActiveOrders(orders: List<IMyOrder>) {
        // Same padding rule as in setStories. It reads child visibility before ordersView receives
        // the new orders, so it reflects the previous state.
        binding.appBar.apply {
            updatePadding(
                bottom = if (children.any { it.isVisible }) DisplayUnits.dpToPxRounded(16) else 0
            )
        }
        binding.ordersView.setActiveOrders(orders)
    }

    override fun showSelectedOrder() {
        (activity as? ILoyaltyScreenListener)?.showActiveOrder()
    }

    override fun renderGmobiBannerVisibility(isVisible: Boolean) {
        // Posting defers the change to the view's message queue, so it runs after the work
        // currently in progress.
        binding.sectionFooter.root.post {
            binding.sectionFooter.root.apply {
                this.isVisible = isVisible
            }
        }
    }

    override fun renderShakeCrownBannerVisibility(isVisible: Boolean) {
        binding.sectionHeader.root.post {
            binding.sectionHeader.root.apply {
                this.isVisible = isVisible
            }
        }
    }

    /**
     * One bindable item per tab, in the given order. The span lookup reads these same items to
     * size each button.
     */
    override fun renderButtons(buttonTypes: List<LoyaltyTab>) {
        easyAdapter.setItems(
            ItemList(
                buttonTypes.map {
                    BindableItem(it, kingClubButtonController)
                }
            )
        )
    }

    override fun startAuthorization() {
        loyaltyPresenter.logAuthScreenView()
        (activity as? ILoyaltyScreenListener)?.startAuthorizationToOpenMainScreen(EventSource.LOYALTY)
    }

    override fun openBonusCardScreen() {
        (activity as? ILoyaltyScreenListener)?.onOpenCoronaLoyaltyClick(eventSource = EventSource.LOYALTY)
    }

    override fun onArrive() = Unit

    private fun applyInsets() {
        // Pads the header by the status bar inset so it is not drawn under the status bar.
        binding.errorState.root.applyInsetPadding {
            applyStatusBarInsets(this)
        }
    }

    private fun updatePaddingForDownCartBtn() = with(binding) {
        // Runs 150 ms later and passes both paddings and the cart button's visibility at that
        // moment to the shared helper.
        detailsLayout.postDelayed({
            updatePaddingForDownCartBtn(
                detailsLayout,
                DOWN_CART_BTN_PADDING,
                DEFAULT_CONTENT_PADDING,
                downCartButton.isVisible
            )
        }, 150)
    }

    private fun onClickMoreKingClub() {
        loyaltyPresenter.logShowKingClubInfoPopup()
        // The tag string lets the fragment manager find this dialog.
        KingClubInfoMainFragment().show(childFragmentManager, "KingClubInfoMainFragment")
    }

    private fun onClickMoreChallenges() {
        (activity as ILoyaltyScreenListener).openChallengesFragment()
    }

    private fun onClickMoreCoupons() {
        (activity as? ILoyaltyScreenListener)?.openCoupons(EventSource.LOYALTY)
    }

    private fun onKingClubClick() {
        // Stores the analytics source before navigating, so the opened screen can attribute the
        // visit to the crown balance.
        loyaltyPresenter.saveAnalyticSource(AnalyticsSourceEvent::class, EventSource.CROWN_BALANCE_TAB_CROWNS)
        (activity as? ILoyaltyScreenListener)?.onOpenCoronaLoyaltyClick(eventSource = EventSource.LOYALTY)
    }

    /**
     * Small screens or a font scale above 1 give every button both columns. Otherwise only
     * HOW_CROWNS_WORK is full width. Example: at scale 1.0 with [HOW_CROWNS_WORK, MY_CHALLENGES,
     * PERSONAL_COUPONS] the spans are 2, 1, 1, so the last two share a row. At 1.15 all three are
     * 2. Positions outside the adapter's range count as not full width.
     */
    private fun prepareSpanSizeLookup() = object : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val fontScale = resources.configuration.fontScale
            val isSpanFullScreen =
                position in 0 until easyAdapter.itemCount && easyAdapter.getItem(position).let {
                    if (it is BindableItem<*, *>) it.data == LoyaltyTab.HOW_CROWNS_WORK else false
                }

            return when {
                requireActivity().isSmallScreen() || fontScale > DEFAULT_FONT_SCALE -> DEFAULT_SPAN_SIZE
                isSpanFullScreen -> DEFAULT_SPAN_SIZE
                else -> SMALL_BTN_SPAN_SIZE
            }
        }
    }

    private fun getStoriesForActivity(stories: List<Story>): ArrayList<ru.welnonix.feature.loyalty.main.story.StoriesActivity.Story> {
        return stories.mapTo(ArrayList()) { story ->
            ru.welnonix.feature.loyalty.main.story.StoriesActivity.Story(
                story.id,
                story.title,
                story.items.map { storyItem ->
                    val videoUrl = storyItem.videoUrl
                    // A non-empty videoUrl makes the item VIDEO and uses that URL. Otherwise it is
                    // IMAGE with imageUrl. Example: videoUrl "" and imageUrl "a.jpg" give IMAGE
                    // with "a.jpg".
                    val storyItemTypeIsVideo = videoUrl.isNotEmpty()
                    StoryItem.toUiStoryItem(
                        storyItem,
                        videoUrl.ifEmpty { storyItem.imageUrl },
                        if (storyItemTypeIsVideo) StoriesActivity.StoryItem.StoryItemType.VIDEO else StoriesActivity.StoryItem.StoryItemType.IMAGE
                    )
                }
            )
        }
    }

    /**
     * Uses REQUEST_CODE_SHOW_STORIES_SCREEN so that returning reloads the stories list.
     */
    override fun openStoriesScreen(stories: List<Story>, requestKey: Long, clickedStoryIndex: Int) {
        startActivityForResult(
            StoriesActivity.newIntent(
                requireActivity(),
                getStoriesForActivity(stories),
                requestKey,
                clickedStoryIndex
            ),
            REQUEST_CODE_SHOW_STORIES_SCREEN
        )
    }

    override fun openProfile() {
        (activity as? ILoyaltyScreenListener)?.onOpenProfileClick(EventSource.LOYALTY)
    }

    /**
     * Moxy's creation hook for ActiveOrdersBlockPresenter, called through
     * LoyaltyFragmentPresentersBinder.
     */
    @ProvidePresenter
    fun providePresenter(): ActiveOrdersBlockPresenter = presenterProvider.get()

    @ProvidePresenter
    fun provideMainScreenPresenter(): LoyaltyPresenter = loyaltyPresenterProvider.get()

    companion object {
        val TAG: String = LoyaltyFragment::class.java.simpleName

        // Converted to pixels once, when the companion object is first initialized.
        private val DEFAULT_CONTENT_PADDING = DisplayUnits.dpToPxRounded(41)
        private val DOWN_CART_BTN_PADDING = DisplayUnits.dpToPxRounded(68)

        private const val SMALL_BTN_SPAN_SIZE = 1
        private const val DEFAULT_SPAN_SIZE = 2
        // An Int compared against the Float fontScale in getSpanSize.
        private const val DEFAULT_FONT_SCALE = 1

        // Both request codes are matched in onActivityResult.
        const val REQUEST_CODE_AUTH_TO_GAME_SCREEN = 25
        const val REQUEST_CODE_SHOW_STORIES_SCREEN = 77
    }

    /**
     * Implemented by the host activity. All calls but one cast with as?, so a host without it
     * turns them into no-ops.
     */
    interface ILoyaltyScreenListener {
        fun onOpenCoronaLoyaltyClick(tabEvents: String? = null, eventSource: EventSource)
        fun onOpenProfileClick(eventSource: EventSource)
        fun openChallengesFragment()
        fun openCoupons(eventSource: EventSource)
        fun openCrownsGame()
        fun showActiveOrder()
        fun startAuthorizationToOpenMainScreen(eventSource: EventSource)
        fun tryToOpenChallengeDetail(challenge: Challenge, showIndicator: Boolean = false)
    }
}
