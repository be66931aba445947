/*
 * A horizontal, centered button that shows an icon and a title, with an outline background. The
 * init block inflates a merge layout into this LinearLayoutCompat and looks up both child views.
 * It then reads the oib_title and oib_icon attributes and applies them through the setters. After
 * construction, the overloaded setters pass values straight to the ImageView and TextView.
 */
package ru.welnonix.common.ui.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat

import ru.welnonix.R

class OutlineIconButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayoutCompat(context, attributeSet) {

    private val iconIv: ImageView
    private val titleTv: TextView

    init {
        // Inflation has to come before the findViewById calls. With a merge layout, the children
        // attach directly to this view.
        ViewGroup.inflate(context, R.layout.view_merge_layout_outline_icon_button, this)
        iconIv = findViewById(R.id.oib_iv)
        titleTv = findViewById(R.id.oib_tv)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.shape_rimmed_button)


        // Attributes missing from the XML read as null, which leaves the title and icon empty.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OutlineIconButton, 0, 0)
        val textResource = typedArray.getString(R.styleable.OutlineIconButton_oib_title)
        val iconDrawable = typedArray.getDrawable(R.styleable.OutlineIconButton_oib_icon)

        // These calls resolve to the String? and Drawable? overloads, not to the resource-id ones.
        setText(textResource)
        setIcon(iconDrawable)

        // Recycling is safe here because the string and drawable have already been read out.
        typedArray.recycle()
    }

    fun setIcon(@DrawableRes drawableRes: Int) {
        iconIv.setImageResource(drawableRes)
    }

    fun setText(text: String?) {
        titleTv.text = text
    }

    fun setIcon(iconDrawable: Drawable?) {
        iconIv.setImageDrawable(iconDrawable)
    }

    fun setText(@StringRes stringRes: Int) {
        titleTv.setText(stringRes)
    }
}
