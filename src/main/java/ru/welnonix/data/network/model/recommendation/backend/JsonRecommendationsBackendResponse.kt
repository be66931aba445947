/*
 * Holds the backend's recommendation list and turns it into domain items through transform.
 */
package ru.welnonix.data.network.model.recommendation.backend

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.recommendations.RecommendationItem

class JsonRecommendationsBackendResponse(
    @SerializedName("recommendations")
    val recommendations: List<JsonRecommendationBackendItem>?
) : DomainConvertible {

    /**
     * Nulls are replaced with defaults. A null id becomes 0, a null name becomes an empty string,
     * and a null required becomes false. Null dish ids become an empty list, and a null
     * recommendations list gives an empty result. The fifth constructor argument is always an
     * empty list here.
     */
    override fun transform(): List<RecommendationItem> =
        recommendations?.map { item ->
            RecommendationItem(
                item.id ?: 0L,
                item.name.orEmpty(),
                item.required == true,
                item.dishIds.orEmpty(),
                emptyList()
            )
        }.orEmpty()
}
