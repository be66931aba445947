/*
 * Shows the user's last order in a slide-down dialog so it can be repeated, rendering whatever
 * state the Moxy presenter pushes through updateScreenState. Clicks on the address view, the cart
 * button and dish rows are forwarded to the presenter, which answers by calling back the view
 * methods here. Each state update rebuilds the whole recycler list through one EasyAdapter and a
 * fixed set of item controllers. Changing the address closes the dialog first and sets
 * isAddressChanging, and onClosed then asks the host activity to show its address list.
 */
package ru.welnonix.feature.menu.last_order.repeat

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import analytics.screen.EventSource
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartItemUi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.button.cart.CartButtonState
import app.ui.binding.SlideDownBinding2 as DialogRepeatOrderBinding
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.menu.last_order.repeat.controllers.RepeatOrderDishItemController
import ru.welnonix.feature.menu.last_order.repeat.controllers.RepeatOrderSubDishItemController
import ru.welnonix.feature.menu.last_order.repeat.controllers.RepeatOrderHeaderItemController
import ru.welnonix.feature.menu.last_order.repeat.controllers.RepeatOrderFooterItemController
import ru.welnonix.feature.menu.last_order.repeat.view.RepeatOrderState as RepeatOrderAddressState
import ru.welnonix.feature.restaurants.filter.RestaurantFilters
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.extension.setOnBackPressListener
import ui.expandable.ExpandableData

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class RepeatOrderSlideDownDialog : Hilt_RepeatOrderSlideDownDialog(null), RepeatOrderView {
    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<RepeatOrderPresenter>

    @InjectPresenter
    lateinit var presenter: RepeatOrderPresenter

    private val binding by viewBinding(DialogRepeatOrderBinding::bind)
    /**
     * The helper is lazy because requireContext and the binding only work once the view exists;
     * initRecyclerView is the first place that touches it.
     */
    private val scrollHelper: RepeatOrderScrollHelper by lazy { RepeatOrderScrollHelper(requireContext(), binding) }

    private val detailsTitleItemController = RepeatOrderFooterItemController()
    private val repeatOrderShimmerController = RepeatOrderHeaderItemController()
    private val repeatOrderSubDishItemController = RepeatOrderSubDishItemController()
    /**
     * These four controllers are reused for every list rebuild, and the dish controller sends row
     * clicks to onDishItemClick along with the row's adapter position.
     */
    private val repeatOrderDishItemController = RepeatOrderDishItemController(::onDishItemClick)

    private val easyAdapter = EasyAdapter()
    /**
     * Set only by changeAddress and read in onClosed; nothing in this class resets it.
     */
    private var isAddressChanging = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_repeat_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topMargin = resources.getDimensionPixelOffset(R.dimen.map_current_position_top_margin)
        addTopMargin(topMargin, binding.container)

        initRecyclerView()
        initClickListeners()
        initMainButton()

        // Returning true consumes the back press, so the dialog closes through its animation
        // instead of being dismissed right away.
        setOnBackPressListener { closeWithAnimation(); true }
    }

    override fun getSlideDownView(): NewSlideDownView = binding.root

    /**
     * When the close came from changeAddress, the host activity is asked to show addresses; if it
     * does not implement ShowAddressesListener, nothing happens.
     */
    override fun onClosed() {
        super.onClosed()

        if (isAddressChanging) {
            (activity as? ShowAddressesListener)?.showAddressesForOrderRepeating()
        }
    }

    @ProvidePresenter
    fun providePresenter(): RepeatOrderPresenter =
        presenterProvider.get() as RepeatOrderPresenter

    override fun showAddDeliveryAddress() {
        val intent = DeliveryAddAddressActivity.getAddAddressIntent(requireContext())
        startActivity(Intent(intent))
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    /**
     * The whole screen is redrawn from one state object, so any part the state leaves unchanged is
     * simply drawn again with the same values.
     */
    override fun updateScreenState(state: RepeatOrderViewState) {
        state.apply {
            updateAddressBlock(
                address = address,
                isRestaurantSelectionNeeded = isRestaurantSelectionNeeded,
                repeatOrderAddressState = repeatOrderAddressState,
            )
            setOrderContent(
                list = goods,
                isShimmerShowed = isStateLoading,
            )
            updateTotalPrice(price = orderPrice)
            lockRepeat(isLocked = isRepeatBlocked)
            setMainButtonMode(
                isRestaurantSelectionNeeded = isRestaurantSelectionNeeded,
                isDeliveryMode = isDelivery == true,
                isBtnLoading = isBtnLoading,
            )
        }
    }

    /**
     * The dialog closes first, and the address list is opened from onClosed after the close
     * animation ends.
     */
    override fun changeAddress() {
        isAddressChanging = true
        closeWithAnimation()
    }

    override fun changeRestaurant() {
        // The extras hide the order-delivery button on the restaurant screen and pass a
        // RestaurantFilters built with true.
        Intent(requireContext(), RestaurantSelectActivity::class.java)
            .putExtra("need_to_show_order_delivery_btn_extra", false)
            .putExtra("restaurants_filters_extra", RestaurantFilters(true))
            .run(::startActivity)
    }

    override fun closeView() {
        closeWithAnimation()
    }

    /**
     * Does nothing when the host activity is not a CartOpener.
     */
    override fun openCart() {
        (activity as? CartOpener)?.tryOpenCart(EventSource.ORDER_REPEAT)
    }

    private fun initClickListeners() {
        binding.addressView.setOnClickListener { presenter.onChangeAddress() }
        binding.cartButton.setOnClickListener { presenter.onRepeatClicked() }
    }

    private fun initMainButton() {
        binding.cartButton.run {
            state = CartButtonState.ResourceButtonState(R.string.cart_button_title_repeat)
            setClickListener {
                resourceClick = { presenter.onRepeatClicked() }
                addressClick = { presenter.onChangeAddress() }
                restaurantClick = { presenter.changeRestaurant() }
            }
        }
    }

    private fun initRecyclerView() {
        with(binding.recycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }
        scrollHelper.setRecyclerViewScrollListener()
    }

    /**
     * Turns off both enabled and clickable on the cart button, so taps are ignored while the
     * presenter blocks repeating.
     */
    private fun lockRepeat(isLocked: Boolean) = with(binding.cartButton) {
        isEnabled = !isLocked
        isClickable = !isLocked
    }

    /**
     * The listener is installed before presenter.onDishClick so that it catches the list update
     * this click causes; it removes itself after the first update.
     */
    private fun onDishItemClick(item: ExpandableData<CartItemUi>, position: Int) {
        binding.run {
            // Once the list is updated and its animations finish, scroll so the expanded sub-dishes are visible
            easyAdapter.setOnItemsUpdatedListener {
                // ItemAnimator.isRunning with a listener calls it right away if no animation is
                // running, or once the running animations finish.
                recycler.itemAnimator?.isRunning {
                    if (item.isExpanded) {
                        val subItemsCount = (item.data as CartItemUi).rootDish.childDishes.size
                        // Child rows sit right after their dish (see setOrderContent), so a dish
                        // at position 3 with 2 children scrolls to position 5, its last child.
                        val offsetPosition = position + subItemsCount
                        recycler.smoothScrollToPosition(offsetPosition)
                    }
                    scrollHelper.setBottomDividerColor(recycler.computeVerticalScrollOffset())
                }
                // This runs inside the update callback itself, so the listener is cleared before
                // the animation callback may have fired.
                easyAdapter.setOnItemsUpdatedListener(null)
            }
        }
        presenter.onDishClick(item)
    }

    private fun setMainButtonMode(
        isRestaurantSelectionNeeded: Boolean,
        isDeliveryMode: Boolean,
        isBtnLoading: Boolean,
    ) = with(binding.cartButton) {
        // Restaurant selection needed in delivery mode gives the address button, without delivery
        // mode gives the restaurant button, and otherwise the button shows the repeat label.
        state = (
            when {
                isRestaurantSelectionNeeded && isDeliveryMode -> CartButtonState.SelectAddressButtonState
                isRestaurantSelectionNeeded -> CartButtonState.SelectRestaurantButtonState
                else -> CartButtonState.ResourceButtonState(R.string.cart_button_title_repeat)
            }
        )
        isLoading = isBtnLoading
    }

    /**
     * Builds the list as the title item, an optional shimmer, then each dish followed by its child
     * dishes when it is expanded; two dishes with the first expanded and holding 2 children give 5
     * items, or 6 while loading.
     */
    private fun setOrderContent(list: List<ExpandableData<CartItemUi>>, isShimmerShowed: Boolean) {
        ItemList.create().apply {
            add(detailsTitleItemController)
            addIf(isShimmerShowed, repeatOrderShimmerController)

            list.forEach { element ->
                add(element, repeatOrderDishItemController)
                addAllIf(
                    element.isExpanded,
                    (element.data as CartItemUi).rootDish.childDishes,
                    repeatOrderSubDishItemController,
                )
            }
        }.run(easyAdapter::setItems)
    }

    private fun updateAddressBlock(
        address: String?,
        isRestaurantSelectionNeeded: Boolean,
        repeatOrderAddressState: RepeatOrderAddressState
    ) {
        // A null or blank address, or a pending restaurant choice, hides the address block and
        // divider and shows the pickup subtitle.
        if (address.isNullOrBlank() || isRestaurantSelectionNeeded) {
            binding.run {
                addressView.visibility = View.GONE
                dividerTop.visibility = View.GONE
                subtitleText.text = getString(R.string.order_repeat_subtitle_pickup)
            }
        } else {
            binding.subtitleText.text = getString(
                if(repeatOrderAddressState.isDeliveryAvailable) R.string.order_repeat_subtitle else R.string.order_repeat_subtitle_another_city
            )
            binding.addressView.visibility = View.VISIBLE
            binding.dividerTop.visibility = View.VISIBLE
            binding.addressView.renderData(address, repeatOrderAddressState)
        }
    }

    private fun updateTotalPrice(price: IPrice) {
        // The title is filled with the order's actual price as formatted by IPrice.
        binding.titleText.text = getString(R.string.order_repeat_title, price.getFormattedActualPriceAsString())
    }

    /**
     * Contract the host activity implements to open its address list once this dialog has closed
     * after a change-address request.
     */
    interface ShowAddressesListener {
        fun showAddressesForOrderRepeating()
    }
}
