package ru.welnonix.model.api.api_interface

import com.google.gson.i

interface IPayload {
    /**
     * Implementations write their own fields into the given payload object.
     */
    fun writePayload(payload: i)
}
