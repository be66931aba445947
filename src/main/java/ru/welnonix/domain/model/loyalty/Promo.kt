/*
 * Models a loyalty promo built from its JSON form and decides per restaurant whether to show it.
 */
package ru.welnonix.domain.model.loyalty

import android.text.TextUtils
import ru.welnonix.model.api.api_impl.json_model.JsonPromo

data class Promo(
    override val id: Long,
    override val name: String?,
    override val description: String?,
    override val period: String?,
    override val imageUrl: String,
    override val includedRestaurantIds: List<Long>?,
    override val excludedRestaurantIds: List<Long>?
) : IPromo {
    /**
     * A missing id becomes 0; the large image URL wins unless empty, falling back to the plain
     * URL, then an empty string.
     */
    constructor(jsonPromo: JsonPromo) : this(
        jsonPromo.id ?: 0L,
        jsonPromo.name,
        jsonPromo.description,
        jsonPromo.period,
        (if (TextUtils.isEmpty(jsonPromo.imageLargeUrl))
            jsonPromo.imageUrl
        else
            jsonPromo.imageLargeUrl) ?: "",
        jsonPromo.includedRestaurantIds,
        jsonPromo.excludedRestaurantIds
    )

    override fun shouldShow(restaurantId: Long?): Boolean =
        restaurantId?.takeIf { it > 0}
            ?.let {
                // A non-empty included list overrides the excluded list; with neither, or a null
                // or non-positive id, the promo shows. Included [3, 5] with id 4 gives false.
                when {
                    includedRestaurantIds?.isNotEmpty() == true -> includedRestaurantIds.contains(it)
                    excludedRestaurantIds?.isNotEmpty() == true -> !excludedRestaurantIds.contains(it)
                    else -> null
                }
            }
            ?: true

    override fun toString(): String =
        "Promo{" + "id=" + id + "includedRestaurantIds=" + includedRestaurantIds + '}'
}
