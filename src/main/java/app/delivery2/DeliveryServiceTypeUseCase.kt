/*
 * Returns the grades from the provider's loadGrades as a Single of DeliveryTimeGradesInfo. The
 * other use cases here read the observeGrades stream instead.
 */
package app.delivery2

import app.analytics.DeliveryTimeGradesProvider
import delivery.timing.SingleSaver
import deliverygrades.GetDeliveryGradesUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

class DeliveryServiceTypeUseCase constructor(
    private val deliveryGradesInteractor: DeliveryTimeGradesProvider) : SingleSaver, GetDeliveryGradesUseCase {
    override fun invoke(): Single<DeliveryTimeGradesInfo> {
        return deliveryGradesInteractor.loadGrades()
    }
}
