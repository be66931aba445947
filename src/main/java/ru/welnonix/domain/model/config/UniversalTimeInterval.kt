/*
 * Stores a duration as a value plus a TimeUnit, defaulting to zero milliseconds.
 */
package ru.welnonix.domain.model.config

import java.util.concurrent.TimeUnit
import ru.welnonix.model.api.api_interface.IUniversalTimeInterval

class UniversalTimeInterval() : IUniversalTimeInterval {
    override var timeUnit: TimeUnit = TimeUnit.MILLISECONDS
    override var timeValue: Long = 0L

    /**
     * Recomputed on every read, so changes show at once; value 2 with SECONDS gives 2000.
     */
    override val millis: Long
        get() = timeUnit.toMillis(timeValue)

    constructor(value: Long, unit: TimeUnit): this() {
        this.timeUnit = unit
        this.timeValue = value
    }

}
