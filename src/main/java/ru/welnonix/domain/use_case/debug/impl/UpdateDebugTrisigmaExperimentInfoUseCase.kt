/*
 * Writes debug experiment settings back to the repository, calling setManualMode once per entry in
 * list order; an empty list makes no calls.
 */
package ru.welnonix.domain.use_case.debug.impl

import app.features.DebugTrisigmaRepository
import ru.welnonix.domain.model.debug.toggle_trisigma.DebugTrisigmaInfo

class UpdateDebugTrisigmaExperimentInfoUseCase(
    private val debugTrisigmaRepository: DebugTrisigmaRepository
) {

    fun invoke(debugTrisigmaInfo: List<DebugTrisigmaInfo>) {
        debugTrisigmaInfo.forEach {
            debugTrisigmaRepository.setManualMode(it.experiment, it.isManualMode)
        }
    }
}
