/*
 * Gives subclasses a main-thread coroutine scope tied to window attachment. The scope is cancelled
 * on detach and rebuilt on the next attach, and subclasses start their work in onScopeCreated.
 */
package com.yandex.pay.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal abstract class CoroutinesConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    protected var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first attach reuses the scope built at construction. After a detach its job is
        // cancelled, so isActive is false and a fresh scope replaces it.
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
        onScopeCreated(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the SupervisorJob stops every child coroutine. The field keeps the dead scope
        // until the next attach.
        scope.coroutineContext.cancel()
    }

    protected open fun onScopeCreated(coroutineScope: CoroutineScope) = Unit

    protected open fun onScopeCleared() = Unit
}
