/*
 * Gson-serialized body that tells the server whether a user's push permission is on.
 */
package ru.welnonix.data.network.model.action

import com.google.gson.annotations.SerializedName

data class JsonPushPermissionChangedRequest(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("push_available")
    val isPermissionEnabled: Boolean
)
