/*
 * A slide-down dialog that shows recommended items for reaching a minimum order price. It forwards
 * back presses, item clicks and button clicks to MinOrderPriceVm. Each state the view model emits
 * is drawn by render, which rebuilds the list and the price texts. View-model events are observed
 * from onStart until stop; they either close the dialog with animation or post a PopupResult to
 * the parent fragment manager.
 */
package ru.welnonix.feature.cartV2.min_order_price

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.alignment.OffsetValue
import app.extensions.DisplayUnits
import app.extensions.isSmallScreen
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupMinOrderPriceBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.cartV2.controllers.min_order_price.MinOrderPriceRecommendationItemController
import ru.welnonix.feature.cartV2.controllers.min_order_price.MinOrderPriceShimmerItemController
import ru.welnonix.util.extension.appendSpace
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.recycler.decorator.Decorator

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class MinOrderPriceSlideDownDialog : Hilt_MinOrderPriceSlideDownDialog<MinOrderPriceState, MinOrderPriceVm>(ru.welnonix.R.layout.popup_min_order_price) {

    companion object {
        val TAG: String = MinOrderPriceSlideDownDialog::class.java.simpleName

        fun create() = MinOrderPriceSlideDownDialog()

        /**
         * The parent must listen under REQUEST_KEY_MIN_ORDER_SUM and read the PopupResult from the
         * bundle under RESULT_KEY_MIN_ORDER_SUM.
         */
        const val REQUEST_KEY_MIN_ORDER_SUM = "REQUEST_KEY_MIN_ORDER_SUM"
        const val RESULT_KEY_MIN_ORDER_SUM = "RESULT_KEY_MIN_ORDER_SUM"
    }

    override val viewModel: MinOrderPriceVm by viewModels()

    private val binding: PopupMinOrderPriceBinding by viewBinding(PopupMinOrderPriceBinding::bind)

    /**
     * The click lambda reads viewModel only when an item is clicked, so creating the controller at
     * construction does not touch the view model early.
     */
    private val minOrderPriceRecommendationItemController =
        MinOrderPriceRecommendationItemController { viewModel.handleRecommendedItemClick(it) }

    private val minOrderPriceShimmerItemController = MinOrderPriceShimmerItemController()

    private val easyAdapter = EasyAdapter()

    private fun handleEvents(event: MinOrderPriceAction) = when (event) {
        is MinOrderPriceAction.ClosePopup -> closeWithAnimation()
        is MinOrderPriceAction.SetResult -> setResult(event.result)
    }

    /**
     * The result goes to parentFragmentManager, so a listener registered on another fragment
     * manager will not receive it.
     */
    private fun setResult(result: PopupResult) = parentFragmentManager.setFragmentResult(
        REQUEST_KEY_MIN_ORDER_SUM,
        bundleOf(
            RESULT_KEY_MIN_ORDER_SUM to result
        )
    )

    override fun initViews(view: View) {
        binding.apply {
            super.initViews(view)
            // Returning true consumes the back press, so closing is routed through the view model
            // instead of the default dismissal.
            setOnBackPressListener { viewModel.handleCloseAction(); true }
            itemsList.apply {
                adapter = easyAdapter
                // Change animations are off so that re-setting items on each render does not
                // crossfade existing cells.
                itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The 12dp offset, rounded to pixels, applies only to the recommendation view
                // type; shimmer items get no offset.
                addItemDecoration(
                    Decorator.Builder()
                        .offset(
                            minOrderPriceRecommendationItemController.viewType() to
                                    OffsetValue(DisplayUnits.dpToPxRounded(12))
                        )
                        .build()
                )
            }
            minOrderPriceAddBtn.setOnClickListenerWithDebounce {
                viewModel.handleButtonClick()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription ends at stop, so events are handled only while the dialog is started.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override val slideDownView: CartSlideDownView
        get() = binding.root

    override fun render(state: MinOrderPriceState) = with(binding) {
        super.render(state)
        // The whole list is replaced on every render.
        easyAdapter.setItems(
            ItemList.create().apply {
                // While loading, the list holds one shimmer item and no recommendations. Otherwise
                // it holds every recommendation, and stays empty if there are none.
                addIf(state.isLoading, minOrderPriceShimmerItemController)
                addAllIf(
                    !state.isLoading,
                    state.recommendations,
                    minOrderPriceRecommendationItemController
                )
            }
        )
        // This string is built once and reused for both the total text and the button label.
        val requiredAdditionalPriceAsString = getString(
            2131952638,
            state.requiredAdditionalPrice.getActualPriceAsString()
        )
        val fullMessage = buildString {
            append(getString(2131952639))
            // On small screens the price moves to its own line; otherwise a space separates it
            // from the label.
            if (requireContext().isSmallScreen()) append('\n') else appendSpace()
            append(
                getString(
                    2131952638,
                    state.minOrderPrice.getFormattedActualPriceAsString(false)
                )
            )
        }
        footerText.text = fullMessage
        totalText.text = buildString {
            append(getString(2131952636))
            appendSpace()
            append(requiredAdditionalPriceAsString)
        }
        minOrderPriceAddBtn.text = buildString {
            append(getString(2131952635))
            appendSpace()
            append(requiredAdditionalPriceAsString)
        }
    }

}
