package experiments

import app.features.FeatureRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import ru.welnonix.data.network.source.TrisigmaRemoteDataSource

class ExperimentsRepositoryImpl(
    private val remoteSource: TrisigmaRemoteDataSource
) : FeatureRepository {
    /**
     * Keeps only the latest saved list; each saveFeatures call replaces the previous one.
     */
    private val featuresRelay = BehaviorRelay.create<List<FeatureConfig>>()

    override fun fetchFeatures(experimentLabels: List<String>, appInstanceId: String): Single<List<FeatureConfig>> {
        return this.remoteSource.registerUserInExperiments(experimentLabels, appInstanceId)
    }

    override fun fetchFeature(visitorId: String): Single<FeatureConfig> {
        return this.remoteSource.loadFeatures(visitorId)
    }

    override fun saveFeatures(features: List<FeatureConfig>) {
        this.featuresRelay.accept(features)
    }

    /**
     * Null until saveFeatures has been called at least once.
     */
    override fun getFeatures(): List<FeatureConfig>? {
        return this.featuresRelay.value
    }
}
