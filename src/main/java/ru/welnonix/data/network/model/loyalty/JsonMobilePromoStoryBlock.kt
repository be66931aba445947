/*
 * Gson model of one story block that transform turns into a domain StoryItem. It maps storyId to
 * parentId, and button_link and button_text to the deep link fields.
 */
package ru.welnonix.data.network.model.loyalty

import androidx.compose.runtime.internal.StabilityInferred
import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.loyalty.stories.StoryItem

@StabilityInferred(parameters = 1)
data class JsonMobilePromoStoryBlock(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("stories_id") val storyId: Long = 0L,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("video") val video: String? = null,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("button_link") val deepLinkUrl: String? = null,
    @SerializedName("button_text") val deepLinBtnText: String? = null,
    @SerializedName("title_color") val titleColor: String? = null,
    @SerializedName("description_color") val descriptionColor: String? = null
) : DomainConvertible {
    /**
     * Every nullable string is replaced by an empty string, so no StoryItem text field is null.
     * For example, a block with only id=5 and stories_id=2 gives a StoryItem with parentId 2 and
     * all strings empty. position is not passed to StoryItem and nothing here sorts, so item order
     * is the order of the blocks list.
     */
    override fun transform(): StoryItem =
        StoryItem(
            id = id,
            parentId = storyId,
            title = title ?: "",
            description = description ?: "",
            imageUrl = image ?: "",
            videoUrl = video ?: "",
            deepLinkUrl = deepLinkUrl ?: "",
            deepLinkBtnText = deepLinBtnText ?: "",
            titleColor = titleColor ?: "",
            descriptionColor = descriptionColor ?: ""
        )
}
