/*
 * Mutable holder of one flag, false unless set otherwise.
 */
package ru.welnonix.domain.model.analytics

class AmplitudeEnabledModel(var isEnabled: Boolean = false)
