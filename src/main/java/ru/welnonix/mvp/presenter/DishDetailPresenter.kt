/*
 * Drives the dish detail screen: it loads a dish, shows its data, modifiers and price in the view,
 * and turns counter, modifier and add-to-cart actions into basket changes and analytics events.
 * The dish comes from one of three places: an id from a push, a basket item being edited, or
 * whatever DishDetailModel already holds. Assigning dishDetailMode starts the load chain getData,
 * then prepareDishInfo, then prepareCurrentGoodEvent, so setGoodIdFromPush must be called before
 * the mode is set. DishDetailModel keeps the shared state: the current dish, the basket item, the
 * calculator count and the modifiers. Every Rx subscription here is handed to connect.
 */
package ru.welnonix.mvp.presenter

import com.facebook.appevents.AppEventsLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.analytics.analytics_impl.FacebookAnalyticsHelper
import ru.welnonix.model.analytics.analytics_impl.event.AddToCartMetricaEvent
import ru.welnonix.model.analytics.analytics_impl.event.AmplitudeAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.model.configuration.configuration_impl.BurgerConf
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.DishDetailModel
import ru.welnonix.mvp.view.DishDetailView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.util.Logger2
import ru.welnonix.util.ModelUtil

@InjectViewState
class DishDetailPresenter : BasePresenter<DishDetailView>() {

    /**
     * Attached to and detached from the view together with the presenter in attachView and
     * detachView.
     */
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var facebookAnalytics: AppEventsLogger
    /**
     * Holds the state that all the load and save steps read and write, such as the current dish,
     * the basket item and the count.
     */
    @Inject
    lateinit var dishDetailModel: DishDetailModel
    @Inject
    lateinit var prefsRepo: PrefsRepository
    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var userRepository: UserRepository

    // Суммарная цена выбранных модификаторов.
    private var modifierTotalPrice: IPrice = GeneralPrice(0L)

    /**
     * onGoodSelectedWith ignores an add while this is true; it is true only inside
     * saveGoodToBasket and saveUpsaleGood.
     */
    private var isMainDishAdded = false

    /**
     * Each assignment, even of the same mode, reloads the data. For UpsaleGood the model gets the
     * good id first, then the view gets the mode, and only then does getData run.
     */
    var dishDetailMode: DishDetailMode = DishDetailMode.DefaultMode
        set(value) {
            field = value
            if (value is DishDetailMode.UpsaleGood) dishDetailModel.setUpsaleWithModifier(value.goodId)
            viewState.setDishDetailMode(value)
            getData()
        }

    /**
     * Passed to saveGoodWithCountToBasket when the good is saved; null is allowed.
     */
    private var sourceType: SourceType? = null
    /**
     * Zero or a negative value means there is no push id, and getData then skips the lookup by id.
     */
    private var goodIdFromPush: Long = 0

    /**
     * The injection must come first, because dishDetailModel is lateinit and reading it before
     * injection throws.
     */
    init {
        App.getAppComponent().inject(this)

        dishDetailModel.setCurrentDish(null) // Чистим модель от старых данных.
        // The count is reset so the first basket item and total start fresh, unless an edited item
        // sets the count later.
        dishDetailModel.clearCalculatorCount()
    }

    fun setSourceType(sourceType: SourceType?) {
        this.sourceType = sourceType
    }

    fun setGoodIdFromPush(id: Long) {
        goodIdFromPush = id
    }

    /**
     * In edit mode, every modifier found in the edited item's nested groups is marked selected in
     * the view and then removed from that item. A new item is then built with the same local id
     * and root count. In any other mode, a fresh basket item is built with the current calculator
     * count.
     */
    private fun applyModifierData(modifierData: IModifierData) {
        viewState.fillModifierData(modifierData)
        if (dishDetailMode == DishDetailMode.EditBasketItemMode) {
            // prepareDishInfo stores this item before the dish loads in edit mode; if it is still
            // null here, !! throws.
            val basketItem = dishDetailModel.basketItem!!
            // Read before the loop removes modifiers from the item.
            val rootCount = basketItem.rootCommodityCount
            for (commodityGroup in basketItem.rootCommodity.nestedGroups) {
                for (modifier in commodityGroup.getCommodities()) {
                    // Gives the quantity of this modifier in the item: a sauce added twice gives
                    // 2, and the view shows 2 selected.
                    val countByAddress = basketItem.countByAddress(modifier.address)
                    if (countByAddress > 0) {
                        viewState.setSelectedModifiers(commodityGroup.getType(), modifier.publicId, countByAddress)
                        basketItem.removeByAddress(modifier.address)
                    }
                }
            }
            // Without a local id, no replacement basket item is created in edit mode.
            if (basketItem.hasLocalId()) {
                dishDetailModel.createBasketItemWithLocalId(modifierData, basketItem.localId, rootCount)
            }
        } else {
            dishDetailModel.createBasketItem(modifierData, calculatorCount)
        }
    }

