/*
 * Room row holding a restaurant id with optional coordinates and timestamp. All four setters are
 * private, so code outside the class only reads them.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity

@Entity(tableName = "restaurant_current_state")
class RestaurantCurrentStateEntity() {
    var id: Long = 0
        private set
    var latitude: Double? = null
        private set
    var longitude: Double? = null
        private set
    var timestamp: Long? = null
        private set
}
