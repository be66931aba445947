/*
 * Runs the coupon assembly screen. It loads a coupon's groups through CouponAssemblyInteractor2,
 * passes each emitted CouponAssemblyScreenState to the view, and adds the assembled coupon to the
 * cart. handleIntentData has to run before onFirstViewAttach, because the restaurant subscription
 * started there calls loadData, which reads pushCouponCode and coupon from the intent. A state is
 * Loading, Error or Idle. On Idle the presenter records each group's selected dish, handles the
 * preselected dish once, watches favorites and sends view analytics. The view callbacks and the
 * public actions share the mutable fields (coupon, couponDishes, the delivery and availability
 * flags), and most Rx subscriptions are passed to connect().
 */
package ru.welnonix.feature.coupon_assembly

import app.rx.BooleanProviderC
import app.rx.SingleSupplier
import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressSelectEvent
import app.analytics.address.AddressesScreenViewEvent
import app.analytics3.AnalyticsLogger
import android.content.Intent
import android.os.Build
import app.cart.command.IsCartEnabledByOrderStatusUseCase2
import app.cart.command.SendChangeCartUseCase
import app.analytics.EcommerceTracker
import app.analytics.RemoteConfigStore
import analytics.events2.CouponInfoScreenViewEvent
import delivery.timing.SingleProvider
import cart.analytics.CartAnalyticsTracker
import app.analytics.events4.AddToFavoriteEvent
import app.analytics.events4.DeleteFromFavoriteEvent
import app.analytics.events4.ReplacementAddEvent
import app.analytics.events4.ReplacementScreenViewEvent
import app.extensions.nonNullPrice
import extensions.toLongId
import favorites.AddToFavoriteDishesUseCase
import favorites.ObserveFavoritesBundleUseCase
import favorites.RemoveFromFavoritesUseCase
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.CouponAssemblyInteractor2
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import javax.inject.Inject
import coupon.assembly.ui.CouponAssemblyContentUi
import coupon.assembly.ui.CouponAssemblyDishUi
import coupon.assembly.ui.CouponAssemblyGroupUi
import coupon.assembly.ui.ModifierPriceState
import moxy.InjectViewState
import network.AppNetworkManager as NetworkManager
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.cartprice.CartItemPriceUpdateUseCase
import menu.SendProductViewEventUseCase
import app.profile.GetUserCdpUseCase
import app.events.Signals as Signal
import rx.observeOnMain as observeOnMainCompletable
import rx.observeOnMain as observeOnMainObservable
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoObservable
import rx.subscribeOnIo as subscribeOnIoSingle
import app.resources.StringResources
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurantevents.ChangeRestaurantClickEvent
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.analytics.event.cart.AddToCartEvent
import ru.welnonix.common.error.exception.dish_detail.HaveMaxLimitActiveOrdersException
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.AddFavoritesLimitException
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.exception.NotAbleToPerformFavoritesOperationException
import ru.welnonix.data.network.exception.ServerErrorTextException
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.RecommendationsInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.analytics.toEventSource
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.favorites.FavoriteDishState
import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.profile.UserCdp
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.menu.upsale.UpsaleParent
import ru.welnonix.util.extension.decodeOrangeHeart
import analytics.screen.EventSource
import coupon.assembly.CouponAssemblyScreenState
import coupon.assembly.CouponAssemblyState

