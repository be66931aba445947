/*
 * Implementers add their own fields to the JSON object passed in.
 */
package ru.welnonix.model.api.api_interface

import com.google.gson.JsonObject

interface IPayload {
    fun writePayload(payload: JsonObject)
}
