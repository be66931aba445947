/*
 * Full-width tutorial popup that dims the screen and, in hole mode, opens a cut-out over the
 * delivery-type switcher widget. After resume, each SignalBus event makes it locate the active
 * fragment, find the widget there by tag and measure its visible on-screen rectangle. That
 * rectangle goes to updateHole. When the popup is detached, it posts an empty fragment result
 * under REQUEST_KEY_DIM_BACKGROUND_CLOSED.
 */
package ru.welnonix.feature.delivery.widget.dim

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.signal.SignalBus
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.feature.common.tutorial.popup.TutorialMode
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget
import ru.welnonix.util.extension.getLastActiveFragment

internal class DimBackgroundPopup : BaseTutorialPopup() {

    companion object {
        const val REQUEST_KEY_DIM_BACKGROUND_CLOSED = "REQUEST_KEY_DIM_BACKGROUND_CLOSED"
    }

    /**
     * Prefers the activity's last active fragment unless that is the main tab, then falls back to
     * the main tab's child fragments. Returns null for a slide-down dialog, so no hole is drawn
     * over one.
     */
    private fun findSwitcherContainer(): Fragment? {
        val activity = requireActivity() as? MainActivity ?: return null
        val fm = activity.supportFragmentManager

        val mainTab = fm.fragments
            .filterIsInstance<MainTabFragmentView>()
            .firstOrNull()
        val tabFm = mainTab?.childFragmentManager

        var lastAFragment = fm.getLastActiveFragment()

        if (lastAFragment is MainTabFragmentView) {
            lastAFragment = null
        }

        if (lastAFragment == null) {
            lastAFragment = tabFm?.getLastActiveFragment()
        }

        if (lastAFragment is BaseSlideDownDialogFragment) {
            return null
        }

        return lastAFragment
    }

    /**
     * Returns the widget's visible rectangle and whether it is fully shown, meaning its visible
     * height equals its full height. Gives null when the widget is not found or its top edge is at
     * or above 0.
     */
    private fun findSwitcherVisibleRect(): Pair<Rect, Boolean>? {
        val activeFragment = findSwitcherContainer()
        return activeFragment?.view
            ?.findViewWithTag<ChangeDeliveryTypeWidget>("ChangeDeliveryTypeWidgetV2.Tag")
            ?.let { view ->
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (rect.top > 0) {
                    rect to (rect.height() == view.height)
                } else {
                    null
                }
            }
    }

    private fun updateHole() {
        val mode = extractMode()

        // Only hole mode uses the rectangle; in other modes nothing happens.
        if (mode is TutorialMode.Hole) {
            findSwitcherVisibleRect()?.let { pair ->
                updateHole(RectF(pair.first), mode.getCornerRadiusPx(), pair.second)
            }
        }
    }

    /**
     * The tutorial content is a blank View, and setupTutorialView configures nothing.
     */
    override fun createTutorialView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = View(inflater.context)

    override fun isFullScreenWidth(): Boolean = true

    override fun setupTutorialView(view: View) {}

    /**
     * Posted on the activity's fragment manager before super.onDetach, so listeners learn the dim
     * has closed.
     */
    override fun onDetach() {
        requireActivity().supportFragmentManager
            .setFragmentResult(REQUEST_KEY_DIM_BACKGROUND_CLOSED, bundleOf())

        super.onDetach()
    }

    /**
     * Each bus event recomputes the hole; the subscription is disposed when the lifecycle is
     * destroyed.
     */
    override fun onResume() {
        super.onResume()
        SignalBus
            .events
            .subscribe { updateHole() }
            .disposeOnDestroy(lifecycle)
    }
}
