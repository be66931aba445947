/*
 * Carries one order's feedback form, with its parameters and the answers already given, as a
 * Parcelable value.
 */
package ru.welnonix.domain.model.guest_happiness.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameter

/**
 * Every field has a default, so FeedbackOrderForms() gives an empty form: orderId 0,
 * feedbackPassed false, blank title, no parameters.
 */
@Parcelize
data class FeedbackOrderForms(
    val orderId: Int = 0,
    val feedbackPassed: Boolean = false,
    val title: String = "",
    val orderParameters: List<FeedbackParameter> = emptyList(),
    val answerOrderParameters: List<FeedbackAnswerParameter> = emptyList()
) : Parcelable
