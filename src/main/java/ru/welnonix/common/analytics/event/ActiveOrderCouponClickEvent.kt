/*
 * Builds the event recorded when a coupon on an active order is tapped: the init block copies the
 * constructor values into the inherited parameter map under fixed keys. The companion's
 * toDisplayText turns an OrderStatusType into the Russian label that a caller can pass in as
 * orderStatus.
 */
package ru.welnonix.common.analytics.event

import ru.welnonix.model.api.api_interface.OrderStatusType

data class ActiveOrderCouponClickEvent(
    private val orderStatus: String,
    private val couponName: String,
    private val couponId: Int,
    private val orderType: String,
    private val orderMethod: String?,
    private val timeLimitText: String,
) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        const val EVENT_NAME = "active_order_coupon_click"

        // Параметры аналитики
        private const val ORDER_STATUS_KEY = "order_status"
        private const val COUPON_NAME_KEY = "coupon_name"
        private const val COUPON_ID_PARAM_KEY = "coupon_id"
        private const val ORDER_TYPE_KEY = "order_type"
        private const val ORDER_METHOD_KEY = "order_method"
        private const val TIME_LIMIT_TEXT_KEY = "time_limit_text"

        // Значения для статусов заказов
        private const val PROCESSING_VALUE = "В обработке"
        private const val ACCEPTED_VALUE = "Принят"
        private const val COOKING_VALUE = "Готовится"
        private const val DELIVERING_VALUE = "У курьера"
        private const val DELIVERED_VALUE = "Доставлен"

        /**
         * Определяет текст для аналитики в зависимости от статуса заказа
         */
        fun toDisplayText(orderStatusType: OrderStatusType): String =
            when (orderStatusType) {
                // Both creation states share the processing label, and any status not listed below
                // falls through to an empty string.
                OrderStatusType.CREATED, OrderStatusType.CREATED_PAYMENT -> PROCESSING_VALUE
                OrderStatusType.ACCEPTED -> ACCEPTED_VALUE
                OrderStatusType.SENT -> COOKING_VALUE
                OrderStatusType.DELIVERY -> DELIVERING_VALUE
                // Two different final states report the same delivered label, so analytics cannot
                // tell them apart.
                OrderStatusType.TAKEN, OrderStatusType.SUCCESS_CLOSE -> DELIVERED_VALUE
                else -> ""
            }
    }

    init {
        put(ORDER_STATUS_KEY, orderStatus)
        put(COUPON_NAME_KEY, couponName)
        put(COUPON_ID_PARAM_KEY, couponId)
        put(ORDER_TYPE_KEY, orderType)
        // Only order_method is optional: with a null orderMethod its key is absent, while the
        // other five keys are always written because their values are non-null.
        if (orderMethod != null) put(ORDER_METHOD_KEY, orderMethod)
        put(TIME_LIMIT_TEXT_KEY, timeLimitText)
    }
}
