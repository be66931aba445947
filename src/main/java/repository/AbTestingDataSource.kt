package repository

import io.reactivex.Single
import ru.welnonix.domain.model.ab.ABFeatureType
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

/**
 * The A/B tests the device takes part in.
 */
interface AbTestingDataSource {

    /** The tests of the last successful load, empty before the first one. */
    fun getSavedABTestingFeatureInfo(): List<ABTestingFeatureInfo>

    /** Loads the tests from the server and saves them. */
    fun getABTestingFeatureInfo(): Single<List<ABTestingFeatureInfo>>

    /** Whether the device is in the test group of [featureType], going by the saved tests. */
    fun isUserIsInTestGroupByAbFeatureType(featureType: ABFeatureType): Boolean
}
