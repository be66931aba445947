package com.yandex.pay.core.navigation.fullscreen

import android.app.Activity
import androidx.navigation.NavController

/**
 * Dependencies container used by the [FullscreenNavigatorImpl].
 */
internal data class FullscreenNavigatorSettings(
    val activityResolver: () -> Activity,
    val navController: NavController
)
