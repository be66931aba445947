/*
 * Exposes courier location lookups by passing the restaurant id and order token straight to the
 * remote HTTP data source, with no caching or mapping.
 */
package ru.welnonix.data.repository.repository_impl

import ru.welnonix.data.network.source.CourierLocationRemoteHttpDataSource
import repository.CourierLocationSource

class CourierLocationRepository(private val dataSource: CourierLocationRemoteHttpDataSource)
    : CourierLocationSource {

    override fun getCourierLocation(restId: Long, orderToken: String) =
        dataSource.fetchCourierLocation(restId, orderToken)

}
