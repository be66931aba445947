/*
 * Fetches the A/B test features from the network and converts each feature of the response to its
 * domain model, keeping the list order.
 */
package ru.welnonix.data.network.source

import app.network.api.DalroMexApi
import io.reactivex.Single
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

class DalroMexRemoteDataSource(
    private val abTestingApi: DalroMexApi
) {

    fun getABTestingFeatureInfo(): Single<List<ABTestingFeatureInfo>> =
        abTestingApi.getAbTests()
            .map { apiResponse -> apiResponse.response.abFeaturesModelList.features.map { it.transform() } }
}
