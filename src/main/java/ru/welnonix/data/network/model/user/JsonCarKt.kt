/*
 * Extension that turns a domain Car into JsonCar by copying each field; JvmName fixes the name of
 * the Java facade class.
 */
@file:JvmName("JsonCarKt")

package ru.welnonix.data.network.model.user

import ru.welnonix.domain.model.cartV2_take_out.Car

fun Car.transform() = JsonCar(
    id = id,
    color = color,
    brandName = brandName,
    registrationNumber = registrationNumber,
    regionCode = regionCode,
)
