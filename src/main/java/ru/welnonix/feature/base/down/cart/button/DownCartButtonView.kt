package ru.welnonix.feature.base.down.cart.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ui.binding.ImageTextItemBinding
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeInLifecycle
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.welnonix.util.findViewModelStoreOwner

/**
 * Floating cart button at the bottom of the menu, loyalty, favorites and coupons screens. Its state
 * lives in [DownCartButtonViewModel], shared by the buttons of one screen: the button shows the
 * cart size and, as the remote config chooses, the cart cost, and hides itself while the cart
 * can't be opened.
 */
class DownCartButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDownCartButtonView(context, attrs, defStyleAttr) {

    private val binding: ImageTextItemBinding

    /**
     * Resolved on first use, once the view sits under a ViewModelStoreOwner.
     */
    private val viewModel: DownCartButtonViewModel by lazy {
        ViewModelProvider(findViewModelStoreOwner())[DownCartButtonViewModel::class.java]
    }

    private var isStateObserved = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.image_text_item, this)
        binding = ImageTextItemBinding.bind(this)
        // Hidden until the first state says the cart can be opened.
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // Observed once per view: re-attaching keeps the subscription, which ends at ON_DESTROY.
        if (!isStateObserved) {
            val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
            isStateObserved = true
            viewModel.observeState().observeInLifecycle(
                lifecycleOwner = lifecycleOwner,
                terminationEvent = Lifecycle.Event.ON_DESTROY,
                onNext = ::render
            )
        }
        viewModel.refresh()
    }

    fun setOnCartClickListener(listener: () -> Unit) {
        setOnClickListenerWithDebounce { listener() }
    }

    fun hideButton() {
        viewModel.hide()
    }

    fun collapse() {
        viewModel.collapse()
    }

    fun expand() {
        viewModel.expand()
    }

    private fun render(state: DownCartButtonState) = with(binding) {
        isVisible = state.isButtonVisible && !state.needToHideButton
        when (state.cartButtonType) {
            DownCartButtonState.CartButtonType.CART_SIZE -> {
                title.text = state.cartLabel
                subtitle.setText(R.string.cart_title)
                divider.isVisible = true
                subtitle.isVisible = true
            }
            DownCartButtonState.CartButtonType.CART_COST -> {
                title.text = state.cartSize
                subtitle.text = state.cartLabel
                divider.isVisible = true
                subtitle.isVisible = true
            }
            DownCartButtonState.CartButtonType.CART_SIZE_COLLAPSED -> {
                title.text = state.cartSize
                divider.isVisible = false
                subtitle.isVisible = false
            }
        }
    }
}
