/*
 * Holds the basket's total sum and whether the basket is enabled.
 */
package ru.welnonix.model.api.api_interface

interface IBasketCount {
    fun getBasketTotalSum(): Long
    fun setBasketTotalSum(basketTotalSum: Long)
    fun isBasketEnabled(): Boolean
    fun setBasketEnabled(basketEnabled: Boolean)
}
