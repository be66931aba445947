/*
 * Gson-mapped reply that carries a single link and converts it to a plain domain string.
 */
package ru.welnonix.data.network.model.orevo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName

data class JsonOrevoLinkResponse(
    @SerializedName("link") val link: String? = null
) : DomainConvertible {

    /**
     * A missing link yields an empty string, never null.
     */
    override fun transform(): String {
        return link.orEmpty()
    }
}
