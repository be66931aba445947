package usecase

import io.reactivex.Observable
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo

/**
 * Streams whether the user takes part in the marathon.
 */
fun interface MarathonParticipationSupplier {
    operator fun invoke(): Observable<MarathonParticipationInfo>
}
