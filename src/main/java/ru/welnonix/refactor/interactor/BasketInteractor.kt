/*
 * Coordinates the shopping basket. Each change goes to BasketRepository2, and the outcome is
 * broadcast through the public PublishSubjects, so a screen sees only the events emitted after it
 * subscribes. Price checks send either the whole basket or a single item to ApiService. The
 * basket-wide check caches the returned recommendation ids, which getCheckPriceRecommendations
 * later matches against the menu read from PersistenceManager. Repeating a past order prices each
 * item, holds the usable ones in orderRepeatedHistoryItems and then copies them into the basket.
 * Creating an order needs setPaymentUIWrapper with a payment method first, and onDestroy ends the
 * background price checks.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.domain.model.payment.OrderPayment
import ru.welnonix.mapper.business.BusinessToViewDishMapper
import ru.welnonix.mapper.business.CheckPriceRequestMapper
import ru.welnonix.mapper.business.DishToCommodityMapper
import ru.welnonix.mapper.business.toCommodity
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.api.api_interface.IUserCarModel
import ru.welnonix.model.api.api_interface.OrderPackingType
import ru.welnonix.model.api.api_interface.OrderPickupType
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.other.BasketDeliveryState
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.refactor.json.common.DiscountsJson
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketChangeResult as BasketChangeContentLocal
import ru.welnonix.refactor.tmp.order.BasketChangeContentPublic
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.CheckPriceResult
import ru.welnonix.refactor.tmp.order.EditableBasketItem
import ru.welnonix.refactor.tmp.order.ICommodityOrderScheme
import ru.welnonix.refactor.tmp.order.PrivateCouponIdImpl
import ru.welnonix.refactor.tmp.repository.BasketRepository2
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper as BasketItemDTO
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2 as DeliveryDataHolder
import ru.welnonix.util.Logger2
import ru.welnonix.util.RxUtil
import kotlin.collections.ArrayList
import kotlin.collections.LinkedHashMap
import kotlin.Pair

/**
 * Keeps little state of its own: the basket itself lives in basketRepository, while this class
 * holds the discount, payment and repeat-order data between calls.
 */
