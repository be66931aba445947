package ru.welnonix.refactor.tmp.repository

import org.joda.time.DateTime
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.OrderPackingType
import ru.welnonix.model.api.api_interface.OrderPickupType
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.order.BasketChangeResult
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.BasketLimitRules
import ru.welnonix.refactor.tmp.order.EditableBasketItem
import ru.welnonix.refactor.tmp.order.PriceCheck.PriceCheckResult
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2

/**
 * The basket of the current order: its items, the way and time it is to be picked up or delivered,
 * and the delivery terms; kept in the preferences between launches.
 */
interface BasketRepository2 {

    var isBasketSumCounterType: Boolean

    var packingType: OrderPackingType

    var deliveryCost: IPrice

    var deliveryData: DeliveryData2

    var basketLimitRules: BasketLimitRules

    var changeSum: String?

    var completedStepsCount: Int

    val deferredOrderTime: DateTime?

    var deliveryAddressId: Long

    var deliveryComment: String?

    var pickupState: OrderPickupType?

    /**
     * A new list on every call, in the order the items were added.
     */
    val orderItems: MutableList<BasketItem>

    /**
     * The number of dishes, counted over all items.
     */
    val orderSize: Int

    val totalSum: IPrice

    val totalSumWithFees: IPrice

    val isBasketEmpty: Boolean

    val isCookNowState: Boolean

    val isDeferredOrderState: Boolean

    fun addOrderItem(item: BasketItem?): BasketChangeResult

    fun addOrderItem(item: EditableBasketItem?): BasketChangeResult

    fun clearBasket(): BasketChangeResultStatus

    fun clearBasketSavedData()

    fun contains(id: IPublicId): Boolean

    fun decrementItem(localId: ILocalId?, count: Int): BasketChangeResultStatus

    fun incrementItem(localId: ILocalId?, count: Int): BasketChangeResultStatus

    fun getCountOfGood(id: IPublicId): Int

    fun getEditableOrderItem(localId: ILocalId?): EditableBasketItem?

    fun getOrderItem(localId: ILocalId?): BasketItem?

    fun getRecommendedItemById(id: ILocalId?): BasketItem?

    fun removeOrderItem(localId: ILocalId?): BasketChangeResult?

    fun saveBasketDataToPref()

    /**
     * Applies the prices the server checked and gives the items whose price or availability changed.
     */
    fun setBasketCheckPriceResult(results: MutableMap<ILocalId, PriceCheckResult>?): MutableList<ILocalId>

    fun setBasketSaveHours(hours: Int)

    fun setCookNowState()

    fun setCurrentRecommendedItems(items: List<BasketItem>?)

    fun setDeferredOrderState(pickedTime: DateTime?)
}
