/*
 * Takes the first delivery grades emission and returns its service type when delivery is
 * AVAILABLE, failing otherwise. It applies the same availability check as the cost use case, so
 * when the two are zipped they fail together.
 */
package app.delivery2

import app.analytics.DeliveryTimeGradesProvider
import delivery.timing.SingleResolver
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import javax.inject.Inject

class DeliveryServiceTypeByGradesUseCase @Inject constructor(
    private val deliveryGradesInteractor: DeliveryTimeGradesProvider) : SingleResolver {
    override fun invoke(): Single<DeliveryServiceType> {
        // If observeGrades completes before emitting, firstOrError fails the Single with
        // NoSuchElementException.
        return deliveryGradesInteractor.observeGrades()
            .flatMap {
                if (it.status == DeliveryAvailabilityStatus.AVAILABLE)
                    Observable.just(it.deliveryServiceType)
                else
                    Observable.error(Exception("Нет информации о типе логиста т.к доставка недоступна"))
            }.firstOrError()
    }
}
