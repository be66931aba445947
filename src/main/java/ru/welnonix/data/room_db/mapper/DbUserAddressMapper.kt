/*
 * Translates delivery addresses between the domain UserDeliveryAddress, the Room entity and two
 * JSON request shapes, passing fields by position into each constructor. Since those constructors
 * take many strings of one type, argument order alone keeps city, flat, house and the rest in
 * their slots, and that order differs between the entity and the JSON calls.
 */
package ru.welnonix.data.room_db.mapper

import org.joda.time.DateTime

import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.data.room_db.entity.UserDeliveryAddressEntity as DbUserAddress
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAddress
import ru.welnonix.model.api.api_impl.json_model.JsonNewDeliveryAddress

object DbUserAddressMapper {

    fun mapFromEntity(addressEntity: DbUserAddress): UserDeliveryAddress {
        return UserDeliveryAddress(addressEntity.city,
                addressEntity.street,
                addressEntity.house,
                addressEntity.flat,
                addressEntity.entrance,
                addressEntity.floor,
                addressEntity.latLng,
                addressEntity.id,
                addressEntity.timeTable,
                addressEntity.dateCreated,
                addressEntity.status,
                addressEntity.restaurantId,
                addressEntity.type)
    }

    /**
     * address.coords must be non-null here: the !! throws NullPointerException otherwise.
     */
    fun mapToEntity(address: UserDeliveryAddress, userId: Int): DbUserAddress {
        val entity = DbUserAddress(address.city,
                address.street,
                address.house,
                address.flat,
                address.entrance,
                address.floor,
                address.coords!!,
                userId,
                address.timeTable,
                address.dateCreated,
                address.status,
                address.restaurantId,
                address.type)
        // A null id leaves the entity's default id unchanged instead of overwriting it.
        address.id?.let { entity.id = it }
        return entity
    }

    /**
     * Null coords give null latitude and longitude rather than failing; three other arguments are
     * always passed as null.
     */
    fun mapToJson(address: UserDeliveryAddress): JsonDeliveryAddress {
        return JsonDeliveryAddress(address.id,
                address.city, address.flat, address.entrance,
                address.floor, address.house, address.street, address.timeTable,
                address.coords?.latitude, address.coords?.longitude, address.status, null, address.restaurantId, address.type, null, null)
    }

    /**
     * Same field order as mapToJson without status and the trailing nulls; the argument after
     * longitude is always null.
     */
    fun mapToNewAddressJson(address: UserDeliveryAddress): JsonNewDeliveryAddress {
        return JsonNewDeliveryAddress(address.id,
                address.city, address.flat, address.entrance,
                address.floor, address.house, address.street, address.timeTable,
                address.coords?.latitude, address.coords?.longitude, null, address.restaurantId, address.type)
    }

    /**
     * A missing lat or lon becomes 0.0, and dateCreated is set to the current time rather than
     * taken from the JSON.
     */
    fun mapToEntity(json: JsonDeliveryAddress, userId: Int): DbUserAddress {
        val address = DbUserAddress(json.city, json.street, json.house, json.flat,
                json.entrance, json.floor, Coordinates(json.lat ?: 0.0, json.lon ?: 0.0),
                userId, json.timetable, DateTime(), json.status, json.restaurantId, json.type)
        address.id = json.id
        return address
    }

}
