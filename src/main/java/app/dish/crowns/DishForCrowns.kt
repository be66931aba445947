/*
 * Holds a dish's id, name, price string and image URL; toString prints all four fields.
 */
package app.dish.crowns

import ru.welnonix.domain.model.common.IId

data class DishForCrowns(
    val id: IId,
    val name: String,
    val price: String,
    val imgUrl: String
) {
    override fun toString(): String {
        return "DishForCrowns(id=$id, name=$name, price=$price, imgUrl=$imgUrl)"
    }
}
