/*
 * Takes over every JsonRestaurant field for an address check reply.
 */
package ru.welnonix.data.network.model.restaurants

class JsonCheckAddressResponse : JsonRestaurant()
