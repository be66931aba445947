/*
 * Records story viewing. It keeps its own copy of the stories passed in. For each page shown it
 * logs an analytics event and marks the page as viewed through the interactor, marking the story
 * too when it differs from the last one. The story is saved as watched when its first page is
 * shown.
 */
package ru.welnonix.mvp.presenter

import java.util.ArrayList

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.MvpView

import ru.welnonix.App
import ru.welnonix.domain.interactor.StoriesScreenInteractor
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.ui.activity.StoriesActivity

@InjectViewState
class StoriesPresenter : MvpPresenter<MvpView>() {

    @Inject
    lateinit var userModel: UserModel
    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var storiesScreenInteractor: StoriesScreenInteractor

    private val stories = ArrayList<StoriesActivity.Story>()
    /**
     * Id of the story last marked viewed; it starts at 0, so the first call compares the current
     * story id against 0.
     */
    private var previousStoryId: Long = 0

    init {
        App.getAppComponent().inject(this)
    }

    fun initStories(listExtra: List<StoriesActivity.Story>) {
        stories.clear()
        stories.addAll(listExtra)
    }

    /**
     * Numbers in the event are one-based, so currentStoryIndex 2 and position 0 give story_num 3
     * and page_num 1, and because position is 0 the story is also saved as watched. Any exception,
     * such as an index outside the list or an item that is not a StoryItem, is swallowed and skips
     * the remaining steps.
     */
    fun sendStoryChangesToAnalytics(position: Int, currentStoryIndex: Int) {
        try {
            val id = stories[currentStoryIndex].id
            val toId = (stories[currentStoryIndex].items[position] as StoriesActivity.StoryItem).id
            val event = analytics.event("menu_stories_viewed")
            event.put("story_id", id)
            event.put("story_num", currentStoryIndex + 1)
            event.put("page_id", toId)
            event.put("page_num", position + 1)
            analytics.logEvent(event)

            storiesScreenInteractor.markViewed(null, toId)
            if (previousStoryId != id) {
                previousStoryId = id
                storiesScreenInteractor.markViewed(id, null)
            }

            if (position == 0) {
                userModel.saveWatchedStory(stories[currentStoryIndex].id)
            }

        } catch (e: Exception) {
            // ignored
        }

    }
}
