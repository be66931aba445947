package ru.welnonix.util.extension

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.extensions.ErrorHandler

inline fun <reified Fr : Fragment> FragmentActivity.findFragment(): Fr? =
  supportFragmentManager.fragments.firstOrNull { it is Fr } as Fr?

fun FragmentActivity.getCurrentVisibleFragment() =
  if (supportFragmentManager.backStackEntryCount <= 0) {
    // With an empty back stack this returns the first resumed fragment; otherwise it returns the
    // last fragment in the manager, whatever its state.
    supportFragmentManager.fragments.firstOrNull {
      it.isResumed
    }
  } else {
    supportFragmentManager.fragments.lastOrNull()
  }

fun Activity.getDimen(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)

fun Activity.getStatusBarHeight() = ErrorHandler.getStatusBarHeight(this)

fun FragmentActivity.removeSystemBarsIconsGray() {
  if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
  } else {
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = false
    windowInsetsController.isAppearanceLightNavigationBars = false
  }
}

/**
 * Up to API 25 only the translucent-navigation flag is added. On newer versions both bars get the
 * light appearance. removeSystemBarsIconsGray undoes exactly these steps.
 */
fun FragmentActivity.setSystemBarsIconsGray() {
  if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
  } else {
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = true
    windowInsetsController.isAppearanceLightNavigationBars = true
  }
}
