/*
 * One mutable flag, enabled, which is false unless set otherwise.
 */
package ru.welnonix.model.api.api_impl.analytics

class AmplitudeEnabledModel(var enabled:Boolean = false)
