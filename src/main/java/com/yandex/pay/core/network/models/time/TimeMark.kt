package com.yandex.pay.core.network.models.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Временная отметка для проверки пройденного времени.
 *
 * @param value Время создания отметки в миллисекундах.
 */
class TimeMark(val value: Long) {
    /**
     * Uses the wall clock, so value must be epoch milliseconds. A mark taken 1500 ms ago gives
     * 1.5s, and a clock moved back can give a negative duration.
     */
    fun elapsedNow(): Duration = (System.currentTimeMillis() - value).milliseconds
}
