/*
 * Full-size overlay that dims what lies beneath it with a translucent colour and shows a centred
 * 30 dp indeterminate spinner.
 */
package ru.welnonix.common.ui.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import extensions.dpToPxRounded
import ru.welnonix.R
import ru.welnonix.util.extension.getDrawable

@StabilityInferred(parameters = 1)
class TransparentProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // A clickable, focusable view consumes touches and focus, so views behind the overlay do
        // not receive taps while it is shown.
        isClickable = true
        isFocusable = true
        setBackgroundResource(R.color.color_alpha_000000_055)
        // The spinner is 30 dp square, rounded to pixels, and centred by the FrameLayout gravity.
        addView(
            createProgressBar(context),
            LayoutParams(
                dpToPxRounded(30),
                dpToPxRounded(30),
                Gravity.CENTER
            )
        )
    }

    private fun createProgressBar(context: Context): ProgressBar {
        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        // Replaces the default spinner graphic with the app drawable.
        progressBar.indeterminateDrawable = getDrawable(R.drawable.background_stories_progress)
        return progressBar
    }
}
