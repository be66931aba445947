/*
 * Shows a dialog with a horizontal list of recommended extra dishes, and switches its texts
 * depending on whether the basket sum is enough. The adapter is created in onCreateView. It is
 * wired into the recycler in onViewCreated and starts there with an empty list, which the
 * presenter later fills or updates through the view methods. Plus and minus clicks on items, and
 * the action button, are passed to the presenter. The presenter's navigation commands go to the
 * host activity, which is captured in onActivityCreated.
 */
package ru.welnonix.ui.fragment.basket_three_step

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDeliveryGetAdditionalDishPresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDeliveryGetAdditionalDishView
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener
import ru.welnonix.ui.adapter.basket_three_steps.BasketRecommendedAdapter
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.view.NewSlideDownView

class BasketDeliveryGetAdditionalDishFragment : BaseDialogFragment(), BasketDeliveryGetAdditionalDishView, BasketRecommendedAdapter.RecommendedItemListener {
    @InjectPresenter lateinit var presenter: BasketDeliveryGetAdditionalDishPresenter
    private lateinit var _basketRecommendedAdapter: BasketRecommendedAdapter
    /**
     * Stays null until onActivityCreated, so both close methods skip the activity calls if they
     * run before then.
     */
    private var _listener: IBasketThreeStepFragmentListener? = null
    companion object {
        @JvmStatic
        val TAG: String = BasketDeliveryGetAdditionalDishFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): BasketDeliveryGetAdditionalDishFragment {
            val fragment = BasketDeliveryGetAdditionalDishFragment()
            val args = Bundle()
            // The arguments bundle is empty; the fragment reads no arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.clearBasketPopupSlideDown)
    }

    override fun updateUIState(isSumFits: Boolean) {
        // When isSumFits is true, the description is hidden and the OK text is shown, and the
        // other way round when it is false. INVISIBLE keeps both views' space, so the layout does
        // not shift between states.
        requireView().findViewById<View>(R.id.popupDescriptionText).visibility = if (isSumFits) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<View>(R.id.popupDescriptionOkText).visibility = if (isSumFits) View.VISIBLE else View.INVISIBLE
        (requireView().findViewById<View>(R.id.basketMyOrderStepActionText) as TextView).text = getString(if (isSumFits) 2131886299 else 2131886298)
        (requireView().findViewById<View>(R.id.popupTitle) as TextView).text = getString(if (isSumFits) 2131886305 else 2131886304)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This throws whenever the host activity does not implement the listener, so the fragment
        // cannot be hosted elsewhere.
        if (activity !is IBasketThreeStepFragmentListener) {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }

        _listener = activity as IBasketThreeStepFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The adapter must exist before onViewCreated calls setDishes on it, or the lateinit field
        // throws.
        _basketRecommendedAdapter = BasketRecommendedAdapter(this)

        return inflater.inflate(2131558470, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list starts empty until the presenter supplies dishes.
        _basketRecommendedAdapter.setDishes(ArrayList())

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recommendedRecycler)
        val itemAnimator = recyclerView.itemAnimator
        // With change animations off, item updates from plus or minus clicks rebind the item
        // without the cross-fade animation.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recommendedRecycler).layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(R.id.recommendedRecycler).adapter = _basketRecommendedAdapter

        requireView().findViewById<View>(R.id.basketAdditionalGoodsPopupActionBtn).setOnClickListener { presenter.onActionBtnClick() }
    }

    override fun closeBasketAndGoToMenu() {
        onClosed()
        _listener?.closeBasketAndGoToMenu()
    }

    override fun closeAndGoToPayment() {
        onClosed()
        // The same position, 2, goes to both the progress bar and the current fragment, which
        // keeps them in step.
        _listener?.updateBasketProgressBarOnPositionChanged(2)
        _listener?.setCurrentFragmentPosition(2)
    }

    override fun onRecommendedMinusItemClick(dish: BasketItemWrapper) {
        presenter.onRecommendedDishItemMinusClick(dish)
    }

    override fun onRecommendedPlusItemClick(dish: BasketItemWrapper) {
        presenter.onRecommendedDishItemPlusClick(dish)
    }

    override fun setAdditionalDishes(dishes: List<BasketItemWrapper>) {
        // An empty or missing list hides the title and the recycler and does not touch the
        // adapter. A non-empty list only replaces the adapter's dishes and does not change the
        // visibility of either view.
        if (CollectionUtils.isEmpty(dishes)) {
            requireView().findViewById<View>(R.id.recommendedItemsTitle).visibility = View.GONE
            requireView().findViewById<View>(R.id.recommendedRecycler).visibility = View.GONE
        } else {
            _basketRecommendedAdapter.setDishes(dishes)
        }
    }

    override fun updateRecommendedItemsOnItemRemoved(dishId: ILocalId) {
        _basketRecommendedAdapter.updateDishOnItemRemovedFromBasket(dishId)
    }

    override fun updateRecommendedItemsOnItemChanged(item: BasketItemWrapper) {
        _basketRecommendedAdapter.updateDishIfNeeded(item)
    }

    override fun updateDescriptionSumData(minSum: String, requiredAdditionalSum: String) {
        // The span is set before the append, so SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold to this
        // first string only.
        val description = SpannableStringBuilder(getString(2131886303))

        // The leading part of the description is shown in bold
        description.setSpan(StyleSpan(Typeface.BOLD), 0, description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val txtDescription = requireView().findViewById<TextView>(R.id.popupDescriptionText)

        // minSum and requiredAdditionalSum fill the format string in that order. For example,
        // "500" and "120" become its first and second arguments, and the result is appended after
        // the bold part without styling.
        txtDescription.setText(description.append(getString(2131886300, *arrayOf<Any>(minSum, requiredAdditionalSum))))
    }
}
