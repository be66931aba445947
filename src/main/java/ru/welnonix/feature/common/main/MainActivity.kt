/*
 * Hosts the tab fragment and turns requests from the presenters, tab pages, dialogs, pushes and
 * deep links into screens. Each request ends in one of four ways: a tab switch on the tab host, a
 * fragment added over the current tab's container, a DialogFragment shown once per tag, or a
 * started activity. MainActivityPresenter holds the navigation logic and calls back through
 * MainView. Intent extras and deep links are handled only after the pager's first layout, and auth
 * results come back through request codes in onActivityResult. Restaurant filters pass from the
 * user settings stream to the map tab through a listener that the tab registers.
 */
package ru.welnonix.feature.common.main

import ru.welnonix.feature.marathon.details.MarathonDetailsSlideDownDialog
import ru.welnonix.feature.coupon.list.NewCouponsListFragment
import analytics.screen.EventSource
import navigation.RootNavigationContainer
import android.app.Activity
import androidx.fragment.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.analytics3.AnalyticsLogger
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Provider
import menu.MainMenuListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.RootFragmentType
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.webview.WebViewMode
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms
import ru.welnonix.domain.model.loyalty.Banner
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.banner.BannerFragment
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.specify_delivery.SpecifyOrderAddressSlideDownDialog
import ru.welnonix.feature.cartV2.CartSlideDownDialog
import ru.welnonix.feature.common.location.LocationControlActivity
import ru.welnonix.feature.common.main.deeplink.MainActivityDeepLinkHandler
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.common.webview.WebViewActivity
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.delivery.address.pick.AddressPickerDialogActivity
import ru.welnonix.feature.guest_happiness.model.FeedbackResult
import ru.welnonix.feature.guest_happiness.popup.LorleBexPopup
import ru.welnonix.feature.loyalty.challenge.IChallengeListener
import ru.welnonix.feature.loyalty.challenge.activate.ActivateChallengePopup
import ru.welnonix.feature.loyalty.challenge.deactivate.DeactivateChallengeSlideDownDialog
import ru.welnonix.feature.loyalty.challenge.detail.ChallengeDetailFragmentView
import ru.welnonix.feature.loyalty.challenge.dishes.ChallengeDishesFragment
import ru.welnonix.feature.loyalty.challenge.list.ChallengesRootFragment
import ru.welnonix.feature.loyalty.history.KingClubLoyaltyFragment
import ru.welnonix.feature.loyalty.hot_coupon.HotCouponsFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.main.game.CrownsGameFragment
import ru.welnonix.feature.loyalty.main.info.KingClubInfoMainFragment
import ru.welnonix.feature.loyalty.main.qr.QRCodeAuthFragment
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.feature.menu.category.CategoryItemsFragment
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode
import ru.welnonix.feature.menu.favorites.FavoritesFragment
import ru.welnonix.feature.menu.last_order.LastOrderState
import ru.welnonix.feature.menu.last_order.MenuLastOrderPresenter
import ru.welnonix.feature.menu.last_order.repeat.RepeatOrderSlideDownDialog
import ru.welnonix.feature.menu.list.MainMenuFragment
import ru.welnonix.feature.menu.turn_on_notifications.TurnOnNotificationsSlideDownDialog
import ru.welnonix.feature.menu.upsale.UpsaleAddFragment
import ru.welnonix.feature.menu.upsale.UpsaleParent
import ru.welnonix.feature.menu.upsale.UpsalesActivity
import ru.welnonix.feature.options.DishOptionsOldSlideDownDialog
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.feature.order.detail.TipsOfferSlideDownDialog
import ru.welnonix.feature.order.list.MyOrdersFragment
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileDialog
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData
import ru.welnonix.feature.promo.PromoRootFragment
import ru.welnonix.feature.settings.SettingsFragment
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.feature.common.car.AddCarPopupSlideDownDialog
import ru.welnonix.feature.common.car.FirstCarAddedSlideDownDialog
import ru.welnonix.feature.profile.cars.list.ProfileCarsFragment
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.feature.restaurants.filter.RestaurantFilterSlideDownDialog
import ru.welnonix.feature.restaurants.filter.RestaurantFilters
import ru.welnonix.feature.restaurants.schedule.RestaurantScheduleSplashSlideDownDialog
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.mvp.presenter.RestaurantFilterListener
import ru.welnonix.ui.fragment.RestaurantsMapFragment

