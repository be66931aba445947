/*
 * Helpers that find fragments by lifecycle state, read resources and theme colors through a
 * fragment's context, and tie delayed removal and dialog back-key handling to a fragment's
 * lifecycle. getLastActiveFragment walks a manager's fragments from last added to first and
 * descends into the children of the first active one it finds, so the deepest resumed fragment
 * with a view wins. The two lifecycle helpers only register observers, so their effects begin once
 * the fragment reaches the matching lifecycle state.
 */
package ru.welnonix.util.extension

import app.navigation.SlideDownHost
import app.session2.DelayedActionObserver
import app.extensions.removeFragmentByTag
import com.google.android.material.color.MaterialColors
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun Fragment?.findChildResumedFragment() = this?.childFragmentManager?.fragments?.firstOrNull {
  it.isResumed
}

fun Fragment?.findVisibleFragmentInParent() = this?.parentFragmentManager?.fragments?.findLast {
  it.isVisible
}

fun Fragment.getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(requireContext(), colorRes)

fun Fragment.getDimen(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)

fun Fragment.getDrawable(@DrawableRes iconRes: Int) = ContextCompat.getDrawable(requireContext(), iconRes)

fun FragmentManager.getLastActiveFragment(
  isExceptNoAlertFragment: Boolean = false,
): Fragment? {
  // Goes newest first, and the first active fragment that has children ends the search whatever
  // its children give, so earlier siblings are not checked. For example, with [A, B] both resumed
  // with views and B childless, B is returned.
  fragments.asReversed().forEach { fragment ->
    if (isFragmentActive(fragment)) {
      if (fragment.childFragmentManager.fragments.isNotEmpty()) {
        val lastChildFragment =
          fragment.childFragmentManager.getLastActiveFragment(isExceptNoAlertFragment)
        // If no child is active, the parent itself is returned. If the parent is excluded as a
        // SlideDownHost, the result is null rather than an earlier sibling.
        return if (lastChildFragment != null) lastChildFragment
        else if (isFragmentActiveAndNoAlert(isExceptNoAlertFragment, fragment)) fragment
        else null
      }
    }
    if (isFragmentActiveAndNoAlert(isExceptNoAlertFragment, fragment)) {
      return fragment
    }
  }
  return null
}

private fun isFragmentActive(fragment: Fragment) = fragment.isResumed && fragment.view != null

private fun isFragmentActiveAndNoAlert(
  isExceptNoAlertFragment: Boolean,
  fragment: Fragment,
): Boolean {
  // When isExceptNoAlertFragment is false, any active fragment qualifies. When it is true,
  // SlideDownHost instances are skipped.
  return isFragmentActive(fragment) &&
    (!isExceptNoAlertFragment || fragment !is SlideDownHost)
}

fun Fragment.getMaterialAttrColor(@AttrRes colorAttributeResId: Int) =
  MaterialColors.getColor(requireView(), colorAttributeResId)

// Удаляет фрагмент из fragment manager через timeout, если фрагмент все еще resumed
fun Fragment.removeOnTimeout(
  timeout: Long,
  tag: String,
) {
  lifecycle.addObserver(
    DelayedActionObserver(timeout) {
      // Checked when the delayed action runs, so a fragment paused in the meantime stays in place.
      if (isResumed) {
        fragmentManager?.removeFragmentByTag(tag)
      }
    },
  )
}

fun DialogFragment.setOnBackPressListener(onBackPress: () -> Boolean) {
  // Consumes only back-key events whose action is not ACTION_DOWN, and only when onBackPress
  // returns true. Because && short-circuits, onBackPress is never called for other keys or for the
  // key-down.
  val dialogOnKeyListener =
    DialogInterface.OnKeyListener { _, keyCode, event ->
      keyCode == KeyEvent.KEYCODE_BACK &&
        event?.action != KeyEvent.ACTION_DOWN &&
        onBackPress()
    }

  lifecycle.addObserver(
    object : DefaultLifecycleObserver {

      override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Attached on resume and cleared on pause, so while the dialog is not resumed back presses
        // get default handling.
        dialog?.setOnKeyListener(dialogOnKeyListener)
      }

      override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        dialog?.setOnKeyListener(null)
      }
    },
  )
}
