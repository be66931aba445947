/*
 * Builds a "remove_from_cart" event whose constructor writes each value twice, through put and
 * through addToMapParams, under the same key. The combo id and code are added only when they are
 * non-null.
 */
package ru.welnonix.model.analytics.analytics_impl

import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent

class AnalyticsRemoveFromCartEvent(
    val dishId: Long,
    var comboId: Long? = null,
    var comboCode: String? = null,
    val dishName: String,
    val source: String
) : AnalyticsEvent("remove_from_cart"){
    companion object {
        const val DISH_ID_KEY = "dish_id"
        const val COUPON_COMBO_ID_KEY = "combo_id"
        const val COUPON_DISH_CODE_KEY = "code"
        const val DISH_NAME_KEY = "name"
        const val SOURCE_KEY = "source"
        /**
         * These two are label values, not keys, and the class itself never writes them.
         */
        const val COMMON_LIST = "ОСНОВНОЙ СПИСОК"
        const val RECOMMENDATION = "РЕКОМЕНДАЦИИ"
    }

    init {
        put(DISH_ID_KEY, dishId)
        addToMapParams(DISH_ID_KEY, dishId)

        // Init runs only once, so reassigning the var comboId or comboCode later leaves the stored
        // values unchanged.
        comboId?.let {
            put(COUPON_COMBO_ID_KEY, it)
            addToMapParams(COUPON_COMBO_ID_KEY, it)
        }

        comboCode?.let {
            put(COUPON_DISH_CODE_KEY, it)
            addToMapParams(COUPON_DISH_CODE_KEY, it)
        }

        put(DISH_NAME_KEY, dishName)
        addToMapParams(DISH_NAME_KEY, dishName)

        put(SOURCE_KEY, source)
        addToMapParams(SOURCE_KEY, source)
    }


}
