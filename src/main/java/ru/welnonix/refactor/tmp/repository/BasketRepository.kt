/*
 * Keeps the current order basket in memory and derives its total price and per-commodity counts
 * from the items after every change. Items live in a map keyed by local id; every mutating method
 * takes the write lock, edits the map, then calls recalculateBasketCounters before unlocking. At
 * construction the basket is restored from preferences: saved items are replayed through
 * addOrderItem, so limit rules and merging apply again. saveBasketDataToPref writes items and
 * order options back. Because the lock is reentrant, a method that already holds the write lock
 * can call other locking methods, as the editable-item overload does.
 */
package ru.welnonix.refactor.tmp.repository

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import org.joda.time.DateTime
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.OrderPackingType
import ru.welnonix.model.api.api_interface.OrderPickupType
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.refactor.json.gson_adapter.BasketItemsSerializer
import ru.welnonix.refactor.json.gson_adapter.OrderAuxPropertySerializer
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.order.BasketChangeResult
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.BasketLimitRules
import ru.welnonix.refactor.tmp.order.EditableBasketItem
import ru.welnonix.refactor.tmp.order.IBasketItem
import ru.welnonix.refactor.tmp.order.OrderAuxProperty
import ru.welnonix.refactor.tmp.order.OrderAuxPropertyImpl
import ru.welnonix.refactor.tmp.order.PriceCheck.PriceCheckResult
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2
import ru.welnonix.util.BroadcastUtil
import ru.welnonix.util.Logger2

/**
 * Preferences back the restore and save steps, and the resource manager only supplies the context
 * for the cleared-basket broadcast.
 */
class BasketRepository @Inject constructor(private val basketPrefsRepository: BasketPrefsRepository, private val resourceManager: ResourceManager) : BasketRepository2 {

    companion object {
        /**
         * Максимальное кол-во рекомендованных элементов.
         */
        const val MAX_RECOMMENDED_ITEMS = 10

        /**
         * Готовим сейчас.
         */
        const val BASKET_COOK_NOW_STATE = 0

        /**
         * Заказ отложеный.
         */
        const val BASKET_DEFERRED_STATE = 1
    }

    /**
     * Текущие позиции заказа.
     */
    private val items: MutableMap<ILocalId, BasketItem> = LinkedHashMap()

    /**
     * Общая сумма заказа.
     */
    private var totalPrice: IPrice = GeneralPrice(0L)
    /**
     * Количество коммодити в корзине, в разбивке по ид.
     */
    private var summaryCommodityCount: MutableMap<IPublicId, Int> = HashMap()

    /**
     * Перечень рекомендованных элементов.
     */
    private val currentRecommendedItems: MutableMap<ILocalId, BasketItem> = HashMap()

    /**
     * Блокировка для синхронизации доступа к данным корзины.
     */
    private val readWriteLock: ReadWriteLock = ReentrantReadWriteLock()

    /**
     * Признак типа отображения счетчика корзины.
     */
    override var isBasketSumCounterType: Boolean = false

    /**
     * Serialized only by getAuxPropertyJson. It is not among the values saveBasketDataToPref
     * writes.
     */
    val orderAuxProperty: OrderAuxProperty = OrderAuxPropertyImpl()

    override var packingType = OrderPackingType.BAG

    override var deliveryCost: IPrice = GeneralPrice(0L)

    override var deliveryData: DeliveryData2 = DeliveryData2()

    override var basketLimitRules: BasketLimitRules = BasketLimitRules.createDefault()

    override var changeSum: String? = null

    override var completedStepsCount: Int = 0

    /**
     * Compared against BASKET_COOK_NOW_STATE and BASKET_DEFERRED_STATE. The raw value is read from
     * preferences, so any other number makes both isCookNowState and isDeferredOrderState false.
     */
    private var cookingTimeSelectedState: Int = 0

