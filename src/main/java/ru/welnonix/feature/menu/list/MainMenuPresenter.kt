/*
 * Runs the main menu screen by keeping one MenuState in a BehaviorRelay and feeding every accepted
 * copy to the view, after dropping repeats. Most Rx subscriptions started in onFirstViewAttach
 * read the current state, copy it with one changed part, and accept the copy back. These parts
 * include menu content, cart badges, favorites, auth, offers, delivery status and the marathon
 * banner. A menu update is requested, its content is loaded and turned into category and list
 * items through MenuItemsBuilder, and offer items are kept at the head of the list. Public methods
 * handle clicks, navigation and analytics logging.
 */
package ru.welnonix.feature.menu.list

import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState.Companion.isReadyForMenu
import app.interactor.CartAddressesInteractor
import app.analytics3.AnalyticsLogger
import android.net.Uri
import androidx.annotation.StringRes
import app.analytics.EcommerceTracker
import app.analytics.RemoteConfigStore
import app.analytics.SessionEventHub
import auth.ObserveUserAuthStateUseCase
import analytics.events3.BannerClickEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.CouponInteractor
import ru.welnonix.domain.interactor.MainMenuInteractor
import app.rx.DeliveryAddressProvider
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import deliverygrades.ObserveDeliveryGradesUseCase
import analytics.screen.EventSource
import favorites.AddToFavoriteDishesUseCase
import favorites.ObserveFavoritesBundleUseCase
import favorites.RemoveFromFavoritesUseCase
import favorites.RequestFavoriteDishesUpdateUseCase
import extensions.toLongId as toLongValue
import io.reactivex.Completable
import io.reactivex.Observable
import schedulers.SchedulerProvider
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.android.scheduler.MainThreadSchedulers
import app.marathon.domain.MarathonTaskAction
import marathon.ObserveMarathonBannerStateUseCase
import ru.welnonix.domain.use_case.marathon.impl.RequestRequiredMarathonFeatureDataUseCase
import app.analytics.events3.MarathonBannerClickEvent
import app.analytics.events3.MarathonTaskClickEvent
import app.analytics.events4.AddToFavoriteEvent
import app.analytics.events4.CrownOfferDishAddEvent
import app.analytics.events4.DeleteFromFavoriteEvent
import app.analytics.events4.ReplacementAddEvent
import app.analytics.events4.TasteOnboardingClickEvent
import app.analytics.events4.TasteOnboardingDisplayEvent
import app.analytics.events4.TasteOnboardingViewEvent
import ru.welnonix.common.analytics.event.TasteDishEvent as TastesInfo
import menu.IsDefaultMenuEnabledUseCase
import menu.MenuUpdateRequestListenerUseCase
import menu.ObserveMenuUpdatesUseCase
import menu.RequestMenuUpdateUseCase
import message.MessageSettings
import app.offers.DismissOffersCompletable
import app.offers.OffersFilterCompletable
import app.offers.OffersObservableStream
import app.offers.RefreshOffersCompletable
import app.util.optional.getOrNull as orNull
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.SetCurrentOrderTypeUseCase
import app.analytics.promotion.PromotionDishBannerClickEvent
import app.analytics.promotion.PromotionUnavailableCloseEvent
import app.analytics.promotion.PromotionUnavailableEvent
import app.analytics.qr.QrScanClickEvent as QrCodeScanButtonClickEvent
import app.resources.StringResources
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.R
import ru.welnonix.common.analytics.event.CategoryOpenEvent
import ru.welnonix.common.analytics.event.MenuCategoryLoyaltyEvent as MenuCategoryEmptyEvent
import ru.welnonix.common.analytics.event.BannerClickEvent as MenuCategoryEvent
import ru.welnonix.common.analytics.event.SelectCategoryEvent as MenuCategorySingleEvent
import ru.welnonix.common.analytics.event.SelectSubcategoryEvent as MenuSubCategoryEvent
import ru.welnonix.common.analytics.event.BannerViewEvent as MoreScreenViewEvent
import ru.welnonix.common.analytics.event.OpenPopupEvent as PopupOpenEvent
import ru.welnonix.common.analytics.event.cart.CartOpenClickEvent
import ru.welnonix.common.analytics.event.menu.MenuScreenViewEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.error.handler.ErrorType
import ru.welnonix.common.error.handler.ExceptionMessageMapper
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.AddFavoritesLimitException
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.data.network.exception.NotAbleToPerformFavoritesOperationException
import ru.welnonix.data.network.exception.ServerErrorTextException
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.cart.Promotion
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.domain.model.marathon.MarathonBannerState
import ru.welnonix.domain.model.marathon.MarathonTaskNavigationType
import ru.welnonix.domain.model.menu.Empty
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.MenuContent
import ru.welnonix.domain.model.menu.MenuContentState
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import ru.welnonix.domain.model.menu.promo.MenuPromoActionType
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo
import ru.welnonix.domain.model.offers.CrownsDishOffer
import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.welnonix.domain.model.offers.EmptyOffer
import ru.welnonix.domain.model.offers.ErrorOffer
import ru.welnonix.domain.model.offers.LoadingOffer
import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.order.cart.getCountBy
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.delivery.widget.DeliveryWidgetRelay
import ru.welnonix.feature.delivery.widget.navigation.DeliveryNavigationCommand
import ru.welnonix.feature.menu.list.controllers.DeliveryOfferController
import ru.welnonix.feature.menu.list.decorators.OneActionTimer
import ru.welnonix.feature.menu.list.items.BannerMenuItem
import ru.welnonix.feature.menu.list.items.CategoryItem
import ru.welnonix.feature.menu.list.items.createFirstCategory
import ru.welnonix.feature.menu.list.items.createLastCategory
import ru.welnonix.feature.menu.list.items.CouponMenuItem
import ru.welnonix.feature.menu.list.items.DeliveryOfferState
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.ImageProvider2 as ImageProvider
import ru.welnonix.feature.menu.list.items.MenuItemsBuilder
import ru.welnonix.feature.menu.list.items.MenuListItem
import ru.welnonix.util.extension.decodeOrangeHeart
import rx.observeOnMain
import rx.subscribeOnIo
import usecase.ScrollEventsSource
import menu.MenuScrollType as ScrollRequest
import sectionevent.SectionViewEventUseCase
import app.tabs.TabNavigator
import app.analytics.events2.WelcomeDishOfferEvent

/**
 * Every dependency comes in through the injected constructor. All calls to the view go through
 * viewState, which BasePresenter supplies for MenuView.
 */
