/*
 * Shows a slide-down popup where the user enters a promocode and applies or cancels it. Every user
 * input goes to EnterPromocodeVm, which answers in two ways: render calls carrying
 * EnterPromocodeState, and one-off PromocodeUiAction events that close the popup or show or hide
 * the keyboard. Event and text subscriptions are created in onStart and disposed at stop, so each
 * start makes them anew. On close, an empty fragment result goes to the parent fragment manager
 * under REQUEST_KEY_ENTER_PROMOCODE_POPUP.
 */
package ru.welnonix.feature.cartV2.promocode

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import app.insets.ContextHolder as InsetsHandler
import keyboard.KeyboardUtils as KeyboardHelper
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnStop
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.databinding.PopupEnterPromocodeBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class EnterPromocodeSlideDownDialog : Hilt_EnterPromocodeSlideDownDialog<EnterPromocodeState, EnterPromocodeVm>(R.layout.popup_enter_promocode), InsetsHandler {

    private val binding by viewBinding(PopupEnterPromocodeBinding::bind)
    override val viewModel: EnterPromocodeVm by viewModels()
    /**
     * Read from the binding, so it is only usable while the view exists.
     */
    override val slideDownView: CartSlideDownView
        get() = binding.root

    companion object {
        private val TAG = EnterPromocodeSlideDownDialog::class.java.simpleName
        fun tag() = TAG

        fun newInstance() = EnterPromocodeSlideDownDialog()

        /**
         * The result bundle is empty, so a listener on this key learns only that the popup closed.
         */
        const val REQUEST_KEY_ENTER_PROMOCODE_POPUP = "REQUEST_KEY_ENTER_PROMOCODE_POPUP"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a frameless dialog window, with dimming and animation taken from the given theme.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.MainTheme_DimDialogAnimation
        )
    }

    override fun initViews(view: View) {
        super.initViews(view)
        applyInsets()
        initListeners()
    }

    override fun onClosed() {
        // The result is posted before the base close handling runs.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_ENTER_PROMOCODE_POPUP, Bundle.EMPTY)
        super.onClosed()
    }

    override fun onStart() {
        super.onStart()
        // The subscription ends at stop, so events emitted while stopped are not handled here.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
        observePromocodeQueryChanges()
    }

    override fun onDestroyView() {
        // Saving and hiding the keyboard happen before super, while the binding is still
        // reachable.
        viewModel.saveUserPromocodeIfNeeded()
        closeKeyboard()
        super.onDestroyView()
    }

    override fun onEmptySpaceClick() {
        closeKeyboard()
        super.onEmptySpaceClick()
    }

    override fun render(state: EnterPromocodeState) {
        super.render(state)
        // Blocking the swipe while loading keeps the popup from being dismissed mid-request.
        binding.root.canBeSwiped = !state.isLoading
        renderApplyPromocodeButton(state)
        renderCancelPromocodeButton(state)
        renderTextField(state)
    }

    private fun closeKeyboard() {
        KeyboardHelper.hideKeyboard(binding.promocodeField, requireContext())
    }

    private fun renderApplyPromocodeButton(state: EnterPromocodeState) {
        binding.applyBtn.apply {
            isEnabled = state.isBtnEnabled
            isLoading = state.isLoading
        }
    }

    private fun renderCancelPromocodeButton(state: EnterPromocodeState) {
        binding.promoSection.apply {
            // The shimmer shows only when the promocode is applied and loading, and the text shows
            // only when it is applied and not loading. For example, applied=true and loading=true
            // shows the shimmer with the text hidden, while applied=false hides both.
            cancelPromocodeShimmer.isInvisible = !state.isApplied || !state.isLoading
            cancelPromocodeTv.isInvisible = !state.isApplied || state.isLoading
            // The section is clickable only while the cancel text is visible, so taps are ignored
            // during loading or when nothing is applied.
            root.isClickable = cancelPromocodeTv.isVisible
        }
    }

    private fun renderTextField(state: EnterPromocodeState) {
        binding.promocodeField.apply {
            promocodeText = state.promocodeText
            errorText = state.errorText
            isEnabled = !state.isLoading
        }
    }

    private fun initListeners() {
        with(binding) {
            // Returning true consumes the back press, and closing is left to the view model.
            setOnBackPressListener {
                viewModel.handleClosePopup()
                true
            }
            promocodeField.apply {
                setOnClearButtonClickListener {
                    viewModel.handleTextChanged("")
                }
                setOnEditorActionListener {
                    // Applies only when the button is enabled, so the keyboard action follows the
                    // same state.isBtnEnabled rule as the button.
                    if (applyBtn.isEnabled) {
                        viewModel.handleApplyPromocodeClick()
                    }
                }
                setOnFocusChangeListener { hasFocus ->
                    if (hasFocus) {
                        viewModel.openKeyboard()
                    }
                }
            }
            promocodeField.editText.filterEmoji()
            applyBtn.setOnClickListenerWithDebounce {
                viewModel.handleApplyPromocodeClick()
            }
            promoSection.root.setOnClickListenerWithDebounce {
                viewModel.handleCancelPromocodeClick()
            }
        }
    }

    private fun observePromocodeQueryChanges() {
        binding.promocodeField.editText
            .textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .subscribe { viewModel.handleTextChanged(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    private fun handleEvents(event: PromocodeUiAction) {
        when (event) {
            is PromocodeUiAction.ClosePopup -> closeWithAnimation()
            is PromocodeUiAction.OpenKeyboard -> openKeyBoard()
            is PromocodeUiAction.CloseKeyboard -> closeKeyboard()
            is PromocodeUiAction.OpenKeyboardWithDelay -> openKeyboardWithDelay()
        }
    }

    // Logic ----------------------------------------------------------------------------------------------------------

    private fun openKeyBoard() {
        KeyboardHelper.showKeyboard(binding.promocodeField.editText, requireContext())
    }

    /**
     * Waits for the slide animation's duration before showing the keyboard.
     */
    private fun openKeyboardWithDelay(): Runnable {
        val editText = binding.promocodeField.editText
        val delay = NewSlideDownView.animationDuration
        val runnable = Runnable {
            // Skips showing the keyboard if the fragment is no longer added when the delay ends.
            if (isAdded) {
                KeyboardHelper.showKeyboard(editText, requireContext())
            }
        }
        editText.postDelayed(runnable, delay)
        return runnable
    }
}
