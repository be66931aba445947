/*
 * A slide-down dialog that lists the dishes of an order that could not be processed as before, and
 * asks whether to replace or skip the order. create stores the listener and the dishes on the
 * fragment before it is shown. onViewCreated then fills in a missing listener and builds the list.
 * The list is rebuilt in full on each change: two fixed top rows, then a row per dish. A click on
 * a combo dish changes its ExpandableData in place, rebuilds the list, and scrolls to that dish
 * once the animation ends if it is now expanded.
 */
package ru.welnonix.feature.order.detail.order_changed_dialog

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartItemUi
import ru.welnonix.databinding.DialogOrderChangedBinding
import ui.expandable.ExpandableData
import ru.welnonix.R
import ru.welnonix.domain.model.order.HistoryProcessingResult
import ru.welnonix.feature.base.BaseSlideDownDialogFragment

class OrderChangedSlideDownDialog : BaseSlideDownDialogFragment(null) {

    private val binding by viewBinding(DialogOrderChangedBinding::bind)

    /**
     * binding is valid only after onCreateView, so this must not be called earlier.
     */
    override fun getSlideDownView() = binding.root

    /**
     * Filled only by create; a dialog built any other way shows just the two top rows.
     */
    private var dishes = listOf<ExpandableData<CartItemUi>>()
    private var listener: Listener? = null

    private val orderChangedDishItemController =
        OrderChangedDishItemController { data: ExpandableData<CartItemUi>, position: Int ->
            onDishItemClick(data, position)
        }
    private val orderChangedTitleController = OrderFooterAdapter()
    private val orderChangedSubTitleController = OrderHeaderAdapter()
    private val easyAdapter = EasyAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_order_changed, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that the system recreates has no listener; the activities that show it are
        // their own listeners.
        listener = listener ?: activity as? Listener
        initRecyclerView()
        initButtons()
    }

    private fun initButtons() {
        with(binding) {
            secondaryButton.setOnClickListener {
                // With no listener the button only closes the dialog.
                listener?.replaceOrder()
                closeWithAnimation()
            }
            primaryButton.setOnClickListener {
                listener?.skipOrder()
                closeWithAnimation()
            }
        }
    }

    private fun initDishes(checkPriceResult: HistoryProcessingResult) {
        dishes = checkPriceResult.notSuccessUiWrapper.map { ExpandableData(it) }
    }

    private fun initRecyclerView() {
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter
        }
        updateRecyclerViewData()
    }

    /**
     * Position is an adapter position, so it counts the two top rows. The third dish is at
     * position 4.
     */
    private fun onDishItemClick(dish: ExpandableData<CartItemUi>, position: Int) {
        binding.run {
            // This listener removes itself after one update. Later rebuilds do not scroll, and
            // with no item animator nothing scrolls at all.
            easyAdapter.setOnItemsUpdatedListener {
                // The ItemAnimator callback runs once running animations finish, so the scroll
                // starts after the row has grown.
                list.itemAnimator?.isRunning {
                    if (dish.isExpanded) {
                        list.smoothScrollToPosition(position)
                    }
                }
                easyAdapter.setOnItemsUpdatedListener(null)
            }
        }
        onDishClick(dish)
        updateRecyclerViewData()
    }

    /**
     * Only a combo with the same localId is refreshed. The map returns the same objects, so the
     * change lives in the ExpandableData instances themselves.
     */
    private fun onDishClick(clickedDish: ExpandableData<CartItemUi>) {
        dishes = dishes.map { dish ->
            if ((dish.data as CartItemUi).localId == (clickedDish.data as CartItemUi).localId && (dish.data as CartItemUi).isCombo) {
                dish.refresh()
            }
            dish
        }
    }

    /**
     * Called for both the first fill and each click. The row keys from getItemId let the adapter
     * match each dish row between the old and new lists.
     */
    private fun updateRecyclerViewData() {
        easyAdapter.setItems(
            ItemList.create()
                .add(orderChangedTitleController)
                .add(orderChangedSubTitleController)
                .addAll(
                    dishes,
                    orderChangedDishItemController
                )
        )
    }

    companion object {

        const val TAG = "OrderChangedSlideDownDialog"

        /**
         * Exposed as a static method for Java callers; it only forwards to create.
         */
        @JvmStatic
        fun newInstance(checkPriceResult: HistoryProcessingResult, listener: Listener?) =
            create(checkPriceResult, listener)

        /**
         * The listener and the dishes are kept in fields, not in fragment arguments, so they exist
         * only on the instance built here.
         */
        fun create(checkPriceResult: HistoryProcessingResult, listener: Listener?) = OrderChangedSlideDownDialog().apply {
            this.listener = listener
            initDishes(checkPriceResult)
        }
    }

    /**
     * The buttons call replaceOrder or skipOrder just before the dialog closes.
     */
    interface Listener {
        fun replaceOrder()
        fun skipOrder()
    }
}
