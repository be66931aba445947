package app.delivery2

import delivery.timing.SingleLoader
import delivery.timing.SingleProvider
import delivery.timing.SingleResolver
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType

class DeliveryCostAndTypeUseCase constructor(
    private val getDeliveryTypeFromGradesUseCase: SingleResolver<DeliveryServiceType>, private val getDeliveryCostFromGradesUseCase: SingleLoader<Long>) : SingleProvider<DeliveryCostAndServiceTypeInfo>, GetDeliveryCostAndTypeFromGradesUseCase {

    override fun invoke(): Single<DeliveryCostAndServiceTypeInfo> {

        val costObservable = getDeliveryCostFromGradesUseCase.invoke()
        val typeObservable = getDeliveryTypeFromGradesUseCase.invoke()

        // Emits once both sources succeed. If either fails, for example when delivery is
        // unavailable, the whole Single fails with that error.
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
