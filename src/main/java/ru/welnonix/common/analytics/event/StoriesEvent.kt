/*
 * Sealed base for stories events whose secondary constructor delegates to the primary one, then
 * stores the story name and screen number.
 */
package ru.welnonix.common.analytics.event

sealed class StoriesEvent(
    name: String
) : AnalyticsEvent(name) {
    private companion object {
        const val STORIES_NAME_KEY = "stories_name"
        const val SCREEN_KEY = "screen"
    }

    constructor(
        name: String,
        storyName: String,
        screen: Int
    ) : this(name) {
        put(STORIES_NAME_KEY, storyName)
        put(SCREEN_KEY, screen)
    }
}
