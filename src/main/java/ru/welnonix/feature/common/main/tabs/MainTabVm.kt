/*
 * Holds the main tab bar state and keeps it in step with two streams: the current order type and
 * the navigator's tab changes. The initial state is built synchronously from the delivery flag,
 * with MENU as the current tab. After that, order-type emissions swap the places tab between
 * ADDRESSES and RESTAURANT_MAP, and tab-change emissions move isSelected and currentTab.
 * Navigation is delegated to the injected TabNavigator, while the other public methods log
 * analytics or send a recommendation event.
 */
package ru.welnonix.feature.common.main.tabs

import app.analytics.address.sourceForScreen
import app.analytics.address.AddressesScreenViewEvent
import app.analytics3.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import rx.android.scheduler.MainThreadSchedulers
import app.analytics.screen.AppMenuScreenViewEvent
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import rx.observeOnMain as observeOnMainObservable
import rx.subscribeOnIo
import schedulers.SchedulerProvider
import state.store.StateHub
import statehub.createStateHub
import ru.welnonix.R
import app.tabbar.TabbarItem
import app.tabs.TabNavigator
import analytics.screen.screen

/**
 * Implements TabNavigator by delegation, so callers can use navigator methods directly on this
 * view model while it also observes that same navigator.
 */
@HiltViewModel
class MainTabVm @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val mainTabsNavigator: TabNavigator,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
) : DisposingVm<MainTabState>(), TabNavigator by mainTabsNavigator {

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in source
     * order, so the hub has to exist before the subscriptions started in init can call
     * changeState.
     */
    override val stateHub: StateHub<MainTabState> = StateHub.createStateHub(
        initialState = MainTabState(
            tabbarItems = getTabbarItems(),
            isDelivery = isDeliveryOrderTypeSelectedUseCase(),
            currentTab = TabPosition.MENU,
        ),
    )

    /**
     * Builds the one tab that depends on order type: ADDRESSES when delivery is selected,
     * RESTAURANT_MAP otherwise. It is marked selected only if currentTab equals that position, so
     * the default MENU leaves it unselected.
     */
    private fun getPlacesTabbarItem(currentTab: TabPosition = TabPosition.MENU): TabbarItem {
        return if (isDeliveryOrderTypeSelectedUseCase()) TabbarItem(
            tabPosition = TabPosition.ADDRESSES,
            title = R.string.places_tab,
            icon = R.drawable.ic_tabbar_addresses,
            isSelected = currentTab == TabPosition.ADDRESSES,
        ) else TabbarItem(
            tabPosition = TabPosition.RESTAURANT_MAP,
            title = R.string.ru_welnonix_feature_restaurants_presentation_tabtitle,
            icon = R.drawable.ic_tabbar_map_pin_simple,
            isSelected = currentTab == TabPosition.RESTAURANT_MAP,
        )
    }

    /**
     * Fixed order of five items; only the first one varies with order type.
     */
    private fun getTabbarItems(): List<TabbarItem> {
        return listOf(
            getPlacesTabbarItem(),
            TabbarItem(
                TabPosition.MENU,
                title = R.string.menu_tab,
                icon = R.drawable.ic_tabbar_menu,
            ),
            TabbarItem(
                TabPosition.LOYALTY,
                title = R.string.loyalty_tab,
                icon = R.drawable.ic_tabbar_loyalty,
            ),
            TabbarItem(
                TabPosition.COUPONS,
                title = R.string.coupons_tab,
                icon = R.drawable.ic_tabbar_coupons,
            ),
            TabbarItem(
                TabPosition.MORE,
                title = R.string.more_tab,
                icon = R.drawable.ic_tabbar_more,
            ),
        )
    }

    init {
        observeCurrentOrderTypeObservable()
        observeCurrentTabsChanges()
    }

    private fun observeCurrentOrderTypeObservable() {
        connect(
            disposable = observeCurrentOrderTypeUseCase()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe { deliveryOrderType ->
                    // Places tab of the previous order type, to be swapped for the new one
                    val itemToReplaceId =
                        when (deliveryOrderType) {
                            // Example: a DELIVERY emission targets RESTAURANT_MAP. If the list
                            // already holds ADDRESSES, nothing matches, so a repeated emission
                            // leaves the items unchanged.
                            DeliveryOrderType.DELIVERY -> TabPosition.RESTAURANT_MAP
                            else -> TabPosition.ADDRESSES
                        }

                    changeState {
                        copy(
                            tabbarItems = tabbarItems.map { tabbarItem ->
                                if (tabbarItem.tabPosition == itemToReplaceId) {
                                    // The replacement comes from querying
                                    // isDeliveryOrderTypeSelectedUseCase again, not from the
                                    // emitted value. Passing currentTab keeps the places tab
                                    // selected if the user is on it.
                                    getPlacesTabbarItem(currentTab)
                                } else {
                                    tabbarItem
                                }
                            },
                            isDelivery = deliveryOrderType == DeliveryOrderType.DELIVERY,
                        )
                    }
                },
        )
    }

    private fun observeCurrentTabsChanges() {
        connect(
            disposable = mainTabsNavigator.observeTabsChanges().observeOnMainObservable()
                .subscribe { currentTab ->
                    changeState {
                        // Recomputes every flag from the emitted position, so at most one item is
                        // selected. If the emitted tab is a places position missing from the list,
                        // such as RESTAURANT_MAP while ADDRESSES is shown, no item is selected.
                        copy(
                            tabbarItems = tabbarItems.map { tabbarItem ->
                                tabbarItem.copy(
                                    isSelected = tabbarItem.tabPosition == currentTab,
                                )
                            },
                            currentTab = currentTab,
                        )
                    }
                },
        )
    }

    fun handleTabbarItemSelection(tabPosition: TabPosition) {
        when (tabPosition) {
            // Only the MORE tab produces an analytics event here; every other position is ignored.
            TabPosition.MORE -> analytics.logEvent(AppMenuScreenViewEvent())
            else -> {}
        }
    }

    fun onTabbarItemSelected(
        tabPosition: TabPosition,
        sourceFragment: String?,
    ) {
        // State is not changed here. Selection in state changes only when the navigator then emits
        // through observeTabsChanges.
        mainTabsNavigator.switchTabbarItemPosition(tabPosition)
    }

    fun saveAddressesScreenViewEventSource(
        tabPosition: TabPosition,
        sourceFragment: String?,
    ) {
        // Logs the addresses screen view only for the ADDRESSES tab and only when a source
        // fragment name is given; a null source logs nothing.
        if (tabPosition == TabPosition.ADDRESSES) {
            sourceFragment?.let { fragmentName ->
                analytics.logScreen(
                    AddressesScreenViewEvent::class,
                    sourceForScreen(fragmentName),
                )
            }
        }
    }

    fun sendRecSystemOpenCouponsEvent(
        targetTabPosition: TabPosition,
        currentTabPosition: TabPosition,
    ) {
        when (targetTabPosition) {
            TabPosition.COUPONS -> {
                // The key is taken from the tab being left, not from COUPONS.
                val screenName = currentTabPosition
                    .screen
                    .key

                // Runs on the io scheduler and is handed to connect like the other streams.
                connect(
                    disposable = recommendationEventsInteractor
                        .sendCouponsOpenEvent(screenName)
                        .subscribeOnIo()
                        .subscribe(),
                )
            }

            else -> Unit
        }
    }

    companion object {
        private const val NO_ACTION_PLACEHOLDER = "no_action"
    }
}
