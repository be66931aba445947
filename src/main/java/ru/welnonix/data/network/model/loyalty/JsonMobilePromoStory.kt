/*
 * Gson model of one story that converts itself into a domain Story through transform. Each of its
 * blocks is converted in turn by JsonMobilePromoStoryBlock.transform.
 */
package ru.welnonix.data.network.model.loyalty

import androidx.compose.runtime.internal.StabilityInferred
import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.loyalty.stories.Story

@StabilityInferred(parameters = 0)
class JsonMobilePromoStory(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("title_color") val titleColor: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("blocks") val blocks: List<JsonMobilePromoStoryBlock>? = null
) : DomainConvertible {
    /**
     * Null image and titleColor become empty strings. Null blocks give an empty item list, so this
     * conversion never drops a story.
     */
    override fun transform(): Story =
        Story(
            id = id,
            imgUrl = image ?: "",
            title = title,
            titleColor = titleColor ?: "",
            items = blocks?.run { map { it.transform() } } ?: emptyList()
        )
}
