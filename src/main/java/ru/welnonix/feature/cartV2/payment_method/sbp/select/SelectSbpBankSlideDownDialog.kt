/*
 * Shows a slide-down list of SBP banks and reports the chosen one, with all decisions made by
 * SelectSbpBankVm. render draws each state: bank rows, an optional "show all" footer, a "+" title
 * and the pay button. Clicks on rows, the footer, the pay button and back go to the view model.
 * Its events either publish the bank as a fragment result, close the dialog, or open the search
 * dialog. The search dialog's pick comes back through the activity's fragment manager and is
 * handed to the view model, so both listeners are registered in onStart.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.select

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.alignment.ItemOffset
import util.DimensionUtils
import ru.welnonix.util.extension.dpToPx
import extensions.dpToPxRounded
import app.extensions.formatThousandsWithResource
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ui.outline.RoundMode
import ui.outline.RoundOutlineProvider
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupSelectSbpBankBinding
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.cartV2.payment_method.sbp.controller.SbpBankItemController
import ru.welnonix.feature.cartV2.payment_method.sbp.search.SearchSbpBankSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.sbp.select.controller.ShowAllBanksItemController
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.appendChar
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.recycler.decorator.Decorator
import sbpbank.SbpBankListItem

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class SelectSbpBankSlideDownDialog : Hilt_SelectSbpBankSlideDownDialog<SelectSbpBankState, SelectSbpBankVm>(R.layout.popup_select_sbp_bank) {

    override val viewModel: SelectSbpBankVm by viewModels()

    private val binding by viewBinding(PopupSelectSbpBankBinding::bind)

    private val adapter = EasyAdapter().apply { setFirstInvisibleItemEnabled(true) }

    /**
     * The same controller instance binds rows in render and keys the row offset in initRv, so both
     * must use this field.
     */
    private val sbpBankItemController = SbpBankItemController { viewModel.handleItemClick(it) }

    private val showAllBanksItemController = ShowAllBanksItemController { viewModel.handleShowAllBanksBtnClick() }

    private fun handleEvents(event: SelectSbpBankEvent) {
        when (event) {
            is SelectSbpBankEvent.SetResult -> setResult(event.sbpBank)
            is SelectSbpBankEvent.CloseScreen -> closeWithAnimation()
            is SelectSbpBankEvent.OpenSearchSbpBankScreen -> openSearchSbpBankScreen(event.sbpBank)
        }
    }

    private fun observeSbpBankSearchResult() {
        // Registered on the activity's fragment manager because the search dialog is shown on that
        // manager, not as a child. Each onStart registers again, and a new listener for the same
        // key replaces the previous one.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SEARCH_SBP_BANK",
            viewLifecycleOwner
        ) { _, bundle ->
            val sbpBank =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33+ needs the typed overload. Older APIs use the untyped call with a
                    // safe cast, so a missing or wrong-typed value becomes null and is ignored
                    // below.
                    bundle.getSerializable("RESULT_KEY_SEARCH_SBP_BANK", SbpBank::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("RESULT_KEY_SEARCH_SBP_BANK") as? SbpBank
                }
            sbpBank?.let { viewModel.handleSbpBankSearchResult(it) }
        }
    }

    private fun openSearchSbpBankScreen(sbpBank: SbpBank?) {
        val searchSbpBankSlideDownDialog = SearchSbpBankSlideDownDialog.newInstance(sbpBank)
        searchSbpBankSlideDownDialog.show(
            requireActivity().supportFragmentManager,
            SearchSbpBankSlideDownDialog.TAG
        )
    }

    private fun setResult(sbpBank: SbpBank) {
        // Published on the activity's fragment manager, so callers must listen there with
        // REQUEST_KEY_SELECT_SBP_BANK and read RESULT_KEY_SELECT_SBP_BANK.
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY_SELECT_SBP_BANK,
            bundleOf(RESULT_KEY_SELECT_SBP_BANK to sbpBank)
        )
    }

    override fun initViews(view: View) {
        initRootContainer()
        initRv()
        initPayBtn()
    }

    override fun onStart() {
        super.onStart()

        // Event handling is set up on every start, so events are handled only while the fragment
        // is started.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
        observeSbpBankSearchResult()
    }

    override val slideDownView: CartSlideDownView
        get() = binding.root

    override fun render(state: SelectSbpBankState) {
        binding.selectSbpBankNoInstalledBankAppsFoundSubtitleTv.isVisible = state.isNoInstalledBankAppsFoundSubtitleVisible

        // Bank items carry their data to sbpBankItemController, and the footer becomes a data-less
        // "show all" row. Any other list item type is dropped.
        val adapterStateBuilder = ItemList.create()
        state.items.forEach {
            when (it) {
                is SbpBankListItem.SbpBankUiItem -> {
                    adapterStateBuilder.add(it, sbpBankItemController)
                }

                SbpBankListItem.ListFooter -> {
                    adapterStateBuilder.add(showAllBanksItemController)
                }

                else -> Unit
            }
        }

        adapter.setItems(adapterStateBuilder)

        // The title is a plus sign followed by the amount, e.g. crownsAmount 150 gives "+150".
        val crownsBuilder = StringBuilder()
        crownsBuilder.appendChar('+')
        binding.titleText.text =
            crownsBuilder
                .append(state.crownsAmount)
                .toString()

        // The price text is rebuilt inside actionIfChanged, keyed on cartPrice, and formatted with
        // thousands grouping and the rub_old string.
        binding.selectSbpBankPayBtn.actionIfChanged(state.cartPrice) {
            binding.selectSbpBankPayBtn.text =
                formatThousandsWithResource(
                    state.cartPrice,
                    requireContext(),
                    R.string.rub_old
                )
        }

        binding.selectSbpBankPayBtn.isEnabled = state.isPayBtnEnabled
    }

    private fun initPayBtn() {
        binding.selectSbpBankPayBtn.setOnClickListenerWithDebounce { viewModel.handlePayBtnClick() }
    }

    private fun initRootContainer() {
        // Returning true keeps the default back action from running. Closing is left to the view
        // model, which can emit CloseScreen.
        setOnBackPressListener {
            viewModel.handleBackBtnClick()

            true
        }

        // Rounds only the top corners to 20 dp. clipToOutline is needed for children to be clipped
        // to that shape.
        binding.layout.outlineProvider = RoundOutlineProvider(DimensionUtils.roundPx(20f.dpToPx()), RoundMode.TOP)
        binding.layout.clipToOutline = true
    }

    private fun initRv(): Decorator {
        binding.itemList.adapter = adapter
        val itemAnimator = DefaultItemAnimator()
        // Without this, in-place item updates on every render would cross-fade.
        itemAnimator.supportsChangeAnimations = false
        binding.itemList.itemAnimator = itemAnimator

        // The offsets are 12 dp and half of that, 6 dp, applied only to the bank-row and footer
        // view types.
        val offset = ItemOffset(RECYCLER_ITEMS_OFFSET_PX, RECYCLER_ITEMS_OFFSET_PX / 2)
        val decorator =
            Decorator.Builder()
                .offset(sbpBankItemController.viewType() to offset)
                .offset(showAllBanksItemController.viewType() to offset)
                .build()

        binding.itemList.addItemDecoration(decorator)

        return decorator
    }

    companion object {

        /**
         * Private, but exposed through getTag().
         */
        private val TAG = SelectSbpBankSlideDownDialog::class.java.simpleName

        private val RECYCLER_ITEMS_OFFSET_PX = 12.dpToPxRounded()

        const val REQUEST_KEY_SELECT_SBP_BANK = "REQUEST_KEY_SELECT_SBP_BANK"
        const val RESULT_KEY_SELECT_SBP_BANK = "RESULT_KEY_SELECT_SBP_BANK"

        fun createInstance(): SelectSbpBankSlideDownDialog = SelectSbpBankSlideDownDialog()

        fun getTag(): String = TAG
    }
}
