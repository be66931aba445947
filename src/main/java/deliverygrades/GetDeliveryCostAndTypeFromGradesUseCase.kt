package deliverygrades

import io.reactivex.Single
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo

/**
 * The delivery cost and service type of the current delivery grades. The Single fails when
 * either of them can't be had, for example when delivery is unavailable.
 */
interface GetDeliveryCostAndTypeFromGradesUseCase {

    operator fun invoke(): Single<DeliveryCostAndServiceTypeInfo>
}
