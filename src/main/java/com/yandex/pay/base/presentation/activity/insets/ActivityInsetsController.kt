/*
 * Concrete InsetsController that adds nothing, so an activity gets the base margin and keyboard
 * handling unchanged.
 */
package com.yandex.pay.base.presentation.activity.insets

import android.view.View
import android.view.Window
import kotlinx.coroutines.CoroutineScope

internal class ActivityInsetsController(
    override val window: Window,
    override val view: View,
    override val lifecycleScope: CoroutineScope,
) : InsetsController(window, view, lifecycleScope)
