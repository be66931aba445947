/*
 * Backs the favorites screen. It turns the cached favorites bundle into dish list items and keeps
 * their cart badges in step with cart changes. It also runs add and remove favorite calls with a
 * per-dish heart spinner, and sends one-off events (notices, dismiss, refresh, open details)
 * through the event relay. State lives in stateHub and changes only through changeState copies.
 * The init block subscribes to the cart first and then to the cache. Server refreshes are started
 * separately, and their result reaches the screen only through what the cache stream emits.
 */
package ru.welnonix.feature.menu.favorites

import app.analytics3.AnalyticsLogger
import androidx.lifecycle.LifecycleOwner
import app.analytics.RemoteConfigStore
import dagger.hilt.android.lifecycle.HiltViewModel
import delivery.timing.SingleProvider
import eventflow.EventFlow
import events.EventsProvider
import extensions.toLongId
import favorites.AddToFavoriteDishesUseCase
import favorites.ObserveFavoritesBundleUseCase
import favorites.RemoveFromFavoritesUseCase
import favorites.RequestFavoriteDishesUpdateUseCase
import app.events.EventHub
import eventhub.createSecondaryRelay
import java.net.UnknownHostException
import javax.inject.Inject
import interactors.IMainMenuInteractor as MainMenuInteractor2
import menu.IsDefaultMenuEnabledUseCase
import menu.IsMenuPricesUpToDateUseCase
import network.AppNetworkManager as NetworkManager
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.analytics.event.cart.CartOpenClickEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.data.network.exception.AddFavoritesLimitException
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.exception.NotAbleToPerformFavoritesOperationException
import ru.welnonix.data.network.exception.ServerErrorTextException
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.getCountBy
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.MenuItemsBuilder
import ru.welnonix.feature.menu.list.items.MenuListItem
import ru.welnonix.util.extension.decodeOrangeHeart
import rx.observeOnMain
import rx.subscribeOnIo
import analytics.screen.EventSource
import state.store.StateHub
import statehub.createStateHub
import app.analytics.events4.AddToFavoriteEvent
import app.analytics.events4.DeleteFromFavoriteEvent

/**
 * getDeliveryCostAndTypeFromGradesUseCase is a generic SingleProvider, so its value is cast to
 * DeliveryCostAndServiceTypeInfo where it is used.
 */
