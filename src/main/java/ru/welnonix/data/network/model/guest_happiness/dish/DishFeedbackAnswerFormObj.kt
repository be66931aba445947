/*
 * Holds a guest's saved answers for one dish as read by Gson, and converts them into the domain
 * DishFeedbackAnswerForm.
 */
package ru.welnonix.data.network.model.guest_happiness.dish

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.data.network.model.guest_happiness.FeedbackAnswerParameterObj
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm

data class DishFeedbackAnswerFormObj(
    @SerializedName("dishId") val dishId: Int?,
    @SerializedName("parameters") val parameters: List<FeedbackAnswerParameterObj>?
) : DomainConvertible {
    /**
     * Missing fields never reach the domain as null: dishId falls back to 0 and parameters to an
     * empty list, with each parameter converted by its own transform.
     */
    override fun transform(): DishFeedbackAnswerForm = DishFeedbackAnswerForm(
        dishId = dishId ?: 0,
        parameters = parameters?.map { it.transform() } ?: emptyList()
    )
}
