package app.cart.storage

import app.callbacks2.IsReadyCheck
import app.interactor.CartAddressesInteractor
import app.loyalty.mapping.OrderRequestMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.joda.time.DateTime
import repository.AnalyticsRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.common.serializer.CartItemsSerializer
import ru.welnonix.data.network.source.CartSource
import ru.welnonix.domain.model.CartServiceFeeBundle
import ru.welnonix.domain.model.UserPromocode
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.OrderPackingType
import ru.welnonix.domain.model.order.OrderPickupType
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartLimitRules
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.json.response.CheckPriceResponseJson

/**
 * The cart of the current session: its items with their counts and checked prices, and the order
 * settings chosen for it (pickup or take-out option, cooking time, comment, payment method,
 * promocode, Sber Spasibo bonuses). Items and settings are kept in the cart preferences, so the
 * cart outlives the app process until it expires after the configured number of hours.
 */
class CartServiceImpl(
    private val cartPrefsRepository: CartPrefs,
    private val cartRemoteDataSource: CartSource,
    private val deliveryCoordinatesInteractor: CartAddressesInteractor,
    private val analyticsRepository: AnalyticsRepository,
    private val gson: Gson,
    private val isNewCartEnabledUseCase: IsReadyCheck,
) : CartService {

    /**
     * Insertion order is kept, so the items are listed and saved in the order they were added.
     */
    private val items: MutableMap<LocalId, ICartItem> = LinkedHashMap()

    private val lock = ReentrantReadWriteLock()

    private var summaryCommodityCount: Map<IPublicId, Int> = emptyMap()

    private var cartTotal: IPrice = GeneralPrice(0L)

    private var limitRules: CartLimitRules = CartLimitRules.DEFAULT

    private var cookingTimeSelectedState: Int = CART_COOK_NOW_STATE

    private var deferredTime: DateTime? = null

    private var deliveryComment: String? = null

    private var pickupState: OrderPickupType? = null

    private var packingType: OrderPackingType = OrderPackingType.TRAY

    private var completedStepsCount: Int = 0

    private var deliveryCost: IPrice = GeneralPrice(0L)

    private var deliveryCostWithDiscount: IPrice = GeneralPrice(0L)

    private var serviceFeeBundle: CartServiceFeeBundle = CartServiceFeeBundle.EMPTY

    private var deliveryData: DeliveryData = DeliveryData()

    private var takeOutOption: TakeOutOption = TakeOutOption.Restaurant.Tray

    private var takeOutParkingData: TakeOutOption.Parking? = null

    private var takeOutTableNumber: String? = null

    private var positionTrackingAllowed: Boolean = false

    private var sberSbasiboState: SberSbasiboState = SberSbasiboState.EMPTY

    private var promocode: UserPromocode = UserPromocode.EMPTY

    private var paymentMethodDto: PaymentMethodDto? = null

    private val paymentMethodDtoRelay = PublishRelay.create<PaymentMethodDto>()

    private val cartItemsType = object : TypeToken<List<ICartItem>>() {}.type

    private val cartItemsGson: Gson = GsonBuilder()
        .registerTypeAdapter(cartItemsType, CartItemsSerializer())
        .create()

    init {
        // The saved cart is restored as soon as the cart is created, after all fields above are
        // set.
        readCartDataFromPref()
    }

    // ------ prices -----

    /**
     * Checks the prices of [items] on the server for the restaurant (pickup) or for the current
     * delivery address, with the promocode and the payment method given by its server name.
     */
    override fun checkPrice(
        items: List<ICartItem>,
        restaurantId: Long,
        isDelivery: Boolean,
        token: String?,
        promocode: String?,
        paymentMethodServerName: String?,
    ): Single<CheckPriceResponseJson> {
        val addressId = if (isDelivery) deliveryCoordinatesInteractor.getCurrentAddressId() ?: 0L else 0L
        val json = OrderRequestMapper.toOrderRequest(
            restaurantId,
            items,
            isDelivery,
            addressId,
            false,
            promocode,
            paymentMethodServerName,
        )
        return cartRemoteDataSource.checkPrice(token.orEmpty(), json)
    }

    override fun checkPrice(token: String?, orderRequestBundle: OrderRequestBundle): Single<CheckPriceResponseJson> =
        cartRemoteDataSource.checkPriceBundle(token.orEmpty(), orderRequestBundle)

    /**
     * Hands each item its check result. Returns the items whose prices or availability the result
     * changed; results for items no longer in the cart are skipped.
     */
    override fun setCartCheckPriceResult(checkPriceData: Map<*, *>?): List<ICartItem> = lock.write {
        val changedItems = mutableListOf<ICartItem>()
        checkPriceData?.forEach { (localId, result) ->
            val item = items[localId as? LocalId ?: return@forEach] ?: return@forEach
            if (item.setCheckPriceResult(result as? CheckPriceFullResult)) {
                changedItems.add(item)
            }
        }
        recalculateCartCounters()
        changedItems
    }

    override fun getTotalSum(): IPrice = lock.read { GeneralPrice(cartTotal) }

    /**
     * The items together with the service fees and, for a delivery order, the delivery cost after
     * its discount.
     */
    override fun getTotalSumWithFees(isDelivery: Boolean): IPrice {
        val fullPrice = getTotalSum()
        if (isDelivery) {
            fullPrice.addPrice(deliveryCostWithDiscount.takeIf { it.isAvailable } ?: deliveryCost)
        }
        fullPrice.addPrice(serviceFeeBundle.totalServiceFee)
        return fullPrice
    }

    override fun getDeliveryCost(): IPrice = deliveryCost

    override fun setDeliveryCost(deliveryCost: IPrice) {
        this.deliveryCost = deliveryCost
    }

    override fun getDeliveryCostWithDiscount(): IPrice = deliveryCostWithDiscount

    override fun setDeliveryCostWithDiscount(deliveryCostWithDiscount: IPrice) {
        this.deliveryCostWithDiscount = deliveryCostWithDiscount
    }

    override fun getServiceFeeBundle(): CartServiceFeeBundle = serviceFeeBundle

    override fun setServiceFeeBundle(bundle: CartServiceFeeBundle) {
        serviceFeeBundle = bundle
    }

    override fun getCartLimitRules(): CartLimitRules = limitRules

    override fun setCartLimitRules(cartLimitRules: CartLimitRules) {
        limitRules = cartLimitRules
    }

    // ------ items -----

    /**
     * An item equal in configuration to one already in the cart is merged into it when both allow
     * merging; the result then carries the id of the existing item.
     */
    override fun addOrderItem(cartItem: ICartItem): CartChangeContentLocal = lock.write {
        val changeContent = CartChangeContentLocal()
        try {
            val ruleStatus = limitRules.checkRulesForAdd(this, cartItem)
            if (ruleStatus.isBreakRules) {
                changeContent.changeStatus = ruleStatus
            } else {
                val existingItem = items.values.firstOrNull { it == cartItem && it.isMergeAllowed && cartItem.isMergeAllowed }
                if (existingItem != null) {
                    existingItem.increment(cartItem.rootCommodityCount)
                    changeContent.changeStatus = CartChangeResultStatus.MERGE
                    changeContent.setLocalId(existingItem.localId)
                } else {
                    items[cartItem.localId] = cartItem
                    changeContent.changeStatus = CartChangeResultStatus.OK
                    changeContent.setLocalId(cartItem.localId)
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        recalculateCartCounters()
        changeContent
    }

    /**
     * Replaces the stored item of the same id with the edited one. When the edited item breaks
     * the cart rules, the previous version is put back.
     */
    override fun updateOrderItem(cartItem: ICartItem): CartChangeContentLocal = lock.write {
        val previousItem = items.remove(cartItem.localId)
        recalculateCartCounters()
        val changeContent = addOrderItem(cartItem)
        if (previousItem != null && !CartChangeResultStatus.isChanged(changeContent.changeStatus)) {
            items[previousItem.localId] = previousItem
            recalculateCartCounters()
        }
        changeContent
    }

    override fun incrementItem(itemLocalId: LocalId?, count: Int): CartChangeResultStatus = lock.write {
        val item = itemLocalId?.let { items[it] }
        var result = CartChangeResultStatus.NONE
        if (item != null && count != 0) {
            val ruleStatus = limitRules.checkRulesForIncrement(this, item, count)
            result = if (ruleStatus.isBreakRules) {
                ruleStatus
            } else {
                item.increment(count)
                CartChangeResultStatus.MERGE
            }
        }
        recalculateCartCounters()
        result
    }

    /**
     * Taking the whole count removes the item.
     */
    override fun decrementItem(itemLocalId: LocalId?, count: Int): CartChangeResultStatus = lock.write {
        val item = itemLocalId?.let { items[it] }
        var result = CartChangeResultStatus.NONE
        if (item != null && count != 0) {
            result = if (count >= item.rootCommodityCount) {
                items.remove(item.localId)
                CartChangeResultStatus.REMOVED
            } else {
                val left = item.decrement(count)
                when {
                    left > 0 -> CartChangeResultStatus.OK
                    left == 0 -> CartChangeResultStatus.REMOVED.also { items.remove(item.localId) }
                    else -> CartChangeResultStatus.NONE
                }
            }
        }
        recalculateCartCounters()
        result
    }

    /**
     * Removes the items; the order settings of the cart are kept.
     */
    override fun clearCart(): CartChangeResultStatus = lock.write {
        items.clear()
        recalculateCartCounters()
        analyticsRepository.clearUpsales()
        CartChangeResultStatus.REMOVED
    }

    override fun getOrderItem(uuid: LocalId?): ICartItem? = lock.read { uuid?.let { items[it] } }

    /**
     * An editable copy, so the stored item stays as it is until updateOrderItem.
     */
    override fun getOrderItemForEdit(uuid: LocalId?): ICartItem? = lock.read { uuid?.let { items[it] }?.copy(true) }

    override fun getOrderItems(): List<ICartItem> = lock.read { items.values.toList() }

    override fun isCartEmpty(): Boolean = lock.read { items.isEmpty() }

    override fun getCountOfGood(id: IPublicId): Int = lock.read { summaryCommodityCount[id] ?: 0 }

    override fun contains(itemId: IPublicId): Boolean = lock.read { summaryCommodityCount.containsKey(itemId) }

    override fun getOrderSize(): Int = lock.read { summaryCommodityCount.values.sum() }

    private fun recalculateCartCounters() {
        val price: IPrice = GeneralPrice(0L)
        val counts = HashMap<IPublicId, Int>()
        for (item in items.values) {
            price.addPrice(item.summaryPrice)
            item.summaryCommodityCount.forEach { (id, count) -> counts[id] = (counts[id] ?: 0) + count }
        }
        summaryCommodityCount = counts
        cartTotal = price
    }

    // ------ order settings -----

    override fun getDeliveryData(): DeliveryData = deliveryData

    override fun setDeliveryData(deliveryData: DeliveryData) {
        this.deliveryData = deliveryData
    }

    override fun isPositionTrackingAllowed(): Boolean = positionTrackingAllowed

    override fun setPositionTrackingAllowed(allowed: Boolean) {
        positionTrackingAllowed = allowed
    }

    override fun getPickupState(): OrderPickupType? = pickupState

    override fun setPickupState(state: OrderPickupType?) {
        pickupState = state
    }

    override fun getPackingType(): OrderPackingType = packingType

    override fun setPackingType(packingType: OrderPackingType) {
        this.packingType = packingType
    }

    override fun getTakeOutOption(): TakeOutOption = takeOutOption

    override fun setTakeOutOption(option: TakeOutOption) {
        takeOutOption = option
    }

    override fun getTakeOutParkingData(): TakeOutOption.Parking? = takeOutParkingData

    override fun setTakeOutParkingData(parking: TakeOutOption.Parking?) {
        takeOutParkingData = parking
    }

    override fun getTakeOutTableNumber(): String? = takeOutTableNumber

    override fun setTakeOutTableNumber(number: String?) {
        takeOutTableNumber = number
    }

    override fun getDeliveryComment(): String? = deliveryComment

    override fun setDeliveryComment(comment: String?) {
        deliveryComment = comment
    }

    override fun getCompletedStepsCount(): Int = completedStepsCount

    override fun setCompletedStepsCount(stepsCount: Int) {
        completedStepsCount = stepsCount
    }

    override fun isCookNowState(): Boolean = cookingTimeSelectedState == CART_COOK_NOW_STATE

    override fun isDeferredOrderState(): Boolean = cookingTimeSelectedState == CART_DEFERRED_STATE

    /**
     * Cooking now drops the deferred time.
     */
    override fun setCookNowState() {
        cookingTimeSelectedState = CART_COOK_NOW_STATE
        deferredTime = null
    }

    override fun setDeferredOrderState(deferredTime: DateTime?) {
        cookingTimeSelectedState = CART_DEFERRED_STATE
        this.deferredTime = deferredTime
    }

    override fun getDeferredOrderTime(): DateTime? = deferredTime

    override fun getSberSbasiboState(): SberSbasiboState = sberSbasiboState

    override fun setSberSbasiboState(state: SberSbasiboState) {
        sberSbasiboState = state
    }

    override fun getPromocode(): UserPromocode = promocode

    override fun setPromocode(promocode: UserPromocode) {
        this.promocode = promocode
    }

    override fun getPaymentMethodDto(): PaymentMethodDto? = paymentMethodDto

    /**
     * The method is also kept in the preferences right away, so the choice survives a restart even
     * when the rest of the cart is not saved.
     */
    override fun setPaymentMethodDto(paymentMethodDto: PaymentMethodDto?) {
        this.paymentMethodDto = paymentMethodDto
        savePaymentMethodDataToPref()
        notifyChangePaymentMethodDto()
    }

    override fun notifyChangePaymentMethodDto() {
        paymentMethodDto?.let(paymentMethodDtoRelay::accept)
    }

    /**
     * Starts with the current payment method, if one is chosen, then emits every change.
     */
    override fun observePaymentMethodDto(): Observable<PaymentMethodDto> = Observable.defer {
        paymentMethodDto?.let { paymentMethodDtoRelay.startWith(it) } ?: paymentMethodDtoRelay.hide()
    }

    // ------ persistence -----

    override fun setCartSaveHours(hours: Int) {
        cartPrefsRepository.setCartSaveHours(hours)
    }

    /**
     * Restores the saved cart. A cart older than the configured number of hours is dropped, and
     * false is returned when the saved data can't be read or has expired.
     */
    override fun readCartDataFromPref(): Boolean {
        val saveHours = cartPrefsRepository.getCartSaveHours()
        val changedAt = cartPrefsRepository.getCartChangedTimeStamp()
        if (saveHours > 0 && changedAt > 0 &&
            TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - changedAt) >= saveHours
        ) {
            clearCartDataFromPref()
            return false
        }

        return try {
            val savedItems = cartPrefsRepository.getCartItems()
                ?.takeIf { it.isNotEmpty() }
                ?.let { cartItemsGson.fromJson<List<ICartItem>>(it, cartItemsType) }
                .orEmpty()
            lock.write {
                items.clear()
                recalculateCartCounters()
            }
            savedItems.forEach(::addOrderItem)

            deferredTime = cartPrefsRepository.getDeferredTimeStr()?.takeIf { it.isNotEmpty() }?.let(::DateTime)
            cookingTimeSelectedState = cartPrefsRepository.getCookingTimeSelectedState()
            deliveryComment = cartPrefsRepository.getDeliveryComment()
            pickupState = OrderPickupType.getByInt(cartPrefsRepository.getPickupType())
            completedStepsCount = cartPrefsRepository.getCompletedStepsCount()
            cartPrefsRepository.getPromocode()?.let { promocode = gson.fromJson(it, UserPromocode::class.java) }
            cartPrefsRepository.getTakeOutOption()?.let {
                takeOutOption = gson.fromJson(it, TakeOutOption::class.java)
                packingType = takeOutOption.packingType
            }
            cartPrefsRepository.getSberSbasiboState()?.let {
                sberSbasiboState = gson.fromJson(it, SberSbasiboState::class.java)
            }
            // The chosen payment method belongs to the new cart only.
            if (isNewCartEnabledUseCase.invoke()) {
                cartPrefsRepository.getPaymentMethodDto()?.let {
                    paymentMethodDto = gson.fromJson(it, PaymentMethodDto::class.java)
                }
            }
            true
        } catch (e: Exception) {
            Logger.e(e)
            clearCartDataFromPref()
            false
        }
    }

    override fun saveCartDataToPref() {
        val cartJson = lock.read { cartItemsGson.toJson(items.values.toList(), cartItemsType) }
        cartPrefsRepository.saveCartDataToPref(
            cartJson,
            deferredTime?.toString(),
            cookingTimeSelectedState,
            deliveryComment,
            pickupState?.intValue ?: OrderPickupType.RESTAURANT.intValue,
            completedStepsCount,
            paymentMethodDto?.let { gson.toJson(it, PaymentMethodDto::class.java) },
            gson.toJson(promocode),
            gson.toJson(takeOutOption, TakeOutOption::class.java),
            gson.toJson(sberSbasiboState, SberSbasiboState::class.java),
        )
    }

    override fun savePaymentMethodDataToPref() {
        cartPrefsRepository.savePaymentMethodDataToPref(paymentMethodDto?.let { gson.toJson(it, PaymentMethodDto::class.java) })
    }

    override fun clearCartDataFromPref() {
        cartPrefsRepository.clear()
    }

    /**
     * Forgets the saved cart and the checkout choices made for it; the items stay in memory.
     */
    override fun clearCartSavedData() {
        clearCartDataFromPref()
        deferredTime = null
        cookingTimeSelectedState = CART_COOK_NOW_STATE
        deliveryComment = ""
        pickupState = OrderPickupType.RESTAURANT
        completedStepsCount = 0
        promocode = UserPromocode.EMPTY
        sberSbasiboState = SberSbasiboState.EMPTY
    }

    private companion object {
        /**
         * The initial state, so a new cart is cooked right away.
         */
        const val CART_COOK_NOW_STATE = 0
        const val CART_DEFERRED_STATE = 1
    }
}
