/*
 * Shows a tutorial popup whose tooltip arrow points at a rectangle called the hole.
 * createTutorialView builds a TasteDishTutorialPopupView and keeps it in tutorialView.
 * setupTutorialView then takes the hole rectangle from the Hole mode and picks one of four arrow
 * positions from the vertical space around the hole and the side of the screen it is on. It then
 * offsets the tooltip and arrow from the hole's edges. The view's close listener closes the popup,
 * and onDestroyAction runs when the view is destroyed.
 */
package app.tutorial

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import extensions.dpToPxRounded
import tooltip.ArrowPosition
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.feature.common.tutorial.popup.TutorialMode as TutorialPopupMode
import ru.welnonix.feature.menu.list.tutorial.view.TasteDishTutorialPopupView

class HoleTutorialPopup(
    onHoleClickCallback: (() -> Unit)? = null,
) : BaseTutorialPopup() {

    private var tutorialView: TasteDishTutorialPopupView? = null
    /**
     * Defaults to a no-op. Callers may assign a hook before the view is destroyed.
     */
    var onDestroyAction: () -> Unit = ::doNothing

    /**
     * Starts from the constructor argument and can be reassigned later.
     */
    override var onHoleClick: (() -> Unit)? = onHoleClickCallback

    /** Arrow points down when there is less free space below the hole than above it. */
    private fun arrowDirection(rect: RectF): ArrowPosition {
        val height = resources.displayMetrics.heightPixels
        val width = resources.displayMetrics.widthPixels
        val statusBarHeight = statusBarInset()
        val addFromTooltipSafeOffset = 16.dpToPxRounded()
        // Example: height 2000, rect.bottom 1500, status bar 60 and a 48 px margin leave 392 px
        // below. The next line compares 392 with 2000 − 392 − 200 = 1408 for a 200 px hole, so the
        // arrow points down.
        val spaceCountedHeight = height - rect.bottom - statusBarHeight - addFromTooltipSafeOffset
        val isRespectSpace = spaceCountedHeight < height - spaceCountedHeight - rect.height()

        return if (isRespectSpace) {
            // Compares the hole's centre with half the screen width (integer division). A centre
            // at 300 on a 1080 px screen picks the left variant.
            if (rect.centerX() < width / 2) {
                ArrowPosition.LEFT_DOWN_ARROW
            } else {
                ArrowPosition.RIGHT_DOWN_ARROW
            }
        } else {
            if (rect.centerX() < width / 2) {
                ArrowPosition.LEFT_UP_ARROW
            } else {
                ArrowPosition.RIGHT_UP_ARROW
            }
        }
    }

    private fun statusBarInset(): Int {
        var statusBar = 0
        // requireView needs a created view. The root insets are null while the view is not
        // attached, and the inset then stays 0.
        val rootWindowInsets = ViewCompat.getRootWindowInsets(requireView())
        val statusBarInset = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())
        if (statusBarInset != null) {
            statusBar = statusBarInset.top
        }
        return statusBar
    }

    private fun doNothing() {}

    private fun closeOnHoleClick() = closePopup(tag)

    override fun createTutorialView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = TasteDishTutorialPopupView(requireContext()).apply {
        // Stored so setupTutorialView can position this view. If it is unset, no arrow is chosen.
        tutorialView = this
    }

    override fun isDynamicOffset(): Boolean = true

    override fun isFullScreenWidth(): Boolean = false

    override fun onDestroyView() {
        // Runs the caller's hook before the base class tears the view down.
        onDestroyAction()
        super.onDestroyView()
    }

    override fun setupTutorialView(view: View) {
        if (view is TasteDishTutorialPopupView) {
            // The close control dismisses the popup through closeOnHoleClick.
            view.setOnClosePopupListener { closeOnHoleClick() }
        }
        // The mode must be Hole, because any other mode makes this cast throw.
        val mode = extractMode() as TutorialPopupMode.Hole
        val arrowDirection = if (tutorialView != null) arrowDirection(mode.getHoleRect()) else null
        val rect = mode.getHoleRect()
        val tooltipsContainer = tutorialView
        when (arrowDirection) {
            ArrowPosition.LEFT_UP_ARROW -> {
                // For up arrows, the tooltip starts 48 dp below the hole and the arrow 10 dp below
                // it. The arrow is inset 56 dp from the left here and 130 dp from the right in the
                // next case.
                val tooltipOffsetX = 56.dpToPxRounded()
                tooltipsContainer?.setOffset(y = rect.bottom.plus(48.dpToPxRounded()).toInt())
                tooltipsContainer?.showArrowAt(
                    direction = ArrowPosition.LEFT_UP_ARROW,
                    left = tooltipOffsetX,
                    right = 0,
                    top = rect.bottom.plus(10.dpToPxRounded()).toInt()
                )
            }
            ArrowPosition.RIGHT_UP_ARROW -> {
                val tooltipOffsetX = 130.dpToPxRounded()
                tooltipsContainer?.setOffset(y = rect.bottom.plus(48.dpToPxRounded()).toInt())
                tooltipsContainer?.showArrowAt(
                    direction = ArrowPosition.RIGHT_UP_ARROW,
                    left = 0,
                    right = tooltipOffsetX,
                    top = rect.bottom.plus(10.dpToPxRounded()).toInt()
                )
            }
            ArrowPosition.LEFT_DOWN_ARROW -> {
                tooltipsContainer?.setOffset(x = rect.top.minus(18.dpToPxRounded()).toInt())
                tooltipsContainer?.showArrowAt(
                    direction = ArrowPosition.LEFT_DOWN_ARROW,
                    left = rect.right.plus(10.dpToPxRounded()).toInt(),
                    right = 0,
                    top = 0,
                )
            }
            ArrowPosition.RIGHT_DOWN_ARROW -> {
                tooltipsContainer?.setOffset(x = rect.top.minus(18.dpToPxRounded()).toInt())
                tooltipsContainer?.showArrowAt(
                    direction = ArrowPosition.RIGHT_DOWN_ARROW,
                    left = 0,
                    right = rect.left.plus(10.dpToPxRounded()).toInt(),
                    top = 0,
                )
            }
            // Reached only when tutorialView is null, which leaves the tooltip unpositioned.
            null -> {}
        }
    }
}
