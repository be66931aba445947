/*
 * Exposes the A/B testing interactor's feature-info stream as ObserveDalroMexInfoUseCase.
 */
package app.dalromex

import app.dalromex.usecase.ObserveDalroMexInfoUseCase
import app.feature.interactor.AbTestingInteractor
import io.reactivex.Observable
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

class DalroMexObservableProvider(
    private val abInteractor: AbTestingInteractor
) : ObserveDalroMexInfoUseCase {

    /**
     * Only ABTestingFeatureInfo elements are kept, so an emission becomes an empty list rather
     * than being skipped.
     */
    override fun invoke(): Observable<List<ABTestingFeatureInfo>> =
        abInteractor.observeFeatureInfo().map { it.filterIsInstance<ABTestingFeatureInfo>() }
}
