/*
 * Keeps the state of the main bottom tabs and reports tab activity to analytics. The initial state
 * builds five tabs with MENU selected. The init block then starts two Rx subscriptions that keep
 * that state current. Tab positions emitted by the navigator mark one tab as selected and fire
 * tracking events, and order-type changes swap the first tab between its addresses and
 * restaurant-map forms. Clicks only send analytics, selectTab hands the position to the navigator,
 * and all navigator methods are also exposed on this class through delegation.
 */
package ru.welnonix.feature.common.main.tabs

import schedulers.MainScheduler
import schedulers.BackgroundScheduler
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import state.store.StateHub
import statehub.StateHubImpl
import restaurant.GetCurrentRestaurantUseCase
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import maintabs.MainTabsNavigator
import addresses.AddressesScreen
import analyticsscreens.AnalyticsScreen
import morescreen.MoreNavigationScreen
import ru.welnonix.R
import ru.welnonix.common.analytics.addTag
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.analytics.common.AnalyticsUtil
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.util.rx.observeOnMainThread
import analyticsevents.DeliveryInfo
import analyticsevents.RestaurantAnalyticsEvent
import tabitems.TabItem

@HiltViewModel
class MainTabViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val mainTabsNavigator: MainTabsNavigator,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
) : BaseViewModel<MainTabsState>(), MainTabsNavigator by mainTabsNavigator {

    /**
     * Declared above the init block, so it already exists when the subscriptions start. The first
     * tab is chosen from whether delivery is selected at construction time.
     */
    override val stateHub: StateHub<MainTabsState> = StateHubImpl(
        initialState = MainTabsState(
            tabs = createTabs(),
            isDeliveryOrderTypeSelected = isDeliveryOrderTypeSelectedUseCase(),
            selectedTab = TabPosition.MENU
        )
    )

    private val relay = PublishRelay.create<Any>()

    init {
        observeCurrentOrderType()
        observeCurrentTabsChanges()
    }

    private fun observeCurrentTabsChanges() {
        // Each emitted position becomes selectedTab and sets isSelected on only the tabs with that
        // position. If no tab matches, every tab ends up unselected. Tracking runs after the state
        // update.
        mainTabsNavigator.observeTabs()
            .observeOnMainThread()
            .subscribe { tabPosition ->
                changeState { state ->
                    state.copy(
                        selectedTab = tabPosition,
                        tabs = state.tabs.map { tab ->
                            tab.copy(isSelected = tab.position == tabPosition)
                        }
                    )
                }
                onTabSelected(tabPosition)
            }.connect()
    }

    private fun observeCurrentOrderType() {
        observeCurrentOrderTypeUseCase()
            .subscribeOn(BackgroundScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe { orderType: DeliveryOrderType? ->
                // Swap the restaurants/addresses tab to match the selected order type
                val tabPosition = orderType?.let { type ->
                    when (type) {
                        DeliveryOrderType.DELIVERY -> TabPosition.RESTAURANT_MAP
                        else -> TabPosition.ADDRESSES
                    }
                } ?: TabPosition.ADDRESSES
                // Only a tab at that position is rebuilt, and createDeliveryTab reads the use case
                // again. For example, after a switch to DELIVERY, the RESTAURANT_MAP tab becomes
                // ADDRESSES if the use case already reports delivery. If no tab has that position,
                // the tabs stay as they are and only the flag changes.
                changeState { state ->
                    state.copy(
                        tabs = state.tabs.map { tab ->
                            if (tab.position == tabPosition) {
                                createDeliveryTab()
                            } else {
                                tab
                            }
                        },
                        isDeliveryOrderTypeSelected = orderType == DeliveryOrderType.DELIVERY
                    )
                }
            }
            .connect()
    }

    /**
     * Sends analytics only and does not change the selection. ADDRESSES, LOYALTY and any other
     * position fall into the empty branch.
     */
    fun onTabClicked(tabPosition: TabPosition) {
        when (tabPosition) {
            TabPosition.COUPONS -> openCoupons()
            TabPosition.MENU -> openMenu()
            TabPosition.RESTAURANT_MAP -> openRestaurants()
            TabPosition.MORE -> analytics.navigate(MoreNavigationScreen())
            else -> {
            }
        }
    }

    /**
     * The state changes only when observeTabs emits.
     */
    fun selectTab(tabPosition: TabPosition) {
        mainTabsNavigator.openTab(tabPosition)
    }

    private fun openRestaurants() = trackScreen("restaurants")

    private fun openMenu() = trackScreen("menu")

    private fun openCoupons() = trackScreen("coupons")

    /**
     * Runs for every position the navigator emits. LOYALTY gets the "no_action" title, so trackTap
     * sends nothing for it.
     */
    private fun onTabSelected(tabPosition: TabPosition) {
        when (tabPosition) {
            TabPosition.RESTAURANT_MAP -> {
                trackRestaurants(false)
                trackTap(tabTitle(tabPosition))
            }

            TabPosition.ADDRESSES -> openAddresses()
            else -> {
                trackTap(tabTitle(tabPosition))
            }
        }
    }

    /**
     * ADDRESSES and RESTAURANT_MAP share one label, so both forms of the first tab report the same
     * tap name.
     */
    private fun tabTitle(tabPosition: TabPosition): String {
        return when (tabPosition) {
            TabPosition.MENU -> "МЕНЮ"
            TabPosition.COUPONS -> "КУПОНЫ"
            TabPosition.ADDRESSES,
            TabPosition.RESTAURANT_MAP -> "РЕСТОРАНЫ"

            TabPosition.MORE -> "ЕЩЁ"
            else -> "no_action"
        }
    }

    /**
     * The choice depends on the use case result at call time, not on an argument. Both the initial
     * list and the order-type swap use it.
     */
    private fun createDeliveryTab(): TabItem {
        return if (isDeliveryOrderTypeSelectedUseCase()) {
            TabItem(
                position = TabPosition.ADDRESSES,
                title = R.string.main_tab_addresses,
                icon = R.drawable.ic_tab_delivery_24
            )
        } else {
            TabItem(
                position = TabPosition.RESTAURANT_MAP,
                title = R.string.main_tab_restaurant_delivery,
                icon = R.drawable.ic_tab_restaurants_24dp
            )
        }
    }

    /**
     * The list order is the tab order in the state, with the delivery-dependent tab first.
     */
    private fun createTabs() = listOf(
        createDeliveryTab(),
        TabItem(
            position = TabPosition.MENU,
            title = R.string.main_tab_menu,
            icon = R.drawable.ic_tab_menu_24dp
        ),
        TabItem(
            position = TabPosition.LOYALTY,
            title = R.string.main_tab_loyalty,
            icon = R.drawable.ic_tab_loyalty
        ),
        TabItem(
            position = TabPosition.COUPONS,
            title = R.string.main_tab_coupons,
            icon = R.drawable.ic_tab_coupons_24dp
        ),
        TabItem(
            position = TabPosition.MORE,
            title = R.string.main_tab_more,
            icon = R.drawable.ic_tab_more_24dp
        )
    )

    /**
     * Sends a screen event and a DeliveryInfo event whose order_type is always "delivery".
     */
    private fun openAddresses() {
        analytics.trackScreen(
            AddressesScreen::class,
            AnalyticsScreen.MY_ADDRESSES
        )
        analytics.track(
            DeliveryInfo("main_addresses")
                .put("order_type", "delivery")
        )
    }

    private fun trackScreen(screenName: String) {
        val event = DeliveryInfo(screenName)
        analytics.track(event)
    }
    /**
     * The flag is sent as a string under from_cart, and the only caller passes false.
     */
    private fun trackRestaurants(isCart: Boolean) {
        val event = RestaurantAnalyticsEvent(
            "restaurants",
            getCurrentRestaurantUseCase(),
            isDeliveryOrderTypeSelectedUseCase()
        )
        event.put("from_cart", AnalyticsUtil.booleanToString(isCart))
        analytics.track(event)
    }
    /**
     * Titles that tabTitle does not name come back as "no_action" and produce no event. Every
     * other tap is tagged "restaurants".
     */
    private fun trackTap(action: String) {
        if (action != "no_action") {
            val event = RestaurantAnalyticsEvent(
                "tap_btn",
                getCurrentRestaurantUseCase(),
                isDeliveryOrderTypeSelectedUseCase()
            )
            event.put("name", action)
            addTag(event, "restaurants")
            analytics.track(event)
        }
    }

    companion object
}
