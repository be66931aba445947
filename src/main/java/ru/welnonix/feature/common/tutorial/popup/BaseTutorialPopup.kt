/*
 * Shows a tutorial overlay fragment: a subclass supplies a content view, which is placed in a card
 * over a background that is either solid black or has a cut-out hole. The arguments bundle built
 * by createArgs carries the TutorialMode, an optional auto-close timeout and extra serializable
 * data, which the extract methods read back. onCreateView builds the subclass view first.
 * onViewCreated then sets up the timeout, touches, background, elevation and layout, attaches the
 * view and calls setupTutorialView. After the first pre-draw it pads the container to place the
 * card, unless isDynamicOffset. Closing removes the fragment by its tag through the activity's
 * fragment manager, so closing on timeout or on an outside tap both need a non-null tag.
 */
package ru.welnonix.feature.common.tutorial.popup

import android.annotation.SuppressLint
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import app.extensions.DisplayUnits
import app.extensions.removeFragmentByTag
import app.navigation.SlideDownHost
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.MvpAppCompatFragment
import ru.welnonix.R
import app.ui.binding.TutorialPopupBinding
import ru.welnonix.util.extension.removeOnTimeout
import java.io.Serializable

abstract class BaseTutorialPopup: MvpAppCompatFragment(), SlideDownHost {

    companion object {
        /**
         * Card elevation, used only in Popup mode and converted to rounded pixels in
         * enableElevation.
         */
        private const val DEFAULT_ELEVATION_DP = 12

        const val MODE_ARGS = "BaseTutorialPopup.MODE_ARGS"
        const val TIMEOUT_MS_ARGS = "BaseTutorialPopup.TIMEOUT_MS_ARGS"
        const val EXTRA_ARGS = "BaseTutorialPopup.EXTRA_ARGS"

        /**
         * A null extraArgs is still stored, as null, under EXTRA_ARGS.
         */
        fun createArgs(mode: TutorialMode, timeoutMs: Long = 0, extraArgs: Serializable? = null): Bundle  {
            val modeArgs = createModeArgs(mode, timeoutMs)
            modeArgs.putSerializable(EXTRA_ARGS, extraArgs)
            return modeArgs
        }

        /**
         * The mode is stored as a Serializable; a timeoutMs of 0 (the createArgs default) means
         * setupTimeout schedules no removal.
         */
        fun createModeArgs(mode: TutorialMode, timeoutMs: Long): Bundle {
            return bundleOf(
                TIMEOUT_MS_ARGS to timeoutMs,
                MODE_ARGS to mode,
            )
        }
    }

    private var tutorialView: View? = null
    /**
     * Invoked on ACTION_DOWN inside the hole rectangle, so it can only fire in Hole mode.
     */
    open var onHoleClick: (() -> Unit)? = null

    private val binding by viewBinding(TutorialPopupBinding::bind)

    abstract fun isFullScreenWidth(): Boolean
    abstract fun createTutorialView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    abstract fun setupTutorialView(view: View)
    open fun isDynamicOffset(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The subclass view is created here, before the base layout, and kept until onViewCreated
        // adds it to the card, since the binding can only be used once the fragment view exists.
        tutorialView = createTutorialView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.base_tutorial_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTimeout(tag)
        val mode = extractMode()
        val isPopupMode = mode is TutorialMode.Popup

        setupClickListener()
        setupBackground(mode)
        enableElevation(isPopupMode)
        setupLayoutParams()
        addTutorialViewToScreen()

        tutorialView?.let {
            setupTutorialView(it)
            // Positioning waits for pre-draw because getOffset with TOP gravity needs the measured
            // height of the tutorial view, which is zero before layout.
            it.doOnPreDraw {
                if (!isDynamicOffset()) {
                    val offset = if (mode != null) getOffset(mode) else 0
                    setupTopOffset(offset)
                }
            }
        }
    }

