/*
 * Shows a slide-down sheet for searching a list of SBP banks, choosing one and paying. Typed text,
 * end-icon taps, back presses, item taps and pay taps all go to SearchSbpBankVm handlers. render
 * turns each SearchSbpBankState into the field text, end icon, list rows, title, price and
 * pay-button state. One-off SearchSbpBankEvent values are observed from onStart until stop. They
 * move focus, show or hide the keyboard, close the sheet, or post the chosen bank as a fragment
 * result on the activity's fragment manager.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import sbpbank.SbpBankListItem
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import app.ui.alignment.ItemOffset
import dimension.toDimension
import keyboard.KeyboardUtils
import app.adapters.SimpleItemController
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ui.outline.RoundMode
import ui.outline.RoundOutlineProvider
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnStop
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.removeEndIconRipple
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setTextDistinct
import ru.welnonix.common.ui.inset.applyInsetMargin
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.databinding.PopupSearchSbpBankBinding
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.cartV2.payment_method.sbp.controller.SbpBankItemController
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.appendChar
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.recycler.decorator.Decorator
import screen.ViewStateProvider
import app.insets.ContextHolder
import app.insets.applyAllInsets
import app.insets.applySystemBarInsets
import searchfield.SearchFieldActionType
import app.extensions.DisplayUnits
import app.extensions.formatThousandsWithResource

@SuppressWarnings("TooManyFunctions")
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class SearchSbpBankSlideDownDialog :
    Hilt_SearchSbpBankSlideDownDialog<SearchSbpBankState, SearchSbpBankVm>(R.layout.popup_search_sbp_bank),
    ViewStateProvider<SearchSbpBankState, SearchSbpBankEvent, SearchSbpBankVm>, ContextHolder {

    override val viewModel by viewModels<SearchSbpBankVm>()

    private val binding by viewBinding(PopupSearchSbpBankBinding::bind)

    /**
     * Stable ids are switched on here, before initRv attaches the adapter. RecyclerView only
     * allows this change while the adapter has no registered observers.
     */
    private val adapter = EasyAdapter().apply { setHasStableIds(true) }
    /**
     * A tap on a bank row passes that bank to the view model, which decides what the tap does.
     */
    private val sbpBankItemController = SbpBankItemController { sbpBank ->
        viewModel.handleItemClick(sbpBank)
    }
    /**
     * Row controller used only for SbpBankListItem.NotFoundItem entries.
     */
    private val searchSbpBankNotFoundItemController = SimpleItemController()

    override val slideDownView: CartSlideDownView
        get() = binding.root

    /**
     * Called by the base class with the inflated view. Each step only wires listeners or styling
     * and reads no state.
     */
    override fun initViews(view: View) {
        initRootContainer()
        initSearchTextField()
        initRv()
        initPayBtn()
    }

    /**
     * Both subscriptions end at stop, so they are made again on every start.
     */
    override fun onStart() {
        super.onStart()
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
        observeSearchQueryChanges()
    }

    /**
     * textChanges emits the current text when subscribed. skipInitialValue drops that value, so a
     * restart does not send the existing query to the view model again.
     */
    @SuppressWarnings("UnsafeCallOnNullableType")
    private fun observeSearchQueryChanges() =
        binding.searchSbpBankEt
            .textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .subscribe { viewModel.handleSearchQueryChanges(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

    @SuppressWarnings("MagicNumber")
    private fun initRootContainer() {
        makeEdgeToEdge()
        binding.root.applyInsetMargin {
            applyAllInsets()
            applySystemBarInsets()
        }
        // Returning true consumes the back press. The view model then decides whether and how the
        // sheet closes.
        setOnBackPressListener {
            viewModel.handleBackBtnClick()
            true
        }
        // Rounds only the top corners with a 20dp radius. clipToOutline makes child views clip to
        // that shape as well.
        binding.container.apply {
            outlineProvider = RoundOutlineProvider(
                DisplayUnits.dpToPx(20F).toDimension(),
                RoundMode.TOP
            )
            clipToOutline = true
        }
        // Touches outside the sheet do not cancel it, so closing goes through the view model's
        // events.
        binding.root.setCanceledFromTouchOutside(false)
    }

    private fun initRv(): Decorator {
        binding.itemsList.adapter = adapter
        binding.itemsList.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        // Offsets apply only to bank rows. The second value is half the first, using integer
        // division; for example, 12dp at density 3 gives 36 px and 18 px.
        return Decorator.Builder()
            .offset(
                sbpBankItemController.viewType() to
                    ItemOffset(RECYCLER_ITEMS_OFFSET_PX, RECYCLER_ITEMS_OFFSET_PX / 2)
            )
            .build()
            .also { binding.itemsList.addItemDecoration(it) }
    }

    private fun initSearchTextField() {
        // The same end icon is a search or clear button depending on state. The view model
        // interprets the tap.
        binding.searchSbpBankTil.setEndIconOnClickListener {
            viewModel.handleSearchFieldActionBtnClick()
        }
        binding.searchSbpBankTil.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Done clears focus and hides the keyboard, and returning true consumes it. Any other
        // action returns false and keeps its default handling.
        binding.searchSbpBankTil.editText?.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                closeKeyboard()
                true
            } else {
                false
            }
        }
        binding.searchSbpBankTil.removeEndIconRipple()
        binding.searchSbpBankEt.filterEmoji()
    }

    private fun initPayBtn() {
        binding.searchSbpBankPayBtn.setOnClickListenerWithDebounce {
            viewModel.handlePayBtnClick()
        }
    }

    override fun render(state: SearchSbpBankState) {
        binding.searchSbpBankEt.setTextDistinct(state.searchQuery)
        setEndIcon(binding.searchSbpBankTil, state.searchFieldActionType)
        // Each render rebuilds the whole list from state.items. ListFooter entries add no row.
        adapter.setItems(
            ItemList.create().apply {
                state.items.forEach { item ->
                    when (item) {
                        is SbpBankListItem.SbpBankUiItem -> add(item, sbpBankItemController)
                        SbpBankListItem.NotFoundItem -> add(searchSbpBankNotFoundItemController)
                        SbpBankListItem.ListFooter -> Unit
                    }
                }
            }
        )
        // For example, a crownsAmount of 150 gives the title "+150".
        binding.titleText.text = buildString {
            appendChar('+')
            append(state.crownsAmount)
        }
        // The price text is reformatted only through actionIfChanged, which is keyed on cartPrice.
        binding.searchSbpBankPayBtn.actionIfChanged(state.cartPrice) {
            binding.searchSbpBankPayBtn.text =
                state.cartPrice.formatThousandsWithResource(requireContext(), R.string.simple_price)
        }
        binding.searchSbpBankPayBtn.isEnabled = state.isPayBtnEnabled
    }

    private fun setEndIcon(inputLayout: TextInputLayout, actionType: SearchFieldActionType) {
        // This when covers every SearchSbpBankActionType value, so any new value needs its own
        // branch here.
        val icon = when (actionType) {
            SearchFieldActionType.SEARCH -> R.drawable.ic_reorder_cart_search
            SearchFieldActionType.CLEAR -> R.drawable.ic_close_circle_24
        }
        inputLayout.setEndIconDrawable(icon)
    }

    private fun handleEvents(event: SearchSbpBankEvent) {
        when (event) {
            is SearchSbpBankEvent.ShowResult -> setResult(event.sbpBank)
            is SearchSbpBankEvent.FocusSearchField -> requestSearchFieldFocus()
            is SearchSbpBankEvent.OpenKeyboard -> openKeyboard()
            is SearchSbpBankEvent.CloseKeyboard -> closeKeyboard()
            is SearchSbpBankEvent.CloseWithAnimation -> closeWithAnimation()
        }
    }

    private fun setResult(sbpBank: SbpBank) {
        // The listener must be registered on the activity's supportFragmentManager under
        // REQUEST_KEY_SEARCH_SBP_BANK. It then reads the bank from RESULT_KEY_SEARCH_SBP_BANK.
        // bundleOf throws IllegalArgumentException if SbpBank is not a type a Bundle can hold.
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY_SEARCH_SBP_BANK,
            bundleOf(RESULT_KEY_SEARCH_SBP_BANK to sbpBank)
        )
    }

    private fun requestSearchFieldFocus() = binding.searchSbpBankTil.requestFocus()

    private fun openKeyboard() = KeyboardUtils.showKeyboard(binding.searchSbpBankEt, requireContext())

    private fun closeKeyboard() = KeyboardUtils.hideKeyboard(binding.searchSbpBankTil, requireContext())

    companion object {
        val TAG: String = SearchSbpBankSlideDownDialog::class.java.simpleName

        @SuppressWarnings("MagicNumber")
        private val RECYCLER_ITEMS_OFFSET_PX = DisplayUnits.dpToPxRounded(12)

        const val KEY_SBP_BANK = "KEY_SBP_BANK"
        const val RESULT_KEY_SEARCH_SBP_BANK = "RESULT_KEY_SEARCH_SBP_BANK"
        const val REQUEST_KEY_SEARCH_SBP_BANK = "REQUEST_KEY_SEARCH_SBP_BANK"

        // A null bank leaves arguments unset. Otherwise the bank is stored under KEY_SBP_BANK.
        fun newInstance(sbpBank: SbpBank?) = SearchSbpBankSlideDownDialog()
            .apply {
                sbpBank?.let { arguments = bundleOf(KEY_SBP_BANK to it) }
            }
    }
}