/**
 * Main screen of the app. It hosts the tab fragment (menu, places, loyalty, coupons, more) and
 * opens every screen that the tabs, deep links, pushes and the presenter ask for: screens over the
 * tabs go into the tab container, popups are shown as dialogs, other screens are activities.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(),
    MainView,
    MainMenuListener,
    CartOpener,
    MyOrdersFragment.MyOrdersListener,
    RestaurantsMapFragment.RestaurantSelectMapListener,
    LoyaltyFragment.ILoyaltyScreenListener,
    MainLoyaltyDetailedFragment.MenuHost,
    MainLoyaltyDetailedFragment.MainLoyaltyHost,
    KingClubLoyaltyFragment.LoyaltyHistoryHost,
    SettingsFragment.SettingsListener,
    PromoRootFragment.PromoListener,
    IChallengeListener,
    ActivateChallengePopup.ChallengeLimitListener,
    RootNavigationContainer,
    RepeatOrderSlideDownDialog.ShowAddressesListener,
    NewCouponsListFragment.CouponListListener,
    ProfileCarsFragment.ProfileAddCarDialogsListener,
    FirstCarAddedSlideDownDialog.FirstCarOrderPopupListener,
    UpsaleAddFragment.UpsaleAddListener,
    ChallengeDishesFragment.DishDetailViewListener {

    /**
     * Root-level screens opened through RootNavigationContainer share this manager and
     * fragment_frame with the tab host, so they are added above the tabs rather than into a tab's
     * container.
     */
    override val rootFragmentManager: FragmentManager
        get() = supportFragmentManager

    override val rootContainerId: Int = R.id.fragment_frame

    companion object {
        const val EXTRA_SHOW_PROFILE = "EXTRA_SHOW_PROFILE"
        private const val EXTRA_NAVIGATION_TAB = "EXTRA_NAVIGATION_TAB"
        private const val EXTRA_NAVIGATION_EVENT_SOURCE = "EXTRA_NAVIGATION_EVENT_SOURCE"
        private const val EXTRA_MOVE_TO_NEAREST_RESTAURANT = "EXTRA_MOVE_TO_NEAREST_RESTAURANT"

        /**
         * Each auth request code has its own branch in onActivityResult, which runs the action
         * that needed the login. The codes must stay distinct, or a result would run the wrong
         * action.
         */
        private const val REQUEST_CODE_AUTH_FOR_PROFILE = 23
        private const val REQUEST_CODE_AUTH_FOR_PROFILE_CARDS = 20
        private const val REQUEST_CODE_AUTH_FOR_PROFILE_CARD_REGISTER = 21
        private const val REQUEST_CODE_AUTH_FOR_COUPONS = 22
        private const val REQUEST_CODE_AUTH_FOR_SHARE = 24
        private const val REQUEST_CODE_AUTH_FOR_CHANGE_NAME = 29
        private const val REQUEST_CODE_AUTH_FOR_KIOSK = 31
        /**
         * Authorization started through startAuthorization uses this code, which matches no branch
         * in onActivityResult, so its result starts nothing here.
         */
        private const val REQUEST_CODE_AUTHORIZATION = 7
        private const val REQUEST_CODE_GOOGLE_SERVICES = 32
        /**
         * The location control screen's result is read before the RESULT_OK check, so the
         * presenter also hears about a refusal or a cancel.
         */
        private const val REQUEST_CODE_LOCATION_CONTROL = 33

        /**
         * Location starts 2000 ms after onCreate, so the first frame of the tabs is not held up
         * by a location dialog.
         */
        private const val LOCATION_START_DELAY_MS = 2000L

        /**
         * Loaded by openSupportChat in WebViewMode.CHAT, with a title taken from resources.
         */
        private const val SUPPORT_CHAT_URL = "https://supportai.example/widget/chat.html"

        /**
         * Intent that opens the main screen; [extra] names a boolean flag set to true, for example
         * [EXTRA_SHOW_PROFILE], which opens the profile.
         */
        @JvmStatic
        fun createIntent(context: Context, extra: String): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(extra, true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * Brings the main screen to the front on the tab of [target]. With [clearTop] the screens
         * above the main one are closed.
         */
        @JvmStatic
        fun navigate(activity: Activity, target: MainNavigationTargets, clearTop: Boolean) {
            // The tab intent has no event source, so the navigation is not tied to a source in
            // analytics.
            activity.startActivity(createTabIntent(activity, target.tabPosition, null, clearTop))
        }

        /**
         * Opens the main screen on the root screen of [type].
         */
        @JvmStatic
        fun start(activity: Activity, type: RootFragmentType, clearTop: Boolean) {
            // The when is used as an expression, so every RootFragmentType value needs a branch; a
            // new value fails to compile until it is mapped to a tab.
            val tabPosition = when (type) {
                RootFragmentType.DELIVERY -> TabPosition.ADDRESSES
            }
            activity.startActivity(createTabIntent(activity, tabPosition, null, clearTop))
        }

        /**
         * Opens the address picker over [activity]; on the main screen the tab that asked for it
         * is remembered, so the user comes back to it once an address is picked.
         */
        @JvmStatic
        fun openPickAddress(activity: Activity, sourceScreen: MainTab?) {
            // From any other activity the source screen is not recorded, and the picker opens
            // without a screen to return to.
            if (activity is MainActivity) {
                activity.setSourceScreen(sourceScreen)
            }
            activity.startActivity(Intent(activity, AddressPickerDialogActivity::class.java))
        }

        /**
         * Opens the restaurants tab; with location permission the map moves to the nearest
         * restaurant.
         */
        @JvmStatic
        fun openRestaurantTab(activity: Activity, eventSource: EventSource, hasLocationPermission: Boolean) {
            // When the main screen itself asks, the presenter moves the map directly. Any other
            // activity starts the main screen with clearTop and passes the permission flag as an
            // extra, which handleNavigationExtras later reads.
            if (activity is MainActivity) {
                if (hasLocationPermission) {
                    activity.presenter.openMapAndMoveCurrentAndNearestTogether(eventSource)
                } else {
                    activity.presenter.openMapAndFocusedSelectedRestaurant(eventSource)
                }
            } else {
                activity.startActivity(
                    createTabIntent(activity, TabPosition.RESTAURANT_MAP, eventSource, true)
                        .putExtra(EXTRA_MOVE_TO_NEAREST_RESTAURANT, hasLocationPermission)
                )
            }
        }

        /**
         * The tab and event source go in as Serializable extras, and a null event source is read
         * back as null. Without clearTop, an existing main screen under other activities is not
         * brought back, and a new instance may be started.
         */
        private fun createTabIntent(
            context: Context,
            tabPosition: TabPosition,
            eventSource: EventSource?,
            clearTop: Boolean,
        ): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_NAVIGATION_TAB, tabPosition)
                .putExtra(EXTRA_NAVIGATION_EVENT_SOURCE, eventSource)
                .apply {
                    if (clearTop) {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                }
    }

    @Inject
    lateinit var mainActivityPresenterProvider: Provider<MainActivityPresenter>

    @Inject
    lateinit var lastOrderPresenterProvider: Provider<MenuLastOrderPresenter>

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var analyticsCommander: AnalyticsLogger

    @Inject
    lateinit var messageController: MessageController

    /**
     * Created by Moxy through provideMainActivityPresenter. Most navigation decisions, the user
     * settings and the filter stream go through it.
     */
    @InjectPresenter
    lateinit var presenter: MainActivityPresenter

    @InjectPresenter
    lateinit var lastOrderPresenter: MenuLastOrderPresenter

    @ProvidePresenter
    fun provideMainActivityPresenter(): MainActivityPresenter = mainActivityPresenterProvider.get()

    @ProvidePresenter
    fun provideLastOrderPresenter(): MenuLastOrderPresenter = lastOrderPresenterProvider.get()

    /**
     * Lazy, so the handler is built on first use with a fully constructed activity.
     */
    private val deepLinkHandler by lazy { MainActivityDeepLinkHandler(this) }

    /**
     * Main-looper handler used only for the delayed location start, and cleared in onDestroy.
     */
    private val locationStartHandler = Handler(Looper.getMainLooper())

    /**
     * Address add and edit screens started from the delivery widget. A saved address takes the
     * user back to the screen that asked for it, now in delivery mode.
     */
    val addOrEditAddressResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled or failed address screen gives no navigation. On RESULT_OK the
                // presenter decides whether a source screen is waiting.
                presenter.goToSourceScreenIfNeeded(EventSource.ADD_ADDRESS, DeliveryOrderType.DELIVERY)
            }
        }

    /**
     * Coupon assembly screens. A coupon put into the cart may come back with an upsale offer,
     * which opens over the tabs.
     */
    var couponDetailsResultLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val upsaleParent = result.data?.getSerializableExtra(CouponAssemblyActivity.EXTRA_UPSALE_PARENT) as? UpsaleParent
            // The upsale parent is read with a safe cast, so a missing or foreign extra gives null
            // and nothing opens, even on RESULT_OK.
            if (result.resultCode == Activity.RESULT_OK && upsaleParent != null) {
                openOverTabs(UpsaleAddFragment.newInstance(upsaleParent), UpsaleAddFragment.TAG)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // After recreation the tab host is restored by the fragment manager under the same tag,
        // and this check stops a second copy being added on top of it.
        if (supportFragmentManager.findFragmentByTag(MainTabFragmentView::class.java.simpleName) == null) {
            // commitNow adds the tab host at once, so lookups made later in onCreate and in posted
            // runnables find it.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_frame, MainTabFragmentView(), MainTabFragmentView::class.java.simpleName)
                .commitNow()
        }

        initLastOrderSnack()
        initRestaurantFilters()
        // The listener is tied to this activity's lifecycle and stays for its whole life. The
        // upsales screen opens only if the dish dialog reports a changed cart and also passes an
        // UpsaleParent.
        supportFragmentManager.setFragmentResultListener(DishDetailsSlideDownDialog.REQUEST_KEY_SUCCESS_UPDATE_CART, this) { _, bundle ->
            val upsaleParent = bundle.getSerializable(UpsalesActivity.EXTRA_UPSALES_SOURCE) as? UpsaleParent
            if (bundle.getBoolean("EXTRA_IS_CART_UPDATED") && upsaleParent != null) startActivity(UpsalesActivity.createIntent(this, upsaleParent))
        }

        // Only a fresh start handles the launch intent and the notification check; after
        // recreation, that work was already done by the earlier instance.
        if (savedInstanceState == null) {
            presenter.checkSessionsWithoutNotifications()
            // The tab pages are added at the pager's first layout; tab requests wait for it.
            window.decorView.post { handleNavigationExtras(intent) }
        }
        // Runs on every onCreate, recreation included, so each instance schedules its own delayed
        // location start.
        scheduleLocationStart()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of getIntent(), in deep-link handling and in onResume, must see this intent.
        setIntent(intent)
        // A deep link takes priority. The tab and profile extras are read only when the handler
        // reports that the intent was not a link it processed.
        if (!deepLinkHandler.processDeepLink(intent)) {
            handleNavigationExtras(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The snack presenter follows the activity's resume and pause, so snack updates are
        // processed only while the screen is in the foreground.
        lastOrderPresenter.onResume()
        // Reads getIntent() on every resume, which is why onNewIntent must call setIntent before
        // this runs.
        presenter.handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        lastOrderPresenter.onPause()
    }

    override fun onDestroy() {
        // Dropping pending callbacks cancels a location start that has not run yet and releases
        // the handler's reference to this activity.
        locationStartHandler.removeCallbacksAndMessages(null)
        presenter.onDestroyEvent()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: code 33 with RESULT_CANCELED gives emitGpsDialogDecision(false) and returns
        // before the RESULT_OK filter below. Google services code 32 has no branch and ends at
        // that filter or in the when.
        if (requestCode == REQUEST_CODE_LOCATION_CONTROL) {
            presenter.emitGpsDialogDecision(resultCode == Activity.RESULT_OK)
            return
        }
        // Any other request that was cancelled is dropped, so the action that waited for login
        // does not run.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_AUTH_FOR_PROFILE -> presenter.onOpenProfileClick(EventSource.PROFILE)
            REQUEST_CODE_AUTH_FOR_PROFILE_CARDS -> presenter.onOpenProfileCardsClick()
            REQUEST_CODE_AUTH_FOR_PROFILE_CARD_REGISTER -> presenter.onOpenProfileCardRegisterClick()
            REQUEST_CODE_AUTH_FOR_COUPONS -> openCoupons()
            REQUEST_CODE_AUTH_FOR_SHARE -> presenter.onShareCodeClick()
            REQUEST_CODE_AUTH_FOR_CHANGE_NAME -> presenter.openChangeName()
            // The kiosk link is read again from the current intent, because onNewIntent keeps
            // getIntent() up to date.
            REQUEST_CODE_AUTH_FOR_KIOSK -> presenter.handleAuthForKioskDeeplink(intent?.dataString)
        }
    }

    /**
     * Tab and profile requests that come with the intent, from [createIntent], [navigate],
     * [start] and [openRestaurantTab].
     */
    private fun handleNavigationExtras(intent: Intent?) {
        // Callers pass getIntent(), which can be null in theory, so the null guard stays.
        intent ?: return
        if (intent.getBooleanExtra(EXTRA_SHOW_PROFILE, false)) {
            // The flag is removed before acting, so a later pass over the same intent object does
            // not open the profile again.
            intent.removeExtra(EXTRA_SHOW_PROFILE)
            presenter.onOpenProfileClick(EventSource.OTHER)
        }
        // Without a tab extra the method stops here, so a profile-only intent does not switch
        // tabs.
        val tabPosition = intent.getSerializableExtra(EXTRA_NAVIGATION_TAB) as? TabPosition ?: return
        val eventSource = intent.getSerializableExtra(EXTRA_NAVIGATION_EVENT_SOURCE) as? EventSource
        // Removing the tab marks the request as used; a second call with the same intent returns
        // at the line above. The nearest-restaurant flag stays in the intent but is read only
        // together with the tab.
        intent.removeExtra(EXTRA_NAVIGATION_TAB)
        // The map tab goes through the presenter, which both selects the tab and moves the map.
        // Example: openRestaurantTab from another activity with permission puts RESTAURANT_MAP and
        // true, which gives openMapAndMoveCurrentAndNearestTogether.
        if (tabPosition == TabPosition.RESTAURANT_MAP) {
            if (intent.getBooleanExtra(EXTRA_MOVE_TO_NEAREST_RESTAURANT, false)) {
                presenter.openMapAndMoveCurrentAndNearestTogether(eventSource)
            } else {
                presenter.openMapAndFocusedSelectedRestaurant(eventSource)
            }
        } else {
            // Any other tab is selected with the event source from the intent, which is null when
            // the intent came from navigate, start or createIntent.
            selectTabbarItemByPosition(tabPosition, eventSource)
        }
    }

    private fun scheduleLocationStart() {
        // The attempt is not retried. If the activity is stopped when the delay ends, location
        // starts only if the presenter starts it on some other path.
        locationStartHandler.postDelayed({
            // An activity below STARTED when the delay ends drops this attempt.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                presenter.startLocation(false)
            }
        }, LOCATION_START_DELAY_MS)
    }

    // region tabs and screens over them

    private fun findMainTabFragment(): MainTabFragmentView? =
        supportFragmentManager.fragments.firstOrNull { it is MainTabFragmentView } as? MainTabFragmentView

    /**
     * Searches the pages that the tab host has already added. Before the pager's first layout this
     * returns null, and callers such as hideMainLoadingAtMenuScreen then do nothing.
     */
    private inline fun <reified T : Fragment> findTabPage(): T? =
        findMainTabFragment()?.childFragmentManager?.fragments?.firstOrNull { it is T } as? T

    /**
     * Does nothing if the tab host is absent, and the eventSource is passed on for the tab switch.
     */
    fun selectTabbarItemByPosition(tabPosition: TabPosition, eventSource: EventSource? = null) {
        findMainTabFragment()?.switchTabbarPosition(tabPosition, eventSource)
    }

    /**
     * Screens opened from a tab go over the tab pages, into the tab host's container, and leave
     * with back or with the next tab switch.
     */
    private fun openOverTabs(fragment: Fragment, tag: String) {
        // Falls back to the activity's own frame when the tab host is missing or reports no
        // container, so the screen then covers the whole tab host.
        val containerId = findMainTabFragment()?.currentTabContainerId ?: R.id.fragment_frame
        addFragmentAddingToBackStack(containerId, true, fragment, tag)
    }

    private fun showDialog(dialog: DialogFragment, tag: String) {
        // A dialog with the same tag already in the manager wins, and the new instance is dropped
        // together with its arguments and any listener passed to it. This holds even if the
        // dropped instance carried different data.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    fun goToSourceScreenIfNeeded(eventSource: EventSource, orderTypeToChange: DeliveryOrderType? = null) {
        presenter.goToSourceScreenIfNeeded(eventSource, orderTypeToChange)
    }

    fun setSourceScreen(sourceScreen: MainTab?) {
        presenter.setSourceScreen(sourceScreen)
    }

    fun openChallengesFragmentFromDeepLink(challengeId: String? = null) {
        openOverTabs(ChallengesRootFragment.newInstance(challengeId), ChallengesRootFragment.TAG)
    }

    fun openKingClubCouponsFromDeepLink() {
        // The loyalty tab is selected first, so the container that openOverTabs reads is taken
        // after the switch.
        openMainLoyaltyScreen()
        openOverTabs(HotCouponsFragment(), HotCouponsFragment.TAG)
    }

    fun openKingClubInfo() {
        showDialog(KingClubInfoMainFragment(), KingClubInfoMainFragment.TAG)
    }

    fun openDishDetails(intent: Intent) {
        // A push without a SourceType under this key gives null, and the presenter gets the intent
        // as it is.
        presenter.processDishPush(intent, intent.getSerializableExtra("EXTRA_SOURCE_TYPE") as? SourceType)
    }

    fun tryOpenOrevo() {
        presenter.tryOpenOrevo()
    }

    override fun onQrCodeScanBtnClicked() {
        openOverTabs(QRCodeAuthFragment.createInstance(), QRCodeAuthFragment.TAG)
    }

    fun openBasket() {
        // Goes through the presenter rather than opening the cart directly, so its checks apply,
        // with ORDER_REPEAT as the source.
        presenter.onOpenCartClick(EventSource.ORDER_REPEAT)
    }

    fun showOrderRepeatSnack() {
        lastOrderPresenter.setLastOrderStateVisible()
    }

    // endregion

    // region restaurant filters of the map tab

    private var restaurantFilterListener: RestaurantFilterListener? = null

    /**
     * Every filter update (the filter screen, the nearest filter of the map, the order type) is
     * stored and handed to the map tab; an order type update also drops the restaurant the map
     * had preselected.
     */
    private fun initRestaurantFilters() {
        // Filter updates are observed on the main thread because the listener updates the map UI.
        // The subscription goes into the base class's disposables.
        presenter.userSettingsInteractor.filtersUpdateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { filters ->
                if (filters.isRestaurant || filters.isDeliveryByDefault) {
                    restaurantFilterListener?.onClearSelection()
                }
                applyRestaurantFilters(filters)
            }
            .also { disposables.add(it) }
    }

    private fun applyRestaurantFilters(filters: RestaurantFilters) {
        // The filters are saved before the map is told, so reads of getRestaurantFilters from the
        // map callbacks already see the new values.
        presenter.userSettingsInteractor.saveFilters(filters)
        // While no map tab has registered a listener, updates are only saved.
        // reapplyRestaurantFilters lets a listener registered later catch up.
        restaurantFilterListener?.onFiltersChanged(
            filters.isNearest,
            filters.isOpen,
            filters.isWifi,
            false,
            filters.isDelivery,
            filters.isKingDrive,
            filters.isChildrenParty,
            filters.isBreakfast,
            filters.isParking,
            filters.isTable,
        )
    }

    /**
     * The map tab sets this when it starts and may clear it with null. A null listener makes every
     * forward in this region do nothing.
     */
    fun setFilterListener(filterListener: RestaurantFilterListener?) {
        restaurantFilterListener = filterListener
    }

    fun hasActiveRestaurantFilters(): Boolean = presenter.userSettingsInteractor.areAnyFiltersSelected()

    fun clearNearestFilter() {
        // Only the nearest flag is turned off, and every other stored flag is kept. Example:
        // nearest and open become open only.
        val filters = presenter.userSettingsInteractor.getRestaurantFilters()
        presenter.userSettingsInteractor.saveFilters(filters.withNearest(false))
    }

    /**
     * Hands the stored filters to the map tab again.
     */
    fun reapplyRestaurantFilters() {
        // Reads the stored filters rather than the last emission, so it also works when no update
        // has come through the stream since start.
        applyRestaurantFilters(presenter.userSettingsInteractor.getRestaurantFilters())
    }

    fun showRestaurantSchedule(restaurant: IRestaurant?) {
        showDialog(
            RestaurantScheduleSplashSlideDownDialog.newInstance(restaurant),
            RestaurantScheduleSplashSlideDownDialog.TAG,
        )
    }

    fun openRestaurantFilterDrawer() {
        showDialog(RestaurantFilterSlideDownDialog.newInstance(), RestaurantFilterSlideDownDialog.getTag())
    }

    // endregion

    // region last order snack

    private fun initLastOrderSnack() {
        val snackContainer = findViewById<View>(R.id.order_repeat_snack_container)
        // The snack is hidden before the popup opens, so it does not stay on screen under the
        // repeat-order dialog.
        snackContainer.setOnClickListener {
            lastOrderPresenter.hide()
            showRepeatOrderPopup()
        }
        findViewById<ImageView>(R.id.order_repeat_close_btn).setOnClickListener {
            lastOrderPresenter.hide()
        }
        // Any state other than Visible hides the snack with GONE, so it takes no layout space. The
        // title is set again on each Visible state.
        lastOrderPresenter.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                snackContainer.visibility = if (state is LastOrderState.Visible) View.VISIBLE else View.GONE
                if (state is LastOrderState.Visible) {
                    findViewById<TextView>(R.id.order_repeat_title_tv).text =
                        getString(R.string.repeat_order)
                }
            }
            .also { disposables.add(it) }
    }

    // endregion

    // region MainView

    override fun closeUpsaleScreen(isCartUpdated: Boolean) {
        // Pops the back stack down to and including the upsale entry, so any screen added over it
        // after that entry is also removed.
        supportFragmentManager.popBackStack(UpsaleAddFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun closeScreenByTag(tag: String?) {
        // A null tag or a tag not in the manager ends here without error.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return
        // Dialogs must be dismissed rather than removed so the dialog window closes. Both paths
        // allow state loss, so they also work after onSaveInstanceState, but the change can be
        // lost if the state is then restored.
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    override fun setLastOrderStateVisible() {
        lastOrderPresenter.setLastOrderStateVisible()
    }

    override fun hideMainLoadingAtMenuScreen() {
        // Works only if the menu page is already a child of the tab host.
        findTabPage<MainMenuFragment>()?.hideMainLoading()
    }

    override fun showShareCode(code: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, code)
        // The chooser has no title. A null code shares an empty text extra.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun openOrevo(url: String?) {
        // A null URL is ignored, so no WebView opens without a page.
        url ?: return
        startActivity(WebViewActivity.createIntent(this, url, null, WebViewMode.DEFAULT))
    }

    override fun openMenu() {
        selectTabbarItemByPosition(TabPosition.MENU)
    }

    override fun showGoodCategory(category: IDishCategory) {
        openOverTabs(CategoryItemsFragment.newInstance(category), CategoryItemsFragment.TAG)
    }

    override fun processDeeplinkReady() {
        // Like the tab extras, a link waits for the pager's first layout, which adds the tab pages.
        window.decorView.post { deepLinkHandler.processDeepLink(intent) }
    }

    override fun switchToMapTab(eventSource: EventSource?) {
        selectTabbarItemByPosition(TabPosition.RESTAURANT_MAP, eventSource)
    }

    override fun tryAddDishToCart(code: String, eventSource: EventSource) {
        presenter.tryAddDishToCart(code, eventSource)
    }

    override fun onOpenCoronaLoyaltyClick(
        qrCode: String?,
        eventSource: EventSource?,
        orderType: DeliveryOrderType?,
    ) {
        // A null event source becomes EventSource.EMPTY, because the fragment needs a non-null
        // source screen.
        openOverTabs(
            MainLoyaltyDetailedFragment.newInstance(
                isFromCart = false,
                couponCode = qrCode,
                sourceScreen = eventSource ?: EventSource.EMPTY,
                orderTypeToChange = orderType,
            ),
            MainLoyaltyDetailedFragment.TAG,
        )
    }

    override fun openCoupons() {
        selectTabbarItemByPosition(TabPosition.COUPONS)
    }

    override fun openCart(eventSource: EventSource?) {
        // Opens the three-step cart activity, while openRedesignCart shows the cart as a dialog.
        // The presenter chooses between the two.
        startActivity(
            Intent(this, CartThreeStepActivity::class.java)
                .putExtra("EXTRA_EVENT_SOURCE", eventSource)
        )
    }

    override fun openRedesignCart(eventSource: EventSource?) {
        showDialog(CartSlideDownDialog.newInstance(eventSource ?: EventSource.EMPTY), CartSlideDownDialog.TAG)
    }

    override fun showDishDetail(
        sourceType: SourceType?,
        eventSource: EventSource?,
        selectedDish: IDish?,
        categoryTitle: String?,
        placeCategoryId: String?,
        position: Int?,
        showCategoryList: Boolean,
    ) {
        showDialog(
            DishDetailsSlideDownDialog.newInstance(
                DishDetailScreenMode.Normal,
                sourceType,
                eventSource,
                selectedDish,
                categoryTitle,
                placeCategoryId,
                position,
                showCategoryList,
            ),
            DishDetailsSlideDownDialog.TAG,
        )
    }

    override fun openBanner(banner: Banner, source: EventSource) {
        // Added to the activity's frame rather than the current tab's container, so the banner
        // covers the tab bar as well.
        addFragmentAddingToBackStack(R.id.fragment_frame, true, BannerFragment.newInstance(banner, source), BannerFragment.TAG)
    }

    override fun showAuthForProfileCards() {
        startAuthForResult(REQUEST_CODE_AUTH_FOR_PROFILE_CARDS, EventSource.PROFILE_CARDS)
    }

    override fun showProfileCards() {
        openOverTabs(ProfileFragment.newCardsInstance(false), ProfileFragment.TAG)
    }

    override fun showAddCarDialog(carChangeListener: AddCarPopupSlideDownDialog.CarChangeListener, car: Car?) {
        showDialog(AddCarPopupSlideDownDialog.newInstance(carChangeListener, car), AddCarPopupSlideDownDialog.TAG)
    }

    override fun showFirstCarAddedPopup() {
        showDialog(FirstCarAddedSlideDownDialog(), FirstCarAddedSlideDownDialog.TAG)
    }

    override fun showTurnOnNotificationsDialog() {
        // Registering again with the same key replaces the earlier listener, so repeated calls do
        // not stack callbacks. The listener is set even when showDialog drops the new dialog.
        supportFragmentManager.setFragmentResultListener(TurnOnNotificationsSlideDownDialog.REQUEST_KEY_TURN_ON_NOTIFICATIONS_DIALOG_CLOSED, this) { _, _ ->
            presenter.onTurnOnNotificationDialogClosed()
        }
        showDialog(TurnOnNotificationsSlideDownDialog.newInstance(), TurnOnNotificationsSlideDownDialog::class.java.simpleName)
    }

    override fun moveToNearestRestaurant() {
        // The map page must already be in the tab host, or the move does nothing.
        findTabPage<RestaurantsMapFragment>()?.goHome()
    }

    override fun moveToSelectedRestaurant() {
        findTabPage<RestaurantsMapFragment>()?.goToCurrentSelectedRestaurant()
    }

    override fun showOrderLastDetail() {
        startActivity(OrderDetailsActivity.createIntent(this, OrderDetailsActivity.OrderDetailMode.LAST_ORDER))
    }

    override fun showProfile() {
        openOverTabs(ProfileFragment(), ProfileFragment.TAG)
    }

    override fun showAuthForKiosk() {
        startAuthForResult(REQUEST_CODE_AUTH_FOR_KIOSK, EventSource.DEEPLINK)
    }

    override fun showAuthToShare() {
        startAuthForResult(REQUEST_CODE_AUTH_FOR_SHARE, EventSource.OTHER)
    }

    override fun showCouponDetail(
        sourceType: SourceType?,
        couponId: String?,
        couponItemId: String?,
        coupon: IDish?,
        categoryList: Boolean,
        eventSource: EventSource?,
    ) {
        // The presenter stores the source before the activity starts, because the coupon screen
        // may replace the current one.
        presenter.saveSourceForReplacementScreen()
        // The extras use literal keys that CouponAssemblyActivity must read under the same names.
        // The result goes to couponDetailsResultLauncher, which may open an upsale.
        val couponIntent = Intent(this, CouponAssemblyActivity::class.java).apply {
            putExtra("extra_selected_coupon", coupon)
            putExtra("EXTRA_SOURCE_TYPE", sourceType)
            putExtra("EXTRA_EVENT_SOURCE", eventSource)
            putExtra("dish_options_category_event", couponId)
            putExtra("dish_options_subcategory_event", couponItemId)
            putExtra("extra_is_item_add_click", categoryList)
        }
        // If the launcher has been set to null, the coupon screen does not open.
        couponDetailsResultLauncher?.launch(couponIntent)
    }

    override fun showCouponConstructor(couponItem: IDish?, isItemAddClick: Boolean, eventSource: EventSource?) {
        // Coupons opened from a challenge's dishes have no category or item id, and the source
        // type is fixed to CHALLENGE_DISHES.
        showCouponDetail(SourceType.CHALLENGE_DISHES, null, null, couponItem, isItemAddClick, eventSource)
    }

    override fun showOrderDetails(orderId: Long?, orderStatusChanged: Boolean) {
        // Example: orderStatusChanged true with id 15 opens ACTIVE mode with EXTRA_ORDER_ID 15. A
        // null id is sent as 0L.
        val mode = if (orderStatusChanged) {
            OrderDetailsActivity.OrderDetailMode.ACTIVE
        } else {
            OrderDetailsActivity.OrderDetailMode.HISTORY
        }
        startActivity(
            OrderDetailsActivity.createIntent(this, mode)
                .putExtra("EXTRA_ORDER_ID", orderId ?: 0L)
        )
    }

    override fun showAuthForProfile(eventSource: EventSource?) {
        startAuthForResult(REQUEST_CODE_AUTH_FOR_PROFILE, eventSource ?: EventSource.PROFILE)
    }

    override fun showDishOptionsView(
        dish: IDish?,
        title: String?,
        sourceType: SourceType?,
        eventSource: EventSource?,
        categoryName: String?,
        subCategoryName: String?,
        isItemAddClick: Boolean,
    ) {
        // The old options dialog takes its data only from arguments, and a dialog already shown
        // under this tag keeps its own dish.
        val dialog = DishOptionsOldSlideDownDialog().apply {
            arguments = bundleOf(
                DishOptionsOldSlideDownDialog.ARGS_SELECTED_DISH to dish,
                DishOptionsOldSlideDownDialog.ARGS_TITLE to title,
                DishOptionsOldSlideDownDialog.ARGS_SOURCE_TYPE to sourceType,
                DishOptionsOldSlideDownDialog.ARGS_SOURCE_TYPE_EVENT to eventSource,
                DishOptionsOldSlideDownDialog.ARGS_CATEGORY_EVENT to categoryName,
                DishOptionsOldSlideDownDialog.ARGS_SUBCATEGORY_EVENT to subCategoryName,
                DishOptionsOldSlideDownDialog.ARGS_IS_ITEM_ADD_CLICK_EVENT to isItemAddClick,
            )
        }
        showDialog(dialog, DishOptionsOldSlideDownDialog.TAG)
    }

    override fun openSpecifyOrderAddressPopup() {
        showDialog(SpecifyOrderAddressSlideDownDialog.newInstance(), SpecifyOrderAddressSlideDownDialog.TAG)
    }

    override fun showLorleBexPopup(orderForms: FeedbackOrderForms, dishForms: FeedbackDishForms) {
        // Answers given before the popup was closed without the final submission are sent from
        // here; a submitted form was already sent by the popup.
        supportFragmentManager.setFragmentResultListener(LorleBexPopup.RESULT_KEY, this) { _, bundle ->
            val result = bundle.getParcelable<FeedbackResult>(LorleBexPopup.FEEDBACK_RESULT_EXTRA)
            // A null result or a form already sent by the popup sends nothing. Only answers that
            // were not yet sent go to the presenter.
            if (result != null && !result.isFeedbackSend) {
                presenter.sendFinalOrderFeedback(result.orderId, result.orderAnswerParams, result.dishesAnswerForms)
            }
        }
        showDialog(LorleBexPopup.newInstance(orderForms, dishForms), LorleBexPopup.TAG)
    }

    override fun openFavoritesCategory() {
        openOverTabs(FavoritesFragment.newInstance(), FavoritesFragment.TAG)
    }

    override fun openMainLoyaltyScreen() {
        selectTabbarItemByPosition(TabPosition.LOYALTY)
    }

    override fun showGoogleServicesError(resolve: Int) {
        // getErrorDialog may return null, in which case no dialog is shown and the user gets no
        // prompt.
        GoogleApiAvailability.getInstance()
            .getErrorDialog(this, resolve, REQUEST_CODE_GOOGLE_SERVICES)
            ?.show()
    }

    override fun showLocationDialog(show: Boolean) {
        // The location screen is told which tab opened it by that tab's position number. Its
        // answer comes back to onActivityResult under REQUEST_CODE_LOCATION_CONTROL.
        val intent = Intent(this, LocationControlActivity::class.java)
            .putExtra(LocationControlActivity.EXTRA_GOOGLE_DIALOG_MODE, show)
            .putExtra(LocationControlActivity.EXTRA_LAUNCH_FROM, presenter.getTabbarSelectedPosition().positionNumber)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_CODE_LOCATION_CONTROL)
    }

    override fun recreateApp() {
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so the splash screen starts
        // as the only root. finish then ends this instance.
        startActivity(
            Intent(this, SplashScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    override fun showProfileCardRegister() {
        openOverTabs(ProfileFragment.newCardsInstance(true), ProfileFragment.TAG)
    }

    override fun showProfileChangeName() {
        openOverTabs(ProfileFragment.newNameChangingInstance(), ProfileFragment.TAG)
    }

    override fun showAuthForCoupons(eventSource: EventSource?) {
        startAuthForResult(REQUEST_CODE_AUTH_FOR_COUPONS, eventSource ?: EventSource.COUPONS)
    }

    override fun showAuthForProfileCardRegister() {
        startAuthForResult(REQUEST_CODE_AUTH_FOR_PROFILE_CARD_REGISTER, EventSource.PROFILE_CARDS)
    }

    override fun showAuthForProfileChangeName() {
        startAuthForResult(REQUEST_CODE_AUTH_FOR_CHANGE_NAME, EventSource.FILL_USER_NAME)
    }

    override fun showTipsOfferDialog(orderId: Long) {
        presenter.saveOrderIdWhereTipsDialogWasShown(orderId)
        showDialog(
            TipsOfferSlideDownDialog.createWithListener(object : TipsOfferSlideDownDialog.DismissListener {
                override fun onDismiss() {
                    presenter.onTipsAcceptClick(orderId)
                }
            }),
            TipsOfferSlideDownDialog.tag,
        )
    }

    override fun openTipsWebView(url: String?) {
        url ?: return
        startActivity(WebViewActivity.createIntent(this, url, null, WebViewMode.DEFAULT))
    }

    override fun openSupportChat() {
        startActivity(
            WebViewActivity.createIntent(
                this,
                SUPPORT_CHAT_URL,
                getString(R.string.support_yandex_chat_title),
                WebViewMode.CHAT,
            )
        )
    }

    override fun showLocationNotAvailablePopup(tag: String?) {
        // A non-null tag is shown as the message text itself; only null falls back to the string
        // resource.
        showInfoMessage(Message(tag ?: getString(R.string.main_location_not_available)))
    }

    override fun showSuccessMessage(message: Message) {
        messageController.showSuccessMessage(message, null, null)
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message, null, null, null, null)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message, null, null, true)
    }

    override fun showFillUpProfileDialog(
        eventSource: EventSource?,
        data: FillUpProfileSlideDownDialogData?,
    ) {
        // Only the event source is passed on, with OTHER when it is null.
        FillUpProfileDialog.showIn(supportFragmentManager, eventSource ?: EventSource.OTHER)
    }

    override fun startAuthorization(eventSource: EventSource?) {
        @Suppress("DEPRECATION")
        startActivityForResult(
            AuthenticationActivity.createMainForResultIntent(this, eventSource ?: EventSource.OTHER),
            REQUEST_CODE_AUTHORIZATION,
        )
    }

    /**
     * The request code picks the branch that onActivityResult runs after a successful login, so
     * every new auth entry point needs a code and a branch there.
     */
    private fun startAuthForResult(requestCode: Int, eventSource: EventSource) {
        @Suppress("DEPRECATION")
        startActivityForResult(AuthenticationActivity.createMainForResultIntent(this, eventSource), requestCode)
    }

    // endregion

    // region MainMenuListener

    override fun onOpenCoronaLoyaltyClick(qrCode: String?, eventSource: EventSource) {
        // The menu path has no order type to change, so null is passed on to the shared entry
        // point.
        onOpenCoronaLoyaltyClick(qrCode, eventSource, null)
    }

    override fun openAuthScreen(eventSource: EventSource) {
        presenter.openAuthScreen(eventSource)
    }

    override fun openMarathonDetailsScreen() {
        showDialog(MarathonDetailsSlideDownDialog.create(), MarathonDetailsSlideDownDialog.TAG)
    }

    override fun openSelectedItem(
        item: IDish,
        categoryTitle: String?,
        subCategoryTitle: String?,
        sourceType: SourceType?,
        eventSource: EventSource?,
        isAddItemToCartFlag: Boolean,
    ) {
        presenter.openSelectedItem(item, categoryTitle, subCategoryTitle, sourceType, eventSource, isAddItemToCartFlag)
    }

    override fun selectGoodCategory(category: IDishCategory) {
        presenter.selectGoodCategory(category)
    }

    override fun showRepeatOrderPopup() {
        showDialog(RepeatOrderSlideDownDialog(), RepeatOrderSlideDownDialog::class.java.simpleName)
    }

    override fun switchToMenu() {
        openMenu()
    }

    // endregion

    // region host callbacks of the tab screens

    override fun tryOpenCart(source: EventSource) {
        // Tab screens open the cart through the presenter, which chooses between the classic cart
        // activity and the cart dialog.
        presenter.onOpenCartClick(source)
    }

    override fun showOrderHistoryDetail() {
        startActivity(OrderDetailsActivity.createIntent(this, OrderDetailsActivity.OrderDetailMode.HISTORY))
    }

    override fun onGeolocationAvailabilityChanged(availability: Boolean) {
        // Losing geolocation stops nothing here. Only a change to available starts the location
        // service.
        if (availability) {
            presenter.startLocationService()
        }
    }

    override fun showLocationState(stateString: String?) {
        // A null state string shows no message.
        stateString?.let { showInfoMessage(Message(it)) }
    }

    override fun switchToMapScreenState() {
        selectTabbarItemByPosition(TabPosition.RESTAURANT_MAP)
    }

    override fun setNearestFilters(
        nearest: Boolean?,
        openNow: Boolean?,
        wifi: Boolean?,
        app: Boolean?,
        delivery: Boolean?,
        kingDrive: Boolean?,
        childrenParty: Boolean?,
        breakfast: Boolean?,
        parking: Boolean?,
        table: Boolean?,
    ) {
        // Each null flag is stored as false. Example: nearest = true with all others null leaves
        // only isNearest set among the listed flags, and stored fields not named in copy keep
        // their values. The update goes to the interactor as a whole new filter set.
        presenter.userSettingsInteractor.onFiltersUpdate(
            presenter.userSettingsInteractor.getRestaurantFilters().copy(
                isNearest = nearest ?: false,
                isOpen = openNow ?: false,
                isWifi = wifi ?: false,
                isDelivery = delivery ?: false,
                isKingDrive = kingDrive ?: false,
                isChildrenParty = childrenParty ?: false,
                isBreakfast = breakfast ?: false,
                isParking = parking ?: false,
                isTable = table ?: false,
            )
        )
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        showErrorMessage(Message(message))
        // The callback runs right after the message is queued, not when the message is dismissed.
        callback?.invoke()
    }

    override fun onOpenProfileClick(eventSource: EventSource) {
        presenter.onOpenProfileClick(eventSource)
    }

    override fun openChallengesFragment() {
        openChallengesFragmentFromDeepLink()
    }

    override fun openCoupons(eventSource: EventSource) {
        // The analytics event is sent before the tab switch, with the source that the tab screen
        // passed.
        presenter.sendRecSystemOpenCouponsEvent(eventSource)
        openCoupons()
    }

    override fun openCrownsGame() {
        openOverTabs(CrownsGameFragment(), CrownsGameFragment.TAG)
    }

    override fun showActiveOrder() {
        startActivity(OrderDetailsActivity.createIntent(this, OrderDetailsActivity.OrderDetailMode.ACTIVE))
    }

    override fun startAuthorizationToOpenMainScreen(eventSource: EventSource) {
        presenter.openAuthScreen(eventSource)
    }

    override fun tryToOpenChallengeDetail(challenge: Challenge, showIndicator: Boolean) {
        // An inactive challenge opens the activation popup with this activity as its
        // ChallengeLimitListener. An active one opens its details, with the indicator flag passed
        // as given.
        if (!challenge.isActivated) openOverTabs(ActivateChallengePopup.newInstance(this, challenge), ActivateChallengePopup.TAG)
        else openOverTabs(ChallengeDetailFragmentView.newInstance(challenge, showIndicator), ChallengeDetailFragmentView.TAG)
    }

    override fun showChallengesLimitError() {
        showDialog(DeactivateChallengeSlideDownDialog.create(), DeactivateChallengeSlideDownDialog::class.java.simpleName)
    }

    override fun setLoading(visible: Boolean) {
        if (visible) showLoading() else hideLoading()
    }

    override fun openMenuScreen() {
        openMenu()
    }

    override fun onOpenFavoriteDishesClick() {
        openFavoritesCategory()
    }

    override fun onSupportClick() {
        presenter.onMenuShowSupportClick()
    }

    override fun openPromotions() {
        openOverTabs(PromoRootFragment(), PromoRootFragment.TAG)
    }

    override fun showExpiredCouponDialog() {
        showInfoMessage(Message(getString(R.string.coupon_status_expired)))
    }

    override fun showAddressesForOrderRepeating() {
        openPickAddress(this, null)
    }

    // endregion
}
