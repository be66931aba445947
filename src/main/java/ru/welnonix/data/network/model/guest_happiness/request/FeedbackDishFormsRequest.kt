/*
 * Non-nullable body that submits the dish answers for one order; Gson writes the feedBackPassed
 * property under the key feedbackPassed.
 */
package ru.welnonix.data.network.model.guest_happiness.request

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.guest_happiness.dish.DishFeedbackAnswerFormObj

data class FeedbackDishFormsRequest(
        @SerializedName("feedbackPassed") val feedBackPassed: Boolean,
        @SerializedName("orderId") val orderId: Int,
        @SerializedName("answerDishForms") val answerDishForms: List<DishFeedbackAnswerFormObj>
)
