/*
 * Builds AppsFlyer add-to-cart events holding dish id, optional combo id, code, name and item type
 * label, and logs one per added item. The companion overloads follow AddToCartMetricaEvent's, but
 * they send each event only to APPS_FLYER and add no source, order type or challenge.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_impl.AnalyticsType
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.domain.model.common.IId

class AnalyticsAddToCartEvent(id: String?, comboId: String?, code: String?, name: String?, type: AddToCartEventType) : AddToCartEvent() {
    init {
        addToMapParams("dish_id", id)
        // An empty combo id from the shorter overload leaves out combo_id.
        if (!comboId.isNullOrEmpty())
            addToMapParams("combo_id", comboId)
        addToMapParams("code", code)
        addToMapParams("name", name)
        addToMapParams("type", type.type)
    }

    /**
     * Each constant carries the label stored under the type param. FacebookAnalyticsHelper also
     * sends this label as the content type.
     */
    enum class AddToCartEventType(val type: String) {
        DISH("БЛЮДО"),
        COMBO("КОМБО"),
        COUPON("ОБЩИЙ КУПОН"),
        MY_COUPON("ЛИЧНЫЙ КУПОН")
    }

    companion object {
        const val DISH_ID = "dish_id"
        const val COMBO_ID = "combo_id"
        const val CODE = "code"
        const val NAME = "name"
        const val TYPE = "type"

        fun initWith(commander: IAnalyticsCommander, count: Int, id: IId?, code: String?, name: String?, type: AddToCartEventType) {
            initWith(commander, count, id, "", code, name, type)
        }

        /**
         * A count of 0 or less logs nothing. With id?.value?.toString(), a null id stays null.
         */
        fun initWith(commander: IAnalyticsCommander, count: Int, id: IId?, comboId: String?, code: String?, name: String?, type: AddToCartEventType) {
            (1..count).forEach { _ ->
                val event: AnalyticsAddToCartEvent = AnalyticsAddToCartEvent(id?.value?.toString(), comboId, code, name, type)
                commander.logSingleEventFromMap(event, AnalyticsType.APPS_FLYER)
            }
        }
    }
}
