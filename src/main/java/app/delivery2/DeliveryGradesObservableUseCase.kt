/*
 * Exposes the provider's grades stream unchanged, so callers receive every emission. The
 * Single-based use cases, by contrast, take only the first emission.
 */
package app.delivery2

import deliverygrades.ObserveDeliveryGradesUseCase
import app.analytics.DeliveryTimeGradesProvider
import delivery.timing.ObservableProvider
import io.reactivex.Observable
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

class DeliveryGradesObservableUseCase constructor(private val deliveryGradesInteractor: DeliveryTimeGradesProvider)
    : ObservableProvider, ObserveDeliveryGradesUseCase {
    override fun invoke(): Observable<DeliveryTimeGradesInfo> {
        return deliveryGradesInteractor.observeGrades()
    }
}
