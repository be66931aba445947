package com.yandex.pay.core.design.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * A screen that gets the window insets of its root view. By default the insets pass through
 * unchanged, since the host's insets controller pads the container; screens that draw under the
 * system bars override this.
 */
interface WindowInsetsListener : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}
