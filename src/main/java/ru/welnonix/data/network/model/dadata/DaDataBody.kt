/*
 * Search request body: query text and suggestion count, defaulting to three.
 */
package ru.welnonix.data.network.model.dadata

data class DaDataBody(
    var query: String,
    var count: Int? = 3
)
