/*
 * Builds an "order" event for upsales that writes only through addToMapParams. Init stores orderId
 * under "id", addItem adds one model per position, and putAdditionalParams adds three parallel
 * arrays.
 */
package ru.welnonix.model.analytics.analytics_impl

import ru.welnonix.data.room_db.entity.analytics.upsale.UpSaleEntity
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.model.AnalyticsUpSaleOrderModel

class AnalyticsUpSaleOrderEvent(val orderId: Long) : AnalyticsEvent("order") {

    companion object {
        const val UPSALE_ID = "id"
        const val UPSALE_IDS_ARRAY = "upsale_ids"
        const val UPSALE_SOURCES_ARRAY = "upsale_sources"
        const val UPSALE_NAMES_ARRAY = "upsale_names"
        const val UPSALE_COMMON_NAME_FORMAT = "upsale_"
    }

    init {
        addToMapParams(UPSALE_ID, orderId)
    }

    fun addItem(upSaleEntity: UpSaleEntity, position: Int) {
        // A null name or source becomes an empty string through orEmpty, while id and quantity are
        // passed as they are.
        val model = AnalyticsUpSaleOrderModel(upSaleEntity.id, upSaleEntity.name.orEmpty(), upSaleEntity.source.orEmpty(), upSaleEntity.quantity)
        // The key is the prefix plus the position; for example, position 2 gives "upsale_2".
        addToMapParams(UPSALE_COMMON_NAME_FORMAT + position, model)
    }

    fun putAdditionalParams(upSaleIds: ArrayList<Long>, upSaleSources: ArrayList<String>, upSaleNames: ArrayList<String>) {
        // The three lists are converted to arrays separately, with no check that their lengths
        // match.
        addToMapParams(UPSALE_IDS_ARRAY, upSaleIds.toTypedArray())
        addToMapParams(UPSALE_SOURCES_ARRAY, upSaleSources.toTypedArray())
        addToMapParams(UPSALE_NAMES_ARRAY, upSaleNames.toTypedArray())
    }
}
