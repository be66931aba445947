/*
 * Shows a slide-down dialog for repeating a previous order: the ordered dishes with their
 * sub-dishes, an address block, the total price and a main button. The Moxy presenter pushes a
 * whole RepeatOrderState into updateScreenState, which redraws every part from it, while taps on
 * the list, the address block and the button are forwarded back to the presenter. Presenter
 * commands that leave the screen, such as changeAddress or changeRestaurant, only set a flag and
 * start the closing animation. Once the dialog has slid away, onClosed reads those flags and asks
 * the hosting activity, through RepeatOrderNavigator, to show the map or the address list.
 */
package ru.welnonix.feature.menu.last_order.repeat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.common.ui.button.basket.BasketButtonStates
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.menu.last_order.repeat.controllers.DetailsTitleItemController
import ru.welnonix.feature.menu.last_order.repeat.controllers.RepeatOrderDishItemController
import ru.welnonix.feature.menu.last_order.repeat.controllers.RepeatOrderShimmerController
import ru.welnonix.feature.menu.last_order.repeat.controllers.RepeatOrderSubDishItemController
import ru.welnonix.feature.menu.last_order.repeat.view.RepeatOrderState as RepeatOrderAddressState
import ru.welnonix.util.extension.onBackPressed

import eb.ChangedDish
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import javax.inject.Provider as PresenterProvider
import alerts.AlertController
import ua.RepeatOrderBinding

@AndroidEntryPoint(RepeatOrderBaseDialog::class)
class RepeatOrderDialog : Hilt_RepeatOrderDialog(), RepeatOrderView {

    /**
     * Must be implemented by the hosting activity; if it is not, the casts in onClosed yield null
     * and no navigation happens after closing.
     */
    interface RepeatOrderNavigator {
        fun showAddressesForOrderRepeating()
        fun showMapForOrderRepeating()
    }

    /**
     * Hilt fills this in, and each get() call returns a presenter from the dependency graph; Moxy
     * reaches it only through providePresenter.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<RepeatOrderPresenter>

    @InjectPresenter
    lateinit var presenter: RepeatOrderPresenter

    /**
     * Holds a value only between onCreateView and onDestroy, so every other use goes through a
     * null check or an early return.
     */
    private var binding: RepeatOrderBinding? = null
    /**
     * These flags record why the dialog is closing; they are read in onClosed, after the animation
     * ends, rather than acting at once.
     */
    private var isRestaurantChanging = false
    private var isAddressChanging = false

    private val detailsTitleItemController: DetailsTitleItemController = DetailsTitleItemController()
    private val repeatOrderShimmerController: RepeatOrderShimmerController =
        RepeatOrderShimmerController()
    private val repeatOrderDishItemController: RepeatOrderDishItemController =
        RepeatOrderDishItemController { dish, position -> onDishItemClick(dish, position) }
    private val repeatOrderSubDishItemController: RepeatOrderSubDishItemController =
        RepeatOrderSubDishItemController()

    private var alertController: AlertController? = null

    private val easyAdapter = EasyAdapter()

    /**
     * Created on first use in initRecyclerView, so it holds the binding that exists at that
     * moment.
     */
    private val scrollHelper: RepeatOrderScrollHelper by lazy {
        RepeatOrderScrollHelper(requireContext(), binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RepeatOrderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        alertController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The alert controller is created before the content is set up, because showAlert may be
        // called as soon as the presenter renders.
        alertController = AlertController.create(this, true)

        val margin = resources.getDimensionPixelOffset(R.dimen.margin_basket)

        binding?.contentLayout?.apply {
            addTopMargin(margin, this)
            initRecyclerView()
            initClickListeners()
            initMainButton()

            // Back presses are routed to the animated close instead of the default dismissal.
            onBackPressed {
                closeWithAnimation()
                true
            }
        }
    }

    override fun openBasket() {
        (activity as? MainActivity)?.openBasket()
    }

    /**
     * Navigation
     */
    override fun closeView() {
        closeWithAnimation()
    }

    override fun changeRestaurant() {
        isRestaurantChanging = true
        closeWithAnimation()
    }

    override fun changeAddress() {
        isAddressChanging = true
        closeWithAnimation()
    }

    override fun getSlideDownView(): NewSlideDownView? {
        return binding?.root
    }

    /**
     * Both flags are checked independently, so if both were set, the map is requested first and
     * then the address list.
     */
    override fun onClosed() {
        super.onClosed()
        if (isRestaurantChanging) {
            (activity as? RepeatOrderNavigator)?.showMapForOrderRepeating()
        }
        if (isAddressChanging) {
            (activity as? RepeatOrderNavigator)?.showAddressesForOrderRepeating()
        }
    }

    /**
     * [RepeatOrderPresenter] injecting
     */
    @ProvidePresenter
    fun providePresenter(): RepeatOrderPresenter {
        // Moxy calls this only when it has no presenter stored for this view, so a presenter kept
        // across re-creation is reused rather than rebuilt.
        return presenterProvider.get()
    }

    /**
     * Renderers
     */
    override fun updateScreenState(state: RepeatOrderState) {
        // Each call redraws every part from the one state; a null isDelivery counts as false for
        // the button mode.
        updateAddressBlock(state.address, state.isRestaurantSelectionNeeded, state.addressState)
        setOrderContent(state.dishes, state.isLoading)
        updateTotalPrice(state.totalPrice)
        lockRepeat(state.isRepeatLocked)
        setMainButtonMode(
            state.isRestaurantSelectionNeeded,
            state.isDelivery == true,
            state.isButtonLoading
        )
    }

    override fun showAddDeliveryAddress() {
        val intent = DeliveryAddAddressActivity.newIntent(requireContext())
        startActivity(Intent(intent))
    }

    override fun showAlert(alert: Alert) {
        binding?.let {
            alertController?.show(alert, it.root.id)
        }
    }

    private fun initRecyclerView() {
        binding?.dishesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            // The divider colour tracks the list's scroll offset through this listener.
            scrollHelper.setRecyclerViewScrollListener()
        }
    }

