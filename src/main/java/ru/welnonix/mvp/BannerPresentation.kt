/*
 * Immutable banner data made Parcelable by the Parcelize plugin, which generates the write and
 * read code for all six properties.
 */
package ru.welnonix.mvp

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BannerPresentation(
    val id: Long,
    val image: String,
    val description: String,
    val buttonText: String,
    val buttonUrl: String,
    val screen: String
) : Parcelable
