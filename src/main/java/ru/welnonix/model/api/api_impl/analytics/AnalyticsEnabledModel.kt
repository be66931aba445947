package ru.welnonix.model.api.api_impl.analytics

/**
 * Wraps an optional AmplitudeEnabledModel; the amplitude field may be null.
 */
data class AnalyticsEnabledModel(var amplitude: AmplitudeEnabledModel?)
