/*
 * Passes clicks to onSingleClick, dropping any that arrive within the interval of the last
 * accepted one.
 */
package com.yandex.pay.core.design.extensions

import android.view.View

/**
 * Не дает произвести два повторных нажатия в течение установленного через миллисекунды интервала [minClickIntervalInMillis].
 */
public abstract class OnAwaitClickListener(
    private val minClickIntervalInMillis: Long
) : View.OnClickListener {

    private var lastClickTimeMillis: Long? = null

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (lastClickTimeMillis != null) {
            val deltaMillis = currentClickTime - (lastClickTimeMillis as Long)
            // Dropped clicks keep the old time: with 500 ms, clicks at 0, 400 and 600 ms fire at 0
            // and 600.
            if (deltaMillis <= minClickIntervalInMillis) return
        }
        lastClickTimeMillis = currentClickTime
        onSingleClick(v)
    }

    abstract fun onSingleClick(view: View?): Unit
}
