/*
 * Immutable record of recommendation items for one user, host, session and window type.
 */
package ru.welnonix.domain.model.recommendations

data class Recommendations(
    val userId: Int,
    val hostName: String,
    val sessionId: String,
    val windowType: String,
    val recommendations: List<RecommendationItem>
)
