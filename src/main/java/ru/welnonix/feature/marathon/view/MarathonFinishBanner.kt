/*
 * Rounded banner with a title and a subtitle, where each setter stores the value and writes it
 * straight to its text view.
 */
package ru.welnonix.feature.marathon.view

import ru.welnonix.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageTextItemBinding2 as ImageTextItemBinding
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColorStateList
import ru.welnonix.util.extension.getDrawable

class MarathonFinishBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The initial values do not run the setters, so binding, declared below, is not touched before
     * it is inflated, and the text views keep the layout's own text until a value is assigned.
     */
    var title: String = ""
        set(value) {
            field = value
            binding.titleText.text = value
        }

    var subtitle: String = ""
        set(value) {
            field = value
            binding.subtitleText.text = value
        }

    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = getDrawable(R.drawable.v2_bg_rounded_100)
        backgroundTintList = context.getThemeAttrColorStateList(2130968899)
    }
}
