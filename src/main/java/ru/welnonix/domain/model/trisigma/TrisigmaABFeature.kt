/*
 * Pairs an experiment label with its group; isSent defaults to false.
 */
package ru.welnonix.domain.model.trisigma

data class TrisigmaABFeature(
    val experimentLabel: TrisigmaExperimentLabel,
    val label: TrisigmaGroup,
    val isSent: Boolean = false
)
