/*
 * Data class holding one nullable amplitude setting, with value equality.
 */
package ru.welnonix.domain.model.analytics

data class AnalyticsEnabledModel(
    var amplitude: AmplitudeEnabledModel?
)
