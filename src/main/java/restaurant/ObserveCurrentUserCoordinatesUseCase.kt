package restaurant

import io.reactivex.Observable
import ru.welnonix.domain.model.address.Coordinates

/**
 * Emits the coordinates of the user each time the location changes.
 */
interface ObserveCurrentUserCoordinatesUseCase {
    operator fun invoke(): Observable<Coordinates>
}