@HiltViewModel
class FavoritesVm @Inject constructor(
   private val analytics: AnalyticsLogger,
   private val networkManager: NetworkManager,
   private val resourceManager: StringResources,
   private val errorHandler: ErrorHandler,
   private val addToFavoriteDishesUseCase: AddToFavoriteDishesUseCase,
   private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
   private val mainMenuInteractor: MainMenuInteractor2,
   private val configurationInteractor: RemoteConfigStore,
   private val cartInteractor: CartInteractor,
   private val isDefaultMenuEnabledUseCase: IsDefaultMenuEnabledUseCase,
   private val isMenuPricesUpToDateUseCase: IsMenuPricesUpToDateUseCase,
   private val requestFavoriteDishesUpdateUseCase: RequestFavoriteDishesUpdateUseCase,
   private val observeFavoritesBundleUseCase: ObserveFavoritesBundleUseCase,
   private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
   private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
   private val getDeliveryCostAndTypeFromGradesUseCase: SingleProvider,
) : DisposingVm<FavoritesState>(), EventsProvider {

    /**
     * Relay for one-off screen events, exposed to the view through observeEvents.
     */
    private val eventHub = createSecondaryRelay(
        owner = this,
        factory = EventHub,
    )

    /**
     * Уведомление показывается только при самом первом открывании компонента [onResume]
     */
    private var isFirstAttached = true

    /**
     * The cache stream is subscribed to only once for the life of this view model.
     */
    private var isCacheObserved = false

    /**
     * The initial Undefined request state matters: the cache observer retries a failed request
     * only while this state is still Undefined.
     */
    override val stateHub: StateHub<FavoritesState> = createStateHub(
        StateHub,
        initialState = FavoritesState(
            menuItemList = emptyList(),
            updateRequestState = FavoriteDishesUpdateRequestState.Undefined,
        ),
    )

    /**
     * refreshPage(false) sends no server request here; it only subscribes to the cache and sets
     * isCacheObserved, so later calls reach the server only when forced.
     */
    init {
        subscribeOnCartUpdates()
        refreshPage(false)
    }

    /**
     * Rebuilds every dish item from the cached dishes. It carries over isHeartLoading from the
     * existing item with the same id, so a cache emission during an add or remove does not hide
     * the spinner. For example, if item 42 is loading and the cache re-emits dish 42, the new item
     * still shows loading.
     */
    private fun getMenuDishItems(dishes: List<FavoriteDish>): List<MenuListItem> {
        val cartItems = mainMenuInteractor.getCartItems()
        // Prices count as default when the default menu is on or menu prices are stale. With the
        // default menu off and prices up to date, this is false.
        val isReadyToAddFavorite =
            isDefaultMenuEnabledUseCase() || !isMenuPricesUpToDateUseCase()
        return MenuItemsBuilder.build {
            dishes.forEach { dish ->
                val tasteCount = cartItems.getCountBy(dish.publicId)
                // Scans the current list once per dish, so the cost grows with both list sizes.
                val oldDishItem = state.menuItemList.firstOrNull {
                    it is DishMenuItem && it.id == dish.id.toLongId()
                } as? DishMenuItem
                addDishItem(
                    dish = dish,
                    cartAmountBadge = tasteCount,
                    isDefaultPrice = isReadyToAddFavorite,
                    isFavorite = true,
                    isHeartLoading = oldDishItem?.isHeartLoading ?: false,
                    showHeart = true,
                    isDeliveryMode = isDeliveryOrderTypeSelectedUseCase(),
                )
            }
        }
    }

    /**
     * Sends the dish's publicId, converted to a long id, together with its name.
     */
    private fun logAddToFavoriteEvent(dish: IDish) {
        analytics.logEvent(
            AddToFavoriteEvent(
                id = dish.publicId.toLongId(),
                dishName = dish.name,
            ),
        )
    }

    /**
     * Same payload as the add event, but logged as a deletion.
     */
    private fun logRemoveFromFavoriteEvent(dish: IDish) {
        analytics.logEvent(
            DeleteFromFavoriteEvent(
                id = dish.publicId.toLongId(),
                dishName = dish.name,
            ),
        )
    }

    /**
     * Work runs on the IO scheduler, and results are handled on main before the state changes. The
     * branches are checked in order and the first match wins.
     */
    private fun observeFavoritesFromCache() {
        observeFavoritesBundleUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { favoritesBundle ->
                when {
                    // A cached error with a still-Undefined screen state leads to a fresh server
                    // request. The list is left as it is, and this branch wins over the offline
                    // branch below.
                    favoritesBundle is FavoritesBundle.Available &&
                            favoritesBundle.updateRequestState is FavoriteDishesUpdateRequestState.Error &&
                            state.updateRequestState is FavoriteDishesUpdateRequestState.Undefined -> {
                        /**
                         * Если в кэше лежат данные, но на предыдущий запрос пришла ошибка,
                         * то запрашиваем новые данные
                         */
                        requestFavoritesFromServer()
                    }

                    /**
                     * Если в кэше лежат данные, но при этом не вышел запрос [FavoritesBundle.Available.updateRequestState]
                     * и с интернетом проблемы то выставляем состояние ошибки
                     */
                    favoritesBundle is FavoritesBundle.Available &&
                            favoritesBundle.updateRequestState !is FavoriteDishesUpdateRequestState.Success &&
                            !networkManager.isConnected() -> {
                        // The error is built here rather than taken from a request, and the
                        // existing list is kept.
                        changeState {
                            // Выставляем состояние ошибки
                            copy(
                                updateRequestState = FavoriteDishesUpdateRequestState.Error(
                                    UnknownHostException(),
                                ),
                            )
                        }
                    }

                    /**
                     * Есть актуальная бд и список блюд в избранном
                     */
                    favoritesBundle is FavoritesBundle.Available -> {
                        // The list is rebuilt, and the bundle's request state is copied in. After
                        // that the screen state is no longer Undefined, so the first branch stops
                        // matching.
                        changeState {
                            copy(
                                menuItemList = getMenuDishItems(favoritesBundle.favoriteDishes),
                                updateRequestState = favoritesBundle.updateRequestState,
                            )
                        }
                    }

                    /**
                     * Скрываем экран.
                     */
                    else -> {
                        // Any bundle that is not Available closes the screen.
                        eventHub.post(FavoritesEvent.Dismiss)
                    }
                }
            }.connect()
    }

    /**
     * With isForce, the server request is started before the cache is observed. Only the first
     * call, the one from init, subscribes to the cache stream.
     */
    fun refreshPage(isForce: Boolean = false) {
        // When forced, the server request is started before the cache check, so an
        // already-observed cache picks up the result.
        if (isForce) requestFavoritesFromServer()
        if (!isCacheObserved) {
            isCacheObserved = true
            // Reached once per view model, guarded by isCacheObserved.
            observeFavoritesFromCache()
        }
    }

    private fun requestFavoritesFromServer() {
        // Nothing from this call is read; the screen learns the outcome only through the cache
        // stream.
        requestFavoriteDishesUpdateUseCase().subscribe().connect()
    }

    /**
     * Both texts pass through decodeOrangeHeart. The secondary text is made with toString() first.
     */
    private fun showInfoAlert(error: NetworkException) {
        eventHub.post(
            FavoritesEvent.Notice.Info(
                messageText = error.errorMessage.decodeOrangeHeart(),
                secondaryText = error.additionalErrorMessage.toString().decodeOrangeHeart(),
            ),
        )
    }

    /**
     * Posts the notice only while offline; onResume calls it just once.
     */
    private fun showNoInternetSnackIfNeeded() {
        if (!networkManager.isConnected()) {
            eventHub.post(
                FavoritesEvent.Notice.Info(
                    messageText = resourceManager.getString(R.string.general_message_no_internet_error),
                    secondaryText = resourceManager.getString(R.string.general_message_no_internet),
                ),
            )
        }
    }

    /**
     * Each cart result is sorted into a badge refresh or a limit notice, and cart stream errors go
     * to errorHandler.
     */
    private fun subscribeOnCartUpdates() {
        mainMenuInteractor.observeUpdateCart()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { resultState ->
                    val needUpdateDishesCount = CartChangeResultStatus.isChanged(resultState) ||
                            resultState == CartChangeResultStatus.REMOVED

                    val maxCostExceeded =
                        resultState == CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED

                    val maxCountExceeded =
                        resultState == CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED

                    // A badge refresh takes priority; limit notices are shown only when no count
                    // update is needed. Other results do nothing.
                    when {
                        needUpdateDishesCount -> {
                            updateDishCartCount()
                        }

                        maxCostExceeded || maxCountExceeded -> {
                            val errorMessage = if (maxCostExceeded) {
                                // The price limit comes from remote config and is formatted
                                // through GeneralPrice with the false flag.
                                resourceManager.getFormattedString(
                                    R.string.menu_error_exceeded_max_order_price,
                                    GeneralPrice(configurationInteractor.maxOrderCost)
                                        .getFormattedActualPriceAsString(false),
                                )
                            } else {
                                resourceManager.getString(
                                    R.string.menu_error_exceeded_max_order_count,
                                )
                            }
                            eventHub.post(FavoritesEvent.Notice.Info(errorMessage))
                        }
                    }
                },
                errorHandler::onError,
            )
            .connect()
    }

    /**
     * The callback runs exactly once per call: with the fetched info on success, or with null on
     * error.
     */
    private fun tryGetDeliveryCostAndType(
        sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit,
    ) {
        // The analytics click path is never blocked by a delivery lookup failure, since errors end
        // in a null callback.
        getDeliveryCostAndTypeFromGradesUseCase()
            .subscribe(
                /* onSuccess = */ { value ->
                    sendCartOpenClickAction.invoke(value as DeliveryCostAndServiceTypeInfo?)
                },
                /* onError = */ {
                    sendCartOpenClickAction.invoke(null)
                },
            )
            .connect()
    }

    /**
     * Only cart badges change. Items keep their heart state, and non-dish items pass through
     * unchanged.
     */
    private fun updateDishCartCount() {
        val cartItems = mainMenuInteractor.getCartItems()
        changeState {
            val newMenuItemList = menuItemList.map { item ->
                if (item !is DishMenuItem) return@map item

                // The item's long id is wrapped back into LongId to count its cart entries.
                val tasteCount = cartItems.getCountBy(LongId(item.id))
                item.copy(
                    cartAmountBadge = tasteCount,
                )
            }
            copy(
                menuItemList = newMenuItemList,
            )
        }
    }

    /**
     * Sets the heart spinner of the one dish whose id matches. If none matches, the list is copied
     * unchanged.
     */
    private fun updateDishLoadingState(
        id: IId,
        isLoading: Boolean,
    ) {
        changeState {
            val newMenuItemList = state.menuItemList.map { item ->
                if (item !is DishMenuItem || item.id != id.toLongId()) return@map item
                item.copy(
                    isHeartLoading = isLoading,
                )
            }
            copy(menuItemList = newMenuItemList)
        }
    }

    /**
     * The spinner turns on at subscription and off in doFinally, so it clears on both success and
     * error. Analytics is logged only on success.
     */
    fun addToFavorites(dish: IDish) {
        addToFavoriteDishesUseCase(dish)
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe {
                updateDishLoadingState(dish.id, isLoading = true)
            }
            .doFinally {
                updateDishLoadingState(dish.id, isLoading = false)
            }
            .subscribe(
                /* onComplete = */ {
                    logAddToFavoriteEvent(dish)
                },
                /* onError = */ { e ->
                    when (e) {
                        is ServerErrorTextException -> {
                            // Server-text, not-able and limit errors show the server's own
                            // message; any other error goes to errorHandler.
                            showInfoAlert(error = e)
                        }

                        is NotAbleToPerformFavoritesOperationException -> {
                            showInfoAlert(error = e)
                        }

                        is AddFavoritesLimitException -> {
                            showInfoAlert(error = e)
                        }

                        else -> {
                            errorHandler.onError(e)
                        }
                    }
                },
            )
            .connect()
    }

    /**
     * Posts only the Refresh event; no state changes here.
     */
    fun goToMenu() {
        eventHub.post(FavoritesEvent.Refresh)
    }

    fun logDownCartButtonClick() {
        // The order type and cart price are read when the delivery lookup returns, not at the
        // moment of the click.
        tryGetDeliveryCostAndType { deliveryInfo ->
            val orderType = getCurrentOrderTypeUseCase()
            val cartPrice = cartInteractor.getTotalCartPrice().actualPriceAsLong
            // If the lookup failed, the delivery price and service type are sent as null.
            val deliveryCost = deliveryInfo?.deliveryPrice
            val deliveryServiceType =
                deliveryInfo?.deliveryServiceType?.let { DeliveryServiceType.getKeyForAnalytics(it) }

            analytics.logEvent(
                CartOpenClickEvent(
                    source = EventSource.FAVORITES,
                    orderType = orderType,
                    revenue = cartPrice,
                    deliveryPrice = deliveryCost,
                    deliveryServiceType = deliveryServiceType,
                ),
            )
        }
    }

    override fun observeEvents(): EventFlow = eventHub.eventFlow()

    /**
     * The offline notice appears only on the first resume; later resumes skip it even when
     * offline.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isFirstAttached) {
            showNoInternetSnackIfNeeded()
            isFirstAttached = false
        }
    }

    /**
     * Passes isItemAddClick through unchanged, so the view can tell an add tap from an item tap.
     */
    fun openDetails(dish: IDish, isItemAddClick: Boolean) {
        eventHub.post(
            FavoritesEvent.OpenDetails(
                selectedDish = dish,
                isItemAddClick = isItemAddClick,
            ),
        )
    }

    /**
     * Mirrors addToFavorites, except that AddFavoritesLimitException has no own branch and falls
     * through to errorHandler.
     */
    fun removeFromFavorites(dish: IDish) {
        removeFromFavoritesUseCase(dish)
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe {
                updateDishLoadingState(dish.id, isLoading = true)
            }
            .doFinally {
                updateDishLoadingState(dish.id, isLoading = false)
            }
            .subscribe(
                /* onComplete = */ {
                    logRemoveFromFavoriteEvent(dish)
                },
                /* onError = */ { e ->
                    when (e) {
                        is ServerErrorTextException -> {
                            showInfoAlert(error = e)
                        }

                        is NotAbleToPerformFavoritesOperationException -> {
                            showInfoAlert(error = e)
                        }

                        else -> {
                            errorHandler.onError(e)
                        }
                    }
                },
            )
            .connect()
    }
}
