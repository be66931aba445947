/*
 * Gson model holding only instanceId, left empty when the key is absent.
 */
package ru.welnonix.data.network.model.yandex

import com.google.gson.annotations.SerializedName

class JsonYmInstanceIdResponse {
    @SerializedName("instanceId")
    var instanceId: String = ""
}
