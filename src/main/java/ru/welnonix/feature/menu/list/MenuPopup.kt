/*
 * Inflates the menu layout into a focusable, elevated PopupWindow sized to its content, which
 * closes when that content is tapped.
 */
package ru.welnonix.feature.menu.list

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import ru.welnonix.R
import ru.welnonix.feature.common.popup.BasePopup

class MenuPopup : BasePopup() {

    override fun inflatePopup(anchor: View, params: BasePopup.PopupParams?): PopupWindow {
        val popupView = LayoutInflater.from(anchor.context).inflate(R.layout.layout_popup_menu, null, false)

        // Measuring with no constraints gives the content's natural size, which becomes the
        // window's fixed width and height.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = popupView.measuredWidth
        val height = popupView.measuredHeight

        return PopupWindow(popupView, width, height).apply {
            isOutsideTouchable = false
            isFocusable = true
            elevation = 8f

            // Tapping the content goes through the outer popup's dismiss, not the window's own.
            popupView.setOnClickListener {
                this@MenuPopup.dismiss()
            }
        }
    }

    fun dismissPopup() {
        dismiss()
    }

    private companion object
}
