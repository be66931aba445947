/*
 * A Parcelable loyalty banner made of an image, a description and a button with text and URL.
 */
package ru.welnonix.domain.model.loyalty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
    val id: Long,
    val image: String,
    val description: String,
    val buttonText: String,
    val buttonUrl: String,
    val screen: String
) : Parcelable
