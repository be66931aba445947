package com.yandex.pay.internal.strategy.yandex.utils

import android.content.Intent

/**
 * Information about Pay host
 */
internal data class PayHostInfo(
    val packageStartIntent: Intent,
    val packageName: String,
    val paySdkVersion: Int,
    val priority: Int
)
