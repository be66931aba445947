/*
 * Drives the first basket step screen through Moxy: it reads and changes the basket via
 * BasketInteractor, pushes the results to BasketMyOrderStepView through viewState, and logs
 * analytics for taps. Subscriptions made in init react to interactor subjects for menu-check
 * results, discount removal, check progress and delivery data. onFirstViewAttach renders the
 * sorted basket, starts the price check and listens for its per-item results. Every quantity
 * change ends in proceedGoodItemChanged, which maps the BasketChangeResult status to view updates
 * and starts another price check. Recommended items get a timestamp when added, so
 * basketUiComparator can list them first, newest on top.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.mvp.model.model_impl.MainScreenInteractor
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.model.analytics.analytics_impl.AnalyticsRemoveFromCartEvent
import ru.welnonix.model.analytics.analytics_impl.AnalyticsUpsaleTapEvent
import ru.welnonix.model.analytics.analytics_impl.event.AddToCartMetricaEvent
import ru.welnonix.model.analytics.analytics_impl.event.AmplitudeAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.basket_three_step.BasketMyOrderStepView
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.order.BasketChangeResult
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.Logger2

@InjectViewState
class BasketMyOrderStepPresenter : BasePresenter<BasketMyOrderStepView>() {

    @Inject
    lateinit var basketInteractor: BasketInteractor

    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var loyalityBonusInteractor: LoyalityBonusInteractor

    @Inject
    lateinit var loyaltyInteractor: LoyalityBonusInteractor

    @Inject
    lateinit var mainScreenInteractor: MainScreenInteractor

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var userModel: UserModel

    @Inject
    lateinit var prefsRepository: PrefsRepository

    private var wasAlertShown = false
    /**
     * Set in onFirstViewAttach and cleared by the next onStart, so that first onStart skips
     * re-rendering the basket that attach has just rendered.
     */
    private var _isFirstStartAfterAttach = false

    /**
     * Written only in onRecommendedGoodItemPlusClick, just before the add attempt; read by
     * basketUiComparator.
     */
    private val recommendationAdditionTimeMap = mutableMapOf<ILocalId, Long>()

    // Recommended items go first, the most recently added of them on top
    private val basketUiComparator: Comparator<BasketItemWrapper>
        get() = compareBy<BasketItemWrapper> { !it.isRecommended }
            .thenByDescending {
                // The first key already splits the two groups, so this key only compares within a
                // group. Non-recommended items all get true, so they tie and keep their order in
                // the stable sort. Recommended items sort by timestamp, descending: added at 2000
                // comes before 1000, and an item with no timestamp (null, which counts as
                // smallest) comes last.
                if (it.isRecommended) recommendationAdditionTimeMap[it.localId]
                else !it.isRecommended
            }

    init {
        // Must run first: every lateinit dependency used by the subscriptions below is set here.
        App.getAppComponent().inject(this);

        // For each wrapper in a menu-check result, a discount item that is not yet in the UI list
        // is inserted at its index in the emitted list and announced with the popup. After that,
        // wasDiscountPromoShown blocks further popups until onStopFragment or a discount minus
        // click resets it.
        val updateStatusSub = basketInteractor.updateBasketItemStatusSubjectOnMenuCheck
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { wrappers ->
                    for ((i, item) in wrappers.withIndex()) {
                        if (item.isDiscount
                                && !basketInteractor.wasDiscountPromoShown
                                && !basketInteractor.getBasketUIWrappers().contains(item)) {
                            viewState.addBasketItem(item, false, i);
                            viewState.showDiscountPromoPopup(item)
                            basketInteractor.wasDiscountPromoShown = true
                        }
                    }
                }
        disposables.add(updateStatusSub)

        // Each pair holds the discount item and its change result; the item is marked deleted and
        // then goes through the normal change handling without a position.
        val updateDeleteDiscountSub = basketInteractor.updateDeleteDiscountSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { pair ->
                    pair.first.isDeleted = true
                    proceedGoodItemChanged(pair.first, pair.second, null)
                }
        disposables.add(updateDeleteDiscountSub)


        // The action button state is true for any nonzero status code; the service fee is
        // refreshed on every emission.
        val updateMenuCheckProcessSub = basketInteractor.updateMenuCheckProcessSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { code: BasketInteractor.MenuCheckStatus ->
                    viewState.changeActionButtonState(code.code != 0)

                    viewState.updateServiceFee(basketInteractor.serviceFee)
                }
        disposables.add(updateMenuCheckProcessSub)

        // Delivery info is shown only for delivery orders that have a minimum order price, an
        // address and a zone; other responses are ignored.
        val updateDeliveryTask = basketInteractor.updateBasketDeliverySubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    if (basketInteractor.isDelivery()
                            && response.minOrderPrice != null
                            && response.deliveryAddress != null
                            && response.deliveryZone != null) {

                        var sumToNextPrice: Pair<GeneralPrice, GeneralPrice>? = null
                        response.grades?.let {
                            val grades = it.toMutableList()
                            // Sorting by lowerPrice, highest first, makes
                            // getSumToNextDeliveryPrice return the matching grade with the highest
                            // threshold. The sorted list is written back into the response before
                            // it reaches the view.
                            if (grades.size > 1) grades.sortByDescending { grade -> grade.lowerPrice; }
                            response.grades = grades
                            sumToNextPrice = getSumToNextDeliveryPrice(response)
                        }

                        // A missing delivery price is shown as zero.
                        val deliveryPrice = if (response.deliveryPrice != null)
                            GeneralPrice(response.deliveryPrice) else GeneralPrice(0)

                        viewState.updateDeliveryData(response, deliveryPrice.actualPriceAsString, sumToNextPrice)
                    }
                }
        connect(updateDeliveryTask)

        viewState.showDeliveryInfoContainer(basketInteractor.isDelivery())
    }

    /**
     * Fallback source for tryToRefreshCheckPriceRecommends: it fetches on the io scheduler and
     * delivers on the main thread.
     */
    private fun getDefaultRecommendations(): Observable<List<BasketItemWrapper>> {
       return basketInteractor.getRecommendForBasket()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the first grade, in the response's order, that has both bounds, a lowerPrice below
     * minOrderPrice and an upperPrice above the basket total. The pair is that lowerPrice and the
     * amount still missing to reach upperPrice. Example: min 1000, total 700, grade 500..900 gives
     * (500, 200). Returns null if no grade matches. minOrderPrice!! relies on the caller's null
     * check.
     */
    private fun getSumToNextDeliveryPrice(response: DeliveryData2): Pair<GeneralPrice, GeneralPrice>? {
        response.grades?.forEach {
            if (it.upperPrice == null || it.lowerPrice == null) return@forEach

            if (it.lowerPrice.actualPriceAsLong < response.minOrderPrice!!.actualPriceAsLong &&
                    it.upperPrice.actualPriceAsLong > basketInteractor.getTotalBasketPrice().actualPriceAsLong) {
                return Pair(it.lowerPrice, GeneralPrice(it.upperPrice.actualPriceAsLong - basketInteractor.getTotalBasketPrice().actualPriceAsLong))
            }
        }
        return null
    }

    /**
     * Skipped when the wrapper has no rootDish. has_modifiers is converted by
     * AnalyticsUtil.booleanToYn from whether the modifier list is non-empty.
     */
    private fun logBasketDishClick(action: String, dish: BasketItemWrapper, position: Int) {
        val dishDto = dish.rootDish
        if (dishDto == null) return

        analytics.logEvent(
                TapButtonEvent(action)
                        .screen("cart1")
                        .put("dish_id", dishDto.dishId)
                        .put("quantity", dishDto.quantity)
                        .put("position", position)
                        .put("has_modifiers", AnalyticsUtil.booleanToYn(!dishDto.modifiers.isEmpty())))
    }

    /**
     * Recommended-item variant: it logs only the dish id, with no quantity or position.
     */
    private fun logBasketRecomendedDishClick(action: String, dish: BasketItemWrapper) {
        val dishDto = dish.rootDish
        if (dishDto == null) return

        analytics.logEvent(
                TapButtonEvent(action)
                        .screen("cart1")
                        .put("dish_id", dishDto.dishId))
    }

    fun cleanDiscountPromoInfo() {
        basketInteractor.cleanDiscountPromoInfo()
    }

    /**
     * Both flags are written on the Schedulers.computation() thread and read on the main thread only after
     * observeOn. wasAlertShown is never reset in this class, so the alert appears at most once per
     * presenter.
     */
    private fun processChangePriceStatus(itemDTOs: List<BasketItemWrapper>, isDelivery: Boolean) {
        // Both locals are captured by the map lambda and read later in subscribe. They record
        // whether any item was unavailable and whether any price changed.
        var isItemUnavailable = false
        var isItemPriceChanged = false
        disposables.add(Observable
                .just(itemDTOs)
                .subscribeOn(Schedulers.computation())
                .map { items ->
                    for (item in items) {
                        // Every item must have a rootDish. A null here throws inside map, and the
                        // error handler below only logs it.
                        if (!item.rootDish!!.isAvailable) {
                            isItemUnavailable = true
                        }
                        if (item.rootDish!!.isPriceChanged) {
                            isItemPriceChanged = true
                        }
                    }
                    isItemUnavailable || isItemPriceChanged
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showAlert ->
                    if (showAlert && !wasAlertShown) {
                        viewState.showPriceChangedError(isDelivery, isItemUnavailable)
                        wasAlertShown = true
                    }
                }, {
                    Logger2.e(it)
                }))
    }

    /**
     * source is the list label given by the caller; rootDish must be non-null.
     */
    private fun sendRemoveFromCartEvent(good: BasketItemWrapper, source: String) {
        analytics.logMapJsonParamsEvent(AnalyticsRemoveFromCartEvent(good.rootDish!!.dishId, good.rootDish!!.comboId, good.rootDish!!.couponCode, good.rootDish!!.name, source))
    }

    /**
     * Runs only when no crowns purchase is recorded and the card is ACTIVE. The promos are
     * fetched, and the whole coupon list is sent to the view only if the balance with basket
     * covers the cheapest coupon. Example: coupons costing 30 and 50 with balance 40 are both
     * shown, because 30 ≤ 40. Errors are only printed. Each call adds a new subscription via
     * connect.
     */
    private fun tryToPrepareKingClubLoyaltyInfo() {
        if (!prefsRepository.isCrownsPurchaseExists) {
            val kingClubCard = loyaltyInteractor.kingClubCard
            if (kingClubCard != null && kingClubCard.status === BonusCardStatus.ACTIVE) {
                val checkCrownPrice = mainScreenInteractor.getPromos(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ promos ->
                            val kingClubCoupons = promos.kingClubCoupons
                            if (kingClubCoupons != null && kingClubCoupons.isNotEmpty()) {
                                val couponDishesList = kingClubCoupons
                                // The list is non-empty at this point, so minByOrNull returns a
                                // dish and the dish!! below holds.
                                val dish = couponDishesList.minByOrNull { it.coronasPrice }

                                val kingClubBalanceWithBasket = loyaltyInteractor.kingClubBalanceWithBasket
                                if (kingClubBalanceWithBasket >= dish!!.coronasPrice) {
                                    viewState.updateAvailableKingClubCoupons(promos.kingClubCoupons, loyaltyInteractor.kingClubBalanceWithBasket)
                                }
                            }
                        }, { obj: Throwable -> obj.printStackTrace() })
                connect(checkCrownPrice)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        _isFirstStartAfterAttach = true

        val comparator = basketUiComparator
        // The first render uses the sorted order.
        val basketUIWrappers = basketInteractor.getBasketUIWrappers().sortedWith(comparator)
        viewState.updateBasketItems(basketUIWrappers, true, basketInteractor.isDelivery())
        viewState.updateBasketTotalSum(basketInteractor.getTotalBasketPrice())

        processChangePriceStatus(basketUIWrappers, basketInteractor.isDelivery())

        // dishCounter is reset on each emission, so the wrappers of one list are sent as positions
        // 0, 1, 2 and so on, matching their order. No observeOn here, so these view calls run on
        // whatever thread the subject emits on.
        var dishCounter = 0
        val subscribe = basketInteractor.updateBasketItemStatusSubjectOnMenuCheck
                .doOnNext { wrappers: List<BasketItemWrapper> ->
                    processChangePriceStatus(wrappers, basketInteractor.isDelivery())
                }
                .doOnNext {
                    dishCounter = 0
                    tryToRefreshCheckPriceRecommends()
                }
                .flatMapIterable { it }
                .subscribe { wrapper ->
                    viewState.updateBasketItem(wrapper, basketInteractor.isDelivery(), dishCounter++)
                }
        disposables.add(subscribe)

        // Called after the subscription above is in place, so this subscriber is already listening
        // when the check starts.
        basketInteractor.checkPriceForBasketAsync()

        // Only triggers fetching and storing of the user info; the result is not used here.
        userModel.getAndStoreFullUserInfo().subscribe()
    }

    fun onOtherActivityClosed() {
        viewState.updateBasketTotalSum(basketInteractor.getTotalBasketPrice())
    }

    /**
     * Later starts re-render the list as the interactor returns it; the recommendations refresh
     * that follows re-sorts it with basketUiComparator.
     */
    fun onStart() {
        if (_isFirstStartAfterAttach) {
            _isFirstStartAfterAttach = false
        } else {
            val basketUIWrappers = basketInteractor.getBasketUIWrappers()
            viewState.updateBasketItems(basketUIWrappers, true, basketInteractor.isDelivery())
            viewState.updateBasketTotalSum(basketInteractor.getTotalBasketPrice())

            tryToRefreshCheckPriceRecommends()
        }

        tryToPrepareKingClubLoyaltyInfo()
    }

    /**
     * Clearing the flag lets the discount popup appear again on a later visit; the basket is
     * persisted on every stop.
     */
    fun onStopFragment() {
        basketInteractor.wasDiscountPromoShown = false
        basketInteractor.saveDataToPref()
    }

    fun onGoodItemMinusClick(dish: BasketItemWrapper, position: Int) {
        val result: BasketChangeResult?
        if (dish.isDiscount) {
            result = basketInteractor.removeOrderItem(dish.localId)
            basketInteractor.wasDiscountDeleted = true
            basketInteractor.wasDiscountPromoShown = false
            basketInteractor.discount = null
            basketInteractor.discountDto = null
        } else {
            result = basketInteractor.decrementBasketItem(
                    dish.localId,
                    1)
        }
        // A null result is replaced with a default BasketChangeResult before it is passed on.
        proceedGoodItemChanged(
                dish,
                result ?: BasketChangeResult(),
                position)
        sendRemoveFromCartEvent(dish, "ОСНОВНОЙ СПИСОК")
        tryToPrepareKingClubLoyaltyInfo()
        logBasketDishClick("-", dish, position)
    }

    fun onGoodItemPlusClick(dish: BasketItemWrapper, position: Int) {
        // Items with a positive price are checked against the crowns balance first. Example:
        // balance 40, price 50 gives -10, so the error is shown and nothing is added. A price of 0
        // skips the check.
        if (dish.price > 0) {
            val balanceRemaining = loyaltyInteractor.kingClubBalanceWithBasket - dish.price
            if (balanceRemaining < 0) {
                viewState.showError(
                        resourceManager.getString(R.string.basket_no_crowns_to_apply), null)
                return
            }
        }

        val result = basketInteractor.incrementBasketItem(
                dish.localId,
                1)

        proceedGoodItemChanged(dish, result, position)
        basketInteractor.wasDiscountDeleted = false
        basketInteractor.checkPriceForBasketAsync()
        tryToPrepareKingClubLoyaltyInfo()
        logBasketDishClick("+", dish, position)
    }

    /**
     * The change is applied to the view only when the result carries a localId; the analytics
     * events are sent either way.
     */
    fun onRecommendedGoodItemMinusClick(dish: BasketItemWrapper) {
        val changedItem = basketInteractor.decrementRecommendedGood(dish)
        basketInteractor.wasDiscountDeleted = false
        basketInteractor.checkPriceForBasketAsync()

        if (changedItem.localId != null) {
            proceedGoodItemChanged(dish, changedItem, null)
        }
        sendRemoveFromCartEvent(dish, "РЕКОМЕНДАЦИИ")
        logBasketRecomendedDishClick("-", dish)
    }

    fun onRecommendedGoodItemPlusClick(dish: BasketItemWrapper) {
        viewState.showRecommendedLoader()
        // The timestamp is recorded before the add, so a later sort puts this item on top; it is
        // recorded even if the add fails.
        recommendationAdditionTimeMap[dish.localId] = System.currentTimeMillis()

        analytics.logEvent(AnalyticsUpsaleTapEvent(
                dish.rootDish!!.dishId,
                dish.rootDish!!.name,
                "КОРЗИНА (1 шаг)"))
        analytics.addUpSale(
                dish.rootDish!!.dishId,
                dish.rootDish!!.name,
                "КОРЗИНА (1 шаг)")

        AmplitudeAddToCartEvent()
                .from("upsale_cart")
                .type(prefsRepository.currentOrderType)
                .params(LongId(dish.rootDish!!.dishId),
                        dish.rootDish!!.sku,
                        dish.rootDish!!.name)
                .logByDishesCount(analytics)

        AddToCartMetricaEvent.initWith(
                analytics,
                1,
                LongId(dish.rootDish!!.dishId),
                dish.rootDish!!.sku,
                dish.rootDish!!.name,
                AnalyticsAddToCartEvent.AddToCartEventType.DISH,
                "upsale_cart",
                prefsRepository.currentOrderType)

        // The analytics events above have already fired, whatever the add returns.
        val changedItem = basketInteractor.addRecommendedGood(dish, SourceType.BAG_UPSALE)
        basketInteractor.wasDiscountDeleted = false

        // OK updates only the recommendations and the total. Any other status with an id goes
        // through proceedGoodItemChanged. Without an id, only RULE_MAX_COUNT_EXCEEDED produces a
        // message; other statuses change nothing on screen.
        if (changedItem.localId != null) {
            if (changedItem.status === BasketChangeResultStatus.OK) {
                val basketUIWrapper = basketInteractor.getBasketUIWrapper(changedItem.localId)
                viewState.updateRecommendedItemsOnItemChanged(basketUIWrapper)
                viewState.updateBasketTotalSum(basketInteractor.getTotalBasketPrice())
            } else {
                proceedGoodItemChanged(dish, changedItem, null)
            }
        } else {
            if (changedItem.status === BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED) {
                viewState.showError(
                        resourceManager.getString(R.string.basket_max_dish_count_reached), null)
            }
        }

        logBasketRecomendedDishClick("add_dish_from_recs", dish)
    }

    fun onRemoveItem(good: BasketItemWrapper, position: Int) {
        // Decrementing by the dish's full quantity removes the whole line through the same path as
        // a minus click.
        val result = basketInteractor.decrementBasketItem(
                good.localId,
                good.rootDish!!.quantity)

        proceedGoodItemChanged(good, result, position)
        sendRemoveFromCartEvent(good, "ОСНОВНОЙ СПИСОК")
        tryToPrepareKingClubLoyaltyInfo()
    }

    /**
     * Non-discount changes reset wasDiscountDeleted and start a new price check, whose per-item
     * results arrive through the subscription from onFirstViewAttach. position is null when the
     * caller has no list index and is passed on to the view unchanged.
     */
    fun proceedGoodItemChanged(good: BasketItemWrapper, result: BasketChangeResult, position: Int?) {
        if (good.isDiscount) {
            viewState.hideDiscountPromoText()
        } else {
            basketInteractor.wasDiscountDeleted = false
            basketInteractor.checkPriceForBasketAsync()
        }

        when (result.status) {
            BasketChangeResultStatus.OK,
            BasketChangeResultStatus.MERGE -> {
                val wrapperItem = basketInteractor.getBasketUIWrapper(good.localId)
                viewState.updateBasketItem(wrapperItem, basketInteractor.isDelivery(), position)
                viewState.updateRecommendedItemsOnItemChanged(wrapperItem)
                viewState.updateBasketTotalSum(basketInteractor.getTotalBasketPrice())
            }
            BasketChangeResultStatus.REMOVED -> {
                // Removing the last item closes the basket instead of updating the list.
                if (basketInteractor.isBasketEmpty) {
                    viewState.closeBasket()
                } else {
                    viewState.removeBasketItem(good)
                    viewState.updateRecommendedItemsOnItemRemoved(good.localId)
                    viewState.updateBasketTotalSum(basketInteractor.getTotalBasketPrice())
                }
            }
            BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED -> {
                val positionItem = basketInteractor.getBasketUIWrapper(good.localId)
                viewState.updateBasketItem(positionItem, basketInteractor.isDelivery(), position)
                viewState.showError(
                        resourceManager.getString(R.string.basket_max_dish_count_reached), null)
            }
            BasketChangeResultStatus.RULE_MAX_PRICE_EXCEEDED -> {
                val item1 = basketInteractor.getBasketUIWrapper(good.localId)
                viewState.updateBasketItem(item1, basketInteractor.isDelivery(), position)
                // The formatted maximum basket price is inserted into the error text.
                val price = basketInteractor.getBasketMaxPriceLimit().getFormattedActualPriceAsString(false)
                viewState.showError(
                        resourceManager.getString(R.string.total_max_limit_reached, price), null)
            }
            else -> {
            }
        }
    }

    private fun tryToRefreshCheckPriceRecommends() {
        // Falls back to the default recommendations when the check-price source fails or returns
        // null or an empty list. Example: an empty result triggers getDefaultRecommendations.
        val subscribe = basketInteractor.getCheckPriceRecommendations()
                .onErrorResumeNext(getDefaultRecommendations())
                .flatMap { list ->
                    if (list == null || list.isEmpty()) {
                        getDefaultRecommendations()
                    } else Observable.just(list)

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateRecommendationsAndBasketItems(it) }
        disposables.add(subscribe)
    }

    /**
     * The basket list is re-sorted with the current timestamps, so a just-added recommendation
     * moves to the top. The recommendations are set before the basket list is updated.
     */
    private fun updateRecommendationsAndBasketItems(recommendations: List<BasketItemWrapper>) {
        val list = basketInteractor.getBasketUIWrappers().sortedWith(basketUiComparator)
        viewState.setRecommendedItems(recommendations)
        viewState.updateBasketItems(list, false, basketInteractor.isDelivery())
    }

    fun onHowToSpendCrownsClicked() {
        // Only stores the source value on the analytics commander.
        analytics.amplitudeCouponSourceFrom = "cart_coronas_coupons"
    }

    fun onDishItemClick(dish: BasketItemWrapper, position: Int) {
        logBasketDishClick("dish_details", dish, position)
    }

    fun onChangedErrorClose() {
        // The old prices are reset to the new ones before the price-changed error is hidden.
        basketInteractor.resetOldPricesToNew()
        viewState.hidePriceChangedError()
    }

    fun onEditItemClick(dish: BasketItemWrapper, position: Int) {
        // The item's localId is saved in the interactor before the view opens editing.
        basketInteractor.saveEditedItem(dish.localId)
        viewState.editItem()
        logBasketDishClick("ИЗМЕНИТЬ СОСТАВ", dish, position)
    }

    fun onNextButtonClicked() {
        analytics.logEvent(TapButtonEvent("ДАЛЕЕ").screen("cart1"))
    }

}
