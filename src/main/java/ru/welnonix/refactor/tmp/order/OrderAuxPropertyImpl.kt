package ru.welnonix.refactor.tmp.order

import org.joda.time.DateTime

/**
 * Order settings as kept with the basket; nothing is scheduled and the order is eaten in until set.
 */
class OrderAuxPropertyImpl : OrderAuxProperty {

    override var cookingTime: DateTime? = null

    override var isTakeAway: Boolean = false
}
