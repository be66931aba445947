/*
 * Request body holding only a dish id, serialized by Gson under the key id.
 */
package ru.welnonix.data.network.model.favorites

import com.google.gson.annotations.SerializedName

data class JsonCommonFavoriteDishRequest(
    @SerializedName("id")
    val id: Long,

    )
