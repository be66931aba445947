package com.yandex.pay.internal.strategy.yandex.presentation

import android.content.Intent

/**
 * @param packageStartIntent Intent to start payment activity
 * @param packageName Application's package name
 * @param paySdkVersion Pay sdk version that used by application
 * @param priority Priority order of the application
 */
internal data class PayApplication(
    val packageStartIntent: Intent,
    val packageName: String,
    val paySdkVersion: Int,
    val priority: Int
)
