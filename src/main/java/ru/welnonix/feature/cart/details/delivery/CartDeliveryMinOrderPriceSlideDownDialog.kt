/*
 * Shows a slide-down dialog telling the user that the cart is below the minimum order price for
 * delivery, and offers recommended dishes in a horizontal list. A Moxy presenter drives the
 * dialog. It calls updateUIState with the required and missing amounts, setAdditionalDishes with
 * the recommendations, and the update methods when cart items change or are removed. A shimmer
 * placeholder takes the recycler's place at start and after each add click. The hosting activity
 * must implement the cart activity view, which receives closeCartAndGoToMenu.
 */
package ru.welnonix.feature.cart.details.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.databinding.PopupCartDeliveryMinOrderPriceBinding
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.order.cart.CartItemDTO
import ru.welnonix.domain.model.order.cart.CartRecommendedItem
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.CartActivityView as ICartThreeStepFragmentListener
import ru.welnonix.feature.cart.my_order.CartRecommendedAdapter
import ru.welnonix.util.extension.resetShimmerItem

/**
 * Hilt generates Hilt_CartDeliveryMinOrderPriceSlideDownDialog as a subclass of
 * BaseSlideDownDialogFragment. The dialog inherits the base through it and gets presenterProvider
 * injected.
 */
@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class CartDeliveryMinOrderPriceSlideDownDialog : Hilt_CartDeliveryMinOrderPriceSlideDownDialog(null), CartDeliveryMinOrderPriceView, CartRecommendedAdapter.RecommendedItemListener {

    private val binding by viewBinding(PopupCartDeliveryMinOrderPriceBinding::bind)

    /**
     * Stays null until onViewCreated, so closeCartAndGoToMenu calls it with a safe call.
     */
    private var _listener: ICartThreeStepFragmentListener? = null
    /**
     * Created in onCreateView, which runs before onViewCreated, where the adapter is first used.
     */
    private lateinit var recommendedAdapter: CartRecommendedAdapter

    @Inject
    lateinit var presenterProvider: PresenterProvider<CartDeliveryMinOrderPricePresenter>

    /**
     * Moxy fills this through providePresenter rather than Hilt injecting it directly.
     */
    @InjectPresenter
    lateinit var presenter: CartDeliveryMinOrderPricePresenter

    override fun getSlideDownView(): NewSlideDownView = binding.clearCartPopupSlideDown

    /**
     * The list is replaced by the shimmer right away. It returns only when the presenter sends a
     * non-empty list to setAdditionalDishes.
     */
    override fun onAddRecommendedItemClick(dish: CartItemDTO) {
        showShimmer(true)
        presenter.addRecommendedDishToCart(dish)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails at once if the host activity cannot receive closeCartAndGoToMenu.
        _listener = if (activity is ICartThreeStepFragmentListener) {
            activity as ICartThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must be implemented ICartThreeStepFragmentListener")
        }
        recommendedAdapter.setDishes(ArrayList())
        // Turning off change animations stops the cross-fade when a single recommended dish is
        // updated in place.
        binding.recommendedRecycler.itemAnimator?.let {
            (it as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        binding.recommendedRecycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recommendedRecycler.adapter = recommendedAdapter

        binding.actionButton.setOnClickListener {
            presenter.onActionBtnClick()
        }

        // Puts every placeholder item back to its start state before the shimmer is first shown.
        binding.shimmerContent.shimmerItemsContainer.children.forEach {
            it.resetShimmerItem()
        }

        showShimmer(true)
    }

    private fun setTitle(title: String) {
        // openPopupAnalytics нужно вызывать только 1 раз.
        binding.titleView.apply {
            // The title is empty until the first updateUIState, so only that first non-blank title
            // sends analytics. Later calls just replace the text.
            if (text.isBlank() && title.isNotBlank()){
                presenter.openPopupAnalytics(title)
            }
            text = title
        }
    }

    override fun close() {
        closeWithAnimation()
    }

    override fun closeCartAndGoToMenu() {
        // Runs the dialog's own close handling first, then asks the activity to leave the cart.
        onClosed()
        _listener?.closeCartAndGoToMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.popup_cart_delivery_min_order_price, container, false)
        // The dialog is the adapter's listener, so add clicks come back to
        // onAddRecommendedItemClick.
        recommendedAdapter = CartRecommendedAdapter(R.layout.view_item_dish_in_popup_cart, this)
        return contentView
    }

    override fun setAdditionalDishes(dishes: List<CartRecommendedItem>) {
        recommendedAdapter.setDishes(dishes)
        // An empty list hides the whole recommendations container. Only a non-empty list stops the
        // shimmer and shows the recycler.
        if (dishes.isEmpty()) {
            binding.recyclerContainer.visibility = View.GONE
        } else {
            showShimmer(false)
            binding.recyclerContainer.visibility = View.VISIBLE
        }
    }

    override fun updateRecommendedItemsOnItemChanged(item: CartItemDTO) {
        recommendedAdapter.updateDishIfNeeded(item)
    }

    override fun updateRecommendedItemsOnItemRemoved(dishId: ILocalId) {
        recommendedAdapter.updateDishOnItemRemovedFromCart(dishId)
    }

    /**
     * Both amounts arrive as ready-made strings. The missing sum fills the button and the hint.
     * The required price goes through setTitle, so the analytics rule there applies.
     */
    override fun updateUIState(requiredPrice: String, requiredAdditionalSum: String) {
        binding.actionButton.text = getString(R.string.text_button_add_to_cart, requiredAdditionalSum)
        setTitle(getString(R.string.text_delivery_min_order_price, requiredPrice))
        binding.hintText.text = getString(R.string.text_add_products_for_amount, requiredAdditionalSum)
    }

    @ProvidePresenter
    fun providePresenter(): CartDeliveryMinOrderPricePresenter {
        return presenterProvider.get()
    }

    /**
     * Keeps the shimmer and the recycler mutually exclusive: showing one always hides the other.
     */
    private fun showShimmer(isShow: Boolean) {
        if (isShow) {
            startRecommendsShimmer()
            setUpsalesRecyclerVisible(false)
        } else {
            setUpsalesRecyclerVisible(true)
            stopRecommendsShimmer()
        }
    }

    private fun startRecommendsShimmer() {
        with(binding.recommendsShimmer) {
            visibility = View.VISIBLE
            binding.recommendsShimmer.startShimmer()
        }
    }

    private fun stopRecommendsShimmer() {
        with(binding.recommendsShimmer) {
            stopShimmer()
            visibility = View.GONE
        }
    }

    private fun setUpsalesRecyclerVisible(isVisible: Boolean) {
        binding.recommendedRecycler.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        val TAG: String = "CartDeliveryMinOrderPriceSlideDownDialog"

        @JvmStatic
        fun newInstance(): CartDeliveryMinOrderPriceSlideDownDialog {
            return CartDeliveryMinOrderPriceSlideDownDialog().apply {
                // An empty arguments bundle is attached, since the dialog takes no parameters.
                arguments = Bundle()
            }
        }
    }


}
