/*
 * Shows a past order as a slide-down screen where the user can review its dishes, address and
 * total, then repeat it. RepeatOrderPresenter holds the logic: onViewCreated gives it the order
 * and wires clicks to it, and it calls back through the RepeatOrderView methods to fill the items,
 * address texts and price, lock the repeat button, open address screens, show alerts or close.
 * Every view method finds views through requireView, so these methods must only be called while
 * the view exists. Each close path here goes through closeWithAnimation, and onClosed then tells
 * the activity if changeRestaurant caused the close.
 */
package ru.welnonix.feature.menu.last_order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.delivery.address.edit.NewDeliveryAddressActivity
import ru.welnonix.feature.delivery.address.pick.AddressPickerDialogActivity
import ru.welnonix.util.CameraUtils

import errorview.ErrorView
import ru.welnonix.common.ui.alert.Alert

class RepeatOrderDialog(private val order: IMyOrder? = null) : BaseFragment(), RepeatOrderView {

    @InjectPresenter
    lateinit var presenter: RepeatOrderPresenter

    /**
     * Only changeRestaurant sets this and onClosed reads it, so closing with the close button does
     * not notify the activity.
     */
    private var isRestaurantChanging = false

    /**
     * The host activity implements this to act once the dialog has finished closing after a
     * restaurant change.
     */
    interface RestaurantChangeListener {

        fun onRestaurantChangeClosed()

    }

    /**
     * The row is inflated against the items container to get its layout parameters but is attached
     * by hand, and its holder is kept in the view's tag.
     */
    private fun inflateHistoryItem(item: BasketItemDTO, isLast: Boolean) {
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.view_repeat_order_item,
            requireView().findViewById<LinearLayout>(R.id.repeatOrderItems),
            false
        )

        val repeatItemHolder = RepeatOrderItemViewHolder(
            view,
            LayoutInflater.from(requireContext()),
            false,
            isLast
        )

        repeatItemHolder.bind(item)

        view.tag = repeatItemHolder

        requireView().findViewById<LinearLayout>(R.id.repeatOrderItems).addView(view)
    }

    private fun initClickListeners() {
        // The change link and the address text both lead to the same presenter action.
        requireView().findViewById<TextView>(R.id.repeatOrderChangeAddress)
            .setOnClickListener {
                presenter.onChangeAddress()
            }

        requireView().findViewById<TextView>(R.id.repeatOrderAddress).setOnClickListener {
            presenter.onChangeAddress()
        }

        requireView().findViewById<Button>(R.id.repeatOrderAction).setOnClickListener {
            presenter.onRepeatClicked()
        }

        requireView().findViewById<ImageView>(R.id.close_dialog_button).setOnClickListener {
            closeWithAnimation()
        }
    }

    override fun changeRestaurant() {
        isRestaurantChanging = true
        closeWithAnimation()
    }

    override fun closeView() {
        closeWithAnimation()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.repeatOrderSlideDownView)
    }

    override fun lockRepeat(lockRepeat: Boolean) {
        // Locking disables the button; passing false enables it again.
        requireView().findViewById<Button>(R.id.repeatOrderAction).isEnabled = !lockRepeat
    }

    override fun onClosed() {
        super.onClosed()
        // Runs after the base close handling; if the activity does not implement the listener,
        // nothing is notified.
        if (isRestaurantChanging) {
            (activity as? RestaurantChangeListener)?.onRestaurantChangeClosed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.fragment_repeat_order, container, false)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addTopMargin(resources.getDimensionPixelOffset(R.dimen.xxlmenu_statusbar_horizontal), requireView().findViewById<ConstraintLayout>(R.id.repeatOrderContent))
        // A dialog that the system recreates has no order; the retained presenter keeps its own.
        order?.let { presenter.initWithOrder(it) }
        initClickListeners()
    }

    override fun setOrderContent(dishes: List<BasketItemDTO>) {
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it. With 3 dishes, only index 2 is marked last.
        requireView().findViewById<LinearLayout>(R.id.repeatOrderItems).removeAllViews()
        dishes.forEachIndexed { index, basketItemDTO ->
            val isLast = index == dishes.size - 1
            inflateHistoryItem(basketItemDTO, isLast)
        }
    }

    override fun showAddDeliveryAddress() {
        val intent = NewDeliveryAddressActivity.createAddIntent(requireContext())
        startActivity(Intent(intent))
    }

    override fun showAddressPickerPopup() {
        val intent = Intent(activity, AddressPickerDialogActivity::class.java)
        startActivity(intent)
    }

    /**
     * The activity shows the alert when it implements ErrorView; otherwise the alert is dropped.
     */
    override fun showAlert(alert: Alert) {
        (activity as? ErrorView)?.showAlert(alert)
    }

    override fun updateAddressTexts(address: String, orderQueue: String, isDelivery: Boolean) {
        // The title format receives the order queue text and the result is parsed as HTML; the
        // format string depends on delivery versus restaurant pickup.
        requireView().findViewById<TextView>(R.id.repeatOrderTitle).text =
            CameraUtils.fromHtml(
                String.format(
                    getString(
                        if (isDelivery) R.string.menu_history_order_repeat_title_delivery
                        else R.string.menu_history_order_repeat_title_restaurant
                    ), orderQueue
                )
            )

        requireView().findViewById<TextView>(R.id.repeatOrderChangeAddress).text =
            CameraUtils.fromHtml(
                getString(
                    if (isDelivery) {
                        R.string.menu_history_order_repeat_delivery_title
                    } else {
                        R.string.menu_history_order_repeat_pickup_title
                    }
                )
            )

        requireView().findViewById<TextView>(R.id.repeatOrderAddress).text = address
    }

    override fun updateTotalPrice(price: IPrice) {
        // The total uses the price's already formatted actual value inside the total price string.
        requireView().findViewById<TextView>(R.id.repeatOrderSum).text =
            getString(R.string.menu_history_order_repeat_total_price, price.formattedActualPriceAsString)
    }
}
