/*
 * Gson-mapped response body describing an order's feedback form. transform turns it into the
 * domain FeedbackOrderForms and replaces every nullable field with a fixed default, so domain code
 * never sees nulls from the network.
 */
package ru.welnonix.data.network.model.guest_happiness.order

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.guest_happiness.FeedbackAnswerParameterObj
import ru.welnonix.data.network.model.guest_happiness.FeedbackParameterObj
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms

data class FeedbackOrderFormsResponse(
        @SerializedName("orderId") val orderId: Int?,
        @SerializedName("feedbackPassed") val feedbackPassed: Boolean?,
        @SerializedName("title") val title: String?,
        @SerializedName("parameters") val parameters: List<FeedbackParameterObj>?,
        @SerializedName("answerOrderParameters") val answerOrderParameters: List<FeedbackAnswerParameterObj>?
) : DomainConvertible {

    /**
     * Missing values become 0, false and an empty string. A null parameter list becomes an empty
     * list rather than null. Otherwise each element goes through its own transform, keeping its
     * order.
     */
    override fun transform(): FeedbackOrderForms =
            FeedbackOrderForms(
                    this.orderId ?: 0,
                    this.feedbackPassed ?: false,
                    this.title ?: "",
                    this.parameters?.map { it.transform() }.orEmpty(),
                    this.answerOrderParameters?.map { it.transform() }.orEmpty()
            )
}
