/*
 * Turns the first emission of the delivery grades stream into a delivery price, using the injected
 * mapper. The price is computed only when delivery is available; otherwise the Single fails with
 * an error.
 */
package app.delivery2

import app.analytics.DeliveryTimeGradesProvider
import delivery.timing.DeliveryTimeMapper
import delivery.timing.SingleLoader
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import javax.inject.Inject

class DeliveryCostByGradesUseCase @Inject constructor(
    private val deliveryGradesInteractor: DeliveryTimeGradesProvider, private val calculateDeliveryPriceByGradesUseCase: DeliveryTimeMapper) : SingleLoader {
    override fun invoke(): Single<Long> {
        // firstOrError keeps only the first grades emission. If the stream completes without
        // emitting, the Single fails with NoSuchElementException.
        return deliveryGradesInteractor.observeGrades()
            .flatMap {
                // Any status other than AVAILABLE becomes an error, so the mapper is never called
                // with grades for unavailable delivery.
                if (it.status == DeliveryAvailabilityStatus.AVAILABLE)
                    Observable.just(calculateDeliveryPriceByGradesUseCase.invoke(it))
                else
                    Observable.error(Exception("Нет информации о цене доставки т.к доставка недоступна"))
            }.firstOrError()
    }
}
