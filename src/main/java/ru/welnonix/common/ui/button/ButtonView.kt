/*
 * Button that shows either its label and optional icon or a loader animation, switched by
 * isLoading. Styling comes from the ButtonView styleable, read at construction and again by
 * setStyle. Both paths go through setStyleInternal, which applies every attribute in a fixed
 * order. Resource id 0 in the colour and text appearance setters falls back to the defaults below,
 * and enabled and pressed states are copied onto the icon and label so their state-dependent
 * colours follow the button.
 */
package ru.welnonix.common.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import app.ui.binding.LottieRowBinding

import ru.welnonix.R
import ru.welnonix.util.extension.getColorStateList
import ru.welnonix.util.extension.getDrawable

/**
 * Кнопка с анимированным состоянием загрузки
 *
 * @property isLoading показывает, отображается ли состояние загрузки
 */
@SuppressLint("CustomViewStyleable")
class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_App_FilledButton
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Holds the label, icon, content row, loader frame and animation view that the setters below
     * write to.
     */
    private val binding = LottieRowBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Used when a colour setter receives resource id 0, and as the text and icon colour when the
     * style omits them.
     */
    @ColorRes
    private val defaultColorRes = R.color.primary

    @StyleRes
    private val defaultTextAppearanceRes = R.style.TextAppearance_App_ButtonLabel

    /**
     * Assigning any value, even the current one, reapplies the visibility swap and plays or pauses
     * the loader.
     */
    var isLoading = false
        set(value) {
            field = value
            handleLoadingState(value)
        }

    val text: String
        get() = binding.textView.text.toString()

    init {
        // Values come from the XML attributes first, then from the default style attribute and
        // style resource; defStyleRes defaults to the filled button style.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ButtonView,
            defStyleAttr,
            defStyleRes
        ).setStyleInternal()
    }

    fun setBackgroundTintColor(@ColorInt color: Int) {
        setBackgroundTintList(ColorStateList.valueOf(color))
    }

    fun setBackgroundTintColorRes(@ColorRes colorRes: Int) {
        // Example: passing 0 resolves R.color.primary, so 0 resets the tint rather than looking up
        // a missing resource.
        setBackgroundTintList(getColorStateList(if (colorRes == 0) defaultColorRes else colorRes))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.imageView.isEnabled = enabled
        binding.textView.isEnabled = enabled
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        setIcon(if (iconRes == 0) null else getDrawable(iconRes))
    }

    fun setIconColorRes(@ColorRes colorRes: Int) {
        binding.imageView.imageTintList = getColorStateList(if (colorRes == 0) defaultColorRes else colorRes)
    }

    fun setIconColorStateList(iconTintList: ColorStateList) {
        binding.imageView.imageTintList = iconTintList
    }

    fun setIconMargin(@Px margin: Int) {
        binding.imageView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = margin
        }
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        binding.imageView.isPressed = pressed
        binding.textView.isPressed = pressed
    }

    /**
     * Reads only the given style and no XML attributes, so any attribute it lacks falls back to
     * its default: the text becomes null and the icon is hidden, for instance.
     */
    fun setStyle(@StyleRes styleRes: Int) {
        context.obtainStyledAttributes(
            styleRes,
            R.styleable.ButtonView
        ).setStyleInternal()
    }

    fun setText(text: CharSequence?) {
        binding.textView.text = text
    }

    fun setText(@StringRes textRes: Int) {
        binding.textView.setText(textRes)
    }

    fun setTextAppearance(@StyleRes textAppearance: Int) {
        binding.textView.setTextAppearance(if (textAppearance == 0) defaultTextAppearanceRes else textAppearance)
    }

    /* Setters */

    fun setTextColor(@ColorInt color: Int) {
        binding.textView.setTextColor(color)
    }

    fun setTextColorRes(@ColorRes colorRes: Int) {
        binding.textView.setTextColor(getColorStateList(if (colorRes == 0) defaultColorRes else colorRes))
    }

    /**
     * recycle() must stay last because the TypedArray may not be read after it. Drawables are read
     * straight from the TypedArray, so an absent icon yields null and hides the image.
     */
    private fun TypedArray.setStyleInternal() {
        setText(getString(R.styleable.ButtonView_android_text))
        setIcon(getDrawable(R.styleable.ButtonView_android_icon))
        setIconMargin(getDimensionPixelSize(R.styleable.ButtonView_iconMargin, 0))
        setTextAppearance(getResourceId(R.styleable.ButtonView_android_textAppearance, defaultTextAppearanceRes))
        setTextColorRes(getResourceId(R.styleable.ButtonView_android_textColor, defaultColorRes))
        setIconColorRes(getResourceId(R.styleable.ButtonView_android_iconTint, defaultColorRes))
        setBackgroundResource(getResourceId(R.styleable.ButtonView_android_background, R.drawable.shape_button))
        setLoaderAnimation(getString(R.styleable.ButtonView_app_loaderAnimation) ?: DEFAULT_LOTTIE_LOADER)
        setEnabled(getBoolean(R.styleable.ButtonView_android_enabled, true))
        isLoading = getBoolean(R.styleable.ButtonView_isLoading, false)
        recycle()
    }

    /**
     * A null list is ignored and leaves the current text colour in place.
     */
    fun setTextColor(colors: ColorStateList?) = colors?.let { binding.textView.setTextColor(colors) }

    fun setIcon(icon: Drawable?) {
        binding.imageView.setImageDrawable(icon)
        // isVisible false means GONE, so the icon takes no space without a drawable.
        binding.imageView.isVisible = icon != null
    }

    private fun setLoaderAnimation(assetName: String) {
        binding.animationView.setAnimation(assetName)
    }

    private fun handleLoadingState(isLoading: Boolean) {
        // Exactly one of the loader frame and the content row is shown; pausing stops the
        // animation while its frame is hidden.
        binding.frameContainer.isVisible = isLoading
        binding.linearContent.isVisible = !isLoading
        if (isLoading) binding.animationView.playAnimation()
        else binding.animationView.pauseAnimation()
    }

    companion object {
        /**
         * Asset name given to the animation view when the style sets no loaderAnimation.
         */
        private const val DEFAULT_LOTTIE_LOADER = "add_to_cart_lottie.json"
    }
}
