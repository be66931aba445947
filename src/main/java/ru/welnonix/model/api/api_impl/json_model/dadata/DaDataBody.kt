/*
 * Holds the request body for a suggestions query: search text and a result count that defaults to
 * 3.
 */
package ru.welnonix.model.api.api_impl.json_model.dadata

data class DaDataBody(var query: String, var count: Int? = 3)
