/*
 * A Moxy presenter that steps through a list of stories and drives StoriesView. First call
 * initStories, then initCurrentStoryIndex, then showNextStory(true) to show the starting story.
 * Next and previous move the index one step and skip any story with no items. Moving past either
 * end closes the screen. After each story is shown, the first image of the following story is
 * prefetched. sendStoryChangesToAnalytics logs views, refreshes promotions and calls markDeleted
 * for the current story.
 */
package ru.welnonix.feature.loyalty.main.story

import app.analytics3.AnalyticsLogger
import app.analytics.PromotionsRefresher
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.common.analytics.event.StoriesButtonClickEvent
import ru.welnonix.common.analytics.event.StoryViewEvent
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor

@InjectViewState
class StoriesPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val appPrefsForCurrentUserInteractor: ProfileDataInteractor,
    private val storiesScreenInteractor: PromotionsRefresher
) : MvpPresenter<StoriesView>() {

    /**
     * Holds the stories in display order. Only initStories changes this list.
     */
    private val stories = mutableListOf<StoriesActivity.Story>()
    /**
     * Holds the index into stories of the story on screen.
     */
    private var currentStoryIndex = 0
    /**
     * Holds the id of the last story whose change was recorded. It starts at 0.
     */
    private var previousStoryId = 0L

    fun initStories(list: List<StoriesActivity.Story>?) {
        // A null list leaves the previous stories in place.
        list?.let {
            stories.clear()
            stories.addAll(it)
        }
    }

    fun initCurrentStoryIndex(currentStoryId: Long) {
        // find index of current story
        val list = stories
        val foundItem = list.withIndex().find { it.value.id == currentStoryId }
        // An unknown id falls back to the first story. With ids [5, 9], id 9 gives 1 and id 7
        // gives 0.
        currentStoryIndex = foundItem?.index ?: -1
        if (currentStoryIndex == -1) {
            currentStoryIndex = 0
        }
    }

    fun showNextStory(isFirstOpened: Boolean = false) {

        // Passing isFirstOpened = true shows the story at the current index without advancing.
        if (!isFirstOpened) {
            ++currentStoryIndex
        }

        // закрываем сторис - больше их не осталось
        if (stories.size <= currentStoryIndex) {
            viewState.closeScreen()
            return
        }

        // взять след сторис и показать
        showStoryIfAvailable(true)
    }

    fun showPreviousStory() {
        --currentStoryIndex

        // Going back from index 0 closes the screen.
        if (currentStoryIndex == -1) {
            viewState.closeScreen()
            return
        }

        // взять предыдущую сторис и показать
        showStoryIfAvailable(false)
    }

    private fun isCurrentStoryAvailable(): Boolean {
        // получить текущую сторис из списка
        val currentStory = stories[currentStoryIndex]

        // проверить доступность
        return currentStory.items.isNotEmpty()
    }


    private fun showStoryIfAvailable(isNext: Boolean) {
        // An empty story makes the presenter recurse in the same direction. With [A, empty, C],
        // going next from A skips to C. If an end is reached, the screen closes.
        if (isCurrentStoryAvailable().not() && isNext) {
            showNextStory()
        } else if (isCurrentStoryAvailable().not() && isNext.not()) {
            showPreviousStory()
        } else {
            viewState.showStory(stories[currentStoryIndex], isNext)
            tryToFetchNextStoryFirstImg()
        }
    }

    private fun tryToFetchNextStoryFirstImg() {
        // The last story has no following story to prefetch.
        if (currentStoryIndex < stories.size - 1) {
            val nextStory = stories[currentStoryIndex + 1]

            if (nextStory.items.isNotEmpty()) {
                val firstItem = nextStory.items[0]
                if (firstItem.type == StoriesActivity.StoryItem.StoryItemType.IMAGE) {
                    if (firstItem.url != "") {
                        viewState.loadNextImageIntoMemCache(firstItem.url)
                    }
                }
            }
        }
    }

    fun sendStoryChangesToAnalytics(position: Int) {
        // Any exception, including a bad index, is logged, and the remaining steps are skipped.
        try {
            val currentStoryId = stories[currentStoryIndex].id

            analytics.logEvent(StoryViewEvent(
                storiesName = (stories[currentStoryIndex].title),
                screen = position + 1
            ))

            storiesScreenInteractor.refreshPromotions()

            // The second refresh runs only when the story id differs from the one recorded last.
            if (previousStoryId != currentStoryId) {
                previousStoryId = currentStoryId
                storiesScreenInteractor.refreshPromotions()
            }
            appPrefsForCurrentUserInteractor.markDeleted(stories[currentStoryIndex].id)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun logStoriesButtonClickEvent(storiesName: String, screenNumber: Int, buttonName: String) {
        analytics.logEvent(
            StoriesButtonClickEvent(
                storiesName = storiesName,
                screen = screenNumber,
                buttonName = buttonName
            )
        )
    }
}
