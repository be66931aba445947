package com.yandex.pay.core.network.utils

import com.yandex.pay.core.network.models.time.TimeMark

/**
 * A mark of the current wall-clock time, in epoch milliseconds.
 */
fun markNow(): TimeMark = TimeMark(System.currentTimeMillis())