class BasketInteractor(
    private val analytics: IAnalyticsCommander,
    private val resourceManager: ResourceManager,
    private val apiService: ApiService,
    val basketRepository: BasketRepository2,
    private val persistenceManager: PersistenceManager,
    private val ordersRepository: IOrdersRepository,
    private val mainMenuRepository: MainMenuRepository,
    private val userCarModel: IUserCarModel,
    private val newMenuManager: NewMenuManager,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserRepository
) {
    /**
     * Set from outside; cleanDiscountPromoInfo resets both flags together with discount and
     * discountDto.
     */
    var wasDiscountDeleted: Boolean = false
    var wasDiscountPromoShown: Boolean = false
    /**
     * Holds the subscriptions started by both checkPriceForBasketAsync overloads. After onDestroy
     * has disposed it, RxJava's CompositeDisposable disposes anything added later straight away,
     * so further background price checks are cancelled as soon as they are added.
     */
    private val disposable = CompositeDisposable()
    /**
     * Emitted by addEditedOrderItem, addOrderItem, clearBasket, decrementBasketItem,
     * saveOldAdaptedGood and saveOrderHistoryToBasket, and by incrementBasketItem only on success.
     * itemIds stays unset whenever the change did not succeed.
     */
    val updateBasketQuantitiesSubject: PublishSubject<BasketChangeContentPublic> = PublishSubject.create()
    /**
     * Emitted once for each order that doCheckout receives back from the server.
     */
    val updateMyOrdersOnCheckoutSubject: PublishSubject<RxUtil.Irrelevant> = PublishSubject.create()
    /**
     * Carries the progress of checkPriceForBasketAsync: code 0 when the check subscribes, 1 on
     * success, and -1 with the error on failure.
     */
    val updateMenuCheckProcessSubject: PublishSubject<MenuCheckStatus> = PublishSubject.create()
    /**
     * Receives refreshed view wrappers after an edited item is stored, after resetOldPricesToNew,
     * and for the whole basket after a successful in-basket price check.
     */
    val updateBasketItemStatusSubjectOnMenuCheck: PublishSubject<List<BasketItemDTO>> = PublishSubject.create()
    val updateBasketDeliverySubject: PublishSubject<DeliveryDataHolder> = PublishSubject.create()
    val updateAddressStateSubject: PublishSubject<AddressStatus> = PublishSubject.create()
    val updateDeleteDiscountSubject: PublishSubject<Pair<BasketItemDTO, BasketChangeContentLocal>> = PublishSubject.create()
    val E_DISCOUNT: Int = 512
    val E_ADDRESS: Int = 256
    /**
     * Filled by checkItemsFromHistory with the history items that are AVAILABLE or have a
     * component error. It is drained by saveOrderHistoryToBasket and cleared before each new
     * repeat, so items from two repeats never mix.
     */
    private var orderRepeatedHistoryItems: MutableList<BasketItem> = ArrayList()
    var userComment: Map<DeliveryOrderType, String> = LinkedHashMap()
    var discountDto: BasketItemDTO? = null
    var discount: DiscountsJson? = null
    var paymentWrapper: PaymentsUIWrapper? = null
        private set
    var userCarColor: Pair<String, String>? = Pair("", "")

    /**
     * Set only through saveEditedItem; itemForEdit resolves it against the repository.
     */
    var editedItem: ILocalId? = null
        private set

    var serviceFee: Long? = null

    val isBasketEnabled: Boolean
        get() = ordersRepository.isBasketEnabledByOrderStatus

    var minOrderSumMenuCheck: Long? = null

    val isBasketEmpty: Boolean
        get() = basketRepository.isBasketEmpty

    val orderState: OrderPickupType?
        get() = basketRepository.pickupState
    var isPositionTrackingAllowed: Boolean = false
    val isCookNowState: Boolean
        get() {
            return basketRepository.isCookNowState
        }

    /**
     * Dish ids from the recommends field of the last successful basket-wide price check. The whole
     * list is replaced on each success, and an absent field leaves it empty.
     */
    private val checkPriceRecommendations: MutableList<Int> = ArrayList()

    val deferredOrderTime: DateTime?
        get() = basketRepository.deferredOrderTime

    /**
     * Parking orders never report a deferred state, whatever the repository flag says.
     */
    val isDeferredOrderState: Boolean
        get() {
            if (basketRepository.pickupState === OrderPickupType.TO_THE_PARKING) {
                return false
            }
            return basketRepository.isDeferredOrderState
        }
    var parkingDeliveryType: ToParkingDeliveryType? = null
    val deliveryCost: IPrice
        get() {
            return basketRepository.deliveryCost
        }

    val deliveryAddressId: Long
        get() {
            return basketRepository.deliveryAddressId
        }
    var dishForUpsaleOffer: IDish? = null
        private set

    /**
     * Asks the repository for a fresh editable copy on each read, keyed by editedItem; it is null
     * when no item was saved for editing.
     */
    val itemForEdit: EditableBasketItem?
        get() {
            if (editedItem != null)
                return basketRepository.getEditableOrderItem(editedItem!!)
            else
                return null
        }

    val deliveryComment: String?
        get() {
            return basketRepository.deliveryComment
        }

    var deliveryOrderType: DeliveryOrderType? = null

    /**
     * Disposing is guarded because a CompositeDisposable can be disposed only once in a meaningful
     * way; later calls would do nothing anyway.
     */
    fun onDestroy() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun updateDeliveryCost(deliveryCost: IPrice) {
        basketRepository.deliveryCost = deliveryCost
    }

    fun setDeliveryAddressId(deliveryAddressId: Long) {
        basketRepository.deliveryAddressId = deliveryAddressId
    }

    fun changeServeType(orderPackingType: OrderPackingType) {
        basketRepository.packingType = orderPackingType
    }

    fun setInRestaurantOrderState() {
        basketRepository.pickupState = OrderPickupType.RESTAURANT
    }

    fun setToTheTableSelected() {
        basketRepository.pickupState = OrderPickupType.TO_THE_TABLE
    }

    fun setToTheParkingSelected() {
        basketRepository.pickupState = OrderPickupType.TO_THE_PARKING
    }

    fun setKingDriveOrderState() {
        basketRepository.pickupState = OrderPickupType.KING_DRIVE
    }

    fun setDeferredOrderState(pickedTime: DateTime?) {
        basketRepository.setDeferredOrderState(pickedTime)
    }

    fun setCookNowState() {
        basketRepository.setCookNowState()
    }

    fun setDeliveryComment(deliveryComment: String?) {
        basketRepository.deliveryComment = deliveryComment
    }

    /**
     * Stores an item that was opened for editing. Only when the repository reports success or
     * REMOVED are the ids taken from an immutable clone of the edited item and its new view
     * wrapper pushed out. A basket price check is then started, so its result arrives after the
     * quantities event has been emitted.
     */
    fun addEditedOrderItem(item: EditableBasketItem): BasketChangeResultStatus {
        val result = basketRepository.addOrderItem(item)
        val basketChangeContentPublic = BasketChangeContentPublic()
        basketChangeContentPublic.status = result.status
        if (BasketChangeResultStatus.isSuccessful(result.status) || result.status === BasketChangeResultStatus.REMOVED) {
            basketChangeContentPublic.itemIds = ArrayList(item.immutableClone.getGoodCountMap().keys)
            updateBasketItemStatusSubjectOnMenuCheck.onNext(listOf(BusinessToViewDishMapper.getBasketUIWrapper(basketRepository.getOrderItem(item.localId))))
        }
        checkPriceForBasketAsync()
        updateBasketQuantitiesSubject.onNext(basketChangeContentPublic)
        return result.status
    }

    /**
     * When sourceType is null, the item keeps whatever sourceType it already has. Unlike
     * addEditedOrderItem, no price check is started here.
     */
    fun addOrderItem(item: BasketItem, sourceType: SourceType?): BasketChangeResultStatus {
        if (sourceType != null) {
            // Берём тип источника у такого же товара с теми же вложенными позициями, если он уже есть в корзине
            val existingItem = getOrderItems().firstOrNull { existing ->
                val existingId = existing.commodity.publicId.toLong()
                val publicId: IPublicId? = item.commodity.publicId
                // Both sides must match: a basket entry counts as the same dish only when its
                // public id is equal and its nested (id, count) pairs are the same set, so one
                // burger with and one without a modifier keep separate sources.
                publicId != null && existingId == publicId.toLong() && haveSameNestedGroups(existing, item)
            }
            item.sourceType = existingItem?.sourceType ?: sourceType
        }
        val result = basketRepository.addOrderItem(item)
        val basketChangeContentPublic = BasketChangeContentPublic()
        basketChangeContentPublic.status = result.status
        if (BasketChangeResultStatus.isSuccessful(result.status) || result.status === BasketChangeResultStatus.REMOVED) {
            basketChangeContentPublic.itemIds = ArrayList(item.getGoodCountMap().keys)
        }
        updateBasketQuantitiesSubject.onNext(basketChangeContentPublic)
        return result.status
    }

    /**
     * @param good - рекомендуемое блюдо
     */
    fun addRecommendedGood(good: BasketItemDTO, sourceType: SourceType? = null): BasketChangeContentLocal {

        var result = BasketChangeContentLocal()

        val rawItem = basketRepository.getRecommendedItemById(good.localId)
        if (rawItem != null) {
            // Используем тип источника с меню, если такой товар уже есть - ключ к рекомендуемым — id блюда
            val existingItem = getOrderItems().firstOrNull { item -> item.commodity.publicId.toLong() == good.rootDish.publicId.toLong() }
            rawItem.sourceType = if (existingItem != null) existingItem.sourceType else sourceType

            // A dish that is already in the basket is incremented by one instead of being added as
            // a second entry with the same local id.
            if (basketRepository.getOrderItem(good.localId) == null)
                result = basketRepository.addOrderItem(rawItem)
            else {
                result.status = basketRepository.incrementItem(good.localId, 1)
                result.localId = good.localId
            }
        }

        checkPriceForBasketAsync()
        return result
    }

    /**
     * The ids are collected before clearing, because orderItems is empty afterwards and
     * subscribers could not tell which goods changed. The checkout step counter also goes back to
     * 0.
     */
    fun clearBasket() {
        val list: MutableList<IPublicId> = ArrayList()
        for (item in basketRepository.orderItems) {
            list.addAll(item.getGoodCountMap().keys)
        }
        val clearBasket = basketRepository.clearBasket()
        val basketChangeContentPublic = BasketChangeContentPublic()
        basketChangeContentPublic.status = clearBasket
        basketChangeContentPublic.itemIds = list
        basketRepository.completedStepsCount = 0
        updateBasketQuantitiesSubject.onNext(basketChangeContentPublic)
    }

    /**
     * itemId must not be null: the !! runs after the repository call and throws there.
     */
    fun incrementBasketItem(itemId: ILocalId?, quantity: Int): BasketChangeContentLocal {
        val status = basketRepository.incrementItem(itemId, quantity)
        val result = BasketChangeContentLocal()
        result.status = status
        result.localId = itemId!!

        val basketChangeContentPublic = BasketChangeContentPublic()
        basketChangeContentPublic.status = status
        // When the item no longer exists after the change, no quantities event is emitted, even
        // for REMOVED.
        if (BasketChangeResultStatus.isSuccessful(status) || status === BasketChangeResultStatus.REMOVED) {
            if (basketRepository.getOrderItem(itemId) != null) {
                basketChangeContentPublic.itemIds = ArrayList(basketRepository.getOrderItem(itemId)!!.getGoodCountMap().keys)
                updateBasketQuantitiesSubject.onNext(basketChangeContentPublic)
            }
        }
        return result
    }

    /**
     * The ids are read before decrementing, because a REMOVED result deletes the item and its good
     * map with it. The event is always emitted, but it carries ids only for OK or REMOVED; other
     * successful statuses send none.
     */
    fun decrementBasketItem(itemId: ILocalId?, quantity: Int): BasketChangeContentLocal {
        val list: ArrayList<IPublicId>? = if (basketRepository.getOrderItem(itemId) != null) ArrayList(basketRepository.getOrderItem(itemId)!!.getGoodCountMap().keys) else null
        val status = basketRepository.decrementItem(itemId, quantity)
        val result = BasketChangeContentLocal()
        result.status = status
        result.localId = itemId!!
        val basketChangeContentPublic = BasketChangeContentPublic()
        basketChangeContentPublic.status = status
        if ((status === BasketChangeResultStatus.OK || status === BasketChangeResultStatus.REMOVED) && list != null) {
            basketChangeContentPublic.itemIds = list
        }
        updateBasketQuantitiesSubject.onNext(basketChangeContentPublic)
        return result
    }

    /**
     * Same as decrementBasketItem by one, plus a basket price check, so recommendation-driven
     * changes are re-priced.
     */
    fun decrementRecommendedGood(good: BasketItemDTO): BasketChangeContentLocal {
        val result = BasketChangeContentLocal()
        result.status = decrementBasketItem(good.localId, 1).status
        result.localId = good.localId
        checkPriceForBasketAsync()
        return result
    }

    fun removeOrderItem(localId: ILocalId): BasketChangeContentLocal? {
        return basketRepository.removeOrderItem(localId)
    }

    /**
     * Unlike createItemsFromHistory, this also saves when no item is fully available, so items
     * that have only component errors are added after their modifiers are cleaned. If the inner
     * call has already saved, the list is empty by now and the second save adds nothing.
     */
    fun createAvailableItemsFromHistory(historyOrder: IMyOrder): Observable<CheckPriceResult> {
        return createItemsFromHistory(historyOrder)
            .doOnNext { checkResult ->
                saveOrderHistoryToBasket()
            }
    }

    fun clearOrderHistorySuccessItems() {
        orderRepeatedHistoryItems.clear()
    }

    /**
     * The three lists are filled as side effects while checkItemsFromHistory runs. The map ignores
     * the emitted list and builds the result from these lists, so it must run after the whole
     * Single has finished.
     */
    fun createItemsFromHistory(historyOrder: IMyOrder): Observable<CheckPriceResult> {
        val allItemsFromHistory: ArrayList<BasketItem> = ArrayList()
        val processedIds: ArrayList<ILocalId> = ArrayList()
        val successIds: ArrayList<ILocalId> = ArrayList()

        clearOrderHistorySuccessItems()

        return checkItemsFromHistory(historyOrder, allItemsFromHistory, processedIds, successIds)
            .map {  // Переформирование объекта, возвращение его в виде Observable
                    checkResult -> getHistoryProcessingResult(
                allItemsFromHistory,
                processedIds,
                successIds
            )
            }
            .toObservable()
            .doOnNext { checkResult ->  // Перехват события перед отправкой всем подписчикам, возвращение его в исходном виде
                if (checkResult.hasSuccesses()) {
                    // Saving happens only when at least one item passed as fully available.
                    saveOrderHistoryToBasket()
                }
            }
    }

    fun canOpenBasket(): Boolean {
        return isBasketEnabled && !basketRepository.isBasketEmpty
    }

    /**
     * A null id never conflicts. Otherwise false is returned when any basket item's optional item
     * data has a value equal to uniqueId; saveOldCoupon fills that data with a
     * PrivateCouponIdImpl.
     */
    fun canPrivateCouponBeAdded(uniqueId: String?): Boolean {
        if (uniqueId == null) {
            return true
        }
        for (item in basketRepository.orderItems) {
            val containerItemId = item.getOptionalItemData()
            if (containerItemId.isPresent && (uniqueId == containerItemId.get()?.value)) {
                return false
            }
        }
        return true
    }

    /**
     * Only prices the current basket, on the io scheduler with results on the main thread; the
     * caller reads validity from the response.
     */
    fun checkAddressIsInvalid(): Observable<CheckPriceResponseJson> {
        return checkPrice(basketRepository.orderItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the delivery add-on list from menu dishes marked for the basket that are not in it
     * yet. The repository receives the full candidate list, while the screen gets at most 10.
     */
    fun getAdditionalGoodsForDelivery(): Observable<List<BasketItemDTO>> {
        return recommendations
            .flatMapIterable { goods -> goods }
            .map { good -> good.toCommodity() }
            .filter { commodity: ICommodity ->
                val publicId: IPublicId = commodity.publicId
                !basketRepository.contains(publicId)
            }
            .map { commodity: ICommodity ->
                BasketItem(commodity)
            }
            .distinct()
            .toList()
            .map<List<BasketItemDTO>> { items ->
                    basketRepository.setCurrentRecommendedItems(items)
                    val result = ArrayList<BasketItemDTO>()
                    var number = 10
                    // For example, 14 candidates are shuffled and the first 10 shown, while 6
                    // candidates are all shown in menu order.
                    if (items.size > 10) {
                        items.shuffle()
                        number = 10
                    } else {
                        number = items.size
                    }
                    for (i in 0 until number) {
                        val item = items[i]

                        val itemData = BusinessToViewDishMapper.getBasketUIWrapper(item)
                        val item2 = itemData.rootDish
                        // The shown count starts at zero, since the filter above dropped every
                        // dish that is already in the basket.
                        item2.setCount(0)

                        result.add(itemData)
                    }
                    result
                }
                .toObservable()
    }

    /**
     * Keeps only items whose root address is available. createOrderObservable sends this list, so
     * unavailable items are left out of the order without any notice.
     */
    fun getBasketAvailableItems(): List<BasketItem> {
        val currentItems = basketRepository.orderItems
        val items: MutableList<BasketItem> = ArrayList()
        for (item in currentItems) {
            if (item.isAvailable(item.commodity.address)) {
                items.add(item)
            }
        }
        return items
    }

    fun getBasketSize(): Int {
        return basketRepository.orderSize
    }

    fun getBasketUIWrapper(id: ILocalId?): BasketItemDTO {
        return BusinessToViewDishMapper.getBasketUIWrapper(basketRepository.getOrderItem(id))
    }

    fun getBasketUIWrappers(): List<BasketItemDTO> {
        return BusinessToViewDishMapper.getBasketUIWrappers(basketRepository.orderItems)
    }

    fun getBasketMaxCountLimit(): Int {
        return basketRepository.basketLimitRules.maxCount
    }

    fun getBasketMaxPriceLimit(): IPrice {
        return basketRepository.basketLimitRules.maxPrice
    }

    fun getChangeSum(): String? {
        return basketRepository.changeSum
    }

    fun setChangeSum(changeSum: String?) {
        basketRepository.changeSum = changeSum
    }

    /**
     * Turns the cached price-check ids into view wrappers for menu dishes that are not in the
     * basket yet. With no cached ids it returns an empty list at once without reading the menu.
     */
    fun getCheckPriceRecommendations(): Observable<List<BasketItemDTO>> {
        if (checkPriceRecommendations.size == 0) {
            return Observable.just(ArrayList())
        }
        val ids: MutableList<LongId> = ArrayList()
        for (recommendation in checkPriceRecommendations) {
            ids.add(LongId(recommendation.toLong()))
        }
        return goods
            .flatMapIterable { goods -> goods }
            .filter { good -> ids.any { id -> id == good.id } }
            .map { good -> good.toCommodity() }
            .filter { commodity: ICommodity ->
                val publicId: IPublicId = commodity.publicId
                !basketRepository.contains(publicId)
            }
            .map { commodity: ICommodity ->
                BasketItem(commodity)
            }
            .distinct()
            .toList()
            // Порядок рекомендаций — как в ответе проверки цены
            .map<List<BasketItem>> { items -> items.sortedBy { item -> ids.indexOf(LongId(item.commodity.publicId.toLong())) } }
            .map<List<BasketItemDTO>> { items ->
                basketRepository.setCurrentRecommendedItems(items)
                val result: ArrayList<BasketItemDTO> = ArrayList()
                var number = 10
                if (items.size > 10) {
                    number = 10
                } else {
                    number = items.size
                }
                for (i in 0 until number) {
                    val item = items[i]

                    val itemData = BusinessToViewDishMapper.getBasketUIWrapper(item)
                    val item2 = itemData.rootDish
                    item2.setCount(0)

                    result.add(itemData)
                }
                result
            }
            .toObservable().subscribeOn(Schedulers.io())
    }

    /**
     * A null id throws here because of the !!.
     */
    fun getCommodityCount(commodityId: IPublicId?): Int {
        return basketRepository.getCountOfGood(commodityId!!)
    }

    /**
     * Only LongId values can be mapped to a public id; any other IId counts as 0.
     */
    fun getCommodityCount(advertisementId: IId?): Int {
        if (advertisementId is LongId) {
            return basketRepository.getCountOfGood(PublicIdImpl(advertisementId.id))
        }
        return 0
    }

    fun getCurrentRestaurant(): Observable<IRestaurant> {
        return persistenceManager.currentRestaurant
    }

    fun getOrderItems(): List<BasketItem> {
        return basketRepository.orderItems
    }

    fun getPickupMode(): OrderPickupType? {
        return basketRepository.pickupState
    }

    /**
     * Same pipeline as getAdditionalGoodsForDelivery: basket-marked dishes not yet in the basket,
     * shuffled down to 10 when there are more.
     */
    fun getRecommendForBasket(): Observable<List<BasketItemDTO>> {
        return recommendations
            .flatMapIterable { goods -> goods }
            .map { good -> good.toCommodity() }
            .filter { commodity: ICommodity ->
                val publicId: IPublicId = commodity.publicId
                !basketRepository.contains(publicId)
            }
            .map { commodity: ICommodity ->
                BasketItem(commodity)
            }
            .distinct()
            .toList()
            .map<List<BasketItemDTO>> { items ->
                basketRepository.setCurrentRecommendedItems(items)
                val result: ArrayList<BasketItemDTO> = ArrayList()
                var number = 10
                if (items.size > 10) {
                    items.shuffle()
                    number = 10
                } else {
                    number = items.size
                }
                for (i in 0 until number) {
                    val basketItem = items[i]
                    val item = BusinessToViewDishMapper.getBasketUIWrapper(basketItem)
                    val item2 = item.rootDish
                    item2.setCount(0)

                    result.add(item)
                }
                result.toList()
            }
            .toObservable()
    }

    fun isDelivery(): Boolean {
        return newMenuManager.isDeliveryMode()
    }

    fun isBasketSumCounterType(): Boolean {
        return basketRepository.isBasketSumCounterType
    }

    fun setBasketSumCounterType(value: Boolean) {
        basketRepository.isBasketSumCounterType = value
    }

    fun getTotalBasketPrice(): IPrice {
        return basketRepository.totalSum
    }

    fun getTotalBasketPriceWithFees(): IPrice {
        return basketRepository.totalSumWithFees
    }

    fun saveDataToPref() {
        basketRepository.saveBasketDataToPref()
    }

    fun saveEditedItem(id: ILocalId?) {
        editedItem = id
    }

    fun saveGoodForUpsaleOffer(dish: IDish?) {
        dishForUpsaleOffer = dish
    }

    /**
     * increaseCount by the difference sets the count to max(0, quantity). For example, count 1 and
     * quantity 3 add 2, giving 3; quantity -5 adds -1, giving 0.
     */
    fun saveOldAdaptedGood(dish: IDish?, quantity: Int): BasketChangeResultStatus {
        val dto: BasketItem = DishToCommodityMapper.createFromDish(dish)
        dto.increaseCount(Math.max(0, quantity) - dto.count)
        val result = basketRepository.addOrderItem(dto)
        val basketChangeContentPublic = BasketChangeContentPublic()
        basketChangeContentPublic.status = result.status
        if (BasketChangeResultStatus.isSuccessful(result.status) || result.status === BasketChangeResultStatus.REMOVED) {
            basketChangeContentPublic.itemIds = ArrayList(dto.getGoodCountMap().keys)
        }
        updateBasketQuantitiesSubject.onNext(basketChangeContentPublic)
        return result.status
    }

    /**
     * The count is forced to exactly 1. The private-coupon tag is attached only for an ICouponDish
     * with isPrivate true. Neither an event nor a price check follows.
     */
    fun saveOldCoupon(dish: IDish?, isPrivate: Boolean): BasketChangeResultStatus {
        val commodity: BasketItem = DishToCommodityMapper.createFromDish(dish)
        if (dish is ICouponDish && isPrivate) {
            val privateCouponId = PrivateCouponIdImpl()
            privateCouponId.uniqueId = dish.uniquePrivateId
            commodity.setItemData(privateCouponId)
        }
        commodity.increaseCount(1 - commodity.count)
        val result = basketRepository.addOrderItem(commodity)
        return result.status
    }

    /**
     * Events emitted here carry a status but no itemIds. The list is cleared at the end, so a
     * second call adds nothing.
     */
    fun saveOrderHistoryToBasket() {
        for (item in orderRepeatedHistoryItems) {
            var newItem = item
            // Обработка исключений, возникающих вследствии изменения модификаторов
            if ((item.getItemAvailability() === BasketDishDTO.Availability.COMPONENT_ERROR)
                || (item.getItemAvailability() === BasketDishDTO.Availability.COMPONENT_REQUIRED_ERROR)) {
                // Items with modifier errors are rebuilt as editable copies, the unavailable
                // modifiers are removed, and an immutable clone of the result is what gets added.
                val editableItem: EditableBasketItem = item.toEditableItem()
                val rootCommodity: ICommodity = item.commodity
                removeNotAvailableModifiers(item, rootCommodity, editableItem)
                newItem = editableItem.immutableClone
            }
            val result = basketRepository.addOrderItem(newItem)
            if (BasketChangeResultStatus.isSuccessful(result.status)) {
                val basketChangeContentPublic = BasketChangeContentPublic()
                basketChangeContentPublic.status = result.status
                updateBasketQuantitiesSubject.onNext(
                    basketChangeContentPublic
                )
            }
        }
        clearOrderHistorySuccessItems()
    }

    /**
     * Collects only the items whose resetOldPriceToNew returned true. The list is emitted even
     * when it is empty.
     */
    fun resetOldPricesToNew() {
        val resultItems: MutableList<BasketItemDTO> = ArrayList()
        for (item in basketRepository.orderItems) {
            if (item.resetOldPriceToNew()) {
                val wrapper = BusinessToViewDishMapper.getBasketUIWrapper(item)
                resultItems.add(wrapper)
            }
        }
        updateBasketItemStatusSubjectOnMenuCheck.onNext(resultItems)
    }

    /**
     * Side effects run for each created order. The new order becomes both the pending active and
     * the selected order, the my-orders subject fires, and for parking pickup the delivery comment
     * is handed to the car model.
     */
    fun doCheckout(deferTime: Long, preOrderId: Long?): Observable<IMyOrder> {
        return createOrderObservable(deferTime, preOrderId)
            .doOnNext { createdOrder ->
                ordersRepository.setPendingActiveOrder(createdOrder)
                ordersRepository.selectedOrder = createdOrder
                updateMyOrdersOnCheckoutSubject.onNext(RxUtil.Irrelevant.INSTANCE)
                if (basketRepository.pickupState === OrderPickupType.TO_THE_PARKING) {
                    userCarModel.tryToSaveNewCarFromComment(basketRepository.deliveryComment)
                }
            }
    }

    /**
     * Same request as doCheckout but with no preOrderId and none of its side effects.
     */
    fun createOrder(deferTime: Long): Observable<IMyOrder> {
        return createOrderObservable(deferTime, null)
    }

    fun setCompletedStepsCount(count: Int) {
        basketRepository.completedStepsCount = count
    }

    fun getCompletedStepsCount(): Int {
        return basketRepository.completedStepsCount
    }

    fun setPaymentUIWrapper(wrapper: PaymentsUIWrapper?) {
        this.paymentWrapper = wrapper
    }

    /**
     * Clears in memory first, which emits the quantities event, and then drops the persisted
     * basket data.
     */
    fun clearBasketSavedState() {
        clearBasket()
        basketRepository.clearBasketSavedData()
    }

    fun cleanDiscountPromoInfo() {
        wasDiscountPromoShown = false
        wasDiscountDeleted = false
        discount = null
        discountDto = null
    }

    /**
     * Prices each item of the history order against the server and sorts it by the resulting
     * availability. Only AVAILABLE items count as successes. Items with component errors are kept
     * for saving but not counted as successes, and any other availability reaches only the
     * caller's lists. The Single emits every checked item once the whole order is done.
     */
    fun checkItemsFromHistory(
        historyOrder: IMyOrder,
        allHistoryItems: MutableList<BasketItem>,
        processedIds: MutableList<ILocalId>,
        successIds: MutableList<ILocalId>
    ): Single<List<BasketItem>> {
        clearOrderHistorySuccessItems()
        return persistenceManager.currentRestaurant
            .flatMap { restaurant: IRestaurant ->
                getOrderItem(historyOrder, allHistoryItems, processedIds, restaurant)
            }
            .subscribeOn(Schedulers.io())
            .map { checkedItem: BasketItem ->
                when (checkedItem.getItemAvailability()) {
                    BasketDishDTO.Availability.AVAILABLE -> {
                        successIds.add(checkedItem.localId)
                        orderRepeatedHistoryItems.add(checkedItem)
                    }
                    BasketDishDTO.Availability.COMPONENT_ERROR -> {
                        orderRepeatedHistoryItems.add(checkedItem)
                    }
                    BasketDishDTO.Availability.COMPONENT_REQUIRED_ERROR -> {
                        orderRepeatedHistoryItems.add(checkedItem)
                    }
                    else -> {
                    }
                }
                checkedItem
            }
            .toList()
    }

    /**
     * Only table and parking pickup need more input: they are ready only with a non-empty delivery
     * comment. Any other mode, or no mode at all, is ready at once.
     */
    fun checkDeliveryInformationReady(): BasketDeliveryState {
        val deliveryPickupType = basketRepository.pickupState
        if (deliveryPickupType != null) {
            when (deliveryPickupType) {
                OrderPickupType.TO_THE_TABLE -> return checkForErrorState(BasketDeliveryState.BasketToTableDeliveryError())
                OrderPickupType.TO_THE_PARKING -> return checkForErrorState(BasketDeliveryState.BasketToParkingDeliveryError())
                else -> {
                }
            }
        }
        return BasketDeliveryState.BasketDeliveryInfoReady
    }

    /**
     * A new success replaces the cached recommendations before the status-1 event, so listeners
     * that react to it read the new ids. A failure keeps the old ids and only reports -1 and logs.
     */
    fun checkPriceForBasketAsync(restaurant: IRestaurant?, isInBasket: Boolean) {
        disposable.add(checkPrice(basketRepository.orderItems)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateMenuCheckProcessSubject.onNext(MenuCheckStatus(0)) }
            .subscribe(
                { response ->
                    checkPriceRecommendations.clear()
                    response.recommends?.let { checkPriceRecommendations.addAll(it) }
                    if (isInBasket) {
                        updateBasketItemStatusSubjectOnMenuCheck.onNext(getBasketUIWrappers())
                    }
                    updateMenuCheckProcessSubject.onNext(MenuCheckStatus(1))
                },
                { error ->
                    updateMenuCheckProcessSubject.onNext(MenuCheckStatus(-1, error))
                    Logger2.e(error)
                }
            ))
    }

    /**
     * Runs an in-basket check each time the current restaurant is emitted; the subscription lives
     * in disposable until onDestroy.
     */
    fun checkPriceForBasketAsync() {
        disposable.add(persistenceManager.currentRestaurant.subscribe(
            { restaurant -> checkPriceForBasketAsync(restaurant, true) },
            { error -> Logger2.e(error) }
        ))
    }

    /**
     * Returns an error observable when no payment method has been chosen. The payment is split
     * between money and bonus: with a total of 1000 including fees and a bonus of 200, 800 is
     * charged and 200 goes as bonus. The bonus type is matched by its string value and is null
     * when no entry matches.
     */
    private fun createOrderObservable(deferTime: Long, preOrderId: Long?): Observable<IMyOrder> {
        val method = paymentWrapper?.method
        if (method != null) {
            val actualPrice = getTotalBasketPriceWithFees().actualPriceAsLong
            val orderPayment = OrderPayment(
                method,
                actualPrice - paymentWrapper!!.bonusValue,
                paymentWrapper!!.bonusValue,
                ru.welnonix.domain.model.profile.BonusType.entries.firstOrNull { it.stringValue == paymentWrapper!!.bonusType.typeString }
            )
            // The request is built only when the restaurant arrives, so basket contents, comment
            // and address are read at that moment. A restaurant without an id sends 0, and the
            // address id is 0 unless this is a delivery.
            return persistenceManager.currentRestaurant
                .flatMap { restaurant ->
                    apiService.createNewOrder(
                        CheckPriceRequestMapper.toOrderRequest(
                            restaurant.id ?: 0L,
                            getBasketAvailableItems(),
                            orderPayment,
                            isDelivery(),
                            if (isDelivery()) basketRepository.deliveryAddressId else 0L,
                            basketRepository.deliveryComment,
                            deferTime,
                            basketRepository.pickupState,
                            basketRepository.changeSum,
                            basketRepository.deliveryCost.actualPriceAsLong,
                            discount,
                            basketRepository.packingType.index,
                            preOrderId
                        )
                    )
                }
        }
        return Observable.error<IMyOrder>(IllegalStateException("no payment selected"))
    }

    /**
     * Every dish of the menu, category by category.
     */
    private val goods: Observable<List<IDish>>
        get() = persistenceManager.categories
            .take(1)
            .flatMapIterable { categories -> categories }
            .concatMap { category -> persistenceManager.getDishes(category).take(1) }
            .flatMapIterable { dishes -> dishes }
            .toList()
            .toObservable()

    /**
     * The dishes of the menu that are offered with the basket.
     */
    private val recommendations: Observable<List<IDish>>
        get() = goods.map { dishes -> dishes.filter { dish -> dish.isRecommendedForBasket } }

    /**
     * Wraps the menu dishes with the given id as basket items on the io scheduler. Usually this
     * gives one item, or none when the dish is not on the menu.
     */
    private fun getDiscountDishesLocally(dishId: LongId): Observable<List<BasketItem>> {
        return goods
            .flatMapIterable { goods -> goods }
            .filter { good -> good.id == dishId }
            .map { good -> good.toCommodity() }
            .map { commodity: ICommodity -> BasketItem(commodity) }
            .distinct()
            .toList()
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Walks the nested groups depth-first, children before their parent. Any nested commodity that
     * the original item counts above zero and reports as AVAILABLE_ERROR is removed from the
     * editable copy. The checks read parentItem, not targetItem, so earlier removals do not change
     * later decisions.
     */
    private fun removeNotAvailableModifiers(
        parentItem: BasketItem,
        commodity: ICommodity,
        targetItem: EditableBasketItem
    ) {
        for (nestedGroup in commodity.nestedGroups) {
            for (item in nestedGroup.getCommodities()) {
                removeNotAvailableModifiers(parentItem, item, targetItem)
                val isErrorItem = parentItem.getAvailability(item
                    .address) === BasketDishDTO.Availability.AVAILABLE_ERROR
                if (parentItem.getCountByPath(item.address) > 0 && isErrorItem) {
                    targetItem.removeByAddress(item.address)
                }
            }
        }
    }

    /**
     * Each history item is added to allHistoryItems before its check, and to processedIds only
     * when the check answers. concatMapEager runs the checks together but emits results in order,
     * and one failed check ends the whole stream with an error.
     */
    private fun getOrderItem(
        historyOrder: IMyOrder,
        allHistoryItems: MutableList<BasketItem>,
        processedIds: MutableList<ILocalId>,
        restaurant: IRestaurant
    ): Observable<BasketItem> {
        return DishToCommodityMapper.getItemsFromOrder(historyOrder)
            .doOnNext { item: BasketItem -> allHistoryItems.add(item) }
            .concatMapEager { item: BasketItem ->
                checkPrice(item)
                    .map { response ->
                        processedIds.add(item.localId)
                        item.applyPriceCheckResult(CheckPriceRequestMapper.toPriceCheckResult(response, item))
                        item
                    }
            }
    }

    /**
     * Only the first level of nested commodities is read, including those with a count of zero.
     * For example, a dish with modifier 10 taken once and modifier 11 not taken gives {(10, 1),
     * (11, 0)}.
     */
    private fun getNestedItemsFor(item: BasketItem): Set<NestedItemData> {
        return (item.commodity.nestedGroups ?: emptyList())
            .asSequence()
            .filterNotNull()
            .flatMap { group -> group.getCommodities().asSequence() }
            .filterNotNull()
            .map { commodity: ICommodity ->
                NestedItemData(
                    commodity.publicId.toLong(),
                    item.getCountByPath(commodity.address)
                )
            }
            .toSet()
    }

    /**
     * Set equality through mutual containsAll: {(10, 1), (11, 0)} and {(10, 1), (11, 1)} differ,
     * so the two items count as different.
     */
    private fun haveSameNestedGroups(existingItem: BasketItem, item: BasketItem): Boolean {
        val existingNestedItems = getNestedItemsFor(existingItem)
        val nestedItems = getNestedItemsFor(item)
        return existingNestedItems.containsAll(nestedItems) && nestedItems.containsAll(existingNestedItems)
    }

    /**
     * Success takes precedence over processed, and processed over unprocessed. An item that was
     * priced but unavailable counts as processed, and one whose check never returned counts as
     * unprocessed.
     */
    private fun getHistoryProcessingResult(
        allHistoryItems: List<BasketItem>,
        processedIds: List<ILocalId>,
        successesIds: List<ILocalId>
    ): CheckPriceResult {
        val result = CheckPriceResult()
        for (item in allHistoryItems) {
            val localId = item.localId
            if (successesIds.contains(localId)) {
                result.addSuccess(item)
            } else if (processedIds.contains(localId)) {
                result.addProcessed(item)
            } else {
                result.addUnprocessed(item)
            }
        }
        return result
    }

    private fun checkForErrorState(basketDeliveryError: BasketDeliveryState): BasketDeliveryState {
        val text = basketRepository.deliveryComment
        // isEmpty, not isBlank, is tested, so a comment made only of spaces counts as filled in.
        return if (text != null && !text.isEmpty()) BasketDeliveryState.BasketDeliveryInfoReady else basketDeliveryError
    }

    /**
     * Prices one item, used for each history line. The delivery address id is sent only in
     * delivery mode.
     */
    private fun checkPrice(item: BasketItem): Observable<CheckPriceResponseJson> {
        // Ресторан по умолчанию, если режим меню его не задаёт
        val restaurantId = newMenuManager.getRestaurantIdByMenuMode() ?: 4L
        return apiService.checkPrice(
            CheckPriceRequestMapper.forItem(
                restaurantId, item,
                isDelivery(), if (isDelivery()) basketRepository.deliveryAddressId else 0L
            )
        )
            .map { obj -> obj.response }
    }

    /**
     * Prices the whole basket together with the current discount.
     */
    private fun checkPrice(items: List<BasketItem>): Observable<CheckPriceResponseJson> {
        // Ресторан по умолчанию, если режим меню его не задаёт
        val restaurantId = newMenuManager.getRestaurantIdByMenuMode() ?: 4L
        return apiService.checkPrice(
            CheckPriceRequestMapper.forItems(
                restaurantId, items,
                isDelivery(), if (isDelivery()) basketRepository.deliveryAddressId else 0L,
                false,
                discount
            )
        )
            .map { obj -> obj.response }
    }

    /**
     * Being a data class gives equality over id and count, which the set comparison in
     * haveSameNestedGroups relies on.
     */
    private data class NestedItemData(private val id: Long, private val count: Int)

    enum class AddressStatus {
        VALID, NOT_VALID
    }

    /**
     * The codes used here are 0 when a check subscribes, 1 on success, and -1 on failure, which
     * also carries the error.
     */
    class MenuCheckStatus(val code: Int, val error: Throwable?) {

        constructor(code: Int) : this(code, null)
    }

    companion object {
        const val ALLOWED_TO_ORDER_MINUTES_BEFORE_CLOSING = 30
        const val ALLOWED_TO_PAY_MINUTES_BEFORE_CLOSING = 5
    }
}
