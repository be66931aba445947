package ru.welnonix.domain.use_case.trisigma

import io.reactivex.Completable
import ru.welnonix.domain.model.trisigma.TrisigmaExperimentLabel

/**
 * Reports the experiments with [labels] as seen by the user, each once.
 */
interface RegisterUserInTrisigmaExperiments {
    operator fun invoke(labels: List<TrisigmaExperimentLabel>): Completable
}
