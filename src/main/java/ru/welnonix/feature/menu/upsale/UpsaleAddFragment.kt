/*
 * Hosts an upsale screen that shows a two-column grid of extra dishes and routes each user action
 * to a Moxy presenter, which calls back through the view methods to update the list, title,
 * loading shimmer and cart button. Setup spans three lifecycle steps. onViewCreated registers the
 * dish-details result listener and sets the button to its skip state. onActivityCreated then
 * resolves the host listener, builds the grid, passes the launch source from the arguments to the
 * presenter and asks it to fill content. Closing is delegated to the host activity through
 * UpsaleAddListener.
 */
package ru.welnonix.feature.menu.upsale

import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import app.decoration.GridSpacingItemDecoration
import app.extensions.DisplayUnits
import app.insets.applyImeInsets
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as ButtonState
import javax.inject.Provider as PresenterProvider
import ru.welnonix.feature.menu.upsale.UpsaleAddPresenter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.button.cart.CartButtonState
import ru.welnonix.common.ui.inset.applyInsetPadding
import app.ui.binding.CartListBinding as FragmentUpsaleAddBinding
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.menu.dish_details.model.DishDetailsResult
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ToastUtils

@AndroidEntryPoint(BaseFragment::class)
class UpsaleAddFragment : Hilt_UpsaleAddFragment(),
    UpsaleAddView, UpsaleAddItemsAdapter.UpsaleAddListener {

    // region Instances
    @Inject
    lateinit var analyticsCommander: AnalyticsLogger
    @Inject
    lateinit var presenterProvider: PresenterProvider<UpsaleAddPresenter>
    /**
     * Moxy fills this field by calling providePresenter, so the instance comes from the injected
     * provider.
     */
    @InjectPresenter
    lateinit var presenter: UpsaleAddPresenter
    // endregion

    // region Adapters
    private lateinit var upsaleAddItemsAdapter: UpsaleAddItemsAdapter
    // endregion

    // region Other properties
    private lateinit var listener: UpsaleAddListener
    /**
     * The binding is created from the inflated root view, so it is usable from onViewCreated
     * onwards, including inside onActivityCreated.
     */
    private val binding by viewBinding(FragmentUpsaleAddBinding::bind)
    // endregion

    // region Variables
    private var upsaleSource: UpsaleParent? = null
    // endregion

    // region Fragment overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_upsale_add, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails fast if the host activity cannot receive closeUpsaleScreen, because
        // closeUpsaleAddFragment would otherwise have nowhere to send the result.
        listener = (activity as? UpsaleAddListener)
            ?: throw IllegalStateException("Activity must be implemented UpsaleAddListener")

        initClickListeners()
        applyInsets()

        with(binding.itemList) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            // The 14 dp spacing is converted to whole pixels for the current density; at a density
            // of 2.0 it becomes 28 px.
            addItemDecoration(
                GridSpacingItemDecoration(
                    SPAN_COUNT,
                    DisplayUnits.dpToPxRounded(GRID_ITEM_SPACING_DP),
                    true
                )
            )
            upsaleAddItemsAdapter = UpsaleAddItemsAdapter(requireContext(), this@UpsaleAddFragment)
            adapter = upsaleAddItemsAdapter
        }

        val bundle = requireArguments()
        // The typed getSerializable overload exists only from API 33. Older versions use the
        // untyped call with a safe cast, so a wrong type yields null instead of throwing.
        val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(EXTRA_UP_SALES_SOURCE, UpsaleParent::class.java)
        } else {
            bundle.getSerializable(EXTRA_UP_SALES_SOURCE) as? UpsaleParent
        }
        // Without a source in the arguments, the presenter never receives onExtrasReceived and
        // upsaleSource stays null, so showDishWithModifierAddScreen falls back to the coupon event
        // source.
        source?.let {
            upsaleSource = it
            presenter.onExtrasReceived(it)
        }

        // Runs after onExtrasReceived, so the presenter already knows the source when it loads
        // content.
        presenter.fillContentEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is registered on childFragmentManager, the same manager that shows
        // DishDetailsSlideDownDialog, so results from that dialog reach this fragment.
        observeFragmentResults()

        binding.cartButton.state = CartButtonState.SkipButtonState
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }
    // endregion

    // region Closing
    override fun closeUpsaleAddFragment(isCartUpdated: Boolean) {
        listener.closeUpsaleScreen(isCartUpdated)
    }
    // endregion

    // region View updates
    override fun showUpsaleItem(dishes: List<IDish>) {
        if (dishes.isEmpty()) {
            presenter.onEmptyCategoryEvent()
            // Return here, otherwise presenter.contentFilledEvent() would also be called for an empty category.
            return
        }

        // Posting defers setData until the list has been laid out, so measuredHeight holds the
        // real height instead of zero.
        binding.itemList.post {
            upsaleAddItemsAdapter.setData(dishes, binding.itemList.measuredHeight)
        }

        // Both events are reached only for a non-empty list. They fire straight away, without
        // waiting for the posted setData.
        presenter.logUpsaleScreenViewEvent()
        presenter.contentFilledEvent()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        ToastUtils.showErrorToast(requireContext(), message)
    }

    override fun hideLoading() {
        binding.shimmerLayout.isVisible = false
        binding.shimmerLayout.hideShimmer()
        binding.itemList.isVisible = true
    }

    override fun showLoading() {
        binding.shimmerLayout.showShimmer(true)
        binding.shimmerLayout.isVisible = true
        binding.itemList.isVisible = false
    }

    fun showDishWithModifierAddScreen(dish: IDish) {
        DishDetailsSlideDownDialog.newInstance(
            mode = ButtonState.Upsale.ForDish(dish),
            eventSource = if (upsaleSource is UpsaleParent.DishParent) {
                EventSource.UPSALE_AFTER_DISH
            } else {
                EventSource.UPSALE_AFTER_COUPON
            },
        ).show(childFragmentManager, DishDetailsSlideDownDialog.TAG)
    }

    override fun showGoodCountChanged(dish: IDish) {
        upsaleAddItemsAdapter.showGoodCountChanged(dish)
    }

    override fun showModifiersOfferPopup(dish: IDish) {
        val dishPosition = upsaleAddItemsAdapter.getPositionOfDish(dish)

        // A dish missing from the adapter is logged and ignored, so no popup is shown.
        if (dishPosition == null) {
            Logger.w("Dish position not found")
            return
        }

        // findViewHolderForAdapterPosition returns null for an item that is not currently laid
        // out, and the popup is then silently skipped because it needs a visible anchor view.
        val viewHolder = binding.itemList.findViewHolderForAdapterPosition(dishPosition)
                as? UpsaleAddItemsAdapter.UpsaleAddItemViewHolder ?: return

        val popup = ModifiersOfferPopup()

        // Accepting the offer opens the dish-details dialog in upsale mode. Its outcome comes back
        // through observeSelectedAdditionalUpsaleOptions.
        popup.show(
            anchor = viewHolder.itemView,
            params = ModifiersOfferPopup.ModifiersOfferPopupParams(
                onOfferAccepted = { showDishWithModifierAddScreen(dish) },
            )
        )
    }

    override fun setTitleAndSubtitle(title: String?, subtitle: String?) {
        binding.titleText.text = title
        binding.subtitleText.text = subtitle

        // A null subtitle hides its view, while a null title only clears the text.
        binding.subtitleText.isVisible = subtitle != null
    }

    override fun setAddCartButtonVisibility(visible: Boolean) {
        // Only hiding acts here by reverting to the skip state. Passing true leaves the current
        // state unchanged, so a price shown by setCartPrice stays until this is called with false.
        if (!visible) {
            binding.cartButton.state = CartButtonState.SkipButtonState
        }
    }

    override fun setCartPrice(price: String) {
        // The price string is first formatted with thousands separators and then placed into the
        // checkout button text resource.
        val text = getString(
            R.string.checkout_to_pay_button,
            ModelUtil.getThousandsSeparatedString(price)
        )

        binding.cartButton.state = CartButtonState.TextButtonState(text)
    }

    override fun getGoodCount(dish: IDish): Int {
        return presenter.getGoodCount(dish)
    }
    // endregion

    // region Internal implementation
    private fun applyInsets() {
        binding.root.applyInsetPadding { applyImeInsets(this) }
    }

    private fun initClickListeners() {
        // Both callbacks are registered at once. skipClick leads to onSkipEvent and textClick
        // leads to addToCartEvent.
        binding.cartButton.setClickListener {
            skipClick = { presenter.onSkipEvent() }
            textClick = { presenter.addToCartEvent() }
        }

        binding.closeButton.setOnClickListener { presenter.onCloseEvent() }
    }

    private fun observeFragmentResults() {
        observeSelectedAdditionalUpsaleOptions()
    }

    private fun observeSelectedAdditionalUpsaleOptions() {
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_UPSALE_DISH_DETAILS",
            this,
        ) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("RESULT_EXTRA_UPSALE_DISH_DETAILS", DishDetailsResult::class.java)
            } else {
                bundle.getSerializable("RESULT_EXTRA_UPSALE_DISH_DETAILS") as? DishDetailsResult
            }
            // A missing or unreadable result still reaches the presenter, with a null id, null
            // modifiers and a quantity of 0.
            presenter.onUpsaleDishReturn(
                dishOptionInitialId = result?.goodId,
                quantity = result?.count ?: 0,
                selectedProductModifiers = result?.modifiers,
            )
        }
    }
    // endregion

    override fun addGood(dish: IDish) {
        presenter.addGoodEvent(dish)
    }

    override fun removeGood(dish: IDish) {
        presenter.removeGoodEvent(dish)
    }

    // region Moxy properties
    @ProvidePresenter
    fun providePresenter(): UpsaleAddPresenter = presenterProvider.get()
    // endregion

    // region Misc
    fun setSwipeButtonEnabled(enabled: Boolean) {
        // Enables or disables the whole cart button, whichever state it is showing.
        binding.cartButton.isEnabled = enabled
    }
    // endregion

    // region Listener interface
    interface UpsaleAddListener {
        /**
         * Receives whether the cart changed while the screen was open, as passed in by the
         * presenter through closeUpsaleAddFragment.
         */
        fun closeUpsaleScreen(isCartUpdated: Boolean)
    }
    // endregion

    // region Companion
    companion object {
        @JvmField
        val TAG: String = UpsaleAddFragment::class.java.simpleName

        private const val SPAN_COUNT: Int = 2
        private const val GRID_ITEM_SPACING_DP = 14

        const val EXTRA_UP_SALES_SOURCE = "EXTRA_UP_SALES_SOURCE"

        fun newInstance(source: UpsaleParent): UpsaleAddFragment {
            val fragment = UpsaleAddFragment()
            // The source is stored as a Serializable under EXTRA_UP_SALES_SOURCE, the same key
            // onActivityCreated reads it back from.
            fragment.arguments = bundleOf(EXTRA_UP_SALES_SOURCE to source)
            return fragment
        }
    }
    // endregion
}
