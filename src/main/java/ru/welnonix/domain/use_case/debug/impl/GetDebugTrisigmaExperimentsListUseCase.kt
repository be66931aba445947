/*
 * Builds the debug list of trisigma experiments, pairing each label with its manual-mode flag read
 * from the repository.
 */
package ru.welnonix.domain.use_case.debug.impl

import app.features.DebugTrisigmaRepository
import ru.welnonix.domain.model.debug.toggle_trisigma.DebugTrisigmaInfo
import ru.welnonix.domain.model.trisigma.TrisigmaExperimentLabel

class GetDebugTrisigmaExperimentsListUseCase(
    private val debugTrisigmaRepository: DebugTrisigmaRepository
) {

    fun invoke(): List<DebugTrisigmaInfo> {
        // UNKNOWN is skipped; the other labels keep enum declaration order, with one repository
        // lookup per label.
        return TrisigmaExperimentLabel.entries.filter { it != TrisigmaExperimentLabel.UNKNOWN }.map {
            DebugTrisigmaInfo(
                experiment = it,
                isManualMode = debugTrisigmaRepository.isManualMode(it),
            )
        }
    }
}