    // Touches inside the hole trigger the hole callback, touches outside close the popup
    @SuppressLint("ClickableViewAccessibility")
    fun setupClickListener() {
        binding.backgroundView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Only Hole mode consumes the down event; in Popup mode or with no mode the
                    // handler returns false and leaves the touch unconsumed.
                    val handled = (extractMode() as? TutorialMode.Hole)?.getHoleRect()?.let {
                        if (it.contains(event.x, event.y)) {
                            onHoleClick?.invoke()
                        } else {
                            closePopup(tag)
                        }
                        true
                    } ?: false
                    return@setOnTouchListener handled
                }
                else -> return@setOnTouchListener false
            }
        }
    }

    fun setupLayoutParams() {
        val isFullScreenWidth = isFullScreenWidth()
        with(binding) {
            if (isFullScreenWidth) {
                cardView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            } else {
                cardView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun addTutorialViewToScreen() {
        binding.cardView.addView(tutorialView)
    }

    private fun enableElevation(isPopupMode: Boolean) {
        binding.cardView.cardElevation = if (isPopupMode) {
            DisplayUnits.dpToPxRounded(DEFAULT_ELEVATION_DP).toFloat()
        } else {
            0f
        }
    }

    private fun setupTimeout(fragmentTag: String?) {
        val timeout = extractTimeout()
        // Auto-removal needs both a positive timeout and a tag, because removal finds the fragment
        // by its tag.
        if (timeout > 0 && fragmentTag != null) {
            removeOnTimeout(timeout, fragmentTag)
        }
    }

    protected fun <T: Serializable> extractExtraArgs(): T {
        return arguments?.getSerializable(EXTRA_ARGS) as T
    }

    protected fun extractMode(): TutorialMode? {
        // Null when arguments are missing or hold no mode; callers then fall back to a black
        // background, zero offset and no hole handling.
        return arguments?.getSerializable(MODE_ARGS) as TutorialMode?
    }

    private fun setupBackground(mode: TutorialMode?) {
        when(mode) {
            is TutorialMode.Hole -> {
                binding.backgroundView.drawHoleInBackground(
                    mode.getHoleRect(),
                    mode.getCornerRadiusPx(),
                    mode.isSwitcherFullVisible()
                )
            }
            else -> {
                binding.backgroundView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
    }

    internal fun getOffset(mode: TutorialMode): Int {
        return when (mode.getGravity()) {
            Gravity.TOP -> {
                tutorialView?.run {
                    // Subtracts the view height so the view ends at offsetPx rather than starting
                    // there, e.g. offset 500 and height 200 give a top padding of 300; the result
                    // is negative when the view is taller than the offset.
                    mode.getOffsetPx() - this.height
                } ?: 0
            }

            Gravity.BOTTOM -> {
                // The offset is used as the top padding directly; any other gravity, including the
                // Popup default NO_GRAVITY, gives 0.
                mode.getOffsetPx()
            }

            else -> 0
        }
    }

    internal fun setupTopOffset(offsetPx: Int) {
        // Internal, so subclasses that report isDynamicOffset can position the card themselves;
        // only the top padding changes.
        with(binding.frameContainer) {
            val container = this
            container.setPadding(paddingLeft, offsetPx, paddingRight, paddingBottom)
        }
    }

    /**
     * Missing arguments or a missing key give 0, which disables the timeout.
     */
    protected fun extractTimeout(): Long = arguments?.getLong(TIMEOUT_MS_ARGS, 0L) ?: 0L

    protected fun closePopup(fragmentTag: String?) {
        // With a null tag nothing is removed.
        fragmentTag?.let {
            activity?.supportFragmentManager?.removeFragmentByTag(it)
        }
    }

    /**
     * Redraws the hole only; the rect stored in the arguments is not changed, so touch hit-testing
     * still uses the rect from extractMode.
     */
    protected fun updateHole(rect: RectF, cornerRadiusPx: Int, isSwitcherFullVisible: Boolean) {
        binding.backgroundView.drawHoleInBackground(rect, cornerRadiusPx, isSwitcherFullVisible)
    }
}
