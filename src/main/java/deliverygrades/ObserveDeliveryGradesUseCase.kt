package deliverygrades

import io.reactivex.Observable
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

/**
 * Every change of the delivery time grades, unavailable statuses included.
 */
interface ObserveDeliveryGradesUseCase {

    operator fun invoke(): Observable<DeliveryTimeGradesInfo>
}
