package ru.welnonix.domain.interactor

import javax.inject.Inject
import ru.welnonix.model.api.api_interface.ApiV3Service

/**
 * Tells the server which stories and story pages the user has seen.
 */
class StoriesScreenInteractor @Inject constructor(private val apiV3Service: ApiV3Service) {

    /**
     * Either id may be null: a story is marked without a page, a page without its story.
     */
    fun markViewed(storyId: Long?, pageId: Long?) {
        apiV3Service.sendStoriesAnalytics(storyId, pageId)
    }
}
