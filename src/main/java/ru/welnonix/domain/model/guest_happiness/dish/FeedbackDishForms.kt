/*
 * Groups one order's dish feedback forms with the answers given to them.
 */
package ru.welnonix.domain.model.guest_happiness.dish

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * With no arguments it is empty and already marked passed: orderId 0, feedbackPassed true.
 */
@Parcelize
data class FeedbackDishForms(
    val orderId: Int = 0,
    val feedbackPassed: Boolean = true,
    val dishForms: List<DishFeedbackForm> = emptyList(),
    val answerDishForms: List<DishFeedbackAnswerForm> = emptyList()
) : Parcelable
