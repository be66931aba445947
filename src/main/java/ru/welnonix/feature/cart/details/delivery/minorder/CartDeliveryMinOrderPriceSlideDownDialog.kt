/*
 * Shows a slide-down dialog about the minimum order price, with a horizontal list of recommended
 * dishes the user can add. A Moxy presenter drives it through the CartDeliveryMinOrderView
 * callbacks, which set the texts, fill the list and close the dialog. A shimmer placeholder is
 * shown when the view is created and again after each add click. It is hidden only when the
 * presenter delivers a non-empty dish list. Leaving for the menu goes through the host activity,
 * which must implement ICartThreeStepFragmentListener.
 */
package ru.welnonix.feature.cart.details.delivery.minorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import javax.inject.Inject
import cart.CartItemUi
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.databinding.PopupCartDeliveryMinOrderPriceBinding
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.cart.CartRecommendedItem
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.CartActivityView as ICartThreeStepFragmentListener
import ru.welnonix.feature.cart.my_order.CartRecommendedAdapter
import ru.welnonix.util.extension.adjustWidthForCartRecommend

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class CartDeliveryMinOrderPriceSlideDownDialog : Hilt_CartDeliveryMinOrderPriceSlideDownDialog(null),
    CartDeliveryMinOrderView,
    CartRecommendedAdapter.ItemClickListener {

    /**
     * Set from the host activity in onViewCreated. Before that it is null, so closeCartAndGoToMenu
     * only runs onClosed.
     */
    private var _listener: ICartThreeStepFragmentListener? = null

    @Inject
    lateinit var presenterProvider: PresenterProvider<CartDeliveryMinOrderPricePresenter>

    @InjectPresenter
    lateinit var presenter: CartDeliveryMinOrderPricePresenter

    private lateinit var recommendedAdapter: CartRecommendedAdapter

    /**
     * Binds to the view returned by onCreateView, so it is usable only from onViewCreated on.
     */
    private val binding by viewBinding(PopupCartDeliveryMinOrderPriceBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.popup_cart_delivery_min_order_price, container, false)
        // Built here so it exists before onViewCreated attaches it to the recycler. This dialog
        // receives its add clicks.
        recommendedAdapter = CartRecommendedAdapter(
            R.layout.item_cart_active_upsales,
            this
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // error throws IllegalStateException, so a host without this interface crashes when the
        // view is created.
        if (activity is ICartThreeStepFragmentListener) {
            _listener = activity as ICartThreeStepFragmentListener
        } else {
            error("Activity must be implemented ICartThreeStepFragmentListener")
        }

        // The list starts empty until the presenter calls setAdditionalDishes.
        recommendedAdapter.setDishes(ArrayList())

        // Change animations of recommended items are turned off
        binding.recommendedRecycler.apply {
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }

            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = recommendedAdapter
        }

        binding.actionButton.setOnClickListener {
            presenter.onActionBtnClick()
        }

        // Each placeholder child in the shimmer container gets the same width adjustment used for
        // recommended items.
        binding.includedLayout.shimmerItemsContainer.children.forEach {
            it.adjustWidthForCartRecommend()
        }

        // The shimmer stays on until setAdditionalDishes receives at least one dish.
        showShimmer(true)
    }

    @ProvidePresenter
    fun providePresenter(): CartDeliveryMinOrderPricePresenter = presenterProvider.get()

    override fun setAdditionalDishes(dishes: List<CartRecommendedItem>) {
        recommendedAdapter.setDishes(dishes)
        // An empty list hides the whole container but leaves the shimmer state as it was.
        if (dishes.isEmpty()) {
            binding.recyclerContainer.visibility = View.GONE
        } else {
            showShimmer(false)
            binding.recyclerContainer.visibility = View.VISIBLE
        }
    }

    override fun updateRecommendedItemsOnItemChanged(item: CartItemUi) {
        recommendedAdapter.updateDishIfNeeded(item)
    }

    override fun updateRecommendedItemsOnItemRemoved(dishId: LocalId) {
        recommendedAdapter.updateDishOnItemRemovedFromCart(dishId)
    }

    /**
     * requiredAdditionalSum goes into both the button and the empty-cart text; requiredPrice goes
     * only into the title.
     */
    override fun updateUIState(requiredPrice: String, requiredAdditionalSum: String) {
        binding.actionButton.text =
            getString(R.string.cart_delivery_min_sum_add_more, requiredAdditionalSum)

        val title = getString(R.string.cart_delivery_to_road_add_more_dish, requiredPrice)
        setTitle(title)

        binding.emptyText.text =
            getString(R.string.cart_delivery_min_sum_empty_cart_title, requiredAdditionalSum)
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.clearCartPopupSlideDown
    }

    override fun close() {
        closeWithAnimation()
    }

    override fun closeCartAndGoToMenu() {
        // onClosed runs before the activity is told to close the cart.
        onClosed()
        _listener?.closeCartAndGoToMenu()
    }

    private fun setTitle(title: String) {
        // Tracking fires only when the footer is still blank and the new title is not. For
        // example, a first call with a non-blank title tracks it, and any later title, even a
        // different one, does not.
        if (binding.footerText.text.isBlank() && !title.isBlank()) {
            presenter.trackOpenPopup(title)
        }
        binding.footerText.text = title
    }

    private fun setUpsalesRecyclerVisible(isVisible: Boolean) {
        binding.recommendedRecycler.isVisible = isVisible
    }

    /**
     * Showing starts the shimmer before hiding the recycler; hiding reveals the recycler before
     * stopping the shimmer.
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
        binding.recommendsShimmer.isVisible = true
        binding.recommendsShimmer.startShimmer()
    }

    private fun stopRecommendsShimmer() {
        binding.recommendsShimmer.stopShimmer()
        binding.recommendsShimmer.isGone = true
    }

    override fun onAddRecommendedItemClick(dish: CartItemUi) {
        // The shimmer shown here stays until the presenter sends a non-empty list again.
        showShimmer(true)
        presenter.addRecommendedDish(dish)
    }

    companion object {

        @JvmStatic
        val TAG: String = "CartDeliveryMinOrderPriceSlideDownDialog"

        @JvmStatic
        fun newInstance(): CartDeliveryMinOrderPriceSlideDownDialog {
            // The fragment takes no arguments, so the bundle stays empty.
            val args = Bundle()

            val fragment = CartDeliveryMinOrderPriceSlideDownDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
