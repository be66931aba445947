/*
 * Reads, saves and clears stored cart data, and saves payment-method data; reading returns a
 * Boolean.
 */
package ru.welnonix.domain.model.order.cart

interface ICartSerializable {
    fun readCartDataFromPref(): Boolean
    fun saveCartDataToPref()
    fun savePaymentMethodDataToPref()
    fun clearCartDataFromPref()
}
