/*
 * Presenter for the main screen: it turns Rx stream events, Android intents, deep links and view
 * clicks into commands on viewState. The init block sets up long-lived subscriptions: order
 * refusals, alriNoInteractor status (which recreates the app), the current order type (which
 * rewrites restaurant filters), deep-link readiness, location-control states, tab changes (which
 * drive banners and clear the remembered source screen) and fragment-close requests. A
 * BehaviorRelay recording whether the turn-on-notifications dialog is skipped gates the post-order
 * feedback flow. Opening a dish goes through openSelectedItem, then an optional dish-options load,
 * then openSelectedItemIgnoringOptions. attachView and detachView start and stop menu-relevance
 * observing and reset the auth-in-progress flag.
 */
package ru.welnonix.feature.common.main

import app.interactor.CartAddressesInteractor
import app.analytics3.AnalyticsLogger as Analytics
import android.content.Context
import android.content.Intent
import usecase.AcceptsScreenScrollRequestUseCase
import usecase.GetGoogleServicesAvailabilityStatusUseCase
import app.analytics.events5.AuthStartScreenViewEvent
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import app.cartprice.GetTotalTrackedCartItemsPriceUseCase
import app.cartprice.CartItemPriceClearUseCase as StopTrackCartItemPriceUseCase
import app.cart.command.CartInitDestinationProvider as GetCartNavigationDestinationScreenTypeUseCase
import app.cart.command.IsCartEnabledByOrderStatusUseCase2 as IsCartEnabledByOrderStatusUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.hilt.android.qualifiers.ApplicationContext
import dishoptions.GetMergedDishOptionsUseCase
import app.analytics.error.ErrorNotificationEvent
import analytics.screen.EventSource
import app.lorlebex.GetFeedbackFormsForLastOrderUseCase
import feedback.GetOrderIdForFeedbackUseCase
import feedback.SendFinalFeedbackUseCase
import feedback.FeedbackScreenViewEvent
import app.ui.relay.CardEventRelay as MainActivityFragmentCloserManager
import app.location.GeoUtils
import app.gms.GoogleServicesStatus
import app.analytics.SessionEventHub as DeepLinkReadyInteractor
import app.analytics.PopupTracker as EventPerSessionInteractor
import app.analytics.RemoteConfigStore as RemoteConfigInteractor
import app.analytics.ProfileAvatarInteractor as UserInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import usecase.AuthForKioskByQrCodeUseCase
import repository.LocationInteractor
import app.state.bus.StateRelay as LocationControlInteractor
import app.state.bus.LocationControlState
import permission.HasLocationPermissionUseCase
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.CouponInteractor
import app.feature.interactor.LaunchSessionInteractor
import interactors.IMainMenuInteractor as MainMenuInteractor
import app.feature.interactor.OrderManager as OrdersInteractor
import menu.relevance.MenuRelevanceController as MenuRelevanceWorker
import menu.MenuUpdateRequestListenerUseCase
import menu.ObserveMenuPricesUseCase as SetOrderTypeFromLastOrderOrDeeplinkSelectedUseCase
import moxy.InjectViewState
import network.AppNetworkManager
import app.callbacks2.IsReadyCheck as IsNewCartEnabledUseCase
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.GetOrderTypeLastSessionUseCase
import ordertype.InitCurrentOrderTypeUseCase
import order.IsTipsAvailableUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import orevo.GetOrevoLinkUseCase
import app.location.permission.AppPermission as AppPermissions
import app.permission.PermissionGrantChecker
import app.analytics.events6.ProfileScreenViewEvent
import push.SendPushPermissionChangedEventUseCase
import push.UpdateUserPushSubscriptionUseCase
import app.rx.actions.CompletableInvoker as ForceRefreshTokenUseCase
import app.analytics.qr.QrScanCameraEvent
import app.analytics.events4.ReplacementAddEvent
import app.analytics.events4.ReplacementScreenViewEvent
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.event.ComboPopupImpressionEvent
import ru.welnonix.common.analytics.event.NewItemsPopupViewEvent
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.messaging.PushType
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.domain.interactor.BannerInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor as AppPrefsForCurrentUserInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.cart.CartInitNavigationDestinationScreenType
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import rx.observeOnMain as observeMainThread
import rx.subscribeOnIo as subscribeOnIoThread
import menu.MenuScrollType.ChangeOrderTypeAction
import menu.MenuScrollType.ScrollToTopAction
import menu.MenuScrollType.ScrollToTopAction.ScrollToTopAndChangeOrderType as ScrollToTopWithOrderType
import menu.MenuScrollType.ScrollToTopAndChangeAction
import menu.MenuScrollType.ScrollToTopAndChangeAction.ScrollToTopAndChangeOrderType as ScrollToTopAndChangeActionImpl
import app.tabs.TabNavigator as MainTabsNavigator
import app.alrino.AlriNoInteractor

