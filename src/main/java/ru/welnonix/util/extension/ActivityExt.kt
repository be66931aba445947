/*
 * Extensions for activities and contexts. They find fragments, read pixel sizes and the status bar
 * height, and switch the system bar icon style. The icon helpers choose between a window flag on
 * older APIs and WindowInsetsControllerCompat on newer ones.
 */
package ru.welnonix.util.extension

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.welnonix.R

/**
 * Returns the first fragment of type Fr in the manager's current list, or null if there is none.
 */
inline fun <reified Fr : Fragment> FragmentActivity.findFragment(): Fr? =
    supportFragmentManager.fragments.firstOrNull { it is Fr } as Fr?

fun FragmentActivity.getCurrentVisibleFragment(): Fragment? =
    if (supportFragmentManager.backStackEntryCount <= 0)
        /**
         * With an empty back stack, the first resumed fragment is used. Otherwise the last
         * fragment in the list is returned, whether or not it is resumed.
         */
        supportFragmentManager.fragments.firstOrNull { it.isResumed }
    else supportFragmentManager.fragments.lastOrNull()

/**
 * getDimensionPixelSize converts the dimension to whole pixels, rounding it.
 */
fun Activity.getDimen(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)

fun Context.getDimen(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)

fun Activity.getStatusBarHeight(): Int {
    // The cast makes the call pick the Context overload. Without it, the call would resolve to
    // this Activity function and recurse forever.
    return (this as Context).getStatusBarHeight()
}

fun FragmentActivity.removeSystemBarsIconsGray() {
    // On API 25 and below, only the translucent navigation flag is changed, and the icon colours
    // are not touched.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    else {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Setting false asks for light icons, meant for a dark bar background.
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false
    }
}

fun FragmentActivity.setSystemBarsIconsGray() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    else {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Setting true asks for dark icons, meant for a light bar background.
        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true
    }
}

fun Context.getStatusBarHeight(): Int {
    // Looks up the platform's own status_bar_height dimension. getIdentifier returns 0 when it is
    // absent, and then the app's R.dimen value is used, truncated to an Int.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else resources.getDimension(R.dimen.status_bar_height).toInt()
}
