package ru.welnonix.data.room_db.db_access.data_source

import app.address.UserDeliveryAddressDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import ru.welnonix.data.room_db.entity.bk_user.SelectedAddressEntity
import ru.welnonix.data.room_db.mapper.toDomain
import ru.welnonix.data.room_db.mapper.toEntity
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The user's delivery addresses stored on the device, and the address selected per user.
 * Reads and writes run when the returned source is subscribed to.
 */
class UserAddressLocalDataSource(
    private val addressDao: UserDeliveryAddressDao
) {

    fun getDeliveryAddress(addressId: Long): Single<Optional<UserDeliveryAddress>> =
        Single.fromCallable { Optional.ofNullable(addressDao.getAddressByRowId(addressId)?.toDomain()) }

    /** The address selected by the user, empty while none is. */
    fun getSelectedDeliveryAddress(userId: Int): Single<Optional<UserDeliveryAddress>> =
        Single.fromCallable { Optional.ofNullable(addressDao.getAddressById(userId)?.toDomain()) }

    fun getDeliveryAddressList(userId: Int): Single<List<UserDeliveryAddress>> =
        addressDao.observeAddressById(userId).map { entities -> entities.map { it.toDomain() } }

    fun getSelectedDeliveryAddressId(userId: Int): Single<Optional<Long>> =
        Single.fromCallable { Optional.ofNullable(addressDao.getSelectedAddressId(userId)) }

    /** A null [addressId] clears the selection. */
    fun saveSelectedDeliveryAddressId(addressId: Long?, userId: Int): Completable =
        Completable.fromAction {
            addressDao.saveSelectedAddress(
                SelectedAddressEntity(userId.toLong()).apply { selectedAddressId = addressId }
            )
        }

    /** Stores an empty selection for the user unless one is stored already, off the main thread (the repository starts it as it is made). */
    fun initSelectedAddressIfNeeded(userId: Int): Completable =
        Completable.fromAction {
            if (addressDao.getSelectedAddressId(userId) == null) {
                addressDao.saveSelectedAddress(SelectedAddressEntity(userId.toLong()))
            }
        }.subscribeOn(Schedulers.io())

    /** Stores [addresses] of the user over the stored ones with the same ids and emits them. */
    fun insertUserAddresses(addresses: List<UserDeliveryAddress>, userId: Int): Single<List<UserDeliveryAddress>> =
        Single.fromCallable {
            addressDao.insertAll(addresses.map { it.toEntity(userId) })
            addresses
        }

    /** Stores [address] of the user over the stored one with the same id. */
    fun saveDeliveryAddress(address: UserDeliveryAddress, userId: Int): Completable =
        Completable.fromAction { addressDao.insertAddress(address.toEntity(userId)) }

    /** Replaces all stored addresses with [addresses] of the user. */
    fun replaceUserAddresses(addresses: List<UserDeliveryAddress>, userId: Int): Completable =
        Completable.fromAction { addressDao.replaceUserAddresses(addresses.map { it.toEntity(userId) }) }

    /** Forgets the selected address of the user, as on sign-out. */
    fun deleteUserSelectedAddress(userId: Int): Completable =
        Completable.fromAction { addressDao.deleteAddressById(userId) }
}
