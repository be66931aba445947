/*
 * Renders the first basket step: one inflated row per basket item inside a LinearLayout, a
 * horizontal list of recommended items, the delivery cost and grade hints, a total-sum action
 * button and a crowns coupon block. It works as a passive Moxy view. Taps on rows, recommendations
 * and buttons are forwarded to the presenter, and the presenter calls the view methods back to
 * add, update or remove rows and to refresh totals. holderMap keys each row's holder by the item's
 * local id, so later updates reuse the existing row instead of inflating a new one; the map is
 * cleared when the view is destroyed. The host activity must implement
 * IBasketThreeStepFragmentListener, which is checked in onActivityCreated and used for step
 * navigation, errors and the clear-basket popup.
 */
package ru.welnonix.ui.fragment.basket_three_step

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import java.util.Locale

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.mvp.presenter.basket_three_steps.BasketMyOrderStepPresenter
import ru.welnonix.mvp.view.basket_three_step.BasketMyOrderStepView
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2
import ru.welnonix.domain.model.delivery.grades.DeliveryGrade
import ru.welnonix.ui.activity.DishDetailActivity
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener
import ru.welnonix.ui.adapter.basket_three_steps.BasketRecommendedAdapter
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.ui.fragment.dialog.DeliveryGradesDialog
import ru.welnonix.ui.holder.basket_three_step.BasketDishItemListener
import ru.welnonix.ui.holder.basket_three_step.BasketDishViewHolder
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.RxUtil

/**
 * The first step of the basket 3-step order
 * "Your order" screen
 */
