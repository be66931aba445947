/*
 * Runs the dish details screen as a Hilt view model. It builds the first DishDetailsState from the
 * saved-state arguments and loads the dish details bundle when it is created. After that it
 * handles count, modifier, taste and size changes, favorites, add to cart and the upsale block.
 * State updates go through changeState on one StateHub, whose trailing lambda passes each state
 * through DishDetailUiItemsMapper.updateUiItems. One-shot navigation and messages go out as
 * DishDetailsEffect values through eventHub. Most Rx work subscribes on IO and observes on the
 * main thread. The flags isAddToCartLoading, isSelectedDishInfoLoading, isUpsaleLoading and the
 * set upsaleLoadedInCartSet block overlapping requests. Upsale loading needs the selected dish, so
 * it runs after loadData succeeds and again after a restaurant or address is picked.
 */
package ru.welnonix.feature.menu.dish_details

import io.reactivex.disposables.Disposable
import restaurant.GetCurrentRestaurantUseCase
import app.restaurant.usecase.IsRestaurantReadyUseCase
import app.rx.BooleanProviderC
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase

import app.analytics.PopupTracker
import app.analytics.RemoteConfigStore

import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.CartDishInteractor

import cart.analytics.CartAnalyticsTracker

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import favorites.ObserveFavoritesBundleUseCase
import favorites.AddToFavoriteDishesUseCase
import favorites.RemoveFromFavoritesUseCase
import analytics.screen.EventSource

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import app.message.ConvertThrowableToErrorMessageUseCase
import app.message.LogErrorMessageUseCase

import app.cart.command.SendChangeCartUseCase

import menu.SendProductViewEventUseCase
import eventhub.createSecondaryRelay
import app.events.EventHub

import app.resources.StringResources

import app.rx2.RxUtils

import schedulers.SchedulerProvider

import rx.android.scheduler.MainThreadSchedulers

import state.store.StateHub
import statehub.createStateHub

import app.analytics.CouponRepository

import network.AppNetworkManager as NetworkManager
import ru.welnonix.domain.use_case.upsale.impl.GetUpsaleDishesUseCase
import ru.welnonix.domain.use_case.upsale.impl.SaveUpsaleInCartUseCase
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ru.welnonix.domain.use_case.dish_details.LoadCommonFullDishDetailsBundleUseCase
import ru.welnonix.domain.use_case.dish_details.LoadFullDishDetailsBundleUseCase
import ru.welnonix.domain.use_case.dish_details.ChildDishesUseCase
import ru.welnonix.domain.use_case.dish_details.GetFullDishDetailsUseCase
import ru.welnonix.domain.use_case.dish_details.GetDefaultDishSize
import dishoptions.GetMergedDishOptionsUseCase
import app.cartprice.CartItemPriceUpdateUseCase
import app.profile.GetUserCdpUseCase

import ru.welnonix.R
import ru.welnonix.common.analytics.event.ItemsCountEditEvent
import ru.welnonix.common.error.exception.dish_detail.HaveMaxLimitActiveOrdersException
import ru.welnonix.common.error.exception.dish_detail.RestaurantNotAvailableToMobileException
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.AddFavoritesLimitException
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.exception.NotAbleToPerformFavoritesOperationException
import ru.welnonix.data.network.exception.ServerErrorTextException
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.RecommendationsChainInteractor
import ru.welnonix.domain.interactor.RecommendationsInteractor
import ru.welnonix.domain.interactor.UserFeatureInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.favorites.FavoriteDishState
import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.menu.dish_details.DishTasteState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.profile.UserCdp
import ru.welnonix.domain.model.recommendations.DishRecommendedCategories
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode
import ru.welnonix.feature.menu.dish_details.data.DishDetailsArguments
import ru.welnonix.feature.menu.dish_details.model.DishDetailUiItemsMapper
import ru.welnonix.feature.menu.dish_details.model.DishDetailsResult
import feature.menu.dishdetails.DishDetailsState
import ru.welnonix.feature.optionsV2.data.DishOptionsArguments
import ru.welnonix.util.extension.decodeOrangeHeart

import events.EventsProvider
import source.ObservableStateSource
import eventflow.EventFlow

/**
 * Extends DisposingVm over DishDetailsState and implements EventsProvider, so the screen collects
 * effects through observeEvents. savedInstanceState is read only once, while the initial state is
 * built.
 */