    /**
     * Only setDeferredOrderState, clearBasketSavedData and the preference restore change it.
     */
    override var deferredOrderTime: DateTime? = null
        private set

    override var deliveryAddressId: Long = 0L

    override var deliveryComment: String? = null

    override var pickupState: OrderPickupType? = null

    /**
     * The init block runs after all property initializers above it, so the restore sees an empty
     * map and the default limit rules. If it were moved above those declarations, it would run
     * against uninitialized fields.
     */
    init {
        readBasketDataFromPref()
    }

    /**
     * Maps the value returned by decreaseCount: positive gives OK, zero gives REMOVED, negative
     * gives NONE. It does not itself take the item out of the map.
     */
    private fun calculateResult(result: Int): BasketChangeResultStatus {
        return when {
            result > 0 -> BasketChangeResultStatus.OK
            result == 0 -> BasketChangeResultStatus.REMOVED
            else -> BasketChangeResultStatus.NONE
        }
    }

    /**
     * Пересчет значений по корзине.
     */
    private fun recalculateBasketCounters() {
        // Totals are rebuilt from scratch on every call rather than adjusted incrementally.
        // Callers must hold the write lock.
        val newTotalPrice: IPrice = GeneralPrice(0L)
        val commCount: MutableMap<IPublicId, Int> = HashMap()

        items.values.forEach { basketItem ->
            if (!basketItem.isDeleted()) {//Удаленные позиции в рекомендациях на сумму не влияют.
                newTotalPrice.addPrice(basketItem.calculatePrice())
            }

            // Counts are summed across items. For example, if one item holds commodity A twice and
            // another holds it three times, commCount[A] ends up as 5.
            basketItem.commodityCounts().forEach { (key, value) ->
                //Пересчитываем количество коммодитей
                val valueOfGood = commCount[key]
                if (valueOfGood != null) {
                    commCount[key] = valueOfGood + value
                } else {
                    commCount[key] = value
                }
            }
        }
        summaryCommodityCount = commCount
        totalPrice = newTotalPrice
    }