    private fun lockRepeat(lockRepeat: Boolean) {
        binding?.repeatButton?.apply {
            // Setting both isEnabled and isClickable ensures that a locked button ignores taps in
            // all its states.
            isEnabled = !lockRepeat
            isClickable = !lockRepeat
        }
    }

    private fun initClickListeners() {
        binding?.apply {
            addressRepeatedBlock.setOnClickListener {
                presenter.onChangeAddress()
            }
            repeatButton.setOnClickListener {
                presenter.onRepeatClicked()
            }
        }
    }

    private fun initMainButton() {
        binding?.repeatButton?.apply {
            setState(BasketButtonStates.Labeled(R.string.repeat_order))
            // Each button state has its own callback; repeating, changing the address and changing
            // the restaurant are each forwarded to the matching presenter call.
            setClickListener {
                onRepeatClick {
                    presenter.onRepeatClicked()
                }
                onChangeAddressClick {
                    presenter.onChangeAddress()
                }
                onChangeRestaurantClick {
                    presenter.changeRestaurant()
                }
            }
        }
    }

    private fun onDishItemClick(dish: ChangedDish<BasketItemDTO>, position: Int) {
        val safeBinding = binding ?: return
        // The listener is set before presenter.onDishClick, so it catches the list update that the
        // click causes, and it removes itself after one run.
        easyAdapter.setOnItemsUpdatedListener {
            // Scroll only once the item animations have finished
            safeBinding.dishesRecyclerView.itemAnimator?.isRunning {
                if (dish.hasChildren()) {
                    val subDishCount = dish.item().getRootDish().childDishes.size
                    // This scrolls to the dish's last sub-dish row so that the expanded rows are
                    // visible; a dish at position 3 with 2 sub-dishes scrolls to position 5.
                    safeBinding.dishesRecyclerView.smoothScrollToPosition(position + subDishCount)
                }
                scrollHelper.setBottomDividerColor(safeBinding.dishesRecyclerView.computeVerticalScrollOffset())
            }
            easyAdapter.setOnItemsUpdatedListener(null)
        }
        presenter.onDishClick(dish)
    }

    private fun setMainButtonMode(
        isRestaurantSelectionNeeded: Boolean,
        isDelivery: Boolean,
        isBtnLoading: Boolean
    ) {

        binding?.repeatButton?.apply {
            // If a restaurant must be chosen and the order is for delivery, the button asks for an
            // address. If a restaurant must be chosen otherwise, it asks for a restaurant. If no
            // choice is needed, it shows the default label.
            setState(
                if (isRestaurantSelectionNeeded && isDelivery) BasketButtonStates.ChooseAddress
                else if (isRestaurantSelectionNeeded) BasketButtonStates.ChooseRestaurant
                else BasketButtonStates.Labeled()
            )
            isLoading = isBtnLoading
        }
    }

    private fun setOrderContent(dishes: List<ChangedDish<BasketItemDTO>>, isShimmer: Boolean) {
        // The rows are built in this order: the title, then the shimmer while loading, then each
        // dish followed directly by its sub-dishes. For dishes A (2 sub-dishes) and B (none), the
        // order is title, A, A1, A2, B.
        val models = ItemList.create()
        models.add(detailsTitleItemController)
        models.addIf(isShimmer, repeatOrderShimmerController)
        for (dish in dishes) {
            models.add(dish, repeatOrderDishItemController)
            models.addAllIf(
                dish.hasChildren(),
                dish.item().getRootDish().childDishes,
                repeatOrderSubDishItemController
            )
        }
        easyAdapter.setItems(models)
    }

    private fun updateAddressBlock(
        address: String?,
        isRestaurantSelectionNeeded: Boolean,
        repeatOrderAddressState: RepeatOrderAddressState
    ) {
        val safeBinding = binding ?: return

        // The address is shown only when it is non-blank and no restaurant choice is pending; a
        // blank or null address hides the block and its divider.
        if (!address.isNullOrBlank() && !isRestaurantSelectionNeeded) {
            safeBinding.apply {
                // Whether the address was carried over from the repeated order decides whether the
                // title confirms it or asks the user to check it.
                deliveryTitleText.text = if (repeatOrderAddressState.isRepeated()) {
                    getString(R.string.your_address_to_deliver)
                } else {
                    getString(R.string.check_address_to_deliver)
                }
                addressRepeatedBlock.visibility = View.VISIBLE
                repeatAddressDivider.visibility = View.VISIBLE
                addressRepeatedBlock.renderData(address, repeatOrderAddressState)
            }
        } else {
            safeBinding.apply {
                deliveryTitleText.text = getString(R.string.choose_an_address_for_delivery)
                addressRepeatedBlock.visibility = View.GONE
                repeatAddressDivider.visibility = View.GONE
            }
        }
    }

    private fun updateTotalPrice(price: IPrice) {
        binding?.totalPriceText?.text = getString(
            R.string.final_price,
            price.formattedActualPriceAsString
        )
    }
}
