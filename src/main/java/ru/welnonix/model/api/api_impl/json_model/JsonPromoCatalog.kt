/*
 * Wraps the promo list, read from the events key, together with a hash string.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonPromoCatalog {
    @SerializedName("hash") var hash: String? = null
    @SerializedName("events") var promos: List<JsonPromo>? = null
}
