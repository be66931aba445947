package ru.welnonix.data.network.model.guest_happiness

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.guest_happiness.FeedbackParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType

/**
 * One question of a feedback form. Gson may leave any field null when its key is absent.
 */
data class FeedbackParameterObj(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("icon") val iconUrl: String?,
    @SerializedName("variables") val variables: List<String>?,
) : DomainConvertible {

    /**
     * An unknown or missing type becomes UNKNOWN; other nulls become empty values.
     */
    override fun transform(): FeedbackParameter = FeedbackParameter(
        id = id.orEmpty(),
        name = name.orEmpty(),
        type = FeedbackParameterType.getByValue(type.orEmpty()),
        iconUrl = iconUrl.orEmpty(),
        variables = variables.orEmpty(),
    )
}