@InjectViewState
class CouponAssemblyPresenter @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val configurationInteractor: RemoteConfigStore,
    private val couponAssemblyInteractor: CouponAssemblyInteractor2,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    private val networkManager: NetworkManager,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val mindboxAnalyticsInteractor: MindboxAnalyticsInteractor,
    private val resourceManager: StringResources,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val isDeliveryAddressSelectedAndAvailableUseCase: BooleanProviderC,
    private val addToFavoriteDishesUseCase: AddToFavoriteDishesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val observeFavoritesBundleUseCase: ObserveFavoritesBundleUseCase,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val getDeliveryAddressesFromLocalUseCase: SingleSupplier,
    private val sendChangeCartUseCase: SendChangeCartUseCase,
    private val startTrackCartItemPriceUseCase: CartItemPriceUpdateUseCase,
    private val isCartEnabledByOrderStatusUseCase: IsCartEnabledByOrderStatusUseCase2,
    private val getUserCdpUseCase: GetUserCdpUseCase,
    private val sendProductViewEventUseCase: SendProductViewEventUseCase,
    private val getDeliveryCostAndTypeFromGradesUseCase: SingleProvider,
    private val dishDetailsAnalyticsLogger: CartAnalyticsTracker,
) : BasePresenter<CouponAssemblyView>() {

    // Set from the intent. Favorites are offered only when it equals MENU, and it is stamped on
    // the coupon and passed to the cart request and to analytics.
    var sourceType: SourceType? = null

    private var eventSource: EventSource? = null
    private var couponCategoryName: String? = null
    private var couponSubCategoryName: String? = null
    private var coupon: IDish? = null
    private var preselectedDish: IDish? = null
    private var pushCouponCode: String? = null
    // Holds the selected dish of every group from the latest Idle state. It is cleared and
    // refilled on each Idle, and it is sent inside the add-to-cart analytics event.
    private var couponDishes: MutableList<CouponAssemblyDishUi> = mutableListOf()
    // Set only through setDeliverySelected. Together with isCouponLoaded, it gates the one-time
    // availability check in onRestaurantOrAddressSelected.
    private var isDeliverySelected: Boolean = false
    private var deliverySelectedDisposable: Disposable? = null
    // Each Idle state emits into this subject. The listener acts only once the coupon is loaded
    // and delivery has been selected.
    val isDeliverySelectedSubject: PublishSubject<Signal.Singleton2> = PublishSubject.create()
    private var isCouponLoaded: Boolean = false
    // Set from outside through setIsCouponAvailable. It is one of the three conditions that must
    // all hold for the coupon to count as available.
    private var isCouponAvailable: Boolean = false
    private var isCouponFavorite: Boolean = false
    private var canShowUpsale: Boolean = true
    private var favoriteDishState: FavoriteDishState = FavoriteDishState.NotFavorite
    private var isItemAddClick: Boolean = false
    // Read once from remote config when the presenter is built. Later config changes do not affect
    // this screen.
    private val isNewCouponAssembly: Boolean = configurationInteractor.comboAssemblyNew
    // handleIntentData overwrites this with an intent flag that defaults to false. With the new
    // assembly, a true value makes the first Idle state hand the preselected dish to the
    // interactor instead of showing content.
    private var preselectedDishRequiresHandle: Boolean = true

    // Runs once on the first loaded content and reports an error if it has no groups
    private var handleFirstLoadErrorAction: ((CouponAssemblyContentUi?) -> Unit)? =
        {
            if (it?.groups.isNullOrEmpty()) {
                // Null content and content with no groups both end here. handleError sends this
                // exception to its generic branch, which reports it and hides the loader.
                handleError(IllegalStateException())
            }

            handleFirstLoadErrorAction = null
        }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A PublishSubject does not replay. The listener must therefore exist before any Idle
        // state emits into the subject, or that signal is lost.
        subscribeOnDeliverySelectedSubject()
        observeCouponState()
        subscribeOnRestaurantChange()
        subscribeOnRecSystemEvent()
        startTrackCartItemPriceUseCase()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This subscription is kept in a field rather than passed to connect(), so it is disposed
        // here by hand.
        deliverySelectedDisposable?.dispose()
        // Clears the interactor's coupon state as the presenter goes away.
        couponAssemblyInteractor.clearState()
        analytics.logCart(ReplacementAddEvent::class)
        analytics.logCart(ReplacementScreenViewEvent::class)
    }

    private fun observeCouponState() {
        // onErrorReturn reports the error and then substitutes a default
        // CouponAssemblyScreenState. That state goes through handleCouponState like any other,
        // after which the stream completes and no further states arrive.
        couponAssemblyInteractor.observeCouponState()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorReturn {
                errorHandler.onError(it)
                return@onErrorReturn CouponAssemblyScreenState()
            }
            .subscribe {
                handleCouponState(it)
            }
            .connect()
    }

    private fun subscribeOnDeliverySelectedSubject() {
        // Fires on every Idle state. The check is done only when both flags are true; otherwise
        // the signal is ignored and the listener waits for the next one.
        deliverySelectedDisposable = isDeliverySelectedSubject.subscribe {
            if (isCouponLoaded && isDeliverySelected) {
                onRestaurantOrAddressSelected()
            }
        }
    }

    // Runs at most once, because it disposes its own trigger first. The coupon counts as available
    // only if the setter flag, the intent coupon and the loaded content all agree. If not, the
    // screen closes with the coupon name. If it is available and a deliverable address is chosen,
    // the button shows the base coupon price.
    private fun onRestaurantOrAddressSelected() {
        deliverySelectedDisposable?.dispose()
        val isCouponAvailable = isCouponAvailable &&
            coupon?.isAvailable == true &&
            couponAssemblyInteractor.getCurrentCouponContent()?.isAvailable == true
        if (!isCouponAvailable) {
            viewState.closeScreenCouponUnavailable(coupon?.name)
        } else if (isDeliveryAddressSelectedAndAvailableUseCase()) {
            setMyAddressSelected()
        }
    }

    private fun handleCouponState(couponState: CouponAssemblyScreenState) {
        // The favorites button appears only for an authorized user, with the favorites config flag
        // on, who came from the menu.
        val isFavoritesAcquired = authSessionInteractor.isAuthorized() &&
            configurationInteractor.isFavoriteEnabled &&
            sourceType == SourceType.MENU
        val couponLoadingState = couponState.loadingState
        when {
            couponLoadingState is CouponAssemblyState.Loading -> {
                // Clears any previous content before showing the loader, so stale groups are not
                // shown during a reload.
                viewState.showActualCouponContent(null)
                viewState.showLoading()
                viewState.initScreen(couponState)
                viewState.showFavoriteDishesButton(isFavoritesAcquired)
            }

            couponLoadingState is CouponAssemblyState.Error -> {
                // Returns before applyMainBtnState, so the button is not updated for a screen that
                // is closing.
                if (couponLoadingState.shouldCloseScreen) {
                    viewState.closeScreen(false, null)
                    return
                } else {
                    // Keeps the coupon from the error state so that, on a NullPointerException,
                    // handleError can close the screen with its name.
                    couponState.couponInfo?.let { coupon = it }
                    handleError(couponLoadingState.error)
                    viewState.hideLoading()
                }
            }

            couponLoadingState is CouponAssemblyState.Idle -> {
                // Content is shown unless the new assembly still has a preselected dish to handle.
                // For example, with the new assembly and the intent flag true, the first Idle
                // takes the else branch and clears the flag, so later Idle states come here.
                if (!isNewCouponAssembly || !preselectedDishRequiresHandle) {
                    isCouponLoaded = true
                    isDeliverySelectedSubject.onNext(Signal.Singleton2)
                    viewState.showActualCouponContent(couponState.couponContent)

                    // Cleared first so that couponDishes holds exactly one entry per group of this
                    // state and never accumulates across reloads.
                    couponDishes.clear()
                    couponState.couponInfo?.let { coupon = it }

                    couponState.description.takeIf { it.isNotEmpty() }?.let {
                        viewState.showDescription(it)
                    }

                    couponState.couponContent?.groups?.forEach {
                        couponDishes.add(it.selectedDish)
                    }
                    // The action sets itself to null after its first run, so only the first Idle
                    // state is checked for missing groups.
                    handleFirstLoadErrorAction?.invoke(couponState.couponContent)

                    observeIsCouponFavorite()
                    viewState.hideLoading()
                } else {
                    // Once, select the group holding the preselected dish and open it for replacement
                    preselectedDishRequiresHandle = false
                    // Finds the group whose selected dish id equals the preselected dish's
                    // newPublicId parsed as a Long. If no dish was preselected or no group
                    // matches, the method returns without logging or updating the button. A
                    // successful match feeds the interactor, which is expected to emit a further
                    // state.
                    couponState
                        .couponContent
                        ?.groups
                        ?.firstOrNull { groupUiItem ->
                            preselectedDish?.newPublicId?.let { publicId ->
                                groupUiItem.selectedDish.id == publicId.toLong()
                            } ?: false
                        }?.apply {
                            // The preselected dish takes the price of the group's current dish,
                            // wrapped in GeneralPrice, before it is handed over for replacement.
                            preselectedDish?.price = GeneralPrice(selectedDish.price)
                            couponAssemblyInteractor.selectGroupInCurrentCoupon(id)
                            couponAssemblyInteractor.selectModifiedDishForReplaceInCoupon(preselectedDish)
                        }
                        ?: return
                }
                // Reached on both Idle branches unless the preselected-dish lookup returned early,
                // so view analytics fire per Idle state that gets this far.
                logCouponScreenViewEvent()
                logItemScreenViewEvent(couponState)

                sendDishOpenRecSystemEvent()
                logEventShowCouponConstructor(couponState.couponInfo)
            }
        }

        applyMainBtnState(couponState)
    }

    private fun applyMainBtnState(couponState: CouponAssemblyScreenState) {
        // If a restaurant is selected, the button is Enabled with the computed total, or the
        // method returns without touching the button when couponInfo is null. If no restaurant is
        // selected and the delivery order type is chosen, it is Disabled. In every other case it
        // is Unavailable.
        val priceState: ModifierPriceState =
            if (couponState.isRestaurantSelected) {
                val totalPrice = couponState.couponInfo?.run {
                    calculateTotalPrice(
                        couponState.couponContent?.groups,
                        price
                    )
                } ?: return

                ModifierPriceState.Enabled(totalPrice)
            } else if (isDeliveryOrderTypeSelectedUseCase()) {
                ModifierPriceState.Disabled
            } else {
                if (!isDeliveryOrderTypeSelectedUseCase()) {
                    ModifierPriceState.Unavailable
                } else {
                    ModifierPriceState.Hidden
                }
            }

        // The second argument is true only while the state is Loading.
        viewState.applyMainBtnState(
            priceState,
            couponState.loadingState is CouponAssemblyState.Loading,
        )
    }

    // Sums every group's addPrice with the coupon's own price, all as actualPriceAsLong. For
    // example, add-ons of 0 and 5000 with a coupon price of 39900 give 44900. Null groups
    // contribute 0.
    private fun calculateTotalPrice(groups: List<CouponAssemblyGroupUi>?, couponPrice: IPrice) =
        (groups?.fold(0L) { result, dish -> result + dish.addPrice.actualPriceAsLong } ?: 0L) +
            couponPrice.actualPriceAsLong

    private fun handleError(error: Throwable) {
        when (error) {
            is NullPointerException -> {
                viewState.closeScreenCouponUnavailable(coupon?.name)
            }

            is ServerErrorTextException,
            is AddFavoritesLimitException,
            is NotAbleToPerformFavoritesOperationException,
            -> showInfoMessage(error as NetworkException)

            else -> {
                // When the device is offline, the original error is replaced by an
                // UnknownHostException before it reaches errorHandler.
                if (!networkManager.isNetworkAvailable) {
                    errorHandler.onError(UnknownHostException())
                } else {
                    errorHandler.onError(error)
                }
                viewState.hideLoading()
            }
        }
    }

    // A code from a deep link takes precedence; without one, the coupon from the intent is loaded.
    // Only exceptions thrown synchronously by these calls are caught here. They close the screen
    // without a coupon name.
    private fun loadData() {
        runCatching {
            pushCouponCode?.let {
                couponAssemblyInteractor.loadCouponByCode(it)
            } ?: couponAssemblyInteractor.loadDataOfSelectedCoupon(coupon)
        }.onFailure {
            Logger.e(it)
            viewState.closeScreenCouponUnavailable(null)
        }
    }

    // Decides whether a successful add-to-cart fetches upsales before closing the screen, or
    // closes it straight away.
    fun setCanShowUpsaleState(canShowUpsale: Boolean) {
        this.canShowUpsale = canShowUpsale
    }

    private fun loadUpsales() {
        val coupon = coupon ?: return
        // The upsale chain for this coupon is stored in the interactor before the screen closes.
        // The parent is passed only when recommendation categories came back, with the coupon id
        // as a string for its code. A failed request closes the screen with no parent.
        recommendationsInteractor
            .getRecommendationsAfterDish(coupon)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                val posId = coupon.id.value.toString()
                couponAssemblyInteractor.replaceUpsaleChainForCurrentGood(coupon, response.categories)
                val upsalesParent = if (response.categories.isNotEmpty()) {
                    UpsaleParent.CouponConstructor(
                        upsaleParentCode = posId,
                        upsaleParentId = coupon.id,
                        upsaleParentName = coupon.name,
                    )
                } else {
                    null
                }

                viewState.closeScreen(true, upsalesParent)
            }
            .doOnError { viewState.closeScreen(true, null) }
            .subscribe()
            .connect()
    }

    fun addCouponToCart() {
        // Does nothing until content has been loaded. When the order status blocks the cart, an
        // active-orders limit error is reported and no request is made.
        if (couponAssemblyInteractor.getCurrentCouponContent() == null) return
        if (!isCartEnabledByOrderStatusUseCase()) {
            errorHandler.onError(HaveMaxLimitActiveOrdersException())
        } else {
            // Analytics are logged before the request is made, so the event does not depend on the
            // result of the add.
            setAnalytics()
            coupon?.sourceType = sourceType

            couponAssemblyInteractor
                .addCouponToCart(sourceType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading() }
                .doOnComplete {
                    // After a successful add, the screen closes either through loadUpsales or
                    // directly. The cart-change notice and the recommendation event are then sent
                    // without waiting for them.
                    if (canShowUpsale) {
                        loadUpsales()
                    } else {
                        viewState.closeScreen(true, null)
                    }

                    sendChangeCartUseCase().subscribeOnIoCompletable().subscribe()
                    sendRecSystemAddToCartEvent()
                }
                .doOnError {
                    // On failure the loader is hidden and the error reported, and the screen stays
                    // open.
                    viewState.hideLoading()
                    errorHandler.onError(it)
                }
                .subscribe()
                .connect()
        }
    }

    fun openReplacementScreen(groupId: Long) {
        runCatching {
            // The group is selected in the interactor first. If that or any later step throws, the
            // error is reported and the replacement screen is not opened.
            couponAssemblyInteractor.selectGroupInCurrentCoupon(groupId)
            logOpenPopupEvent(resourceManager.getString(R.string.app_menu_replacement_screen_name))
            viewState.openReplacementScreen(couponCategoryName, couponSubCategoryName, coupon?.name)
            applyReplacementScreenAnalytics()
        }.onFailure {
            errorHandler.onError(it)
        }
    }

    fun openDetailsScreen(groupId: Long, dishId: Long) {
        runCatching {
            couponAssemblyInteractor.selectGroupInCurrentCoupon(groupId)
            // Fetched only after the group has been selected. A failure in either call is reported
            // instead of opening the details screen.
            val dish = couponAssemblyInteractor.getSelectedDishForEdit(LongId(dishId))
            viewState.openDetailsScreen(dish)
        }.onFailure {
            errorHandler.onError(it)
        }
    }

    private fun observeIsCouponFavorite() {
        observeFavoritesBundleUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe {
                when (it) {
                    is FavoritesBundle.Available -> {
                        // The coupon counts as favorite when any dish in an Available bundle has
                        // its id. Other bundle states leave the button and flags unchanged.
                        val isFavorite = it.favoriteDishes.any { it.id == coupon?.id }
                        setFavoriteDishState(
                            if (isFavorite) FavoriteDishState.Favorite else FavoriteDishState.NotFavorite,
                        )
                        // Derived from the state just set, so it always matches the button the
                        // user sees.
                        isCouponFavorite = favoriteDishState is FavoriteDishState.Favorite
                    }

                    else -> Unit
                }
            }
            .connect()
    }

    fun addOrRemoveFromFavorites() {
        // While a request is running, the state is Loading (set in doOnSubscribe), so repeated
        // taps are ignored. The favorites stream later replaces it with Favorite or NotFavorite.
        if (favoriteDishState is FavoriteDishState.Loading) {
            return
        }
        if (isCouponFavorite) removeFromFavorites() else addToFavorites()
    }

    private fun addToFavorites() {
        coupon?.run {
            addToFavoriteDishesUseCase(this)
                .subscribeOnIoCompletable()
                .observeOnMainCompletable()
                .doOnSubscribe { setFavoriteDishState(FavoriteDishState.Loading(false)) }
                .subscribe(
                    { logAddToFavoriteEvent() },
                    { handleError(it) },
                )
                .connect()
        }
    }

    private fun removeFromFavorites() {
        coupon?.run {
            removeFromFavoritesUseCase(this)
                .subscribeOnIoCompletable()
                .observeOnMainCompletable()
                .doOnSubscribe { setFavoriteDishState(FavoriteDishState.Loading(true)) }
                .subscribe(
                    { logDeleteFromFavoriteEvent() },
                    { handleError(it) },
                )
                .connect()
        }
    }

    private fun applyFavoriteBtnState(favoriteDishState: FavoriteDishState) {
        viewState.applyFavoriteBtnState(favoriteDishState)
    }

    private fun setFavoriteDishState(value: FavoriteDishState) {
        // The view is updated before the field changes, so both move together on every state
        // change.
        applyFavoriteBtnState(value)
        favoriteDishState = value
    }

    fun showAddAddressScreen() {
        getDeliveryAddressesFromLocalUseCase()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(
                {
                    // The supplier's result is untyped and cast to a list. Saved addresses open
                    // the address list and register its screen-view event. An empty list or a
                    // failure opens the add-address screen with the coupon.
                    if ((it as List<*>).isNotEmpty()) {
                        analytics.setCartEvent(AddressesScreenViewEvent::class, EventSource.COUPON_ASSEMBLY)
                        viewState.showMyAddressesScreen()
                    } else {
                        viewState.showAddAddressScreen(coupon)
                    }
                },
                { viewState.showAddAddressScreen(coupon) },
            )
            .connect()

        // These events are logged right away, without waiting for the address lookup.
        val eventSource = EventSource.COUPON_ASSEMBLY
        analytics.logOrder(AddressSelectEvent(eventSource))
        analytics.setCartEvent(AddressResultEvent::class, eventSource)
    }

    private fun setAnalytics() {
        logAddToCartEvent()
    }

    fun showRestaurantsMap() {
        analytics.logOrder(ChangeRestaurantClickEvent(EventSource.COUPON_ASSEMBLY))
        viewState.showRestaurantsMap(coupon)
    }

    fun setDeliverySelected() {
        // Only sets the flag. The availability check runs on the next signal from an Idle state,
        // if the coupon is loaded by then.
        isDeliverySelected = true
    }

    fun setIsCouponAvailable(isAvailable: Boolean) {
        isCouponAvailable = isAvailable
    }

    fun setMyAddressSelected() {
        coupon?.let {
            // Shows the base coupon price only, without group add-ons, and never in the loading
            // state.
            viewState.applyMainBtnState(ModifierPriceState.Enabled(it.price.actualPriceAsLong), false)
        }
    }

    private fun subscribeOnRestaurantChange() {
        observeCurrentRestaurantUseCase()
            .subscribe { loadData() }
            .connect()
    }

    private fun subscribeOnRecSystemEvent() {
        recommendationEventsInteractor.dishEventSubject
            .subscribe { event ->
                when (event.state) {
                    // Only REQUEST and RESPONSE events are forwarded to the recommendation system.
                    // IDLE and RENDER need no call.
                    RecommendationEventState.IDLE,
                    RecommendationEventState.RENDER,
                    -> Unit

                    RecommendationEventState.REQUEST ->
                        recommendationEventsInteractor.sendDishRequestEvent(event).subscribe().connect()

                    RecommendationEventState.RESPONSE ->
                        recommendationEventsInteractor.sendDishResponseEvent(event).subscribe().connect()
                }
            }
            .connect()
    }

    private fun sendDishOpenRecSystemEvent() {
        // Skipped when no coupon is known. A missing event source is sent as an empty key.
        val coupon = coupon ?: return
        recommendationEventsInteractor
            .sendDishOpenEvent(
                dish = coupon,
                source = eventSource?.key.orEmpty(),
                dishType = REC_SYSTEM_COMBO_TYPE,
            )
            .subscribeOnIoCompletable()
            .subscribe()
            .connect()
    }

    private fun sendRecSystemAddToCartEvent() {
        coupon?.let {
            recommendationEventsInteractor.sendAddToCartEvent(it)
                .subscribeOnIoCompletable()
                .subscribe()
                .connect()
        }
    }

    private fun sendProductViewEventToCdp(code: String?) {
        // Without a coupon code nothing is sent. Otherwise the user's CDP value picks one of two
        // senders, and any other value sends nothing.
        code ?: return
        when (getUserCdpUseCase()) {
            UserCdp.MINDBOX ->
                mindboxAnalyticsInteractor.sendCouponViewEvent(code)

            UserCdp.SAILPLAY ->
                sendProductViewEventUseCase(code).subscribeOnIoCompletable().subscribe()

            else -> Unit
        }
    }

    private fun applyReplacementScreenAnalytics() {
        val event = ReplacementScreenViewEvent(
            menuCategory = couponCategoryName,
            menuSubcategory = couponSubCategoryName,
        )
        // The event carries the category and subcategory names received in the intent.
        analytics.logEventWithSource(event, ReplacementScreenViewEvent::class, false)
    }

    fun handleIntentData(intent: Intent) {
        if (intent.data != null) {
            // A deep link's last path segment becomes the coupon code that loadData prefers over
            // the intent coupon.
            pushCouponCode = intent.data?.lastPathSegment
        }
        // From API 33 the typed getSerializableExtra is used. Older versions cast with as?, so an
        // extra of the wrong type becomes null instead of throwing.
        sourceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_SOURCE_TYPE", SourceType::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_SOURCE_TYPE") as? SourceType
        }
        eventSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_EVENT_SOURCE", EventSource::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_EVENT_SOURCE") as? EventSource
        }
        couponCategoryName = intent.getStringExtra("dish_options_category_event")
        couponSubCategoryName = intent.getStringExtra("dish_options_subcategory_event")
        coupon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_selected_coupon", IDish::class.java)
        } else {
            intent.getSerializableExtra("extra_selected_coupon") as? IDish
        }
        preselectedDish = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_preselected_dish", IDish::class.java)
        } else {
            intent.getSerializableExtra("extra_preselected_dish") as? IDish
        }
        isItemAddClick = intent.getBooleanExtra("extra_is_item_add_click", false)
        // Defaults to false when the flag is absent. The new assembly then shows content on the
        // first Idle instead of handling the preselected dish.
        preselectedDishRequiresHandle = intent.getBooleanExtra("COUPON_CONSTRUCTOR_NEEDS_HANDLE", false)
    }

    // Logged only when a coupon is known. The event waits for the delivery cost lookup, and a
    // missing source type is sent as EventSource.EMPTY.
    private fun logAddToCartEvent() = coupon?.let { f ->
        tryGetDeliveryCostAndType { info ->
            val event =
                AddToCartEvent(
                    source = sourceType?.toEventSource() ?: EventSource.EMPTY,
                    mainDish = f,
                    couponDishes = couponDishes,
                    categoryName = couponCategoryName,
                    subCategoryName = couponSubCategoryName,
                    deliveryType = getCurrentOrderTypeUseCase(),
                    restaurantId = getCurrentRestaurantUseCase().id,
                    deliveryPrice = info?.deliveryPrice,
                    deliveryServiceType = info?.deliveryServiceType?.let { DeliveryServiceType.getKeyForAnalytics(it) },
                )
            analytics.logOrder(event)
        }
    }

    private fun logAddToFavoriteEvent() = coupon?.run {
        // The event id is the coupon's publicId converted with toLongId.
        AddToFavoriteEvent(id = publicId.toLongId(), dishName = name).also(analytics::logOrder)
    }

    private fun logDeleteFromFavoriteEvent() = coupon?.run {
        DeleteFromFavoriteEvent(id = publicId.toLongId(), dishName = name).also(analytics::logOrder)
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        val event = OpenPopupEvent(
            source = EventSource.COUPON_ASSEMBLY,
            text = popupTitle,
        )
        analytics.logOrder(event)
    }

    private fun logEventShowCouponConstructor(coupon: IDish?) {
        // Internal analytics are logged even with a null coupon. The e-commerce and CDP events
        // need a coupon.
        couponAssemblyInteractor.logCouponActionInInternalAnalytics("open_coupon", coupon)
        coupon?.run {
            eCommerceAnalyticsInteractor.trackDishDetails(this)
            sendProductViewEventToCdp(code)
        }
    }

    // A price of zero or less is omitted. The code is sent only if it parses as an Int: for
    // example, "123" gives 123, while "A12" gives null.
    private fun logCouponScreenViewEvent() = coupon?.run {
        CouponInfoScreenViewEvent(
            couponName = name,
            price = price.actualPriceAsLong.takeIf { it > 0 },
            couponCode = code?.toIntOrNull(),
        ).also(analytics::logOrder)
    }

    private fun logItemScreenViewEvent(couponState: CouponAssemblyScreenState) {
        // Uses the same total as the button. It is divided by 100f, so 44900 is reported as 449.0.
        dishDetailsAnalyticsLogger.trackCartAddWithTastes(
            selectedDishName = coupon?.name.orEmpty(),
            price =
            calculateTotalPrice(
                couponState.couponContent?.groups,
                couponState.couponInfo?.price.nonNullPrice()
            ) / 100f,
            deliveryOrderType = getCurrentOrderTypeUseCase(),
            menuCategory = couponCategoryName,
            menuSubcategory = couponSubCategoryName,
            source = sourceType?.toEventSource(),
            fromUpsale = isItemAddClick,
        )
    }

    // Both the main text and the subtitle go through decodeOrangeHeart before they are shown.
    private fun showInfoMessage(error: NetworkException) = viewState.showInfoMessage(
        Message(
            text = error.errorMessage.decodeOrangeHeart(),
            subtitle = error.additionalErrorMessage.toString().decodeOrangeHeart(),
        ),
    )

    // The callback runs once either way. On success it gets the cast result; on failure it gets
    // null, so analytics are still sent without delivery fields.
    private fun tryGetDeliveryCostAndType(sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit) =
        getDeliveryCostAndTypeFromGradesUseCase()
            .subscribe(
                { sendCartOpenClickAction(it as DeliveryCostAndServiceTypeInfo?) },
                { sendCartOpenClickAction(null) },
            )
            .connect()

    companion object {
        // Sent as dishType when the coupon-open event goes to the recommendation system.
        private const val REC_SYSTEM_COMBO_TYPE = "combo"
    }
}
