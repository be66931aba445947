/*
 * Combines the delivery cost and the delivery service type into one
 * DeliveryCostAndServiceTypeInfo. Each value comes as a Single from its own grade-based use case.
 * Both Singles are created first and then subscribed together through zip.
 */
package app.delivery2

import delivery.timing.SingleLoader
import delivery.timing.SingleProvider
import delivery.timing.SingleResolver
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import javax.inject.Inject

class DeliveryCostAndTypeUseCase @Inject constructor(
    private val getDeliveryTypeFromGradesUseCase: DeliveryServiceTypeByGradesUseCase, private val getDeliveryCostFromGradesUseCase: DeliveryCostByGradesUseCase) : SingleProvider, GetDeliveryCostAndTypeFromGradesUseCase {

    override fun invoke(): Single<DeliveryCostAndServiceTypeInfo> {

        val costObservable = getDeliveryCostFromGradesUseCase.invoke()
        val typeObservable = getDeliveryTypeFromGradesUseCase.invoke()

        // zip emits only after both sources succeed. If either source fails, for example because
        // delivery is unavailable, the combined Single ends with that error and no info object is
        // built.
        return Single.zip(
            costObservable, typeObservable,
            { cost, type ->
                DeliveryCostAndServiceTypeInfo(
                    cost,
                    type
                )
            })
    }
}
