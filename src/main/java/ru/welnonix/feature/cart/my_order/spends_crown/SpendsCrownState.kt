/*
 * Two states for the crown block: loaded remainder with dishes, or loading.
 */
package ru.welnonix.feature.cart.my_order.spends_crown

import app.dish.crowns.CrownsDish

sealed class SpendsCrownState {

    data class Data(
        val remainderCrowns: Long,
        val dishes: List<CrownsDish>
    ) : SpendsCrownState()

    object Loading : SpendsCrownState()

}
