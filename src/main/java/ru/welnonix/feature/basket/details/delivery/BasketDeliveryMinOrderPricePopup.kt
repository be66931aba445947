/*
 * A slide-down popup that tells the user the basket is below the minimum order price for delivery.
 * It offers a horizontal list of recommended dishes to add and a button that leads back to the
 * menu. A Moxy presenter drives it through the view methods: updateUIState fills the button, title
 * and additional-sum texts, setAdditionalDishes fills the list, and the two update methods keep
 * listed dishes in step with basket changes. The shimmer placeholder shows on creation and again
 * after each add click, and hides only when a non-empty dish list arrives. Navigation goes through
 * the host activity.
 */
package ru.welnonix.feature.basket.details.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import databinding.PopupBasketDeliveryMinOrderPriceBinding
import ru.welnonix.R
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.order.basket.BasketRecommendedItem
import ru.welnonix.feature.base.BaseSlideDownFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.basket.IBasketThreeStepFragmentListener
import ru.welnonix.feature.basket.my_order.BasketRecommendedAdapter
import ru.welnonix.feature.basket.my_order.BasketRecommendedAdapter.RecommendedAdapterListener
import ru.welnonix.util.extension.ViewExtensions

@AndroidEntryPoint(BaseSlideDownFragment::class)
class BasketDeliveryMinOrderPricePopup : Hilt_BasketDeliveryMinOrderPricePopup(null), BasketDeliveryMinOrderPriceView, RecommendedAdapterListener {
    companion object {
        @JvmStatic
        fun getTAG(): String = BasketDeliveryMinOrderPricePopup::class.java.simpleName

        @JvmStatic
        fun newInstance() = BasketDeliveryMinOrderPricePopup().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var presenterProvider: PresenterProvider<BasketDeliveryMinOrderPricePresenter>

    @InjectPresenter
    lateinit var presenter: BasketDeliveryMinOrderPricePresenter

    private val binding by viewBinding(PopupBasketDeliveryMinOrderPriceBinding::bind)

    private lateinit var recommendedAdapter: BasketRecommendedAdapter
    private var listener: IBasketThreeStepFragmentListener? = null

    override fun getSlideDownView(): NewSlideDownView = binding.clearBasketPopupSlideDown

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = inflater.inflate(R.layout.popup_basket_delivery_min_order_price, container, false)

        // A new adapter is built each time the view is inflated, so the dishes from an earlier
        // view are not carried over.
        recommendedAdapter = BasketRecommendedAdapter(R.layout.item_dish_recommended_big, this)
        return v
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This fails fast if the host activity does not implement the listener; otherwise
        // closeBasketAndGoToMenu would silently do nothing.
        if (activity !is IBasketThreeStepFragmentListener) {
            throw IllegalStateException(
                "Activity must be implemented IBasketThreeStepFragmentListener",
            )
        }

        listener = activity as IBasketThreeStepFragmentListener

        recommendedAdapter.setDishes(ArrayList())
        binding.recommendedRecycler.apply {
            // Turning off change animations stops rows from flashing when the adapter updates a
            // single dish after a basket change.
            itemAnimator?.let {
                if (it is SimpleItemAnimator) {
                    it.supportsChangeAnimations = false
                }
            }
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = recommendedAdapter
        }

        binding.actionButton.setOnClickListener {
            presenter.onGoToMenuClicked()
        }

        // The shimmer children are prepared before the shimmer starts a few lines below.
        binding.shimmerItems.shimmerItemsContainer.children.forEach {
            ViewExtensions.prepareShimmerItem(it)
        }
        showShimmer(true)
    }

    @ProvidePresenter
    fun providePresenter(): BasketDeliveryMinOrderPricePresenter = presenterProvider.get() as BasketDeliveryMinOrderPricePresenter

    override fun updateUIState(
        requiredPrice: String,
        requiredAdditionalSum: String,
    ) {
        val promoTitle = getString(R.string.popup_basket_delivery_min_order_price_action_btn, requiredAdditionalSum)
        binding.actionButton.text = promoTitle

        val title = getString(R.string.popup_basket_delivery_min_order_price_title, requiredPrice)
        setTitle(title)

        val additionalSumText =
            getString(R.string.popup_basket_delivery_min_order_price_additional_sum, requiredAdditionalSum)
        binding.additionalSumText.text = additionalSumText
    }

    override fun closeBasketAndGoToMenu() {
        // The popup's own close handling runs first; then the host activity is asked to close the
        // basket and open the menu.
        onClosed()
        listener?.closeBasketAndGoToMenu()
    }

    override fun close() {
        closeWithAnimation()
    }

    override fun setAdditionalDishes(dishes: List<BasketRecommendedItem>) {
        recommendedAdapter.setDishes(dishes)

        // With an empty list the container is hidden and showShimmer is not called, so the shimmer
        // keeps whatever state it had.
        if (dishes.isEmpty()) {
            binding.recyclerContainer.isVisible = false
        } else {
            showShimmer(false)
            binding.recyclerContainer.isVisible = true
        }
    }

    /**
     * The title is logged only on its first non-blank value. For example, the first call with
     * "Minimum order 500" while the title is empty logs it, but a later call with "Minimum order
     * 700" does not, because the title is already filled.
     */
    private fun setTitle(title: String) {
        // The title is passed to the presenter only the first time it gets a non-blank value
        if (binding.title.text.isBlank() && title.isNotBlank()) {
            presenter.logPopupOpen(title)
        }

        binding.title.text = title
    }

    private fun setUpsalesRecyclerVisible(show: Boolean) {
        binding.recommendedRecycler.isVisible = show
    }

    private fun showShimmer(isShow: Boolean) {
        // The placeholder and the recycler are always toggled opposite each other: true shows the
        // shimmer and hides the list.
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
        // The animation is stopped before the view is hidden, so it does not keep running while
        // out of sight.
        binding.recommendsShimmer.stopShimmer()
        binding.recommendsShimmer.isVisible = false
    }

    override fun updateRecommendedItemsOnItemRemoved(dishId: ILocalId) {
        recommendedAdapter.updateDishOnItemRemovedFromBasket(dishId)
    }

    override fun updateRecommendedItemsOnItemChanged(item: BasketItemDTO) {
        recommendedAdapter.updateDishIfNeeded(item)
    }

    override fun onAddRecommendedItemClick(dish: BasketItemDTO) {
        // The shimmer stays up until the presenter sends a non-empty list through
        // setAdditionalDishes.
        showShimmer(true)
        presenter.addUpsaleDish(dish)
    }
}
