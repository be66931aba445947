package marathon

import io.reactivex.Observable
import ru.welnonix.domain.model.marathon.MarathonBannerState

/**
 * Emits the banner of the marathon each time the marathon or the user's participation in it
 * changes.
 */
interface ObserveMarathonBannerStateUseCase {

    operator fun invoke(): Observable<MarathonBannerState>
}
