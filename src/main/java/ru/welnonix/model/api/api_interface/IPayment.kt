package ru.welnonix.model.api.api_interface

interface IPayment {
    /**
     * Returns uppercase payment type string
     */
    fun getTypeAsCapitaliseString(): String?

    /**
     * Returns payment type string
     */
    fun getTypeAsString(): String?
    fun getPan(): String?
    fun getStarredPan(): String?
    fun getType(): Int
}
