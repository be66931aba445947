/*
 * Lists the dishes that could not be processed from a HistoryProcessingResult and lets the user
 * either replace or skip the order. The factory wraps each failed entry in a ChangedDish before
 * the view exists. Once the view is created, the recycler is filled with a title row, a subtitle
 * row and then the dishes. Tapping a dish toggles its highlight and rebuilds the whole list; when
 * the update settles, the list scrolls to that dish if it is now highlighted. Both buttons report
 * to the optional listener before closing.
 */
package ru.welnonix.feature.order.detail.order_changed_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.OrderChangedBinding
import model.ChangedDish
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.domain.model.order.HistoryProcessingResult
import ru.welnonix.domain.model.order.basket.IBasketItem
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog

class OrderChangedDialog : SlideDownDialog(null) {

    interface Listener {
        fun skipOrder()

        fun replaceOrder()
    }

    companion object {
        const val TAG = "OrderChangeDialog"

        @JvmStatic
        fun newInstance(result: HistoryProcessingResult, listener: Listener?): OrderChangedDialog {
            return create(result, listener)
        }

        /**
         * Must run before the dialog is shown: dishes are computed here rather than in a lifecycle
         * callback, and onViewCreated only reads them.
         */
        fun create(checkPriceResult: HistoryProcessingResult, listener: Listener?): OrderChangedDialog {
            val changeBottomSheetDialogFragment = OrderChangedDialog()
            changeBottomSheetDialogFragment.listener = listener
            changeBottomSheetDialogFragment.initDishes(checkPriceResult)
            return changeBottomSheetDialogFragment
        }
    }

    /**
     * The controller calls back with the tapped dish and its position, and that position is later
     * used directly as the scroll target.
     */
    private val orderChangedDishItemController =
            OrderChangedDishItemController { dish: ChangedDish, p: Int -> this.onDishItemClick(dish, p) }
    private val orderChangedTitleController = OrderChangedTitleController()
    private val orderChangedSubTitleController = OrderChangedSubTitleController()

    private val easyAdapter = EasyAdapter()

    private var listener: Listener? = null

    private var dishes: List<ChangedDish> = listOf()


    private val bindingHolder = ViewBindingHolder<OrderChangedBinding>()

    private fun getBinding(): OrderChangedBinding {
        return bindingHolder.requireBinding()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return getBinding().root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return bindingHolder.createView(this) { OrderChangedBinding.inflate(inflater, container, false) }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        initButtons()
    }

    private fun initButtons() {
        // The listener is called before the close animation starts; with no listener, the button
        // just closes the dialog.
        getBinding().replaceButton.setOnClickListener {
            listener?.replaceOrder()
            closeWithAnimation()
        }
        getBinding().skipButton.setOnClickListener {
            listener?.skipOrder()
            closeWithAnimation()
        }
    }

    private fun initDishes(checkPriceResult: HistoryProcessingResult) {
        checkPriceResult.notSuccessUiWrapper
            .map { ChangedDish(it) }
            .let { this.dishes = it }
    }

    private fun initRecyclerView() {
        getBinding().dishesRecyclerView.layoutManager = LinearLayoutManager(getBinding().dishesRecyclerView.context)
        getBinding().dishesRecyclerView.adapter = easyAdapter
        updateRecyclerViewData()
    }

    /**
     * Only a dish whose localId matches and whose type is COUPON gets toggleHighlight. Every
     * element, changed or not, is kept as the same object in the new list.
     */
    private fun onDishClick(dish: ChangedDish) {
        dishes = dishes.map {
            if (it.item.localId == dish.item.localId && it.item.type == IBasketItem.OrderItemType.COUPON) {
                it.toggleHighlight()
            }
            it
        }
    }

    private fun onDishItemClick(dish: ChangedDish, position: Int) {
        getBinding().run {
            // Once the list is rebuilt and its animations finish, scroll to the highlighted dish
            easyAdapter.setOnItemsUpdatedListener {
                dishesRecyclerView.itemAnimator?.isRunning {
                    if (dish.isHighlighted) {
                        dishesRecyclerView.smoothScrollToPosition(position)
                    }
                }
                // Removed after the first update so that later list rebuilds do not trigger
                // another scroll.
                easyAdapter.setOnItemsUpdatedListener(null)
            }

            onDishClick(dish)
            updateRecyclerViewData()
        }
    }


    private fun updateRecyclerViewData() {
        // Rebuilt from scratch on each call. The two header rows come first, so the dish at index
        // 0 in dishes sits at adapter position 2.
        val models = ItemList.create()
            .add(orderChangedTitleController)
            .add(orderChangedSubTitleController)
            .addAll(dishes, orderChangedDishItemController)

        easyAdapter.setItems(models)
    }
}
