/*
 * Keeps the basket held by BasketRepository in step with user actions and server price checks, and
 * publishes each change through PublishSubjects and a BehaviorRelay of BasketCost. Add, increment,
 * decrement, edit and clear calls change the repository first and then emit the public commodity
 * ids whose quantities moved. Several of these calls also start checkPriceForBasketAsync. Its
 * response updates item statuses, delivery cost, service fee, offer items and the next-button
 * state. A separate pipeline rebuilds items from a past order, checks their price and
 * availability, and copies the acceptable ones into the basket. Checkout builds the order request
 * from the selected payment wrapper and the repository's current state.
 */
package ru.welnonix.domain.interactor.basket

import basketmapping.BasketItemDTOMapper
import basketmapping.BasketItemFactory
import cart.CartStep
import com.jakewharton.rxrelay2.BehaviorRelay
import events.AnalyticsScreenEvent
import exceptions.BasketItemNotFoundException
import images.ImageUrlBuilder
import app.feature.interactor.AuthSessionInteractor
import interactors.CarRepository
import app.feature.interactor.LaunchSessionInteractor
import interactors.SelectedDishInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.welnonix.common.logging.local.Logger
import menumode.GetRestaurantIdByMenuModeUseCase
import offers.OfferUnavailableEvent
import ordertype.CurrentOrderTypeInteractor
import org.joda.time.DateTime
import ru.welnonix.refactor.tmp.repository.BasketRepository
import ru.welnonix.data.repository.repository_impl.CurrentRestaurantRepository
import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository
import ru.welnonix.data.repository.repository_impl.DishRepository
import repository.OrdersRepository
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.analytics.common.AnalyticsUtil
import ru.welnonix.common.error.handler.ErrorHandler
import app.loyalty.mapping.CheckPriceMapper
import app.loyalty.mapping.OrderRequestMapper
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.domain.interactor.AppsflyerCartEventInteractor
import ru.welnonix.domain.interactor.ECommerceAnalyticsInteractor
import ru.welnonix.domain.interactor.SbpInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.payment.VtbInteractor
import ru.welnonix.domain.mapper.BasketItemToDishMapper
import ru.welnonix.domain.model.BasketCost
import ru.welnonix.domain.model.address.Address
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.offers.DeliveryOfferType
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.HistoryProcessingResult
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.OrderPackingType
import ru.welnonix.domain.model.order.OrderPickupType
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.domain.model.order.basket.BasketChangeContentLocal
import ru.welnonix.domain.model.order.basket.BasketChangeContentPublic
import ru.welnonix.domain.model.order.basket.BasketChangeResultStatus
import ru.welnonix.domain.model.order.basket.BasketDeliveryOfferItem
import ru.welnonix.domain.model.order.basket.BasketDeliveryState
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.domain.model.order.basket.BasketEditableItem
import ru.welnonix.domain.model.order.basket.BasketImmutableItem
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.order.basket.IBasketCommonItem
import ru.welnonix.domain.model.order.basket.IBasketEditableItem
import ru.welnonix.domain.model.order.basket.IBasketImmutableItem
import ru.welnonix.domain.model.payment.OrderPayment
import ru.welnonix.domain.model.payment.sbp.SbpPaymentMethod
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.basket.pay.BasketPaymentMethod
import ru.welnonix.util.rx.RxEvent
import ordertype.IsRestaurantOrAddressSelectedUseCase
import kotlin.math.abs
import kotlin.math.max

/**
 * Holds per-session basket state outside the repository: offer flags, the edited item, the payment
 * choice, pickup details and the repeat-order queue. Its subjects and relay belong to this
 * instance, so screens see each other's changes only when they share the same instance.
 */
