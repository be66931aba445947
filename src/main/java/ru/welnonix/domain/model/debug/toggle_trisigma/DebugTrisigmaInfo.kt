/*
 * Debug state of one experiment label: whether set manually and whether enabled.
 */
package ru.welnonix.domain.model.debug.toggle_trisigma

import ru.welnonix.domain.model.trisigma.TrisigmaExperimentLabel

data class DebugTrisigmaInfo(
    val experiment: TrisigmaExperimentLabel,
    val isManualMode: Boolean,
    val isExperimentEnabled: Boolean,
)
