/*
 * Reuses every JsonRestaurant field unchanged as the response type of an address check.
 */
package ru.welnonix.model.api.api_impl.json_model

class JsonCheckAddressResponse : JsonRestaurant()
