package ru.welnonix.refactor.tmp.order

import org.joda.time.DateTime

/**
 * Extra settings of the order being assembled: the time it is to be cooked for and whether it is
 * taken away.
 */
interface OrderAuxProperty {

    var cookingTime: DateTime?

    var isTakeAway: Boolean
}
