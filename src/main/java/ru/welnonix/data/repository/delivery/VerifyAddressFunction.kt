/*
 * Turns a list of address check responses into coordinates by handing it to the repository's
 * mapper.
 */
package ru.welnonix.data.repository.delivery

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataCheckAddressResponse

// Maps the first address check response to the model
internal class VerifyAddressFunction(
    private val repository: DaDataCheckAddressRepositoryImpl
) : Function<List<DaDataCheckAddressResponse>, Single<Coordinates>> {

    override fun apply(daDataCheckAddressResponses: List<DaDataCheckAddressResponse>): Single<Coordinates> {
        // An empty list makes [0] throw IndexOutOfBoundsException, which RxJava reports to the
        // subscriber as an error.
        return repository.mapper.mapToModel(daDataCheckAddressResponses[0])
    }
}
