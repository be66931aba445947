package ru.welnonix.data.network.source

import app.network.api.UserApi
import io.reactivex.Single
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.order.UserDeliveryAddressObject
import ru.welnonix.data.network.model.profile.UserAddressRequest
import ru.welnonix.data.room_db.mapper.toDomain
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class UserAddressRemoteDataSource(private val userApi: UserApi) {

    /**
     * The nullable id goes to deleteAddress as it is, and the result is the list the server sends
     * back after the delete.
     */
    fun deleteUserAddress(token: String, id: Long?): Single<List<UserDeliveryAddress>> =
        userApi.deleteAddress(token, id)
            .map(ApiResponse<List<UserDeliveryAddressObject>>::response)
            .map { list -> list.map(UserDeliveryAddressObject::toDomain) }

    fun getUserAddresses(token: String): Single<List<UserDeliveryAddress>> =
        userApi.getAddresses(token)
            .map(ApiResponse<List<UserDeliveryAddressObject>>::response)
            .map { list -> list.map(UserDeliveryAddressObject::toDomain) }

    fun saveUserAddress(token: String, address: UserAddressRequest): Single<List<UserDeliveryAddress>> =
        userApi.putDeliveryAddress(token, address)
            .map(ApiResponse<List<UserDeliveryAddressObject>>::response)
            .map { list -> list.map(UserDeliveryAddressObject::toDomain) }

    /**
     * The id stays nullable and goes to patchAddress unchanged, together with the new address
     * fields.
     */
    fun updateUserAddress(token: String, id: Long?, address: UserAddressRequest): Single<List<UserDeliveryAddress>> =
        userApi.patchAddress(token, id, address)
            .map(ApiResponse<List<UserDeliveryAddressObject>>::response)
            .map { list -> list.map(UserDeliveryAddressObject::toDomain) }
}
