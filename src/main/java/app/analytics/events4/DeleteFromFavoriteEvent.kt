/*
 * Builds the "delete_from_favorite" analytics event with the dish id and name, under the same keys
 * as the add-to-favorite event.
 */
package app.analytics.events4

import ru.welnonix.common.analytics.event.AnalyticsEvent

class DeleteFromFavoriteEvent(id: Long, dishName: String) :
    AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "delete_from_favorite"
    }

    init {
        put("id", id)
        put("name", dishName)
    }

}
