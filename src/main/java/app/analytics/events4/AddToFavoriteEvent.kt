/*
 * Builds the "add_to_favorite" analytics event, storing the dish id and dish name as its
 * parameters when constructed.
 */
package app.analytics.events4

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddToFavoriteEvent(id: Long, dishName: String) :
    AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "add_to_favorite"
    }

    init {
        put("id", id)
        put("name", dishName)
    }

}
