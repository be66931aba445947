package com.yandex.pay.core.navigation.extensions

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetContainerHolder

/**
 * A screen that can be shown inside the bottom sheet flow container.
 */
interface BottomSheetFragment {

    /**
     * True when one of the fragment's parents is the bottom sheet dialog.
     */
    fun Fragment.isFragmentShownInBottomSheet(): Boolean = findBottomSheetDialogFragment() != null

    /**
     * Animates the sheet's height change when this screen replaces the previous one.
     */
    fun Fragment.setAnimationSharedElement() {
        val holder = findBottomSheetContainerHolder() ?: return
        (holder.coordinatorLayout as? ViewGroup)?.let { coordinator ->
            TransitionManager.beginDelayedTransition(coordinator, AutoTransition())
        }
    }

    /**
     * Stretches [view] to the screen's height and expands the sheet fully, skipping its collapsed
     * state.
     */
    fun Fragment.maximizeBottomSheetFragmentHeight(view: View) {
        val screenHeight = resources.displayMetrics.heightPixels
        view.minimumHeight = screenHeight
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        val dialog = findBottomSheetDialogFragment()?.dialog as? BottomSheetDialog ?: return
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

private fun Fragment.findBottomSheetDialogFragment(): BottomSheetDialogFragment? {
    var parent: Fragment? = parentFragment
    while (parent != null) {
        if (parent is BottomSheetDialogFragment) return parent
        parent = parent.parentFragment
    }
    return null
}

private fun Fragment.findBottomSheetContainerHolder(): BottomSheetContainerHolder? {
    var parent: Fragment? = parentFragment
    while (parent != null) {
        if (parent is BottomSheetContainerHolder) return parent
        parent = parent.parentFragment
    }
    return null
}