class BasketMyOrderStepFragment : BaseFragment(),
    BasketMyOrderStepView, BasketDishItemListener,
    BasketRecommendedAdapter.RecommendedItemListener {

    /**
     * Ignores clicks while the action button is disabled.
     */
    private object EmptyClickListener : View.OnClickListener {
        /**
         * Empty on purpose: changeActionButtonState(false) installs this in place of the
         * navigation listener, so a tap on the dimmed button does nothing.
         */
        override fun onClick(v: View?) {
        }
    }

    /**
     * Obtained in onCreate and dereferenced with !! in inflateBasketItem, so rows can only be
     * inflated after onCreate has run.
     */
    private var mLayoutInflater: LayoutInflater? = null

    @InjectPresenter
    lateinit var presenter: BasketMyOrderStepPresenter

    /**
     * Set in onActivityCreated; every call goes through ?., so any listener call made before then
     * is skipped without error.
     */
    private var _listener: IBasketThreeStepFragmentListener? = null

    private lateinit var _basketRecommendedAdapter: BasketRecommendedAdapter

    /**
     * Maps a basket item's local id to the holder of its row in basketGoodContainer. A missing key
     * means no row exists yet, which makes updateBasketItems inflate one. Inflating a second item
     * with the same id overwrites the map entry, but the older row stays in the container.
     */
    private val holderMap = hashMapOf<ILocalId, BasketDishViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basket_three_step_my_order_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The holders point at views of the destroyed hierarchy. After the map is cleared, the
        // next updateBasketItems inflates a fresh row for every item.
        holderMap.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached when onCreate runs.
        mLayoutInflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _basketRecommendedAdapter = BasketRecommendedAdapter(this, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Debounce flag captured by the click lambda. It is set on the first accepted tap and
        // reset by RxUtil 500 ms later, so repeated taps inside that window open the clear popup
        // only once.
        var clicking = false
        requireView().findViewById<ImageView>(R.id.clearBasket).setOnClickListener {
            if (!clicking) {
                clicking = true
                _listener?.showClearBasketPopup()
                RxUtil.runAfterDelay(java.lang.Runnable { clicking = false }, 500L)
                // The discount promo info is cleaned on every accepted tap, before and regardless
                // of whether the user confirms clearing in the popup.
                presenter.cleanDiscountPromoInfo()
            }
        }

        // The adapter starts empty and the recycler stays hidden until setRecommendedItems
        // supplies data.
        _basketRecommendedAdapter.setDishes(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recommendedRecycler).let {
            (it.itemAnimator as? SimpleItemAnimator)?.run {
                // Turning off change animations avoids a cross-fade when updateDishIfNeeded
                // refreshes a single recommended item.
                supportsChangeAnimations = false
            }
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = _basketRecommendedAdapter
            it.visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.priceChangedErrorCloseIcon).setOnClickListener {
            presenter.onChangedErrorClose()
        }

        // The button starts enabled. The delivery info icon stays disabled until
        // tryToAddDeliveryOptions receives a non-null grade list.
        changeActionButtonState(true)
        (requireView().findViewById<ImageView>(R.id.orderDeliveryInfo)).isEnabled = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A host that lacks the interface makes this throw IllegalStateException, so misuse fails
        // early rather than on the first listener call.
        if (activity is IBasketThreeStepFragmentListener) {
            _listener = activity as IBasketThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopFragment()
    }

    override fun onResume() {
        super.onResume()
        // Position 0 marks this as the first step in the host's progress bar each time the
        // fragment resumes.
        _listener?.updateBasketProgressBarOnPositionChanged(0)
    }

    override fun onEditItemClick(dish: BasketItemWrapper, position: Int) {
        presenter.onEditItemClick(dish, position)
    }

    override fun onPlusItemClick(dish: BasketItemWrapper, position: Int) {
        presenter.onGoodItemPlusClick(dish, position)
    }

    override fun onMinusItemClick(dish: BasketItemWrapper, position: Int) {
        presenter.onGoodItemMinusClick(dish, position)
    }

    override fun onRemoveItemClick(dish: BasketItemWrapper, position: Int) {
        presenter.onRemoveItem(dish, position)
    }

    override fun onExpandableDishItemClick(dish: BasketItemWrapper, position: Int) {
        presenter.onDishItemClick(dish, position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result notifies the presenter, whatever the request or result code; editItem is
        // the only launch in this fragment.
        presenter.onOtherActivityClosed()
    }

    override fun updateBasketItem(item: BasketItemWrapper, isDelivery: Boolean, position: Int?) {
        // The map lookup runs on the calling thread and the holder update is posted to the UI
        // thread. An id with no row is ignored through the null-safe call, and a null position
        // becomes 0.
        with(holderMap[item.localId]) {
            activity!!.runOnUiThread {
                this?.updateMutableData(item, isDelivery, position ?: 0)
            }
        }
    }

    override fun updateBasketItems(items: List<BasketItemWrapper>, scrollToTop: Boolean, isDelivery: Boolean) {
        // The list index is used as the row position. Example: for items [A, B, C] where only A
        // and C have rows, A is updated at 0, B is inflated and inserted at child index 1, and C
        // is updated at 2. Rows whose ids are absent from the list are not removed here;
        // removeBasketItem handles that.
        items.forEachIndexed { index, basketItem ->
            val holder = holderMap[basketItem.localId]
            if (holder != null) {
                holder.updateMutableData(basketItem, isDelivery, index)
            } else {
                inflateBasketItem(basketItem, isDelivery, index)
            }
        }

        if (scrollToTop) {
            requireView().findViewById<ScrollView>(R.id.basketMyOrdersStepScroll).scrollTo(0, 0)
        }
    }

    override fun updateDeliveryData(deliveryData: DeliveryData2?, minPrice: String,
                                    nextGradeInfo: Pair<GeneralPrice, GeneralPrice>?) {
        // Null delivery data shows the free-delivery text, disables the info icon and hides the
        // next-grade hint.
        if (deliveryData != null) {
            applyDeliveryCost(deliveryData.deliveryPrice)
            tryToAddDeliveryOptions(deliveryData.deliveryGrades, minPrice, nextGradeInfo)
        } else {
            setFreeDeliveryCost()
            (requireView().findViewById<ImageView>(R.id.orderDeliveryInfo)).isEnabled = false
            requireView().findViewById<TextView>(R.id.detailsDeliveryNextSumHint).visibility = View.GONE
        }
    }

    override fun addBasketItem(item: BasketItemWrapper, isDelivery: Boolean, position: Int) {
        // Inflation and insertion are posted to the UI thread, because the presenter may call this
        // from another thread.
        activity!!.runOnUiThread {
            inflateBasketItem(item, isDelivery, position)
        }
    }

    override fun removeBasketItem(item: BasketItemWrapper) {
        // Only acts when a row exists for the id; the view and its map entry are removed together
        // so later lookups cannot reach a detached row.
        holderMap[item.localId]?.apply {
            requireView().findViewById<LinearLayout>(R.id.basketGoodContainer).removeView(itemView)
            holderMap.remove(item.localId)
        }

        // Once the last row is gone, the price-changed banner is hidden as well.
        if (holderMap.isEmpty()) {
            hidePriceChangedError()
        }
    }

    override fun showDeliveryInfoContainer(isDelivery: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.orderDeliveryContainer).setVisible(isDelivery)
    }

    override fun hidePriceChangedError() {
        // Uses view?. rather than requireView, so it does nothing instead of throwing when the
        // view no longer exists.
        view?.findViewById<LinearLayout>(R.id.priceChangedErrorContainer)?.visibility = View.GONE
    }

    override fun showRecommendedLoader() {
        requireView().findViewById<RecyclerView>(R.id.recommendedRecycler).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.recommendedItemsLoader).setVisible(true)
    }

    override fun updateBasketTotalSum(price: IPrice) {
        (requireView().findViewById<TextView>(R.id.basketMyOrderStepBtnText)).apply {
            // Builds the button label as the action text upper-cased in the default locale, a
            // space, then the formatted actual price with a styled currency sign.
            text = SpannableStringBuilder(getString(R.string.basket_my_order_screen_action_text).uppercase(Locale.getDefault()))
                    .append(" ")
                    .append(ModelUtil.styleCurrencySign(getString(R.string.base_sum_placeholder, ModelUtil.formatPrice(price.actualPriceAsLong))))
        }
    }

    override fun updateServiceFee(serviceFee: Long?) {
    }

    /**
     * The title and recycler are shown only for a non-empty list; the loader is hidden in both
     * cases.
     */
    override fun setRecommendedItems(items: List<BasketItemWrapper>) {
        requireView().findViewById<TextView>(R.id.recommendedItemsTitle).setVisible(items.isNotEmpty())
        requireView().findViewById<RecyclerView>(R.id.recommendedRecycler).setVisible(items.isNotEmpty())
        requireView().findViewById<LinearLayout>(R.id.recommendedItemsLoader).setVisible(false)
        _basketRecommendedAdapter.setDishes(items)
    }

    override fun changeActionButtonState(isEnable: Boolean) {
        // When enabled, the button has full alpha and a tap moves to step 1: progress bar first,
        // then fragment position, then the presenter. When disabled, it gets half alpha and
        // EmptyClickListener.
        if (isEnable) {
            requireView().findViewById<FrameLayout>(R.id.basketMyOrderStepActionBtn).apply {
                alpha = 1.0f
                setOnClickListener {
                    _listener?.updateBasketProgressBarOnPositionChanged(1)
                    _listener?.setCurrentFragmentPosition(1)
                    presenter.onNextButtonClicked()
                }
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.basketMyOrderStepActionBtn).apply {
                setOnClickListener(EmptyClickListener)
                alpha = 0.5f
            }
        }
    }

    override fun showPriceChangedError(isDelivery: Boolean, isSomeItemUnavailable: Boolean) {
        // The delivery-specific text is used only when both flags are true; every other
        // combination gets the generic price-change text.
        if (isDelivery && isSomeItemUnavailable) {
            requireView().findViewById<TextView>(R.id.basketThreeStepPriceChangedText).text = getString(R.string.basket_price_change_delivery_error)
        } else {
            requireView().findViewById<TextView>(R.id.basketThreeStepPriceChangedText).text = getString(R.string.basket_price_change_error)
        }

        view?.findViewById<LinearLayout>(R.id.priceChangedErrorContainer)?.visibility = View.VISIBLE
    }

    override fun editItem() {
        // Request code 0; on return onActivityResult calls presenter.onOtherActivityClosed.
        startActivityForResult(DishDetailActivity.getOpenForEditIntent(requireActivity()), 0)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        _listener?.showError(message, callback)
    }

    override fun onRecommendedPlusItemClick(good: BasketItemWrapper) {
        // The item is flagged before the presenter sees it, so the presenter can tell it was added
        // from the recommendations.
        good.setAddedFromRecommended(true)
        presenter.onRecommendedGoodItemPlusClick(good)
    }

    override fun onRecommendedMinusItemClick(good: BasketItemWrapper) {
        presenter.onRecommendedGoodItemMinusClick(good)
    }

    override fun showDiscountPromoPopup(item: BasketItemWrapper) {
        // The popup is built with fragmentManager!!, which throws if the fragment is detached, but
        // it is shown in childFragmentManager.
        BasketDiscountPromoPopupFragment.create(item, fragmentManager!!)
                .show(childFragmentManager, "youGotDiscountAction")
    }

    override fun hideDiscountPromoText() {
        requireView().findViewById<TextView>(R.id.promoDiscountText).visibility = View.GONE
    }

    override fun updateRecommendedItemsOnItemChanged(item: BasketItemWrapper) {
        _basketRecommendedAdapter.updateDishIfNeeded(item)
    }

    override fun updateRecommendedItemsOnItemRemoved(goodId: ILocalId) {
        _basketRecommendedAdapter.updateDishOnItemRemovedFromBasket(goodId)
    }

    override fun closeBasket() {
        _listener?.closeBasket()
    }

    private fun applyDeliveryCost(price: GeneralPrice) {
        // A zero or negative price counts as free delivery. Any positive price is shown at 20sp
        // with the ruble placeholder, against 14sp for the free text.
        if (price.actualPriceAsLong <= 0L) {
            setFreeDeliveryCost()
        } else {
            requireView().findViewById<TextView>(R.id.orderDeliveryCost).apply {
                textSize = 20f
                text = ModelUtil.styleCurrencySign(getString(R.string.base_ruble_placeholder, ModelUtil.formatPrice(price.actualPriceAsLong)))
            }
        }
    }

    private fun setFreeDeliveryCost() {
        requireView().findViewById<TextView>(R.id.orderDeliveryCost).apply {
            textSize = 14f
            text = getString(R.string.base_free_delivery)
        }
    }

    /**
     * Show delivery grades in case it's delivery
     */
    private fun tryToAddDeliveryOptions(deliveryGrades: List<DeliveryGrade?>?, minDeliverySum: String,
                                        nextGradeInfo: Pair<GeneralPrice, GeneralPrice>?) {
        // A null list disables the info icon, hides the hint and returns. An empty list still
        // enables the icon and opens a dialog with no grades.
        if (deliveryGrades == null) {
            (requireView().findViewById<ImageView>(R.id.orderDeliveryInfo)).isEnabled = false
            requireView().findViewById<TextView>(R.id.detailsDeliveryNextSumHint).visibility = View.GONE
            return
        }

        // The pair's first and second prices are short-formatted into the hint template. The elvis
        // branch runs only when nextGradeInfo is null, because apply returns the non-null
        // TextView.
        nextGradeInfo?.let {
            requireView().findViewById<TextView>(R.id.detailsDeliveryNextSumHint).apply {
                visibility = View.VISIBLE
                text = String.format(getString(R.string.basket_delivery_by_total_sum_hint),
                        ModelUtil.styleCurrencySign(getString(R.string.base_ruble_placeholder, ModelUtil.formatPriceShort(it.first.actualPriceAsLong))),
                        ModelUtil.styleCurrencySign(getString(R.string.base_ruble_placeholder, ModelUtil.formatPriceShort(it.second.actualPriceAsLong))))
            }
        }
                ?: run { requireView().findViewById<TextView>(R.id.detailsDeliveryNextSumHint).visibility = View.GONE }

        requireView().findViewById<ImageView>(R.id.orderDeliveryInfo).apply {
            isEnabled = true
            setOnClickListener {
                // Null grades are dropped on each click; the dialog receives the remaining grades
                // and the minimum-sum string unchanged.
                DeliveryGradesDialog(deliveryGrades.filterNotNull(), minDeliverySum).show(childFragmentManager, DeliveryGradesDialog::class.java.simpleName)
            }
        }
    }

    override fun updateAvailableKingClubCoupons(coupons: List<KingClubCouponDish>?, kingClubBalance: Long) {
        // The block is visible only when the balance is positive and the coupon list is non-null
        // and non-empty.
        requireView().findViewById<ConstraintLayout>(R.id.basketHowToSpendContainer)
                .setVisible(kingClubBalance > 0 && coupons?.isNotEmpty() == true)

        // The plural form is chosen from the balance truncated to Int. The balance and that word
        // are joined through value_space_value_format, and the result fills spend_value.
        val crownsString = resources.getQuantityString(R.plurals.korona_coupons, kingClubBalance.toInt())
        val correctCrownsString = getString(R.string.value_space_value_format).format(kingClubBalance.toString(), crownsString)

        requireView().findViewById<TextView>(R.id.basketHowToSpendCoronas)
                .text = getString(R.string.spend_value).format(correctCrownsString)

        // The listener is replaced on every call. A tap notifies the host first and then the
        // presenter.
        requireView().findViewById<Button>(R.id.basketHowToSpendSpend).setOnClickListener {
            _listener?.onSpendCrownsClicked()
            presenter.onHowToSpendCrownsClicked()
        }
    }

    private fun inflateBasketItem(dishWrapper: BasketItemWrapper, isDelivery: Boolean, position: Int) {
        // The parent is passed only for layout params with attachToRoot false; the row is added
        // explicitly at position, which must lie between 0 and the container's child count or
        // addView throws.
        val holderView = mLayoutInflater!!.inflate(R.layout.basket_three_step_dish_item_layout, requireView().findViewById<LinearLayout>(R.id.basketGoodContainer), false)
        val holder = BasketDishViewHolder(holderView, mLayoutInflater!!, this@BasketMyOrderStepFragment)
        holderView.let {
            it.tag = holder
            holder.bind(dishWrapper, isDelivery, position)
            holderMap[dishWrapper.localId] = holder
            requireView().findViewById<LinearLayout>(R.id.basketGoodContainer).addView(holderView, position)
        }
        // For an item with a discount promo, the first character of the promo text is colored with
        // the accent color and the text is shown. This repeats for each such item and reuses the
        // already spanned text.
        if (dishWrapper.hasDiscountPromo()) {
            val tv = requireView().findViewById<TextView>(R.id.promoDiscountText)
            val text = tv.text
            val wordtoSpan: Spannable = SpannableString(text)
            wordtoSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.basketThreeStepActionAccent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.promoDiscountText).text = wordtoSpan
            requireView().findViewById<TextView>(R.id.promoDiscountText).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Simple class name, usable as a fragment transaction tag.
         */
        @JvmStatic
        val TAG: String = BasketMyOrderStepFragment::class.java.simpleName

        const val DISABLED_IMAGE_ALPHA = 0.25f
        const val EXPANDABLE_LAYOUT_ANIMATION_DURATION = 1000L

        @JvmStatic
        fun newInstance() = BasketMyOrderStepFragment()
    }

}
