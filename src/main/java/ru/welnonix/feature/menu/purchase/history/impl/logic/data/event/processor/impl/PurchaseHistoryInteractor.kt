package ru.welnonix.feature.menu.purchase.history.impl.logic.data.event.processor.impl

/**
 * Keeps the user's purchase history: loads it again when it is out of date.
 */
internal interface PurchaseHistoryInteractor {

    suspend fun refreshPurchaseHistory()
}
