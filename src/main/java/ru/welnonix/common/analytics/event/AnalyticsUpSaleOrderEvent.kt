/*
 * Collects one order's upsale data under the event name order. The order id goes in on
 * construction, then callers add items one by one and finally the three parallel lists of ids,
 * sources and names.
 */
package ru.welnonix.common.analytics.event

import ru.welnonix.model.analytics.analytics_impl.model.AnalyticsUpSaleOrderModel as UpsaleItem
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity

/**
 * Событие аналитики для дополнительных продаж (upsale) в заказе
 */
class AnalyticsUpSaleOrderEvent(val orderId: Long) : AnalyticsEvent("order") {

    companion object {
        const val UPSALE_COMMON_NAME_FORMAT = "upsale_"
        const val UPSALE_SOURCES_ARRAY = "upsale_sources"
        const val UPSALE_NAMES_ARRAY = "upsale_names"
        const val UPSALE_IDS_ARRAY = "upsale_ids"
        const val UPSALE_ID = "id"
    }

    init {
        put(UPSALE_ID, orderId)
    }

    /**
     * Добавляет информацию об upsale-элементе в событие
     */
    fun addItem(upSaleEntity: UpsaleAnalyticsEntity, position: Int) {
        val item = UpsaleItem(
            upSaleEntity.goodId,
            upSaleEntity.name,
            upSaleEntity.source,
            upSaleEntity.quantity
        )
        // Each item gets its own key from its position, so position 3 gives upsale_3 and distinct
        // positions keep distinct entries.
        put(UPSALE_COMMON_NAME_FORMAT + position, item)
    }

    /**
     * Добавляет дополнительные параметры в событие
     */
    fun putAdditionalParams(
        upSaleIds: ArrayList<Long>,
        upSaleSources: ArrayList<String>,
        upSaleNames: ArrayList<String>
    ) {
        // The lists are copied into arrays before they are stored.
        put(UPSALE_IDS_ARRAY, upSaleIds.toTypedArray())
        put(UPSALE_SOURCES_ARRAY, upSaleSources.toTypedArray())
        put(UPSALE_NAMES_ARRAY, upSaleNames.toTypedArray())
    }
}
