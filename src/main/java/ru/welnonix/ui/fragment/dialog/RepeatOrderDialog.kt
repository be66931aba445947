/*
 * Shows a past order so the user can repeat it. The presenter fills the dialog through the
 * RepeatOrderView callbacks: the dish list, the total price and the address texts. The dialog
 * sends address and repeat clicks back to the presenter. The order given to the constructor
 * reaches the presenter once the view exists. When the presenter asks to change restaurant, a flag
 * is set before the animated close, so onClosed can notify the hosting activity afterwards.
 */
package ru.welnonix.ui.fragment.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.dialog_repeat_order.*

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.common.view.ErrorView
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.mvp.presenter.RepeatOrderPresenter
import ru.welnonix.mvp.view.RepeatOrderView
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.feature.delivery.address.pick.AddressPickerDialogActivity
import ru.welnonix.ui.delivery.NewDeliveryAddressActivity
import ru.welnonix.ui.holder.menu.RepeatOrderItemViewHolder
import ru.welnonix.ui.holder.order_details.OrderItemViewHolder
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.TextUtil
import ru.welnonix.util.view.NewSlideDownView

class RepeatOrderDialog(private val order: IMyOrder? = null) : BaseDialogFragment(), RepeatOrderView {

    @InjectPresenter
    lateinit var presenter: RepeatOrderPresenter

    /**
     * Set only in changeRestaurant and read in onClosed, so the hosting activity hears the
     * restaurant change request after the closing animation has run, not while the dialog is still
     * visible.
     */
    private var isRestaurantChanging: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_repeat_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getDimensionPixelOffset converts the dimension to whole pixels by dropping the fraction,
        // and that value becomes the top margin of repeatOrderContent.
        val topMargin = resources.getDimensionPixelOffset(R.dimen.component_spacing_huge)

        addTopMargin(topMargin, repeatOrderContent)

        // Called before initClickListeners, so a click can only reach the presenter after it has
        // the order. A dialog that the system recreates has no order; the retained presenter
        // keeps its own.
        order?.let { presenter.initWithOrder(it) }

        initClickListeners()
    }

    override fun showAddDeliveryAddress() {
        val intent = NewDeliveryAddressActivity.createIntent(requireContext())
        startActivity(Intent(intent))
    }

    override fun showAddressPickerPopup() {
        startActivity(Intent(activity, AddressPickerDialogActivity::class.java))
    }

    override fun updateTotalPrice(price: IPrice) {
        repeatOrderSum.text = ModelUtil.formatPrice(getString(R.string.res_for_order_sum, price.formattedActualPriceAsString))
    }

    override fun updateAddressTexts(address: String, orderQueue: String, isDelivery: Boolean) {
        // Both texts follow isDelivery. The title takes the delivery or restaurant template with
        // orderQueue filled in through String.format, and the address label takes the matching
        // delivery or pickup string.
        repeatOrderTitle.text = TextUtil.prepareText(String.format(getString(if (isDelivery) R.string.res_repeat_order_title_delivery else R.string.res_repeat_order_title_restaurant), orderQueue))
        repeatOrderChangeAddress.text = TextUtil.prepareText(getString(if (isDelivery) R.string.res_repeat_order_delivery_address else R.string.res_repeat_order_pickup_address))
        repeatOrderAddress.text = address
    }

    override fun lockRepeat(lock: Boolean) {
        // Passing true disables the repeat button, so onRepeatClicked cannot fire again until the
        // presenter passes false.
        repeatOrderAction.isEnabled = !lock
    }

    override fun closeView() {
        closeWithAnimation()
    }

    override fun changeRestaurant() {
        isRestaurantChanging = true
        closeWithAnimation()
    }

    override fun onClosed() {
        super.onClosed()

        // If the activity does not implement RestaurantChangeListener, the request is dropped
        // without error.
        if (isRestaurantChanging) activity?.let { (it as? RestaurantChangeListener)?.onRestaurantChangeRequested() }
    }

    /**
     * The message is shown only when the hosting activity implements ErrorView; otherwise it is
     * dropped.
     */
    override fun showError(message: String) {
        (activity as? ErrorView)?.showError(message, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getSlideDownView(): NewSlideDownView = repeatOrderSlideDownView

    override fun setOrderContent(dishes: List<BasketItemWrapper>) {
        // Clearing first means each call replaces the rows instead of appending to them.
        repeatOrderItems.removeAllViews()

        // Only the final dish is marked as last: with three dishes, indices 0, 1 and 2 are checked
        // against size - 1 = 2, so only index 2 passes true.
        dishes.forEachIndexed { index, arg ->
            inflateHistoryItem(arg, index == dishes.size - 1)
        }
    }

    private fun inflateHistoryItem(item: BasketItemWrapper, isLastItem: Boolean) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.view_order_item, repeatOrderItems, false)
        val repeatOrderItemViewHolder =
                RepeatOrderItemViewHolder(view, LayoutInflater.from(requireContext()), false, isLastItem)

        repeatOrderItemViewHolder.bind(item)

        // The tag keeps the holder reachable from its row view after binding.
        view.tag = repeatOrderItemViewHolder

        repeatOrderItems.addView(view)

        // A separator follows every row, the last one included.
        repeatOrderItems.addView(OrderItemViewHolder.createSeparator(repeatOrderItems.context))
    }

    private fun initClickListeners() {
        // The label and the address text both lead to the same presenter action.
        repeatOrderChangeAddress.setOnClickListener {
            presenter.onChangeAddress()
        }
        repeatOrderAddress.setOnClickListener {
            presenter.onChangeAddress()
        }
        repeatOrderAction.setOnClickListener {
            presenter.onRepeatClicked()
        }
    }

    interface RestaurantChangeListener {
        fun onRestaurantChangeRequested()
    }
}
