/*
 * Carries name, email and birthday strings as a Parcelable, so it fits in Android bundles.
 */
package ru.welnonix.feature.profile.general.fill_up

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FillUpProfileSlideDownDialogData(
    val name: String,
    val email: String,
    val birthdayDate: String
) : Parcelable
