/*
 * Runs the screen for one menu category: it holds a single BehaviorRelay of CategoryState and
 * sends each new value to the view through setState. Menu data, favorites, cart changes and menu
 * updates arrive as Rx streams. Each handler reads the relay's current value, copies it with its
 * own change and accepts the copy. Dish rows come from the category's dishes, or from each
 * subcategory under a title row, and carry cart counts, price mode and heart flags. Favorite add
 * and remove calls mark a dish as loading until they end, and cart-open clicks are logged with
 * delivery details when these can be fetched.
 */
package ru.welnonix.feature.menu.category

import analytics.screen.EventSource
import app.analytics.RemoteConfigStore
import app.analytics3.AnalyticsLogger
import extensions.toLongId
import interactors.IMainMenuInteractor as MainMenuInteractor2
import app.resources.StringResources
import rx.observeOnIo
import rx.observeOnMain
import rx.subscribeOnIo
import com.jakewharton.rxrelay2.BehaviorRelay
import delivery.timing.SingleProvider
import favorites.AddToFavoriteDishesUseCase
import favorites.ObserveFavoritesBundleUseCase
import favorites.RemoveFromFavoritesUseCase
import io.reactivex.Observable
import javax.inject.Inject
import moxy.InjectViewState
import menu.IsDefaultMenuEnabledUseCase
import menu.IsMenuPricesUpToDateUseCase
import menu.ObserveMenuUpdatesUseCase
import ru.welnonix.R
import ru.welnonix.common.analytics.event.cart.CartOpenClickEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.AddFavoritesLimitException
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.exception.NotAbleToPerformFavoritesOperationException
import ru.welnonix.data.network.exception.ServerErrorTextException
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.order.cart.getCountBy
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.menu.list.items.CategoryItem
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.MenuItemsBuilder
import ru.welnonix.feature.menu.list.items.MenuListItem
import ru.welnonix.util.extension.decodeOrangeHeart
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase

@InjectViewState
class CategoryItemsPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val mainMenuInteractor: MainMenuInteractor2,
    private val errorHandler: ErrorHandler,
    private val cartInteractor: CartInteractor,
    private val resourceManager: StringResources,
    private val configurationInteractor: RemoteConfigStore,
    private val isDefaultMenuEnabledUseCase: IsDefaultMenuEnabledUseCase,
    private val isMenuPricesUpToDateUseCase: IsMenuPricesUpToDateUseCase,
    private val observeMenuUpdatesUseCase: ObserveMenuUpdatesUseCase,
    private val addDishToFavoritesUseCase: AddToFavoriteDishesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val observeFavoritesBundleUseCase: ObserveFavoritesBundleUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getDeliveryCostAndTypeFromGradesUseCase: SingleProvider
) : BasePresenter<CategoryItemsView>() {

    /**
     * This is the single source of screen state. Every update reads the current value, copies it
     * and accepts the copy. The relay is fed on the main thread.
     */
    private val categoryStateSubject = BehaviorRelay.createDefault(CategoryState())

    /**
     * The order matters. The favorites and view subscriptions are connected before the first load,
     * and the load reads the category stored by setCurrentCategory, so that call has to happen
     * before the first view attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeFavoriteDishesUpdates()
        // BehaviorRelay replays its current value on subscribe, so the view receives the default
        // or current state at once.
        subscribeToCategoryStateChanges()
        subscribeOnCartUpdates()
        subscribeOnMenuUpdates()
        loadCategoryWithDishes()
    }

    /**
     * Only stores the category. Dishes are loaded from it in onFirstViewAttach, so a call made
     * after the first attach changes no rows until a later menu update.
     */
    fun setCurrentCategory(category: IDishCategory) {
        with(categoryStateSubject) {
            accept(
                (value ?: CategoryState()).copy(
                    category = category
                )
            )
        }
    }

    /**
     * Appends one dish row per included dish, in the category's order. The heart shows only when
     * the bundle is Available, a dish counts as favorite when its id matches an id in the bundle's
     * favoriteDishes, and its heart spins while its id is in loadingFavoriteDishesIds.
     */
    private fun addDishes(
        menuItemsBuilder: MenuItemsBuilder,
        category: IDishCategory,
        cartItems: List<ICartItem>,
        defaultPrice: Boolean
    ) {
        // Favorite and loading flags come from the relay as it is at build time, not from the
        // state being built.
        val categoryState = categoryStateSubject.value ?: CategoryState()
        for (dish in category.includedDishes) {
            // The cart count is keyed by the dish's publicId here.
            val countBy = cartItems.getCountBy(dish.publicId)
            val showHeart = categoryState.favoritesBundle is FavoritesBundle.Available
            val isFavorite = when (val bundle = categoryState.favoritesBundle) {
                is FavoritesBundle.Available -> bundle.favoriteDishes.any { it.id == dish.id }
                else -> false
            }
            val isHeartLoading = dish.id in categoryState.loadingFavoriteDishesIds
            menuItemsBuilder.addDishItem(
                dish,
                countBy,
                defaultPrice,
                isFavorite,
                isHeartLoading,
                showHeart,
                isDeliveryOrderTypeSelectedUseCase.invoke()
            )
        }
    }

    /**
     * Copies the relay state current at map time and replaces only menuItems and subCategoryItems.
     * The category field and the favorite fields are carried over from the relay. The result is
     * turned into an Observable so it fits concatMap in subscribeOnMenuUpdates.
     */
    private fun getCurrentCategoryDishesObservable(category: IDishCategory?): Observable<CategoryState> {
        return mainMenuInteractor
            .getCurrentCategoryDishes(category)
            .map { categoryItems ->
                return@map (categoryStateSubject.value ?: CategoryState()).copy(
                    menuItems = getMenuItems(categoryItems),
                    subCategoryItems = getSubCategoriesItems(categoryItems),
                )
            }
            .toObservable()
    }

    /**
     * Default prices are chosen once per build and applied to every dish row.
     */
    private fun getMenuItems(
        category: IDishCategory
    ): List<MenuListItem> = MenuItemsBuilder.build {
        val cartItems = mainMenuInteractor.getCartItems()
        // Default prices are shown when the default menu is on or the menu prices are stale
        val defaultPrice = isDefaultMenuEnabledUseCase() || !isMenuPricesUpToDateUseCase()

        // A category without subcategories gives dish rows only. return@build just ends the
        // builder lambda.
        if (category.subCategories.isEmpty()) {
            return@build addDishes(this, category, cartItems, defaultPrice)
        }

        // With subcategories, the parent's own includedDishes are not added. For example, A with 2
        // dishes and B with 1 gives [title A, dish, dish, title B, dish].
        category.subCategories.forEach {
            addCategoryTitleItem(it)
            addDishes(this, it, cartItems, defaultPrice)
        }

    }

    /**
     * Gives an empty list when there are no subcategories.
     */
    private fun getSubCategoriesItems(category: IDishCategory): List<CategoryItem> =
        category.subCategories.map {
            toCategoryItem(it)
        }

    /**
     * On error the state stays as it was, and the error goes to onErrorQuiet with no message to
     * the user.
     */
    private fun loadCategoryWithDishes() {
        val category = categoryStateSubject.value
        connect(
            getCurrentCategoryDishesObservable(category?.category)
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(
                    { state ->
                        categoryStateSubject.accept(state)
                    },
                    {
                        errorHandler.onErrorQuiet(it)
                    }
                )
        )
    }

    /**
     * State is read and accepted on the main thread here.
     */
    private fun observeFavoriteDishesUpdates() {
        // map runs after observeOnMain, so the read-copy-accept happens on the main thread. Each
        // new bundle only refreshes the heart flags on existing rows and does not rebuild the
        // list.
        connect(
            observeFavoritesBundleUseCase()
                .subscribeOnIo()
                .observeOnMain()
                .map { favoritesBundle ->
                    return@map categoryStateSubject.value
                        ?.copy(favoritesBundle = favoritesBundle)
                        ?: CategoryState()
                }
                .subscribe { state ->
                    categoryStateSubject.accept(refreshExistedMenuItems(state))
                }
        )
    }

    /**
     * Recomputes showHeart, isHeartLoading and isFavorite on existing dish rows and passes all
     * other rows through unchanged. Here a favorite is matched by converting the bundle's dish id
     * with toLongId and comparing it with the row id.
     */
    private fun refreshExistedMenuItems(
        state: CategoryState
    ) : CategoryState {

        // Holds the rebuilt row list in the same order as before.
        val index = state.menuItems.map { item ->
            if (item is DishMenuItem) {
                val showHeart = state.favoritesBundle is FavoritesBundle.Available

                val isHeartLoading = item.rawIDish.id in state.loadingFavoriteDishesIds

                val isFavorite = when (val bundle = state.favoritesBundle) {
                    is FavoritesBundle.Available -> bundle.favoriteDishes.any { it.id.toLongId() == item.id }
                    else -> false
                }
                return@map item.copy(
                    isFavorite = isFavorite,
                    isHeartLoading = isHeartLoading,
                    showHeart = showHeart
                )
            }

            return@map item
        }

        return state.copy(menuItems = index)
    }

    /**
     * Both the main and the additional server text pass through decodeOrangeHeart before they are
     * shown.
     */
    private fun showInfoAlert(error: NetworkException) {
        viewState.showInfoMassage(
            Message(
                error.errorMessage.decodeOrangeHeart(),
                error.additionalErrorMessage.toString().decodeOrangeHeart()
            )
        )
    }

    /**
     * A changed or REMOVED result only refreshes the cart badges. Otherwise only the max-price and
     * max-count rule results show a message, and every other status is ignored.
     */
    private fun subscribeOnCartUpdates() {

        val disposable = mainMenuInteractor.observeUpdateCart()
            .observeOnMain()
            .subscribe(
                { updateResult ->

                    val needDishCartCountUpdate =
                        CartChangeResultStatus.isChanged(updateResult) || updateResult === CartChangeResultStatus.REMOVED
                    var limitErrorMessage: String? = null

                    val orderRulesPriceExceeded =
                        updateResult == CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
                    val orderRulesCountExceeded =
                        updateResult == CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED

                    if (needDishCartCountUpdate) {
                        updateDishCartCount()
                    } else {
                        if (orderRulesPriceExceeded) {
                            // The limit is taken from remote config as maxOrderCost and formatted
                            // through GeneralPrice, with false passed to the formatter.
                            limitErrorMessage = resourceManager.getFormattedString(
                                R.string.order_rules_max_order_cost,
                                GeneralPrice(configurationInteractor.maxOrderCost).getFormattedActualPriceAsString(
                                    false
                                )
                            )
                        } else if (orderRulesCountExceeded) {
                            limitErrorMessage =
                                resourceManager.getString(R.string.order_rules_max_order_count)
                        }

                        // One of the two branches above has set limitErrorMessage whenever this
                        // runs.
                        if (orderRulesPriceExceeded || orderRulesCountExceeded) {
                            viewState.showInfoMassage(
                                Message(
                                    limitErrorMessage ?: ""
                                )
                            )
                        }
                    }
                },
                { errorHandler.onError(it) })
        connect(disposable)
    }

    /**
     * concatMap handles updates one at a time, so a reload finishes before the next update starts.
     * A failed update shows a loading message and re-emits the current state unchanged.
     */
    private fun subscribeOnMenuUpdates() {
        connect(
            observeMenuUpdatesUseCase()
                .observeOnMain()
                .concatMap { menuUpdate ->
                    return@concatMap if (menuUpdate.isSuccessUpdate) {
                        val category = categoryStateSubject.value
                        getCurrentCategoryDishesObservable(category?.category)
                            .subscribeOnIo()
                            .observeOnMain()
                            .map { state ->
                                if (state.category.includedDishes.isEmpty()) {
                                    viewState.closeScreen()
                                }
                                state
                            }
                    } else {
                        viewState.showInfoMassage(
                            Message(
                                resourceManager.getString(R.string.on_loading_message)
                            )
                        )
                        // Accepting the same value again re-sends it to the view.
                        return@concatMap Observable.just(categoryStateSubject.value ?: CategoryState())
                    }
                }
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(
                    {
                        categoryStateSubject.accept(it)
                    },
                    {
                        errorHandler.onErrorQuiet(it)
                    }
                )
        )
    }

    private fun subscribeToCategoryStateChanges() {
        // Every emission replaces the whole view state. observeOnMain keeps delivery to the view
        // on the main thread.
        connect(
            categoryStateSubject
                .observeOnMain()
                .subscribe(viewState::setState)
        )
    }

    /**
     * Maps id and categoryTitle, and rawCategory keeps the source object.
     */
    private fun toCategoryItem(category: IDishCategory): CategoryItem {
        return CategoryItem(
            id = category.id,
            name = category.categoryTitle,
            rawCategory = category
        )
    }

    /**
     * The callback runs once, with the info on success or with null on error, so the click is
     * still logged when the lookup fails. The value is cast to DeliveryCostAndServiceTypeInfo?.
     */
    private fun tryGetDeliveryCostAndType(sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit) {
        connect(
            getDeliveryCostAndTypeFromGradesUseCase()
                .subscribe(
                    { deliveryCostAndTypeInfo ->
                        sendCartOpenClickAction.invoke(deliveryCostAndTypeInfo as DeliveryCostAndServiceTypeInfo?)

                    },
                    { sendCartOpenClickAction.invoke(null) }
                )
        )
    }

    /**
     * Only the cart badges change; favorite flags and non-dish rows are kept. Counts are looked up
     * with LongId(item.id).
     */
    private fun updateDishCartCount() {
        val state =  categoryStateSubject.value ?: CategoryState()
        val cartItems = mainMenuInteractor.getCartItems()
        val updatedItems = state.menuItems.map { item ->
            if (item is DishMenuItem) {
                val cartAmount = cartItems.getCountBy(LongId(item.id))
                return@map item.copy(
                    cartAmountBadge = cartAmount
                )
            }
            return@map item
        }

        categoryStateSubject.accept(
            state.copy(menuItems = updatedItems)
        )
    }

    /**
     * A dish already in loadingFavoriteDishesIds is ignored, which blocks repeat taps. For
     * example, tapping dish 5 gives the set {5} and a spinner, and success or error then brings it
     * back to {}.
     */
    fun addToFavorites(dish: IDish) {
        if (dish.id in categoryStateSubject.value?.loadingFavoriteDishesIds ?: emptySet()) return

        connect(
            addDishToFavoritesUseCase(dish)
                .subscribeOnIo()
                .observeOnMain()
                .doOnSubscribe {
                    // This sits below subscribeOnIo, so it runs on the thread that calls
                    // addToFavorites, before the request starts.
                    val current = categoryStateSubject.value ?: return@doOnSubscribe
                    categoryStateSubject.accept(
                        refreshExistedMenuItems(
                            current.copy(loadingFavoriteDishesIds = current.loadingFavoriteDishesIds.plus(dish.id))
                        )
                    )
                }
                .doOnError {
                    // On failure this clears the loading id first, and then the error consumer
                    // below picks the message.
                    val current = categoryStateSubject.value ?: return@doOnError
                    categoryStateSubject.accept(
                        refreshExistedMenuItems(
                            current.copy(loadingFavoriteDishesIds = current.loadingFavoriteDishesIds.minus(dish.id))
                        )
                    )
                }
                .subscribe({
                    val current = categoryStateSubject.value ?: return@subscribe
                    categoryStateSubject.accept(
                        refreshExistedMenuItems(
                            current.copy(loadingFavoriteDishesIds = current.loadingFavoriteDishesIds.minus(dish.id))
                        )
                    )
                }, {
                        // Server text, disallowed-operation and favorites-limit errors are shown
                        // as alerts with the server's text. Anything else goes to
                        // errorHandler.onError.
                        when (it) {
                            is ServerErrorTextException -> showInfoAlert(it)
                            is NotAbleToPerformFavoritesOperationException -> showInfoAlert(it)
                            is AddFavoritesLimitException -> showInfoAlert(it)
                            else -> errorHandler.onError(it)
                        }
                })
        )
    }

    /**
     * Works like addToFavorites, with the same loading-id guard and cleanup, but it has no
     * favorites-limit branch.
     */
    fun removeFromFavorites(dish: IDish) {
        if (dish.id in categoryStateSubject.value?.loadingFavoriteDishesIds.orEmpty()) return

        connect(
            removeFromFavoritesUseCase(dish)
                .subscribeOnIo()
                .observeOnMain()
                .doOnSubscribe {
                    val current = categoryStateSubject.value ?: return@doOnSubscribe
                    categoryStateSubject.accept(
                        refreshExistedMenuItems(
                            current.copy(loadingFavoriteDishesIds = current.loadingFavoriteDishesIds.plus(dish.id))
                        )
                    )
                }
                .doOnError {
                    val current = categoryStateSubject.value ?: return@doOnError
                    categoryStateSubject.accept(
                        refreshExistedMenuItems(
                            current.copy(loadingFavoriteDishesIds = current.loadingFavoriteDishesIds.minus(dish.id))
                        )
                    )
                }.subscribe(
                    {
                        val current = categoryStateSubject.value ?: return@subscribe
                        categoryStateSubject.accept(
                            refreshExistedMenuItems(
                                current.copy(loadingFavoriteDishesIds = current.loadingFavoriteDishesIds.minus(dish.id))
                            )
                        )
                    },
                    {
                        when (it) {
                            is ServerErrorTextException -> showInfoAlert(it)
                            is NotAbleToPerformFavoritesOperationException -> showInfoAlert(it)
                            else -> errorHandler.onError(it)
                        }
                    }
                )
        )
    }

    /**
     * Logs a MENU-sourced cart-open event with the current order type and the cart's actual price
     * as a Long. The delivery price and service-type key come from the lookup and are null when it
     * failed.
     */
    fun logDownCartButtonClick() {
        tryGetDeliveryCostAndType { deliveryParametersInfo ->
            val orderType = getCurrentOrderTypeUseCase()
            val actualPrice = cartInteractor.totalCartPrice.actualPriceAsLong
            analytics.logOrder(
                CartOpenClickEvent(
                    EventSource.MENU,
                    orderType,
                    actualPrice,
                    deliveryParametersInfo?.deliveryPrice,
                    deliveryParametersInfo?.deliveryServiceType?.let {
                        // The analytics key is computed only when a service type is present.
                        DeliveryServiceType.getKeyForAnalytics(it)
                    },
                )
            )
        }
    }

}
