/*
 * Shows a slide-down dialog with two sums supplied by the presenter and a horizontal list of
 * recommended dishes the user can add. The Moxy presenter drives it through the view methods: it
 * pushes price texts, the recommended list and per-item updates, and asks the dialog to close or
 * to go to the menu. A shimmer placeholder stands in for the list from view creation until a
 * non-empty list arrives, and again after each add click. The host activity must implement
 * IBasketThreeStepFragmentListener, which receives the go-to-menu request.
 */
package ru.welnonix.feature.basket.details.delivery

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
import javax.inject.Provider as PresenterProvider
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.databinding.PopupBasketDeliveryMinOrderPriceBinding
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.order.basket.BasketRecommendedItem
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.basket.IBasketThreeStepFragmentListener
import ru.welnonix.feature.basket.my_order.BasketRecommendedAdapter
import ru.welnonix.util.extension.prepareShimmerItem

/**
 * Hilt generates the Hilt_ superclass, which extends BaseSlideDownDialogFragment and performs the
 * field injection.
 */
@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class BasketDeliveryMinOrderPriceSlideDownDialog: Hilt_BasketDeliveryMinOrderPriceSlideDownDialog(null), BasketDeliveryMinOrderPriceView, BasketRecommendedAdapter.OnItemAddClickListener {
    private val binding by viewBinding(PopupBasketDeliveryMinOrderPriceBinding::bind)
    @Inject
    lateinit var presenterProvider: PresenterProvider<BasketDeliveryMinOrderPricePresenter>
    @InjectPresenter
    lateinit var presenter: BasketDeliveryMinOrderPricePresenter
    private lateinit var recommendedAdapter: BasketRecommendedAdapter
    /**
     * Assigned in onViewCreated; while it is still null, the safe call in closeBasketAndGoToMenu
     * does nothing.
     */
    private var _listener: IBasketThreeStepFragmentListener? = null

    @ProvidePresenter
    fun providePresenter(): BasketDeliveryMinOrderPricePresenter {
        return presenterProvider.get()
    }


    /**
     * The list stays hidden behind the shimmer until setAdditionalDishes receives a non-empty
     * list; an empty list hides the container but never stops the shimmer.
     */
    override fun onAddRecommendedItemClick(dish: BasketItemDTO) {
        showShimmer(true)
        presenter.addUpsaleDish(dish)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.popup_basket_delivery_min_order_price, container, false)

        // The adapter is created here, before onViewCreated uses it, and a new one is made each
        // time the view is inflated.
        recommendedAdapter = BasketRecommendedAdapter(R.layout.list_item_basket_recommended, this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `is` check already fails on null, so any host that does not implement the listener
        // makes view creation throw.
        _listener = if (activity != null && activity is IBasketThreeStepFragmentListener) {
            activity as IBasketThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }

        // Starts the list empty so that only the shimmer shows until the presenter sends dishes.
        recommendedAdapter.setDishes(ArrayList())

        binding.recommendedRecycler.let {
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            it.adapter = recommendedAdapter
        }

        binding.actionButton.setOnClickListener { presenter.onGoToMenuClicked() }

        binding.shimmerContent.let {
            it.shimmerItemsContainer.children.forEach { it.prepareShimmerItem() }
        }

        // Opens in the loading state: the shimmer runs and the recycler is gone.
        showShimmer(true)
    }

    private fun showShimmer(isShow: Boolean) {
        if (isShow) {
            startRecommendsShimmer()
            setUpsalesRecyclerVisible(false)
        } else {
            setUpsalesRecyclerVisible(true)
            stopRecommendsShimmer()
        }
    }

    private fun setUpsalesRecyclerVisible(isVisible: Boolean) {
        binding.recommendedRecycler.visibility = (if (isVisible) View.VISIBLE else View.GONE)
    }

    private fun startRecommendsShimmer() {
        binding.recommendsShimmer.visibility = View.VISIBLE
        binding.recommendsShimmer.startShimmer()
    }

    private fun stopRecommendsShimmer() {
        binding.recommendsShimmer.stopShimmer()
        binding.recommendsShimmer.visibility = View.GONE
    }

    /**
     * requiredAdditionalSum fills both the button and the description, while requiredPrice goes
     * only into the title, which is passed through setTitle for logging.
     */
    override fun updateUIState(requiredPrice: String, requiredAdditionalSum: String) {
        val priceText = binding.actionButton
        priceText.text = getString(R.string.basket_delivery_min_order_price_title, requiredAdditionalSum)

        setTitle(getString(R.string.basket_min_order_price_dialog_text, requiredPrice))

        binding.descriptionText.text = getString(R.string.basket_delivery_min_order_price_subtitle, requiredAdditionalSum)
    }

    /**
     * For example, the first update with a non-blank title finds the view empty and logs once;
     * later updates find text already set and do not log, and a blank title never logs.
     */
    private fun setTitle(title: String) {
        val titleView = binding.titleText

        // Log the popup opening only the first time a title is shown
        if (titleView.text.isBlank() && title.isNotBlank()) {
            presenter.logPopupOpen(title)
        }

        titleView.text = title
    }

    override fun setAdditionalDishes(dishes: List<BasketRecommendedItem>) {
        recommendedAdapter.setDishes(dishes)

        // The adapter is updated before the visibility check, so an empty list also clears any
        // dishes shown earlier.
        if (dishes.isEmpty()) {
            binding.recyclerContainer.visibility = View.GONE
        } else {
            showShimmer(false)
            binding.recyclerContainer.visibility = View.VISIBLE
        }
    }

    override fun getSlideDownView(): NewSlideDownView =
        binding.clearBasketPopupSlideDown

    override fun close() {
        closeWithAnimation()
    }

    override fun closeBasketAndGoToMenu() {
        // The base class's onClosed runs first, and only then is the request forwarded to the host
        // activity.
        onClosed()

        _listener?.closeBasketAndGoToMenu()
    }

    override fun updateRecommendedItemsOnItemChanged(item: BasketItemDTO) {
        recommendedAdapter.updateDishIfNeeded(item)
    }

    override fun updateRecommendedItemsOnItemRemoved(dishId: ILocalId) {
        recommendedAdapter.updateDishOnItemRemovedFromBasket(dishId)
    }

    companion object {
        @JvmStatic
        val TAG: String = "BasketDeliveryMinOrderPriceSlideDownDialog"

        @JvmStatic
        fun newInstance(): BasketDeliveryMinOrderPriceSlideDownDialog {
            // Every new instance gets an empty arguments bundle.
            return BasketDeliveryMinOrderPriceSlideDownDialog().apply {
                arguments = Bundle()
            }
        }
    }
}
