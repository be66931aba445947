/*
 * Locates the bottom sheet behavior in the activity that hosts a view. The view's context is
 * unwrapped down to its Activity, and the window is searched for the Material design_bottom_sheet
 * view. Its behavior is returned only if it is the web-view subtype; otherwise the result is null.
 */
package com.yandex.pay.feature.webview.impl.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.pay.feature.webview.impl.bottomsheet.WebViewBottomSheetBehavior

/**
 * Returns the root bottom sheet behavior of the view's activity if it is a [WebViewBottomSheetBehavior].
 */
fun View.findWebViewBottomSheetBehavior() =
    getActivity(context).findRootBottomSheetBehavior() as? WebViewBottomSheetBehavior<*>

fun Activity.findRootBottomSheetBehavior(): BottomSheetBehavior<*>? =
    window.findViewById<View>(R.id.design_bottom_sheet)
        ?.let { BottomSheetBehavior.from(it) }

/**
 * Peels ContextWrapper layers recursively; a chain that ends without an Activity throws instead of
 * returning null.
 */
private fun getActivity(context: Context): Activity {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> throw IllegalStateException("Can't take Activity from Context")
    }
}
