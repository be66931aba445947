/*
 * Holds one Gson-read instanceId string, empty until the JSON supplies it.
 */
package ru.welnonix.model.yandex

import com.google.gson.annotations.SerializedName

class JsonYmInstanceIdResponse {
    @SerializedName("instanceId")
    var instanceId: String = ""
}
