/*
 * Profile fields sent in an update, all nullable with null defaults. typesSubscription holds a
 * list of JsonTypeSubscription entries under subscribed_ext.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

data class JsonUpdatedUserData(
    @SerializedName("bdate")
    val dateBirth: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("subscribed_ext")
    val typesSubscription: List<JsonTypeSubscription>? = null,
    @SerializedName("device_uuid")
    val deviceUuid: String? = null,
)
