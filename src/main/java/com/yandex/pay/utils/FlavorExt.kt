package com.yandex.pay.utils

import com.yandex.pay.bolt.BuildConfig

/**
 * True only in builds of the stage flavor, which talk to test stands.
 */
internal fun isStageFlavor(): Boolean = BuildConfig.FLAVOR == "stage"
