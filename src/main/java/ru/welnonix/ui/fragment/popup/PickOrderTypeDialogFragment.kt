/*
 * Shows a popup for choosing among five order types and passes the choice to OrderTypePresenter.
 * create sets the options on a new instance. onCreateView inflates a shell with the caller's
 * content layout inside it. onViewCreated applies the margins, hides unavailable types, wires the
 * click handlers and finally reports the popup as shown. The presenter calls back through
 * OrderTypeView: preselectItem marks the current type, and closeView runs the animated dismissal
 * from the base class.
 */
package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.extension.setVisibleOrGone
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.presenter.OrderTypePresenter
import ru.welnonix.mvp.view.OrderTypeView

class PickOrderTypeDialogFragment : PickOrderTypeBaseFragment(), OrderTypeView {

    companion object {
        /**
         * Options are written straight onto the instance rather than into arguments, so a fragment
         * the system recreates falls back to the field defaults below.
         */
        fun create(
            @NonNull @LayoutRes contentLayoutRes: Int,
            topMargin: Int,
            includeDelivery: Boolean,
            basketCounter: String?,
            startArrowMargin: Int?,
            isPinnedToBottom: Boolean,
            source: NewMenuManager.MenuModeChangeReason
        ): PickOrderTypeDialogFragment {
            return PickOrderTypeDialogFragment().apply {
                this.contentLayoutRes = contentLayoutRes
                this.topMargin = topMargin
                this.includeDelivery = includeDelivery
                this.basketCounter = basketCounter
                this.startArrowMargin = startArrowMargin
                this.isPinnedToBottom = isPinnedToBottom
                this.source = source
            }
        }

        /**
         * Same as create with no top margin, delivery included and no basket counter.
         */
        fun createDefault(
            @NonNull @LayoutRes contentLayoutRes: Int,
            startArrowMargin: Int?,
            isPinnedToBottom: Boolean,
            source: NewMenuManager.MenuModeChangeReason
        ): PickOrderTypeDialogFragment {
            return create(
                contentLayoutRes,
                0,
                true,
                null,
                startArrowMargin,
                isPinnedToBottom,
                source
            )
        }
    }

    /**
     * Applied to the selector only when it is above zero.
     */
    private var topMargin = 0
    private var contentLayoutRes: Int? = null
    /**
     * When false, the delivery item and its divider are hidden.
     */
    private var includeDelivery: Boolean = true
    /**
     * Text for the cart sum label; null leaves that label as the layout defines it.
     */
    private var basketCounter: String? = null

    /**
     * Horizontal position for the arrow; null or 0 keeps the arrow where the layout puts it.
     */
    private var startArrowMargin: Int? = null
    /**
     * Chooses the selector's scale pivot; see radioGroupPivotX and radioGroupPivotY.
     */
    private var isPinnedToBottom: Boolean = false

    /**
     * Assigned through the PresentersBinder's bind.
     */
    @InjectPresenter
    lateinit var presenter: OrderTypePresenter

    /**
     * Passed with every selection and to onPopupShown; it defaults to a system-initiated change.
     */
    private var source: NewMenuManager.MenuModeChangeReason = NewMenuManager.MenuModeChangeReason.SystemInitiated()
            private set

    /**
     * Moves the arrow back by its own width so that its end edge sits at startArrowMargin; with
     * 120 and a 24 px arrow, marginStart becomes 96. It is called only when startArrowMargin is
     * neither null nor 0, which the !! relies on.
     */
    private fun applyStartMargingForArrow() {
        (view?.findViewById<View?>(R.id.orderTypeDialogWhiteArrow)?.layoutParams as FrameLayout.LayoutParams).apply {
            marginStart = startArrowMargin!! - resources.getDimensionPixelOffset(R.dimen.popup_arrow_width)

            // Reassigning the params and requesting layout makes the new margin take effect.
            view?.findViewById<View?>(R.id.orderTypeDialogWhiteArrow)?.layoutParams = this
            view?.findViewById<View?>(R.id.orderTypeDialogWhiteArrow)?.requestLayout()
        }
    }

