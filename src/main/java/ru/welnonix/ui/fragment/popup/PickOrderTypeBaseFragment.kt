/*
 * Runs the enter and exit animations shared by order-type popups, and removes the popup from the
 * back stack once the exit animation ends. onViewCreated plays the animation forward and
 * dismissDialog plays it in reverse with a listener, so a subclass must call super.onViewCreated
 * and close through dismissDialog. Three views are looked up by id in the inflated layout: the
 * background container fades, the items list scales about its centre, and the selector scales
 * about a pivot the subclass supplies.
 */
package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import ru.welnonix.R
import ru.welnonix.feature.base.BaseFragment

abstract class PickOrderTypeBaseFragment : BaseFragment() {
    companion object {
        /**
         * Duration in milliseconds of the selector scale only; the fade and the items list use 100
         * ms each.
         */
        private const val ENTER_EXIT_ANIMATION_DURATION = 200L
    }

    /**
     * Pivot fractions of the selector's own width and height, from 0 to 1, used as the scale
     * origin.
     */
    abstract fun radioGroupPivotX(): Float
    abstract fun radioGroupPivotY(): Float
    /**
     * Tag looked up after popping, to tell whether the popup is still in the fragment manager.
     */
    abstract val fragmentTag: String
    /**
     * Starts three animations at once and skips any view that is missing. Only the fade carries
     * the listener, so its end callback comes at about 100 ms, before the 200 ms selector scale
     * finishes.
     */
    private fun animateDialogShow(isReverse: Boolean, listener: Animation.AnimationListener?) {
        view?.let { rootView ->
            rootView.findViewById<View?>(R.id.orderTypeDialogViewContainer)?.apply {
                setBackgroundColor(this@PickOrderTypeBaseFragment.context!!.resources.getColor(R.color.order_type_dialog_bg))

                val fromAlpha = if (isReverse) 1f else 0f
                val toAlpha = if (isReverse) 0f else 1f
                AlphaAnimation(fromAlpha, toAlpha).apply {
                    duration = 100
                    if (listener != null) {
                        setAnimationListener(listener)
                    }
                    startAnimation(this)
                }
            }
        }

        // Forward, both axes grow from 0 to 1 about the centre; in reverse the width stays at 1
        // and only the height shrinks from 1 to 0.
        view?.let { rootView ->
            rootView.findViewById<View?>(R.id.orderTypeDialogItemsListContainer)?.let { view ->
                ScaleAnimation(
                    if (isReverse) 1f else 0f,
                    1f,
                    if (isReverse) 1f else 0f,
                    if (isReverse) 0f else 1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    // fillAfter keeps the final scale, so after a reverse run the list stays
                    // collapsed until the fragment is popped.
                    fillAfter = true
                    // Starts 66 ms after the fade, so it ends at 166 ms.
                    startOffset = 66
                    duration = 100
                    view.startAnimation(this)
                }
            }
        }

        view?.let { rootView ->
            rootView.findViewById<View?>(R.id.orderTypeDialogSelector)?.let { view ->
                ScaleAnimation(
                    if (isReverse) 1f else 0f,
                    if (isReverse) 0f else 1f,
                    if (isReverse) 1f else 0f,
                    if (isReverse) 0f else 1f,
                    Animation.RELATIVE_TO_SELF,
                    radioGroupPivotX(),
                    Animation.RELATIVE_TO_SELF,
                    radioGroupPivotY()
                ).apply {
                    fillAfter = true
                    duration = ENTER_EXIT_ANIMATION_DURATION
                    view.startAnimation(this)
                }
            }
        }
    }

    fun dismissDialog() {
        val listener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // do nothing
            }

            // Pops only while the fragment is added, because requireFragmentManager throws when
            // the fragment is not attached.
            override fun onAnimationEnd(animation: Animation?) {
                if (isAdded) {
                    requireFragmentManager().popBackStack()

                    // popBackStack is asynchronous; if the tagged fragment is still found, pending
                    // transactions run now so the pop completes at once.
                    val oldFragment = requireFragmentManager().findFragmentByTag(fragmentTag)
                    if (oldFragment != null) {
                        requireFragmentManager().executePendingTransactions()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // do nothing
            }
        }

        animateDialogShow(true, listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forward run with no listener: the fade goes from 0 to 1, and the list and selector grow
        // from 0.
        animateDialogShow(false, null)
    }
}
