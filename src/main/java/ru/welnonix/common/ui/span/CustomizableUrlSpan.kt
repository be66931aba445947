package ru.welnonix.common.ui.span

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import app.text.emptyHandler

/**
 * Url span with support for custom [color] and [isUnderlineEnabled] flag.
 *
 * Falls back to the default [URLSpan] click handling when [onClick] is the empty handler.
 */
class CustomizableUrlSpan(
    url: String,
    private val color: Int?,
    private val isUnderlineEnabled: Boolean,
    private val onClick: ((URL: String) -> Unit)?
) : URLSpan(url) {

    override fun onClick(widget: View) {
        // A null handler makes clicks do nothing, not even the default URL action.
        onClick?.let { listener ->
            if (listener == emptyHandler) {
                super.onClick(widget)
            } else {
                val URL = getURL()
                listener.invoke(URL)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies link colour and underline first. These overrides come after, and a
        // null color keeps the link colour.
        super.updateDrawState(ds)

        ds.isUnderlineText = isUnderlineEnabled

        color?.let {
            ds.color = it
        }
    }
}
