/*
 * Collects upsell analytics for one order into an event named "order". The constructor records the
 * order id, addItem adds one parameter per upsell item, and putAdditionalParams adds the id,
 * source and name arrays. Every value goes through the inherited addToMapParams, so the key
 * constants in the companion object are the names any reader of the event sees.
 */
package ru.welnonix.common.analytics.analytics_impl.event

import ru.welnonix.data.room_db.entity.persistent.dish_catalog.UpSaleAnalyticsEntity
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent as BaseAnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.model.AnalyticsUpSaleOrderModel as UpSaleItem

class AnalyticsUpSaleOrderEvent(val orderId: Long) : BaseAnalyticsEvent("order") {

    companion object {
        const val UPSALE_COMMON_NAME_FORMAT = "upsale_"
        const val UPSALE_IDS_ARRAY = "upsale_ids"
        const val UPSALE_NAMES_ARRAY = "upsale_names"
        const val UPSALE_SOURCES_ARRAY = "upsale_sources"
        const val UPSALE_ID = "id"
    }

    init {
        addToMapParams(UPSALE_ID, orderId)
    }

    fun addItem(upSaleEntity: UpSaleAnalyticsEntity, index: Int) {
        val item = UpSaleItem(
            id = upSaleEntity.goodId,
            name = upSaleEntity.name,
            source = upSaleEntity.source,
            quantity = upSaleEntity.quantity
        )
        // The key is the prefix followed by the caller's index, so index 2 gives "upsale_2"; each
        // item needs its own index to get its own key.
        addToMapParams("$UPSALE_COMMON_NAME_FORMAT$index", item)
    }

    fun putAdditionalParams(
        upSaleIds: ArrayList<Long>,
        upSaleSources: ArrayList<String>,
        upSaleNames: ArrayList<String>
    ) {
        addToMapParams(UPSALE_IDS_ARRAY, upSaleIds.toTypedArray())
        addToMapParams(UPSALE_SOURCES_ARRAY, upSaleSources.toTypedArray())
        addToMapParams(UPSALE_NAMES_ARRAY, upSaleNames.toTypedArray())
    }
}
