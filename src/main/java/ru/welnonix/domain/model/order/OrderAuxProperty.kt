/*
 * Holds an order's cooking time and take-away flag, and derives the whole seconds remaining until
 * cooking.
 */
package ru.welnonix.domain.model.order

import org.joda.time.DateTime

class OrderAuxProperty : IOrderAuxProperty {
    override var cookingTime: DateTime? = null

    override var isTakeAwayStatus: Boolean = false

    override val cookingDelaySecondsFromNow: Long
        get() {
            // Missing or past times give 0, and 90 500 ms ahead yields 90 because integer division
            // truncates.
            return if (cookingTime != null && cookingTime!!.isAfterNow) {
                val orderTimeMillis = cookingTime!!.millis
                val nowTimeMillis = DateTime.now().millis
                (orderTimeMillis - nowTimeMillis) / 1000
            } else 0
        }
}
