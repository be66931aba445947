/*
 * Extends the shared stories parameters with button_name: StoriesEvent writes stories_name and
 * screen first, then this init adds the button.
 */
package ru.welnonix.common.analytics.event

class StoriesButtonClickEvent(
    storiesName: String,
    screen: Int,
    buttonName: String
) :
    StoriesEvent(STORIES_BUTTON_CLICK, storiesName, screen) {
    private companion object {
        const val STORIES_BUTTON_CLICK = "stories_button_click"
        const val BUTTON_NAME_KEY = "button_name"
    }

    init {
        put(BUTTON_NAME_KEY, buttonName)
    }
}
