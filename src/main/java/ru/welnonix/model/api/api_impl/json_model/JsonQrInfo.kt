/*
 * Holds QR info as three strings, name, time and data, each declared non-null.
 */
package ru.welnonix.model.api.api_impl.json_model

data class JsonQrInfo(
    val name: String,
    val time: String,
    val data: String
)