@HiltViewModel
class DishDetailsVm @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val configurationInteractor: RemoteConfigStore,
    private val analyticsLogger: CartAnalyticsTracker,
    private val errorHandler: ErrorHandler,
    private val dishDetailsInteractor: CartDishInteractor,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsChainInteractor: RecommendationsChainInteractor,
    private val resourceManager: StringResources,
    private val networkManager: NetworkManager,
    private val getUpsaleDishesUseCase: GetUpsaleDishesUseCase,
    private val saveUpsaleInCartUseCase: SaveUpsaleInCartUseCase,
    private val userFeatureInteractor: UserFeatureInteractor,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val eventPerSessionInteractor: PopupTracker,
    private val couponRepository: CouponRepository,
    private val isRestaurantSelectedAndAvailableUseCase: IsRestaurantReadyUseCase,
    private val isDeliveryAddressSelectedAndAvailableUseCase: BooleanProviderC,
    private val addToFavoriteDishesUseCase: AddToFavoriteDishesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val observeFavoritesBundleUseCase: ObserveFavoritesBundleUseCase,
    private val loadCommonFullDishDetailsBundleUseCase: LoadCommonFullDishDetailsBundleUseCase,
    private val getMergedDishOptionsUseCase: GetMergedDishOptionsUseCase,
    private val loadFullDishDetailsBundleUseCase: LoadFullDishDetailsBundleUseCase,
    private val loadParentFullDishesDetailsUseCase: ChildDishesUseCase,
    private val getFullDishDetailsUseCase: GetFullDishDetailsUseCase,
    private val getDefaultDishSizeUseCase: GetDefaultDishSize,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val convertThrowableToErrorMessageUseCase: ConvertThrowableToErrorMessageUseCase,
    private val logErrorMessageUseCase: LogErrorMessageUseCase,
    private val sendChangeCartUseCase: SendChangeCartUseCase,
    private val startTrackCartItemPriceUseCase: CartItemPriceUpdateUseCase,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
    private val getUserCdpUseCase: GetUserCdpUseCase,
    private val sendProductViewEventUseCase: SendProductViewEventUseCase,
    savedInstanceState: SavedStateHandle
) : DisposingVm<DishDetailsState>(), EventsProvider {

    companion object {
        /**
         * Sent as the dish type when the loaded bundle is a RegularDish. Every other bundle kind
         * sends REC_SYSTEM_GROUP_TYPE, as chosen in sendDishOpenRecSystemEvent.
         */
        private const val REC_SYSTEM_DISH_TYPE = "dish"
        private const val REC_SYSTEM_GROUP_TYPE = "group"
        /**
         * loadUpsaleIfNeeded keeps only the first entries with take, so 20 received upsale dishes
         * are shown as 12.
         */
        const val MAX_UPSALE_ITEMS = 12
        /**
         * canLoadUpsale allows loading while the UpsaleAddedMode screenNumber is at most 3. Nested
         * screens 2 and 3 get an upsale block, while screen 4 does not.
         */
        const val MAX_NUMBER_SCREEN_FOR_LOAD_UPSALE = 3
        /**
         * A save whose oldCount equals this value and whose newCount is above it has just put the
         * upsale into the cart, which triggers the in-cart informer.
         */
        const val UPSALE_MIN_DISH_COUNT = 0
    }

    // Holds the subscription started in onResume. It is disposed and replaced on every resume, so
    // at most one is live, and it is cleared once the screen view event has been sent.
    private var stateObserver: Disposable? = null
    // True until the first onResume, so the offline message is shown once per view model and not
    // on every resume.
    private var isFirstAttached = true
    // Relay for the one-shot DishDetailsEffect values; observeEvents exposes it to the screen.
    private val eventHub = createSecondaryRelay(this, this, EventHub.Companion)
    // A missing DISH_DETAILS_ARGUMENTS entry throws IllegalArgumentException, so this view model
    // cannot be built without arguments.
    override val stateHub: StateHub<DishDetailsState> = createStateHub(
        this,
        StateHub.Companion,
        savedInstanceState.get<DishDetailsArguments>("DISH_DETAILS_ARGUMENTS")?.let { args ->
            val dish = args.selectedDish
            val selectedDish = dish
            val screenMode = args.mode
            val sourceScreenType = args.sourceScreen
            val eventSource = args.eventSource
            val categoryName = args.categoryName
            val subCategoryName = args.subCategoryName
            val challengeId = args.challengeId
            val isRegularMode = screenMode !is DishDetailScreenMode.Upsale

            // Both dishSizeParentName and minDishCount depend on isRegularMode. In any Upsale mode
            // the name comes from the upsale dish and minDishCount is 0, so the count can go down
            // to zero; other modes keep at least 1. updateDeliveryInfo then fills the delivery
            // flags from synchronous use cases.
            DishDetailsState(
                parentDish = selectedDish,
                sourceType = sourceScreenType,
                screenMode = screenMode,
                eventSource = eventSource,
                categoryName = categoryName,
                subCategoryName = subCategoryName,
                challengeId = challengeId,
                dishSizeParentName = if (isRegularMode) selectedDish?.name else (screenMode as? DishDetailScreenMode.Upsale)?.dish?.name,
                minDishCount = if (isRegularMode) 1 else 0,
                isFavoritesEnabled = isFavoritesEnabled(args.eventSource),
                isItemAddClick = args.isItemAddClick
            ).updateDeliveryInfo()
        } ?: throw IllegalArgumentException("DISH_DETAILS_ARGUMENTS must not be null"),
    ) {
        // Every state held by the hub is passed through this mapper.
        DishDetailUiItemsMapper.updateUiItems(it)
    }

    // Effects emitted through eventHub reach the screen only through this flow.
    override fun observeEvents(): EventFlow =
        eventHub.observe()

    // Runs once per view model. It subscribes to recommendation events, starts the first data
    // load, and starts cart item price tracking only in Normal mode; Edit, Upsale and
    // CouponConstructor screens skip the tracking.
    init {
        subscribeOnRecSystemEvent()
        loadData()
        if (state.screenMode == DishDetailScreenMode.Normal) {
            startTrackCartItemPriceUseCase()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The network check runs only on the first resume.
        if (isFirstAttached) {
            checkNetworkAvailableAndShowSnackIfNeeded()
            isFirstAttached = false
        }
        // Sends the screen view event once the dish details are loaded, then stops observing
        stateObserver?.dispose()
        // Assumes observeState returns an ObservableStateSource. Values are read on IO, and the
        // callback disposes its own subscription at the first non-Empty bundle, so each resume
        // sends at most one screen view event.
        stateObserver = RxUtils.subscribeOnIoObservable((observeState() as ObservableStateSource).observeValues())
            .subscribe { value ->
                val dishDetailsState = value as DishDetailsState
                if (dishDetailsState.fullDishDetailsBundle !is FullDishDetailsBundle.Empty) {
                    sendAnalyticsScreenViewEvent(dishDetailsState.fullDishDetailsBundle)
                    stateObserver?.dispose()
                    stateObserver = null
                }
            }
        // The safe call matters because the callback may already have cleared stateObserver.
        stateObserver?.connect()
    }

    /**
     *
     * ACTIONS
     *
     */

    fun tryToAddToCart() {
        // Nothing happens while no dish is selected.
        val dish = state.selectedDish ?: return
        // With comboAssemblyNew on, some dishes load their merged options first: a COMBO or
        // DISH_CHILD dish that the per-session tracker does not contain yet, at count 1 and
        // outside Upsale mode. Every other case goes straight to addToCart.
        if (configurationInteractor.comboAssemblyNew) {
            if (isCombo(dish) && !eventPerSessionInteractor.containsDish(dish.id) && state.selectedCount == 1 && state.screenMode !is DishDetailScreenMode.Upsale) {
                // doOnSuccess and doOnError clear isAddToCartLoading before the subscriber runs.
                // Because of that, the addToCart reached from either branch is not stopped by its
                // own loading guard. A failed options load falls back to a plain addToCart.
                RxUtils.observeOnMainSingle(
                    RxUtils.subscribeOnIoSingle(getMergedDishOptionsUseCase.getMergedDishOptions(dish, true))
                )
                    .doOnSubscribe { changeState { copy(isAddToCartLoading = true) } }
                    .doOnSuccess { changeState { copy(isAddToCartLoading = false) } }
                    .doOnError { changeState { copy(isAddToCartLoading = false) } }
                    .subscribe(
                        { tryToAddToCartPresentFlow(it as? MergedDishOptions.Present) },
                        { addToCart() }
                    ).connect()
            } else {
                addToCart()
            }
        } else {
            addToCart()
        }
    }

    // The coupon selection opens only when Present has at least two children. A null or
    // non-Present result, or a list with 0 or 1 child, adds the dish directly.
    private fun tryToAddToCartPresentFlow(present: MergedDishOptions.Present?) {
        val childDishes = present?.childDishes ?: emptyList()
        if (present != null && childDishes.size >= 2) {
            // Keeps only the children that carry comboInDish. The size check above counts the
            // unfiltered list, so 3 children with one combo pass the check and the selection gets
            // that single dish.
            val comboDishes = childDishes.filter { it.comboInDish != null }
            val newOptions = present.copy(childDishes = comboDishes)
            val newBundle = when (val bundle = state.fullDishDetailsBundle) {
                is FullDishDetailsBundle.ParentDish -> bundle.copy(mergedDishOptions = newOptions)
                is FullDishDetailsBundle.RegularDish -> bundle.copy(mergedDishOptions = newOptions)
                else -> null
            }
            // The filtered options are written back only into ParentDish or RegularDish bundles.
            // handleDishOptionSelectionResult later searches that filtered childDishes list.
            if (newBundle != null) {
                changeState { copy(fullDishDetailsBundle = newBundle) }
            }
            // Sum of price times count over the selected modifiers. It is passed to the options
            // screen along with names, the dish id and the filtered combo dishes.
            val selectedModifiersPrice = calculateSelectedModifiersPrice()
            val arguments = DishOptionsArguments(
                state.categoryName,
                state.subCategoryName,
                state.selectedDish?.id,
                state.displayName,
                comboDishes,
                selectedModifiersPrice
            )
            eventHub.emit(DishDetailsEffect.OpenCouponSelection(arguments))
        } else {
            addToCart()
        }
    }

    // Non-catalog dishes give a null optionType, so they never count as combos.
    private fun isCombo(isComboDish: IDish) =
        listOf(DishOptionType.COMBO, DishOptionType.DISH_CHILD).contains((isComboDish as? ICatalogDish)?.optionType)

    // Records the popup in the per-session tracker.
    fun setPopupWasShown(popupId: String) {
        eventPerSessionInteractor.addPopup(popupId)
    }

    fun checkOnboardingNewTasteDetailsEnable() : Boolean =
        configurationInteractor.onboardingNewTasteDetails

    // Reads from the same tracker that setPopupWasShown writes to.
    fun checkIsAllowedToShowPopup(popupId: String) : Boolean =
        eventPerSessionInteractor.isPopupPending(popupId)

    fun checkRedesignTastesEnable() : Boolean =
        configurationInteractor.redesignFlavords

    // Both branches ignore the call while favoriteDishState is Loading.
    fun addOrRemoveFromFavorites() {
        if (state.isDishFavorite) {
            removeFromFavorites()
        } else {
            addToFavorites()
        }
    }

    // Blocked at the cart max limit and while an add is in flight. Works on the result of copy()
    // and commits it through updateDish, which also recomputes price and the max limit.
    fun incrementDishCount() {
        if (state.isReachedMaxCartLimit) return
        if (state.isAddToCartLoading) return
        state.selectedDish?.copy()?.let { newDish ->
            newDish.count = newDish.count + 1
            changeState { updateDish(newDish) }
            // The price is read from state after changeState and divided by 100. For example,
            // 34900 is sent as 349.0.
            analyticsLogger.trackDishEdited(ItemsCountEditEvent.CountType.PLUS,
                state.displayName, (state.selectedDish?.totalPrice?.actualPriceAsLong ?: 0) / 100f)
        }
    }

    // The count never drops below minDishCount, which is 1 in regular modes and 0 in Upsale mode.
    fun decrementDishCount() {
        if (state.isAddToCartLoading) return

        val dish = state.selectedDish ?: return

        if (dish.count > state.minDishCount) {
            val newDish = dish.copy()
            newDish.count = newDish.count - 1
            changeState { updateDish(newDish) }
        }

        // dish holds the count from before the decrement. In Upsale mode, going from 1 to 0
        // therefore emits the result and closes the screen.
        if (state.screenMode is DishDetailScreenMode.Upsale && dish.count == 1) {
            createUpsaleEditResultAndCloseScreen()
        }
        // The event is logged even when the count was already at the minimum and nothing changed.
        analyticsLogger.trackDishEdited(ItemsCountEditEvent.CountType.MINUS,
            state.displayName, (state.selectedDish?.totalPrice?.actualPriceAsLong ?: 0) / 100f)
    }

    @Suppress("unused")
    fun handleDishOptionSelectionResult(dishId: LongId?) {
        val dish = if (dishId == null) {
            addToCart()
            return
        } else {
            state.fullDishDetailsBundle.mergedDishOptions.childDishes.find { it.id == dishId } ?: return
        }
        couponRepository.setCurrentCouponIsCombo(true)
        eventHub.emit(DishDetailsEffect.ShowCouponAssembly(dish, state.selectedDish))
    }

    // Takes a DishDetailsResult for an upsale in the list. nestedCommodityGroups is assigned on
    // the listed dish object itself. The cart is updated only when the result carries modifiers.
    fun handleUpsaleEditResult(dishDetailsResult: DishDetailsResult) {
        val upsale = state.upsaleDishes.find { it.publicId == dishDetailsResult.goodId } ?: return
        upsale.nestedCommodityGroups = dishDetailsResult.nestedCommodityGroups
        if (dishDetailsResult.modifiers.isNotEmpty()) {
            saveUpsaleDishInCart(upsale, dishDetailsResult.count, dishDetailsResult.modifiers)
        }
    }

    // Looks the modifier up by id in the dish's otherModifierList and raises its count, then adds
    // it to or syncs it in selectedModifiers. A modifier reaching count 1 emits ShowDefault. An
    // unknown id or a non-catalog dish returns with no change.
    fun incrementPaidModifier(modifierId: IId) {
        if (state.isAddToCartLoading) return

        state.selectedDish?.copy()?.let { tempDish ->

            val modifier = (tempDish as? ICatalogDish)
                ?.modifierData
                ?.otherModifierList
                ?.find { modifier ->
                    modifier.id == modifierId
                } ?: return

            modifier.count++

            incrementDishSelectedModifiers(tempDish, modifier)

            if (modifier.count == 1) {
                eventHub.emit(DishDetailsEffect.ShowDefault)
            }
            changeState {
                state.updateDish(tempDish)
            }
        }
    }

    // Lowers the matching selected modifier through decrementSelectedModifier and commits the
    // dish. The call is ignored while an add is in flight.
    fun decrementPaidModifier(modifierId: IId) {
        if (state.isAddToCartLoading) return

        state.selectedDish?.copy()?.let { tempDish ->
            decrementSelectedModifier(tempDish, modifierId)
            changeState {
                state.updateDish(tempDish)
            }
        }
    }

    // Ignored while this upsale has a cart save in flight. The count stops at maxCount: count 3
    // with maxCount 3 does nothing. Otherwise it saves count + 1 and sends a recommendation
    // add-to-cart event whose result is not observed.
    fun incrementUpsaleDish(id: IId) {
        val dish = takeUpsaleIfIsNotAddedInCart(id) ?: return

        if (dish.count < dish.maxCount) {
            saveUpsaleDishInCart(dish, dish.count + 1)
            analyticsLogger.trackUpsaleShown(state.displayName, dish.name, dish.price.actualPriceAsLong / 100f)

            RxUtils.subscribeOnIoCompletable(
                recommendationEventsInteractor.sendAddToCartEvent(dish)
            ).subscribe().connect()
        }
    }

    // Uses the same in-flight guard as incrementUpsaleDish, then saves count - 1.
    fun decrementUpsaleDish(id: IId) {
        val dish = takeUpsaleIfIsNotAddedInCart(id) ?: return
        saveUpsaleDishInCart(dish, dish.count - 1)
        analyticsLogger.trackUpsaleClicked(state.displayName, dish.name, dish.price.actualPriceAsLong / 100f)
    }

    // Emits the map effect with the current selected dish.
    fun showRestaurantsMap() {
        analyticsLogger.trackDishDetailView()
        eventHub.emit(DishDetailsEffect.ShowRestaurantsMap(state.selectedDish))
    }

    fun showAddAddressScreen() {
        analyticsLogger.trackDishDetailsShown()
        // The sheet open and close analytics both fire when the local address read is subscribed,
        // on the IO scheduler.
        RxUtils.observeOnMainSingle(
            RxUtils.subscribeOnIoSingle(
                getDeliveryAddressesFromLocalUseCase()
                    .doOnSubscribe { analyticsLogger.openDishDetailSheet(); analyticsLogger.closeDishDetailSheet() }
            )
        )
            .subscribe(
                {
                    when {
                        it.isNotEmpty() -> eventHub.emit(DishDetailsEffect.ShowMyAddresses)
                        else -> eventHub.emit(DishDetailsEffect.ShowAddAddressScreen(state.selectedDish)) // if user doesn't have other addresses, we suggest to add first address
                    }
                },
                { eventHub.emit(DishDetailsEffect.ShowAddAddressScreen(state.selectedDish)) } // if loading error, we suggest to add first address
            )
            .connect()
    }

    // Saves the current dish directly and skips the cart availability check that addToCart runs
    // first.
    fun updateDish() {
        if (state.isAddToCartLoading) return
        saveNewDishInCartOrSaveChanges()
    }

    // Only an explicit false for isDishAvailable closes the screen; null and true both continue. A
    // chosen own address only sets isDeliveryAddressSelected, while other choices re-read all
    // delivery flags. In both cases upsale loading is tried again, because it depends on
    // isDeliveryReady.
    fun onRestaurantOrAddressSelected(isMyAddressSelected: Boolean = false, isDishAvailable: Boolean? = null) {
        val isSelectedRestaurantDishAvailable = isDishAvailable == false
        if (isSelectedRestaurantDishAvailable) {
            val dish = state.selectedDish
            eventHub.emit(DishDetailsEffect.CloseScreenDishUnavailable(dish?.name))
        } else {
            changeState {
                if (isMyAddressSelected) {
                    copy(isDeliveryAddressSelected = true)
                } else {
                    updateDeliveryInfo()
                }
            }
            loadUpsaleIfNeeded()
        }
    }

    @Suppress("unused")
    fun closeScreen() {
        eventHub.emit(DishDetailsEffect.NavigateBack)
    }

    /**
     *
     * UPSALE
     *
     */

    private fun isScreenContainsUpsale() =
        userFeatureInteractor.isFeatureEnabled(FeatureType.UPSALE_FOR_DISH_DETAILS) &&
            state.screenMode !is DishDetailScreenMode.CouponConstructor

    // The next screen number is the current UpsaleAddedMode number plus one. If this screen is not
    // in that mode, the next number is 2. canLoadUpsale compares that number with
    // MAX_NUMBER_SCREEN_FOR_LOAD_UPSALE.
    fun openUpsaleForAddedModifiers(id: IId) {
        val upsale = state.upsaleDishes.find { it.publicId == id } ?: return
        val addedForModifierUpsalesCount = (state.screenMode as? DishDetailScreenMode.Upsale.UpsaleAddedMode)?.screenNumber ?: 1
        eventHub.emit(DishDetailsEffect.OpenUpsaleDetailsForAddedModifiers(upsale, addedForModifierUpsalesCount + 1))

    }

    // Needs four things: isDeliveryReady, the upsale feature flag, a mode other than
    // CouponConstructor, and a depth of at most 3. Screens outside UpsaleAddedMode count as depth
    // 0.
    private fun canLoadUpsale(): Boolean {
        val addedForModifierUpsalesCount = (state.screenMode as? DishDetailScreenMode.Upsale.UpsaleAddedMode)?.screenNumber ?: 0
        return state.isDeliveryReady && isScreenContainsUpsale() && addedForModifierUpsalesCount <= MAX_NUMBER_SCREEN_FOR_LOAD_UPSALE
    }

    // Replaces upsaleDishes with at most MAX_UPSALE_ITEMS entries. isUpsaleLoading is set on
    // subscribe and cleared in doFinally, so it resets on success, error and disposal.
    private fun loadUpsaleIfNeeded() {

        fun handleUpsaleReceived(upsales: List<IDish>) {
            changeState { copy(
                upsaleDishes = upsales.take(MAX_UPSALE_ITEMS),
            ) }
        }

        if (!canLoadUpsale())
            return

        // Without a selected dish, which exists only after data loads, there is nothing to base
        // upsales on.
        val dish = state.selectedDish
            ?: return

        getUpsaleDishesUseCase(dish)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe { changeState { copy(isUpsaleLoading = true) } }
            .doFinally { changeState { copy(isUpsaleLoading = false) } }
            .subscribe(
                ::handleUpsaleReceived,
                errorHandler::onError
            )
            .connect()
    }

    /**
     *
     * SCREEN DATA
     *
     */

    private fun loadData() {
        // Raises both loading flags. On error they are cleared here; on success
        // handleDataLoadSuccess clears them in the same update that stores the bundle. The success
        // steps run in order: store the bundle, start watching favorites, load upsales, then log
        // any per-dish error.
        RxUtils.observeOnMainSingle(
            RxUtils.subscribeOnIoSingle(
                loadFullDishesDetails()
                    .doOnSubscribe { changeState {
                        copy(
                            isDataLoading = true,
                            isSelectedDishInfoLoading = true
                        )
                    } }
                    .doOnError { changeState {
                        copy(
                            isDataLoading = false,
                            isSelectedDishInfoLoading = false
                        )
                    } }
            )
        )
            .subscribe(
                {
                    handleDataLoadSuccess(it)
                    observeIsSelectedDishFavorite()
                    // Needs the selectedDish that handleDataLoadSuccess has just stored.
                    loadUpsaleIfNeeded()
                    handleDataLoadException(it)
                },
                errorHandler::onError
            )
            .connect()
    }

    // Nothing is logged while offline. Otherwise only the first FullDishDetails.Error in the
    // bundle is converted; the first element of the conversion is cast to Message and logged, not
    // shown to the user.
    private fun handleDataLoadException(it: FullDishDetailsBundle) {
        if (networkManager.isNetworkAvailable.not()) {
            return
        }

        val loadExceptions = it
            .fullDishesDetails
            .firstOrNull {
                it is FullDishDetails.Error
            }
            ?.let {
                (it as FullDishDetails.Error).cause
            }

        loadExceptions?.let {
            val message = convertThrowableToErrorMessageUseCase(it).first as Message
            logErrorMessageUseCase.onMessageError(message, it)
        }
    }

    // Upsale screens load the common bundle for the upsale dish, and every other mode loads from
    // parentDish. A null parentDish throws while the Single is being built, which is inside
    // loadData and so during init.
    private fun loadFullDishesDetails(): Single<out FullDishDetailsBundle> =
        when (val screenMode = state.screenMode) {
            is DishDetailScreenMode.Upsale -> {
                loadCommonFullDishDetailsBundleUseCase(
                    screenMode.dish
                )
            }
            else -> {
                loadFullDishDetailsBundleUseCase(
                    state.parentDish
                        ?: throw IllegalArgumentException("selectedDish must not be null")
                )
            }
        }

    // updatePriceAndLimits runs on the new state, so price and max limit match the loaded selected
    // dish. The analytics call, the CDP view event and the recommendation open event read
    // selectedDish after that update. Only ParentDish bundles go on to load their other tastes.
    private fun handleDataLoadSuccess(bundle: FullDishDetailsBundle) {
        changeState {
            copy(
                isDataLoading = false,
                isSelectedDishInfoLoading = false,
                fullDishDetailsBundle = bundle
            ).updatePriceAndLimits()
        }

        analyticsLogger.trackDishFavorited(state.selectedDish)
        sendProductViewEventToCdp(state.selectedDish?.code)
        sendDishOpenRecSystemEvent()

        if (bundle is FullDishDetailsBundle.ParentDish) {
            loadOtherTastes(bundle)
        }
    }

    // Every taste except the selected one is marked Loading in a single state update. Each is then
    // loaded with isIgnoreLoading true, so the shared isSelectedDishInfoLoading flag is left
    // alone. For example, with tastes A, B and C and A selected, B and C go Loading and two
    // requests start.
    private fun loadOtherTastes(bundle: FullDishDetailsBundle.ParentDish) {

        fun FullDishDetailsBundle.ParentDish.markAsLoading(taste: DishTaste) =
            copy(
                childDishMap = childDishMap.plus(taste to DishTasteState.Loading)
            )


        val selectedTaste = bundle.selectedTaste
        val otherTastes = bundle.tastes.filterNot {
            it == selectedTaste
        }

        if (otherTastes.isEmpty().not()) {
            val markedAsLoading = otherTastes.fold(bundle) { acc, tasteToLoadDetails ->
                acc.markAsLoading(tasteToLoadDetails)
            }

            changeState {
                copy(fullDishDetailsBundle = markedAsLoading)
            }

            val mergedDishOptions = markedAsLoading.mergedDishOptions

            otherTastes.forEach { tasteToLoadDetails ->
                loadTaste(mergedDishOptions, tasteToLoadDetails, true)
            }
        }
    }

    // Loads all child details of one taste and wraps them as DishTasteState.Success. The result
    // merges into the bundle current at completion, not at request time, so tastes updated in
    // between are kept. If the bundle is no longer a ParentDish, the result is dropped.
    private fun loadTaste(mergedDishOptions: MergedDishOptions, taste: DishTaste, isIgnoreLoading: Boolean = false) {

        RxUtils.observeOnMainSingle(
            RxUtils.subscribeOnIoSingle(
                loadParentFullDishesDetailsUseCase(mergedDishOptions, taste)
                    .map(DishTasteState::Success)
                    .doOnSubscribe {
                        if (isIgnoreLoading.not()) {
                            changeState { copy(isSelectedDishInfoLoading = true) }
                        }
                    }
                    .doOnError {
                        if (isIgnoreLoading.not()) {
                            changeState { copy(isSelectedDishInfoLoading = false) }
                        }
                    }
            )
        )
            .subscribe(
                { taseState ->
                    state.fullDishDetailsBundle.let {
                        if (it is FullDishDetailsBundle.ParentDish)
                            // On success mapValues only replaces an existing key, so the taste
                            // must already be in childDishMap. Background loads keep the flag as
                            // it is, while a reload the user triggered clears it.
                            changeState { _ ->
                                copy(
                                    isSelectedDishInfoLoading = if (isIgnoreLoading) isSelectedDishInfoLoading else false,
                                    fullDishDetailsBundle = it.copy(
                                        childDishMap = it.childDishMap.mapValues { tastesStates ->
                                            if (tastesStates.key == taste) taseState else tastesStates.value
                                        }
                                    )
                                )
                            }
                    }
                },
                {
                    // The taste is marked Error, so selecting it loads it again.
                    state.fullDishDetailsBundle.let {
                        if (it is FullDishDetailsBundle.ParentDish)
                            changeState { _ ->
                                copy(fullDishDetailsBundle = it.copy(childDishMap = it.childDishMap + (taste to DishTasteState.Error)))
                            }
                    }
                    // The same warning appears for every failure, including background loads
                    // started by loadOtherTastes.
                    eventHub.emit(DishDetailsEffect.MessageEffect.Info(resourceManager.getString(R.string.ItemDetails_DishCantBeAddedWarning)))
                }
            )
            .connect()
    }

    // Ignored unless the bundle is a ParentDish and the size differs. The new size is committed
    // first so the screen switches at once, and details that previously failed for that size are
    // reloaded. Analytics fire on every real change.
    fun changeDishSize(sizeToSelect: DishSize) {
        state.fullDishDetailsBundle.let {result ->
            if (result is FullDishDetailsBundle.ParentDish && (result.selectedSize != sizeToSelect)) {

                val newResult = result.copy(
                    selectedSize = sizeToSelect
                )

                changeState {
                    copy(
                        fullDishDetailsBundle = newResult
                    ).updatePriceAndLimits()
                }

                if (newResult.selectedFullDishDetails is FullDishDetails.Error) {
                    loadSize(newResult.selectedTaste, sizeToSelect)
                }

                logChangeDishSizeAnalytics()
            }
        }
    }

    // Asks getDefaultDishSizeUseCase for the taste's default size, then commits taste and size
    // together with fresh price and limits. The tap is logged before the size is known.
    fun changeDishTaste(tasteToSelect: DishTaste) {
        state.fullDishDetailsBundle.let {result ->
            if (result is FullDishDetailsBundle.ParentDish && (result.selectedTaste != tasteToSelect)) {

                logDishTasteTap(tasteToSelect)

                getDefaultDishSizeUseCase(
                    result.mergedDishOptions,
                    tasteToSelect
                )
                    .subscribe {size->

                        result.copy(
                            selectedTaste = tasteToSelect,
                            selectedSize = size
                        ).let { newResult ->
                            val tasteState = newResult.childDishMap[tasteToSelect]
                            val selectedFullDishDetails = newResult.selectedFullDishDetails

                            changeState {
                                copy(
                                    fullDishDetailsBundle = newResult
                                ).updatePriceAndLimits()
                            }

                            // If the whole taste failed earlier, the taste is reloaded. If the
                            // taste loaded but this size's details are an Error, only that size is
                            // reloaded.
                            if (tasteState is DishTasteState.Error) {
                                loadTaste(result.mergedDishOptions, tasteToSelect)
                            } else if (selectedFullDishDetails is FullDishDetails.Error) {
                                loadSize(tasteToSelect, size)
                            }
                        }
                    }
                    .connect()
            }
        }
    }

    // Needs the taste to be in Success already. If the taste has exactly one item with no size,
    // that item is loaded whatever size was asked for. Otherwise the item whose size equals the
    // requested one is loaded, and no match does nothing.
    private fun loadSize(taste: DishTaste, size: DishSize) {
        val bundle = state.fullDishDetailsBundle
        if (bundle is FullDishDetailsBundle.ParentDish) {

            val state = bundle.childDishMap[taste] ?: return
            if (state is DishTasteState.Success) {

                val dishToLoad: IDish
                if (state.items.size == 1 && (state.items.first().dish as? ICatalogDish)?.size == null) {
                    dishToLoad = (state.items.firstOrNull()?.dish ?: return)
                } else {
                    dishToLoad = state.items.find {
                        ((it.dish as? ICatalogDish)?.size == size)
                    }?.dish ?: return
                }

                RxUtils.observeOnMainSingle(
                    RxUtils.subscribeOnIoSingle(
                        getFullDishDetailsUseCase(dishToLoad)
                            .doOnSubscribe {
                                changeState { copy(isSelectedDishInfoLoading = true) }
                            }
                    )
                )
                    .subscribe {
                        // Passes the bundle current at completion together with the taste state
                        // captured when the request started.
                        loadSizeResult(this@DishDetailsVm.state.fullDishDetailsBundle, taste, state, it)
                    }
                    .connect()
            }
        }
    }

    // Rebuilds the captured taste state, swapping in loadedDetails for the item with the same dish
    // publicId, and writes it into the given bundle. isSelectedDishInfoLoading is cleared only if
    // the loaded taste is still the selected one. If the user switched taste in between, the flag
    // keeps its value.
    private fun loadSizeResult(bundle: FullDishDetailsBundle, taste: DishTaste, state: DishTasteState, loadedDetails: FullDishDetails) {

        val bundle = bundle as FullDishDetailsBundle.ParentDish
        val newResult = bundle.copy(
            childDishMap = bundle.childDishMap.mapValues { entry ->
                if (entry.key == taste) {
                    (state as DishTasteState.Success).copy(
                        items = state.items.map {
                            if (it.dish.publicId == loadedDetails.dish.publicId) {
                                loadedDetails
                            } else {
                                it
                            }
                        }
                    )
                } else {
                    entry.value
                }
            }
        )

        when (loadedDetails) {
            is FullDishDetails.Success -> {
                changeState {
                    copy(
                        isDataLoading = false,
                        isSelectedDishInfoLoading = bundle.selectedTaste != taste && isSelectedDishInfoLoading,
                        fullDishDetailsBundle = newResult
                    )
                }
            }
            is FullDishDetails.Error -> {
                changeState {
                    copy(
                        isDataLoading = false,
                        isSelectedDishInfoLoading = bundle.selectedTaste != taste && isSelectedDishInfoLoading,
                        fullDishDetailsBundle = newResult
                    )
                }
                // Reported quietly through errorHandler; the user gets the generic warning below
                // instead.
                errorHandler.onErrorQuiet(loadedDetails.cause)

                eventHub.emit(DishDetailsEffect.MessageEffect.Info(resourceManager.getString(R.string.ItemDetails_DishCantBeAddedWarning)))
            }
            else -> {}
        }
    }

    /**
     *
     * ADD TO CART
     *
     */

    private fun saveNewDishInCartOrSaveChanges() {
        // Needs a selected dish. sourceType falls back to MENU and is written onto the dish object
        // before the request.
        val dish = state.selectedDish ?: return
        val sourceType = state.sourceType ?: SourceType.MENU
        dish.sourceType = sourceType

        // CouponConstructor and Edit pass through as the matching interactor mode. Normal and
        // every Upsale mode become Normal.
        val interactorMode = when (state.screenMode) {
            is DishDetailScreenMode.CouponConstructor -> DishDetailInteractorMode.CouponConstructor
            is DishDetailScreenMode.Edit -> DishDetailInteractorMode.Edit
            else -> DishDetailInteractorMode.Normal
        }

        // isAddToCartLoading is set on subscribe and cleared here only on error. On success,
        // clearing is left to the branch that handleAddDishToCartRequest takes. doAfterSuccess
        // logs analytics after that handler has run.
        dishDetailsInteractor.addDishToCart(dish, sourceType, interactorMode)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe { changeState { state.copy(isAddToCartLoading = true) } }
            .doOnError { changeState { state.copy(isAddToCartLoading = false) } }
            .doAfterSuccess {
                analyticsLogger.trackAddDish(state.selectedDish)
            }
            .subscribe(
                {
                    handleAddDishToCartRequest(it)
                },
                { errorHandler.onError(it) }
            ).connect()
    }

    // First sends the cart-changed notice for Normal and Edit, then dispatches by mode. Upsale
    // modes do nothing further here.
    internal fun handleAddDishToCartRequest(cartChangeResultStatus: CartChangeResultStatus) {
        notifyUpdateCartIfChanged(cartChangeResultStatus)

        when (state.screenMode) {
            is DishDetailScreenMode.Normal -> handleCartResultInNormalMode(cartChangeResultStatus)
            is DishDetailScreenMode.Edit -> handleCartResultInEditMode(cartChangeResultStatus)
            is DishDetailScreenMode.CouponConstructor -> eventHub.emit(DishDetailsEffect.RetryLoad)
            else -> {}
        }
    }

    private fun notifyUpdateCartIfChanged(cartChangeResultStatus: CartChangeResultStatus) {
        // Fires only in Normal or Edit mode, and only when the status counts as changed or is
        // REMOVED.
        if ((state.screenMode is DishDetailScreenMode.Normal || state.screenMode is DishDetailScreenMode.Edit)
            && (CartChangeResultStatus.isChanged(cartChangeResultStatus)
                    || cartChangeResultStatus == CartChangeResultStatus.REMOVED)
        ) {
            RxUtils.subscribeOnIoCompletable(
                sendChangeCartUseCase()
            ).subscribe()
        }
    }

    private fun handleCartResultInEditMode(cartChangeResultStatus: CartChangeResultStatus) {
        // A rule violation shows an alert and clears the loading flag so the user can retry.
        // Success emits RetryLoad.
        if (cartChangeResultStatus.isBreakRules) {
            showAlertByStatus(cartChangeResultStatus)
            changeState { copy(isAddToCartLoading = false) }
        } else {
            eventHub.emit(DishDetailsEffect.RetryLoad)
        }
    }

    // Sends the recommendation add-to-cart event for the selected dish without observing the
    // result.
    private fun sendRecSystemAddToCartEvent() {
        state.selectedDish?.let {
            RxUtils.subscribeOnIoCompletable(
                recommendationEventsInteractor.sendAddToCartEvent(it)
            )
                .subscribe()
                .connect()
        }
    }

    // A rule violation navigates back. With upsale on this screen, it emits RetryLoad, logs the
    // add and sends the recommendation event. Otherwise it sends the event, fetches
    // recommendations after the dish, and lets closeScreenAndHandleUpsales choose the next screen;
    // a failure in either call passes an empty category list instead.
    private fun handleCartResultInNormalMode(cartChangeResultStatus: CartChangeResultStatus) {
        if (cartChangeResultStatus.isBreakRules) {
            eventHub.emit(DishDetailsEffect.NavigateBack)
        } else if (isScreenContainsUpsale()) {
            eventHub.emit(DishDetailsEffect.RetryLoad)
            logAddToCartEvent()
            sendRecSystemAddToCartEvent()
        } else {
            state.selectedDish?.also { dish ->

                recommendationEventsInteractor.sendAddToCartEvent(dish)
                    .andThen(recommendationsInteractor.getRecommendationsAfterDish(dish))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .doOnSubscribe { changeState { copy(isAddToCartLoading = true) } }
                    .doFinally { changeState { copy(isAddToCartLoading = false) } }
                    .subscribe(
                        { categories->
                            closeScreenAndHandleUpsales(dish, categories!!)
                        },
                        {
                            closeScreenAndHandleUpsales(dish, DishRecommendedCategories(emptyList(), null))
                        }
                    ).connect()
            }
            // Logged as soon as the request starts, not when it completes.
            logAddToCartEvent()
        }
    }

    // The elvis returns run while the arguments are evaluated, so nothing is tracked if either the
    // dish or sourceType is null.
    private fun logChangeDishSizeAnalytics() {
        analyticsLogger.trackDishSelected(
            state.selectedDish ?: return,
            state.sourceType ?: return
        )
    }

    private fun logModifierAddEvent(selectedModifier: IModifier?, dish: IDish) {
        // A null modifier logs nothing.
        if (selectedModifier == null) return

        analyticsLogger.trackModifierAdded(selectedModifier.name,
            dish.name,
            selectedModifier.price.actualPriceAsLong,
            state.categoryName,
            state.subCategoryName,
            state.eventSource)
    }

    // Builds a copy with the new count and SourceType.DISH_DETAILS_UPSALE_BLOCK. When
    // newSelectedModifiers is given, it replaces the selected list, and the last argument tells
    // the use case modifiers were supplied. The id stays in upsaleLoadedInCartSet for the whole
    // request, which blocks more increments and decrements of that upsale.
    private fun saveUpsaleDishInCart(upsaleDish: IDish, newCount: Int, newSelectedModifiers: List<IModifier>? = null) {

        val oldCount = upsaleDish.count

        val newUpsaleDish = upsaleDish.copy().apply {
            count = newCount
            // With a non-catalog dish the receiver is null and the modifier replacement is
            // skipped.
            if (newSelectedModifiers != null) with(this as? ICatalogDish) {
                this?.selectedModifiers = (this?.selectedModifiers ?: emptyList()).toMutableList().apply {
                    clear()
                    addAll(newSelectedModifiers)
                }
            }
            sourceType = SourceType.DISH_DETAILS_UPSALE_BLOCK
        }

        saveUpsaleInCartUseCase(
            newUpsaleDish,
            state.selectedDish?.code ?: "",
            oldCount,
            newSelectedModifiers != null)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe { changeState { copy(upsaleLoadedInCartSet = upsaleLoadedInCartSet + upsaleDish.publicId) } }
            .doFinally { changeState { copy(upsaleLoadedInCartSet = upsaleLoadedInCartSet - upsaleDish.publicId) } }
            .subscribe(
                { cartChangeResultStatus ->
                    when {
                        cartChangeResultStatus.isBreakRules -> showAlertByStatus(cartChangeResultStatus)
                        else -> {
                            // Moving from 0 to any positive count shows the informer: 0 to 1 shows
                            // it, 1 to 2 does not.
                            if (oldCount == UPSALE_MIN_DISH_COUNT && newCount > UPSALE_MIN_DISH_COUNT) {
                                eventHub.emit(DishDetailsEffect.ShowInCartInformerForUpsale(newUpsaleDish.publicId))
                            }

                            // A catalog upsale that has a modifierId also gets the modifier popup
                            // on its first add.
                            if (oldCount == 0 && (upsaleDish as? ICatalogDish)?.modifierId != null) {
                                eventHub.emit(DishDetailsEffect.ShowAddModifierForUpsalePopup(upsaleDish.publicId))
                            }

                            // The list entry is replaced only here, so a failed or rule-breaking
                            // save leaves the shown count as it was.
                            changeUpsaleDish(newUpsaleDish)
                        }
                    }
                },
                { errorHandler.onError(it) }
            ).connect()
    }

    private fun takeUpsaleIfIsNotAddedInCart(id: IId): IDish? {
        return when {
            // Returns null while a save for this id is in flight, or when the id is not in the
            // list.
            state.upsaleLoadedInCartSet.contains(id) -> null
            else -> state.upsaleDishes.find { it.publicId == id }
        }
    }

    /**
     *
     * FAVORITES
     *
     */

    private fun isFavoritesEnabled(eventSource: EventSource?): Boolean {
        // Called only while the initial state is built. It needs an authorized session, the remote
        // flag, and an eventSource of FAVORITES, MENU or SEARCH; a null source disables favorites.
        val allowedEventSources = listOf(EventSource.FAVORITES, EventSource.MENU, EventSource.SEARCH)
        return authSessionInteractor.isAuthorized() &&
                configurationInteractor.isFavoriteEnabled &&
                allowedEventSources.contains(eventSource)
    }

    // Uses parentDish, not the dish of the chosen taste or size. The state turns Loading at once,
    // success marks it favorite, and failure reverts it. Server text, not-able and limit errors
    // show the server message; anything else goes to errorHandler.
    private fun addToFavorites() {
        if (state.favoriteDishState is FavoriteDishState.Loading) {
            return
        }
        val dish = state.parentDish ?: return

        RxUtils.observeOnMainCompletable(RxUtils.subscribeOnIoCompletable(addToFavoriteDishesUseCase(dish)))
            .doOnSubscribe { updateFavoriteDishState(isFavorite = false, isLoading = true) }
            .subscribe(
                {
                    updateFavoriteDishState(isFavorite = true, isLoading = false)
                    analyticsLogger.trackDishShown(dish)
                },
                { e ->
                    updateFavoriteDishState(isFavorite = false, isLoading = false)
                    when (e) {
                        is ServerErrorTextException -> showInfoAlert(e)
                        is NotAbleToPerformFavoritesOperationException -> showInfoAlert(e)
                        is AddFavoritesLimitException -> showInfoAlert(e)
                        else -> errorHandler.onError(e)
                    }
                }
            )
            .connect()
    }

    // Mirrors addToFavorites without the limit case, so an AddFavoritesLimitException here goes to
    // errorHandler.
    private fun removeFromFavorites() {
        if (state.favoriteDishState is FavoriteDishState.Loading) {
            return
        }

        val dish = state.parentDish ?: return

        RxUtils.observeOnMainCompletable(RxUtils.subscribeOnIoCompletable(removeFromFavoritesUseCase(dish)))
            .doOnSubscribe { updateFavoriteDishState(isFavorite = true, isLoading = true) }
            .subscribe(
                {
                    updateFavoriteDishState(isFavorite = false, isLoading = false)
                    analyticsLogger.trackDishDeleted(dish)
                },
                { e ->
                    updateFavoriteDishState(isFavorite = true, isLoading = false)
                    when (e) {
                        is ServerErrorTextException -> showInfoAlert(e)
                        is NotAbleToPerformFavoritesOperationException -> showInfoAlert(e)
                        else -> errorHandler.onError(e)
                    }
                }
            )
            .connect()
    }

    // Started once, after the first successful load. The dish counts as favorite when either the
    // selected details dish id or the parentDish id is in the list, so switching taste keeps the
    // mark of a favorited parent. Bundles that are not Available leave the state unchanged.
    private fun observeIsSelectedDishFavorite() {
        RxUtils.observeOnMainObservable(RxUtils.subscribeOnIoObservable(observeFavoritesBundleUseCase()))
            .subscribe { bundle ->
                when(bundle) {
                    is FavoritesBundle.Available -> changeState {
                        val selectedDishId = fullDishDetailsBundle.selectedFullDishDetails?.dish?.id
                        val isDishFavorite = bundle.favoriteDishes.any { it.id == selectedDishId || it.id == parentDish?.id }
                        copy(
                            isDishFavorite = isDishFavorite,
                            favoriteDishState = when {
                                isDishFavorite -> FavoriteDishState.Favorite
                                else -> FavoriteDishState.NotFavorite
                            }
                        )
                    }
                    else -> {}
                }
            }
            .connect()
    }

    // isLoading takes priority: Loading carries the flag shown during the request. Otherwise the
    // state follows isFavorite.
    private fun updateFavoriteDishState(isFavorite: Boolean, isLoading: Boolean = false) {
        changeState {
            copy(
                isDishFavorite = isFavorite,
                favoriteDishState = when {
                    isLoading -> FavoriteDishState.Loading(isFavorite)
                    else -> when {
                        isFavorite -> FavoriteDishState.Favorite
                        else -> FavoriteDishState.NotFavorite
                    }
                }
            )
        }
    }

    private fun sendProductViewEventToCdp(dishCode: String?) {
        // A null code sends nothing. The user's CDP picks the target, and any other value sends
        // nothing.
        dishCode ?: return
        when(getUserCdpUseCase()) {
            UserCdp.MINDBOX -> mindboxInteractor.sendDishViewEvent(dishCode)
            UserCdp.SAILPLAY -> RxUtils.subscribeOnIoCompletable(sendProductViewEventUseCase(dishCode)).subscribe()
            else -> {}
        }
    }

    /**
     *
     * RECOMMEND SYSTEM
     *
     */

    private fun subscribeOnRecSystemEvent() {
        // Listens for the lifetime of the view model. REQUEST and RESPONSE events are forwarded to
        // their send calls, and other states are ignored.
        recommendationEventsInteractor.dishEventSubject
            .subscribe {
                when (it.state) {
                    RecommendationEventState.REQUEST -> recommendationEventsInteractor.sendDishRequestEvent(it)
                        .subscribe()
                        .connect()
                    RecommendationEventState.RESPONSE -> recommendationEventsInteractor.sendDishResponseEvent(it)
                        .subscribe()
                        .connect()
                    else -> {}
                }
            }
            .connect()
    }

    private fun sendDishOpenRecSystemEvent() {
        state.selectedDish?.let {
            // RegularDish bundles are sent as the dish type and everything else as the group type,
            // ParentDish included.
            val dishType = if (state.fullDishDetailsBundle is FullDishDetailsBundle.RegularDish) REC_SYSTEM_DISH_TYPE else REC_SYSTEM_GROUP_TYPE
            RxUtils.subscribeOnIoCompletable(
                recommendationEventsInteractor
                    .sendDishOpenEvent(it, state.eventSource?.key ?: "", dishType)
            )
                .subscribe()
                .connect()
        }
    }

    /**
     *
     * ANALYTICS
     *
     */

    private fun sendAnalyticsScreenViewEvent(fullDishDetailsBundle: FullDishDetailsBundle) {
        // Upsale screens report the upsale dish and other screens the parentDish; with neither,
        // nothing is sent. Only ParentDish bundles send taste names, for example [A, B], and the
        // price is divided by 100.
        val selectedDish = (state.screenMode as? DishDetailScreenMode.Upsale)?.dish
            ?: state.parentDish
            ?: return

        val tastes = when (fullDishDetailsBundle) {
            is FullDishDetailsBundle.ParentDish -> fullDishDetailsBundle.tastes?.map { it.name }
                ?: emptyList()
            else -> emptyList()
        }

        analyticsLogger.trackCartAddWithTastes(
            selectedDish.name,
            selectedDish.price.actualPriceAsLong / 100f,
            getCurrentOrderTypeUseCase(),
            state.categoryName,
            state.subCategoryName,
            state.eventSource,
            state.isFavoritesEnabled,
            tastes
        )
    }

    /**
     *
     * HELPERS
     */

    private fun changeUpsaleDish(newUpsale: IDish) {
        // Swaps in the entry with the matching publicId and keeps list order and the other
        // entries.
        changeState {
            copy(
                upsaleDishes = upsaleDishes.map {
                    if (it.publicId == newUpsale.publicId) newUpsale else it
                }
            )
        }
    }

    private fun closeScreenAndHandleUpsales(dish: IDish, recommends: DishRecommendedCategories) {
        // Stores the fetched categories as this dish's chain, then reads the chain back by id. A
        // non-empty chain opens the upsale activity, using the id value as a string key; an empty
        // one emits RetryLoad.
        recommendationsChainInteractor.replaceRecommendationsChainForCurrentGood(
            dish, recommends.categories
        )

        if (recommendationsChainInteractor.getRecommendationsChain(dish.id).isNotEmpty()) {
            eventHub.emit(DishDetailsEffect.ShowUpsaleActivityAndClose(dish.id.value.toString(), dish.id, dish.name))
        } else {
            eventHub.emit(DishDetailsEffect.RetryLoad)
        }
    }

    private fun createUpsaleEditResultAndCloseScreen() {
        // Reached only in Upsale mode, from decrementDishCount and
        // handleCheckPossibilitySaveToCart, so the cast holds. It packs the upsale publicId, the
        // current count, the non-null selected modifiers and the commodity groups, which is the
        // shape handleUpsaleEditResult accepts.
        val upsaleModifiersAddedResult = DishDetailsResult(
            (state.screenMode as DishDetailScreenMode.Upsale).dish.publicId,
            state.selectedCount,
            (state.selectedDish as? ICatalogDish)?.selectedModifiers?.filterNotNull() ?: emptyList(),
            state.selectedDish?.nestedCommodityGroups ?: emptyList()
        )

        eventHub.emit(DishDetailsEffect.EmitDishDetailsResultAndClose(upsaleModifiersAddedResult))
        logAddToCartEvent()
    }

    private fun showInfoAlert(error: NetworkException) {
        // Both texts come from the exception and pass through decodeOrangeHeart before they are
        // shown.
        eventHub.emit(
            DishDetailsEffect.MessageEffect.Info(
                error.errorMessage.decodeOrangeHeart(),
                error.additionalErrorMessage.toString().decodeOrangeHeart()
            )
        )
    }

    private fun checkNetworkAvailableAndShowSnackIfNeeded() {
        // Does nothing while the network is available.
        if (!networkManager.isNetworkAvailable) {
            eventHub.emit(
                DishDetailsEffect.MessageEffect.Info(
                    resourceManager.getString(R.string.ErrorException_NetworkError),
                    resourceManager.getString(R.string.ErrorException_NetworkErrorDetails)
                )
            )
        }
    }

    // Non-catalog dishes give 0. For example, modifiers at 5000 with count 2 and 3000 with count 1
    // give 13000.
    private fun calculateSelectedModifiersPrice(): Long {
        var result = 0L
        (state.selectedDish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.forEach { result += (it.price.actualPriceAsLong * it.count) }
        return result
    }

    private fun DishDetailsState.updateDeliveryInfo(): DishDetailsState {
        // All three values come from synchronous use cases, so the flags reflect the moment of the
        // call.
        val isRestaurantSelectedAndAvailable = isRestaurantSelectedAndAvailableUseCase()
        return copy(
            isDeliveryAddressSelected = isDeliveryAddressSelectedAndAvailableUseCase(),
            isRestaurantSelected = isRestaurantSelectedAndAvailable,
            isDeliveryMode = isDeliveryOrderTypeSelectedUseCase()
        )
    }

    private fun DishDetailsState.updatePriceAndLimits(): DishDetailsState {
        // Returns the state unchanged when no dish is selected. Otherwise both the limit and the
        // price come from the cart dish interactor.
        val dish = selectedDish ?: return this
        return copy(
            isReachedMaxCartLimit = dishDetailsInteractor.isMaxCountReached(dish),
            price = dishDetailsInteractor.calculateDishPrice(dish)
        )
    }

    private fun DishDetailsState.updateDish(newDish: IDish) : DishDetailsState {
        // Central path for dish edits: the bundle swaps in newDish, then price and limits are
        // recomputed from it.
        return copy(
            fullDishDetailsBundle = fullDishDetailsBundle.updateDish(newDish)
        ).updatePriceAndLimits()
    }

    // A modifier not yet selected is inserted at index 0 as the same object taken from
    // otherModifierList. One already selected has its count synced to the raised count. The add is
    // logged in both cases.
    private fun incrementDishSelectedModifiers(newDish: IDish, editableModifier: IModifier) {
        val selectedModifiersWithEditableOne = (newDish as? ICatalogDish)
            ?.selectedModifiers
            ?.filterNotNull()
            ?.find { it.getId() == editableModifier.getId() }

        if (selectedModifiersWithEditableOne == null) {
            with(newDish as? ICatalogDish) {
                this?.selectedModifiers = (this?.selectedModifiers ?: emptyList())
                    .toMutableList()
                    .apply {
                        add(0, editableModifier)
                    }
            }
        } else {
            selectedModifiersWithEditableOne.count = editableModifier.count
        }
        logModifierAddEvent(editableModifier, newDish)
    }

    // Returns early for a non-catalog dish or an unknown id. A count falling below 1 removes the
    // entry: 1 goes to 0 and is removed, while 2 goes to 1 and stays.
    private fun decrementSelectedModifier(newDish: IDish, modifierId: IId) {
        val modifier =
            (newDish as? ICatalogDish)
                ?.selectedModifiers
                ?.asSequence()
                ?.filterNotNull()
                ?.find { it.getId() == modifierId } ?: return

        modifier.count--

        if (modifier.count < 1) {
            newDish.let { modifierOwner ->
                (modifierOwner as ICatalogDish).selectedModifiers =
                    modifierOwner.selectedModifiers.toMutableList().apply {
                        remove(modifier)
                    }
            }
        }
    }

    private fun logModifierDeleteEvent(selectedModifier: IModifier?, dish: IDish) {
        // A null modifier logs nothing.
        if (selectedModifier == null) return

        analyticsLogger.trackModifierRemoved(selectedModifier.name,
            dish.name,
            state.categoryName,
            state.subCategoryName,
            state.eventSource)
    }

    private fun logDishTasteTap(taste: DishTaste) {
        analyticsLogger.trackTasteSelected(taste)
    }

    // Toggles an optional modifier on the dish found by parentModifierId among the bundle's
    // details. Adding finds it in the optional group dishes with count 1, and removing drops every
    // selected entry with that id. The copy is committed through updateDish, so price and limits
    // follow.
    fun changeOptionalModifierSelection(modifierId: IId, parentModifierId: IId) {
        val parentModifier = state.fullDishDetailsBundle.fullDishesDetails
            .find { it.dish?.publicId == parentModifierId }?.dish ?: return

        val selectedModifierCopy = parentModifier.copy().apply {
            val selectedModifiers = (this as? ICatalogDish)?.selectedModifiers

            val isModifierNotAddedYet =
                selectedModifiers?.filterNotNull()?.any { it.getId() == modifierId } != true

            if (isModifierNotAddedYet) {
                // This return leaves the whole function, so an id missing from the optional groups
                // changes nothing.
                val modifier = (this as? ICatalogDish)
                    ?.modifierData
                    ?.optionalModifierGroupList.orEmpty()
                    .flatMap { it.dishes }
                    .find { it.id == modifierId } ?: return

                modifier.count = 1

                with(this as? ICatalogDish) {
                    this?.selectedModifiers = this?.selectedModifiers.orEmpty().toMutableList().apply {
                        add(modifier)
                    }
                }
                logModifierAddEvent(modifier, this)
            } else {
                with(this as? ICatalogDish) {
                    this?.selectedModifiers = this?.selectedModifiers
                        .orEmpty()
                        .toMutableList()
                        .apply {
                            removeIf { it?.getId() == modifierId }
                        }
                }
                // selectedModifiers still holds the list from before removal, so the removed
                // modifier can be found for logging.
                logModifierDeleteEvent(selectedModifiers?.filterNotNull()?.find { it.getId() == modifierId }, this)
            }
        }

        changeState {
            updateDish(selectedModifierCopy)
        }
    }


    // Checks cart availability first and passes the outcome to handleCheckPossibilitySaveToCart.
    // The loading flag stays set on success and is cleared on error.
    private fun addToCart() {
        if (state.isAddToCartLoading)
            return

        RxUtils.observeOnMainCompletable(RxUtils.subscribeOnIoCompletable(dishDetailsInteractor.checkCartAvailability()))
            .doOnSubscribe { changeState { copy(isAddToCartLoading = true) } }
            .doOnError { changeState { copy(isAddToCartLoading = false) } }
            .subscribe(
                { handleCheckPossibilitySaveToCart() },
                { handleCheckPossibilitySaveToCart(it) })
            .connect()
    }

    // Without an error, Upsale screens return their result and close, and other modes save to the
    // cart. With an error, it is logged and a message chosen by exception type is shown.
    internal fun handleCheckPossibilitySaveToCart(error: Throwable? = null) {
        if (error == null) {
            if (state.screenMode is DishDetailScreenMode.Upsale) {
                createUpsaleEditResultAndCloseScreen()
            } else {
                saveNewDishInCartOrSaveChanges()
            }
        } else {
            Logger.e(error)
            val errorText = when (error) {
                is HaveMaxLimitActiveOrdersException -> resourceManager.getString(R.string.ErrorException_ZeroLimitActiveOrders)
                is RestaurantNotAvailableToMobileException -> resourceManager.getString(R.string.Error_RestaurantNotAvailableToMobileApp)
                else -> resourceManager.getString(R.string.Error_RestaurantNotAvailableToMobileApp)
            }
            eventHub.emit(DishDetailsEffect.MessageEffect.Info(errorText))
        }
    }

    private fun showAlertByStatus(cartChangeResultStatus: CartChangeResultStatus) {
        val resources = resourceManager

        val message = when (cartChangeResultStatus) {
            // Only RULE_MAX_PRICE_EXCEEDED formats the configured maxOrderCost into the text;
            // other statuses use a fixed resource id.
            CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED -> resources.getFormattedString(
                R.string.Error_OrderAmountCannotExceed,
                GeneralPrice(configurationInteractor.maxOrderCost).getFormattedActualPriceAsString(false)
            )
            CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED -> resources.getString(2131952401)
            else -> resources.getString(2131952401)
        }
        eventHub.emit(DishDetailsEffect.MessageEffect.Info(message))
    }

    private fun logAddToCartEvent() {
        // Reports the selected dish with the order type, the current restaurant id and the
        // favorite flag, and nothing when no dish is selected.
        state.selectedDish?.let {
            analyticsLogger.addDishToCart(
                state.eventSource,
                it,
                state.categoryName,
                state.subCategoryName,
                getCurrentOrderTypeUseCase(),
                state.challengeId,
                state.isDishFavorite,
                getCurrentRestaurantUseCase().id.toLong()
            )
        }
    }

}
