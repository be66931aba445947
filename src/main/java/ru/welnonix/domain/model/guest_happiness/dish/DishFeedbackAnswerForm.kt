/*
 * Bundles one dish's answers as a Parcelable value and turns them into the network object for
 * sending.
 */
package ru.welnonix.domain.model.guest_happiness.dish

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.welnonix.data.network.model.guest_happiness.dish.DishFeedbackAnswerFormObj
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter

@Parcelize
data class DishFeedbackAnswerForm(
    val dishId: Int = 0,
    val parameters: List<FeedbackAnswerParameter> = emptyList()
) : Parcelable {

    /**
     * Keeps dishId and the order of parameters, converting each answer with its own toObj.
     */
    fun toObj(): DishFeedbackAnswerFormObj {
        return DishFeedbackAnswerFormObj(
            dishId,
            parameters.map { it.toObj() }
        )
    }
}
