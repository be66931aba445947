/*
 * Builds AppMetrica add-to-cart events and logs one per added item through IAnalyticsCommander.
 * The constructor records dish id, code, name, item type label, source and order type as map
 * params. The companion initWith overloads create count separate events and send each one only to
 * APP_METRICA through logSingleEventFromMap.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_impl.AnalyticsType
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent.AddToCartEventType
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.other.DeliveryOrderType

class AddToCartMetricaEvent(id: String?, comboId: String?, code: String?, name: String?, type: AddToCartEventType,
                            source: String, orderType: DeliveryOrderType, challenge: String? = "") : AddToCartEvent() {
    init {
        addToMapParams(DISH_ID, id)
        // combo_id is added only when it is non-empty, so events from the shorter initWith
        // overload never carry it.
        if (!comboId.isNullOrEmpty())
            addToMapParams(COMBO_ID, comboId)
        addToMapParams(CODE, code)
        addToMapParams(NAME, name)
        addToMapParams(TYPE, type.type)
        // An empty source is stored as menu.
        addToMapParams("source", getSourceFrom(source))
        addToMapParams("order_type", getTypeFrom(orderType))
    }

    companion object {
        const val DISH_ID = "dish_id"
        const val COMBO_ID = "combo_id"
        const val CODE = "code"
        const val NAME = "name"
        const val TYPE = "type"

        fun initWith(commander: IAnalyticsCommander, count: Int, id: IId?, code: String?, name: String?,
                     type: AddToCartEventType, source: String, orderType: DeliveryOrderType, challenge: String? = "") {
            // Delegates with an empty comboId, which leaves out the combo_id param.
            initWith(commander, count, id, "", code, name, type, source, orderType, challenge)
        }

        /**
         * (1..count) runs count times, so a count of 0 or less logs nothing. A count of 2 builds
         * two separate event objects with the same params.
         */
        fun initWith(commander: IAnalyticsCommander, count: Int, id: IId?, comboId: String?, code: String?, name: String?,
                     type: AddToCartEventType, source: String, orderType: DeliveryOrderType, challenge: String? = "") {
            (1..count).forEach { _ ->
                val event = AddToCartMetricaEvent(id?.value.toString(), comboId, code, name, type, source, orderType, challenge)
                // challenge_id is added only for a non-empty challenge, so the default empty
                // string leaves it out.
                if (!challenge.isNullOrEmpty())
                    event.addToMapParams("challenge_id", challenge)
                commander.logSingleEventFromMap(event, AnalyticsType.APP_METRICA)
            }
        }
    }
}
