/*
 * Maps a web image URL to an internal URI in the images table. The URL is the key, so each URL
 * maps to one URI, and the SerializedName keys match the column names for Gson.
 */
package ru.welnonix.data.room_db.entity.persistent.dish_catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "images",
    indices = [
        Index("web_url")
    ],
    primaryKeys = ["web_url"],
)
class ImageUrlToPathEntity {
    @JvmField
    @SerializedName("web_url")
    @ColumnInfo(name = "web_url")
    var webUrl: String = ""

    @JvmField
    @SerializedName("internal_uri")
    @ColumnInfo(name = "internal_uri")
    var internalUri: String = ""
}
