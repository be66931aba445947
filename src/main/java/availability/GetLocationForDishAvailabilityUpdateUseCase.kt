package availability

import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates

/**
 * The coordinates delivery dish availability is requested for.
 */
interface GetLocationForDishAvailabilityUpdateUseCase {
    operator fun invoke(): Single<Coordinates>
}
