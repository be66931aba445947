/*
 * Gson model of a user's car that converts into the domain Car through transform(); the JSON key
 * "colour" is read into the property color.
 */
package ru.welnonix.data.network.model.user

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.cartV2_take_out.Car

data class JsonCar(
    @SerializedName("id")
    val id: Long,
    @SerializedName("colour")
    val color: String,
    @SerializedName("brand_name")
    val brandName: String,
    @SerializedName("registration_number")
    val registrationNumber: String,
    @SerializedName("region_code")
    val regionCode: String,
) : DomainConvertible {
    /**
     * Copies each field unchanged, with no validation or formatting, and is the inverse of the
     * Car.transform() extension.
     */
    override fun transform() = Car(
        id = id,
        color = color,
        brandName = brandName,
        registrationNumber = registrationNumber,
        regionCode = regionCode,
    )
}
