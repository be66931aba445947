/*
 * Pairs a remaining crown count with a list of crown dishes.
 */
package ru.welnonix.feature.cartV2.controllers.crowns

import app.dish.crowns.CrownsDish

data class SpendCrownsData(
    val remainderCrowns: Long,
    val dishes: List<CrownsDish>,
)
