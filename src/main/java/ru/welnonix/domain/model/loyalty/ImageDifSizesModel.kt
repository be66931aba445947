/*
 * Holds one image's URLs at three sizes, read from the JSON keys "128", "256" and "512".
 */
package ru.welnonix.domain.model.loyalty

import com.google.gson.annotations.SerializedName

data class ImageDifSizesModel(
    @SerializedName("128") val url128: String,
    @SerializedName("256") val url256: String,
    @SerializedName("512") val url512: String
)
