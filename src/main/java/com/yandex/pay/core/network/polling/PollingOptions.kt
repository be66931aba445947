/*
 * Fixed wait between polls and the elapsed limit that ends retrying.
 */
package com.yandex.pay.core.network.polling

import kotlin.time.Duration

data class PollingOptions(
    val nextInterval: Duration,
    val timeout: Duration
)
