/*
 * Time amount stored as a value and a unit. It defaults to zero milliseconds.
 */
package ru.welnonix.model.api.api_impl

import java.util.concurrent.TimeUnit

import ru.welnonix.model.api.api_interface.IUniversalTimeInterval

class UniversalTimeInterval : IUniversalTimeInterval {

    override var timeUnit: TimeUnit = TimeUnit.MILLISECONDS
    override var timeValue: Long = 0

    constructor()

    constructor(value: Long, unit: TimeUnit) {
        timeUnit = unit
        timeValue = value
    }

    /**
     * Converted on each read. For example, 2 with SECONDS gives 2000. TimeUnit saturates at the
     * Long limits on overflow.
     */
    override val millis: Long
        get() = timeUnit.toMillis(timeValue)
}