    private fun getData() {
        if (goodIdFromPush > 0) {
            // A combo good (comboInGood non-null) opens the coupon constructor only when the
            // basket is enabled. The screen closes either way. A plain dish becomes the current
            // dish and loading continues.
            val disposable = dishDetailModel
                .getGoodById(goodIdFromPush)
                .subscribe({ dish: IDish ->
                    if (dish.comboInGood != null) {
                        if (basketInteractor.isBasketEnabled) {
                            dishDetailModel.selectCouponGood(dish)
                            viewState.showCouponConstructor()
                        }
                        viewState.close(false)
                    } else {
                        dishDetailModel.setCurrentDish(dish)
                        prepareDishInfo()
                    }
                }) { throwable: Throwable ->
                    viewState.close(false)
                    errorHandler.onError(throwable, null)
                }
            // Registered through connect, like every other subscription here.
            connect(disposable)
        } else {
            prepareDishInfo()
        }
    }

    private fun prepareDishInfo() {
        // A non-null editedItem means a basket item is being edited. If itemForEdit then returns
        // null, nothing more runs: the screen is neither filled nor closed.
        if (basketInteractor.editedItem != null) {
            val basketItem = basketInteractor.itemForEdit
            if (basketItem != null) {
                dishDetailModel.basketItem = basketItem
                // The old good is looked up by the public id of the basket commodity. Its price is
                // then replaced by the commodity's price, so totals use the price stored in the
                // basket item.
                val disposable = dishDetailModel.getOldGoodByCommodityPublicId(
                    basketItem.rootCommodity.publicId
                ).subscribe({ iDish: IDish ->
                    iDish.price = basketItem.rootCommodity.price
                    dishDetailModel.setCurrentDish(iDish)
                    // The edit marker is cleared on both success and failure, so the next opening
                    // of the screen takes the non-edit path.
                    basketInteractor.saveEditedItem(null)
                    // Must be set before prepareCurrentGoodEvent, which reads calculatorCount for
                    // the total, the count and the limit state.
                    dishDetailModel.setCalculatorCount(basketItem.count)
                    prepareCurrentGoodEvent()
                }) { throwable: Throwable ->
                    Logger2.e(
                        throwable
                    )
                    basketInteractor.saveEditedItem(null)
                    viewState.close(false)
                    errorHandler.onError(throwable, null)
                }
                connect(disposable)
            }
        } else {
            prepareCurrentGoodEvent()
        }
    }

