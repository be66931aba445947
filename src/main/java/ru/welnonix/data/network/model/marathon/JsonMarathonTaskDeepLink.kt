/*
 * Holds one task deeplink as parsed from JSON and converts it into the domain
 * MarathonTaskDeepLink.
 */
package ru.welnonix.data.network.model.marathon

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.marathon.MarathonTaskDeepLink
import ru.welnonix.domain.model.marathon.MarathonTaskDeepLinkType

data class JsonMarathonTaskDeepLink(

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("link")
    val link: String? = null
) : DomainConvertible {

    /**
     * The type code goes to MarathonTaskDeepLinkType.getByInt unchanged, even when null; a missing
     * link becomes an empty string.
     */
    override fun transform(): MarathonTaskDeepLink {
        return MarathonTaskDeepLink(
            MarathonTaskDeepLinkType.getByInt(type),
            link.orEmpty()
        )
    }
}
