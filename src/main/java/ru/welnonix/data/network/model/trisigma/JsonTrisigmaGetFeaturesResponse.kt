/*
 * Turns the Gson-parsed features response into domain features. The outer transform converts each
 * entry in list order. Each entry resolves its experiment label and group label through getByValue
 * lookups.
 */
package ru.welnonix.data.network.model.trisigma

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.trisigma.TrisigmaABFeature
import ru.welnonix.domain.model.trisigma.TrisigmaExperimentLabel
import ru.welnonix.domain.model.trisigma.TrisigmaGroup

data class JsonTrisigmaGetFeaturesResponse(
    @SerializedName(value = "features")
    val features: List<JsonTrisigmaFeatureResponse>
) : DomainConvertible {

    override fun transform(): List<TrisigmaABFeature> = features.map { it.transform() }

    data class JsonTrisigmaFeatureResponse(
        @SerializedName(value = "experimentLabel")
        val experimentLabel: String,
        @SerializedName(value = "label")
        val label: String
    ) : DomainConvertible {

        /**
         * Both raw strings pass through getByValue, so the result for an unrecognised label
         * depends on those lookups.
         */
        override fun transform() = TrisigmaABFeature(
            TrisigmaExperimentLabel.getByValue(experimentLabel),
            TrisigmaGroup.getByValue(label)
        )
    }
}
