/*
 * Builds the "item_screen_view" analytics event describing an opened dish screen: the name, order
 * location, price, optional categories, source, whether add was clicked, and taste names.
 */
package app.analytics.events4

import analytics.screen.EventSource
import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class ItemScreenViewEvent(
    dishName: String,
    orderType: DeliveryOrderType,
    price: Float,
    menuCategory: String?,
    menuSubcategory: String?,
    source: EventSource,
    itemAddClick: Boolean,
    tasteNames: List<String>
) :
    AnalyticsEvent(EVENT_NAME) {

    init {
        put("item_name", dishName)
        put("order_type", orderType.toOrderLocation().key)
        // The Float price is stored unchanged, with no cents conversion.
        put("price", price)
        // Only null or empty strings are skipped here, so a whitespace-only category such as " "
        // is still sent.
        if (!menuCategory.isNullOrEmpty()) put("menu_category", menuCategory)
        if (!menuSubcategory.isNullOrEmpty()) put("menu_subcategory", menuSubcategory)
        put("source", source.key)
        put("item_add_click", itemAddClick)
        // The taste names are stored as one list value, which may be empty.
        put("taste_dish", tasteNames)
    }

    companion object {
        private const val EVENT_NAME = "item_screen_view"
    }
}
