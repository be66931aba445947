/*
 * Contract for saving basket data to Pref, reading it back, and clearing it.
 */
package ru.welnonix.domain.model.order.basket

interface IBasketSerializable {

    fun saveBasketDataToPref()

    fun readBasketDataFromPref()

    fun clearBasketDataFromPref()
}
