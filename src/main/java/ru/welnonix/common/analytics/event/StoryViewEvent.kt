/*
 * Sends a stories screen view carrying only the story name and screen from StoriesEvent.
 */
package ru.welnonix.common.analytics.event

class StoryViewEvent(
    storiesName: String,
    screen: Int
) :
    StoriesEvent(STORIES_SCREEN_VIEW, storiesName, screen) {
    private companion object {
        const val STORIES_SCREEN_VIEW = "stories_screen_view"
    }
}
