/*
 * Mutable bank card holder; with no SerializedName tags, Gson matches JSON keys to property names
 * directly.
 */
package ru.welnonix.data.network.model.payment

class JsonBankCardResponse(
    var reference: String = "",
    var source: String? = null,
    var scheme: String? = null,
    var id: Int = 0,
    var uuid: String? = null
)
