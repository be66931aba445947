/*
 * Implements FeatureRepository. Both fetch calls hand straight to the remote source, one
 * registering the user and one loading by visitor. Fetched lists are not kept here; they are only
 * held once a caller passes them to saveFeatures, and getFeatures reads that held list back.
 */
package experiments

import app.features.FeatureRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import ru.welnonix.data.network.source.TrisigmaRemoteDataSource
import ru.welnonix.domain.model.trisigma.TrisigmaABFeature

class ExperimentsRepositoryImpl(
    private val remoteSource: TrisigmaRemoteDataSource
) : FeatureRepository {
    /**
     * Keeps only the most recently saved list, and replays it to later subscribers.
     */
    private val featuresRelay = BehaviorRelay.create<List<TrisigmaABFeature>>()

    override fun fetchFeatures(features: List<TrisigmaABFeature>, appInstanceId: String): Single<List<TrisigmaABFeature>> {
        return this.remoteSource.registerUserInExperiments(features, appInstanceId)
    }

    override fun fetchFeature(visitorId: String): Single<List<TrisigmaABFeature>> {
        return this.remoteSource.loadFeatures(visitorId)
    }

    override fun saveFeatures(features: List<TrisigmaABFeature>) {
        this.featuresRelay.accept(features)
    }

    override fun getFeatures(): List<TrisigmaABFeature>? {
        // Null until saveFeatures has been called at least once.
        return this.featuresRelay.value
    }
}
