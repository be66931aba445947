package ru.welnonix.util.extension

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.util.ModelUtil

private const val AMOUNT_ANIMATION_DURATION_MS = 600L

/**
 * Shows a sum in kopecks as a price with the rouble sign, counting up from [from] to [to]
 * (for example, the order total on a pay button). The last frame shows exactly [to].
 */
fun TextView.setAmount(from: Long, to: Long) {
    if (from == to) {
        text = context.getString(R.string.money_format, ModelUtil.formatPrice(to))
        return
    }
    ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).apply {
        duration = AMOUNT_ANIMATION_DURATION_MS
        interpolator = DecelerateInterpolator()
        addUpdateListener { animator ->
            val amount = if (animator.animatedFraction >= 1f) to else (animator.animatedValue as Float).toLong()
            text = context.getString(R.string.money_format, ModelUtil.formatPrice(amount))
        }
        start()
    }
}
