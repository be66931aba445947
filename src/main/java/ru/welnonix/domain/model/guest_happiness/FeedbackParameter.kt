/*
 * Parcelable feedback parameter whose fields all default to empty values and type UNKNOWN, so it
 * can be built without arguments.
 */
package ru.welnonix.domain.model.guest_happiness

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize data class FeedbackParameter(
    val id: String = "",
    val name: String = "",
    val type: FeedbackParameterType = FeedbackParameterType.UNKNOWN,
    val iconUrl: String = "",
    val variables: List<String> = listOf(),
) : Parcelable
