/*
 * Gson model of the stories response. Its transform yields domain stories only when enabled is
 * true, building each Story from the story's own fields and its converted blocks.
 */
package ru.welnonix.data.network.model.loyalty

import androidx.compose.runtime.internal.StabilityInferred
import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.loyalty.stories.Story

@StabilityInferred(parameters = 0)
class JsonStoriesResponse(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("list")
    val list: List<JsonMobilePromoStory>? = null
) : DomainConvertible {
    override fun transform(): List<Story> {
        // A null or false enabled, or a null list, gives an empty result. For example,
        // enabled=null with three stories still returns nothing.
        if (this.list == null || enabled != true) return emptyList()

        // Stories without blocks are skipped
        return list.mapNotNull { story ->
                story.blocks
                    ?.map(JsonMobilePromoStoryBlock::transform)
                    ?.let { items ->
                        Story(
                            id = story.id,
                            imgUrl = story.image ?: "",
                            title = story.title,
                            titleColor = story.titleColor ?: "",
                            items = items
                        )
                    }
            }
    }
}
