/*
 * Gson request body that describes the calling platform; both fields fall back to fixed defaults
 * when they are left out.
 */
package ru.welnonix.data.network.model.trisigma

import com.google.gson.annotations.SerializedName

data class JsonTrisigmaPlatformRequest(

    @SerializedName("id")
    val id: Int = 5,

    @SerializedName("version")
    val version: String? = "10.82.0.g_13110",

    )
