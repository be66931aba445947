package deliverygrades

import io.reactivex.Single
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

/**
 * The delivery time grades for the current delivery address (or the guest's location).
 */
interface GetDeliveryGradesUseCase {

    operator fun invoke(): Single<DeliveryTimeGradesInfo>
}
