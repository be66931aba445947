/*
 * Room row holding current and latest versions plus title, text, url and label. All seven
 * properties have private setters and the class has only the no-arg constructor, so code outside
 * the class can read these values but not assign them.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity
import ru.welnonix.domain.model.config.IVersion

@Entity(tableName = "relevance")
class RelevanceEntity() {
    var id: Long = 0
        private set
    var currentVersion: IVersion? = null
        private set
    var latestVersion: IVersion? = null
        private set
    var title: String? = null
        private set
    var text: String? = null
        private set
    var url: String? = null
        private set
    var label: String? = null
        private set
}
