/*
 * Resizes the view to fit its text after every text change. The new height is line height times
 * line count, minus the extra line spacing, plus the top and bottom padding. The update is posted
 * so that lineCount already reflects the new text.
 */
package ru.welnonix.common.ui.custom_view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AdaptiveTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private fun adjustHeight() {
        val hasText = !this.text.isNullOrEmpty()
        if (hasText) {
            // For example, lineHeight 20, three lines, extra spacing 4 and padding 8 + 8 give 60 -
            // 4 + 16 = 72 px. Empty text leaves the height unchanged.
            val height = (this.lineHeight * this.lineCount +
                    -this.lineSpacingExtra +
                    this.paddingTop + this.paddingBottom)
            val layoutParams = this.layoutParams
            layoutParams.height = height.toInt()
            this.layoutParams = layoutParams
        }
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // Вызов adjustHeight после того как текст был полностью обработан
        post {
            adjustHeight()
        }
    }
}
