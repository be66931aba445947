/*
 * Fetches A/B test features remotely and saves each successful list locally. Group membership is
 * answered only from that saved copy, so it reflects the last successful fetch.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single
import repository.AbTestingDataSource
import ru.welnonix.data.network.source.DalroMexRemoteDataSource
import ru.welnonix.data.room_db.db_access.data_source.AbTestingLocalDataSource
import ru.welnonix.domain.model.ab.ABFeatureType
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo
import ru.welnonix.domain.model.ab.ABTestingGroup

class AbTestingRepository(
    private val abTestingDataSourceImpl: DalroMexRemoteDataSource,
    private val abTestingLocalDataSource: AbTestingLocalDataSource
) : AbTestingDataSource {

    /**
     * Reads local storage synchronously, without any network call.
     */
    override fun getSavedABTestingFeatureInfo(): List<ABTestingFeatureInfo> =
        abTestingLocalDataSource.getABTestingFeatureInfo()

    /**
     * doOnSuccess saves before subscribers get the list; a failed request leaves the saved list
     * unchanged.
     */
    override fun getABTestingFeatureInfo(): Single<List<ABTestingFeatureInfo>> =
        abTestingDataSourceImpl.getABTestingFeatureInfo()
            .doOnSuccess(abTestingLocalDataSource::saveABTestingFeatureInfo)

    /**
     * A test the device has no group for counts as the control group.
     */
    override fun isUserIsInTestGroupByAbFeatureType(featureType: ABFeatureType): Boolean =
        getSavedABTestingFeatureInfo().any { featureInfo ->
            featureInfo.id == featureType.featureId &&
                ABTestingGroup.getByValue(featureInfo.group.lowercase()) == ABTestingGroup.B_TEST_GROUP
        }
}