    /**
     * Resets all five items to the regular font before the checked one gets the medium font, so
     * only one item looks selected; a null item leaves every item regular and none newly checked.
     */
    private fun checkItem(checkedItem: RadioButton?) {
        val appFont = ResourcesCompat.getFont(requireContext(), R.font.haasgrot_text_45_roman)
        view?.findViewById<RadioButton?>(R.id.deliveryOrderTypeItem)?.typeface = appFont
        view?.findViewById<RadioButton?>(R.id.kingAutoOrderTypeItem)?.typeface = appFont
        view?.findViewById<RadioButton?>(R.id.restaurantOrderTypeItem)?.typeface = appFont
        view?.findViewById<RadioButton?>(R.id.parkingOrderTypeItem)?.typeface = appFont
        view?.findViewById<RadioButton?>(R.id.tableOrderTypeItem)?.typeface = appFont

        checkedItem?.typeface = ResourcesCompat.getFont(requireContext(), R.font.haasgrot_text_65_medium)
        checkedItem?.isChecked = true
    }

    private fun initTypesVisibility() {
        // Setting isVisible to false sets GONE, so the delivery row takes no space.
        view?.findViewById<RadioButton?>(R.id.deliveryOrderTypeItem)?.isVisible = includeDelivery
        view?.findViewById<View?>(R.id.deliveryOrderTypeDivider)?.isVisible = includeDelivery

        // Each service flag drives both its item and its divider, so a hidden row leaves no stray
        // separator.
        val parkingServiceAvailable = presenter.isParkingServiceAvailable
        view?.findViewById<RadioButton?>(R.id.parkingOrderTypeItem).setVisibleOrGone(parkingServiceAvailable)
        view?.findViewById<View?>(R.id.parkingOrderTypeDivider).setVisibleOrGone(parkingServiceAvailable)

        val tableServiceAvailable = presenter.isTableServiceAvailable
        view?.findViewById<RadioButton?>(R.id.tableOrderTypeItem).setVisibleOrGone(tableServiceAvailable)
        view?.findViewById<View?>(R.id.tableOrderTypeDivider).setVisibleOrGone(tableServiceAvailable)

        val kingAutoServiceAvailable = presenter.isKingAutoServiceAvailable
        view?.findViewById<RadioButton?>(R.id.kingAutoOrderTypeItem).setVisibleOrGone(kingAutoServiceAvailable)
        view?.findViewById<View?>(R.id.kingAutoOrderTypeDivider).setVisibleOrGone(kingAutoServiceAvailable)
    }

    /**
     * A close request from the presenter goes through the reverse animation, not an immediate pop.
     */
    override fun closeView() { dismissDialog() }