class MainMenuPresenter @Inject constructor(
    private val resourceManager: StringResources,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val changeDeliveryWidgetInteractor: DeliveryWidgetRelay,
    private val authSessionInteractor: AuthSessionInteractor,
    private val couponInteractor: CouponInteractor,
    private val mainMenuInteractor: MainMenuInteractor,
    private val deepLinkReadyInteractor: SessionEventHub,
    private val configurationInteractor: RemoteConfigStore,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val cartInteractor: CartInteractor,
    private val mainTabsNavigator: TabNavigator,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val isDefaultMenuEnabledUseCase: IsDefaultMenuEnabledUseCase,
    private val requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
    private val observeMenuUpdateInProgressUseCase: MenuUpdateRequestListenerUseCase,
    private val observeMenuUpdatesUseCase: ObserveMenuUpdatesUseCase,
    private val observeOfferUseCase: OffersObservableStream,
    private val requestOfferUpdateUseCase: OffersFilterCompletable,
    private val closeUnavailableDeliveryOfferUseCase: DismissOffersCompletable,
    private val closeCrownsDishOfferUseCase: RefreshOffersCompletable,
    private val observeFavoritesBundleUseCase: ObserveFavoritesBundleUseCase,
    private val addToFavoritesUseCase: AddToFavoriteDishesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val requestFavoriteDishesUpdateUseCase: RequestFavoriteDishesUpdateUseCase,
    private val errorMessageConverter: ExceptionMessageMapper,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val observeMarathonBannerStateUseCase: ObserveMarathonBannerStateUseCase,
    private val requestRequiredMarathonFeatureDataUseCase: RequestRequiredMarathonFeatureDataUseCase,
    private val getMarathonTaskNavigationType: MarathonTaskAction,
    private val getDeliveryCostAndTypeFromGradesUseCase: GetDeliveryCostAndTypeFromGradesUseCase,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val sendSectionViewEventUseCase: SectionViewEventUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val observeDeliveryGradesUseCase: ObserveDeliveryGradesUseCase,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
    private val observeScreenScrollRequestsUseCase: ScrollEventsSource
) : BasePresenter<MenuView>() {

    /**
     * Состояние зависящее от меню, корзины и т.п.
     * Зависит от НЕ UI информации.
     */
    private val menuStateSubject: BehaviorRelay<MenuState> = BehaviorRelay.createDefault(MenuState())

    // Scroll-to-top requests from several sources meet here and are throttled in
    // observeScrollToTopAction. A PublishRelay does not replay, so a request accepted before that
    // subscription exists is lost.
    private val scrollToTopActionRelay: PublishRelay<Unit> = PublishRelay.create()

    // Used only by the taste onboarding view event. startSendingLongTimeOnboardingViewEvent starts
    // it and stopTimer cancels it.
    private val timer = OneActionTimer()

    // This is the only path from menuStateSubject to viewState.setState. The relay starts with a
    // default value, so the current state is pushed as soon as this subscribes.
    // distinctUntilChanged skips a state that equals the previous one, so a copy that changes
    // nothing does not redraw the view.
    private fun subscribeMenuStateToUi() {
        menuStateSubject
            .distinctUntilChanged()
            .observeOnMain()
            .subscribe { viewState.setState(it) }
            .connect()
    }

    // Turns each cart change result into UI work. A changed or removed item recounts the dish
    // badges, and a max-price or max-count rule shows an alert. Every other status is ignored.
    private fun subscribeOnCartUpdates() {
        mainMenuInteractor
            .observeUpdateCart()
            .observeOnMain()
            .subscribe({ changedResult ->
                val isChangedResultChanged = CartChangeResultStatus.isChanged(changedResult)

                // REMOVED is added by hand next to the statuses that
                // CartChangeResultStatus.isChanged accepts, so removing a dish also refreshes its
                // badge.
                val shouldUpdateDishState = isChangedResultChanged
                        || (changedResult == CartChangeResultStatus.REMOVED)
                val isMaxPriceExceeded = changedResult == CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
                val isMaxCountExceeded = changedResult == CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED

                // Branches are checked in order and the first match wins. A result that is neither
                // a change nor a limit rule falls through and nothing happens.
                when {
                    shouldUpdateDishState -> {
                        updateDishCartCount()
                    }

                    isMaxPriceExceeded || isMaxCountExceeded -> {
                        val text = when {
                            isMaxPriceExceeded -> {
                                // The limit comes from remote config maxOrderCost and is wrapped
                                // in GeneralPrice only so it can be formatted into the message
                                // text.
                                val formattedPrice = GeneralPrice(configurationInteractor.maxOrderCost)
                                    .getFormattedActualPriceAsString(false)
                                resourceManager.getFormattedString(R.string.menu_cart_max_price, formattedPrice)
                            }

                            else -> resourceManager.getString(R.string.menu_cart_max_count)
                        }

                        // The alert stays for CART_LIMIT_EXCEEDED_MESSAGE_DURATION_MS, which is
                        // 4000 ms, and shows the alert icon.
                        viewState.showInfoMessage(
                            Message(text),
                            MessageSettings(CART_LIMIT_EXCEEDED_MESSAGE_DURATION_MS, R.drawable.ic_alert)
                        )
                    }
                }
            }, { errorHandler.onError(it) })
            .connect()
    }

    // Main menu pipeline. A MenuUpdateRequest(true) Completable runs first and shows the main
    // loader on subscribe. Then every MenuUpdate is observed. The menu content is loaded only for
    // successful updates, and concatMap keeps results in update order even if one load is slower
    // than the next. Each pair is mapped to a new MenuState and accepted. An error reaches
    // onErrorQuiet, and under Rx rules that ends this subscription.
    private fun subscribeOnMenuUpdates() {
        requestMenuUpdateUseCase(MenuUpdateRequest(true))
            // Показываем loader при появлении подписки
            .doOnSubscribe { subscribeOnMenuUpdatesShowMainLoader() }
            .andThen(observeMenuUpdatesUseCase())
            .observeOnMain()
            // Показывать информацию об обновлении и в случае если нет необходимости загружать меню
            .doOnNext {
                // Runs on the main thread because of the observeOnMain just above, and the alert
                // appears before any content is loaded.
                showAlertByMenuUpdate(it)

                val currentState = getCurrentState()
                // Puts the items from getOfferItems ahead of the rest and forces a scroll to the
                // top, so the offer block leads the list while the new content loads.
                menuStateSubject.accept(
                    currentState.copy(
                        menuItems = currentState.menuItems.getOfferItems() + currentState.menuItems.clearOfferItems(),
                        forceScrollToTop = true
                    )
                )
            }
            .concatMap<Pair<MenuUpdate, MenuContentState>> { menuUpdate ->
                when {
                    // A failed update is paired with Empty, so the mapping step keeps the current
                    // state but still sends it through handleOfferChanges.
                    menuUpdate.isSuccessUpdate ->
                        loadMenuContent()
                            .map { menuContent -> menuUpdate to menuContent }

                    else -> Observable.just(menuUpdate to Empty)
                }
            }
            .map { subscribeOnMenuUpdatesMapState(it) }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe({ menuState ->
                menuStateSubject.accept(menuState)
            }, { e -> errorHandler.onErrorQuiet(e) })
            .connect()
    }

    // Sets isMainLoading, which makes handleOfferChanges only store incoming offers without
    // rebuilding items. It also switches every dish to the taste-count shimmer.
    private fun subscribeOnMenuUpdatesShowMainLoader() {
        val currentState = getCurrentState()
        menuStateSubject.accept(
            currentState.copy(isMainLoading = true, forceScrollToTop = false).setShimmerTasteCount()
        )
    }

    // For MenuContent, this builds categories, big action banners and list items, and clears the
    // loader. Any other content leaves the current state as it is. Either way the result goes
    // through handleOfferChanges with its own offer, so offer items are rebuilt in front of the
    // fresh menuItems. If isMainLoading is still set, only the offer is stored.
    private fun subscribeOnMenuUpdatesMapState(pair: Pair<MenuUpdate, MenuContentState>): MenuState {
        val (menuUpdate, menuContentState) = pair
        val currentState = getCurrentState()

        val newState = when (menuContentState) {
            is MenuContent -> {
                // An update the user asked for forces a scroll to the top. Any other update does
                // not.
                val forInfoOnly = menuUpdate.calledByUser
                // The value is true when the session is NOT authorized, and it drives
                // showMenuWelcomeCardItem.
                val isAuthorizedState = !authSessionInteractor.isAuthorized()

                val actionsItems = this.getActionsItems(menuContentState)
                // getMenuItems reads favorites and loading ids from getCurrentState, so it uses
                // whatever favorites bundle is in the relay at this moment.
                val menuItems = this.getMenuItems(menuContentState, menuUpdate.isNonActualPriceForCurrentRestaurant)

                currentState.copy(
                    isMainLoading = false,
                    lastMenuUpdate = menuUpdate,
                    lastMenuContent = menuContentState,
                    showMenuWelcomeCardItem = isAuthorizedState,
                    categoryItems = this.getCategoriesItems(menuContentState),
                    bigActionBanners = actionsItems,
                    menuItems = menuItems,
                    isNonActualPriceForCurrentRestaurant = menuUpdate.isNonActualPriceForCurrentRestaurant,
                    forceScrollToTop = forInfoOnly
                )
            }

            else -> currentState
        }

        // The new menuItems hold no offer items yet, so handleOfferChanges puts them back at the
        // top.
        return handleOfferChanges(newState, newState.offer)
    }

    // Shows the swipe-refresh indicator only while an update is in progress and the list already
    // has items. A first load with an empty list relies on the main loader instead.
    private fun observeMenuUpdateStatus() {
        observeMenuUpdateInProgressUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .map { isLoading ->
                val state = getCurrentState()
                state.copy(showSwr = isLoading && state.menuItems.isNotEmpty(), forceScrollToTop = false)
            }
            .subscribe { menuStateSubject.accept(it) }
            .connect()
    }

    // Watches the current address. Errors are swallowed so this check never shows an error to the
    // user.
    private fun observeSelectedAddressUnavailable() {
        deliveryAddressInteractor.getCurrentAddressObservable()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                {
                    // The Optional is unwrapped to null when there is no address, and the status
                    // check below then fails.
                    val address = it.orNull()
                    // статус 2 — выбранный адрес недоступен
                    if (address?.status == 2) requestScrollToTop()
                },
                {
                    // do nothing
                }
            )
            .connect()
    }

    // Only the two scroll-to-top actions are handled here. Any other scroll type is ignored.
    private fun observeMenuScrollRequests() {
        observeScreenScrollRequestsUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                // The order-type variant blocks the screen, scrolls, and changes the order type
                // after a delay; see changeOrderTypeAndScrollToTop.
                when (it) {
                    is ScrollRequest.ScrollToTopAction.ScrollToTop -> requestScrollToTop()
                    is ScrollRequest.ScrollToTopAction.ScrollToTopAndChangeOrderType -> changeOrderTypeAndScrollToTop(it.orderType)
                    else -> Unit
                }
            }
            .connect()
    }

    /**
     * Подписка на состояние доступности доставки
     */
    private fun observeDeliveryStatus() {
        // distinctUntilChanged compares whole grade objects, so the same status can be accepted
        // again when other grade fields change. getDeliveryOfferState reads the stored status.
        observeDeliveryGradesUseCase()
            .distinctUntilChanged()
            .map { grades -> grades.status }
            .subscribe { status ->
                val currentState = getCurrentState()
                menuStateSubject.accept(currentState.copy(deliveryStatus = status))
            }
            .connect()
    }

    /**
     * Подписка на состояние баннера марафона.
     */
    private fun observeMarathonBannerStateChanges() {
        // Mirrors the banner state into MenuState. The loader set by
        // requestRequiredMarathonFeatureData is replaced here once a real state arrives.
        observeMarathonBannerStateUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { bannerState ->
                val currentState = getCurrentState()
                menuStateSubject.accept(currentState.copy(marathonBannerState = bannerState))
            }
            .connect()
    }

    /**
     * Подписка на смену вкладок: таймер работает только на вкладке меню.
     */
    private fun observeTabsChanged() {
        // The view timer runs only while the MENU tab is selected, and every other tab pauses it.
        mainTabsNavigator.observeTabsChanges()
            .subscribe {
                viewState.changeTimerState(it == TabPosition.MENU)
            }
            .connect()
    }

    /**
     * Запрос данных необходимых для работы с функционалом марафона/задач
     */
    private fun requestRequiredMarathonFeatureData(shouldShowBannerLoader: Boolean) {
        // Loads marathon data. With shouldShowBannerLoader, the banner shows Loading on subscribe.
        requestRequiredMarathonFeatureDataUseCase.invoke()
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe {
                // Only the first call, from onFirstViewAttach, passes true. updateMarathonInfo
                // refreshes without showing a loader.
                if (shouldShowBannerLoader) {
                    menuStateSubject.accept(
                        getCurrentState().copy(marathonBannerState = MarathonBannerState.Loading)
                    )
                }
            }
            .doOnError {
                val currentState = getCurrentState()
                // The banner is reset to Empty only if it is still Loading, so a state that
                // observeMarathonBannerStateChanges has already delivered is not overwritten by
                // the failure.
                if (shouldShowBannerLoader && currentState.marathonBannerState is MarathonBannerState.Loading) {
                    menuStateSubject.accept(currentState.copy(marathonBannerState = MarathonBannerState.Empty))
                }
            }
            .subscribe()
            .connect()
    }

    private fun observeScrollToTopAction() {
        // throttleFirst lets the first request through and drops later ones inside a 1000 ms
        // window. For example, requests at 0, 300 and 1200 ms scroll the view at 0 and 1200 ms
        // only.
        scrollToTopActionRelay
            .throttleFirst(SCROLL_TO_TOP_ACTION_THROTTLE_WINDOW_DURATION_MS, TimeUnit.MILLISECONDS)
            .subscribe { viewState.scrollToTop() }
            .connect()
    }

    private fun observeOfferChanges() {
        // Every offer from the stream is merged into the state at the moment it arrives through
        // handleOfferChanges.
        observeOfferUseCase()
            .cast(Offer::class.java)
            .map { offer -> handleOfferChanges(getCurrentState(), offer) }
            .subscribe { menuStateSubject.accept(it) }
            .connect()
    }

    // Rebuilds the favorites-related parts whenever the favorites bundle changes. The bundle is
    // accepted first. Then list items and categories are rebuilt from lastMenuContent, and heart
    // flags are refreshed. With no MenuContent loaded yet, categories become empty and only offer
    // items remain.
    private fun observeFavoriteDishesUpdates() {
        observeFavoritesBundleUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { favoritesBundle ->
                var currentState = getCurrentState()
                currentState = currentState.copy(favoritesBundle = favoritesBundle)
                // This accept must come before the rebuild, because getMenuItems, addFavorites,
                // addDishes and addOrDeleteFavoriteDishesCategory read the bundle through
                // getCurrentState, not from this local variable.
                menuStateSubject.accept(currentState)

                val lastMenuContent = currentState.lastMenuContent as? MenuContent
                val menuItems =
                    lastMenuContent?.let { menuContent ->
                        getMenuItems(
                            menuContent,
                            currentState.lastMenuUpdate.isNonActualPriceForCurrentRestaurant
                        )
                    }
                        .orEmpty()
                // The categories are rebuilt so the favorites category at index 0 appears or
                // disappears with the new bundle.
                val categoryItems = lastMenuContent?.let { getCategoriesItems(it) }

                currentState = refreshExistedMenuItems(
                    currentState.copy(
                        categoryItems = categoryItems.orEmpty(),
                        menuItems = currentState.menuItems.getOfferItems() + menuItems
                    )
                )
                menuStateSubject.accept(currentState)
            }.connect()
    }

    /**
     * @param dish данные блюда
     * @return пара категория - подкатегория, к которым принадлежит блюдо или null, если блюдо не принадлежит категориям
     */
    private fun retrieveDishCategorySubcategory(dish: IDish): Pair<CategoryItem, CategoryItem?>? {
        // Linear scan over top-level categories, one level deep. A top-level match returns a null
        // subcategory, and the first category that matches wins.
        val state = getCurrentState()
        for (category in state.categoryItems) {
            if (category.id == dish.categoryId) {
                return Pair(category, null)
            }
            // Subcategories are searched only inside the category currently being checked, before
            // moving on to the next top-level category.
            val subCategory = category.subCategories.find { it.id == dish.categoryId }
            if (subCategory != null) {
                return Pair(category, subCategory)
            }
        }
        return null
    }

    private fun addSelectedPromotion(banner: BannerMenuItem, dishId: Int, couponCode: Int) {
        // Both Int arguments are widened to Long and passed in the order name, id, couponCode,
        // dishId.
        cartInteractor.savePromotionViewedByUser(Promotion(banner.name, banner.id, couponCode.toLong(), dishId.toLong()))
    }

    // Recounts cart badges from the cart items currently held by mainMenuInteractor. Only
    // DishMenuItem entries are copied, and every other item is kept as it is.
    private fun updateDishCartCount() {
        val state = getCurrentState()
        val cartItems = mainMenuInteractor.getCartItems()

        menuStateSubject.accept(
            state.copy(
                menuItems = state.menuItems.map {
                    // The item id is wrapped in LongId for getCountBy. A dish that is not in the
                    // cart gets whatever getCountBy returns for no match.
                    if (it is DishMenuItem) it.copy(cartAmountBadge = cartItems.getCountBy(LongId(it.id)))
                    else it
                },
                forceScrollToTop = false
            )
        )
    }

    // observeOnMain comes before flatMapCompletable, so handleAuthStateChanges updates the state
    // on the main thread. Only the favorites request it returns is moved to IO.
    private fun subscribeOnAuthStateChanges() {
        observeUserAuthStateUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .flatMapCompletable { handleAuthStateChanges(it).subscribeOnIo() }
            .subscribe()
            .connect()
    }

    // A dish whose id is already in loadingFavoriteDishesIds is skipped, so repeated taps while a
    // request runs send nothing.
    fun addToFavorites(dish: IDish) {
        val currentState = getCurrentState()
        if (currentState.loadingFavoriteDishesIds.contains(dish.id)) return

        addToFavoritesUseCase(dish)
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { menuStateSubject.accept(refreshExistedMenuItems(getCurrentState().addFavoriteToLoadingSet(dish))) }
            .doOnError { menuStateSubject.accept(refreshExistedMenuItems(getCurrentState().removeFavoriteFromLoadingSet(dish))) }
            .subscribe(
                {
                    menuStateSubject.accept(refreshExistedMenuItems(getCurrentState().removeFavoriteFromLoadingSet(dish)))
                    logAddDishToFavorites(dish)
                },
                { error ->
                    when (error) {
                        is ServerErrorTextException, is NotAbleToPerformFavoritesOperationException, is AddFavoritesLimitException -> showInfoAlert(error as NetworkException)
                        else -> errorHandler.onError(error)
                    }
                }
            )
            .connect()
    }

    // Mirrors addToFavorites. Here AddFavoritesLimitException is not among the types shown as an
    // info alert.
    fun removeFromFavorites(dish: IDish) {
        val currentState = getCurrentState()
        if (currentState.loadingFavoriteDishesIds.contains(dish.id)) return

        removeFromFavoritesUseCase(dish)
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { menuStateSubject.accept(refreshExistedMenuItems(getCurrentState().addFavoriteToLoadingSet(dish))) }
            .doOnError { menuStateSubject.accept(refreshExistedMenuItems(getCurrentState().removeFavoriteFromLoadingSet(dish))) }
            .subscribe(
                {
                    menuStateSubject.accept(
                        refreshExistedMenuItems(getCurrentState().removeFavoriteFromLoadingSet(dish))
                    )
                    logRemoveDishFromFavorites(dish)
                },
                { error ->
                    when (error) {
                        is ServerErrorTextException, is NotAbleToPerformFavoritesOperationException -> showInfoAlert(error as NetworkException)
                        else -> errorHandler.onError(error)
                    }
                }
            )
            .connect()
    }

    // Reacts to an auth change. Favorites and one-rub categories are added or dropped. When logged
    // out, the welcome card is shown and offer and favorite dish items are stripped from the list.
    // Heart flags are refreshed, and then the favorites update request is returned for the caller
    // to subscribe.
    private fun handleAuthStateChanges(authState: Boolean): Completable {
        val currentState = getCurrentState()
        // The helpers change a mutable copy in place. The favorites category is handled first at
        // index 0, then the one-rub category at the end.
        val newCategoryItems = currentState.categoryItems.toMutableList()
        addOrDeleteFavoriteDishesCategory(newCategoryItems)
        addOrDeleteDishOneRubCategory(newCategoryItems)
        val newState = currentState.copy(
            showMenuWelcomeCardItem = !authState,
            categoryItems = newCategoryItems.toList(),
            menuItems = if (!authState) currentState.menuItems.clearOfferItems().clearFavoriteDishItems() else currentState.menuItems,
            forceScrollToTop = false
        )
        menuStateSubject.accept(refreshExistedMenuItems(newState))
        return requestFavoriteDishesUpdateUseCase()
    }

    // Looks only at the last category. Authorized with a different last id appends the category,
    // and an empty list also appends it because null differs from the id. Not authorized with that
    // id last removes it. The state is read from authSessionInteractor, not from the authState
    // argument.
    private fun addOrDeleteDishOneRubCategory(categoryItems: MutableList<CategoryItem>): MutableList<CategoryItem> {
        val lastCategoryItem = categoryItems.lastOrNull()
        // -2147483648L — id категории блюд за 1 рубль
        if (authSessionInteractor.isAuthorized() && lastCategoryItem?.id != -2147483648L) {
            val lastCategory = createLastCategory(resourceManager)
            categoryItems.add(lastCategory)
        } else if (!authSessionInteractor.isAuthorized() && lastCategoryItem?.id == -2147483648L) {
            categoryItems.removeAt(categoryItems.lastIndex)
        }
        return categoryItems
    }

    // Looks only at index 0. The category is added when the bundle is Available and its update
    // state is ready for the menu, or when favorite dish items are already listed. It is removed
    // when the bundle is not Available or neither condition holds. Any other combination leaves
    // the list as it is.
    private fun addOrDeleteFavoriteDishesCategory(categoryItems: MutableList<CategoryItem>): MutableList<CategoryItem> {
        val firstCategoryItem = categoryItems.firstOrNull()

        val favoritesBundle = getCurrentState().favoritesBundle as? FavoritesBundle.Available
        val favoriteDishesRequestReady = favoritesBundle?.updateRequestState
            ?.let { it.isReadyForMenu } ?: false
        val shouldShowFavoriteDishesCategory =
            favoriteDishesRequestReady || getCurrentState().containsFavoriteDishItems()
        val shouldDropFavoriteDishesCategory =
            getCurrentState().favoritesBundle !is FavoritesBundle.Available

        // 2147483647L — id категории избранного
        when {
            shouldShowFavoriteDishesCategory && !shouldDropFavoriteDishesCategory && firstCategoryItem?.id != 2147483647L -> {
                val firstCategory = createFirstCategory(resourceManager)
                categoryItems.add(0, firstCategory)
            }

            (shouldDropFavoriteDishesCategory || !shouldShowFavoriteDishesCategory) && firstCategoryItem?.id == 2147483647L -> {
                categoryItems.removeAt(0)
            }
        }
        return categoryItems
    }

    // Recursive mapping that keeps the raw category. A category without an image URL gets
    // NoImageProvider.
    private fun toCategoryItem(dishCategory: IDishCategory): CategoryItem {
        return CategoryItem(
            id = dishCategory.id,
            name = dishCategory.categoryTitle,
            imageProvider = dishCategory.categoryImageUrl?.let { ImageProvider.UrlImageProvider(it) }
                ?: ImageProvider.NoImageProvider,
            subCategories = dishCategory.subCategories.map { toCategoryItem(it) },
            rawCategory = dishCategory
        )
    }

    // The builder returns without adding anything when there are no big actions, so the result is
    // empty.
    private fun getActionsItems(menuContent: MenuContent): List<MenuListItem> {
        return MenuItemsBuilder.build {
            val bigActions = menuContent.promos.bigAction ?: return@build
            addActionsCarousel(bigActions)
        }
    }

    // Order of the result: the optional favorites category first (inserted into the empty list),
    // then content categories, then the one-rub category, which is added only for authorized
    // users.
    private fun getCategoriesItems(menuContent: MenuContent): List<CategoryItem> {
        val categoryItems: MutableList<CategoryItem> = mutableListOf()

        addOrDeleteFavoriteDishesCategory(categoryItems)

        categoryItems.addAll(menuContent.categories.map { toCategoryItem(it) })
        addOrDeleteDishOneRubCategory(categoryItems)
        return categoryItems.toList()
    }

    // Item order: promos anchored at TOP_ITEMS_POSITION, then the favorites block, then for each
    // category its dishes, an optional show-all button, and the promos anchored to that category's
    // id. Default prices are used when the default-menu flag is on or prices are not actual for
    // the current restaurant.
    private fun getMenuItems(
        menuContent: MenuContent,
        isNonActualPriceForCurrentRestaurant: Boolean
    ): List<MenuListItem> {
        return MenuItemsBuilder.build {
            val cartItems = mainMenuInteractor.getCartItems()
            val isDefaultPricesForMenu: Boolean =
                isDefaultMenuEnabledUseCase() || isNonActualPriceForCurrentRestaurant

            tryToInsertToPosition(TOP_ITEMS_POSITION, menuContent.promos)

            addFavorites(cartItems, isDefaultPricesForMenu)

            menuContent.categories.forEach { dishCategory ->
                if (dishCategory.subCategories.isEmpty()) {
                    // A category with subcategories lists only its subcategories' dishes, each
                    // under its own title. Its own includedDishes are not added.
                    addDishes(dishCategory, cartItems, isDefaultPricesForMenu)
                } else {
                    dishCategory.subCategories.forEach { subCategory ->
                        addDishes(subCategory, cartItems, isDefaultPricesForMenu)
                    }
                }
                // The show-all button depends on the parent category's flag, even when the dishes
                // came from subcategories.
                if (dishCategory.showAll) {
                    addCategoryButtonItem(dishCategory)
                }
                tryToInsertToPosition(dishCategory.id, menuContent.promos)
            }
        }
    }

    // Adds a title item, then one dish item per dish with cart count, favorite flag, heart-loading
    // flag and favorites-enabled flag. With showAll, at most MAX_DISH_PREVIEW_COUNT (4) dishes are
    // shown, so 9 dishes give 4 items.
    private fun MenuItemsBuilder.addDishes(
        dishCategory: IDishCategory,
        cartItems: List<ICartItem>,
        isDefaultPrice: Boolean
    ) {
        addCategoryTitleItem(dishCategory)
        val currentState = getCurrentState()
        val dishes = dishCategory.includedDishes.let {
            if (dishCategory.showAll) it.take(MAX_DISH_PREVIEW_COUNT) else it
        }
        dishes.forEach { dish ->
            val count = cartItems.getCountBy(dish.publicId)
            val favoritesEnabled = currentState.favoritesBundle is FavoritesBundle.Available
            val isFavoriteDish = (currentState.favoritesBundle as? FavoritesBundle.Available)
                ?.favoriteDishes?.any { it.id == dish.id } ?: false
            addDishItem(
                dish,
                count,
                isDefaultPrice,
                isFavoriteDish,
                currentState.loadingFavoriteDishesIds.contains(dish.id),
                favoritesEnabled,
                isDeliveryOrderTypeSelectedUseCase()
            )
        }
    }

    // Only an Available bundle adds anything. On success, or when favorites are already present,
    // it adds a title and up to 4 dishes plus a button, or an empty-text item. Otherwise Undefined
    // shows empty text, Error shows error text, and Loading copies the favorite items already in
    // the list so the block stays on screen while loading.
    private fun MenuItemsBuilder.addFavorites(cartItems: List<ICartItem>, isDefaultPricesForMenu: Boolean) {
        val currentState = getCurrentState()
        // Добавляем блок избранного
        val favoritesBundle = getCurrentState().favoritesBundle
        if (favoritesBundle is FavoritesBundle.Available) {
            val favoritesRequestState = favoritesBundle.updateRequestState
            val favoriteDishes = favoritesBundle.favoriteDishes
            if (favoritesRequestState is FavoriteDishesUpdateRequestState.Success || currentState.containsFavoriteDishes()) {
                // showAll is true only above 4 dishes. For example, 5 favorites give 4 items plus
                // a button, and exactly 4 give no button.
                val favoriteDishesCategory = createFavoritesCategory(favoriteDishes.size > MAX_DISH_PREVIEW_COUNT)
                addCategoryTitleItem(favoriteDishesCategory)
                if (favoriteDishes.isNotEmpty()) {
                    favoriteDishes.take(MAX_DISH_PREVIEW_COUNT).forEach { dish ->
                        addDishItem(
                            dish,
                            cartItems.getCountBy(dish.publicId),
                            isDefaultPricesForMenu,
                            true,
                            currentState.loadingFavoriteDishesIds.contains(dish.id),
                            true,
                            isDeliveryOrderTypeSelectedUseCase()
                        )
                    }
                    if (favoriteDishesCategory.showAll) {
                        addCategoryButtonItem(favoriteDishesCategory)
                    }
                } else {
                    // The text item uses the same id as the favorites category.
                    addTextItem(2147483647L, resourceManager.getString(R.string.menu_favorites_empty))
                }
            } else {
                when (favoritesRequestState) {
                    is FavoriteDishesUpdateRequestState.Undefined -> {
                        addCategoryTitleItem(createFavoritesCategory(false))
                        addTextItem(2147483647L, resourceManager.getString(R.string.menu_favorites_empty))
                    }

                    is FavoriteDishesUpdateRequestState.Error -> {
                        addCategoryTitleItem(createFavoritesCategory(false))
                        addTextItem(2147483647L, resourceManager.getString(R.string.menu_favorites_error))
                    }

                    is FavoriteDishesUpdateRequestState.Loading -> {
                        // Reuses the existing favorite items as they are, including their old cart
                        // counts and heart flags.
                        val items = currentState.menuItems
                        items.filter { it.isFavoriteItem() }.forEach { item: MenuListItem ->
                            addMenuItem(item)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    // 2147483647L — id категории избранного
    private fun createFavoritesCategory(showAll: Boolean) = GeneralDishCategory(2147483647L).apply {
        this.categoryTitle = resourceManager.getString(R.string.menu_favorites_title)
        // showAll controls only the button. addFavorites caps the dish list at 4 on its own.
        this.showAll = showAll
    }

    // Sets the analytics event sources before opening the dish. A dish not found in the categories
    // opens with null category and subcategory names.
    fun openSelectedItem(dish: IDish, isItemAddClick: Boolean) {
        setEventSourceForAnalytics()
        val (categoryItem, subCategoryItem) = retrieveDishCategorySubcategory(dish) ?: Pair(null, null)
        viewState.openDish(dish, categoryItem?.name, subCategoryItem?.name, isItemAddClick)
    }

    private fun logAddDishToFavorites(dish: IDish) {
        // The dish publicId is converted with toLongValue for the event.
        analytics.log(AddToFavoriteEvent(dish.publicId.toLongValue(), dish.name))
    }

    private fun logRemoveDishFromFavorites(dish: IDish) {
        analytics.log(DeleteFromFavoriteEvent(dish.publicId.toLongValue(), dish.name))
    }

    private fun setEventSourceForAnalytics() {
        // Marks MENU as the source for these two event classes before the dish screen opens.
        analytics.setCartEvent(TastesInfo::class, EventSource.MENU)
        analytics.setCartEvent(ReplacementAddEvent::class, EventSource.MENU)
    }

    private fun loadMenuContent(): Observable<MenuContent> {
        // The error is reported through errorHandler.onError and still propagates, so in
        // subscribeOnMenuUpdates it also reaches onErrorQuiet.
        return mainMenuInteractor.getMenuContent()
            .doOnError(errorHandler::onError)
            .toObservable()
    }

    fun onCouponSelected(item: CouponMenuItem) {
        // The recommendation event is sent before the lookup. A non-numeric code becomes null.
        this.sendRecSystemBannerClickEvent(item.id, item.code.toLongOrNull(), item.name)
        // The first coupon matching both id and code opens its details. If none matches, nothing
        // opens.
        for (dishCoupon in couponInteractor.getCouponList()) {
            if (dishCoupon.publicId.value == item.id && dishCoupon.code == item.code) {
                viewState.openCouponDetails(dishCoupon, false)
                break
            }
        }
    }

    // The callback always runs once with the delivery info, or with null on error, so callers
    // still log their event when grades fail.
    private fun tryGetDeliveryCostAndType(sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit) {
        getDeliveryCostAndTypeFromGradesUseCase()
            .subscribe(
                { deliveryInfo ->
                    sendCartOpenClickAction.invoke(deliveryInfo)
                },
                {
                    sendCartOpenClickAction.invoke(null)
                }
            )
            .connect()
    }

    // Besides logging, this writes the delivery price to the cart. On failure it writes
    // GeneralPrice(null).
    fun logDownCartButtonClick() {
        tryGetDeliveryCostAndType { info ->
            analytics.log(
                CartOpenClickEvent(
                    EventSource.MENU,
                    getCurrentOrderTypeUseCase(),
                    cartInteractor.totalCartPrice.actualPriceAsLong,
                    info?.deliveryPrice,
                    info?.deliveryServiceType?.let { DeliveryServiceType.getKeyForAnalytics(it) }
                )
            )
            cartInteractor.updateDeliveryCost(GeneralPrice(info?.deliveryPrice))
        }
    }

    // The menu event is logged when the grades call returns, while the ecommerce screen tracking
    // below runs at once, so the two may arrive in either order.
    fun logOpenScreen(categoryName: String?) {
        tryGetDeliveryCostAndType { info ->
            analytics.log(
                MenuScreenViewEvent(
                    getCurrentOrderTypeUseCase(),
                    getCurrentRestaurantUseCase().id,
                    info?.deliveryPrice,
                    info?.deliveryServiceType?.let { DeliveryServiceType.getKeyForAnalytics(it) }
                )
            )
        }
        eCommerceAnalyticsInteractor.trackScreen(MENU_SCREEN_NAME, categoryName)
    }

    fun logOpenCategory(categoryName: String) {
        analytics.log(CategoryOpenEvent(categoryName))
    }

    fun logOpenPopupEvent(popupTitle: String) {
        analytics.log(PopupOpenEvent(EventSource.MENU, popupTitle))
    }

    fun logQrCodeScanBthClick() {
        analytics.log(QrCodeScanButtonClickEvent(EventSource.MENU))
    }

    // Puts dishes in shimmer and resets the delivery widget, then requests an update with restore.
    // The resulting MenuUpdate comes through the subscription made in subscribeOnMenuUpdates, not
    // here.
    fun onRefresh() {
        val currentState = getCurrentState()
        menuStateSubject.accept(currentState.setShimmerTasteCount())
        changeDeliveryWidgetInteractor.reset()

        requestMenuUpdateUseCase(
            MenuUpdateRequest(
                true,
                isMenuRestoreRequested = true
            )
        )
            .subscribe()
            .connect()
    }

    fun onViewCreated() {
        // Completes the session hub's completable once the view exists.
        deepLinkReadyInteractor.completable.onComplete()
    }

    // Chooses the widget command. Saved local addresses lead to picking one. Otherwise an existing
    // current address leads to editing it. Otherwise a new address is added.
    private fun showAddressPickerOrAddAddress() {
        getDeliveryAddressesFromLocalUseCase()
            .toObservable()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { deliveryAddresses ->
                val navigationCommand = when {
                    deliveryAddresses.isNotEmpty() -> DeliveryNavigationCommand.PickAddressCommand
                    deliveryAddressInteractor.getCurrentDeliveryAddress() != null -> DeliveryNavigationCommand.EditAddressCommand
                    else -> DeliveryNavigationCommand.AddAddressCommand
                }
                changeDeliveryWidgetInteractor.navigate(navigationCommand)
            }
            .connect()
    }

    fun handleCdpWelcomeOfferClick(offer: WelcomeOffer) {
        logCdpWelcomeOfferClick(offer)

        // An unavailable offer only shows a message. An available one opens its button deep link
        // through sendSectionViewEvent, with an empty string when there is no button or link.
        if (!offer.isAvailable) {
            viewState.showInfoMessage(
                Message(text = resourceManager.getString(R.string.cdp_welcome_offer_unavailable_text)), null
            )
        } else {
            sendSectionViewEvent(offer.button?.deepLink.orEmpty())
        }
    }

    // The button name depends on isReadyForUse: GET_OFFER when ready, INFO otherwise.
    private fun logCdpWelcomeOfferClick(welcomeOffer: WelcomeOffer) {
        analytics.log(
            event = WelcomeDishOfferEvent(
                dishCode = welcomeOffer.dish?.code,
                eventId = welcomeOffer.dish?.eventId,
                offerName = welcomeOffer.dish?.title,
                offerType = welcomeOffer.type.type,
                buttonName = welcomeOffer.isReadyForUse.let { isReadyForUse ->
                    if (isReadyForUse)
                        WelcomeDishOfferEvent.WelcomeDishButton.GET_OFFER.buttonName
                    else
                        WelcomeDishOfferEvent.WelcomeDishButton.INFO.buttonName
                }
            )
        )
    }

    private fun sendSectionViewEvent(deepLink: String) {
        sendSectionViewEventUseCase(deepLink.substringAfterLast("/"))
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                {
                    viewState.openDeepLink(deepLink)
                },
                { error ->
                    when (error) {
                        is NoInternetException -> errorHandler.onError(error)
                        is SocketTimeoutException -> viewState.showInfoMessage(
                            Message(
                                text = resourceManager.getString(R.string.swipe_socket_timout_error_title),
                                subtitle = resourceManager.getString(R.string.swipe_socket_timout_error_subtitle)
                            ), null
                        )

                        else -> showDefaultError()
                    }
                }
            )
            .connect()
    }

    // An OREVO banner logs BannerClickEvent only. Other banners log MenuCategoryEvent after the
    // promotion is saved. Every banner then sends the recommendation click event.
    fun handleBannerClick(banner: BannerMenuItem, uri: Uri, pageNumber: Int) {
        analytics.log(
            when (banner.type) {
                MenuPromoActionType.OREVO -> BannerClickEvent()
                else -> {
                    // Keeps only the digits of the URI path. For example, "/a/12b3" gives 123, and
                    // a path with no digits, or no path, gives 0.
                    val itemId: Int = uri.path?.filter { c -> c.isDigit() }?.ifEmpty { null }?.toInt() ?: 0
                    // The coupons deep link string is checked first, then the action one. A URI
                    // containing neither gives (0, 0). For example, a coupons URI with digits 57
                    // gives couponId 0 and actionId 57.
                    val (couponId, actionId) = when {
                        uri.toString().contains(resourceManager.getString(R.string.deeplink_coupons)) -> {
                            Pair(0, itemId)
                        }

                        uri.toString().contains(resourceManager.getString(R.string.deeplink_action)) -> {
                            Pair(itemId, 0)
                        }

                        else -> Pair(0, 0)
                    }
                    addSelectedPromotion(banner, couponId, actionId)
                    MenuCategoryEvent(
                        bannerName = banner.name,
                        bannerId = banner.code,
                        productId = couponId,
                        couponCode = actionId,
                        pageNumber = pageNumber,
                        source = EventSource.MENU
                    )
                }
            }
        )

        // The banner code is parsed to Long, or null if it is not numeric, and is passed as the
        // action id.
        sendRecSystemBannerClickEvent(banner.code.toLongOrNull(), banner.id, banner.name)
    }

    fun handleBannerViewed(banner: BannerMenuItem, pageNumber: Int) {
        analytics.log(
            MoreScreenViewEvent(
                bannerName = banner.name,
                bannerId = banner.code,
                pageNumber = pageNumber
            )
        )
    }

    // The one-rub category logs its own event. Otherwise a subcategory logs the subcategory event,
    // and a plain category logs the single event. The recommendation event is sent afterwards in
    // every case.
    fun handleCategorySelected(category: CategoryItem, subCategory: CategoryItem? = null) {
        analytics.log(
            event = when (category.id) {
                // категория блюд за 1 рубль
                -2147483648L ->
                    MenuCategoryEmptyEvent()

                else -> when {
                    subCategory != null -> MenuSubCategoryEvent(category.name, subCategory.name)
                    else -> MenuCategorySingleEvent(category.name)
                }
            }
        )

        sendCategoryOpenRecSystemEvent(category, subCategory)
    }

    // The two service categories are sent as HARDCODE_CATEGORY_REC_SYSTEM_ID (-1), and every other
    // category is sent with its own id.
    private fun sendCategoryOpenRecSystemEvent(category: CategoryItem, subCategory: CategoryItem? = null) {
        // служебные категории (блюда за 1 рубль, избранное) отправляются с общим id
        val categoryId = when (category.id) {
            -2147483648L, 2147483647L -> HARDCODE_CATEGORY_REC_SYSTEM_ID
            else -> category.id
        }

        recommendationEventsInteractor.sendCategoryOpenEvent(
            categoryId = categoryId,
            categoryName = category.name,
            subcategoryId = subCategory?.id,
            subcategoryName = subCategory?.name
        )
            .subscribeOnIo()
            .subscribe()
            .connect()
    }

    private fun sendRecSystemBannerClickEvent(
        actionId: Long?,
        couponId: Long?,
        promoName: String?
    ) {
        // An action id equal to -1 sends nothing, while null passes the check and is sent.
        if (actionId != HARDCODE_CATEGORY_REC_SYSTEM_ID) {
            recommendationEventsInteractor.sendBannerClickEvent(
                bannerId = actionId,
                bannerCode = couponId,
                bannerName = promoName.orEmpty()
            )
                .subscribeOnIo()
                .subscribe()
                .connect()
        }
    }

    private fun sendRecSystemDeliveryTypeSelected(deliveryOrderType: DeliveryOrderType?) {
        // Only DELIVERY maps to "Delivery". Null and every other type map to "In-restaurant".
        val deliveryType = when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> "Delivery"
            else -> "In-restaurant"
        }

        recommendationEventsInteractor.sendDeliveryTypeSelectedEvent(deliveryType)
            .subscribeOnIo()
            .subscribe()
            .connect()
    }

    fun handleMarathonStartBannerClick() {
        analytics.log(event = MarathonBannerClickEvent())
        // Authorized users go straight to marathon details. Anyone else goes through auth first.
        if (authSessionInteractor.isAuthorized()) {
            viewState.openMarathonDetailsScreen()
        } else {
            viewState.startAuthForMarathon()
        }
    }

    fun handleMarathonProgressBannerInfoClick() {
        viewState.openMarathonDetailsScreen()
    }

    // Reads the current banner state once; the relay has a value, so firstOrError emits at once.
    // If the banner is not InProgress, the Maybe completes and nothing happens. Otherwise the
    // click is logged and the task's navigation type decides whether a link or the order-time
    // dialog opens.
    fun handleMarathonProgressBannerClick() {
        menuStateSubject
            .firstOrError()
            .map { it.marathonBannerState }
            .filter { it is MarathonBannerState.InProgress }
            .cast(MarathonBannerState.InProgress::class.java)
            .flatMapSingleElement { progressState ->
                analytics.log(MarathonTaskClickEvent(text = progressState.task.title, source = EventSource.MENU))
                // subscribeOn(io) above means this lookup and the log call run on an IO thread.
                // Only the result handling moves to the main thread.
                getMarathonTaskNavigationType(progressState.task)
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { navigationType ->
                    when (navigationType) {
                        is MarathonTaskNavigationType.OpenLink -> viewState.openDeepLink(navigationType.link)
                        is MarathonTaskNavigationType.OpenChangeOrderTimeDialog -> viewState.openChangeOrderTimeDialog()
                    }
                },
                { throwable ->
                    handleMarathonProgressBannerClickError(throwable)
                }
            ).connect()
    }

    private fun handleMarathonProgressBannerClickError(throwable: Throwable) {
        // Server-text and no-internet errors use the general handler. Every other error shows the
        // default message and is also reported quietly.
        when (throwable) {
            is ServerErrorTextException, is NoInternetException -> errorHandler.onError(throwable)
            else -> {
                showDefaultError()
                errorHandler.onErrorQuiet(throwable)
            }
        }
    }

    fun onDeliveryOfferButtonClick(deliveryOfferItem: DeliveryOfferState.SuccessDeliveryOfferState) {
        // ToDelivery switches to delivery, NeedToPickAddress opens the address flow, ReadyToBuy
        // scrolls to the first category, and Unavailable does nothing.
        when (deliveryOfferItem.state) {
            is DeliveryOfferController.DeliveryOfferControllerState.ToDelivery -> {
                changeOrderTypeAndScrollToTop(DeliveryOrderType.DELIVERY)
            }
            is DeliveryOfferController.DeliveryOfferControllerState.NeedToPickAddress -> {
                showAddressPickerOrAddAddress()
            }
            is DeliveryOfferController.DeliveryOfferControllerState.ReadyToBuy -> {
                viewState.scrollToFirstCategory()
            }
            is DeliveryOfferController.DeliveryOfferControllerState.Unavailable -> Unit
        }
    }

    fun changeOrderTypeAndScrollToTop(orderType: DeliveryOrderType) {
        // Blocks and scrolls at subscribe time. After BLOCKING_SCROLL_DELAY_MS (500 ms) on the
        // main thread, it unblocks, sets the order type and sends the recommendation event. The
        // order type therefore changes about 500 ms after the scroll starts.
        Completable.fromAction {
            viewState.blockScreen()
            viewState.scrollToTop()
        }
            .delay(BLOCKING_SCROLL_DELAY_MS, TimeUnit.MILLISECONDS, MainThreadSchedulers.mainThread())
            .doOnComplete {
                viewState.unblockScreen()
                setCurrentOrderTypeUseCase(orderType)
                sendRecSystemDeliveryTypeSelected(orderType)
            }
            .subscribe()
            .connect()
    }

    fun updateOffer(useCachedCrowns: Boolean = false) {
        val restaurantId = getCurrentRestaurantUseCase().id
        val address = getCurrentDeliveryAddressUseCase()
        // The new offer is not returned here. It arrives later through observeOfferUseCase in
        // observeOfferChanges. A missing address passes a null id.
        requestOfferUpdateUseCase.applyFilter(false, useCachedCrowns, restaurantId, address?.id)
            .subscribe()
            .connect()
    }

    // Merges an offer into the state. An offer arriving during the main load is only stored. A new
    // LoadingOffer over a shown real offer re-renders the old one, so refreshes do not flash a
    // skeleton. A new no-internet error is reported and also re-renders the old one. Otherwise
    // offer items are rebuilt in front of the list.
    private fun handleOfferChanges(oldState: MenuState, offer: Offer): MenuState {
        val oldOffer = oldState.offer
        val isOfferLoading = oldOffer is EmptyOffer || oldOffer is LoadingOffer
        // A skeleton appears only once per offer cycle. For example, Empty followed by Loading
        // shows it and sets hasOfferLoaderShown, and a later Loading with the flag set adds no
        // skeleton.
        val appearOnMain = isOfferLoading && !oldState.hasOfferLoaderShown

        // mutable value to navigate through lambda
        val hasOfferLoaderShown = booleanArrayOf(oldState.hasOfferLoaderShown)

        // ignore displaying loading when from main menu progress
        if (oldState.isMainLoading) {
            return oldState.copy(offer = offer)
        }

        // ignore displaying loading from pull-to-refresh when was loading at the start
        if (offer is LoadingOffer && !appearOnMain && !isOfferLoading && offer != oldOffer) {
            // The recursion ends because oldOffer is neither Empty nor Loading here, so this
            // branch cannot match again.
            return handleOfferChanges(oldState, oldOffer)
        }

        // ignore offer error if no internet error (shows dialog)
        if (offer is ErrorOffer && offer.throwable is NoInternetException && offer != oldOffer) {
            errorHandler.onError(offer.throwable)
            // The recursive call passes oldOffer as both the offer and the old offer, so the offer
            // != oldOffer check fails and the recursion stops.
            return handleOfferChanges(oldState, oldOffer)
        }

        val items = MenuItemsBuilder.build {
            handleOfferChangesItems(offer, appearOnMain, hasOfferLoaderShown)
        }

        // Old offer items are stripped before the new ones are put in front, so exactly one offer
        // block stays at the top.
        return oldState.copy(
            menuItems = items + oldState.menuItems.clearOfferItems(),
            offer = offer,
            hasOfferLoaderShown = hasOfferLoaderShown[0]
        )
    }

    private fun MenuItemsBuilder.handleOfferChangesItems(
        offer: Offer,
        appearOnMain: Boolean,
        hasOfferLoaderShown: BooleanArray
    ) {
        when (offer) {
            is LoadingOffer -> if (appearOnMain) {
                // The skeleton follows the kind of offer being loaded, and the flag is set only
                // when a skeleton was really added.
                when (offer) {
                    LoadingOffer.CrownsDish -> addCrownsDishOfferSkeletonItem()
                    LoadingOffer.WelcomeOffer -> addCdpWelcomeOfferSkeletonItem()
                }
                hasOfferLoaderShown[0] = true
            }

            is WelcomeOffer -> when {
                // A CDP offer takes priority over the type checks. A type other than FIRST or
                // SECOND adds nothing.
                offer.isFromCdp -> addCdpWelcomeOfferItem(offer)
                offer.type == WelcomeOfferType.FIRST -> addFirstWelcomeOfferItem()
                offer.type == WelcomeOfferType.SECOND -> addSecondWelcomeOfferItem()
            }

            is DeliveryOffer -> addDeliveryOfferItem(offer, getDeliveryOfferState(offer))
            is CrownsDishOffer -> addCrownsDishOfferItem(offer)
            // Empty and failed offers add no item.
            else -> Unit
        }
    }

    // The checks run in order, so the first failing condition decides the state. For example, an
    // available offer with delivery selected and an inactive address gives NeedToPickAddress.
    private fun getDeliveryOfferState(deliveryOffer: DeliveryOffer): DeliveryOfferController.DeliveryOfferControllerState {
        val isDeliveryOrderTypeSelected = isDeliveryOrderTypeSelectedUseCase()
        val isAddressActive = deliveryAddressInteractor.getCurrentDeliveryAddress()
            ?.let { !it.isInactive } ?: false
        // Needs both an active current address and the stored grade status AVAILABLE. With no
        // address this is false.
        val isDeliveryGradeAvailable = isAddressActive &&
            getCurrentState().deliveryStatus == DeliveryAvailabilityStatus.AVAILABLE

        return when {
            !deliveryOffer.isAvailable -> {
                DeliveryOfferController.DeliveryOfferControllerState.Unavailable(isDelivery = isDeliveryOrderTypeSelected)
            }

            !isDeliveryOrderTypeSelected -> {
                DeliveryOfferController.DeliveryOfferControllerState.ToDelivery
            }

            isDeliveryOrderTypeSelected && !isDeliveryGradeAvailable -> {
                DeliveryOfferController.DeliveryOfferControllerState.NeedToPickAddress
            }

            else -> {
                DeliveryOfferController.DeliveryOfferControllerState.ReadyToBuy
            }
        }
    }

    fun closeCrownsDishOffer() {
        closeOffer(closeCrownsDishOfferUseCase())
    }

    fun closeDeliveryOffer() {
        closeOffer(closeUnavailableDeliveryOfferUseCase())
        logUnavailableOfferCloseEvent()
    }

    // doOnSubscribe removes the offer items and sets EmptyOffer before the close call finishes. A
    // later failure is only reported quietly and does not restore the offer.
    private fun closeOffer(closeOfferCompletable: Completable) {
        closeOfferCompletable
            .doOnSubscribe {
                val currentState = getCurrentState()
                val actualMenuContent = currentState.menuItems.clearOfferItems()
                menuStateSubject.accept(
                    currentState.copy(
                        menuItems = actualMenuContent,
                        offer = EmptyOffer
                    )
                )
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { /* nothing to do */ },
                { errorHandler.onErrorQuiet(it) }
            )
            .connect()
    }

    private fun logUnavailableOfferCloseEvent() {
        val unavailableOfferAction = PromotionUnavailableCloseEvent(
            EventSource.MENU,
            resourceManager.getString(R.string.unavailable_delivery_offer_title)
        )
        analytics.log(unavailableOfferAction)
    }

    private fun logDeliveryOfferButtonClick(dishName: String, @StringRes buttonNameRes: Int) {
        analytics.log(
            event = PromotionDishBannerClickEvent(
                promotionDishName = dishName,
                buttonName = resourceManager.getString(buttonNameRes),
                source = EventSource.MENU,
                orderType = getCurrentOrderTypeUseCase()
            )
        )
    }

    fun logDeliveryOfferButtonClick(dishName: String, state: DeliveryOfferController.DeliveryOfferControllerState?) {
        // Nothing is logged when the state is null or has no text resource.
        val buttonNameRes = state?.textResId ?: return
        logDeliveryOfferButtonClick(dishName, buttonNameRes)
    }

    fun logDeliveryOfferInfoClick(dishName: String) {
        logDeliveryOfferButtonClick(dishName, R.string.menu_deliver_offer_info_btn_text)
    }

    fun logCrownsOfferDishAdd(offer: CrownsDishOffer) {
        analytics.log(
            event = CrownOfferDishAddEvent(
                name = offer.title,
                orderType = getCurrentOrderTypeUseCase(),
                crowns = offer.coronasPrice,
            )
        )
    }

    fun updateMarathonInfo() {
        requestRequiredMarathonFeatureData(shouldShowBannerLoader = false)
    }

    // Sends the state straight to the view without updating menuStateSubject, so the next accepted
    // state replaces it.
    fun setState(menuState: MenuState) {
        viewState.setState(menuState)
    }

    // Collects the three promo blocks anchored at this position and adds them in order of their
    // index. For example, coupons with index 2 and actions with index 1 under parent 5 add actions
    // first. A null parentId never matches, and sortedBy puts null indexes first.
    private fun MenuItemsBuilder.tryToInsertToPosition(position: Long, info: MenuPromosInfo) {
        val targetsInfo = listOf(
            PromoBlockType.COUPONS to (info.coupons?.parentId to info.coupons?.index),
            PromoBlockType.ACTIONS to (info.actions?.parentId to info.actions?.index),
            PromoBlockType.BIG_COUPON to (info.bigCoupon?.parentId to info.bigCoupon?.index)
        )
            .filter { (_, pair) ->
                val (parentId, _) = pair
                parentId == position
            }
            // блоки выводятся в порядке их индекса
            .sortedBy { (_, pair) -> pair.second }
        targetsInfo.forEach { (type, pair) ->
            tryToAddItemBy(type, pair.first, info)
        }
    }

    // The parentId check against each block is repeated before adding it. A missing block adds
    // nothing.
    private fun MenuItemsBuilder.tryToAddItemBy(
        type: PromoBlockType,
        parentId: Long?,
        info: MenuPromosInfo,
    ) {
        when (type) {
            PromoBlockType.COUPONS -> {
                val couponsNotNull = info.coupons?.takeIf { parentId == it.parentId }
                couponsNotNull?.let { addCoupons(it) }
            }

            PromoBlockType.ACTIONS -> {
                val actionsNotNull = info.actions?.takeIf { parentId == it.parentId }
                actionsNotNull?.let { addActions(it) }
            }

            PromoBlockType.BIG_COUPON -> {
                val bigCNotNull = info.bigCoupon?.takeIf { parentId == it.parentId }
                bigCNotNull?.let { addCoupon(it) }
            }
        }
    }

    fun logFirstDefaultWelcomeOfferClick() {
        analytics.log(
            event = WelcomeDishOfferEvent(
                offerName = resourceManager.getString(R.string.welcome_offer_for_good_buys_title),
                offerType = WelcomeOfferType.FIRST.type ?: "",
                buttonName = WelcomeDishOfferEvent.WelcomeDishButton.INFO.buttonName
            )
        )
    }

    private fun logSecondDefaultWelcomeOfferClick() {
        analytics.log(
            event = WelcomeDishOfferEvent(
                offerName = resourceManager.getString(R.string.welcome_offer_for_good_buys_title),
                offerType = WelcomeOfferType.SECOND.type ?: "",
                buttonName = WelcomeDishOfferEvent.WelcomeDishButton.GET_OFFER.buttonName
            )
        )
    }

    fun handleSecondDefaultWelcomeOfferClick() {
        logSecondDefaultWelcomeOfferClick()
        // The coupon code depends on the current order type: the delivery code for DELIVERY, the
        // restaurant code otherwise.
        val offerCoupon = if (getCurrentOrderTypeUseCase() == DeliveryOrderType.DELIVERY) {
            WELCOME_OFFER_COUPON_DELIVERY
        } else {
            WELCOME_OFFER_COUPON_RESTAURANT
        }
        viewState.onOpenCoronaLoyaltyClick(offerCoupon)
    }

    // region Onboarding

    fun startSendingLongTimeOnboardingViewEvent(dishI: Long, tasteCount: Int) {
        // The view event is logged from the timer's callback. stopTimer cancels it.
        timer.start {
            analytics.log(TasteOnboardingViewEvent(dishI, tasteCount))
        }
    }

    fun logDisplayOnboarding() {
        analytics.log(TasteOnboardingDisplayEvent())
    }

    fun logTasteOnboardingClick(dish: DishMenuItem) {
        // A missing taste count is logged as 0.
        analytics.log(TasteOnboardingClickEvent(dish.id, dish.tasteCount ?: 0))
    }

    fun logUnavailableDeliveryOffer(dishName: String, errorText: String) {
        analytics.log(event = PromotionUnavailableEvent(dishName, EventSource.MENU, errorText))
    }

    // endregion

    fun isOnboardingNewTasteMenuAvailable(): Boolean {
        return configurationInteractor.onboardingNewTasteMenu
    }

    // region Overrides

    override fun onFirstViewAttach() {
        // The UI subscription is set up first, so every state the later subscriptions accept
        // reaches the view. The marathon banner observer is set up before the data request whose
        // loader it replaces.
        super.onFirstViewAttach()

        subscribeMenuStateToUi()
        subscribeOnMenuUpdates()
        subscribeOnAuthStateChanges()
        subscribeOnCartUpdates()
        observeFavoriteDishesUpdates()
        observeMenuUpdateStatus()
        observeSelectedAddressUnavailable()
        observeMenuScrollRequests()
        observeScrollToTopAction()
        observeOfferChanges()
        observeMarathonBannerStateChanges()
        requestRequiredMarathonFeatureData(shouldShowBannerLoader = true)
        observeDeliveryStatus()
        observeTabsChanged()
    }

    // endregion

    fun stopTimer() {
        timer.cancel()
    }

    private fun showDefaultError() = viewState.showErrorMessage(
        Message(
            text = resourceManager.getString(R.string.oops_error),
            subtitle = resourceManager.getString(R.string.oops_error_message)
        )
    )

    // Both texts come from the network exception and pass through decodeOrangeHeart before
    // display.
    private fun showInfoAlert(error: NetworkException) = viewState.showInfoMessage(
        Message(
            text = error.errorMessage.decodeOrangeHeart(),
            subtitle = error.additionalErrorMessage.toString().decodeOrangeHeart()
        ), null
    )

    // Two separate checks, so one update can show both the non-actual price message and an error.
    private fun showAlertByMenuUpdate(menuUpdate: MenuUpdate) {
        if (menuUpdate.shouldShowMessageAboutNonActualPrice) {
            viewState.showErrorMessage(
                Message(
                    text = resourceManager.getString(R.string.dish_scan_beacon_in_wrong)
                )
            )
        }

        if (!menuUpdate.isSuccessUpdate) {
            // A missing error is mapped as a plain Exception. The returned type decides whether
            // the message is shown as info or as an error.
            val (message, type) = errorMessageConverter.mapToErrorPair(
                menuUpdate.error ?: Exception(),
                message = Message(
                    text = resourceManager.getString(R.string.common_error_default_message_gql)
                )
            )
            when (type) {
                ErrorType.INFO -> viewState.showInfoMessage(message, null)
                else -> viewState.showErrorMessage(message)
            }
        }
    }

    // The relay is created with a default, so the fallback MenuState() is used only if it somehow
    // holds no value.
    private fun getCurrentState() = menuStateSubject.value ?: MenuState()

    /**
     * Обновляет у блюд в меню признаки избранного и загрузки избранного по текущему состоянию
     */
    private fun refreshExistedMenuItems(menuState: MenuState) =
        menuState.let { state ->
            val menuItems = state.menuItems.map {
                // Only dish items get new flags. The loading check uses rawIDish.id, while the
                // favorite check compares each favorite's id, converted with toLongValue, to the
                // item's id.
                if (it is DishMenuItem) {
                    val isFavoriteEnabled = state.favoritesBundle is FavoritesBundle.Available
                    val isLoadingFavorite = state.loadingFavoriteDishesIds.contains(it.rawIDish.id)
                    val isFavorite = (state.favoritesBundle as? FavoritesBundle.Available)?.let { availableBundle ->
                        availableBundle.favoriteDishes.any { favoriteDish ->
                            favoriteDish.id.toLongValue() == it.id
                        }
                    } ?: false

                    it.copy(
                        isFavorite = isFavorite,
                        isHeartLoading = isLoadingFavorite,
                        showHeart = isFavoriteEnabled
                    )
                } else {
                    it
                }
            }
            state.copy(
                menuItems = menuItems
            )
        }

    // Used by the duplicate guard in addToFavorites and removeFromFavorites.
    private fun MenuState.addFavoriteToLoadingSet(dish: IDish) =
        this.copy(forceScrollToTop = false, loadingFavoriteDishesIds = loadingFavoriteDishesIds + dish.id)

    private fun MenuState.removeFavoriteFromLoadingSet(dish: IDish) =
        this.copy(forceScrollToTop = false, loadingFavoriteDishesIds = loadingFavoriteDishesIds - dish.id)

    // Turns on the taste-count shimmer for every dish. The flag is cleared only when the list is
    // rebuilt.
    private fun MenuState.setShimmerTasteCount() = this.copy(
        menuItems = menuItems.map {
            if (it is DishMenuItem) {
                it.copy(isTasteCountShimmerVisible = true)
            } else {
                it
            }
        }
    )

    // Every caller goes through the throttled relay, never calling viewState.scrollToTop directly.
    fun requestScrollToTop() = scrollToTopActionRelay.accept(Unit)

    private companion object {
        const val MENU_SCREEN_NAME = "menuScreen"
        // Preview cap used both for category dishes under showAll and for the favorites block.
        const val MAX_DISH_PREVIEW_COUNT = 4
        const val CART_LIMIT_EXCEEDED_MESSAGE_DURATION_MS = 4_000L
        // The parentId value for promos placed at the very top of the list.
        const val TOP_ITEMS_POSITION = 0L
        const val SCROLL_TO_TOP_ACTION_THROTTLE_WINDOW_DURATION_MS = 1_000L
        const val BLOCKING_SCROLL_DELAY_MS = 500L
        const val WELCOME_OFFER_COUPON_RESTAURANT = "3487"
        const val WELCOME_OFFER_COUPON_DELIVERY = "33341"

        // Sent for the service categories, and used to skip banner recommendation events.
        private const val HARDCODE_CATEGORY_REC_SYSTEM_ID = -1L

        // One value per promo block that tryToInsertToPosition can place.
        private enum class PromoBlockType {
            COUPONS,
            ACTIONS,
            BIG_COUPON
        }
    }
}
