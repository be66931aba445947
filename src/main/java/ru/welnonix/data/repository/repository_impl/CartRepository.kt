/*
 * Keeps a shopping cart in memory together with the order settings that go with it: cooking mode,
 * deferred time, comment, change sum, pickup type and completed steps. Every change to the items
 * runs under the write lock, is checked against CartLimitRules, and then calls
 * recalculateCartCounters, which rebuilds the cart total and the per-commodity counts. Saved state
 * is restored from CartPrefsRepository when the object is built and written back by
 * saveCartDataToPref. Items are stored as JSON through a Gson instance with CartItemsSerializer.
 * checkPrice sends the cart to the remote source, and setCartCheckPriceResult attaches the answers
 * to the stored items.
 */
package ru.welnonix.data.repository.repository_impl

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import ru.welnonix.data.repository.repository_impl.cart.CartPrefsRepository
import repository.ICartRepository
import org.joda.time.DateTime
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.common.serializer.CartItemsSerializer
import ru.welnonix.data.network.common.serializer.OrderAuxPropertySerializer
import app.loyalty.mapping.OrderRequestMapper
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.data.network.model.order.OrderRequestJson
import ru.welnonix.data.network.source.CartRemoteDataSource
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.IOrderAuxProperty
import ru.welnonix.domain.model.order.OrderAuxProperty
import ru.welnonix.domain.model.order.OrderPackingType
import ru.welnonix.domain.model.order.OrderPickupType
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartLimitRules
import ru.welnonix.domain.model.order.cart.ICartEditableItem
import ru.welnonix.domain.model.order.cart.ICartImmutableItem
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult

