/*
 * Open Gson base class whose enabled flag stays true when the JSON omits it.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

open class JsonMainPromoBlock {

    @SerializedName("enabled")
    var enabled: Boolean = true
}
