/*
 * Holds a parcelable feedback answer and maps it to its network object.
 */
package ru.welnonix.domain.model.guest_happiness

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.welnonix.data.network.model.guest_happiness.FeedbackAnswerParameterObj

@Parcelize data class FeedbackAnswerParameter(
    val id: String,
    val type: FeedbackParameterType,
    val valueString: String? = null,
    val valueInteger: Int? = null,
) : Parcelable {
    /**
     * INTEGER sends valueInteger even when it is null; every other type sends valueString and
     * falls back to valueInteger, so a STRING answer holding only 5 sends 5.
     */
    fun toObj(): FeedbackAnswerParameterObj =
        FeedbackAnswerParameterObj(
            id = id,
            type = type.value,
            value = if (type == FeedbackParameterType.INTEGER) valueInteger else valueString ?: valueInteger,
        )
}