@InjectViewState
class MainActivityPresenter @Inject constructor(
    @ApplicationContext val context: Context,
    private val appNetworkManager: AppNetworkManager,
    private val configurationInteractor: RemoteConfigInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val mainMenuInteractor: MainMenuInteractor,
    private val analytics: Analytics,
    private val alriNoInteractor: AlriNoInteractor,
    private val resourceManager: ResourceManager,
    private val userInteractor: UserInteractor,
    val authSessionInteractor: AuthSessionInteractor,
    val userSettingsInteractor: UserSettingsInteractor,
    private val appPrefsForCurrentUserInteractor: AppPrefsForCurrentUserInteractor,
    private val menuRelevanceWorker: MenuRelevanceWorker,
    private val locationInteractor: LocationInteractor,
    private val locationControlInteractor: LocationControlInteractor,
    private val eventPerSessionInteractor: EventPerSessionInteractor,
    private val couponInteractor: CouponInteractor,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    deepLinkReadyInteractor: DeepLinkReadyInteractor,
    private val errorHandler: ErrorHandler,
    private val cartInteractor: CartInteractor,
    private val bannerInteractor: BannerInteractor,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val mainTabsNavigator: MainTabsNavigator,
    private val getOrderIdForFeedbackUseCase: GetOrderIdForFeedbackUseCase,
    private val getFeedbackFormsForLastOrderUseCase: GetFeedbackFormsForLastOrderUseCase,
    private val sendFinalFeedbackUseCase: SendFinalFeedbackUseCase,
    private val setOrderTypeFromLastOrderOrDeeplinkSelectedUseCase: SetOrderTypeFromLastOrderOrDeeplinkSelectedUseCase,
    private val getMergedDishOptionsUseCase: GetMergedDishOptionsUseCase,
    private val observeMenuUpdateInProgressUseCase: MenuUpdateRequestListenerUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val initCurrentOrderTypeUseCase: InitCurrentOrderTypeUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val stopTrackCartItemPriceUseCase: StopTrackCartItemPriceUseCase,
    private val getTotalTrackedCartItemsPriceUseCase: GetTotalTrackedCartItemsPriceUseCase,
    private val isCartEnabledByOrderStatusUseCase: IsCartEnabledByOrderStatusUseCase,
    private val sendPushPermissionChangedEventUseCase: SendPushPermissionChangedEventUseCase,
    private val getGoogleServicesAvailabilityStatusUseCase: GetGoogleServicesAvailabilityStatusUseCase,
    private val forceRefreshTokenUseCase: ForceRefreshTokenUseCase,
    private val getOrevoLinkUseCase: GetOrevoLinkUseCase,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val getCartNavigationDestinationScreenTypeUseCase: GetCartNavigationDestinationScreenTypeUseCase,
    private val mainActivityFragmentCloserManager: MainActivityFragmentCloserManager,
    private val acceptsScreenScrollRequestUseCase: AcceptsScreenScrollRequestUseCase,
    private val getOrderTypeLastSessionUseCase: GetOrderTypeLastSessionUseCase,
    private val authForKioskByQrCodeUseCase: AuthForKioskByQrCodeUseCase,
    private val isTipsAvailableUseCase: IsTipsAvailableUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val permissionManager: PermissionManager,
    private val updateUserPushSubscriptionUseCase: UpdateUserPushSubscriptionUseCase,
    private val isNewCartEnabledUseCase: IsNewCartEnabledUseCase,
    private val checkPriceForCartAsyncUseCase: CheckPriceForCartAsyncUseCase,
) : BasePresenter<MainView>() {

    companion object {
        /**
         * Delay before showFillUpProfileDialogIfRequired shows the dialog, counted by Single.timer
         * in seconds.
         */
        private const val PROFILE_FILLING_DIALOG_DELAY_SECONDS = 3L
        private const val RETURN_TO_CART_DELAY_MS = 500L
        private const val NO_ACTION_PLACEHOLDER = "no_action"
    }

    // Public flag that stays true from subscription of the kiosk QR auth request until its
    // doFinally, whether it succeeds, fails or is disposed.
    var isAuthForKioskLoading = false
    // Starts already disposed so that the first checkBanner call passes its isDisposed gate. After
    // that, a new banner request can only start once the previous subscription is no longer live.
    private var bannerRequestDisposable = Disposables.disposed()
    // Holds the latest dish-options request. loadDishOptionsAndOpenNeededScreen disposes it before
    // starting another, and onDestroyEvent disposes it, so only the newest request can reach the
    // view.
    private var optionsRequestDisposable: Disposable = Disposables.empty()
    var isScrollToFirstCategory = false
    private var pushPermissionDisposable: Disposable = Disposables.empty()
    // Tab the user came from, remembered for goToSourceScreenIfNeeded. The tab-change subscription
    // resets it to null whenever any tab other than ADDRESSES or RESTAURANT_MAP is selected.
    private var sourceScreen: MainTab? = null
    // Starts as false. checkSessionsWithoutNotifications sets it to false when the dialog is shown
    // and to true when it is not. onTurnOnNotificationDialogClosed sets it to true. Because
    // BehaviorRelay replays its latest value, getLastOrderForReview sees the current state
    // whenever it subscribes.
    private val isTurnOnNotificationsWillNotDisplayedRelay = BehaviorRelay.createDefault(false)

    init {
        // Refused orders arrive from the orders interactor and are moved to the main thread before
        // processOrderRefuse, which shows a message only for an authorized user.
        connect(
            ordersInteractor.orderRefuseSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        processOrderRefuse(it)
                    }
                )
        )

        // The emitted status value is ignored: any emission from the stream recreates the app.
        connect(
            alriNoInteractor.statusStream
                .subscribe(Consumer {
                    onAlriNoFinished()
                })
        )

        // Subscribed in init, so order-type changes update the filters for the whole life of the
        // presenter, not only while a view is attached.
        initMenuObservable()

        // Emitted items are ignored. The view is told deep links are ready only when the merged
        // event stream completes.
        connect(
            deepLinkReadyInteractor.mergeAllEvents()
                .doOnComplete(
                    Action {
                        viewState.processDeeplinkReady()
                    }
                )
                .subscribe()
        )
        subscribeOnLocationControlStateChanges()

        // Each tab switch checks whether a banner should be shown for that tab. It also drops the
        // remembered source screen unless the user is on the addresses or restaurant-map tab, so a
        // later goToSourceScreenIfNeeded falls back to the menu.
        connect(
            mainTabsNavigator.observeTabsChanges()
                .observeMainThread()
                .subscribe(
                    { position: TabPosition ->
                        checkBannerByTabPosition(position)
                        if (position != TabPosition.ADDRESSES && position != TabPosition.RESTAURANT_MAP) {
                            setSourceScreen(null)
                        }
                    }
                )
        )

        // These three run once per presenter instance. The price check only runs if the new cart
        // is enabled and the cart already holds items at creation time.
        checkGoogleServicesAvailability()
        observeFragmentCloserRequests()
        tryCheckPriceForNewCart()
    }

    // The relay was created with a default value, so it always has a value. This getter reads true
    // only after an explicit true has been accepted.
    private val isTurnOnNotificationsWillNotDisplayed: Boolean
        get() = isTurnOnNotificationsWillNotDisplayedRelay.value == true

    // Re-read from launchSessionInteractor on every access rather than cached, so each checkBanner
    // call compares against the current count.
    private val sessionsWithDisabledNotifications: Int
        get() = launchSessionInteractor.getSessionsWithDisabledNotifications().sessionsCount

    // Rewrites the restaurant filters from the order type. isRestaurant and isDelivery both become
    // true for every type except DELIVERY. Example: KING_DRIVE gives isRestaurant=true,
    // isDelivery=true, isDeliveryByDefault=false, isKingDrive=true, isParking=false,
    // isTable=false. Called only from handleCurrentOrderTypeUpdate with non-delivery types, so on
    // that path isDeliveryByDefault always ends up false.
    private fun applyDeliveryTypeToFilters(type: DeliveryOrderType) {
        userSettingsInteractor.onFiltersUpdate(
            userSettingsInteractor.getRestaurantFilters().copy(
                isRestaurant = type != DeliveryOrderType.DELIVERY,
                isDelivery = type != DeliveryOrderType.DELIVERY,
                isDeliveryByDefault = type == DeliveryOrderType.DELIVERY,
                isKingDrive = type == DeliveryOrderType.KING_DRIVE,
                isParking = type == DeliveryOrderType.KING_DRIVE_PARKING,
                isTable = type == DeliveryOrderType.RESTAURANT_TO_TABLE
            )
        )
    }

    // A banner is requested only when three things hold: the user is authorized, no earlier banner
    // request is still live, and the count of sessions with notifications disabled is below the
    // remote-config interval. Example: with an interval of 3, counts 0 to 2 allow a banner and a
    // count of 3 blocks it. That same threshold is where checkSessionsWithoutNotifications starts
    // offering the turn-on dialog.
    private fun checkBanner(screenType: BannerInteractor.Screen) {
        if (authSessionInteractor.isAuthorized()
            && bannerRequestDisposable.isDisposed
            && sessionsWithDisabledNotifications < configurationInteractor.getTurnOnNotificationsInterval()
        ) {
            // The banner screen type is mapped to an analytics source for the view. MAIN maps to
            // LOYALTY because the loyalty tab requests the MAIN banner in
            // checkBannerByTabPosition.
            bannerRequestDisposable = bannerInteractor.getBannerByScreen(screenType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { banner ->
                        val eventSource =
                            when (screenType) {
                                BannerInteractor.Screen.MENU -> EventSource.MENU
                                BannerInteractor.Screen.MAIN -> EventSource.LOYALTY
                                BannerInteractor.Screen.COUPONS -> EventSource.COUPONS
                            }
                        viewState.openBanner(banner, eventSource)
                    },
                    Logger::e
                )
                .also(::connect)
        }
    }

    // Only the menu, coupons and loyalty tabs have banners. Every other tab position does nothing.
    private fun checkBannerByTabPosition(tabPosition: TabPosition) {
        when (tabPosition) {
            TabPosition.MENU -> checkBanner(BannerInteractor.Screen.MENU)
            TabPosition.COUPONS -> checkBanner(BannerInteractor.Screen.COUPONS)
            TabPosition.LOYALTY -> checkBanner(BannerInteractor.Screen.MAIN)
            else -> Unit
        }
    }

    private fun checkGoogleServicesAvailability() {
        // Only an error status reaches the view, with its error code. Any other status is ignored.
        when (val status = getGoogleServicesAvailabilityStatusUseCase()) {
            is GoogleServicesStatus.GoogleServicesError -> {
                viewState.showGoogleServicesError(status.errorCode)
            }
        }
    }

    // The use case returns a pair: the order form first and the dish forms second. The feedback
    // popup needs both forms to be non-empty and the feedback not yet passed. Otherwise, or on any
    // error, the flow falls through to the tips offer for the same order, widened to Long.
    private fun getFeedbackForms(orderId: Int) {
        connect(
            getFeedbackFormsForLastOrderUseCase(orderId)
                .observeMainThread()
                .subscribe(
                    {
                        val orderForm = it.first
                        val dishesForms = it.second
                        if (!dishesForms.feedbackPassed
                            && orderForm.orderParameters.isNotEmpty()
                            && dishesForms.dishForms.isNotEmpty()
                        ) {
                            viewState.showLorleBexPopup(
                                orderForm,
                                dishesForms
                            )
                            // The screen-view event is logged only when the popup is actually
                            // shown, not on the tips fallback.
                            analytics.logEvent(FeedbackScreenViewEvent())
                        } else {
                            showTipsDialogIfNeeded(orderId.toLong())
                        }
                    },
                    {
                        Logger.e(it)
                        showTipsDialogIfNeeded(orderId.toLong())
                    }
                )
        )
    }

    // combineLatest waits until both the relay and the order-id lookup have emitted. It then emits
    // again each time the relay changes. So the review flow starts as soon as the relay turns
    // true, either because the notifications dialog will not appear or because it has just closed.
    // Nothing happens if no order id is present.
    private fun getLastOrderForReview() {
        connect(
            Observable.combineLatest(
                isTurnOnNotificationsWillNotDisplayedRelay,
                getOrderIdForFeedbackUseCase().toObservable(),
                { turnOnNotificationsWillNotDisplayed, orderId ->
                    turnOnNotificationsWillNotDisplayed to orderId
                }
            )
                .observeMainThread()
                .subscribe(
                    { (isTurnOnNotificationsWillNotDisplayed, orderId) ->
                        if (isTurnOnNotificationsWillNotDisplayed && orderId.isPresent) {
                            getFeedbackForms(orderId.get())
                        }
                    },
                    Logger::e
                )
        )
    }

    /**
     * Показывает предложение оставить чаевые, если они доступны для заказа
     * @param orderId идентификатор заказа
     */
    private fun showTipsDialogIfNeeded(orderId: Long) {
        // Relies on checkWhetherTipsAvailable, which only sees orders already in the orders cache.
        // An order missing from the cache gets no dialog.
        if (checkWhetherTipsAvailable(orderId)) {
            viewState.showTipsOfferDialog(orderId)
        }
    }

    // Runs on every attachView while sync is enabled, so each attach schedules its own delayed
    // dialog. After the dialog is shown, the notifications flag in these prefs is set to false.
    // Timer errors are ignored by the empty error consumer.
    private fun showFillUpProfileDialogIfRequired() {
        if (appPrefsForCurrentUserInteractor.isSyncEnabled()) {
            Single.timer(PROFILE_FILLING_DIALOG_DELAY_SECONDS, TimeUnit.SECONDS)
                .observeMainThread()
                .subscribe(
                    {
                        viewState.showFillUpProfileDialog(
                            null, appPrefsForCurrentUserInteractor.getFillUpDialogData()
                        )
                        appPrefsForCurrentUserInteractor.setNotificationsEnabled(false)
                    },
                    {}
                )
                .also(::connect)
        }
    }

    // The emitted state is not inspected: every location-control state makes the last-order block
    // visible.
    private fun subscribeOnLocationControlStateChanges() {
        connect(
            locationControlInteractor.getStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // показываем блок
                        viewState.setLastOrderStateVisible()
                    },
                    Logger::e
                )
        )
    }

    // Each emitted tag closes the matching screen. Subscription runs on the IO scheduler and
    // delivery on the main thread, because viewState must be called on the main thread.
    private fun observeFragmentCloserRequests() {
        connect(
            mainActivityFragmentCloserManager.observe()
                .subscribeOnIoThread()
                .observeMainThread()
                .subscribe { tag ->
                    viewState.closeScreenByTag(tag)
                }
        )
    }

    private fun onAlriNoFinished() {
        viewState.recreateApp()
    }

    // observeOn comes before distinctUntilChanged. Example: the sequence RESTAURANT, RESTAURANT,
    // DELIVERY calls handleCurrentOrderTypeUpdate twice.
    private fun initMenuObservable() {
        connect(
            observeCurrentOrderTypeUseCase()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(::handleCurrentOrderTypeUpdate)
        )
    }

    // Loads the merged option data for a dish, then picks a screen. The earlier request is
    // disposed first, and a loading indicator is shown on subscribe and hidden in doFinally,
    // including on dispose. For the default arguments, callers that omit source or isItemAddClick
    // get null and false.
    private fun loadDishOptionsAndOpenNeededScreen(
        dish: IDish,
        categoryName: String?,
        subCategoryName: String?,
        sourceType: SourceType?,
        source: EventSource? = null,
        isItemAddClick: Boolean = false
    ) {
        optionsRequestDisposable.dispose()
        optionsRequestDisposable = getMergedDishOptionsUseCase.getMergedDishOptions(dish, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { present ->
                    val childDishes = present.childDishes
                    // Options are offered only when there are at least two child dishes and the
                    // dish is a catalog dish of type COMBO. Example: three children on a PARENT
                    // dish does not qualify; it opens the original dish below.
                    val isOptionsAvailableForDish = childDishes.size > 1
                    val isIntegratedOptions =
                        (dish as? ICatalogDish)?.optionType == DishOptionType.COMBO
                    // Если нашли option блюдо и можно открыть экран опций
                    if (isOptionsAvailableForDish && isIntegratedOptions) {
                        // отправляем аналитику по открытию модального окна для combo
                        if (!categoryName.isNullOrEmpty()) {
                            // Combo impression analytics is sent only when a category name is
                            // known. A missing sub-category is sent as an empty string.
                            analytics.logEvent(
                                ComboPopupImpressionEvent(
                                    categoryName,
                                    subCategoryName ?: "",
                                    dish.name,
                                    EventSource.MENU
                                )
                            )
                        }
                        viewState.showDishOptionsView(
                            dish,
                            present.dishOptions.title,
                            sourceType,
                            source,
                            categoryName,
                            subCategoryName,
                            isItemAddClick
                        )
                    } else {
                        // With no child dishes at all there is nothing to open, so a generic error
                        // is shown and the subscriber returns early.
                        if (childDishes.isEmpty()) {
                            viewState.showErrorMessage(
                                Message(resourceManager.getString(R.string.label_unknown_error))
                            )
                            return@subscribe
                        }
                        // With exactly one child, that child opens instead of the dish. Example:
                        // one child gives the child; two children on a non-COMBO dish give the
                        // original dish.
                        openSelectedItemIgnoringOptions(
                            sourceType,
                            if (childDishes.size == 1) childDishes.first() else dish,
                            source,
                            categoryName,
                            subCategoryName,
                            isItemAddClick
                        )
                    }
                },
                {
                    Logger.e(it)
                    // A PARENT dish cannot be opened without its options, so failures other than a
                    // lost connection go to the error handler. Every other failure, including
                    // NoInternetException, still opens the dish directly without options.
                    if ((dish as? ICatalogDish)?.optionType == DishOptionType.PARENT
                        && it !is NoInternetException
                    ) {
                        errorHandler.onError(it)
                    } else {
                        openSelectedItemIgnoringOptions(
                            sourceType,
                            dish,
                            source = source,
                            categoryName,
                            subCategoryName,
                            isItemAddClick
                        )
                    }
                }
            )
            .also(::connect)
    }

    // Returns to the screen recorded in sourceScreen. Coupons reopen with a recommendation event,
    // and loyalty reopens through the crowns flow. Anything else, including null, goes to the
    // menu. When an order type is given, it is passed on as a scroll-to-top-and-change request.
    // The remembered source is always cleared afterwards, so a second call goes to the menu.
    fun goToSourceScreenIfNeeded(
        eventSource: EventSource,
        orderTypeToChange: DeliveryOrderType? = null
    ) {
        when (sourceScreen) {
            is MainTab.Coupons -> {
                viewState.openCoupons()
                sendRecSystemOpenCouponsEvent(eventSource)
                if (orderTypeToChange != null) {
                    sendRequestToScrollCoupons(ScrollToTopAndChangeActionImpl(orderTypeToChange))
                }
            }

            is MainTab.SpendCrowns -> {
                viewState.openMainLoyaltyScreen()
                viewState.onOpenCoronaLoyaltyClick(
                    null,
                    null,
                    orderTypeToChange
                )
            }

            else -> {
                viewState.openMenu()
                if (orderTypeToChange != null) {
                    sendRequestToScrollMenu(ScrollToTopWithOrderType(orderTypeToChange))
                }
            }
        }

        setSourceScreen(null)
    }

    // The destination use case decides between the classic cart, the redesigned cart, or an
    // address prompt shown before any cart opens.
    private fun handleCartOpenAction(eventSource: EventSource) {
        when (getCartNavigationDestinationScreenTypeUseCase()) {
            CartInitNavigationDestinationScreenType.CART -> {
                viewState.openCart(eventSource)
            }

            CartInitNavigationDestinationScreenType.REDESIGN_CART -> {
                viewState.openRedesignCart(eventSource)
            }

            CartInitNavigationDestinationScreenType.SPECIFY_ORDER_ADDRESS -> {
                viewState.openSpecifyOrderAddressPopup()
            }
        }
    }

    // While an address selection is pending, order-type updates are dropped and the filters keep
    // their current values. Only the four in-restaurant style types rewrite the filters; DELIVERY
    // and any other type leave them unchanged.
    private fun handleCurrentOrderTypeUpdate(currentOrderType: DeliveryOrderType) {
        if (deliveryAddressInteractor.getAddressSelectionPending()) return
        when (currentOrderType) {
            DeliveryOrderType.RESTAURANT,
            DeliveryOrderType.KING_DRIVE,
            DeliveryOrderType.KING_DRIVE_PARKING,
            DeliveryOrderType.RESTAURANT_TO_TABLE -> applyDeliveryTypeToFilters(currentOrderType)

            else -> Unit
        }
    }

    // Acts only while the intent carries the actuality flag, and removes the flag afterwards. The
    // same Intent object handed in again is then ignored. A missing event type falls back to the
    // default push type's key.
    private fun handlePushIntent(intent: Intent) {
        if (intent.getBooleanExtra("EXTRA_IS_INTENT_ACTUAL", false)) {
            val eventType =
                intent.getStringExtra("push_event_type") ?: PushType.DEFAULT.key
            processOrderEventFromPush(
                intent.getStringExtra("push_extra_order_id"), PushType.getByKey(eventType)
            )
            intent.removeExtra("EXTRA_IS_INTENT_ACTUAL")
        }
    }

    // Checks connectivity first; without a network the chat is not opened and a no-internet
    // message is shown instead.
    private fun openChat() {
        if (appNetworkManager.isNetworkAvailable) {
            viewState.openSupportChat()
        } else {
            viewState.showInfoMessage(
                Message(
                    resourceManager.getString(R.string.label_error),
                    resourceManager.getString(R.string.label_no_internet)
                )
            )
        }
    }

    // Opens a dish without loading options. A dish that contains a combo opens as a coupon detail,
    // marked as a combo in the coupon interactor first, but only when the order status allows cart
    // use. Otherwise the user gets the combo-already-in-cart message. A dish without a combo opens
    // the dish detail with no extra argument in the null slot.
    private fun openSelectedItemIgnoringOptions(
        sourceType: SourceType?,
        dish: IDish,
        source: EventSource? = null,
        categoryName: String?,
        subCategoryName: String?,
        isItemAddClick: Boolean
    ) {
        val combo = dish.comboInDish
        if (combo != null) {
            if (isCartEnabledByOrderStatusUseCase()) {
                couponInteractor.setCurrentCouponIsCombo(true)
                viewState.showCouponDetail(
                    sourceType,
                    categoryName,
                    subCategoryName,
                    dish,
                    isItemAddClick,
                    source
                )
            } else {
                viewState.showInfoMessage(
                    Message(resourceManager.getString(R.string.combo_already_in_cart))
                )
            }
        } else {
            viewState.showDishDetail(
                sourceType,
                source,
                dish,
                categoryName,
                subCategoryName,
                null,
                isItemAddClick
            )
        }
    }

    // Only the order-completed push with an order id does anything. The last-order detail is shown
    // right away. The order is fetched and set as selected asynchronously, so the selection may
    // arrive after the screen opens.
    private fun processOrderEventFromPush(orderId: String?, eventType: PushType) {
        when (eventType) {
            PushType.ORDER_STATUS_COMPLETE -> {
                if (orderId != null) {
                    ordersInteractor.getOrderById(orderId)
                        .subscribe(
                            {
                                ordersInteractor.setSelectedOrder(it)
                            },
                            Logger::e
                        )
                        .also(::connect)
                    viewState.showOrderLastDetail()
                }
            }
            else -> {
            }
        }
    }

    // The message text is built from the refused order as it was emitted (its orderQueue), not
    // from the order fetched by id. The fetch only decides whether and when the message appears.
    // trimIndent strips the shared indentation and the blank first and last lines, leaving the two
    // strings on two lines.
    private fun processOrderRefuse(order: IMyOrder) {
        if (authSessionInteractor.isAuthorized()) {
            ordersInteractor.getOrderById(order.id.toLong())
                .subscribe({
                    viewState.showInfoMessage(
                        Message(
                            """
                    ${resourceManager.getFormattedString(R.string.notification_order_refuse_body, order.orderQueue)}
                    ${resourceManager.getString(R.string.notification_order_refuse_body_append)}
                            """.trimIndent()
                        )
                    )
                }, Logger::e)
                .also { connect(it) }
        }
    }

    private fun sendRecSystemDeliveryTypeSelected(deliveryOrderType: DeliveryOrderType?) {
        // Any type other than DELIVERY, including null, is reported as in-restaurant. So a deep
        // link without a type sends "In-restaurant", matching the RESTAURANT fallback in
        // setOrderTypeByDeepLink.
        val deliveryType = if (deliveryOrderType == DeliveryOrderType.DELIVERY) {
            "Delivery"
        } else {
            "In-restaurant"
        }

        connect(
            recommendationEventsInteractor.sendDeliveryTypeSelectedEvent(deliveryType)
                .subscribeOnIoThread()
                .subscribe()
        )
    }

    // Checked once from init. An empty cart, or the new cart being disabled, skips the async price
    // check.
    private fun tryCheckPriceForNewCart() {
        if (isNewCartEnabledUseCase() && !cartInteractor.isCartEmpty()) {
            checkPriceForCartAsyncUseCase()
        }
    }

    private fun updateUserPushSubscription() {
        updateUserPushSubscriptionUseCase(forceCreateUISubscription = true)
            .subscribeOnIoThread()
            .subscribe()
    }

    // A null payload does nothing. Otherwise the menu is opened and its main loading cleared
    // before the request starts, so the QR result is shown over the menu. A socket timeout and a
    // missing connection are both reported as a new NoInternetException. Any other error gets the
    // generic QR failure message.
    fun authForKiosk(data: String?) {
        if (data == null) return
        viewState.hideMainLoadingAtMenuScreen()
        viewState.openMenu()
        authForKioskByQrCodeUseCase(data).subscribeOnIoThread()
            .observeMainThread()
            .doOnSubscribe {
                viewState.showLoading()
                isAuthForKioskLoading = true
            }
            .doFinally {
                isAuthForKioskLoading = false
                viewState.hideLoading()
            }
            .subscribe(
                {
                    viewState.showSuccessMessage(
                        Message(resourceManager.getString(R.string.qr_code_authorization_success))
                    )
                    analytics.logEvent(QrScanCameraEvent())
                },
                { error ->
                    when (error) {
                        is SocketTimeoutException, is NoInternetException -> {
                            errorHandler.onError(NoInternetException())
                        }

                        else -> {
                            viewState.showInfoMessage(
                                Message(resourceManager.getString(R.string.qr_code_authorization_failure))
                            )
                        }
                    }
                }
            )
            .also(::connect)
    }

    // Shows the turn-on-notifications dialog only when four conditions all hold: the reminder is
    // enabled, the disabled-session count has reached the remote-config interval, the user is
    // authorized, and the feature is enabled remotely. Example: enabled reminder, count 4,
    // interval 3, authorized and enabled shows it. Count 2 does not. When the dialog is skipped,
    // the relay gets true, which starts the feedback flow in getLastOrderForReview.
    fun checkSessionsWithoutNotifications() {
        launchSessionInteractor.getSessionsWithDisabledNotifications().apply {
            when {
                isReminderEnabled && sessionsCount >= configurationInteractor.getTurnOnNotificationsInterval() &&
                        authSessionInteractor.isAuthorized() && configurationInteractor.isTurnOnNotificationsEnabled() -> {
                    viewState.showTurnOnNotificationsDialog()
                    // диалог показан
                    isTurnOnNotificationsWillNotDisplayedRelay.accept(false)
                    // Called after the relay update in the shown branch. The skipped branch leaves
                    // launchSessionInteractor untouched.
                    launchSessionInteractor.disableNotifications()
                }

                else -> {
                    // диалог не будет показан
                    isTurnOnNotificationsWillNotDisplayedRelay.accept(true)
                }
            }
        }
    }

    // Looks only at cached orders. A null cache, a null order list or no order with this id all
    // give false. Only a found order is passed to the tips-availability use case.
    fun checkWhetherTipsAvailable(orderId: Long): Boolean {
        return ordersInteractor.cashedOrders?.myOrders?.firstOrNull {
            it.id == orderId
        }?.let { isTipsAvailableUseCase(it) } ?: false
    }

    fun emitGpsDialogDecision(isEnabled: Boolean) {
        locationInteractor.emitGpsDialogDecision(isEnabled)
    }

    fun forceRefreshPushToken() {
        connect(
            forceRefreshTokenUseCase()
                .subscribeOnIoThread()
                .subscribe()
        )
    }

    // Read from the tabs navigator each time rather than kept in this presenter.
    fun getTabbarSelectedPosition() = mainTabsNavigator.currentPosition

    fun getTotalTrackedCartItemsPrice() = getTotalTrackedCartItemsPriceUseCase()

    // The checks run in order: an unauthorized user is sent to kiosk auth first, and only an
    // authorized user is checked for network before authForKiosk runs.
    fun handleAuthForKioskDeeplink(data: String?) {
        when {
            !authSessionInteractor.isAuthorized() -> {
                viewState.showAuthForKiosk()
            }

            !appNetworkManager.isNetworkAvailable -> {
                errorHandler.onError(NoInternetException())
            }

            else -> {
                authForKiosk(data)
            }
        }
    }

    // Only the start-from-push action is handled; intents with any other action, or none, are
    // ignored.
    fun handleIntent(intent: Intent) {
        when (intent.action) {
            "start_from_push" -> handlePushIntent(intent)
        }
    }

    fun logNewItemsPopupViewEvent() {
        analytics.logEvent(NewItemsPopupViewEvent())
    }

    fun logOpenPopupEvent(popupTitle: String) {
        analytics.logEvent(OpenPopupEvent(EventSource.ORDER_DETAIL, popupTitle))
    }

    // Logs nothing when the source is null.
    fun logShowAuthScreen(eventSource: EventSource?) {
        eventSource?.let {
            analytics.logEvent(AuthStartScreenViewEvent(eventSource))
        }
    }

    // Stops location updates and cancels a pending dish-options request. Other subscriptions are
    // left to connect.
    fun onDestroyEvent() {
        locationInteractor.stopLocationUpdates()
        optionsRequestDisposable.dispose()
    }

    // The review flow is set up on first view attach rather than in init. Its combineLatest still
    // waits for the relay to be set to true before it can act.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getLastOrderForReview()
    }

    // Only asks for location when user settings allow a location request, and passes false so
    // startLocation uses the location dialog rather than the delivery-widget refresh. Otherwise a
    // not-available popup is shown with the caller's message.
    fun onGeoBtnClick(message: String?) {
        if (userSettingsInteractor.canShowLocationRequest()) {
            startLocation(false)
        } else {
            viewState.showLocationNotAvailablePopup(message)
        }
    }

    fun onMenuShowSupportClick() {
        openChat()
    }

    fun onOpenCartClick(eventSource: EventSource) {
        handleCartOpenAction(eventSource = eventSource)
    }

    // Unauthorized users get the auth-for-card-register screen, with an auth-screen event logged
    // under OTHER.
    fun onOpenProfileCardRegisterClick() {
        if (authSessionInteractor.isAuthorized()) {
            viewState.showProfileCardRegister()
        } else {
            logShowAuthScreen(EventSource.OTHER)
            viewState.showAuthForProfileCardRegister()
        }
    }

    fun onOpenProfileCardsClick() {
        if (authSessionInteractor.isAuthorized()) {
            viewState.showProfileCards()
        } else {
            logShowAuthScreen(EventSource.OTHER)
            viewState.showAuthForProfileCards()
        }
    }

    // Authorized users get a profile view event. Others get an auth-start event with the same
    // source and the auth screen with that source.
    fun onOpenProfileClick(eventSource: EventSource) {
        if (authSessionInteractor.isAuthorized()) {
            analytics.logEvent(ProfileScreenViewEvent(eventSource))
            viewState.showProfile()
        } else {
            analytics.logEvent(AuthStartScreenViewEvent(eventSource))
            viewState.showAuthForProfile(eventSource)
        }
    }

    // Nothing is shown to an authorized user who has no private promo.
    fun onShareCodeClick() {
        if (authSessionInteractor.isAuthorized()) {
            userInteractor.getUserPrivatePromo()?.let { userPrivatePromo ->
                viewState.showShareCode(userPrivatePromo.shareMessageText)
            }
        } else {
            logShowAuthScreen(EventSource.OTHER)
            viewState.showAuthToShare()
        }
    }

    /**
     * Открывает страницу чаевых для заказа, если у него есть ссылка на оплату чаевых
     * @param orderId идентификатор заказа
     */
    fun onTipsAcceptClick(orderId: Long) {
        // Nothing opens if the order is not found or has no tips payment URL.
        ordersInteractor.getOrder(orderId)?.let {
            it.netmonetUrl?.let { url ->
                viewState.openTipsWebView(url)
            }
        }
    }

    // Acts only when the relay is still false, which means the dialog was actually shown. It
    // refreshes the push subscription only if notification permission is granted, rechecks the
    // banner for the current tab, then sets the relay to true.
    fun onTurnOnNotificationDialogClosed() {
        if (!isTurnOnNotificationsWillNotDisplayed) {
            if (PermissionGrantChecker.isGranted(permissionManager.check(AppPermissions.NOTIFICATIONS))) {
                updateUserPushSubscription()
            }
            checkBannerByTabPosition(mainTabsNavigator.currentPosition)
            // после закрытия попапа начинаем слушать обновления орд для отображения экрана оценки
            isTurnOnNotificationsWillNotDisplayedRelay.accept(true)
        }
    }

    // Only writes the flag to the launch session interactor; the relay that gates the feedback
    // flow is not touched here.
    fun onTurnOnNotificationDialogNotShown() {
        launchSessionInteractor.setNotificationsEnabled(false)
    }

    fun openAuthScreen(eventSource: EventSource) {
        logShowAuthScreen(eventSource)
        viewState.startAuthorization(eventSource)
    }

    // With the new cart enabled, a non-empty cart goes through the destination use case. Otherwise
    // a non-empty cart opens the classic cart. An empty cart does nothing in either case.
    fun openCartByDeeplink() {
        when {
            isNewCartEnabledUseCase() && !cartInteractor.isCartEmpty() ->
                handleCartOpenAction(EventSource.DEEPLINK)

            !cartInteractor.isCartEmpty() -> viewState.openCart(EventSource.DEEPLINK)
        }
    }

    fun openChangeName() {
        if (authSessionInteractor.isAuthorized()) {
            viewState.showProfileChangeName()
        } else {
            logShowAuthScreen(EventSource.OTHER)
            viewState.showAuthForProfileChangeName()
        }
    }

    // Both map helpers switch to the map tab before moving the camera, so the move commands reach
    // the map screen after the switch.
    fun openMapAndFocusedSelectedRestaurant(eventSource: EventSource?) {
        viewState.switchToMapTab(eventSource)
        viewState.moveToSelectedRestaurant()
    }

    fun openMapAndMoveCurrentAndNearestTogether(eventSource: EventSource?) {
        viewState.switchToMapTab(eventSource)
        viewState.moveToNearestRestaurant()
    }

    // Options are loaded only in two cases. The first is a COMBO catalog dish that has not yet
    // been shown this session while the new combo assembly is off. The second is any PARENT
    // catalog dish. Example: a COMBO dish with comboAssemblyNew true, or one already shown, opens
    // directly. A dish that is not an ICatalogDish matches neither type and always opens directly.
    fun openSelectedItem(
        selectedDish: IDish,
        categoryName: String? = null,
        subCategoryName: String? = null,
        sourceType: SourceType? = null,
        eventSource: EventSource? = null,
        isItemAddClick: Boolean = false
    ) {
        val dish = selectedDish as? ICatalogDish
        val isIntegratedOptions = dish?.optionType == DishOptionType.COMBO
        val isDishWithParentOption = dish?.optionType == DishOptionType.PARENT
        val isComboDetailPopupAlreadyShown = eventPerSessionInteractor.containsDish(selectedDish.id)
        val isComboExtendedEnabled: Boolean =
            configurationInteractor.comboAssemblyNew

        if ((isIntegratedOptions && !isComboDetailPopupAlreadyShown &&
                    !isComboExtendedEnabled) ||
            isDishWithParentOption
        ) {
            loadDishOptionsAndOpenNeededScreen(
                selectedDish,
                categoryName,
                subCategoryName,
                sourceType,
                eventSource,
                isItemAddClick
            )
        } else {
            openSelectedItemIgnoringOptions(
                sourceType, selectedDish, eventSource, categoryName, subCategoryName, isItemAddClick
            )
        }
    }

    // The coupons tab opens even for a private coupon without authorization. The auth screen is
    // shown on top of it.
    fun processCouponsDeepLink(isPrivateCoupon: Boolean) {
        viewState.openCoupons()
        sendRecSystemOpenCouponsEvent(EventSource.DEEPLINK)
        if (isPrivateCoupon && !authSessionInteractor.isAuthorized()) {
            viewState.showAuthForCoupons(EventSource.OTHER)
        }
    }

    // The good id is the last path segment of the intent data. A missing segment, or one that does
    // not parse as a Long, makes the call a no-op. A found good opens through openSelectedItem, so
    // its option rules still apply.
    fun processDishPush(intent: Intent, sourceType: SourceType?) {
        intent.data?.lastPathSegment?.toLongOrNull()?.let { pushId ->
            connect(
                mainMenuInteractor.getGoodById(pushId)
                    .observeMainThread()
                    .subscribe(
                        {
                            openSelectedItem(it, sourceType = sourceType)
                        },
                        { errorHandler.onError(it) }
                    )
            )
        }
    }

    fun saveOrderIdWhereTipsDialogWasShown(orderId: Long) {
        appPrefsForCurrentUserInteractor.updateTimestamp(orderId)
    }

    /**
     * Для правильной отправки событий для ReplacementScreen
     */
    fun saveSourceForReplacementScreen() {
        // The same OTHER source is registered for both the replacement screen-view event and the
        // replacement-add event.
        val eventSource = EventSource.OTHER
        analytics.setCartEvent(ReplacementScreenViewEvent::class, eventSource)
        analytics.setCartEvent(ReplacementAddEvent::class, eventSource)
    }

    fun selectGoodCategory(category: IDishCategory) {
        // идентификатор категории избранного
        if (category.id == 2147483647L) {
            viewState.openFavoritesCategory()
        } else {
            viewState.showGoodCategory(category)
        }
    }

    // The current order type is initialised from the last session's type, and that same type is
    // reported to the recommendation system.
    fun selectNecessaryOrderType() {
        val orderType: DeliveryOrderType = getOrderTypeLastSessionUseCase()
        initCurrentOrderTypeUseCase(orderType)
        sendRecSystemDeliveryTypeSelected(orderType)
    }

    fun sendFinalOrderFeedback(
        orderId: Int,
        orderAnswerParams: List<FeedbackAnswerParameter>,
        dishesAnswerForms: List<DishFeedbackAnswerForm>
    ) {
        connect(
            sendFinalFeedbackUseCase(
                orderId,
                orderAnswerParams,
                dishesAnswerForms
            ).subscribe()
        )
    }

    // Sends the event source's key to the recommendation system on the IO scheduler. Completion
    // and errors are not observed here.
    fun sendRecSystemOpenCouponsEvent(source: EventSource) {
        connect(
            recommendationEventsInteractor.sendCouponsOpenEvent(source.key)
                .subscribeOnIoThread()
                .subscribe()
        )
    }

    // The three scroll-request methods all hand their action to the same use case. They differ
    // only in which action type each accepts.
    fun sendRequestToScrollCoupons(couponsScrollType: ScrollToTopAndChangeAction) {
        acceptsScreenScrollRequestUseCase(couponsScrollType)
    }

    fun sendRequestToScrollLoyaltyDetailsScreen(loyaltyScrollType: ChangeOrderTypeAction) {
        acceptsScreenScrollRequestUseCase(loyaltyScrollType)
    }

    fun sendRequestToScrollMenu(menuScrollType: ScrollToTopAction) {
        acceptsScreenScrollRequestUseCase(menuScrollType)
    }

    // A missing deep-link type sets RESTAURANT. The raw value, possibly null, is still reported,
    // which sendRecSystemDeliveryTypeSelected also treats as in-restaurant.
    fun setOrderTypeByDeepLink(deliveryOrderType: DeliveryOrderType?) {
        setCurrentOrderTypeUseCase(deliveryOrderType ?: DeliveryOrderType.RESTAURANT)
        sendRecSystemDeliveryTypeSelected(deliveryOrderType)
    }

    fun setOrderTypeFromLastOrderOrDeeplinkSelected() {
        connect(setOrderTypeFromLastOrderOrDeeplinkSelectedUseCase(true).subscribe())
    }

    // Disposes any earlier update before sending the new one, so the latest permission state is
    // always sent.
    fun setPushPermissionGranted(isGranted: Boolean) {
        pushPermissionDisposable.dispose()
        pushPermissionDisposable = sendPushPermissionChangedEventUseCase.updatePushPermission(isGranted)
            .subscribeOnIoThread()
            .subscribe({}, Logger::e)
            .also(::connect)
    }

    // Sets RESTAURANT, then reads the current type back. Only when the read-back matches does it
    // switch to the map tab and report the type.
    fun setRestaurantOrderTypeAndGoToMap() {
        val deliveryOrderType = DeliveryOrderType.RESTAURANT
        setCurrentOrderTypeUseCase(deliveryOrderType)
        if (getCurrentOrderTypeUseCase() == deliveryOrderType) {
            viewState.switchToMapTab(EventSource.DEEPLINK)
            sendRecSystemDeliveryTypeSelected(deliveryOrderType)
        } else {
            setRestaurantOrderTypeAndGoToMap()
        }
    }

    // Cleared to null by goToSourceScreenIfNeeded and by the tab-change subscription.
    fun setSourceScreen(sourceScreen: MainTab?) {
        this.sourceScreen = sourceScreen
    }

    // A null id becomes 0. The view also receives whether that id is present in the orders cache.
    fun showOrderDetails(orderId: Long?) {
        val orderIdLong = orderId ?: 0L
        val isOrderExistsInCache = ordersInteractor.getOrder(orderIdLong) != null

        viewState.showOrderDetails(
            orderIdLong,
            isOrderExistsInCache
        )
    }

    // If user settings allow a location request, permission plus enabled location services start
    // updates with the services check on. Missing either one leads to a refresh request on the
    // delivery widget, or to the location dialog told whether permission is already held. If a
    // request is not allowed, updates start without the services check and the last-order block is
    // shown.
    fun startLocation(fromScreenWithDeliveryWidget: Boolean) {
        if (userSettingsInteractor.canShowLocationRequest()) {
            val isLocationEnabled = GeoUtils.isLocationEnabled(context)
            if (hasLocationPermissionUseCase() && isLocationEnabled) {
                // Если разрешение получено и сервис включён, запускаем слушатель локации
                startLocationService(true)
            } else {
                // достаём разрешение
                if (fromScreenWithDeliveryWidget) {
                    locationControlInteractor.requestRefresh()
                } else {
                    viewState.showLocationDialog(
                        hasLocationPermissionUseCase()
                    )
                }
            }
        } else {
            startLocationService(false)
            viewState.setLastOrderStateVisible()
        }
    }

    // Public overload that posts CLOSED to location control before starting updates with the
    // services check on. The private overload below only starts updates with the given flag.
    fun startLocationService() {
        locationControlInteractor.postState(LocationControlState.CLOSED)
        locationInteractor.startLocationUpdates(true)
    }

    private fun startLocationService(checkLocationServicesState: Boolean) {
        locationInteractor.startLocationUpdates(checkLocationServicesState)
    }

    fun stopAddCartItemPriceTrack() {
        stopTrackCartItemPriceUseCase()
    }

    // The checks run in order: authorization first, then network. The offline branch and the
    // request-error branch both record an error-notification event with the OREVO source before
    // informing the user. On success the received link goes straight to the view's openOrevo.
    fun tryOpenOrevo() {
        when {
            !authSessionInteractor.isAuthorized() -> {
                openAuthScreen(EventSource.MENU)
            }

            !appNetworkManager.isNetworkAvailable -> {
                analytics.setCartEvent(ErrorNotificationEvent::class, EventSource.OREVO)
                viewState.showInfoMessage(
                    Message(
                        resourceManager.getString(R.string.label_error),
                        resourceManager.getString(R.string.label_no_internet)
                    )
                )
            }

            else -> {
                getOrevoLinkUseCase()
                    .subscribeOnIoThread()
                    .observeMainThread()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribe(
                        viewState::openOrevo,
                        {
                            analytics.setCartEvent(ErrorNotificationEvent::class, EventSource.OREVO)
                            errorHandler.onError(it)
                        }
                    )
                    .also(::connect)
            }
        }
    }

    /**
     * The dish of a menu offer is a coupon: it is looked up by its code and its assembly screen
     * opens as an add click, which puts it into the cart.
     */
    fun tryAddDishToCart(code: String, eventSource: EventSource) {
        // firstOrError takes the first dish found. If the stream completes without one, the
        // resulting error reaches the error handler like any other failure.
        couponInteractor.findDishByCode(code)
            .firstOrError()
            .subscribeOnIoThread()
            .observeMainThread()
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { coupon ->
                    viewState.showCouponDetail(SourceType.MENU, null, null, coupon, true, eventSource)
                },
                { errorHandler.onError(it) }
            )
            .also(::connect)
    }

    // Drops the first emission of the in-progress stream, then runs the action on the main thread
    // at the first later false. Example: false, true, false runs the action at the third value. If
    // the stream ends first, the error is logged and the action never runs.
    fun waitDishAvailabilityUpdatedThanDoAction(action: () -> Unit) {
        connect(
            observeMenuUpdateInProgressUseCase().skip(1).filter { isInProgress ->
                !isInProgress
            }.firstOrError().subscribeOnIoThread().observeMainThread().subscribe({
                action.invoke()
            }, Logger::e)
        )
    }

    // Runs on every attach. It starts menu-relevance observing and order checking, clears the
    // auth-in-progress flag and may schedule the profile dialog again.
    override fun attachView(view: MainView) {
        super.attachView(view)
        menuRelevanceWorker.startObserving()
        authSessionInteractor.setAuthInProgress(false)
        ordersInteractor.startCheckingOrder()
        showFillUpProfileDialogIfRequired()
    }

    // Stops menu-relevance observing, clears the auth-in-progress flag again and cancels a pending
    // push-permission update. Order checking started in attachView is not stopped here.
    override fun detachView(view: MainView) {
        super.detachView(view)
        menuRelevanceWorker.stopObserving()
        authSessionInteractor.setAuthInProgress(false)
        pushPermissionDisposable.dispose()
    }
}
