/*
 * Bottom sheet dialog where the user enters a table number by typing or by scanning a QR code,
 * then confirms it. Every user action is forwarded to PickTableVm. The view model keeps the number
 * in PickTableState, which render writes back into the input field and the save button. The view
 * model also reports the chosen number as a fragment result under REQUEST_KEY_TABLE_NUMBER.
 * Closing after a save arrives as a ClosePopup event, which is collected from onStart with
 * observeUntilStop.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ru.welnonix.util.extension.onTextChanged
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setTextDistinct
import keyboard.KeyboardUtils
import ru.welnonix.databinding.PopupPickTableBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import state.ViewState

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class PickTableSlideDownDialog : Hilt_PickTableSlideDownDialog<ViewState, PickTableVm>(R.layout.popup_pick_table) {

    companion object {
        private val TAG = PickTableSlideDownDialog::class.java.simpleName

        const val REQUEST_KEY_TABLE_NUMBER = "request_key_table_number"
        const val RESULT_KEY_TABLE_NUMBER = "result_key_table_number"

        const val KEY_TABLE_NUMBER = "key_table_number"

        fun getTag(): String = TAG

        /**
         * The starting number travels in the arguments under KEY_TABLE_NUMBER. PickTableVm reads
         * it back from its SavedStateHandle, and a null becomes an empty string.
         */
        fun newInstance(tableNumber: String?): PickTableSlideDownDialog =
            PickTableSlideDownDialog().apply {
                arguments = bundleOf(KEY_TABLE_NUMBER to tableNumber)
            }
    }

    // ------ Core ------

    private val binding by viewBinding(PopupPickTableBinding::bind)

    override val viewModel: PickTableVm by viewModels()

    // ----- Lifecycle -----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_BottomSheetDialog)
    }

    override fun initViews(view: View) {
        // Both buttons hide the keyboard first and then hand the action to the view model.
        binding.pickTableScanBtn.setOnClickListenerWithDebounce {
            hideKeyboard()
            viewModel.handleScanBtnClick()
        }

        binding.pickTableSaveBtn.setOnClickListenerWithDebounce {
            hideKeyboard()
            viewModel.handleSaveBtnClick()
        }

        // Every edit goes straight into state, so the save button's enabled flag follows the text
        // as it is typed, and a scanned number rendered into the field replaces what was typed.
        binding.pickTableManualInputEt.onTextChanged { text ->
            viewModel.handleTableNumberChanges(text)
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are subscribed here rather than in initViews, so they are handled only from start
        // until stop.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    // ------ Core logic ------

    override fun onEmptySpaceClick() {
        // A tap outside the sheet reports a null table number, not the typed one; only the save
        // button sends the entered text.
        viewModel.setResult()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.pickTableManualInputEt, requireContext())
    }

    // ------ State & Events ------

    @Suppress("detekt:MaxLineLength")
    fun render(state: PickTableState) = with(binding) {
        pickTableManualInputEt.setTextDistinct(state.tableNumber)
        // For example, tableNumber "" disables saving and "12" enables it.
        pickTableSaveBtn.isEnabled = state.hasTableNumber()
    }

    private fun handleEvents(event: PickTableEvent) = when (event) {
        // Only the save path emits this event, after the result has already been set.
        PickTableEvent.ClosePopup -> closeWithAnimation()
    }

    override val slideDownView: CartSlideDownView
        get() = binding.root

    /**
     * This is the base-class entry point; any state that is not a PickTableState fails the cast
     * with a ClassCastException.
     */
    override fun render(state: ViewState) = render(state as PickTableState)
}
