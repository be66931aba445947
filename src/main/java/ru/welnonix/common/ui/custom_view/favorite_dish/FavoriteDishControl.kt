/*
 * A heart button whose look follows a FavoriteDishState. Setting dishState maps the state to a
 * FavoriteDishButtonState using the theme read from XML, starts a pulse while loading, and applies
 * the drawables. While the pulse runs the view is disabled, so drawables are not applied directly.
 * After loading ends, the pulse stops on an odd repeat and cross-fades to the new drawables.
 * Attaching to a window re-enables the view and reapplies the state, and detaching cancels the
 * animation.
 */
package ru.welnonix.common.ui.custom_view.favorite_dish

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.LayoutFavoriteDishControlBinding
import ru.welnonix.domain.model.favorites.FavoriteDishState

class FavoriteDishControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    private val binding by viewBinding(LayoutFavoriteDishControlBinding::bind)
    /**
     * The theme for the inactive look, set once in init from the view's XML attributes.
     */
    private var inactiveMode = FavoriteDishTheme.LIGHT
    /**
     * Has no initializer, so init must assign it before first use, and the dishState setter
     * replaces it.
     */
    private var buttonUiState: FavoriteDishButtonState

    var dishState: FavoriteDishState = FavoriteDishState.NotFavorite
        set(value) {
            buttonUiState = toFavoriteDishControlState(value)
            handleLoadingState(value)
            applyControlState()
            field = value
        }

    init {
        inflate(context, R.layout.layout_favorite_dish_control, this)
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.FavoriteDishControl,
            defStyleAttr,
            defStyleRes
        )

        // The attribute at index 0 selects a FavoriteDishTheme entry by ordinal and defaults to
        // the first entry when it is absent, and a value outside the entries throws.
        inactiveMode = FavoriteDishTheme.entries[attributes.getInteger(0, 0)]
        // The view starts with an inactive look, matching the initial NotFavorite value of
        // dishState.
        buttonUiState = if (inactiveMode == FavoriteDishTheme.LIGHT) {
            FavoriteDishButtonState.InactiveLight
        } else {
            FavoriteDishButtonState.InactiveDark
        }

        attributes.recycle()
    }

    /**
     * Drawables are set directly only when the view is enabled, which is false while the pulse
     * runs, and isReattached skips that check on attach.
     */
    private fun applyControlState(isReattached: Boolean = false) {
        if (isEnabled || isReattached) {
            with(buttonUiState) {
                binding.iconIv.setBackgroundResource(iconResId)
                binding.background.setBackgroundResource(backgroundResId)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Enabling first lets handleLoadingState, which needs isEnabled, restart the pulse for a
        // state that is still loading.
        isEnabled = true
        handleLoadingState(dishState)
        applyControlState(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.iconIv.animation?.cancel()
    }

    private fun handleLoadingState(value: FavoriteDishState) {
        // Because a running pulse keeps the view disabled, a second Loading value does not start a
        // second pulse.
        if (value is FavoriteDishState.Loading && isEnabled) {
            setPulseAnimation()
        }
    }

    private fun isFavoriteDishLoading() = dishState is FavoriteDishState.Loading

    /**
     * Counts the repeats of the current pulse and is reset to 0 when it starts.
     */
    private var animRepeatCount = 0

    /**
     * True on odd counts (1, 3 and so on), and the stop check in onAnimationRepeat waits for one
     * of these.
     */
    private fun isHeartScaled() = animRepeatCount % 2 != 0

    private fun setControlStateTransition() = with(binding) {
        // Waits the same 200 ms used as the repeat start offset, then cross-fades the icon and
        // background to buttonUiState.
        postDelayed({
            iconIv.setViewBackgroundTransition(buttonUiState.iconResId)
            background.setViewBackgroundTransition(buttonUiState.backgroundResId)
        }, SCALE_ANIMATION_START_OFFSET_MILLIS)
    }

    private fun setPulseAnimation() {
        with(binding.iconIv) {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_heart_pulse
                )
            )
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Disabling blocks direct drawable updates and new pulses until the animation
                    // ends.
                    this@FavoriteDishControl.isEnabled = false
                    animRepeatCount = 0
                }

                override fun onAnimationEnd(animation: Animation?) {
                    this@FavoriteDishControl.isEnabled = true
                    // Sets the final drawables directly, the same targets the cross-fade was
                    // heading to.
                    applyControlState()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    animRepeatCount++
                    animation?.startOffset = SCALE_ANIMATION_START_OFFSET_MILLIS
                    // The pulse stops only once loading is over and the count is odd: setting
                    // repeatCount to 0 makes this run the last one, and the cross-fade starts 200
                    // ms later.
                    if (!isFavoriteDishLoading() && isHeartScaled()) {
                        animation?.repeatCount = 0
                        setControlStateTransition()
                    }
                }
            })
        }
    }

    private fun View.setViewBackgroundTransition(targetBackgroundResId: Int) {
        // When a transition is already set, its target layer becomes the new start, so repeated
        // calls never nest one TransitionDrawable inside another.
        val backgrounds = arrayOf(
            (background as? TransitionDrawable)?.getDrawable(1) ?: background,
            AppCompatResources.getDrawable(context, targetBackgroundResId)
        )
        val drawable = TransitionDrawable(backgrounds)
        background = drawable
        drawable.startTransition(TRANSITION_ANIMATION_DURATION_MILLIS)
    }

    private fun toFavoriteDishControlState(state: FavoriteDishState): FavoriteDishButtonState {
        return when {
            // && binds tighter than ||, so Loading counts as active only when isFavorite is true,
            // while Favorite is always active.
            state is FavoriteDishState.Favorite ||
                state is FavoriteDishState.Loading && state.isFavorite -> {
                FavoriteDishButtonState.Active
            }

            else -> {
                // Every other state uses the inactive look of the theme read in init.
                if (inactiveMode == FavoriteDishTheme.DARK) {
                    FavoriteDishButtonState.InactiveDark
                } else {
                    FavoriteDishButtonState.InactiveLight
                }
            }
        }
    }

    companion object {
        /**
         * The cross-fade duration in milliseconds, passed to startTransition.
         */
        private const val TRANSITION_ANIMATION_DURATION_MILLIS = 400
        private const val SCALE_ANIMATION_START_OFFSET_MILLIS = 200L
    }
}
