/*
 * Shows a slide-down cart confirmation with a title, a subtitle, an optional image, a confirm
 * button and a change button, all drawn from CartConfirmationState in render. Clicks, back presses
 * and empty-space clicks are passed to CartConfirmationVm, which owns the logic. The view model's
 * events are observed from onStart until stop, and a CloseScreen event runs the close animation.
 * The image is loaded with Glide, and a listener shows or hides it only after
 * NewSlideDownView.animationDelay().
 */
package ru.welnonix.feature.cartV2.confirmation

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ui.outline.RoundMode
import ui.outline.RoundOutlineProvider
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupCartConfirmationBinding
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import app.navigation.SlideDownHost
import extensions.dpToPxRounded

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class CartConfirmationSlideDownDialog : Hilt_CartConfirmationSlideDownDialog<CartConfirmationState, CartConfirmationVm>(R.layout.popup_cart_confirmation), SlideDownHost {

    companion object {
        const val REQUEST_KEY_CART_CONFIRMATION = "REQUEST_KEY_CART_CONFIRMATION"
        const val RESULT_KEY_CART_CONFIRMATION = "RESULT_KEY_CART_CONFIRMATION"

        val TAG: String = CartConfirmationSlideDownDialog::class.java.simpleName

        /**
         * Alpha on the 0–255 scale, so 127 makes the change icon about half transparent.
         */
        private const val CHANGE_BTN_ICON_ALPHA_TRANSLUCENT_INT = 127

        fun newInstance() = CartConfirmationSlideDownDialog()
    }

    private val binding: PopupCartConfirmationBinding by viewBinding(PopupCartConfirmationBinding::bind)

    override val viewModel: CartConfirmationVm by viewModels()

    override val slideDownView: CartSlideDownView
        get() = binding.root

    private fun createChangeBtnIconTintList() : ColorStateList {
        val colorPrimary = getMaterialAttrColor(R.attr.colorPrimary)
        // ColorStateList uses the first state set that matches, so this order matters. A disabled
        // button gets the translucent colour even while pressed, an enabled pressed button also
        // gets it, and any other enabled button gets full colorPrimary.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colorTranslucentPrimary = ColorUtils.setAlphaComponent(colorPrimary, CHANGE_BTN_ICON_ALPHA_TRANSLUCENT_INT)
        val colors = intArrayOf(colorTranslucentPrimary, colorTranslucentPrimary, colorPrimary)
        return ColorStateList(states, colors)
    }

    private fun createImageRequestListener(): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {

            /**
             * Failure hides the image only after the slide-down delay, so the layout does not jump
             * mid-animation; returning false keeps Glide's own failure handling.
             */
            override fun onLoadFailed(
                exception: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                with(binding) {
                    cartConfirmationImageIv.postDelayed({
                        cartConfirmationImageIv.visibility = View.GONE
                    }, NewSlideDownView.animationDelay())
                }
                return false
            }

            /**
             * Returning false also lets Glide put the drawable into the target; the delayed block
             * sets it again and makes the view visible.
             */
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                with(binding) {
                    cartConfirmationImageIv.postDelayed({
                        cartConfirmationImageIv.setImageDrawable(resource)
                        cartConfirmationImageIv.visibility = View.VISIBLE
                    }, NewSlideDownView.animationDelay())
                }
                return false
            }
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // The back press goes to the view model instead of closing here; true is the listener's
        // result for it.
        setOnBackPressListener {
            viewModel.handleCloseAction()
            true
        }
        binding.cartConfirmationImageIv.apply {
            // Clipping to the outline gives the image 12 dp rounded corners on every side.
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(dpToPxRounded(12), RoundMode.ALL)
        }
        // Debounced clicks stop quick repeated taps from sending several confirm or change
        // actions.
        binding.cartConfirmationConfirmBtn.setOnClickListenerWithDebounce { viewModel.handleConfirmBtnClick() }
        binding.cartConfirmationChangeBtn.setOnClickListenerWithDebounce { viewModel.handleChangeBtnClick() }
        // This tint works with render, which disables the change button while loading, so its icon
        // turns translucent then.
        binding.cartConfirmationChangeBtn.setIconColorStateList(createChangeBtnIconTintList())
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made again on each start; events sent while stopped are not handled
        // by this observer.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    /**
     * An empty-space click sets the result first, then logs the gesture close.
     */
    override fun onEmptySpaceClick() {
        viewModel.setResult()
        viewModel.logCloseByGesture()
    }

    override fun render(state: CartConfirmationState) {
        binding.title.text = state.title
        binding.subtitle.text = state.subtitle
        // Image handling is keyed on state.imageUrl through actionIfChanged, so it is not re-run
        // on every render.
        binding.cartConfirmationImageIv.actionIfChanged(state.imageUrl) {
            if (state.hasImageUrl) {
                Glide.with(requireContext())
                    .load(state.imageUrl)
                    .listener(createImageRequestListener())
                    .into(binding.cartConfirmationImageIv)
            } else {
                // With no URL, the image is hidden at once, not after the animation delay.
                binding.cartConfirmationImageIv.visibility = View.GONE
            }
        }
        // Example: with isLoading true, the confirm button shows loading, the change button is
        // disabled with a translucent icon, and swiping is turned off until loading ends.
        binding.cartConfirmationConfirmBtn.isLoading = state.isLoading
        binding.cartConfirmationChangeBtn.setText(state.changeBtnText)
        binding.cartConfirmationChangeBtn.isEnabled = state.isNotLoading

        binding.root.apply {
            canBeSwiped = !state.isLoading
        }
    }

    /**
     * The when covers the sealed class, so each new event subtype needs a branch here.
     */
    private fun handleEvents(event: CartConfirmationEvent) {
        when (event) {
            CartConfirmationEvent.CloseScreen -> {
                closeWithAnimation()
            }
        }
    }
}
