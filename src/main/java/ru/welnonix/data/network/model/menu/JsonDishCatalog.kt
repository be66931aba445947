/*
 * Deprecated Gson wrapper that pairs the main menu catalog with a hash string from the same
 * response.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

@Deprecated("Относится к запросу v3/menu/catalog. Используй JsonCatalog")
class JsonDishCatalog {
    @SerializedName("catalog")
    var catalog: JsonMainMenu? = null

    @SerializedName("hash")
    var hash: String? = null
}
