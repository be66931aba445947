/*
 * Header that shows exactly one of three children from LottieTextBinding, chosen by state: the
 * title text in INITIAL, the animation in LOADING and the subtitle text in SAVED. Init copies the
 * XML attributes (text appearance, colors, texts, saved icon and its padding) onto those children,
 * then renders the initial state. Each state assignment calls render, which sets the visibilities
 * and starts or cancels the animation.
 */
package ru.welnonix.feature.guest_happiness.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import app.ui.binding.LottieTextBinding
import ru.welnonix.R
import ru.welnonix.util.extension.getColor

class RateOrderHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class HeaderState {
        INITIAL, LOADING, SAVED
    }

    /**
     * Inflated with this view as parent, so the title, animation and subtitle views live inside
     * this FrameLayout.
     */
    private val binding = LottieTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Renders on every assignment, even when the value is unchanged.
     */
    var state = HeaderState.INITIAL
        set(value) {
            field = value
            render(value)
        }

    private val defaultTextAppearanceRes =
        com.google.android.material.R.style.TextAppearance_Material3_TitleMedium
    /**
     * Both title colors fall back to this same color when their attributes are absent.
     */
    private val defaultColorRes = R.color.color_content_4

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.RateOrderHeaderView, defStyleAttr, 0
        ).apply {
            // Applied before the colors because a text appearance can set its own text color,
            // which the color calls below then override.
            setTextAppearance(
                getResourceId(
                    R.styleable.RateOrderHeaderView_rate_order_header_textAppearance, defaultTextAppearanceRes
                )
            )
            setInitialStateTitleColor(
                getResourceId(
                    R.styleable.RateOrderHeaderView_rate_order_header_initial_title_color, defaultColorRes
                )
            )
            setSavedStateTitleColor(
                getResourceId(
                    R.styleable.RateOrderHeaderView_rate_order_header_saved_title_color, defaultColorRes
                )
            )
            // getString returns null when the attribute is absent, and the text is then left
            // empty.
            setInitialStateTitleText(
                getString(R.styleable.RateOrderHeaderView_rate_order_header_initial_title_text)
            )
            setSavedStateTitleText(
                getString(R.styleable.RateOrderHeaderView_rate_order_header_saved_title_text)
            )
            // A value of 0 means no icon.
            setSavedStateIcon(
                getResourceId(R.styleable.RateOrderHeaderView_rate_order_header_saved_drawable_icon, 0)
            )
            setSavedStateIconPadding(
                getDimensionPixelSize(R.styleable.RateOrderHeaderView_rate_order_header_saved_drawable_padding, 0)
            )
            recycle()
        }
        // Needed because the state initializer does not run the setter, so the first visibilities
        // come from this call.
        render(state)
    }

    private fun render(viewState: HeaderState) {
        with (binding) {
            headerText.visibility =
                if (viewState == HeaderState.INITIAL) View.VISIBLE else View.GONE
            animationView.visibility =
                if (viewState == HeaderState.LOADING) View.VISIBLE else View.GONE
            subtitleText.visibility =
                if (viewState == HeaderState.SAVED) View.VISIBLE else View.GONE
        }

        when (viewState) {
            HeaderState.INITIAL -> {
                binding.animationView.cancelAnimation()
            }

            HeaderState.LOADING -> {
                // Leaves an animation that is already running untouched, so setting LOADING again
                // does not restart it.
                if (binding.animationView.isAnimating.not()) {
                    binding.animationView.playAnimation()
                }
            }

            HeaderState.SAVED -> {
                binding.animationView.cancelAnimation()
            }
        }
    }

    private fun setInitialStateTitleColor(@ColorRes color: Int) {
        binding.headerText.setTextColor(getColor(color))
    }

    private fun setInitialStateTitleText(string: String?) {
        binding.headerText.text = string
    }

    private fun setSavedStateIcon(@DrawableRes drawableRes: Int) {
        // Places the icon at the left of the subtitle, sized to its intrinsic bounds.
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    private fun setSavedStateIconPadding(@Px padding: Int) {
        binding.subtitleText.compoundDrawablePadding = padding
    }

    private fun setSavedStateTitleColor(@ColorRes color: Int) {
        binding.subtitleText.setTextColor(getColor(color))
    }

    private fun setSavedStateTitleText(string: String?) {
        binding.subtitleText.text = string
    }

    /**
     * Both texts share one appearance, which is set before the state-specific colors.
     */
    private fun setTextAppearance(textAppearance: Int) {
        with(binding) {
            headerText.setTextAppearance(textAppearance)
            subtitleText.setTextAppearance(textAppearance)
        }
    }
}
