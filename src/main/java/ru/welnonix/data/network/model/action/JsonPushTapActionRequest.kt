/*
 * Gson-serialized body that reports a user's tap on a given notification.
 */
package ru.welnonix.data.network.model.action

import com.google.gson.annotations.SerializedName

data class JsonPushTapActionRequest(
    @SerializedName("rr_notification_id")
    val pushId: String,
    @SerializedName("user_id")
    val userId: Int
)
