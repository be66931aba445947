/*
 * Shows toasts with custom layouts, pinned to the top edge and stretched to full width. Each
 * method inflates a layout with no parent and fills its textView. It then attaches the layout to a
 * new Toast and shows it. The error variant also applies the bg_border_red background and a
 * leading ic_error_24dp icon.
 */
package ru.welnonix.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import ru.welnonix.R

object ToastUtils {

    fun showErrorToast(context: Context, text: String?) {
        val layout = LayoutInflater.from(context).inflate(R.layout.view_toast_message, null, false)

        layout.findViewById<FrameLayout>(R.id.mainContainer).background = context.resources.getDrawable(R.drawable.bg_border_red, null)
        layout.findViewById<TextView>(R.id.textView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_24dp, 0, 0, 0)
        layout.findViewById<TextView>(R.id.textView).text = text

        Toast(context).let {
            it.duration = Toast.LENGTH_SHORT
            it.view = layout

            // The offset is 60 dp converted to pixels; at density 2.0 it is 120 px below the top.
            it.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, (60 * context.resources.displayMetrics.density).toInt())
            it.show()
        }
    }


    /**
     * Any layout passed in must contain a TextView with id textView, or setting its text fails.
     */
    @JvmOverloads
    fun showSuccessToast(context: Context, text: String?, @LayoutRes layout: Int = R.layout.view_toast_message, longToast: Boolean = false) {
        val view: View = LayoutInflater.from(context).inflate(layout, null, false)
        view.findViewById<TextView>(R.id.textView).text = text

        Toast(context).let {
            it.duration = if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            it.view = view

            it.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, (60 * context.resources.displayMetrics.density).toInt())
            it.show()
        }
    }

}
