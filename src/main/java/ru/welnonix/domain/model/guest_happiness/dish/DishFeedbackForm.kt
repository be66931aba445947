/*
 * Parcelable form for one dish, holding its identifying code, display name, title and image
 * string, plus the questions to ask.
 */
package ru.welnonix.domain.model.guest_happiness.dish

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.welnonix.domain.model.guest_happiness.FeedbackParameter

@Parcelize
data class DishFeedbackForm(
    val dishId: Int,
    val title: String,
    val dishCode: String,
    val dishName: String,
    val dishImage: String,
    val parameters: List<FeedbackParameter>
) : Parcelable