class CartRepository @Inject constructor(
    private val cartPrefsRepository: CartPrefsRepository,
    private val cartRemoteDataSource: CartRemoteDataSource,
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val dateTimeTypeAdapter: DateTimeTypeAdapter
) : ICartRepository {

    /**
     * Insertion order is kept, so getOrderItems and the saved JSON list items in the order they
     * were added. Keys are each item's own localId.
     */
    private val items: MutableMap<ILocalId, ICartImmutableItem> = LinkedHashMap()

    /**
     * Holds either CART_COOK_NOW_STATE (0) or CART_DEFERRED_STATE (1). The two state checks below
     * compare against exactly these values.
     */
    private var cookingTimeSelectedState: Int = 0

    /**
     * Replaced as a whole by recalculateCartCounters after every item change. clearCart resets it
     * to zero.
     */
    private var cartTotal: IPrice = GeneralPrice(0L)

    private var deferredTime: DateTime? = null

    /**
     * Units per public commodity id, summed over all items. contains, getCountOfGood and
     * getOrderSize read from this map instead of walking the items.
     */
    private var summaryCommodityCount: MutableMap<IPublicId, Int> = HashMap()

    /**
     * Only setCurrentRecommendedItems fills this map, and it clears the map first each time.
     */
    private val currentRecommendedItems: MutableMap<ILocalId, ICartImmutableItem> = HashMap()

    override var completedStepsCount = 0

    override var isCartSumCounterType = false

    override var deliveryComment: String? = null

    override var changeSum: String? = null

    override var pickupState: OrderPickupType? = null

    override var deliveryCost: IPrice = GeneralPrice(0L)

    override var packingType: OrderPackingType = OrderPackingType.TRAY

    override var serviceFee: Long? = null

    /**
     * The lock is reentrant, so nested calls can take the write lock again on the same thread
     * without blocking. The editable add calls removeOrderItem and the immutable add, and
     * fillCartFromJson calls the add for each item.
     */
    private val readWriteLock: ReadWriteLock = ReentrantReadWriteLock()

    /**
     * Stays DEFAULT until setCartLimitRules is called. Items restored in init are therefore
     * checked against DEFAULT.
     */
    private var limitRules: CartLimitRules = CartLimitRules.DEFAULT

    override var deliveryData = DeliveryData()

    val orderAuxProperty: IOrderAuxProperty = OrderAuxProperty()

    init {
        // Restored items go through addOrderItem, so limit rules and merging apply to them as they
        // load.
        readCartDataFromPref()
    }

    companion object {
        const val MAX_RECOMMENDED_ITEMS = 10
        const val CART_COOK_NOW_STATE = 0
        const val CART_DEFERRED_STATE = 1
    }

    /**
     * Replaces the stored version of an edited item. The old version is removed, then the
     * immutable clone goes through the normal add path. If the item is null, the !! throws; the
     * exception is only logged and the freshly built CartChangeContentLocal is returned.
     */
    override fun addOrderItem(item: ICartEditableItem?): CartChangeContentLocal {
        readWriteLock.writeLock().lock()
        var changeContent = CartChangeContentLocal()

        try {
            // The stored version is kept so that, if the replacement is not accepted with OK or
            // MERGE, it can be put back through the add path, which checks the limit rules again.
            val clone = items[item!!.localId]

            if (clone != null) {
                // удаляем старую версию товара
                removeOrderItem(item.localId)
            }
            // The explicit this call resolves to the ICartImmutableItem overload, because
            // immutableClone has that type.
            changeContent = this.addOrderItem(item.immutableClone)

            // When nothing was stored before, clone is null and the re-add below returns NONE
            // without changing anything.
            if (changeContent.changeStatus != CartChangeResultStatus.OK &&
                changeContent.changeStatus != CartChangeResultStatus.MERGE
            ) {
               // возвращаем обратно как вернулось
                addOrderItem(clone)
            }

        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return changeContent
    }

    /**
     * Adds a finished item. A null item gives NONE. A rule break returns the status from the
     * rules. Otherwise the item is either merged into an equal item or stored under its own
     * localId.
     */
    override fun addOrderItem(item: ICartImmutableItem?): CartChangeContentLocal {
        readWriteLock.writeLock().lock()
        val changeContent = CartChangeContentLocal()

        try {
            if (item == null) {
                changeContent.changeStatus = CartChangeResultStatus.NONE
            } else {
                // The returned status carries an isBreakRules flag; when the flag is set, that
                // status itself becomes the result.
                val isBreakRules = limitRules.checkRulesForAdd(this, item)
                if (!isBreakRules.isBreakRules) {
                    // Merging needs an equal item and both sides allowing merge. For example, a
                    // stored item with count 2 plus an equal new item with count 1 becomes count
                    // 3, and the new object is not stored.
                    val existsItem =
                        items.values.firstOrNull { it == item && it.isMergeAllowed && item.isMergeAllowed }
                    if (existsItem != null) {
                        // в корзине есть такой же по конфигурации товар
                        existsItem.increment(item.count)
                        changeContent.changeStatus = CartChangeResultStatus.MERGE
                        changeContent.localId = existsItem.localId
                    } else {
                        items[item.localId] = item
                        changeContent.changeStatus = CartChangeResultStatus.OK
                        changeContent.localId = item.localId
                    }
                } else {
                    changeContent.changeStatus = isBreakRules
                }
            }
            // Runs even when nothing changed, so the counters always match the current items.
            recalculateCartCounters()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return changeContent
    }

    /**
     * Returns REMOVED even for a cart that was already empty. Order settings and saved prefs are
     * left as they are.
     */
    override fun clearCart(): CartChangeResultStatus {
        readWriteLock.writeLock().lock()
        try {
            items.clear()
            summaryCommodityCount.clear()
            cartTotal = GeneralPrice(0L)
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return CartChangeResultStatus.REMOVED
    }

    /**
     * Resets the saved settings but leaves the in-memory items alone. Comment and change sum
     * become empty strings, not null.
     */
    override fun clearCartSavedData() {
        clearCartDataFromPref()
        deferredTime = null
        cookingTimeSelectedState = CART_COOK_NOW_STATE
        deliveryComment = ""
        changeSum = ""
        pickupState = OrderPickupType.RESTAURANT
        completedStepsCount = 0
    }

    /**
     * True when any item in the cart includes this commodity, since the per-commodity count map is
     * checked.
     */
    override fun contains(id: IPublicId): Boolean {
        return summaryCommodityCount.containsKey(id)
    }

    /**
     * A zero count, a null id or an unknown id gives NONE. When count equals the stored count, the
     * item is removed. Otherwise the item's own decrement result is passed to calculateResult.
     */
    override fun decrementItem(localId: ILocalId?, count: Int): CartChangeResultStatus {
        readWriteLock.writeLock().lock()
        var result = CartChangeResultStatus.NONE
        try {
            if (localId != null) {
                if ((count != 0) && (items[localId] != null)) {
                    if (count == items[localId]!!.count) {
                        result = CartChangeResultStatus.REMOVED
                        removeOrderItem(localId)
                    } else {
                        result = calculateResult(items[localId]!!.decrement(count))
                    }
                }
            }
            recalculateCartCounters()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return result
    }

    /**
     * Maps a count from decrement to a status: 2 gives OK, 0 gives REMOVED, and -1 gives NONE.
     */
    private fun calculateResult(result: Int): CartChangeResultStatus {
        return if (result > 0) CartChangeResultStatus.OK
        else if (result == 0) CartChangeResultStatus.REMOVED
        else CartChangeResultStatus.NONE
    }

    override fun clearCartDataFromPref() {
        cartPrefsRepository.clear()
    }

    /**
     * Uses the same list type and serializer as cartJson, so data written by saveCartDataToPref
     * reads back here.
     */
    private fun fillCartFromJson(json: String) {
        val cartListType =
            object : TypeToken<List<ICartImmutableItem>>() {}.type
        val serializer = GsonBuilder()
            .registerTypeAdapter(cartListType, CartItemsSerializer())
            .create()

        try {
            val items = serializer.fromJson<List<ICartImmutableItem>>(json, cartListType)
            for (item: ICartImmutableItem in items) {
                this.addOrderItem(item)
            }
        } catch (e: Exception) {
            // Any parse or add failure wipes the saved prefs, so the same bad data is not read
            // again on the next start.
            Logger.e(e)
            clearCartDataFromPref()
        }
    }

    /**
     * Example: item A with {id1:2} and item B with {id1:1, id2:3} give {id1:3, id2:3}. The prices
     * of all items are summed into price with addPrice.
     */
    private fun recalculateCartCounters() {
        var price: IPrice = GeneralPrice(0L)
        val sumCounts = HashMap<IPublicId, Int>()

        for (item in items.values) {
            price.addPrice(item.summaryPrice)


            item.summaryCommodityCount.forEach { (id, count) ->
                val tempCount = sumCounts[id]
                if (tempCount != null) {
                    sumCounts[id] = tempCount + count
                } else {
                    sumCounts[id] = count
                }
            }
        }

        // Both fields are assigned only after the loop, so a failure inside the loop leaves the
        // previous values in place.
        summaryCommodityCount = sumCounts
        cartTotal = price
    }

    /**
     * Builds the request with OrderRequestMapper and returns the remote Observable. A null from
     * the mapper makes json!! throw here, at call time.
     */
    override fun checkPrice(
        items: List<ICartImmutableItem?>,
        restaurantId: Long,
        isDelivery: Boolean,
        token: String,
        promocode: String?
    ): Observable<CheckPriceResponseJson> {
        // A missing address id becomes 0. The address id is only used when isDelivery is true;
        // otherwise 0L is sent.
        val addressId: Long =
            deliveryAddressInteractor.getDeliveryAddressId() ?: 0
        val json: OrderRequestJson? = OrderRequestMapper.create(
            restaurantId,
            items,
            isDelivery,
            if (isDelivery) addressId else 0L,
            false,
            promocode
        )

        return cartRemoteDataSource.checkPrice(
            token,
            json!!
        )
    }

    /**
     * Serializes a snapshot taken under the read lock through getOrderItems.
     */
    val cartJson: String
        get() {
            val cartListType =
                object : TypeToken<List<ICartImmutableItem>>() {}.type
            val serializer = GsonBuilder()
                .registerTypeAdapter(cartListType, CartItemsSerializer())
                .create()

            return serializer.toJson(getOrderItems(), cartListType)
        }

    /**
     * Serializes orderAuxProperty with OrderAuxPropertySerializer, which is given the injected
     * dateTimeTypeAdapter.
     */
    val auxPropertyJson: String
        get() {
            val auxPropertyType = IOrderAuxProperty::class.java
            val serializer = GsonBuilder()
                .registerTypeAdapter(
                    auxPropertyType,
                    OrderAuxPropertySerializer(dateTimeTypeAdapter)
                )
                .create()

            return serializer.toJson(orderAuxProperty, auxPropertyType)
        }

    override fun getCartLimitRules(): CartLimitRules = limitRules

    /**
     * New rules only affect later adds and increments. Items already in the cart are not checked
     * again.
     */
    override fun setCartLimitRules(rules: CartLimitRules) {
        limitRules = rules
    }

    /**
     * Gives 0 for a commodity that no item contains.
     */
    override fun getCountOfGood(id: IPublicId): Int = summaryCommodityCount[id] ?: 0

    override fun getDeferredOrderTime(): DateTime? = deferredTime

    /**
     * Returns null for a null or unknown id. An edited clone is put back through
     * addOrderItem(ICartEditableItem).
     */
    override fun getEditableOrderItem(localId: ILocalId?): ICartEditableItem? =
        localId?.let { items[it] }?.editableClone

    override fun getOrderItem(localId: ILocalId?): ICartImmutableItem? = localId?.let { items[it] }

    /**
     * toMutableList builds a new list, so callers can change the list without touching the map.
     * The items in it are the stored objects themselves.
     */
    override fun getOrderItems(): MutableList<ICartImmutableItem> {
        readWriteLock.readLock().lock()
        try {
            return items.values.toMutableList()
        } finally {
            readWriteLock.readLock().unlock()
        }
    }

    /**
     * Example: counts {id1:3, id2:3} give 6.
     */
    override fun getOrderSize(): Int = summaryCommodityCount.values.sum()

    override fun getRecommendedItemById(id: ILocalId?): ICartImmutableItem? =
        id?.let { currentRecommendedItems[id] }

    override fun getTotalSum(): IPrice = GeneralPrice(cartTotal)

    /**
     * Adds deliveryCost and, only when it is set, serviceFee to the value returned by getTotalSum.
     */
    override fun getTotalSumWithFees(): IPrice {
        val fullPrice = getTotalSum()
        fullPrice.addPrice(deliveryCost)
        serviceFee?.let {
            fullPrice.addPrice(it)
        }
        return fullPrice
    }

    /**
     * A zero count, a null id or an unknown id gives NONE. A rule break returns the status from
     * the rules. A successful increment returns MERGE.
     */
    override fun incrementItem(localId: ILocalId?, count: Int): CartChangeResultStatus {
        readWriteLock.writeLock().lock()
        var result = CartChangeResultStatus.NONE

        try {
            if (localId != null) {
                if ((count != 0) && (items[localId] != null)) {
                    var isBreakRules: CartChangeResultStatus =
                        limitRules.checkRulesForIncrement(
                            this,
                            items[localId]!!, count
                        )
                    result = isBreakRules
                    if (!isBreakRules.isBreakRules) {
                        items[localId]!!.increment(count)
                        result = CartChangeResultStatus.MERGE
                    }
                }
            }
            recalculateCartCounters()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return result
    }

    override fun isCartEmpty(): Boolean = items.isEmpty()

    override fun isCookNowState(): Boolean {
        return cookingTimeSelectedState == CART_COOK_NOW_STATE
    }

    override fun isDeferredOrderState(): Boolean {
        return cookingTimeSelectedState == CART_DEFERRED_STATE
    }

    override fun readCartDataFromPref() {
        //------ check lifetime -----
        if (cartPrefsRepository.getCartSaveHours() > 0) {
            val currentTime = System.currentTimeMillis()
            val cartTime: Long = cartPrefsRepository.getCartSaveTime()
            // toHours truncates, so 23h59m counts as 23 hours.
            val diffTime = TimeUnit.MILLISECONDS.toHours(currentTime - cartTime)
            val addTime = cartPrefsRepository.getCartSaveHours()
            // Example: a 24-hour lifetime with a save 30 hours ago gives diff 30 >= 24, so the
            // prefs are cleared. A save time of 0 skips expiry.
            if (addTime > 0 && cartTime > 0 && diffTime >= addTime) {
                clearCartDataFromPref()
                // Returning early leaves every field at its initial value, including a null
                // deferredTime and cook-now mode.
                return
            }
        }

        //------ cart items -----
        val cartJsonString: String? = cartPrefsRepository.getCartItems()
        if (!cartJsonString.isNullOrEmpty())
            fillCartFromJson(cartJsonString)

        //------ deferred time -----
        val deferredTimeJson: String? = cartPrefsRepository.getDeferredOrderTimeString()
        if (!deferredTimeJson.isNullOrEmpty())
            // Parses the string that saveCartDataToPref wrote with DateTime.toString().
            deferredTime = DateTime(deferredTimeJson)

        //------ cooking time state -----
        cookingTimeSelectedState = cartPrefsRepository.getCookingTimeSelectedState()

        //------ delivery comment -----
        deliveryComment = cartPrefsRepository.getDeliveryComment()

        //------ cart sum change -----
        changeSum = cartPrefsRepository.getChangeSum()

        //------ pickup State -----
        pickupState = OrderPickupType.getById(cartPrefsRepository.getPickupStateValue())

        // Read last, together with the other settings; none of these depend on the items loaded
        // above.
        completedStepsCount = cartPrefsRepository.getCompletedStepsCount()
    }

    /**
     * Returns REMOVED only when the id was present; a null id or an unknown id gives NONE.
     */
    fun removeOrderItem(localId: ILocalId?): CartChangeContentLocal {
        readWriteLock.writeLock().lock()
        val changeContent = CartChangeContentLocal()
        try {
            if (localId == null) {
                changeContent.changeStatus = CartChangeResultStatus.NONE
            } else {
                if (items.containsKey(localId)) {
                    items.remove(localId)
                    changeContent.changeStatus = CartChangeResultStatus.REMOVED
                } else {
                    changeContent.changeStatus = CartChangeResultStatus.NONE
                }
            }
            recalculateCartCounters()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return changeContent
    }

    /**
     * A null pickupState is stored as 0. The cart JSON is built from a snapshot taken under the
     * read lock.
     */
    override fun saveCartDataToPref() {
        //------ save pickup type -----
        var pickupTypeValue = 0
        if (pickupState != null) {
            pickupTypeValue = pickupState!!.value
        }

        cartPrefsRepository.saveCart(
            cartJsonString = cartJson,
            deferredOrderTimeString = getDeferredOrderTime()?.toString(),
            cookingTimeSelectedState = cookingTimeSelectedState,
            deliveryComment = deliveryComment,
            changeSum = changeSum,
            pickUpState = pickupTypeValue,
            completedStepsCount = completedStepsCount
        )
    }

    /**
     * Attaches each result to the stored item with the same localId, skips ids that are not in the
     * cart, and returns the ids that were updated. A null map throws at results!!; the lock is
     * still released in finally.
     */
    override fun setCartCheckPriceResult(results: MutableMap<ILocalId, CheckPriceFullResult>?): MutableList<ILocalId> {
        val result: MutableList<ILocalId> = ArrayList()
        readWriteLock.writeLock().lock()
        try {
            for (entry: MutableMap.MutableEntry<ILocalId, CheckPriceFullResult> in results!!.entries) {
                val clone: ICartImmutableItem? = items[entry.key]

                if (clone != null) {
                    clone.checkPriceResult = entry.value
                    result.add(clone.localId)
                }
            }
            recalculateCartCounters()
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return result
    }

    override fun setCartSaveHours(hours: Int) {
        cartPrefsRepository.setCartSaveHours(hours)
    }

    /**
     * Switching back to cook-now also drops any deferred time that was picked.
     */
    override fun setCookNowState() {
        cookingTimeSelectedState = CART_COOK_NOW_STATE
        deferredTime = null
    }

    /**
     * The old set is cleared before refilling. A null list or a null entry throws at the !! after
     * the clear.
     */
    override fun setCurrentRecommendedItems(items: List<ICartImmutableItem?>?) {
        this.currentRecommendedItems.clear()
        for (item in items!!) {
            currentRecommendedItems[item!!.localId] = item
        }
    }

    /**
     * Stores the picked time as given, even if it is null.
     */
    override fun setDeferredOrderState(pickedTime: DateTime?) {
        cookingTimeSelectedState = CART_DEFERRED_STATE
        deferredTime = pickedTime
    }
}
