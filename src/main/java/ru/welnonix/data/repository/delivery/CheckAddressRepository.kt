package ru.welnonix.data.repository.delivery

import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates

/**
 * Checks that an address exists and gives its coordinates; the check fails when the address is
 * not found.
 */
interface CheckAddressRepository {
    fun checkAddress(address: String, source: String): Single<Coordinates>
}
