/*
 * Gson model for product identifiers with one nullable string field, terminalUfs.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxProductIds(

    @SerializedName(value = "terminalUfs")
    val terminalUfs: String?
)
