/*
 * Holds three image URLs that Gson reads from JSON keys named by pixel size.
 */
package ru.welnonix.model.api.api_impl

import com.google.gson.annotations.SerializedName

data class ImageDifSizesModel(
    @SerializedName("128")
    val url128: String,
    @SerializedName("256")
    val url256: String,
    @SerializedName("512")
    val url512: String
)
