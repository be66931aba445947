/*
 * Lifecycle states of a recommendation event, each carrying its string label.
 */
package ru.welnonix.domain.model.recommendations

enum class RecommendationEventState(val state: String) {

    REQUEST("recsys_request"),
    RESPONSE("recsys_response"),
    RENDER("recsys_render"),
    IDLE("")
}
