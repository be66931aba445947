/*
 * Holds an order's dish feedback state, with its dish question forms and the answers already
 * given, and converts the whole tree into the domain FeedbackDishForms.
 */
package ru.welnonix.data.network.model.guest_happiness.dish

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms

/**
 * The JSON keys dishesForms and answerForms differ from the property names, so renaming the
 * properties leaves the wire format unchanged.
 */
data class FeedbackDishFormsResponse(
    @SerializedName("orderId") val orderId: Int?,
    @SerializedName("feedbackPassed") val feedbackPassed: Boolean?,
    @SerializedName("dishesForms") val dishForms: List<DishFeedbackFormObj>?,
    @SerializedName("answerForms") val answerDishForms: List<DishFeedbackAnswerFormObj>?
) : DomainConvertible {
    /**
     * Arguments are positional, so their order must match the FeedbackDishForms constructor; nulls
     * become 0, false or empty lists.
     */
    override fun transform(): FeedbackDishForms = FeedbackDishForms(
        orderId ?: 0,
        feedbackPassed ?: false,
        dishForms?.map { it.transform() } ?: emptyList(),
        answerDishForms?.map { it.transform() } ?: emptyList()
    )
}
