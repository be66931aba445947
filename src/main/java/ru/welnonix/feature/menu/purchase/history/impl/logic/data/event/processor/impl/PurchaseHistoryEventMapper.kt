package ru.welnonix.feature.menu.purchase.history.impl.logic.data.event.processor.impl

/**
 * Tells the events after which the purchase history is out of date.
 */
internal interface PurchaseHistoryEventMapper {

    fun isPurchaseHistoryChanged(event: Any): Boolean
}
