/*
 * Holds one story's header fields and its list of items.
 */
package ru.welnonix.domain.model.loyalty.stories

data class Story(
    val id: Long,
    val imgUrl: String,
    val title: String,
    val titleColor: String,
    val items: List<StoryItem>
)
