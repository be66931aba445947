package usecase

import io.reactivex.Observable
import ru.welnonix.domain.model.marathon.MarathonInfo

/**
 * Streams the current marathon info: its details, tasks and their done flags.
 */
fun interface MarathonInfoSupplier {
    operator fun invoke(): Observable<MarathonInfo>
}
