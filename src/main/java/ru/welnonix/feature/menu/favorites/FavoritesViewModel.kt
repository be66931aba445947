/*
 * Drives the favorites screen. It keeps a FavoritesState of menu items built from a cached
 * favorites stream, with cart counts and per-dish loading flags, and sends one-off navigation and
 * snackbar events through a relay. On first creation it subscribes to cart updates and starts
 * observing the cache. A forced refresh also asks the server to update favorites, and its outcome
 * reaches the screen only through the cached bundles. Adding or removing a favorite marks that
 * dish as loading for the whole call, logs analytics on success, and turns known errors into snack
 * messages; all subscriptions are registered through connect.
 */
package ru.welnonix.feature.menu.favorites

import ru.welnonix.domain.interactor.MainMenuInteractor
import interactors.SelectedDishInteractor
import favoritesanalytics.AddToFavoritesEvent
import favoritesanalytics.RemoveFromFavoritesEvent
import favorites.AddToFavoriteDishesUseCase
import favorites.ObserveFavoritesBundleUseCase
import favorites.RemoveFromFavoritesUseCase
import favorites.RequestFavoriteDishesUpdateUseCase
import menusettings.IsDefaultMenuEnabledUseCase
import menusettings.IsMenuPricesUpToDateUseCase
import state.store.StateHub
import statehub.StateHubImpl
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import network.AppNetworkManager as NetworkManager
import errors.FavoritesLimitError
import errors.FavoritesOperationError
import errors.NetworkError
import errors.TitledError
import io.reactivex.Observable
import java.net.UnknownHostException
import javax.inject.Inject
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.analytics.event.cart.AddToCartEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.domain.interactor.ConfigurationInteractor
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.getCountBy
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.MenuItem
import ru.welnonix.feature.menu.list.items.MenuItemsBuilder
import ru.welnonix.util.extension.decodeOrangeHeart
import ru.welnonix.util.extension.idToLong
import ru.welnonix.util.rx.observeMain
import ru.welnonix.util.rx.observeMainCompletable
import ru.welnonix.util.rx.subscribeIo
import ru.welnonix.util.rx.subscribeIoCompletable
import analyticsscreens.AnalyticsScreen

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val networkManager: NetworkManager,
    private val resourceManager: ResourceManager,
    private val selectedDishInteractor: SelectedDishInteractor,
    private val errorHandler: ErrorHandler,
    private val addToFavoriteDishesUseCase: AddToFavoriteDishesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val mainMenuInteractor: MainMenuInteractor,
    private val configurationInteractor: ConfigurationInteractor,
    private val isDefaultMenuEnabledUseCase: IsDefaultMenuEnabledUseCase,
    private val isMenuPricesUpToDateUseCase: IsMenuPricesUpToDateUseCase,
    private val requestFavoriteDishesUpdateUseCase: RequestFavoriteDishesUpdateUseCase,
    private val observeFavoritesBundleUseCase: ObserveFavoritesBundleUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase
) : BaseViewModelWithLifecycleAware<FavoritesState>() {

    /**
     * Carries one-off screen events. A PublishRelay delivers only to subscribers present at the
     * moment of accept, so an event emitted while nothing observes it is not replayed later.
     */
    private val eventHub = PublishRelay.create<FavoritesEvent>()

    /**
     * Limits the offline check in onResume to the first resume; later resumes never show the
     * no-internet snack.
     */
    private var isFirstAttached = true

    /**
     * The cache stream is subscribed to only once for the life of this view model.
     */
    private var isCacheObserved = false

    /**
     * Starts with no items and an Undefined request state. Undefined is the condition that lets
     * the cache observer re-request favorites from the server instead of showing an errored
     * bundle.
     */
    override val stateHub: StateHub<FavoritesState> = StateHubImpl(
        FavoritesState(
            menuItems = emptyList(),
            updateRequestState = FavoriteDishesUpdateRequestState.Undefined,
        )
    )

    override fun onFirstCreated() {
        super.onFirstCreated()
        subscribeOnCartUpdates()
        // Called without force, so this only starts cache observation and sends no server request.
        refreshPage()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isFirstAttached) {
            // The flag is cleared after the check whether or not a snack was sent.
            showNoInternetSnackIfNeeded()
            isFirstAttached = false
        }
    }

    fun goToMenu() {
        eventHub.accept(FavoritesEvent.GoToMenu)
    }

    /**
     * hide() exposes the relay as a plain Observable, so callers can listen but cannot push
     * events.
     */
    fun observeEvents(): Observable<FavoritesEvent> = eventHub.hide()

    fun openDetails(dish: IDish) {
        // The selection is stored before OpenDetails is emitted, so whoever handles the event
        // finds it already set.
        selectedDishInteractor.select(dish)
        analytics.trackScreenEvent(
            AddToCartEvent::class,
            AnalyticsScreen.FAVORITES,
        )
        eventHub.accept(FavoritesEvent.OpenDetails)
    }

    /**
     * Example: the first refreshPage(true) requests the server and starts cache observation. A
     * later refreshPage(true) only requests the server, and a later refreshPage() does nothing.
     */
    fun refreshPage(
        isForce: Boolean = false,
    ) {
        if (isForce) requestFavoritesFromServer()
        if (!isCacheObserved) {
            isCacheObserved = true
            observeFavoritesFromCache()
        }
    }

    fun addToFavorites(dish: IDish) {
        // The use case runs on IO and is observed on main. doOnSubscribe marks the dish as
        // loading, and doFinally clears the flag on success, error or disposal. Analytics is
        // logged only on success.
        connect(
            observeMainCompletable(addToFavoriteDishesUseCase.invoke(dish).subscribeIoCompletable())
                .doOnSubscribe { updateDishLoadingState(dish.id, true) }
                .doFinally { updateDishLoadingState(dish.id, false) }
                .subscribe(
                    { logAddToFavoriteEvent(dish) },
                    { throwable ->
                        when (throwable) {
                            is TitledError,
                            is FavoritesOperationError -> showInfoAlert(throwable as NetworkError)
                            is FavoritesLimitError -> showInfoAlert(throwable as NetworkError)

                            else -> errorHandler.onError(throwable)
                        }
                    },
                ),
        )
    }

    fun removeFromFavorites(dish: IDish) {
        // Same loading-flag and threading pattern as addToFavorites. Here only TitledError and
        // FavoritesOperationError become snacks, and everything else goes to the error handler.
        connect(
            observeMainCompletable(removeFromFavoritesUseCase.invoke(dish).subscribeIoCompletable())
                .doOnSubscribe { updateDishLoadingState(dish.id, true) }
                .doFinally { updateDishLoadingState(dish.id, false) }
                .subscribe(
                    { logRemoveFromFavoriteEvent(dish) },
                    { throwable ->
                        when (throwable) {
                            is TitledError,
                            is FavoritesOperationError -> showInfoAlert(throwable as NetworkError)

                            else -> errorHandler.onError(throwable)
                        }
                    },
                ),
        )
    }

    private fun getMenuDishItems(dishes: List<FavoriteDish>): List<MenuItem> {
        val cart = mainMenuInteractor.getCartItems()
        // Default prices are used when the default menu is on or the menu prices are stale.
        // Example: default menu off and prices up to date gives false.
        val isDefaultPrice =
            isDefaultMenuEnabledUseCase.invoke() || !isMenuPricesUpToDateUseCase.invoke()

        return MenuItemsBuilder.build {
            dishes.forEach { dish ->
                val countBy = cart.getCountBy(dish.publicId)
                // Keeps the expanded state across rebuilds by finding the current DishMenuItem
                // with the same dishId and reusing its isSelected. A dish not yet shown starts
                // collapsed.
                val expanded =
                    state.menuItems.find { (it as? DishMenuItem)?.dishId == dish.id.idToLong() }
                        ?.let { it as? DishMenuItem }
                        ?.isSelected ?: false
                // Every dish gets the info shown and alcohol selection mode on. The delivery order
                // type is read again for each dish.
                addDishItem(
                    dish = dish,
                    dishCount = countBy,
                    isDefaultPrice = isDefaultPrice,
                    isInfoShown = true,
                    isExpanded = expanded,
                    isAlcoholSelectionMode = true,
                    isDeliveryOrderTypeSelected = isDeliveryOrderTypeSelectedUseCase.invoke()
                )
            }
        }
    }

    private fun logAddToFavoriteEvent(dish: IDish) {
        // Sends the dish's publicId, converted with idToLong, together with its name.
        analytics.track(AddToFavoritesEvent(dish.publicId.idToLong(), dish.name))
    }

    private fun logRemoveFromFavoriteEvent(dish: IDish) {
        analytics.track(RemoveFromFavoritesEvent(dish.publicId.idToLong(), dish.name))
    }

    /**
     * The branches are tested in order, so the first match wins. Only a bundle that is not
     * Available produces a LoadError event.
     */
    private fun observeFavoritesFromCache() {
        connect(
            observeMain(observeFavoritesBundleUseCase.invoke().subscribeIo())
                .subscribe { bundle ->
                    when {
                        // A cached error while the screen state is still Undefined triggers a new
                        // server request. The state and items are left unchanged, so nothing is
                        // shown for this bundle.
                        bundle is FavoritesBundle.Available &&
                            bundle.updateRequestState is FavoriteDishesUpdateRequestState.Error &&
                            state.updateRequestState is FavoriteDishesUpdateRequestState.Undefined -> requestFavoritesFromServer()

                        // An Available bundle that is not Success while offline sets the state to
                        // Error with an UnknownHostException and keeps the existing items.
                        // Example: a bundle with an Error state, screen state already Error, and
                        // the network down lands here.
                        bundle is FavoritesBundle.Available &&
                            bundle.updateRequestState !is FavoriteDishesUpdateRequestState.Success &&
                            !networkManager.isNetworkAvailable() -> changeState { state ->
                            state.copy(
                                updateRequestState = FavoriteDishesUpdateRequestState.Error(
                                    UnknownHostException(),
                                ),
                            )
                        }

                        // Otherwise the items are rebuilt from the bundle and its request state is
                        // copied. Example: the same errored bundle with the network up lands here
                        // and is shown.
                        bundle is FavoritesBundle.Available -> changeState { state ->
                            state.copy(
                                menuItems = getMenuDishItems(bundle.favoriteDishes),
                                updateRequestState = bundle.updateRequestState,
                            )
                        }

                        else -> eventHub.accept(FavoritesEvent.LoadError)
                    }
                },
        )
    }

    /**
     * The completion is not handled here. The screen sees the result only through
     * updateRequestState in bundles from observeFavoritesFromCache.
     */
    private fun requestFavoritesFromServer() {
        connect(
            requestFavoriteDishesUpdateUseCase.invoke()
                .subscribe(),
        )
    }

    /**
     * The error title becomes the message and the numeric code, as a string, becomes stringRes;
     * both are passed through decodeOrangeHeart.
     */
    private fun showInfoAlert(error: NetworkError) {
        eventHub.accept(
            FavoritesEvent.Snack.Message(
                message = decodeOrangeHeart(error.title),
                stringRes =
                decodeOrangeHeart(
                    error.code.toString(),
                ),
            ),
        )
    }

    private fun showNoInternetSnackIfNeeded() {
        if (!networkManager.isNetworkAvailable()) {
            eventHub.accept(FavoritesEvent.Snack.Message(resourceManager.getString(R.string.error_internet)))
        }
    }

    /**
     * Reacts only to three kinds of cart results: counts changed, max price exceeded, or max count
     * exceeded. Any other status is ignored, and stream errors go to the shared error handler.
     */
    private fun subscribeOnCartUpdates() {
        connect(
            observeMain(mainMenuInteractor.observeUpdateCart().subscribeIo())
                .subscribe(
                    { status: CartChangeResultStatus ->
                        val isTotalPriceCountChanged =
                            CartChangeResultStatus.isChanged(status) || status == CartChangeResultStatus.REMOVED

                        val isExceededMaxPrice =
                            status == CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED

                        val isExceededMaxTotalCount =
                            status == CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED

                        if (isTotalPriceCountChanged) {
                            updateDishCartCount()
                        } else if (isExceededMaxPrice || isExceededMaxTotalCount) {
                            val message =
                                if (isExceededMaxPrice) {
                                    // The max-price message is filled with the configured maximum
                                    // order cost, formatted through GeneralPrice.
                                    resourceManager.getString(
                                        R.string.error_rules_max_price,
                                        GeneralPrice(configurationInteractor.getMaxOrderCost())
                                            .getFormattedActualPriceAsString(false),
                                    )
                                } else {
                                    resourceManager.getString(R.string.error_rules_max_count)
                                }

                            eventHub.accept(
                                FavoritesEvent.Snack.Message(message = message),
                            )
                        }
                    },
                    { throwable ->
                        errorHandler.onError(throwable)
                    },
                ),
        )
    }

    /**
     * Reads the cart once and gives each DishMenuItem its current count by publicId. Other item
     * types and the dishes' other flags are kept by copy.
     */
    private fun updateDishCartCount() {
        val cart = mainMenuInteractor.getCartItems()

        changeState { currentState ->
            val updatedMenuItems = currentState.menuItems.map { menuItem ->
                when (menuItem) {
                    is DishMenuItem -> {
                        menuItem.copy(countBy = cart.getCountBy(menuItem.rawIDish.publicId))
                    }

                    else -> menuItem
                }
            }
            currentState.copy(menuItems = updatedMenuItems)
        }
    }

    /**
     * Only the DishMenuItem whose dishId equals id.idToLong() gets the new isLoading value, and
     * all other items pass through unchanged. If no shown item matches, the list is left as it
     * was.
     */
    private fun updateDishLoadingState(
        id: IId,
        isLoading: Boolean,
    ) {
        changeState {
            val updatedMenuItems = state.menuItems.map { menuItem ->
                when (menuItem) {
                    is DishMenuItem -> {
                        if (menuItem.dishId == id.idToLong()) menuItem.copy(isLoading = isLoading)
                        else menuItem
                    }

                    else -> menuItem
                }
            }
            it.copy(menuItems = updatedMenuItems)
        }
    }
}
