package ru.welnonix.data.network.model.guest_happiness

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType

/**
 * One answer of a feedback form: a number for INTEGER questions, text for the others.
 */
data class FeedbackAnswerParameterObj(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: Any?,
) : DomainConvertible {

    /**
     * Gson reads every JSON number as a Double, so numbers are narrowed back to Int here.
     */
    override fun transform(): FeedbackAnswerParameter = FeedbackAnswerParameter(
        id = id,
        type = FeedbackParameterType.getByValue(type),
        valueString = value as? String,
        valueInteger = (value as? Number)?.toInt(),
    )
}
