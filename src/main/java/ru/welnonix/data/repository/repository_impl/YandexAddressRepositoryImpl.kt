/*
 * Resolves coordinates to a user address by asking the primary remote source, switching to a
 * secondary source on some HTTP errors, then mapping the raw response through the address mapper.
 */
package ru.welnonix.data.repository.repository_impl

import address.DeliveryAddressMapper
import repository.YandexAddressRepository
import retrofit2.HttpException
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource
import ru.welnonix.domain.model.address.Coordinates

class YandexAddressRepositoryImpl(
    private val yandexAddressRemoteDataSource: YandexAddressRemoteDataSource,
    private val userAddressMapper: DeliveryAddressMapper
) : YandexAddressRepository {
    /**
     * Mapping comes after the fallback, so responses from both sources must suit
     * mapFromYandexResponse.
     */
    override fun resolveAddress(coordinates: Coordinates, token: String) =
        yandexAddressRemoteDataSource
            .getAddressByCoordinates(coordinates = coordinates, token = token)
            .onErrorResumeNext {
                // HTTP errors other than 418 fall back to the secondary source
                if (it is HttpException && it.code() != 418) {
                    // The secondary call receives only the coordinates; the token is not sent.
                    yandexAddressRemoteDataSource.getAddressByCoordinatesSecondary(coordinates)
                } else {
                    // This catches HTTP 418 and every non-HTTP error, and throwing inside
                    // onErrorResumeNext passes the original error downstream.
                    throw it
                }
            }
            .flatMap(userAddressMapper::mapFromYandexResponse)
}
