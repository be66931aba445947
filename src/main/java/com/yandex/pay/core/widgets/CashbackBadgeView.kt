package com.yandex.pay.core.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.pay.core.design.extensions.dpToPx

/**
 * The small cashback badge shown on a payment method, e.g. "+50". Callers set its text and
 * visibility.
 */
public class CashbackBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        val horizontal = 6.dpToPx
        val vertical = 2.dpToPx
        setPadding(horizontal, vertical, horizontal, vertical)
    }
}