    /**
     * dismissDialog looks the popup up by this name; a fragment added under another tag is not
     * found, and its pending transactions are then left to run later.
     */
    override val fragmentTag: String get() = PickOrderTypeDialogFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shell layout must have a FrameLayout root, and the content layout is added inside
        // it. A popup the system recreates has no content layout and shows the shell alone.
        return (inflater.inflate(R.layout.dialog_fragment_order_type_pick, container, false) as FrameLayout).apply {
            // Attached with attachToRoot false and then added, so it becomes the shell's last
            // child and is drawn above the others.
            contentLayoutRes?.let { addView(inflater.inflate(it, this, false)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super starts the enter animation before the views below are configured.
        super.onViewCreated(view, savedInstanceState)

        if ((startArrowMargin != null) && (startArrowMargin != 0)) {
            applyStartMargingForArrow()
        }

        // выставляем на содержимое диалоговое окна обработчик нажатий,
        // который будет закрывать диалог при нажатии за границами этого содержимого
        requireView().findViewById<FrameLayout?>(R.id.orderTypeDialogViewContainer)?.setOnClickListener { _ ->
            dismissDialog()
        }

        // Only a positive value replaces the layout's own top margin on the selector.
        if (topMargin > 0) {
            (requireView().findViewById<ConstraintLayout?>(R.id.orderTypeDialogSelector)?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = this@PickOrderTypeDialogFragment.topMargin

                requireView().findViewById<ConstraintLayout?>(R.id.orderTypeDialogSelector)?.layoutParams = this
            }
        }

        // Needs the injected presenter, which supplies the service flags.
        initTypesVisibility()

        basketCounter?.let { basketAmount ->
            requireView().findViewById<TextView?>(R.id.cart_sum)?.let {
                it.visibility = View.VISIBLE
                it.text = basketAmount
            }
        }

        // Set once from the presenter's initial type; a later selection does not change it here.
        requireView().findViewById<ImageView?>(R.id.cart_btn)
            ?.setImageDrawable(resources.getDrawable(presenter.initialType.basketIcon, null))

        // устанавливаем обработчики нажатий на элементы списка
        view?.let {view ->
            view.findViewById<RadioButton?>(R.id.restaurantOrderTypeItem)?.setOnClickListener {
                // Each item only reports its type with the source; the header and fonts change
                // only when preselectItem is called.
                presenter.select(DeliveryOrderType.RESTAURANT, source)
            }

            view.findViewById<RadioButton?>(R.id.kingAutoOrderTypeItem)?.setOnClickListener {
                presenter.select(DeliveryOrderType.KING_DRIVE, source)
            }

            view.findViewById<RadioButton?>(R.id.deliveryOrderTypeItem)?.setOnClickListener {
                presenter.select(DeliveryOrderType.DELIVERY, source)
            }


            view.findViewById<RadioButton?>(R.id.parkingOrderTypeItem)?.setOnClickListener {
                presenter.select(DeliveryOrderType.KING_DRIVE_PARKING, source)
            }

            view.findViewById<RadioButton?>(R.id.tableOrderTypeItem)?.setOnClickListener {
                presenter.select(DeliveryOrderType.RESTAURANT_TO_TABLE, source)
            }
        }

        // Called last, after the handlers and visibility are in place, so any callback it triggers
        // finds a configured view.
        presenter.onPopupShown(source)
    }

    /**
     * The header always shows the type, but a radio item is checked only if its row is available.
     * For KING_DRIVE, RESTAURANT_TO_TABLE or KING_DRIVE_PARKING with its service off, no item is
     * checked and the fonts stay unchanged. Any type not listed, including RESTAURANT, checks the
     * restaurant item.
     */
    override fun preselectItem(orderType: DeliveryOrderType) {
        view?.findViewById<TextView?>(R.id.orderTypeDialogTypeView)?.let {
            it.text = getString(orderType.title)
            it.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(orderType.icon, null), null, null, null)
        }

        when (orderType) {
            DeliveryOrderType.DELIVERY -> checkItem(view?.findViewById(R.id.deliveryOrderTypeItem))
            DeliveryOrderType.KING_DRIVE -> {
                if (presenter.isKingAutoServiceAvailable)
                    checkItem(view?.findViewById(R.id.kingAutoOrderTypeItem))
            }
            DeliveryOrderType.RESTAURANT_TO_TABLE -> {
                if (presenter.isTableServiceAvailable)
                    checkItem(view?.findViewById(R.id.tableOrderTypeItem))
            }
            DeliveryOrderType.KING_DRIVE_PARKING -> {
                if (presenter.isParkingServiceAvailable)
                    checkItem(view?.findViewById(R.id.parkingOrderTypeItem))
            }
            else -> checkItem(view?.findViewById(R.id.restaurantOrderTypeItem))
        }
    }

    /**
     * When pinned to the bottom, the selector grows upward from its bottom edge at 40% of its
     * width; otherwise it grows downward from the top centre.
     */
    override fun radioGroupPivotX() = if (isPinnedToBottom) 0.4f else 0.5f
    override fun radioGroupPivotY() = if (isPinnedToBottom) 1f else 0f
}
