/*
 * NestedScrollView whose size-change handling cannot crash the app. @JvmOverloads generates the
 * one-, two- and three-argument constructors, so the view can be created in code or inflated from
 * XML.
 */
package ru.welnonix.feature.cart.details.delivery.details

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import ru.welnonix.common.logging.local.Logger

@StabilityInferred(parameters = 1)
class RestrictedFocusabilityScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {

    // Exceptions thrown by NestedScrollView while handling a size change are logged instead of crashing
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: Exception) {
            // Only Exception subclasses are caught, so Errors still propagate. The view keeps
            // whatever state super reached before it threw.
            Logger.d(e, "RestrictedFocusabilityScrollView onSizeChanged crash")
        }
    }
}
