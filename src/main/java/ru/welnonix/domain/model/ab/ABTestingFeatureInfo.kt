/*
 * Pairs a feature id with the raw group string assigned to that feature.
 */
package ru.welnonix.domain.model.ab

data class ABTestingFeatureInfo(
    val id: Int,
    val group: String
)
