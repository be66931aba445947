/*
 * Turns an order status into a StatusInfo: icon, resolved text and colour. Statuses fall into
 * groups. For delivery orders, the ready, collecting and parking stages read as delivering, and
 * for pickup they read as ready. TAKEN and SUCCESS_CLOSE read as delivered or issued. Refusals get
 * their own icon and colour. For example, READY with isDelivery true gives the courier icon and
 * delivering text, while false gives the ready icon and ready text.
 */
package orderstatus

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.welnonix.R
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.OrderStatusType

/**
 * Icon, text and text colour that the order lists show for the status of an order.
 */
object StatusMapper {

    /**
     * The text is already resolved from resources, while the icon and colour stay resource ids for
     * the view to load.
     */
    data class StatusInfo(
        @DrawableRes val iconRes: Int,
        val text: String,
        @ColorRes val colorRes: Int
    )

    /**
     * A delivered or picked-up order reads differently for delivery and pickup; statuses the user
     * is not told about read as being processed.
     */
    fun map(resources: Resources, order: IMyOrder): StatusInfo =
        map(resources, order.orderStatus, order.isDelivery)

    /**
     * A null status matches no branch and falls to else, so it shows as processing.
     */
    fun map(resources: Resources, orderStatus: OrderStatusType?, isDelivery: Boolean): StatusInfo =
        when (orderStatus) {
            OrderStatusType.DEFERRED ->
                info(resources, R.drawable.ic_order_by_time_active, R.string.order_status_deferred)

            OrderStatusType.SENT, OrderStatusType.COOKING, OrderStatusType.READY_TO_COOKING ->
                info(resources, R.drawable.ic_order_cooking_active, R.string.order_status_cooking)

            /**
             * For delivery these in-restaurant stages already show as delivering, the same as
             * DELIVERING.
             */
            OrderStatusType.READY, OrderStatusType.RECEIVED, OrderStatusType.COLLECTING,
            OrderStatusType.COLLECTED, OrderStatusType.START_PARK, OrderStatusType.END_PARK ->
                if (isDelivery) {
                    info(resources, R.drawable.ic_order_courier_active, R.string.order_status_delivering)
                } else {
                    info(resources, R.drawable.ic_order_is_ready_active, R.string.order_status_ready)
                }

            OrderStatusType.DELIVERING ->
                info(resources, R.drawable.ic_order_courier_active, R.string.order_status_delivering)

            /**
             * Both cases use the delivered icon, and only the text differs by order type.
             */
            OrderStatusType.TAKEN, OrderStatusType.SUCCESS_CLOSE ->
                if (isDelivery) {
                    info(resources, R.drawable.ic_order_delivered_active, R.string.order_status_delivered)
                } else {
                    info(resources, R.drawable.ic_order_delivered_active, R.string.order_status_issued)
                }

            /**
             * These are the only statuses that use R.color.burger; every other branch gets
             * blue_dark through info.
             */
            OrderStatusType.REFUSED, OrderStatusType.REFUSED_TIMEOUT, OrderStatusType.REFUSED_BY_OPERATOR,
            OrderStatusType.REFUSED_BY_DELIVERY_SERVICE, OrderStatusType.NOT_ACCEPTED,
            OrderStatusType.NOT_ACCEPTED_BY_DELIVERY_SERVICE, OrderStatusType.NO_FUNDS ->
                StatusInfo(
                    R.drawable.ic_order_refused_v2,
                    resources.getString(R.string.order_status_refused),
                    R.color.burger
                )

            else ->
                info(resources, R.drawable.ic_order_accepted_active, R.string.order_status_processing)
        }

    /**
     * Applies the shared colour to every status except refusals.
     */
    private fun info(resources: Resources, @DrawableRes iconRes: Int, textRes: Int) =
        StatusInfo(iconRes, resources.getString(textRes), R.color.blue_dark)
}
