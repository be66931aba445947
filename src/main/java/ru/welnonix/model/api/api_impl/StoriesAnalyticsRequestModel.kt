/*
 * Request body for a story analytics event, with optional story and page ids.
 */
package ru.welnonix.model.api.api_impl

class StoriesAnalyticsRequestModel(
    val event: String,
    val data: Data
) {
    class Data(
        val story_id: Long? = null,
        val page_id: Long? = null
    )
}
