/*
 * Mutable Gson model pairing a hash string with JsonPromo entries read from the events key; both
 * may be null.
 */
package ru.welnonix.data.network.model.loyalty

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.JsonPromo

@StabilityInferred(parameters = 0)
class JsonPromoCatalog {
    @SerializedName("hash")
    var hash: String? = null

    @SerializedName("events")
    var promos: List<JsonPromo>? = null
}
