/*
 * Holds one story entry's text, media links, button link and colours, and maps it to a
 * stories-screen item in two ways. One mapper is a plain function that builds the feature screen's
 * type, and the other is an extension that builds the ui activity's type.
 */
package ru.welnonix.domain.model.loyalty.stories

import ru.welnonix.ui.activity.StoriesActivity

/**
 * Both imageUrl and videoUrl are kept here, and the mappers take the url to show from the caller.
 */
data class StoryItem(
    val id: Long,
    val parentId: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val videoUrl: String,
    val deepLinkUrl: String,
    val deepLinkBtnText: String,
    val titleColor: String,
    val descriptionColor: String
) {
    companion object {
        /**
         * The item as the stories screen shows it: [url] is the picture or the video, as [type] says.
         */
        fun toUiStoryItem(
            storyItem: StoryItem,
            url: String,
            type: ru.welnonix.feature.loyalty.main.story.StoriesActivity.StoryItem.StoryItemType
        ) = ru.welnonix.feature.loyalty.main.story.StoriesActivity.StoryItem(
            id = storyItem.id,
            type = type,
            url = url,
            title = storyItem.title,
            subtitle = storyItem.description,
            deepLink = storyItem.deepLinkUrl,
            deepLinkText = storyItem.deepLinkBtnText,
            titleColor = storyItem.titleColor,
            subtitleColor = storyItem.descriptionColor
        )

        /**
         * The fields are passed by position, so they must follow the StoriesActivity.StoryItem
         * constructor's parameter order.
         */
        fun StoryItem.toUiStoryItem(url: String, type: StoriesActivity.StoryItem.Type) =
            StoriesActivity.StoryItem(
                id,
                type,
                url,
                title,
                description,
                deepLinkUrl,
                deepLinkBtnText,
                titleColor,
                descriptionColor
            )
    }
}