class BasketInteractor(
    private val analytics: AnalyticsTracker,
    private val basketRepository: BasketRepository,
    private val ordersRepository: OrdersRepository,
    private val userCarInteractor: CarRepository,
    private val appsflyerCartEventInteractor: AppsflyerCartEventInteractor,
    private val eCommerceAnalyticsInteractor: ECommerceAnalyticsInteractor,
    private val vtbInteractor: VtbInteractor,
    private val dishRepository: DishRepository,
    private val sbpInteractor: SbpInteractor,
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val dishAvailabilityRepository: DishAvailabilityRepository,
    private val selectedDishInteractor: SelectedDishInteractor,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor,
    private val currentRestaurantRepository: CurrentRestaurantRepository,
    private val isRestaurantOrAddressSelectedUseCase: IsRestaurantOrAddressSelectedUseCase,
    private val getRestaurantIdByMenuModeUseCase: GetRestaurantIdByMenuModeUseCase,
) {
    /**
     * Margin used by isDeferredTimeIncorrect: a deferred time less than this many milliseconds
     * ahead of now is treated as too close.
     */
    companion object {
        private const val THREE_MINUTES_MILLIS = 180000
    }

    /**
     * Minimum order sum taken from the last price check's delivery data. It is reset to null when
     * a response carries no delivery data, and it can also be written through
     * setMinOrderSumMenuCheck.
     */
    private var minOrderSumMenuCheck: Long? = null
    private var serviceFee: Long? = null

    /**
     * Owns the subscriptions started by checkPriceForBasketAsync. After onDestroy disposes it,
     * RxJava disposes any newly added subscription at once, so later async checks do not deliver
     * results.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * These PublishSubjects do not replay. A screen receives only the events emitted after it
     * subscribes through the matching getter. The quantities subject carries the public commodity
     * ids whose counts changed.
     */
    private val updateBasketQuantitiesSubject: PublishSubject<BasketChangeContentPublic> =
        PublishSubject.create()
    private val updateMyOrdersOnCheckoutSubject: PublishSubject<RxEvent.Trigger> =
        PublishSubject.create()
    private val updateMenuCheckProcessSubject: PublishSubject<MenuCheckProcessState> =
        PublishSubject.create()
    /**
     * Carries basket items, both wrappers and delivery-offer items, whose status or price changed
     * after a price check, an edit or a price reset, so lists can redraw just those rows.
     */
    private val updateBasketItemStatusSubjectOnMenuCheck: PublishSubject<List<IBasketCommonItem>> =
        PublishSubject.create()
    private val updateBasketDeliverySubject: PublishSubject<DeliveryData> =
        PublishSubject.create()
    /**
     * Receives the block state that handleResultToBlockNextBtn derives from each price-check
     * result code.
     */
    private val updateNextBtnStateSubject: PublishSubject<NextBtnBlockState> =
        PublishSubject.create()
    /**
     * Items accepted by checkHistoryAvailability while an order is repeated. They wait here until
     * saveOrderHistoryToBasket copies them into the basket, and clearOrderHistorySuccessItems
     * empties the list at the start of each repeat.
     */
    private var orderRepeatedHistoryItems: MutableList<IBasketImmutableItem> = mutableListOf()
    var userCarColor: String = ""

    // Offers removed and logged per session, keyed by offer dish id
    private val offersRemoved = mutableListOf<Long>()
    /**
     * Last offer item built for each offer dish id. A later price check reuses its local id
     * instead of generating a new one, which keeps the row identity stable.
     */
    private val offerItemsMap = mutableMapOf<Long, BasketDeliveryOfferItem>()
    /**
     * Per offer id: true once the unavailable event was sent, false when it must be sent again,
     * and absent when it was never logged.
     */
    private val offersLogged = mutableMapOf<Long, Boolean>()

    /**
     * Replays the latest BasketCost to each new subscriber. It is fed after addOrderItem,
     * clearBasket, a completed price check and notifyBasketCostChanged, and each value is built
     * from the repository's current totals.
     */
    private val basketCostRelay: BehaviorRelay<BasketCost> = BehaviorRelay.create()

    /**
     * Local id of the basket item opened for editing. prepareSelectedDish sets it and
     * editBasketItemAndAdd clears it after saving, so getItemForEdit returns null outside that
     * window.
     */
    var editedItem: ILocalId? = null
        private set // set via edit pipeline
    var userTableNumber: String? = null
    var userParkingInfo: String? = null
    var parkingDeliveryType: ToParkingDeliveryType? = null
    /**
     * Stored and returned as is; no other code in this class reads it.
     */
    private var isPositionTrackingAllowed: Boolean = false
    var deliveryOrderType: DeliveryOrderType? = null
    /**
     * The payment choice read by createOrderObservable and setSbpDiscount. While it is null, order
     * creation fails with "no payment selected".
     */
    var paymentWrapper: BasketPaymentMethod? = null
        private set

    /**
     * Values emitted on the next-button subject; handleResultToBlockNextBtn picks one from the
     * bits of the price-check result.
     */
    enum class NextBtnBlockState {
        NO_BLOCK,
        BLOCK_BY_ADDRESS,
        BLOCK_BY_RESTAURANT_PICKUP,
        BLOCK_BY_RESTAURANT,
        BLOCK_BY_MIN_ORDER_PRICE,
        BLOCK_BY_EXCEPTION
    }

    //This class used to send progress and error via rx.
    class MenuCheckProcessState(val state: Int, val error: Throwable? = null)

    /**
     * A nested commodity's public id and count. As a data class it has value equality, so sets of
     * these compare by content in haveSameNestedGroups.
     */
    private data class NestedItemData(val id: Long, val count: Int)

    /**
     * Maps the repository's current items to UI wrappers on each call; nothing is cached.
     */
    fun getBasketUIWrappers(): List<BasketItemDTO> =
        BasketItemDTOMapper.getBasketUIWrappers(basketRepository.getOrderItems())
    fun getBasketUIWrapper(localId: ILocalId?): BasketItemDTO =
        BasketItemDTOMapper.getBasketUIWrapper(basketRepository.getOrderItem(localId))

    /**
     * Saves an item changed in the editor. A changed or removed result emits the item's new
     * wrapper on the status subject, after looking the item up again by local id. A price check is
     * then started and the quantity event sent. The basket cost relay is fed later, when that
     * check succeeds.
     */
    fun addEditedOrderItem(editableItem: IBasketEditableItem): BasketChangeResultStatus {
        val changeContentLocal = basketRepository.addOrderItem(editableItem)
        val changeContentPublic = BasketChangeContentPublic().apply {
            changeStatus = changeContentLocal.changeStatus
        }

        if (BasketChangeResultStatus.isChanged(changeContentLocal.changeStatus)
            || changeContentLocal.changeStatus == BasketChangeResultStatus.REMOVED
        ) {
            changeContentPublic.quantityUpdatedElements = editableItem.summaryCommodityCount.keys.toList()
            updateBasketItemStatusSubjectOnMenuCheck.onNext(listOf(BasketItemDTOMapper.getBasketUIWrapper(basketRepository.getOrderItem(editableItem.localId))))
        }
        checkPriceForBasketAsync()
        updateBasketQuantitiesSubject.onNext(changeContentPublic)
        return changeContentLocal.changeStatus
    }

    /**
     * When a source is given, an item already in the basket with the same root public id and the
     * same set of nested items keeps its original sourceType, so repeated adds report the first
     * source. With a null source, the item's own sourceType stays untouched. Unlike
     * addEditedOrderItem, this starts no price check, but it pushes a fresh BasketCost at once.
     */
    fun addOrderItem(immutableItem: IBasketImmutableItem, sourceType: SourceType?): BasketChangeResultStatus {
        sourceType?.let {
            val existingItem = getOrderItems().firstOrNull { orderItem ->
                val publicIdLong = immutableItem.rootCommodity.publicId?.toLong()
                // If the new item has a null public id, no existing item can match, so the passed
                // source is used.
                publicIdLong != null && orderItem.rootCommodity.publicId.toLong() == publicIdLong &&
                    haveSameNestedGroups(orderItem, immutableItem)
            }

            immutableItem.sourceType = existingItem?.sourceType ?: sourceType
        }

        val changeContentLocal = basketRepository.addOrderItem(immutableItem)
        val changeContentPublic = BasketChangeContentPublic().apply {
            changeStatus = changeContentLocal.changeStatus
        }

        // Quantity ids are attached only for changed or removed results. For any other status,
        // subscribers get the status with no ids.
        if (BasketChangeResultStatus.isChanged(changeContentLocal.changeStatus)
            || changeContentLocal.changeStatus == BasketChangeResultStatus.REMOVED
        ) {
            changeContentPublic.quantityUpdatedElements =
                immutableItem.summaryCommodityCount.keys.toList()
        }
        updateBasketQuantitiesSubject.onNext(changeContentPublic)
        basketCostRelay.accept(BasketCost(getTotalBasketPrice(), getDeliveryCost(), GeneralPrice(getServiceFee())))

        return changeContentLocal.changeStatus
    }

    /**
     * Adds a good shown in the recommendations, looked up in the repository's recommended items by
     * local id. If it is absent, nothing is added and the returned result keeps its default
     * values, though add-to-cart analytics and a price check still run. A good whose local id is
     * already in the basket is incremented by one instead of added again.
     */
    fun addRecommendedGood(recommendedItem: BasketItemDTO, sourceType: SourceType? = null): BasketChangeContentLocal {
        var changeResult = BasketChangeContentLocal()
        val recommendedItemById = basketRepository.getRecommendedItemById(recommendedItem.localId)
        recommendedItemById?.apply {
            val existingItem = getOrderItems().firstOrNull {
                it.rootCommodity.publicId.toLong() == recommendedItem.rootDish.publicId.toLong()
            }

            // Keeps the source of a basket item with the same root public id, so a good added
            // first from the menu and then from recommendations still reports its first source.
            this.sourceType = if (existingItem != null) existingItem.sourceType else sourceType
            this.isFromRecommends = recommendedItem.isFromRecommends
            if (basketRepository.getOrderItem(recommendedItem.localId) == null) {
                changeResult = basketRepository.addOrderItem(this)
            } else {
                changeResult.changeStatus =
                    basketRepository.incrementItem(recommendedItem.localId, 1)
                changeResult.localId = recommendedItem.localId
            }
            val changeContentPublic = BasketChangeContentPublic().apply {
                changeStatus = changeResult.changeStatus
            }
            if (BasketChangeResultStatus.isChanged(changeResult.changeStatus)
                || changeResult.changeStatus == BasketChangeResultStatus.REMOVED
            ) {
                changeContentPublic.quantityUpdatedElements =
                    this.summaryCommodityCount.keys.toList()
            }
            updateBasketQuantitiesSubject.onNext(changeContentPublic)
        }

        // Called even when the recommended-item lookup returned null.
        sendAddToCartEvent(recommendedItemById)
        checkPriceForBasketAsync()
        return changeResult
    }

    /**
     * Raises the quantity of one basket item. Analytics are tracked whatever the status, using the
     * item as read after the change. The quantity event goes out only when the status is changed
     * or removed and the item can still be read. localId must be non-null: the !! throws, but only
     * after the repository has already been asked to change it.
     */
    fun incrementBasketItem(localId: ILocalId?, quantity: Int): BasketChangeContentLocal {
        val changeStatus = basketRepository.incrementItem(localId, quantity)
        val changeContentLocal = BasketChangeContentLocal().apply {
            this.changeStatus = changeStatus
            this.localId = localId!!
        }
        val changeContentPublic = BasketChangeContentPublic().apply {
            this.changeStatus = changeStatus
        }
        val changedItem = basketRepository.getOrderItem(localId)
        appsflyerCartEventInteractor.trackAddToCart(changedItem)
        eCommerceAnalyticsInteractor.trackAddToCart(changedItem)

        if (BasketChangeResultStatus.isChanged(changeStatus)
            || changeStatus == BasketChangeResultStatus.REMOVED
        ) {
            changedItem?.let {
                changeContentPublic.quantityUpdatedElements =
                    it.summaryCommodityCount.keys.toList()
                updateBasketQuantitiesSubject.onNext(changeContentPublic)
            }
        }
        return changeContentLocal
    }

    fun decrementBasketItem(localId: ILocalId?, quantity: Int): BasketChangeContentLocal {
        // The commodity ids are copied before the decrement, because a decrement to zero may
        // remove the item and its counts could no longer be read. For example, decrementing 1 from
        // an item with count 1 still reports its ids, with status REMOVED.
        var savedSummaryCommodityCount: MutableList<Long>? = null
        val prevBasketItem = basketRepository.getOrderItem(localId)
        if (prevBasketItem != null) {
            savedSummaryCommodityCount =
                basketRepository.getOrderItem(localId)!!.summaryCommodityCount.keys.toMutableList()
        }
        val changeStatus = basketRepository.decrementItem(localId, quantity)
        val changeContentLocal = BasketChangeContentLocal().apply {
            this.changeStatus = changeStatus
            this.localId = localId!!
        }
        val changeContentPublic = BasketChangeContentPublic().apply {
            this.changeStatus = changeStatus
        }
        // Only OK or REMOVED attach the saved ids. The event itself is sent for every status, and
        // removal analytics receive the item as it was before the change.
        if (changeStatus == BasketChangeResultStatus.OK
            || changeStatus == BasketChangeResultStatus.REMOVED
        ) {
            if (savedSummaryCommodityCount != null) {
                changeContentPublic.quantityUpdatedElements = savedSummaryCommodityCount
            }
        }
        appsflyerCartEventInteractor.trackRemoveFromCart(prevBasketItem, quantity)
        eCommerceAnalyticsInteractor.trackRemoveFromCart(prevBasketItem, quantity)
        updateBasketQuantitiesSubject.onNext(changeContentPublic)
        return changeContentLocal
    }

    fun isBasketEmpty(): Boolean = basketRepository.isBasketEmpty()
    fun getBasketSize(): Int = basketRepository.getOrderSize()
    fun getOrderItems(): List<IBasketImmutableItem> = basketRepository.getOrderItems()
    fun getCompletedStepsCount(): Int = basketRepository.getCompletedStepsCount()
    fun setCompletedStepsCount(value: Int) = basketRepository.setCompletedStepsCount(value)

    fun setBasketSumCounterType(value: Boolean) {
        basketRepository.setBasketSumCounterType(value)
    }

    fun isBasketSumCounterType(): Boolean = basketRepository.isBasketSumCounterType()
    /**
     * Makes a basket item's local available dish the selected dish for the editor and marks that
     * item as edited. A missing basket item gives an error Completable with no side effects.
     * Otherwise the state is set on each dish emission, and the Completable finishes when the dish
     * stream completes. A null dish from the stream throws through the !!.
     */
    fun prepareSelectedDish(selectedItemId: ILocalId): Completable = basketRepository.getOrderItem(selectedItemId)?.let {
        dishAvailabilityRepository.getLocalAvailableDishByIdObservable(LongId(it.rootCommodity.publicId.toLong()))
            .doOnNext { localDish ->
                val selectedDish = BasketItemToDishMapper.toDish(it, localDish!!)
                selectedDishInteractor.setSelectedDish(selectedDish)
                editedItem = selectedItemId
            }.ignoreElements()
    } ?: Completable.error(BasketItemNotFoundException(selectedItemId))

    fun setDeferredOrderState(dateTime: DateTime?) = basketRepository.setDeferredOrderState(dateTime)
    fun setCookNowState() = basketRepository.setCookNowState()
    /**
     * The public ids of all items are collected before clearing, since afterwards the repository
     * has none to report. The step counter is then reset to zero and the emptied cost is pushed.
     */
    fun clearBasket() {
        val changedItems = mutableListOf<Long>()

        basketRepository.getOrderItems().forEach {
            changedItems.addAll(it.summaryCommodityCount.keys)
        }
        val removeStatus = basketRepository.clearBasket()
        val changeContentPublic = BasketChangeContentPublic().apply {
            changeStatus = removeStatus
            quantityUpdatedElements = changedItems
        }
        basketRepository.setCompletedStepsCount(0)
        updateBasketQuantitiesSubject.onNext(changeContentPublic)
        basketCostRelay.accept(BasketCost(getTotalBasketPrice(), getDeliveryCost(), GeneralPrice(getServiceFee())))
    }

    /**
     * clearBasket runs first because it needs the items still present to report their ids; the
     * repository's saved data is wiped after.
     */
    fun clearBasketSavedState() {
        clearBasket()
        basketRepository.clearBasketSavedData()
    }

    fun isBasketEnabled(): Boolean = ordersRepository.isBasketEnabledByOrderStatus()
    fun setChangeSum(changeSum: String?) = basketRepository.setChangeSum(changeSum)
    fun setDeliveryComment(deliveryComment: String?) = basketRepository.setDeliveryComment(deliveryComment)
    fun getUpdateBasketQuantitiesSubject(): PublishSubject<BasketChangeContentPublic> = updateBasketQuantitiesSubject
    fun getUpdateMyOrdersOnCheckoutSubject(): PublishSubject<RxEvent.Trigger> = updateMyOrdersOnCheckoutSubject
    fun getUpdateMenuCheckProcessSubject(): PublishSubject<MenuCheckProcessState> = updateMenuCheckProcessSubject
    fun getUpdateBasketItemStatusSubjectOnMenuCheck(): PublishSubject<List<IBasketCommonItem>> = updateBasketItemStatusSubjectOnMenuCheck
    fun getUpdateBasketDeliverySubject(): PublishSubject<DeliveryData> = updateBasketDeliverySubject
    fun getUpdateNextBtnStateSubject(): PublishSubject<NextBtnBlockState> = updateNextBtnStateSubject

    fun getDeferredOrderTime(): DateTime? = basketRepository.getDeferredOrderTime()
    fun isCookNowState(): Boolean = basketRepository.isCookNowState()
    /**
     * Parking pickup and delivery orders count as not deferred even when the repository holds a
     * deferred state.
     */
    fun isDeferredOrderState(): Boolean =
        basketRepository.getPickupState() != OrderPickupType.TO_THE_PARKING && basketRepository.isDeferredOrderState() && !isDelivery()
    fun setInRestaurantOrderState() = basketRepository.setPickupState(OrderPickupType.RESTAURANT)
    fun setKingDriveOrderState() = basketRepository.setPickupState(OrderPickupType.KING_DRIVE)
    fun setToTheParkingSelected() = basketRepository.setPickupState(OrderPickupType.TO_THE_PARKING)
    fun setToTheTableSelected() = basketRepository.setPickupState(OrderPickupType.TO_THE_TABLE)
    /**
     * Clears the pickup choice and persists it immediately, whereas the pickup setters above leave
     * saving to saveDataToPref.
     */
    fun resetPickupState() {
        basketRepository.setPickupState(null)
        basketRepository.saveBasketDataToPref()
    }

    fun saveDataToPref() = basketRepository.saveBasketDataToPref()

    fun setDeliveryData(deliveryData: DeliveryData) = basketRepository.setDeliveryData(deliveryData)

    /**
     * Table and parking pickups are ready only with a non-empty delivery comment. With no pickup
     * state, or any other pickup type, the info is ready at once.
     */
    fun checkDeliveryInformationReady(): BasketDeliveryState =
        when (basketRepository.getPickupState()) {
            null -> BasketDeliveryState.BasketDeliveryInfoReady
            OrderPickupType.TO_THE_TABLE -> checkForErrorState(BasketDeliveryState.BasketToTableDeliveryError())
            OrderPickupType.TO_THE_PARKING -> checkForErrorState(BasketDeliveryState.BasketToParkingDeliveryError())
            else -> BasketDeliveryState.BasketDeliveryInfoReady
        }

    private fun checkForErrorState(basketDeliveryError: BasketDeliveryState): BasketDeliveryState {
        val comment = basketRepository.getDeliveryComment()
        return if (!comment.isNullOrEmpty()) BasketDeliveryState.BasketDeliveryInfoReady
        else basketDeliveryError
    }

    /**
     * Falls back to cooking now when the saved deferred time is no longer acceptable, so a stale
     * time is not submitted.
     */
    fun checkSavedDeferredCookingTime() {
        if (isDeferredTimeIncorrect()) {
            setCookNowState()
        }
    }

    /**
     * True only in the deferred state with a stored time less than three minutes ahead. Example: a
     * time two minutes from now, minus 180000 ms, lies one minute in the past, so it is incorrect;
     * a time five minutes ahead stays valid. With no stored time the result is false.
     */
    fun isDeferredTimeIncorrect(): Boolean = getDeferredOrderTime()?.let {
        isDeferredOrderState() &&
            it.millis - THREE_MINUTES_MILLIS < DateTime.now().millis
    } ?: false

    fun setPackingType(packingType: OrderPackingType) = basketRepository.setPackingType(packingType)
    fun getPackingType(): OrderPackingType = basketRepository.getPackingType()
    fun getTotalBasketPrice(): IPrice = basketRepository.getTotalSum()
    fun getTotalBasketPriceWithFees(): IPrice = basketRepository.getTotalSumWithFees()
    fun getDeliveryCost(): IPrice = basketRepository.getDeliveryCost()
    fun getServiceFee(): Long? = basketRepository.getServiceFee()
    fun getChangeSum(): String? = basketRepository.getChangeSum()
    fun getBasketMaxPriceLimit(): IPrice = basketRepository.getBasketLimitRules().basketMaxPriceLimit
    fun getDeliveryComment(): String? = basketRepository.getDeliveryComment()

    /**
     * The id must not be null; the !! throws before the repository is queried.
     */
    fun getCommodityCount(id: IPublicId?): Int = basketRepository.getCountOfGood(id!!)

    /**
     * @param searchItemId public id товара
     * @return количество данного товара в корзине
     * */
    fun getCommodityCount(searchItemId: IId?): Int =
        if (searchItemId !is LongId) 0 else basketRepository.getCountOfGood(PublicId(searchItemId.getId()))

    /**
     * Calls resetOldPriceToNew on each basket item and emits wrappers for those that returned
     * true. The list may be empty and is still emitted.
     */
    fun resetOldPricesToNew() {
        val changedItems = basketRepository
            .getOrderItems()
            .filter { it.resetOldPriceToNew() }
            .map { BasketItemDTOMapper.getBasketUIWrapper(it) }
        updateBasketItemStatusSubjectOnMenuCheck.onNext(changedItems)
    }

    /**
     * Marks an offer as dismissed for this session, so price checks filter it out. It also drops
     * the offer's logged flag, so a later unavailable event is sent again.
     */
    fun setOfferRemovedPerSession(offerPublicId: Long) {
        offersRemoved.add(offerPublicId)
        offersLogged.remove(offerPublicId)
    }

    /**
     * Sends the unavailable event once per offer id, until a price check resets the flag to false
     * or setOfferRemovedPerSession removes it.
     */
    fun logEventOfferUnavailable(offerItem: BasketItemDTO) {
        val publicId = offerItem.rootDish.publicId.toLong()
        if (offersLogged[publicId] == null || offersLogged[publicId] == false) {
            analytics.trackEvent(
                OfferUnavailableEvent(
                    offerItem.rootDish.name,
                    CartStep.CART_STEP_1
                )
            )
            offersLogged[publicId] = true
        }
    }

    /**
     * Availability of the last offer mapped in getDeliveryOfferItems, carried across calls; the
     * transition check compares each offer with this value.
     */
    private var wasOfferAvailable = true

    /**
     * Builds delivery offer items from the price response. It keeps only promos that are not
     * applied, carry a dish id, code and availability, and have the first-delivery offer type.
     * Each offer gets the local id it had in an earlier check, or a new sequential one, and is
     * recorded in offerItemsMap. Unavailable offers and offers removed this session are then
     * dropped, and a null promo list gives an empty result.
     */
    private fun getDeliveryOfferItems(checkPriceResponse: CheckPriceResponseJson): List<IBasketCommonItem> {
        val offers = checkPriceResponse.promo
            ?.filter { it.applied == false && it.dishId != null && it.code != null && it.available != null }
            ?.filter { it.offerType == DeliveryOfferType.DELIVERY_FIRST_OFFER.stringValue }
            ?.map {
                BasketDeliveryOfferItem(
                    LocalId(""),
                    it.dishId!!,
                    it.code!!,
                    it.title ?: "",
                    ImageUrlBuilder.buildUrl(it.image?.name),
                    it.available!!
                )
            }
            ?.map {
                val basketItem = offerItemsMap[it.id]
                val basketItemLocalId = basketItem?.localId ?: LocalId.SequentialIdGenerator().next()

                // When an offer goes from available to unavailable, its logged flag is set to
                // false, so logEventOfferUnavailable fires again. A removed id stays in the
                // per-session removed list.
                if (wasOfferAvailable && !it.isAvailable) {
                    offersLogged[it.id] = false
                }

                wasOfferAvailable = it.isAvailable

                // The copy with its final local id is stored before filtering, so unavailable or
                // removed offers keep their id as well.
                it.copy(localId = basketItemLocalId).also { offerItem ->
                    offerItemsMap[it.id] = offerItem
                }
            }
            ?.filter { it.isAvailable && !offersRemoved.contains(it.id) }

        return offers ?: emptyList()
    }

    /**
     * Checks the bits in a fixed order and emits the first match, so when several are set the
     * earlier check wins. Example: 0x81 has both 0x80 and 0x1 set and yields BLOCK_BY_ADDRESS;
     * 0x4001 yields BLOCK_BY_RESTAURANT; 0 yields NO_BLOCK.
     */
    private fun handleResultToBlockNextBtn(result: Int) {
        val nextBtnState: NextBtnBlockState = when {
            (result and 0x80) == 0x80 -> NextBtnBlockState.BLOCK_BY_ADDRESS
            (result and 0x2000) == 0x2000 -> NextBtnBlockState.BLOCK_BY_EXCEPTION
            (result and 0x1) == 0x1 -> NextBtnBlockState.BLOCK_BY_RESTAURANT
            (result and 0x800) == 0x800 -> NextBtnBlockState.BLOCK_BY_RESTAURANT_PICKUP
            (result and 0x4000) == 0x4000 -> NextBtnBlockState.BLOCK_BY_MIN_ORDER_PRICE
            else -> NextBtnBlockState.NO_BLOCK
        }
        updateNextBtnStateSubject.onNext(nextBtnState)
    }

    /**
     * Flattens all nested scheme groups into (public id, count) pairs, skipping null groups and
     * null entries; a null map gives an empty set. Because the result is a set, two identical
     * pairs count once.
     */
    private fun getNestedItemsFor(item: IBasketImmutableItem): Set<NestedItemData> =
        (item.orderSchemeClone.nestedSchemes?.values ?: emptyList())
            .asSequence()
            .filterNotNull()
            .flatten()
            .filterNotNull()
            .map { NestedItemData(it.publicId.toLong(), it.count) }
            .toSet()

    /**
     * Containment in both directions is set equality. {(10,1),(11,2)} matches {(11,2),(10,1)}, but
     * {(10,1)} does not match {(10,2)} because the counts differ. Two items without nested schemes
     * match.
     */
    private fun haveSameNestedGroups(existingItem: IBasketImmutableItem, item: IBasketImmutableItem): Boolean {
        val existingNestedItems = getNestedItemsFor(existingItem)
        val nestedItems = getNestedItemsFor(item)
        return existingNestedItems.containsAll(nestedItems) && nestedItems.containsAll(existingNestedItems)
    }

    // --------------- repeat order ---------------

    fun createItemsFromHistory(historyOrder: IMyOrder): Observable<HistoryProcessingResult> {
        // Repeats a past order: it rebuilds the items, checks price and availability, then
        // classifies each item. The three lists are filled by those steps and read together by
        // getHistoryProcessingResult. Only a fully successful result copies the items into the
        // basket here. Otherwise the accepted items stay queued until saveOrderHistoryToBasket or
        // the next repeat.
        val checkProcessingResult: MutableList<IBasketImmutableItem> = mutableListOf()
        val processedIds: MutableList<ILocalId> = mutableListOf()
        val successIds: MutableList<ILocalId> = mutableListOf()

        clearOrderHistorySuccessItems()
        return checkItemsFromHistory(historyOrder, checkProcessingResult, processedIds, successIds)
            .map {
                getHistoryProcessingResult(
                    checkProcessingResult,
                    processedIds,
                    successIds
                )
            }
            .toObservable()
            .doOnNext { historyResult -> if (historyResult.isFullySuccess) saveOrderHistoryToBasket() }
    }

    /**
     * Rebuilds the items on the io scheduler, runs the price check and the availability pass, and
     * takes the first list produced. The caller's lists are filled as side effects. The pending
     * repeat list is cleared here too, so this method can be called without
     * createItemsFromHistory.
     */
    fun checkItemsFromHistory(
        historyOrder: IMyOrder,
        checkProcessingResult: MutableList<IBasketImmutableItem>,
        processedIds: MutableList<ILocalId>,
        successIds: MutableList<ILocalId>
    ): Single<MutableList<IBasketImmutableItem>> {
        clearOrderHistorySuccessItems()
        return getOrderItems(historyOrder, checkProcessingResult)
            .subscribeOn(Schedulers.io())
            .flatMap { checkHistoryPrice(currentRestaurantRepository.getCurrentRestaurant(), checkProcessingResult, processedIds) }
            .map { checkHistoryAvailability(it, successIds) }
            .firstOrError()
    }

    /**
     * AVAILABLE items count as success and are queued for saving. Items with a component error are
     * also queued, to be repaired when saved, but do not count as success. Every other
     * availability is left out, and the items are passed on unchanged.
     */
    private fun checkHistoryAvailability(
        checkableItems: MutableList<IBasketImmutableItem>,
        successIds: MutableList<ILocalId>
    ): MutableList<IBasketImmutableItem> = checkableItems.map {
        when (it.rootAvailability) {
            BasketDishDTO.Availability.AVAILABLE -> {
                successIds.add(it.localId)
                orderRepeatedHistoryItems.add(it)
            }
            BasketDishDTO.Availability.COMPONENT_ERROR -> orderRepeatedHistoryItems.add(it)
            BasketDishDTO.Availability.COMPONENT_REQUIRED_ERROR -> orderRepeatedHistoryItems.add(it)
            else -> {}
        }
        it
    }.toMutableList()

    fun clearOrderHistorySuccessItems() {
        orderRepeatedHistoryItems.clear()
    }

    /**
     * For delivery, a price check needs a current address that is present, active and has a
     * non-null, non-zero id; otherwise the current restaurant needs a correct long id. If neither
     * holds, the items are passed on unmarked. A successful check marks every item as processed. A
     * failed check is swallowed and also leaves the items unmarked, so they are reported as not
     * processed.
     */
    private fun checkHistoryPrice(
        restaurant: IRestaurant,
        allHistoryItems: MutableList<IBasketImmutableItem>,
        processedIds: MutableList<ILocalId>
    ): Observable<MutableList<IBasketImmutableItem>> {
        val canCheckPrice: Boolean

        if (isDelivery()) {
            // blockingGet waits on the thread this runs on, which is an io thread when reached
            // through checkItemsFromHistory.
            val addressOptional = deliveryAddressInteractor.getCurrentDeliveryAddress().blockingGet()
            canCheckPrice = addressOptional.isPresent
                && addressOptional.get().isActive
                && addressOptional.get().id != null
                && addressOptional.get().id != 0L
        } else {
            canCheckPrice = restaurant.hasCorrectLongId()
        }

        if (!canCheckPrice) return Observable.just(allHistoryItems)

        return checkPrice(allHistoryItems)
            .map { _ ->
                allHistoryItems.forEach { processedIds.add(it.localId) }
                allHistoryItems
            }
            .onErrorReturn { allHistoryItems }
    }

    /**
     * Sends the given items to the repository's price check, together with the restaurant id from
     * the menu mode, the delivery flag and the auth token. An empty list is logged as an error,
     * but the request is still made.
     */
    private fun checkPrice(
        items: List<IBasketImmutableItem>
    ): Observable<CheckPriceResponseJson> {
        if (items.isEmpty()) ErrorHandler.logError(Exception("9469: order/check called with empty dishes"))

        return basketRepository.checkPrice(
            items,
            // fallback restaurant id when the menu mode gives none
            getRestaurantIdByMenuModeUseCase.invoke() ?: 4L,
            isDelivery(), authSessionInteractor.getToken()
        )
    }

    /**
     * The checks run in order and stop at the first false: enabled by order status, basket not
     * empty, delivery or a restaurant with a correct long id, then a restaurant or address
     * selected.
     */
    fun canOpenBasket(): Boolean = isBasketEnabled()
        && !isBasketEmpty()
        && (isDelivery() || currentRestaurantRepository.getCurrentRestaurant().hasCorrectLongId())
        && isRestaurantOrAddressSelectedUseCase.invoke()

    fun getAvailableForRestaurantDeliveryTypes(): List<DeliveryOrderType> =
        currentRestaurantRepository.getCurrentRestaurant().availableTakeutOrderTypes

    /**
     * Adds a good restored from an older format. Negative counts are clamped, so a count of -2
     * increments by 0. Quantity ids are sent for changed or removed results, and no price check or
     * cost update runs here.
     */
    fun saveOldAdaptedGood(
        deserializedOldGood: IDish?,
        count: Int,
        upsaleParentCode: String,
        isFromRecommends: Boolean = false
    ): BasketChangeResultStatus {
        val immutableItem = BasketItemFactory.createFromOldGood(deserializedOldGood, upsaleParentCode)
        immutableItem.increment(max(0, count))
        immutableItem.isFromRecommends = isFromRecommends
        val changeContentLocal = basketRepository.addOrderItem(immutableItem)
        val changeContentPublic = BasketChangeContentPublic().apply {
            this.changeStatus = changeContentLocal.changeStatus
        }
        if (BasketChangeResultStatus.isChanged(changeContentLocal.changeStatus)
            || changeContentLocal.changeStatus == BasketChangeResultStatus.REMOVED
        ) {
            changeContentPublic.quantityUpdatedElements =
                immutableItem.summaryCommodityCount.keys.toList()
        }
        updateBasketQuantitiesSubject.onNext(changeContentPublic)
        return changeContentLocal.changeStatus
    }

    fun setPaymentUIWrapper(paymentWrapper: BasketPaymentMethod?) {
        this.paymentWrapper = paymentWrapper
    }

    /**
     * Builds an editable item from a dish with its nested groups and count, applies the chosen
     * modifiers, and adds an immutable copy through addOrderItem, so source merging and the cost
     * update apply too.
     */
    fun createBasketItemAndAdd(dish: IDish, source: SourceType): BasketChangeResultStatus {
        val nestedCommodityGroups = dish.modifierData?.nestedCommodityGroups ?: emptyList()
        val item = BasketEditableItem(
            BasketItemFactory.createRootCommodity(dish, nestedCommodityGroups),
            true,
            dish.count,
            dish.modifierId
        )
        addSelectedModifiers(item, dish.selectedModifiers)
        return addOrderItem(item.immutableClone, source)
    }

    /**
     * Applies a dish from the editor to the item marked by prepareSelectedDish. If no item is
     * marked, or the repository cannot return it, this throws BasketItemNotFoundException. Nested
     * groups are initialised only when the dish has some; modifiers and count are then replaced,
     * the edit marker is cleared, and the result goes through addEditedOrderItem.
     */
    @Throws(BasketItemNotFoundException::class)
    fun editBasketItemAndAdd(dish: IDish, source: SourceType): BasketChangeResultStatus {
        val itemForEdit = getItemForEdit()
            ?: throw BasketItemNotFoundException(editedItem)
        if (!dish.nestedCommodityGroups.isNullOrEmpty()) {
            itemForEdit.initNestedGroupsIfNeeded(dish.nestedCommodityGroups)
        }
        addSelectedModifiers(itemForEdit, dish.selectedModifiers)
        setCountIfChanged(itemForEdit, dish.count)
        itemForEdit.sourceType = source
        editedItem = null
        return addEditedOrderItem(itemForEdit)
    }

    /**
     * Removes every first-level nested commodity before adding the selected ones, so the result
     * reflects only the current selection. Each modifier goes, with its count, to the group whose
     * public id equals the modifier's history group id. A modifier id that is not a LongId fails
     * the cast.
     */
    private fun addSelectedModifiers(
        item: IBasketEditableItem,
        selectedModifiers: List<IModifier>,
    ) {
        item.rootCommodity.nestedGroups
            .flatMap { it.commodities }
            .forEach { item.removeByAddress(it.address) }
        selectedModifiers.forEach { modifier ->
            val group =
                item.rootCommodity.nestedGroups.find { it.publicId.toLong() == modifier.historyGroupId }
            item.incrementByAddress(
                Address(
                    group,
                    PublicId((modifier.id as LongId).id)
                ), modifier.count
            )
        }
    }

    /**
     * Moves the root count to the target by the difference. Example: current 3, target 5 gives
     * delta -2 and increments by 2; current 4, target 1 decrements by 3; equal counts do nothing.
     */
    private fun setCountIfChanged(
        item: IBasketEditableItem,
        count: Int
    ) {
        val delta = item.rootCommodityCount - count
        if (delta > 0) {
            item.decrement(abs(delta))
        } else if (delta < 0) {
            item.increment(abs(delta))
        }
    }

    private fun sendAddToCartEvent(basketItem: IBasketImmutableItem?) {
        appsflyerCartEventInteractor.trackAddToCart(basketItem)
        eCommerceAnalyticsInteractor.trackAddToCart(basketItem)
    }

    /**
     * Reads the editable item for the marked local id, or returns null when nothing is marked.
     */
    fun getItemForEdit(): IBasketEditableItem? = editedItem?.let { basketRepository.getEditableOrderItem(it) }

    fun isDelivery(): Boolean = currentOrderTypeInteractor.isDelivery()

    /**
     * Walks the commodity tree depth-first, handling each child's own children before the child
     * itself. Availability and counts are read from the immutable item, while removals go to the
     * editable clone, so earlier removals do not change what later checks read. A modifier is
     * removed only if its count is above zero and its availability is AVAILABLE_ERROR.
     */
    private fun removeNotAvailableModifiers(
        item: IBasketImmutableItem,
        commodity: ICommodity,
        editedItem: IBasketEditableItem
    ) {
        commodity.nestedGroups.forEach { group ->
            group.commodities.forEach { childCommodity ->
                removeNotAvailableModifiers(item, childCommodity, editedItem)
                val mustBeRemoved =
                    item.getAvailability(childCommodity.address) == BasketDishDTO.Availability.AVAILABLE_ERROR
                if (item.getCommodityCount(childCommodity.address)
                    > 0 && mustBeRemoved
                ) {
                    editedItem.removeByAddress(childCommodity.address)
                }
            }
        }
    }

    /**
     * Turns each editable item of the past order into an immutable clone once its dish lookup
     * yields a dish; the dish is only paired with the item and not otherwise used. Every step
     * appends to the same restoredItems list and returns it. last emits that list, or the list as
     * passed when no item got through.
     */
    private fun getOrderItems(
        historyOrder: IMyOrder,
        restoredItems: MutableList<IBasketImmutableItem>
    ): Observable<MutableList<IBasketImmutableItem>> = BasketItemFactory.createEditableItems(historyOrder)
        .subscribeOn(Schedulers.io())
        .flatMap(
            { editableItem: IBasketEditableItem ->
                dishRepository.getDishByIdWithCategoryRequired(LongId(editableItem.rootCommodity.publicId.toLong()))
                    .toObservable()
            },
            { editableItem: IBasketEditableItem, dish: IDish -> Pair(editableItem, dish) }
        )
        .map { itemWithDish ->
            restoredItems.add(itemWithDish.first.immutableClone)
            return@map restoredItems
        }
        .last(restoredItems)
        .toObservable()

    /**
     * Sorts each rebuilt item into one of three outcomes, and success takes precedence over
     * processed. Example: an item whose price check ran but was unavailable appears only in
     * processedIds, so it is reported as not successful. Items in neither list are reported as not
     * processed.
     */
    private fun getHistoryProcessingResult(allItems: MutableList<IBasketImmutableItem>, processedIds: MutableList<ILocalId>, successIds: MutableList<ILocalId>): HistoryProcessingResult {
        val historyProcessingResult = HistoryProcessingResult()

        for (item in allItems) {
            val itemId = item.localId

            if (successIds.contains(itemId)) {
                historyProcessingResult.addSuccessNotSaved(item)
            } else if (processedIds.contains(itemId)) {
                historyProcessingResult.addNotSuccess(item)
            } else historyProcessingResult.addNotProcessed(item)
        }
        return historyProcessingResult
    }

    /**
     * Copies the queued repeat items into the basket. Items with a component error are first
     * cloned, stripped of unavailable modifiers and frozen again. Unlike the other add paths, the
     * quantity event goes out only for changed results and carries no ids. The queue is cleared at
     * the end, so a second call adds nothing.
     */
    fun saveOrderHistoryToBasket() {
        orderRepeatedHistoryItems.forEach {
            var immutableOrderItem = it
            if (it.getRootAvailability() == BasketDishDTO.Availability.COMPONENT_ERROR
                || it.getRootAvailability() == BasketDishDTO.Availability.COMPONENT_REQUIRED_ERROR
            ) {
                val editableBasketItem = it.getEditableClone()
                val rootComposition = it.rootCommodity
                removeNotAvailableModifiers(it, rootComposition, editableBasketItem!!)
                immutableOrderItem = editableBasketItem.getImmutableClone()
            }
            val changeContentLocal = basketRepository.addOrderItem(immutableOrderItem)
            sendAddToCartEvent(immutableOrderItem)
            if (BasketChangeResultStatus.isChanged(changeContentLocal.changeStatus)) {
                val changeContentPublic = BasketChangeContentPublic()
                changeContentPublic.changeStatus = changeContentLocal.changeStatus
                updateBasketQuantitiesSubject.onNext(changeContentPublic)
            }
        }
        clearOrderHistorySuccessItems()
    }

    /**
     * Creates an order without a pre-order id and without the side effects that doCheckout adds.
     */
    fun createOrder(deferTime: Long): Observable<IMyOrder> = createOrderObservable(deferTime, null)

    /**
     * A null coupon id is accepted. Any other id is refused if a basket item already carries the
     * same unique coupon id.
     */
    fun canPrivateCouponBeAdded(uniqueCouponId: String?): Boolean {
        if (uniqueCouponId == null) return true

        basketRepository.getOrderItems().forEach {
            if (it.auxProperty.isPresent
                && uniqueCouponId == it.auxProperty.get().uniqueCouponId
            ) return false
        }
        return true
    }

    /**
     * Adds checkout side effects to each new order. The order is stored as the pending active
     * order and the selected order, and checkout listeners are triggered. For parking pickup, the
     * delivery comment is also passed to the car repository so a car can be saved from it.
     */
    fun doCheckout(
        deferTime: Long,
        preOrderId: Long?
    ): Observable<IMyOrder> = createOrderObservable(deferTime, preOrderId)
        .doOnNext { newOrder: IMyOrder ->
            ordersRepository.setPendingActiveOrder(newOrder)
            ordersRepository.selectedOrder = newOrder
            updateMyOrdersOnCheckoutSubject.onNext(RxEvent.Trigger)
            if (basketRepository.getPickupState() == OrderPickupType.TO_THE_PARKING) {
                userCarInteractor.tryToSaveNewCarFromComment(basketRepository.getDeliveryComment())
            }
        }

    /**
     * Returns up to 10 recommendations that are not already in the basket. The full filtered list
     * is stored in the repository first. When it holds more than 10, a shuffled copy is cut to 10:
     * 14 goods give 10 random ones, while 7 give all 7 in their original order. Each wrapper's
     * count is set to 0 for display.
     */
    fun getDefaultRecommends(): Observable<List<BasketItemDTO>> {
        return dishAvailabilityRepository.getLocalAvailableRecommendDishes().flattenAsObservable { it }
            .filter { !basketRepository.contains(PublicId(it.publicId)) }
            .map { BasketImmutableItem(it) }
            .distinct()
            .toList()
            .map { basketItems ->
                basketRepository.setCurrentRecommendedItems(basketItems)
                val result: MutableList<BasketItemDTO> = mutableListOf()
                var sourceItems: List<BasketImmutableItem> = basketItems
                var max = basketItems.size
                if (max > 10) {
                    sourceItems = basketItems.shuffled()
                    max = 10
                }
                (0 until max).forEach {
                    val resultItem = sourceItems[it]
                    val recommendedItem = BasketItemDTOMapper.getBasketUIWrapper(resultItem)
                    recommendedItem.rootDish.count = 0
                    result.add(recommendedItem)
                }
                result.toList()
            }
            .toObservable()
    }

    /**
     * Needs a selected payment method; without one the result is an error Observable. The card
     * amount is the total with fees minus the bonus, so 1500 with a 300 bonus gives 1200. A VTB
     * token or SBP bank id is filled only for the matching service name, otherwise null. The
     * payment data and restaurant are read when this method is called, while the request is built
     * on subscription.
     */
    private fun createOrderObservable(deferTime: Long, preOrderId: Long?): Observable<IMyOrder> {
        paymentWrapper?.getPaymentMethod()?.let { payment ->
            val vtbUniqueToken = if (payment.getServiceName() == "vtb_multi_bonus_v_2") {
                vtbInteractor.getUniqueToken()
            } else null
            val sbpBankId = if (payment.getServiceName() == "sbp") {
                sbpInteractor.getSelectedBank()?.let { bank -> bank.bankId.toString() }
            } else null

            val clientCardPayAmount =
                getTotalBasketPriceWithFees().actualPriceAsLong - paymentWrapper!!.getBonusAmount()
            val orderPayment = OrderPayment(
                payment,
                clientCardPayAmount,
                paymentWrapper!!.getBonusAmount(),
                paymentWrapper!!.getBonusType(),
                vtbUniqueToken,
                sbpBankId
            )

            return Observable
                .just(currentRestaurantRepository.getCurrentRestaurant())
                .flatMap { restaurant ->
                    val deliveryAddressId = deliveryAddressInteractor.getCurrentDeliveryAddressId() ?: 0L
                    ordersRepository.createNewOrder(
                        OrderRequestMapper.getOrderJson(
                            restaurant.id.toLong(),
                            getBasketAvailableItems(),
                            orderPayment,
                            isDelivery(),
                            if (isDelivery()) deliveryAddressId else 0L,
                            basketRepository.getDeliveryComment(),
                            deferTime, basketRepository.getPickupState(),
                            basketRepository.getChangeSum(),
                            basketRepository.getDeliveryCost().actualPriceAsLong,
                            basketRepository.getPackingType().index,
                            preOrderId,
                            basketRepository.getServiceFee()
                        ),
                        authSessionInteractor.getToken()
                    )
                    .doOnNext { newOrder: IMyOrder ->
                        eCommerceAnalyticsInteractor.trackPurchase(newOrder, getBasketAvailableItems())
                    }
                }
        }
        return Observable.error(IllegalStateException("no payment selected"))
    }

    /**
     * Drops items whose root is not available. This list is what createOrderObservable sends and
     * what purchase analytics receive.
     */
    fun getBasketAvailableItems(): List<IBasketImmutableItem> = basketRepository.getOrderItems().filter {
        it.isRootAvailable
    }

    /*************** CheckPrice  */
    fun checkAddressIsInvalid(): Observable<CheckPriceResponseJson> = checkPrice(basketRepository.getOrderItems())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Runs a price check for the whole basket and applies the result on the main thread. The
     * progress subject gets state 0 on subscription, then state 1 from checkPriceForBasket on
     * success, or -1 with the error on failure.
     */
    fun checkPriceForBasketAsync() {
        disposable.add(
            checkPrice(basketRepository.getOrderItems())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { updateMenuCheckProcessSubject.onNext(MenuCheckProcessState(0)) }
                .subscribe({ checkPriceResponse -> checkPriceForBasket(checkPriceResponse) }) { error ->
                    updateMenuCheckProcessSubject.onNext(MenuCheckProcessState(-1, error))
                    Logger.e(error)
                }
        )
    }

    /**
     * Applies a price-check response. The repository returns the local ids of the items it
     * changed, and their wrappers are emitted with the delivery offer items. Then the next-button
     * state, delivery data, delivery cost and service fee are updated, and progress state 1 is
     * sent. The cost is pushed last so it reflects the new delivery cost and fee.
     */
    fun checkPriceForBasket(response: CheckPriceResponseJson) {
        val updateElements = mutableListOf<IBasketCommonItem>()
        val basketResult = basketRepository.setBasketCheckPriceResult(
            CheckPriceMapper.toBasketCheckPriceResult(response)
        )

        basketResult.forEach {
            val changedItem = basketRepository.getOrderItem(it)
            updateElements.add(BasketItemDTOMapper.getBasketUIWrapper(changedItem))
        }
        updateElements.addAll(getDeliveryOfferItems(response))
        // Removes item wrappers whose root dish id is in the removed-offer list; the offer items
        // from getDeliveryOfferItems were already filtered.
        updateElements.removeAll { it is BasketItemDTO && offersRemoved.contains(it.rootDish.publicId.toLong()) }
        updateBasketItemStatusSubjectOnMenuCheck.onNext(updateElements)

        handleResultToBlockNextBtn(response.result)
        val deliveryData = CheckPriceMapper.toDeliveryData(response.deliveryJson)
        // Without delivery data, the minimum sum is cleared, the delivery cost is set to 0 and an
        // empty DeliveryData is emitted, so the screen resets instead of keeping old values.
        deliveryData?.let {

            minOrderSumMenuCheck = it.minOrderPrice
            updateDeliveryCost(it.amount)
            updateBasketDeliverySubject.onNext(it)
        } ?: let {
            minOrderSumMenuCheck = null
            updateDeliveryCost(GeneralPrice(0L))

            updateBasketDeliverySubject.onNext(DeliveryData())
        }

        // A response without delivery info passes null to the repository as the service fee.
        updateServiceFee(response.deliveryJson?.serviceFee)
        updateMenuCheckProcessSubject.onNext(MenuCheckProcessState(1))

        analytics.trackScreenEvent(
            AnalyticsScreenEvent("items_after_check")
                .put("items", AnalyticsUtil.convertCartToJson(getBasketUIWrappers()))
        )

        basketCostRelay.accept(BasketCost(getTotalBasketPrice(), getDeliveryCost(), GeneralPrice(getServiceFee())))
    }

    private fun updateDeliveryCost(deliveryCost: IPrice) = basketRepository.setDeliveryCost(deliveryCost)
    private fun updateServiceFee(serviceFee: Long?) {
        basketRepository.setServiceFee(serviceFee)
    }

    fun setMinOrderSumMenuCheck(minOrderSumMenuCheck: Long?) {
        this.minOrderSumMenuCheck = minOrderSumMenuCheck
    }

    fun getMinOrderSumMenuCheck(): Long? = minOrderSumMenuCheck

    /**
     * Pushes the current cost for callers that changed it through other routes.
     */
    fun notifyBasketCostChanged() {
        basketCostRelay.accept(BasketCost(getTotalBasketPrice(), getDeliveryCost(), GeneralPrice(getServiceFee())))
    }

    fun observeBasketCostChanges(): Observable<BasketCost> = basketCostRelay

    /**
     * Built when this method is called, not on subscription, so a subscriber gets the cost as it
     * was at the moment of the call.
     */
    fun getBasketCost(): Single<BasketCost> {
        return SingleJust(BasketCost(getTotalBasketPrice(), getDeliveryCost(), GeneralPrice(getServiceFee())))
    }

    /**
     * Applies only when the selected payment method is an SbpPaymentMethod; otherwise nothing
     * happens.
     */
    fun setSbpDiscount(discount: Long) {
        (paymentWrapper?.getPaymentMethod() as? SbpPaymentMethod)?.setDiscount(discount)
    }

    fun setPositionTrackingAllowed(positionTrackingAllowed: Boolean) {
        isPositionTrackingAllowed = positionTrackingAllowed
    }

    fun isPositionTrackingAllowed(): Boolean = isPositionTrackingAllowed
    fun onDestroy() {
        disposable.dispose()
    }

}