    /**
     * Limit rules are checked before any lookup, and a breaking status is returned as is. An item
     * counts as a match when it is equal to a stored one and both are mergeable. A match increases
     * the stored item's count by the new item's count and returns MERGE with the stored local id.
     * Otherwise the item is stored under its own local id and OK is returned.
     */
    override fun addOrderItem(item: BasketItem?): BasketChangeResult {
        readWriteLock.writeLock().lock()
        val result = BasketChangeResult()
        try {

            if (item == null) {
                result.status = BasketChangeResultStatus.NONE
            } else {
                //Проверка ограничений
                val gb = basketLimitRules.checkAddRules(this, item)
                if (gb.isBreakRules) {
                    result.status = gb
                } else {
                    var foundItem: IBasketItem? = null

                    for (itemInOrder in items.values){
                        if (itemInOrder == item){
                            if (itemInOrder.isMergeable() && item.isMergeable()){
                                // A deleted incoming item is never merged, even if an equal one
                                // exists. It goes in as its own entry instead, overwriting any
                                // entry with the same local id.
                                if (item.isDeleted()){
                                    foundItem = null
                                }else{
                                    foundItem = itemInOrder
                                }
                                break
                            }
                        }
                    }

                    if (foundItem == null) {
                        items[item.localId] = item
                        result.status = BasketChangeResultStatus.OK
                        result.localId = item.localId
                    } else {
                        foundItem.increaseCount(item.count)
                        result.status = BasketChangeResultStatus.MERGE
                        result.localId = foundItem.localId
                    }
                }
            }

            // Runs even for a null item or a rule break, so the counters always match the map on
            // exit.
            recalculateBasketCounters()
        } catch (e: Exception) {
            Logger2.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return result
    }

    /**
     * Empties only the in-memory items. Saved preferences and order options are left alone, and
     * the result is always REMOVED.
     */
    override fun clearBasket(): BasketChangeResultStatus {
        readWriteLock.writeLock().lock()
        try {
            items.clear()
            summaryCommodityCount.clear()
            totalPrice = GeneralPrice(0L)
        } catch (e: Exception) {
            Logger2.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        //при очистке надо отправить нотификейшн
        BroadcastUtil.sendBasketCleared(resourceManager.context)
        return BasketChangeResultStatus.REMOVED
    }

    fun clearBasketDataFromPref() {
        basketPrefsRepository.clear()
    }

    /**
     * Clears the stored preferences and resets the order options, but leaves the in-memory items
     * untouched.
     */
    override fun clearBasketSavedData() {
        clearBasketDataFromPref()
        deferredOrderTime = null
        cookingTimeSelectedState = BASKET_COOK_NOW_STATE
        deliveryComment = ""
        changeSum = ""
        pickupState = OrderPickupType.RESTAURANT
        completedStepsCount = 0
    }

    /**
     * The lookup goes through the commodity counts, so a commodity held only by deleted items
     * still counts as present.
     */
    override fun contains(id: IPublicId): Boolean = summaryCommodityCount.containsKey(id)

    /**
     * A null id, a zero count or an unknown id returns NONE with the basket unchanged. Lowering by
     * exactly the current count removes the whole item and returns REMOVED. Any other amount goes
     * through decreaseCount and calculateResult.
     */
    override fun decrementItem(localId: ILocalId?, count: Int): BasketChangeResultStatus {
        readWriteLock.writeLock().lock()
        var result: BasketChangeResultStatus = BasketChangeResultStatus.NONE
        try {
            if (localId == null || count == 0) {
                recalculateBasketCounters()
                return result
            }
            if (items[localId] == null) {
                recalculateBasketCounters()
                return result
            }


            if (count == items[localId]!!.count){
                result = BasketChangeResultStatus.REMOVED
                // The nested removeOrderItem takes the write lock again, which works because the
                // lock is reentrant.
                removeOrderItem(localId)
            }else{
                result = calculateResult(items[localId]!!.decreaseCount(count))
            }


            recalculateBasketCounters()

        } catch (e: Exception) {
            Logger2.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return result
    }


    /**
     * Each decoded item goes through addOrderItem, so items that break the limit rules are dropped
     * and equal mergeable items are combined.
     */
    fun fillBasketFromJson(json: String?) {
        val collectionType = object : TypeToken<List<BasketItem>>() {}.type
        val gson = GsonBuilder()
        gson.registerTypeAdapter(collectionType, BasketItemsSerializer())
        val items: List<BasketItem> = gson.create().fromJson<List<BasketItem>>(json, collectionType)
        for (item in items){
            this.addOrderItem(item)
        }
    }

    fun getAuxPropertyJson(): String {
        val gson = GsonBuilder()
        gson.registerTypeAdapter(OrderAuxProperty::class.java, OrderAuxPropertySerializer())
        return gson.create().toJson(orderAuxProperty, OrderAuxProperty::class.java)
    }

    /**
     * Serializes a snapshot taken under the read lock, using the same adapter fillBasketFromJson
     * reads with, so the two formats match.
     */
    fun getBasketJson(): String {
        val collectionType = object : TypeToken<List<BasketItem>>() {}.type
        val gson = GsonBuilder()
        gson.registerTypeAdapter(collectionType, BasketItemsSerializer())
        return gson.create().toJson(orderItems, collectionType)
    }


    /**
     * Returns 0 for a commodity that is absent from the basket.
     */
    override fun getCountOfGood(id: IPublicId): Int = summaryCommodityCount[id] ?: 0

    override fun getEditableOrderItem(localId: ILocalId?): EditableBasketItem? {
        return items[localId]?.toEditableItem()
    }


    override fun getOrderItem(localId: ILocalId?): BasketItem? {
        return items[localId]
    }

    /**
     * Returns a new list, so callers can iterate or modify it without affecting the map or holding
     * the lock.
     */
    override val orderItems: MutableList<BasketItem>
        get() {
            readWriteLock.readLock().lock()
            try {
                return ArrayList<BasketItem>(items.values)
            } finally {
                readWriteLock.readLock().unlock()
            }
        }


    /**
     * Sums all commodity counts, including those from deleted items. For example, {A:2, B:3} gives
     * 5.
     */
    override val orderSize: Int
        get() {
            var orderSize = 0
            for (value in summaryCommodityCount.values) {
                orderSize += value
            }
            return orderSize
        }

    override fun getRecommendedItemById(id: ILocalId?): BasketItem? {
        return currentRecommendedItems[id]
    }


    /**
     * A new GeneralPrice is built around totalPrice on each read. totalSumWithFees adds the
     * delivery cost to that new object, not to totalPrice.
     */
    override val totalSum: IPrice
        get() = GeneralPrice(totalPrice)


    override val totalSumWithFees: IPrice
        get() {
            val res = totalSum
            res.addPrice(deliveryCost)
            return res
        }


    /**
     * Has the same null, zero and unknown-id handling as decrementItem. If checkIncrementRules
     * reports a break, its status is returned and the count stays as it was. Otherwise the count
     * grows and the result is MERGE.
     */
    override fun incrementItem(localId: ILocalId?, count: Int): BasketChangeResultStatus {
        readWriteLock.writeLock().lock()
        var result = BasketChangeResultStatus.NONE
        try {
            if (localId == null || count == 0) {
                recalculateBasketCounters()
                return result
            }
            if (items[localId] == null) {
                recalculateBasketCounters()
                return result
            }
            val fi = items[localId]!!
            result = basketLimitRules.checkIncrementRules(this, fi, count)

            if (!result.isBreakRules){
                fi.increaseCount(count)
                result = BasketChangeResultStatus.MERGE
            }

            recalculateBasketCounters()
        } catch (e: Exception) {
            Logger2.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return result
    }

    /**
     * Deleted items are still map entries, so a basket holding only deleted items is not empty.
     */
    override val isBasketEmpty: Boolean get() = items.isEmpty()

    override val isCookNowState: Boolean get() = cookingTimeSelectedState == BASKET_COOK_NOW_STATE

    override val isDeferredOrderState: Boolean get() = cookingTimeSelectedState == BASKET_DEFERRED_STATE

    /**
     * Заполняем данные по всей корзине(товарами + прочими данными).
     */
    fun readBasketDataFromPref() {
        // Saved data expires after basketSaveHours whole hours. toHours truncates, so with 24 save
        // hours, a change 30 hours ago (30 ≥ 24) clears the preferences and returns early with
        // defaults kept. A change 23h59m ago gives 23 and is restored.
        if (basketPrefsRepository.basketSaveHours > 0) {
            val basketChangedTime = basketPrefsRepository.basketChangedTimeStamp
            val basketChangedTimeStampShift = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - basketChangedTime)
            val basketSaveHours = basketPrefsRepository.basketSaveHours
            if (basketSaveHours > 0 && basketChangedTime > 0 && basketChangedTimeStampShift >= basketSaveHours) {
                clearBasketDataFromPref()
                return
            }
        }
        val basketItems = basketPrefsRepository.basketItems
        if (basketItems != null && basketItems.isNotEmpty()) {
            fillBasketFromJson(basketItems)
        }
        val timeStr = basketPrefsRepository.deferredTimeStr
        if (timeStr != null && timeStr.isNotEmpty()) {
            // The saved string comes from DateTime.toString in saveBasketDataToPref and is parsed
            // back by the Joda String constructor.
            deferredOrderTime = DateTime(timeStr)
        }

        cookingTimeSelectedState = basketPrefsRepository.cookingTimeSelectedState
        deliveryComment = basketPrefsRepository.deliveryComment
        deliveryAddressId = basketPrefsRepository.deliveryAddressId
        changeSum = basketPrefsRepository.changeSum
        pickupState = OrderPickupType.getById(basketPrefsRepository.pickupType)
        completedStepsCount = basketPrefsRepository.completedStepsCount
    }

    override fun removeOrderItem(localId: ILocalId?): BasketChangeResult? {
        readWriteLock.writeLock().lock()
        val result = BasketChangeResult()
        try {
            if (localId == null) {
                result.status = BasketChangeResultStatus.NONE
            } else {
                if (items.containsKey(localId)) {
                    items.remove(localId)
                    result.status = BasketChangeResultStatus.REMOVED
                } else {
                    result.status = BasketChangeResultStatus.NONE
                }
            }
            recalculateBasketCounters()
        } catch (e: Exception) {
            Logger2.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return result
    }

    /**
     * Сохраняем выбранные опции в префы.
     */
    override fun saveBasketDataToPref() {
        // A null pickup state is saved as 0.
        basketPrefsRepository.saveBasketDataToPref(getBasketJson(),
                                                            deferredOrderTime?.toString(),
                                                            cookingTimeSelectedState,
                                                            deliveryComment,
                                                            deliveryAddressId,
                                                            changeSum,
                                                            pickupState?.value?:0,
                                                            completedStepsCount)
    }

    /**
     * Entries whose id is not in the basket are skipped. An id is returned when
     * applyPriceCheckResult reports true for it. Exceptions are not caught here, unlike the other
     * mutators, but the finally block still releases the lock.
     */
    override fun setBasketCheckPriceResult(results: MutableMap<ILocalId, PriceCheckResult>?): MutableList<ILocalId> {

        val problemItems: MutableList<ILocalId> = ArrayList()
        readWriteLock.writeLock().lock()
        try {
            for ((key, value) in results!!) {
                val item = items[key]

                if (item != null) {
                    if (item.applyPriceCheckResult(value)) {
                        problemItems.add(item.localId)
                    }
                }

            }
            recalculateBasketCounters()
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return problemItems
    }

    override fun setBasketSaveHours(hours: Int) {
        basketPrefsRepository.basketSaveHours = hours
    }

    override fun setCookNowState() {
        cookingTimeSelectedState = BASKET_COOK_NOW_STATE
    }

    /**
     * Replaces the whole recommended set. If two items share a local id, the later one wins.
     */
    override fun setCurrentRecommendedItems(items: List<BasketItem>?) {
        currentRecommendedItems.clear()
        for (i in items!!) {
            currentRecommendedItems[i.localId] = i
        }
    }

    override fun setDeferredOrderState(pickedTime: DateTime?) {
        cookingTimeSelectedState = BASKET_DEFERRED_STATE
        deferredOrderTime = pickedTime
    }


    /**
     * Replaces a stored item with the edited version. Under the held write lock, the old entry
     * with the same local id is removed and the immutable clone is added through the normal add
     * path, so the limit rules apply.
     */
    override fun addOrderItem(item: EditableBasketItem?): BasketChangeResult {

        readWriteLock.writeLock().lock()
        var result = BasketChangeResult()
        try {
            val orderItem: EditableBasketItem = item!!
            val oldItem = items[orderItem.localId]
            if (oldItem != null) {
                removeOrderItem(orderItem.localId)
            }
            result = addOrderItem(orderItem.immutableClone)
            // If the add fails, for example on a limit break, the old item is added back through
            // addOrderItem and goes through the rules again. When there was no old item, the call
            // receives null and returns NONE.
            if (result.status != BasketChangeResultStatus.OK && result.status != BasketChangeResultStatus.MERGE) {
                //если не удалось заменить, то возвращаем все как было
                addOrderItem(oldItem)
            }
        } catch (e: Exception) {
            Logger2.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }

        return result;
    }

}
