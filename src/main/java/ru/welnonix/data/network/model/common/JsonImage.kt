/*
 * Gson model for an image, holding only its possibly null name.
 */
package ru.welnonix.data.network.model.common

import com.google.gson.annotations.SerializedName

data class JsonImage(@SerializedName("name") val name: String?)
