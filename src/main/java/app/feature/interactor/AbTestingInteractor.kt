package app.feature.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.domain.model.ab.ABFeatureType

/**
 * The A/B experiments the user takes part in, kept in memory for the session.
 */
interface AbTestingInteractor {

    /** Loads the experiments; completes once they are stored. */
    fun fetchFeatureInfo(): Completable

    /** The last loaded experiments, starting with the saved ones. */
    fun observeFeatureInfo(): Observable<List<*>>

    fun isUserIsInTestGroupByAbFeatureType(featureType: ABFeatureType): Boolean
}
