package availability

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish

/**
 * Whether the selected dish is still sold where the order goes; no dish counts as unavailable.
 */
interface CheckSelectedDishAvailabilityUseCase {
    operator fun invoke(dish: IDish?): Single<Boolean>
}
