/*
 * Holds the outcome of an order's feedback: the order's questions and answers, each dish's forms
 * and answers, and a sent flag that is false unless set.
 */
package ru.welnonix.feature.guest_happiness.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameter
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackForm

/**
 * Parcelize generates the Parcel code from the constructor properties, so any property added here
 * is carried along with the rest.
 */
@Parcelize
@StabilityInferred(parameters = 0)
data class FeedbackResult(
    val orderId: Int,
    val orderParams: List<FeedbackParameter>,
    val orderAnswerParams: List<FeedbackAnswerParameter>,
    val dishesForms: List<DishFeedbackForm>,
    val dishesAnswerForms: List<DishFeedbackAnswerForm>,
    val isFeedbackSend: Boolean = false
) : Parcelable
