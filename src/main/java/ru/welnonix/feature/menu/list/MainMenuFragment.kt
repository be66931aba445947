/*
 * Shows the main menu screen and turns the presenter's MenuState into views. setState updates the
 * header at once: swipe indicator, search bar, loading bar, tabs, marathon banner and big banners.
 * After a short delay it fills the category tabs and rebuilds the dish list, where each item type
 * is paired with a controller that draws it and sends clicks to the presenter, the host activity
 * or a dialog. onViewCreated must resolve the activity listener before any init step, because the
 * click handlers use it. bannersTimer is shared state: carousel clicks, app bar lifting, dialog
 * results and the presenter all start or stop it, and tabCategoriesMediator lives only between
 * onViewCreated and onDestroyView.
 */
package ru.welnonix.feature.menu.list

import menu.MainMenuListener
import javax.inject.Provider as PresenterProvider
import app.appbar.AppBarState
import app.appbar.OffsetStateDelegate
import app.appbar.observeState
import app.deeplink.DeepLinkHandler
import app.extensions.DisplayUnits
import app.extensions.enqueueFragment
import app.model.cost.OrderType
import app.navigation.SlideDownHost
import ru.welnonix.feature.base.BaseFragment
import app.tabs.runOnParentHost as actionInTabNavigationContainer
import app.tutorial.HoleTutorialPopup
import app.ui.alignment.ItemOffset
import analytics.screen.EventSource
import app.guard.GuardedAction
import app.guard.GuardedConsumer
import keyboard.KeyboardUtils
import message.MessageSettings
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import moxy.ktx.MoxyKtxDelegate as PresenterProperty
import ru.welnonix.R
import app.ui.binding.MainScreenBinding3 as FragmentMenuMainBinding
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.ui.executor.AfterNMatcher
import ru.welnonix.common.ui.executor.OnceMatcher
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.marathon.MarathonBannerState
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.MainView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.feature.common.tutorial.popup.TutorialMode
import ru.welnonix.feature.delivery.widget.WidgetTab
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerClickHandler
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerVm
import ru.welnonix.feature.marathon.MarathonChangeOrderTimeSlideDownDialog
import ru.welnonix.feature.menu.charity.CharityNavigation
import ru.welnonix.feature.menu.charity.CharitySlideDownDialog
import ru.welnonix.feature.menu.delivery_offer.DeliveryOfferInfoSlideDownDialog
import ru.welnonix.feature.menu.list.controllers.BannerController
import ru.welnonix.feature.menu.list.controllers.BannersCarouselController
import ru.welnonix.feature.menu.list.controllers.CategoryNameHeaderController
import ru.welnonix.feature.menu.list.controllers.CdpWelcomeOfferController
import ru.welnonix.feature.menu.list.controllers.CouponsCarouselController
import ru.welnonix.feature.menu.list.controllers.CrownsDishOfferController
import ru.welnonix.feature.menu.list.controllers.DefaultWelcomeOfferController
import ru.welnonix.feature.menu.list.controllers.DeliveryOfferController
import ru.welnonix.feature.menu.list.controllers.DishMenuItemController
import ru.welnonix.feature.menu.list.controllers.FirstOfferSkeletonController
import ru.welnonix.feature.menu.list.controllers.SecondOfferSkeletonController
import ru.welnonix.feature.menu.list.controllers.ShowCategoryDishesButtonController
import ru.welnonix.feature.menu.list.controllers.TextItemController
import ru.welnonix.feature.menu.list.controllers.slider_banners.BannersPagerCarouselController
import ru.welnonix.feature.menu.list.controllers.slider_banners.OnDependentViewChangedBehavior
import ru.welnonix.feature.menu.list.controllers.slider_banners.SliderTimer
import ru.welnonix.feature.menu.list.decorators.GridSpacingDecorator
import ru.welnonix.feature.menu.list.decorators.TutorialDecorator
import ru.welnonix.feature.menu.list.items.BannerMenuItem
import ru.welnonix.feature.menu.list.items.BannersCarouselItem
import ru.welnonix.feature.menu.list.items.CategoryTextMenuItem
import ru.welnonix.feature.menu.list.items.CouponsCarouselItem
import ru.welnonix.feature.menu.list.items.CrownsDishOfferState
import ru.welnonix.feature.menu.list.items.DeliveryOfferState
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.TitledMenuItem
import ru.welnonix.feature.menu.list.items.WelcomeOfferState
import ru.welnonix.feature.menu.list.items.WelcomeOfferVariant
import ru.welnonix.feature.menu.list.search.SearchMenuFragment
import ru.welnonix.feature.menu.list.tablayout.TabLayoutCategoriesMediator
import ru.welnonix.feature.promo.PromoRootFragment
import ru.welnonix.feature.promo.menu.MenuPromoBottomSheet as MenuPromoSlideDownDialog
import ru.surfstudio.android.recycler.decorator.Decorator.Builder
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class MainMenuFragment : Hilt_MainMenuFragment(), MenuView, SlideDownHost {

    private val binding by viewBinding(FragmentMenuMainBinding::bind)

    /**
     * One adapter serves the whole product grid; fillMenu replaces its items in full on every
     * render.
     */
    private val easyAdapter = EasyAdapter().apply {
        setFirstInvisibleItemEnabled(true)
    }

    /**
     * Dish taps go straight to the presenter with the fromList flag the controller supplies, and
     * favourite toggles are routed through addToFavorites and removeFromFavorites.
     */
    private val dishItemController = DishMenuItemController(
        { dish: IDish, fromList: Boolean -> presenter.openSelectedItem(dish, fromList) },
        ::addToFavorites,
        ::removeFromFavorites,
    )
    private val categoryNameHeaderController = CategoryNameHeaderController()
    private val textController = TextItemController()
    private val showCategoryDishesButtonController = ShowCategoryDishesButtonController(::openCategory)
    private val bannerItemController = BannerController(::openPromoDetails)
    private val bannersCarouselController = BannersCarouselController(::openPromoDetails)
    /**
     * A single timer drives the slider banners; it is started and stopped from several places, so
     * check them all before changing when it runs.
     */
    private val bannersTimer = SliderTimer()
    /**
     * Holds the one slider carousel item for the header RecyclerView that inflateBanners creates.
     */
    private val bannersContainerAdapter = EasyAdapter()
    /**
     * The carousel reports zero-based page indexes, and both callbacks add one to get the page
     * number. Index 0 becomes page 1, which is also openPromoDetails' default for non-slider
     * banners.
     */
    private val sliderBannersCarouselController =
        BannersPagerCarouselController(
            { banner, i ->
                bannersTimer.stop()
                openPromoDetails(banner, i + 1)
            },
            { banner, i ->
                presenter.handleBannerViewed(banner, i + 1)
            },
            bannersTimer,
        )
    private val couponsCarouselController = CouponsCarouselController { presenter.onCouponSelected(it) }
    /**
     * The four callbacks cover, in order: the main button (act, then log its title and state),
     * closing the offer, the info button (open the info dialog by offer code, then log), and
     * logging an unavailable offer with its displayed text.
     */
    private val deliveryOfferController = DeliveryOfferController(
        {
            presenter.onDeliveryOfferButtonClick(it)
            presenter.logDeliveryOfferButtonClick(it.offer.title, it.state)
        },
        { presenter.closeDeliveryOffer() },
        {
            openDeliveryOfferInfo(it.offer.code)
            presenter.logDeliveryOfferInfoClick(it.offer.title)
        },
        { offer, text ->
            presenter.logUnavailableDeliveryOffer(offer.title, text)
        },
    )

    private val crownsDishOfferSkeletonController = FirstOfferSkeletonController()
    private val welcomeOfferSkeletonController = SecondOfferSkeletonController()
    /**
     * The first variant logs and opens the promo dialog from this fragment. The second variant is
     * handled entirely by the presenter.
     */
    private val defaultWelcomeOfferController = DefaultWelcomeOfferController {
        when (it) {
            WelcomeOfferVariant.FirstWelcomeOffer -> {
                presenter.logFirstDefaultWelcomeOfferClick()
                openWelcomeOfferPromo()
            }
            WelcomeOfferVariant.SecondWelcomeOffer -> {
                presenter.handleSecondDefaultWelcomeOfferClick()
            }
        }
    }
    private val cdpWelcomeOfferController = CdpWelcomeOfferController { presenter.handleCdpWelcomeOfferClick(it) }
    /**
     * The dish is added through the activity only when it implements MainView. The presenter log
     * call runs before that check, so it is recorded either way.
     */
    private val crownsDishOfferController = CrownsDishOfferController(
        { crownsDishOffer ->
            presenter.logCrownsOfferDishAdd(crownsDishOffer)
            (requireActivity() as? MainView)?.tryAddDishToCart(
                crownsDishOffer.code,
                EventSource.MENU,
            )
        },
        { presenter.closeCrownsDishOffer() },
    )

    /**
     * Runs on every onResume through the guard, which decides whether the offer and marathon
     * refresh calls actually fire.
     */
    private val menuContentUpdater = GuardedAction(AfterNMatcher(1)) {
        presenter.updateOffer()
        presenter.updateMarathonInfo()
    }

    /**
     * The taste tutorial is reached through this guard, so a decorator firing repeatedly while the
     * list is drawn does not stack popups; the guard's matcher decides when the popup is allowed.
     */
    private val onboardingNewTasteMenuExecutor = GuardedConsumer<Pair<Rect, DishMenuItem>>(OnceMatcher()) { (baseLayoutRect, dishItem) ->
        showDishWithTasteTutorial(baseLayoutRect, dishItem)
    }

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<MainMenuPresenter>

    /**
     * Sticky flag: once hideMainLoading sets it, setState never shows the loading bar again for
     * this instance.
     */
    private var needToHideMainLoading: Boolean = false
    private lateinit var listener: MainMenuListener

    /**
     * One-shot request, consumed and reset in the next onResume.
     */
    private var shouldRestoreRepeatOrderDialog = false
    private val deepLinkManager by lazy { DeepLinkHandler() }
    /**
     * Non-null only between initTabCategoriesMediator and onDestroyView, so callers use safe
     * calls.
     */
    private var tabCategoriesMediator: TabLayoutCategoriesMediator? = null

    private val gradeInformerViewModel: GradeInformerVm by activityViewModels()

    /**
     * Bound to mvpDelegate under the presenter class name plus ".presenter"; the lambda pulls a
     * new instance from the injected provider when the delegate needs one.
     */
    private val presenter: MainMenuPresenter by PresenterProperty(
        mvpDelegate,
        MainMenuPresenter::class.java.name + ".presenter",
    ) {
        presenterProvider.get()
    }

    /**
     * Builds one decorator and attaches it to the product list. It holds an overlay that reports
     * dish positions for the tutorial, plus per-view-type offsets in dp converted to pixels.
     * Dishes get grid spacing of 12 dp, while the welcome offers get 8 dp above and 16 dp below.
     * Call it once per view, because each call adds another decoration.
     */
    private fun addDecoration() =
        Builder()
            .overlay(
                TutorialDecorator { (baseLayoutRect, dishItem) ->
                    if (presenter.isOnboardingNewTasteMenuAvailable()) {
                        // Pairs the on-screen rect with the dish so the guard can pass both to
                        // showDishWithTasteTutorial.
                        onboardingNewTasteMenuExecutor.executeIfMatched(baseLayoutRect to dishItem)
                    }
                },
            ).offset(
                defaultWelcomeOfferController.viewType() to ItemOffset(
                    top = DisplayUnits.dpToPxRounded(8),
                    bottom = DisplayUnits.dpToPxRounded(16),
                ),
            ).offset(
                cdpWelcomeOfferController.viewType() to ItemOffset(
                    top = DisplayUnits.dpToPxRounded(8),
                    bottom = DisplayUnits.dpToPxRounded(16),
                ),
            ).offset(
                dishItemController.viewType() to GridSpacingDecorator(DisplayUnits.dpToPxRounded(12)),
            ).offset(
                categoryNameHeaderController.viewType() to ItemOffset.of(DisplayUnits.dpToPxRounded(16)),
            ).offset(
                showCategoryDishesButtonController.viewType() to ItemOffset.of(DisplayUnits.dpToPxRounded(16)),
            ).offset(
                bannerItemController.viewType() to ItemOffset.of(DisplayUnits.dpToPxRounded(12)),
            ).build()
            .also { binding.productList.addItemDecoration(it) }

    private fun addToFavorites(dishItem: IDish) {
        presenter.addToFavorites(dishItem)
    }

    /**
     * Stops the presenter's onboarding timer before opening the dish, so the long-view event
     * started in showDishWithTasteTutorial does not keep running after the user taps.
     */
    private fun clickOnTasteTutorial(dishItem: DishMenuItem) {
        presenter.stopTimer()
        presenter.logTasteOnboardingClick(dishItem)
        presenter.openSelectedItem(dishItem.rawIDish, false)
    }

    /**
     * Relies on the search fragment being the latest back stack entry, as initSearchStub adds it;
     * popBackStack removes whatever entry is on top.
     */
    private fun closeSearchFragmentAndKeyboard() {
        val tag = SearchMenuFragment.TAG

        if (requireActivity().supportFragmentManager.findFragmentByTag(tag) != null) {
            requireActivity().supportFragmentManager.popBackStack()
            KeyboardUtils.hideKeyboard(requireActivity())
        }
    }

    /**
     * Maps each state item to its controller, and the first matching branch wins. There is no else
     * branch, so an item of any other type, such as a DeliveryOfferState other than the success
     * one, is left out of the list. Order in menuItems is kept as given.
     */
    private fun fillMenu(state: MenuState) {
        val stateBuilder = ItemList.create()
        state.menuItems.forEach {
            when {
                it is WelcomeOfferVariant ->
                    stateBuilder.add(it, defaultWelcomeOfferController)
                it is WelcomeOfferState.LoadingWelcomeOfferState ->
                    stateBuilder.add(it, welcomeOfferSkeletonController)
                it is WelcomeOfferState.SuccessWelcomeOfferState ->
                    stateBuilder.add(it, cdpWelcomeOfferController)
                it is DeliveryOfferState.SuccessDeliveryOfferState ->
                    stateBuilder.add(it, deliveryOfferController)
                it is CrownsDishOfferState.LoadingCrownsDishOfferState ->
                    stateBuilder.add(it, crownsDishOfferSkeletonController)
                it is CrownsDishOfferState.SuccessCrownsDishOfferState ->
                    stateBuilder.add(it, crownsDishOfferController)
                it is BannersCarouselItem -> stateBuilder.add(it, bannersCarouselController)
                it is CouponsCarouselItem -> stateBuilder.add(it, couponsCarouselController)
                it is BannerMenuItem -> stateBuilder.add(it, bannerItemController)
                it is TitledMenuItem.ButtonMenuItem -> stateBuilder.add(it, showCategoryDishesButtonController)
                it is TitledMenuItem.TitleMenuItem -> stateBuilder.add(it, categoryNameHeaderController)
                it is DishMenuItem -> stateBuilder.add(it, dishItemController)
                it is CategoryTextMenuItem -> stateBuilder.add(it, textController)
            }
        }
        easyAdapter.setItems(stateBuilder)
    }

    /**
     * Syncs header children with bigActionBanners. For example, with 3 children and 1 banner, the
     * views at indexes 1 and 2 are removed and nothing else happens in that call. With no more
     * children than banners, each BannersCarouselItem re-binds the overlay behaviour, adds a
     * RecyclerView only if index i has no child yet, and sets the shared container adapter's items
     * to that single carousel.
     */
    private fun inflateBanners(menuState: MenuState) {
        binding.run {
            val childCount = headerLayout.childCount
            if (childCount > menuState.bigActionBanners.size) {
                headerLayout.removeViews(
                    menuState.bigActionBanners.size,
                    childCount - menuState.bigActionBanners.size,
                )
            } else {
                for ((i, viewItem) in menuState.bigActionBanners.withIndex()) {
                    if (viewItem is BannersCarouselItem) {
                        // Read before any add, so a null child means this index has no view yet.
                        val child = headerLayout.getChildAt(i)
                        (binding.overlayView.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
                            OnDependentViewChangedBehavior(
                                requireContext(),
                                null,
                                binding.appBar,
                            ) {
                                if (it is AppBarLayout) {
                                    if (it.isLifted) {
                                        bannersTimer.stop()
                                    } else {
                                        bannersTimer.start()
                                    }
                                }
                            }
                        if (child == null) {
                            headerLayout.addView(
                                RecyclerView(requireContext()).apply {
                                    layoutManager =
                                        LinearLayoutManager(
                                            requireContext(),
                                            LinearLayoutManager.VERTICAL,
                                            false,
                                        )
                                    adapter = bannersContainerAdapter
                                },
                            )
                        }
                        // Each call replaces the shared adapter's whole list with this one
                        // carousel item.
                        bannersContainerAdapter.setItems(
                            ItemList.create().apply { add(viewItem, sliderBannersCarouselController) },
                        )
                    }
                }
            }
        }
    }

    private fun initHeaderViews() {
        binding.apply {
            searchBar.button.setOnClickListener { openAuthScreen() }
            marathonBanner.apply {
                onStartBannerClickAction = {
                    presenter.handleMarathonStartBannerClick()
                }
                onProgressBannerClickAction = {
                    presenter.handleMarathonProgressBannerClick()
                }
                onProgressBannerInfoButtonClickAction = {
                    presenter.handleMarathonProgressBannerInfoClick()
                }
            }
        }
    }

    private fun initListeners() {
        binding.downCartButton.setOnCartClickListener {
            presenter.logDownCartButtonClick()
            (activity as? CartOpener)?.tryOpenCart(EventSource.MENU)
        }
    }

    /**
     * The grid has DEFAULT_MENU_SPAN_SIZE spans, and the span lookup decides per row how many each
     * item takes. Item animations are off, so full-list replacements from fillMenu redraw without
     * animating.
     */
    private fun initRecyclerView() {
        binding.apply {
            productList.apply {
                layoutManager =
                    GridLayoutManager(requireContext(), DEFAULT_MENU_SPAN_SIZE).apply {
                        spanSizeLookup = prepareMenuSpanSizeLookup()
                    }
                adapter = easyAdapter
                setHasFixedSize(true)
                itemAnimator = null
            }
            addDecoration()
            // canScrollVertically(-1) is false only when the list is at its very top. Nested
            // scrolling of the outer container is enabled just in that case, and the flag is
            // written only when it changes.
            productList.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val scrollingToTop = !productList.canScrollVertically(-1)
                // A smaller scrollY than before means the user scrolled up, which lets the grade
                // informer appear again.
                if (scrollY < oldScrollY) {
                    gradeInformer.setCanBeDisplayed(true)
                }
                if (nestedScroll.isNestedScrollingEnabled != scrollingToTop) {
                    nestedScroll.isNestedScrollingEnabled = scrollingToTop
                }
            }
        }
    }

    /**
     * Search opens as an added fragment in filterContainer on the activity's fragment manager,
     * with a back stack entry under the same tag that closeSearchFragmentAndKeyboard looks up.
     */
    private fun initSearchStub() {
        binding.emptyState.contentFrame.setOnClickListener {
            requireActivity().supportFragmentManager.commit {
                add(
                    binding.filterContainer.id,
                    SearchMenuFragment(),
                    SearchMenuFragment.TAG,
                )
                addToBackStack(SearchMenuFragment.TAG)
            }
        }
    }

    /**
     * Pull-to-refresh calls presenter.onRefresh. Touch is allowed only while the app bar's top
     * sits at 0, so the gesture does not compete with collapsing the bar.
     */
    private fun initSwipeRefreshLayout() {
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setProgressViewOffset(
                true,
                SWIPE_REFRESH_INDICATOR_START_OFFSET,
                SWIPE_REFRESH_INDICATOR_END_OFFSET,
            )
            setOnRefreshListener { presenter.onRefresh() }
            setEnabledTouch { binding.appBar.top == 0 }
            // Any non-zero offset (bar partly or fully collapsed) may show the repeat-order snack
            // and makes the grade informer displayable, while offset 0 slides the informer down.
            binding.appBar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    binding.run {
                        if (verticalOffset != 0) {
                            // isAdded is checked again inside post, because the fragment can
                            // detach before the queued runnable runs.
                            if (isAdded) {
                                appBar.post {
                                    if (isAdded) {
                                        (requireActivity() as MainActivity).showOrderRepeatSnack()
                                    }
                                }
                                gradeInformer.setCanBeDisplayed()
                            }
                        } else {
                            if (verticalOffset == 0) {
                                gradeInformer.slideDown()
                            }
                        }
                    }
                },
            )
            // Works alongside the raw offset listener above: only the fully expanded and fully
            // collapsed states move the informer, and intermediate states are ignored.
            binding.appBar.observeState(OffsetStateDelegate()) { _, state ->
                when (state) {
                    AppBarState.EXPANDED -> binding.gradeInformer.slideUp()
                    AppBarState.COLLAPSED -> binding.gradeInformer.slideDown()
                    else -> Unit
                }
            }
        }
    }

    /**
     * The mediator links both tab layouts with the product list. On a selection, both app bars
     * collapse with animation before the presenter handles the category. The third callback opens
     * the loyalty screen through the listener and then reports the category.
     */
    private fun initTabCategoriesMediator() {
        tabCategoriesMediator =
            TabLayoutCategoriesMediator(
                binding.tabLayout,
                binding.secondTabLayout,
                binding.productList,
                { },
                { category, categorySelectType ->
                    binding.run {
                        secondAppBar.setExpanded(false, true)
                        appBar.setExpanded(false, true)
                    }
                    presenter.handleCategorySelected(category, categorySelectType)
                },
                { category ->
                    listener.onOpenCoronaLoyaltyClick(null, EventSource.MENU)
                    presenter.handleCategorySelected(category)
                },
            )
    }

    private fun initToolbar() {
        binding.toolbar.run {
            setOnBonusesClickListener {
                closeSearchFragmentAndKeyboard()
                listener.onOpenCoronaLoyaltyClick(null, EventSource.MENU)
            }
            setOnQrCodeClickListener {
                closeSearchFragmentAndKeyboard()
                (activity as? MainActivity)?.onQrCodeScanBtnClicked()
                presenter.logQrCodeScanBthClick()
            }
        }
    }

    /**
     * Registered on the activity's fragment manager with this fragment as lifecycle owner, so the
     * result must be set on that same manager. The listener is dropped when this fragment is
     * destroyed.
     */
    private fun observeCategoryItemsScreenClosed() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_CATEGORY_ITEMS_SCREEN_CLOSED",
            this,
            { _, _ ->
                binding.deliveryTypeWidget.updateDeliveryInfoWithTimer()
            },
        )
    }

    /**
     * Listens on parentFragmentManager, the same manager openCharitySlideDownDialog shows the
     * dialog on. Any result other than ScrollToNewCategory, including a missing or unreadable one,
     * restarts the banner timer.
     */
    private fun observeCharityDialogResult() {
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_CHARITY_DIALOG",
            this,
        ) { _, result ->
            val resultKey =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getSerializable overload is used. Older releases fall
                    // back to the untyped call with a safe cast, so a wrong type yields null.
                    result.getSerializable(
                        "RESULT_KEY_CHARITY_DIALOG",
                        CharityNavigation::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    result.getSerializable("RESULT_KEY_CHARITY_DIALOG") as? CharityNavigation
                }
            // Both app bars collapse first so the new-dishes category can scroll under the tabs.
            if (resultKey == CharityNavigation.ScrollToNewCategory) {
                binding.run {
                    secondAppBar.setExpanded(false)
                    appBar.setExpanded(false)
                }
                tabCategoriesMediator?.scrollToNewDishesCategory()
            } else {
                bannersTimer.start()
            }
        }
    }

    /**
     * The offer is refreshed only while this fragment is resumed. Results that arrive in the
     * background are ignored here, and onResume then goes through menuContentUpdater instead.
     */
    private fun observeCrownsLoyaltyScreenClosed() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_CROWNS_LOYALTY_CLOSED",
            this,
        ) { _, _ ->
            if (isResumed) {
                presenter.updateOffer(true)
            }
        }
    }

    private fun observeFavoritesScreenClosed() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FAVORITES_SCREEN_CLOSED",
            this,
            { _, _ ->
                binding.deliveryTypeWidget.updateDeliveryInfoWithTimer()
            },
        )
    }

    /**
     * Unlike most result listeners here, this one is registered on parentFragmentManager, so the
     * sender must use that manager.
     */
    private fun observeOnDishDetailsAddAddressResult() {
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_CLOSE_SCREEN_AND_SCROLL_TO_TOP",
            this,
        ) { _, _ ->
            presenter.requestScrollToTop()
        }
    }

    private fun observeOnDishDetailsDialogClosed() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_DISH_DETAILS_DIALOG_CLOSED",
            this,
        ) { _, _ ->
            bannersTimer.start()
            binding.deliveryTypeWidget.updateDeliveryInfoWithTimer()
        }
    }

    /**
     * Forces the restaurant order type and scrolls to top whenever the dish screen reports an
     * unavailable address.
     */
    private fun observeOnDishDetailsUnavailableAddressResult() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_CLOSE_SCREEN_AND_CHANGE_ORDER_TYPE",
            this,
        ) { _, _ ->
            presenter.changeOrderTypeAndScrollToTop(DeliveryOrderType.RESTAURANT)
        }
    }

    private fun observeQrCodeScreenClosed() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_QR_CODE_SCREEN_CLOSED",
            this,
            { _, _ ->
                binding.deliveryTypeWidget.updateDeliveryInfoWithTimer()
            },
        )
    }

    /**
     * The tag lookup stops a second info dialog from stacking on repeated taps while one is
     * already shown.
     */
    private fun openDeliveryOfferInfo(offerId: Long) {
        if (requireActivity().supportFragmentManager.findFragmentByTag(DeliveryOfferInfoSlideDownDialog.TAG) == null) {
            DeliveryOfferInfoSlideDownDialog
                .newInstance(offerId)
                .show(requireActivity().supportFragmentManager, DeliveryOfferInfoSlideDownDialog.TAG)
        }
    }

    private fun openPromoDeepLink(item: BannerMenuItem) {
        deepLinkManager.handleDeepLink(
            Uri.parse(item.deeplinkUrl),
            requireContext(),
            SourceType.BANNER,
        )
    }

    /**
     * Callers may fire after detach, such as carousel callbacks, hence the isAdded guard. The
     * presenter is told about every click first. Then a non-empty deeplinkUrl goes through the
     * deep link handler, and otherwise the promo screen opens by banner id.
     */
    private fun openPromoDetails(
        item: BannerMenuItem,
        pageNumber: Int = 1,
    ) {
        if (!isAdded) return
        val uri = Uri.parse(item.deeplinkUrl)
        presenter.handleBannerClick(item, uri, pageNumber)
        if (item.deeplinkUrl.isNotEmpty()) {
            openPromoDeepLink(item)
        } else {
            openPromotions(item.id)
        }
    }

    /**
     * Writes a promo deep-link extra and a URL into the activity's current intent. The URL is the
     * schema, host and promo path string resources joined, plus "/" and the banner id, so id 42
     * gives the promo path followed by "/42". It then switches tabs.
     */
    private fun openPromotions(bannerId: Long) = activity?.run {
        intent.putExtra("EXTRA_DEEP_LINK", "EXTRA_DEEP_LINK_PROMOS")
        val path =
            this.getString(R.string.url_schema_https) + this.getString(R.string.url_host) +
                this.getString(R.string.url_promo)
        intent.data = Uri.parse("$path/$bannerId")
        openPromotionsWithoutChangingBottomNav()
    }

    /**
     * Runs on the tab navigation host. In one transaction it moves the tab bar to MORE, replaces
     * the current tab container with the promo root, and adds a back stack entry so back returns
     * here.
     */
    private fun openPromotionsWithoutChangingBottomNav() = actionInTabNavigationContainer {
        tabFragmentManager.commit {
            switchTabbarPosition(TabPosition.MORE)
            replace(currentTabContainerId, PromoRootFragment(), PromoRootFragment.TAG)
            addToBackStack(PromoRootFragment.TAG)
        }
    }

    private fun openWelcomeOfferPromo() {
        if (requireActivity().supportFragmentManager.findFragmentByTag(MenuPromoSlideDownDialog.TAG) == null) {
            MenuPromoSlideDownDialog
                .newInstance(WELCOME_OFFER_ID)
                .show(requireActivity().supportFragmentManager, MenuPromoSlideDownDialog.TAG)
        }
    }

    /**
     * With DEFAULT_MENU_SPAN_SIZE of 2, a dish takes 1 span so two dishes share a row, and every
     * other view type takes the full 2-span width.
     */
    private fun prepareMenuSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (easyAdapter.getItemViewType(position)) {
                    dishItemController.viewType() -> MENU_SPAN_SIZE_FOR_DISH_ITEM
                    else -> DEFAULT_MENU_SPAN_SIZE
                }
            }
        }
    }

    private fun removeFromFavorites(dishItem: IDish) {
        presenter.removeFromFavorites(dishItem)
    }

    /**
     * While the main load is in progress the banner is forced to Empty, which also hides it.
     * Otherwise the state's own banner state is shown.
     */
    private fun renderMarathonBanner(menuState: MenuState) {
        val marathonBannerState = if (menuState.isMainLoading) {
            MarathonBannerState.Empty
        } else {
            menuState.marathonBannerState
        }
        binding.marathonBanner.apply {
            isVisible = marathonBannerState !is MarathonBannerState.Empty
            render(marathonBannerState)
        }
    }

    /**
     * Returns null when no tab is selected, the tab has no custom view or title view, or the title
     * text is not a plain String.
     */
    private fun retrieveSelectedTabName(tabLayout: TabLayout): String? =
        tabLayout
            .getTabAt(tabLayout.selectedTabPosition)
            ?.customView
            ?.findViewById<TextView>(R.id.tabTitle)
            ?.text as? String

    /**
     * Starts the long-view event with the dish id and its taste count, using 0 when the count is
     * null. The popup is queued on the activity's content root under the class's canonical name,
     * so it overlays the whole screen. Hole mode cuts out the dish rect with 8 dp corners and
     * closes after CLOSE_TASTE_TUTORIAL_DELAY ms. Tapping it opens the dish, and destroying it
     * stops the presenter's timer.
     */
    private fun showDishWithTasteTutorial(baseLayoutRect: Rect, menuDishItem: DishMenuItem) {
        presenter.logDisplayOnboarding()

        val menuItemId = menuDishItem.id
        val menuItemTastesCount = menuDishItem.tasteCount ?: 0
        presenter.startSendingLongTimeOnboardingViewEvent(menuItemId, menuItemTastesCount)

        val tutorialCanonicalName = HoleTutorialPopup::class.java.canonicalName.orEmpty()
        requireActivity().supportFragmentManager.enqueueFragment(
            android.R.id.content,
            tutorialCanonicalName,
        ) {
            HoleTutorialPopup {
                clickOnTasteTutorial(menuDishItem)
            }.apply {
                setArguments(
                    BaseTutorialPopup.createArgs(
                        TutorialMode.Hole(
                            0,
                            0,
                            RectF(baseLayoutRect),
                            DisplayUnits.dpToPxRounded(8),
                            true,
                        ),
                        CLOSE_TASTE_TUTORIAL_DELAY,
                    ),
                )
                onDestroyAction = {
                    presenter.stopTimer()
                }
            }
        }
    }

    override fun blockScreen() {
        binding.progressContainer.isVisible = true
    }

    override fun changeTimerState(isStarted: Boolean) {
        if (isStarted) {
            bannersTimer.start()
        } else {
            bannersTimer.stop()
        }
    }

    /**
     * Hides the bar now and, through the flag, for all later setState calls.
     */
    fun hideMainLoading() {
        needToHideMainLoading = true
        binding.loadingBar.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_menu_main, container, false)

    /**
     * The mediator is detached and released before the view goes away, so a delayed setState
     * runnable finds null and skips the tab update.
     */
    override fun onDestroyView() {
        tabCategoriesMediator?.detach()
        tabCategoriesMediator = null
        super.onDestroyView()
    }

    override fun onOpenCoronaLoyaltyClick(couponCode: String) {
        listener.onOpenCoronaLoyaltyClick(couponCode, EventSource.MENU)
    }

    /**
     * Paired with onResume: the widget's source screen is set to MENU only while this fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.deliveryTypeWidget.clearSourceScreen()
    }

    override fun onResume() {
        super.onResume()
        menuContentUpdater.executeIfMatched()
        // The flag is cleared before the popup is shown, so the popup appears at most once per
        // request.
        if (shouldRestoreRepeatOrderDialog) {
            shouldRestoreRepeatOrderDialog = false
            listener.showRepeatOrderPopup()
        }
        // The name is taken from whichever tab layout is visible; the secondary layout wins when
        // shown.
        val composite =
            if (binding.secondTabLayout.isVisible) {
                retrieveSelectedTabName(binding.secondTabLayout)
            } else {
                retrieveSelectedTabName(binding.tabLayout)
            }
        presenter.logOpenScreen(composite)
        binding.deliveryTypeWidget.setSourceScreen(WidgetTab.MENU)
        binding.deliveryTypeWidget.updateDeliveryInfoWithTimer()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle. The callback disables itself before re-dispatching, so the
        // same back press reaches the next handler instead of looping back here. The delivery
        // state is saved afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    binding.deliveryTypeWidget.saveDeliveryState()
                }
            },
        )
        // Must be assigned before the init calls below, because their click handlers and the
        // mediator callbacks use listener.
        listener =
            requireActivity() as? MainMenuListener
                ?: throw IllegalStateException(
                    "Activity must implement MenuListener",
                )
        initToolbar()
        initListeners()
        initSwipeRefreshLayout()
        initHeaderViews()
        initRecyclerView()
        initTabCategoriesMediator()
        // Attached right after creation. onDestroyView detaches it again.
        tabCategoriesMediator?.attach()
        initSearchStub()
        observeQrCodeScreenClosed()
        observeOnDishDetailsAddAddressResult()
        observeOnDishDetailsDialogClosed()
        observeCategoryItemsScreenClosed()
        observeFavoritesScreenClosed()
        observeOnDishDetailsUnavailableAddressResult()
        observeCrownsLoyaltyScreenClosed()
        observeCharityDialogResult()
        // The presenter is told the view is ready only after every view, listener and result
        // observer is in place, so its first setState finds them wired.
        presenter.onViewCreated()
        binding.gradeInformer.apply {
            GradeInformerClickHandler(
                this,
                gradeInformerViewModel,
            ) { requireActivity() }

            // The cart button collapses while the grade informer is up and expands when it slides
            // down, but only while the fragment is added and the informer visible.
            setOnSlideUpAction {
                if (isVisible && isAdded) {
                    binding.downCartButton.collapse()
                }
            }
            setOnSlideDownAction {
                if (isVisible && isAdded) {
                    binding.downCartButton.expand()
                }
            }
        }
    }

    fun openAuthScreen() {
        listener.openAuthScreen(EventSource.MENU)
    }

    /**
     * Logs the selected tab of the primary tab layout, or an empty name when none is selected,
     * then hands the category to the listener.
     */
    fun openCategory(category: IDishCategory) {
        presenter.logOpenCategory(retrieveSelectedTabName(binding.tabLayout) ?: "")
        listener.selectGoodCategory(category)
    }

    override fun openChangeOrderTimeDialog() {
        MarathonChangeOrderTimeSlideDownDialog.newInstance().show(childFragmentManager, MarathonChangeOrderTimeSlideDownDialog.getTag())
    }

    /**
     * Shown on parentFragmentManager so that observeCharityDialogResult, which listens there,
     * receives its result.
     */
    fun openCharitySlideDownDialog(url: String) {
        CharitySlideDownDialog
            .newInstance(url)
            .show(parentFragmentManager, CharitySlideDownDialog.tag)
    }

    override fun openCouponDetails(coupon: IDish, isItemAddClick: Boolean) {
        listener.showCouponDetail(SourceType.MENU, null, null, coupon, isItemAddClick, EventSource.MENU)
    }

    override fun openDeepLink(link: String?) {
        deepLinkManager.handleDeepLink(Uri.parse(link), requireContext())
    }

    override fun openDish(dish: IDish, categoryName: String?, subCategoryName: String?, isItemAddClick: Boolean) {
        listener.openSelectedItem(
            dish,
            categoryName,
            subCategoryName,
            SourceType.MENU,
            EventSource.MENU,
            isItemAddClick,
        )
    }

    override fun openMarathonDetailsScreen() {
        listener.openMarathonDetailsScreen()
    }

    /**
     * Collapsing both app bars first leaves room for the list to land on the first category.
     */
    override fun scrollToFirstCategory() {
        binding.run {
            secondAppBar.setExpanded(false)
            appBar.setExpanded(false)
        }
        tabCategoriesMediator?.scrollToFirstCategory()
    }

    /**
     * Expands both bars, jumps the list to position 0 and selects the first tab, so header, list
     * and tabs all agree.
     */
    override fun scrollToTop() {
        binding.run {
            secondAppBar.setExpanded(true)
            appBar.setExpanded(true)
            productList.scrollToPosition(0)
        }
        tabCategoriesMediator?.selectFirstCategory()
    }

    fun setShouldRestoreRepeatOrderDialog(shouldRestore: Boolean) {
        shouldRestoreRepeatOrderDialog = shouldRestore
    }

    /**
     * Header views update at once, but categories and list items are filled SCROLL_DELAY_MILLIS
     * later on the main thread. Each call posts its own runnable, so calls in quick succession are
     * applied in order.
     */
    override fun setState(menuState: MenuState) {
        if (!isAdded) return
        binding.run {
            swipeRefresh.isRefreshing = menuState.showSwr
            searchBar.root.visibility =
                if (menuState.showMenuWelcomeCardItem) View.VISIBLE else View.GONE
            loadingBar.isVisible = menuState.isMainLoading && !needToHideMainLoading
            tabLayout.isVisible = menuState.categoryItems.isNotEmpty()
            renderMarathonBanner(menuState)
            inflateBanners(menuState)
            // In restaurant order type the cart button is expanded on every render.
            if (gradeInformerViewModel.state.orderType == OrderType.Restaurant) {
                binding.downCartButton.expand()
            }
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Re-checked inside the delayed runnable because the fragment or its view may
                    // be gone after 500 ms.
                    if (isAdded && view != null) {
                        // The mediator's stored hash is read before fillCategories is called. This
                        // value is true only when that hash equals the new list's hash, and false
                        // when the mediator is null.
                        val categoriesChanged =
                            tabCategoriesMediator
                                ?.categoriesHashCode
                                ?.equals(menuState.categoryItems.hashCode()) ?: false
                        tabCategoriesMediator?.fillCategories(menuState.categoryItems)
                        fillMenu(menuState)
                        // Jumps to position 0 unless the category hash matched, or always when
                        // forceScrollToTop is set.
                        if (!categoriesChanged || menuState.forceScrollToTop) {
                            binding.productList.scrollToPosition(0)
                        }
                    }
                },
                SCROLL_DELAY_MILLIS,
            )
        }
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        showErrorMessage(Message(message))
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
    }

    override fun showInfoMessage(message: Message, settings: MessageSettings) {
        messageController.showInfoMessage(message, settings)
    }

    override fun startAuthForMarathon() {
        startActivity(AuthenticationActivity.createDefaultIntent(requireContext(), EventSource.MENU))
    }

    override fun unblockScreen() {
        binding.progressContainer.isVisible = false
    }

    private companion object {
        /**
         * Id passed to the promo dialog for the first default welcome offer.
         */
        const val WELCOME_OFFER_ID = 537L
        const val DEFAULT_MENU_SPAN_SIZE = 2
        const val MENU_SPAN_SIZE_FOR_DISH_ITEM = 1
        const val CLOSE_TASTE_TUTORIAL_DELAY = 5000L
        const val SCROLL_DELAY_MILLIS = 500L

        /**
         * Converted to pixels once, when the companion is initialised, and used as the swipe
         * indicator's start and end offsets.
         */
        private val SWIPE_REFRESH_INDICATOR_START_OFFSET = DisplayUnits.dpToPxRounded(36)
        private val SWIPE_REFRESH_INDICATOR_END_OFFSET = DisplayUnits.dpToPxRounded(64)
    }
}