    /**
     * Shows the current dish or closes the screen if there is none. The swipe button is disabled
     * for a zero price. Modifiers are requested only when modifierId is a LongId. The total, count
     * and limit below are set without waiting for that request, and later modifier prices arrive
     * through onModifierPriceChanged.
     */
    private fun prepareCurrentGoodEvent() {
        val dish = dishDetailModel.currentDish
        if (dish == null) {
            viewState.close(false)
            return
        }
        viewState.setSwipeButtonEnabled(!dish.price.isZeroValue)
        viewState.fillDishData(dish)
        val modifierId = dish.modifierId
        val dishId = dish.publicId
        if (modifierId is LongId) {
            val disposable = dishDetailModel
                .getDishModifier(modifierId, dishId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable1: Disposable? -> viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe({ modifierData: IModifierData ->
                    applyModifierData(
                        modifierData
                    )
                }
                ) { throwable: Throwable ->
                    dishDetailModel.createBasketItem(null, calculatorCount)
                    errorHandler.onError(throwable, null)
                    viewState.setToNoModifierState()
                }
            connect(disposable)
        } else {
            dishDetailModel.createBasketItem(null, calculatorCount)
            viewState.setToNoModifierState()
        }
        viewState.setTotalPrice(currentSelectedGoodCostAsString)
        viewState.setDishCount(calculatorCount)
        viewState.setMinMaxLimitState(dishDetailModel.isMinMaxLimitReached())
        // Extra info is fetched only for dishes with detail, and it fills the view independently
        // of the modifier request.
        if (dish.hasDetail()) {
            val goodInfoDisposable = dishDetailModel
                .getDishInfo(dish)
                .subscribe({ dishInfo: IDishInfo -> fillDishInfo(dishInfo) }
                ) { throwable: Throwable -> errorHandler.onError(throwable, null) }
            connect(goodInfoDisposable)
        }
    }

    private fun fillDishInfo(dishInfo: IDishInfo) {
        viewState.fillDishInfo(dishInfo)
    }

    /**
     * Adds the dish price and modifierTotalPrice, takes the actual price string for
     * calculatorCount and inserts thousands separators. It returns an empty string when there is
     * no dish, or when both prices are zero. Example: dish 250 plus modifiers 50 gives 300 before
     * the count is applied; dish 0 plus modifiers 0 gives "".
     */
    private val currentSelectedGoodCostAsString: String
        get() {
            // A new price object on each read, so the additions never pile up across calls.
            val priceForDisplaying: IPrice = GeneralPrice(0L)
            val dish = dishDetailModel.currentDish
            if (dish != null) {
                val price = dish.price
                if (price == null || !price.isZeroValue() || !modifierTotalPrice.isZeroValue()) {
                    priceForDisplaying.addPrice(dish.price)
                    priceForDisplaying.addPrice(modifierTotalPrice)
                    return ModelUtil.getThousandsSeparatedString(priceForDisplaying.getActualPriceAsString(calculatorCount))
                }
            }
            return ""
        }

    /**
     * Saves the good with its modifiers. If the status breaks rules, the screen closes without
     * success. Otherwise the view gets the basket quantity, then the upsale screen opens if there
     * are upsales, or the screen closes with success. The upsale chain is replaced whatever the
     * status.
     */
    private fun saveGoodToBasket(modifiers: List<IModifier>?) {
        isMainDishAdded = true
        dishDetailModel.setModifiers(modifiers)
        val status: BasketChangeResultStatus = dishDetailModel.saveGoodWithCountToBasket(sourceType)
        dishDetailModel.replaceUpsaleChainForCurrentGood()
        if (status.isBreakRules) {
            viewState.close(false)
        } else {
            viewState.setDishCount(dishDetailModel.currentGoodQuantityInBasket)
            if (dishDetailModel.hasUpsales()) {
                viewState.showUpsaleActivity()
            } else {
                viewState.close(true)
            }
        }
        isMainDishAdded = false
    }

    /**
     * Touches no basket: the good id and the chosen count go back to the view, which called this
     * screen for an upsale.
     */
    private fun saveUpsaleGood(modifiers: List<IModifier>?, goodId: IId) {
        isMainDishAdded = true
        dishDetailModel.setModifiers(modifiers)
        viewState.returnUpsaleGood(goodId, calculatorCount)
        isMainDishAdded = false
    }

    fun onIncrementCounterSelected() {
        // Every counter change refreshes the count, then the min/max limit state, then the total,
        // in that order.
        viewState.setDishCount(dishDetailModel.incrementCount())
        viewState.setMinMaxLimitState(dishDetailModel.isMinMaxLimitReached())
        viewState.setTotalPrice(currentSelectedGoodCostAsString)
    }

    fun onDecrementCounterSelected() {
        val newCount: Int = dishDetailModel.decrementCount()
        viewState.setDishCount(newCount)
        viewState.setMinMaxLimitState(dishDetailModel.isMinMaxLimitReached())
        val mode: DishDetailMode = dishDetailMode
        // Taking an upsale good down to zero hands it back with count 0 instead of refreshing the
        // total.
        if (newCount == 0 && mode is DishDetailMode.UpsaleGood) {
            viewState.returnUpsaleGood(mode.goodId, 0)
        } else {
            viewState.setTotalPrice(currentSelectedGoodCostAsString)
        }
    }

    /**
     * Read live from the model on every access, so it always reflects the latest increment,
     * decrement or edited count.
     */
    private val calculatorCount: Int
        get() = dishDetailModel.calculatorCount

    /**
     * Replaces the stored modifier total rather than adding to it, then shows the new total.
     */
    fun onModifierPriceChanged(modifierTotalPrice: IPrice) {
        this.modifierTotalPrice = modifierTotalPrice
        viewState.setTotalPrice(currentSelectedGoodCostAsString)
    }

    fun onBackPressed() {
        // Only the modifiers are cleared; the dish and the count stay in the model.
        dishDetailModel.clearModifiers()
    }

    /**
     * Logs an add-to-cart from a challenge to Amplitude and Metrica with the source "challenge". A
     * null challengeId is sent as the text "null", because toString on a nullable value gives
     * that.
     */
    fun onFinishBasketUpdatingByChallenge(challengeId: Int?) {
        var event = AmplitudeAddToCartEvent().from("challenge")
        event = event.type(prefsRepo.currentOrderType)
        event = event.params(dishDetailModel.currentDish?.publicId,
            dishDetailModel.currentDish?.code,
            dishDetailModel.currentDish?.name)
        event = event.add("challenge_id", challengeId.toString())
        event.logByDishesCount(analytics)
        AddToCartMetricaEvent.initWith(analytics,
            dishDetailModel.calculatorCount,
            dishDetailModel.currentDish?.id,
            dishDetailModel.currentDish?.code,
            dishDetailModel.currentDish?.name,
            AnalyticsAddToCartEvent.AddToCartEventType.DISH,
            "challenge",
            prefsRepo.currentOrderType,
            challengeId.toString())
    }

    // регистрирует добавление продукта в корзину, анализ и отсылка в аналитики
    fun onGoodSelectedWith(modifiers: List<IModifier>?) {
        // zip pairs the first value of each source: the mobile flag of the current restaurant and
        // the delivery addresses. If either source completes without a value, the subscriber never
        // runs. The work subscribes on io and delivers on the main thread.
        Observable.zip(
            isCurrentRestaurantMobile,
            userRepository.deliveryAddresses.toObservable(),
            BiFunction { mobile: Boolean, addresses: List<UserDeliveryAddress> ->
                Pair(
                    mobile, addresses
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair: Pair<Boolean, List<UserDeliveryAddress>> ->
                val isCurrentRestaurantMobile = pair.first
                val deliveryAddresses = pair.second
                // The search flag is reset after one search event, so later adds are not counted
                // as coming from search.
                if (analytics.isFromSearch) {
                    analytics.logEvent(analytics.event("menu_search_add_to_cart"))
                    analytics.isFromSearch = false
                }

                // Checks run in this order: pickup at a non-mobile restaurant, then an add already
                // in progress or a missing dish, then a disabled basket, then delivery without an
                // address or login. The first check that matches ends the handling.
                if (!basketInteractor.isDelivery() && !isCurrentRestaurantMobile) {
                    viewState.showError(resourceManager.getString(R.string
                        .dish_detail_add_to_cart_not_allowed_error_text),
                        null)
                } else if (!isMainDishAdded && dishDetailModel.currentDish != null) {
                    if (basketInteractor.isBasketEnabled) {
                        // Delivery needs at least one saved address and an authorized user.
                        if (basketInteractor.isDelivery() &&
                            (deliveryAddresses.isEmpty() || !userRepository.isAuthorized)) {
                            viewState.showError(resourceManager.getString(R.string.auth_required_dialog_text),
                                null)
                            return@subscribe
                        } else {
                            val dishDetailMode: DishDetailMode = dishDetailMode
                            // An upsale good goes back to the caller without analytics. A normal
                            // good is saved and then reported to four analytics targets: the
                            // generic one, Facebook, Amplitude and Metrica.
                            if (dishDetailMode is DishDetailMode.UpsaleGood) {
                                saveUpsaleGood(modifiers, dishDetailMode.goodId)
                            } else {
                                saveGoodToBasket(modifiers)
                                // The analytics are sent after the save, whatever status the save
                                // returned.
                                AnalyticsAddToCartEvent.initWith(analytics,
                                    dishDetailModel.calculatorCount,
                                    dishDetailModel.currentDish?.id,
                                    dishDetailModel.currentDish?.code,
                                    dishDetailModel.currentDish?.name,
                                    AnalyticsAddToCartEvent.AddToCartEventType.DISH)
                                FacebookAnalyticsHelper.logAddToCart(facebookAnalytics,
                                    dishDetailModel.calculatorCount,
                                    dishDetailModel.currentDish?.id,
                                    null,
                                    dishDetailModel.currentDish?.code,
                                    dishDetailModel.currentDish?.name,
                                    AnalyticsAddToCartEvent.AddToCartEventType.DISH,
                                    dishDetailModel.currentDish?.price)
                                // The source comes from analytics.amplitudeDishSourceFrom, which
                                // clearSourceFrom can empty.
                                val amplitudeEvent = AmplitudeAddToCartEvent()
                                    .from(analytics.amplitudeDishSourceFrom)
                                    .type(prefsRepo.currentOrderType)
                                amplitudeEvent.params(dishDetailModel.currentDish?.publicId,
                                    dishDetailModel.currentDish?.code,
                                    dishDetailModel.currentDish?.name)
                                    .logByDishesCount(analytics, dishDetailModel.calculatorCount)
                                AddToCartMetricaEvent.initWith(analytics,
                                    dishDetailModel.calculatorCount,
                                    dishDetailModel.currentDish?.id,
                                    dishDetailModel.currentDish?.code,
                                    dishDetailModel.currentDish?.name,
                                    AnalyticsAddToCartEvent.AddToCartEventType.DISH,
                                    analytics.amplitudeDishSourceFrom,
                                    prefsRepo.currentOrderType)
                                "${(analytics.amplitudeDishSourceFrom)} ${prefsRepo.currentOrderType.name}"
                            }
                        }
                    } else {
                        viewState.showError(resourceManager.getString(R.string.dish_detail_basket_disabled_error_disabled_basket_text),
                            null)
                        return@subscribe
                    }
                } else {
                    return@subscribe
                }
                // Reached only after a save or an upsale return; every error branch returns
                // earlier and keeps the modifiers.
                dishDetailModel.clearModifiers()
            }, { throwable: Throwable ->
                Logger2.e(throwable)
                // A failure in either zipped source shows the same not-allowed message as the
                // pickup check.
                viewState.showError(resourceManager.getString(R.string
                    .dish_detail_add_to_cart_not_allowed_error_text), null)
            })
            .apply(::connect)
    }

    fun onGoodUpdatedBy(modifiers: List<IModifier>?) {
        // Does nothing outside edit mode. A rule break shows a message; otherwise the screen
        // closes with success.
        if (dishDetailMode == DishDetailMode.EditBasketItemMode) {
            dishDetailModel.setModifiers(modifiers)
            val status: BasketChangeResultStatus = dishDetailModel.saveChangedGoodWithModifiers()
            if (status.isBreakRules) {
                val errorMsg: String
                errorMsg = when (status) {
                    BasketChangeResultStatus.RULE_MAX_PRICE_EXCEEDED -> {
                        // The limit comes from BurgerConf's maxOrderCost, formatted into the error
                        // text.
                        val maxOrderPrice: String = GeneralPrice(BurgerConf.get().maxOrderCost).getFormattedActualPriceAsString(
                            false
                        )
                        resourceManager.getString(R.string.dish_detail_edit_not_allowed_max_order_cost_exceeded_error_text,
                            maxOrderPrice)
                    }
                    BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED -> {
                        // Every other rule break uses this same max-count text, as the else branch
                        // shows.
                        resourceManager.getString(R.string.basket_view_button_checkout_dishes_count_max_error)
                    }
                    else -> {
                        resourceManager.getString(R.string.basket_view_button_checkout_dishes_count_max_error)
                    }
                }
                errorHandler.onError(errorMsg, null)
            } else {
                viewState.close(true)
            }
        }
    }

    fun clearSourceFrom() {
        // Later add-to-cart events then send an empty source.
        analytics.amplitudeDishSourceFrom = ""
    }

    fun getCountInBasket(): Int {
        // Reads the quantity from the model each time, not a cached value.
        return dishDetailModel.currentGoodQuantityInBasket
    }

    /**
     * Определяет, является ли текущий ресторан мобильным.
     */
    val isCurrentRestaurantMobile: Observable<Boolean>
        get() = basketInteractor.getCurrentRestaurant().map { obj: IRestaurant -> obj.isMobile }

    fun onNewModifiers(groupType: CommodityGroupType?, modifiers: List<IModifier>) {
        // Stored per group type; a null group type is passed to the model unchanged.
        dishDetailModel.saveModifiers(groupType, modifiers)
    }

    override fun attachView(view: DishDetailView) {
        super.attachView(view)
        errorHandler.attachView(view)
    }

    override fun detachView(view: DishDetailView) {
        super.detachView(view)
        errorHandler.detachView(view)
        // The selected upsale dish is cleared whenever the view detaches, so it does not survive
        // detachment.
        dishDetailModel.selectedUpsaleDish = null
    }

    /**
     * DefaultMode and EditBasketItemMode are singletons compared with ==. UpsaleGood carries the
     * good id that is returned to the caller and is matched with is.
     */
    sealed class DishDetailMode {
        object DefaultMode : DishDetailMode()
        object EditBasketItemMode : DishDetailMode()
        class UpsaleGood(val goodId: IId) : DishDetailMode()
    }
}
