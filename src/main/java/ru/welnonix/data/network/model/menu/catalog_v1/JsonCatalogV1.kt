/*
 * Root of the catalog v1 response; categories stays null when the key is missing.
 */
package ru.welnonix.data.network.model.menu.catalog_v1

import com.google.gson.annotations.SerializedName

class JsonCatalogV1 {
    @SerializedName("categories")
    var categories: List<JsonCategoryV1>? = null
}
