/*
 * Holds one marathon task as Gson reads it from JSON and turns it into the domain MarathonTask
 * through transform.
 */
package ru.welnonix.data.network.model.marathon

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.marathon.MarathonTask
import ru.welnonix.domain.model.marathon.MarathonTaskNumber

data class JsonMarathonTask(
    @SerializedName("number")
    val number: Int,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("deeplinks")
    val deeplinks: List<JsonMarathonTaskDeepLink>? = null,

    @SerializedName("is_done")
    val isDone: Boolean = false
) : DomainConvertible {

    /**
     * A missing title or description becomes an empty string and a null deeplink list becomes an
     * empty list; the number is looked up through MarathonTaskNumber.getByNumber.
     */
    override fun transform(): MarathonTask {
        return MarathonTask(
            MarathonTaskNumber.getByNumber(number),
            title.orEmpty(),
            description.orEmpty(),
            deeplinks?.map { deepLink -> deepLink.transform() }.orEmpty(),
            isDone
        )
    }
}
