package ru.welnonix.feature.menu.purchase.history.impl.logic.data.event.processor.impl

import kotlinx.coroutines.flow.Flow

/**
 * The server events that may change the user's purchase history; null while there is none.
 */
internal interface PurchaseHistoryDataSource {

    fun observeEvents(): Flow<Any?>
}
