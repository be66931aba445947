package app.dalromex.usecase

import io.reactivex.Observable
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

/**
 * Emits the A/B experiments of the user every time they are loaded, starting with the saved ones.
 */
interface ObserveDalroMexInfoUseCase {
    operator fun invoke(): Observable<List<ABTestingFeatureInfo>>
}
