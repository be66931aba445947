/*
 * Title and subtitle of an extended error message. Either one may be null.
 */
package ru.welnonix.data.network.model.base

import com.google.gson.annotations.SerializedName

data class MessageExt(
    @SerializedName("title")
    val title: String?,

    @SerializedName("subtitle")
    val subtitle: String?
)
