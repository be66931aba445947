/*
 * Two ways an order can reach parking: walking or by car.
 */
package ru.welnonix.model.other

enum class ToParkingDeliveryType {
    WALK, ON_CAR
}
