package app.dish.crowns

import ru.welnonix.domain.model.common.IId

/**
 * A dish that can be bought with crowns, as the cart and the loyalty block show it: price is the
 * crowns price, already formatted.
 */
data class CrownsDish(
    val id: IId,
    val name: String,
    val price: String,
    val imageUrl: String,
)
