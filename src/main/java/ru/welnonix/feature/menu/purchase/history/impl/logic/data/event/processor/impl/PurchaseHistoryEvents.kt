package ru.welnonix.feature.menu.purchase.history.impl.logic.data.event.processor.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Reloads the purchase history through [interactor] after every event that [mapper] says changes it.
 */
internal fun Flow<Any>.processEvents(
    interactor: PurchaseHistoryInteractor,
    mapper: PurchaseHistoryEventMapper,
): Flow<Unit> = filter(mapper::isPurchaseHistoryChanged)
    .map { interactor.refreshPurchaseHistory() }
