/*
 * Non-nullable body that submits order parameter answers; Gson serializes answerParameters as
 * answerOrderParameters and feedBackPassed as feedbackPassed.
 */
package ru.welnonix.data.network.model.guest_happiness.request

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.guest_happiness.FeedbackAnswerParameterObj

data class FeedbackOrderFormsRequest(
        @SerializedName("feedbackPassed") val feedBackPassed: Boolean,
        @SerializedName("orderId") val orderId: Int,
        @SerializedName("answerOrderParameters") val answerParameters: List<FeedbackAnswerParameterObj>
)
