/*
 * Wraps a read-only list of JsonBanner values in one property.
 */
package ru.welnonix.model.api.api_impl.json_model

data class JsonListBanner(val list: List<JsonBanner>)
