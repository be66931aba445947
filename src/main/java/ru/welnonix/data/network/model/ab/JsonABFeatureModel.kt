/*
 * Gson model of one A/B test feature (id and group name), converted to the domain
 * ABTestingFeatureInfo by transform.
 */
package ru.welnonix.data.network.model.ab

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

data class JsonABFeatureModel(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "group")
    val group: String
): DomainConvertible {
    override fun transform(): ABTestingFeatureInfo {
        return ABTestingFeatureInfo(id, group)
    }
}
