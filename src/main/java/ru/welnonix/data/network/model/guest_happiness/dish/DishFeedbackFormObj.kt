/*
 * Holds the feedback questions for one dish as read by Gson, and converts them into the domain
 * DishFeedbackForm, with nested parameters converted by their own transform.
 */
package ru.welnonix.data.network.model.guest_happiness.dish

import com.google.gson.annotations.SerializedName
import images.ImageNameFormatter
import app.network.util.DomainConvertible
import ru.welnonix.data.network.model.guest_happiness.FeedbackParameterObj
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackForm

data class DishFeedbackFormObj(
    @SerializedName("dishId") val dishId: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("dishCode") val dishCode: String?,
    @SerializedName("dishName") val dishName: String?,
    @SerializedName("dishImage") val dishImage: String?,
    @SerializedName("parameters") val parameters: List<FeedbackParameterObj>?
) : DomainConvertible {
    /**
     * Every absent string becomes an empty string, dishId becomes 0 and parameters become an empty
     * list, so the domain form carries no nulls.
     */
    override fun transform(): DishFeedbackForm = DishFeedbackForm(
        dishId = dishId ?: 0,
        title = title ?: "",
        dishCode = dishCode ?: "",
        dishName = dishName ?: "",
        dishImage = ImageNameFormatter.format(dishImage ?: ""),
        parameters = parameters?.map { it.transform() } ?: emptyList()
    )
}
