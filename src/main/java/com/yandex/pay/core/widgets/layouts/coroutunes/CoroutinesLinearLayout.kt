/*
 * Ties a main-thread coroutine scope to window attachment. Each attach builds a new scope and
 * hands it to onScopeCreated, and each detach cancels it and calls onScopeCleared.
 */
package com.yandex.pay.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal abstract class CoroutinesLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * This is null whenever the view is detached, so subclasses must handle the null case.
     */
    protected var scope: CoroutineScope? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is built on every attach, because one that has been cancelled cannot be
        // restarted.
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope = newScope
        onScopeCreated(newScope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops all coroutines launched in onScopeCreated before the field is cleared
        // and subclasses are notified.
        scope?.cancel()
        scope = null
        onScopeCleared()
    }

    protected abstract fun onScopeCreated(coroutineScope: CoroutineScope)

    protected open fun onScopeCleared() = Unit
}
