/*
 * Supplies a data-less list item: a full-width, centered heading built in code instead of inflated
 * from a layout.
 */
package ru.welnonix.feature.navigation.controller

import android.view.Gravity
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import extensions.dpToPxRounded

class TitleTextController : NoDataItemController<BaseViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = MaterialTextView(parent.context).apply {
            // Height is a fixed 130 dp converted to whole pixels, and width matches the parent.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                130.dpToPxRounded(),
            )
            gravity = Gravity.CENTER
            setTextAppearance(R.style.TextAppearance_BK_OurLondon_Regular_16_1)
            text = context.getText(R.string.choose_from_applications_list_title)
            // The color is read from a theme attribute, so it follows the current theme.
            setTextColor(getMaterialAttrColor(R.attr.bkAlpha40Accent100))
        }
        return BaseViewHolder(view)
    }
}
