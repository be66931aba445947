/*
 * Shows a two-column grid of upsale dishes under a swipe button and passes every user action to
 * UpsaleAddPresenter, which calls back through UpsaleAddView to update the screen. The host
 * activity must implement UpsaleAddListener, and the fragment forwards errors and the final close
 * request to it. Setup in onActivityCreated runs in a fixed order: check the host, wire the
 * button, build the grid, pass the fromDish flag, then request content. Content is pushed back
 * into showUpsaleItem, which asks again until the container has a measured height. Dishes that
 * need modifiers open DishDetailActivity, and its result goes back to the presenter.
 */
package ru.welnonix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.view.ErrorView
import ru.welnonix.extension.dimenPixelSize
import ru.welnonix.model.analytics.analytics_interface.GestureType
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.domain.model.common.IId
import ru.welnonix.mvp.presenter.UpsaleAddPresenter
import ru.welnonix.mvp.view.UpsaleAddView
import ru.welnonix.ui.activity.DishDetailActivity
import ru.welnonix.ui.adapter.UpsaleAddItemsAdapter
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.Logger2
import ru.welnonix.util.view.GridSpacingDecoration
import ru.welnonix.util.view.SwipeToBasketButtonView

class UpsaleAddFragment : BaseFragment2(), UpsaleAddView, UpsaleAddItemsAdapter.UpsaleListener {

    @InjectPresenter
    lateinit var presenter: UpsaleAddPresenter
    /**
     * Set in onActivityCreated from the host activity, so showError and closeUpsaleAddFragment
     * must not run before that.
     */
    private lateinit var listener: UpsaleAddListener

    private lateinit var upsaleAddItemsAdapter: UpsaleAddItemsAdapter

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.cellContainer)
    lateinit var cellContainer: ViewGroup

    @BindView(R.id.detail_dishes)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.swipeButton)
    lateinit var swipeToBasketButton: SwipeToBasketButtonView

    /**
     * Contract the host activity must meet: it shows errors and closes the upsale screen,
     * reporting whether anything was bought.
     */
    interface UpsaleAddListener : ErrorView {
        fun closeUpsaleScreen(isUpsaleBought: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_fragment_upsale_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)

        swipeToBasketButton.bind(mvpDelegate, true, true, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs before listener is assigned, so a host that does not implement the interface
        // fails here instead of on a later cast.
        if (activity !is UpsaleAddListener) {
            throw IllegalStateException("Activity must be implemented UpsaleAddListener")
        }

        listener = activity as UpsaleAddListener

        // Only adding to the basket and the gesture reach the presenter, and every gesture type
        // counts as a skip.
        swipeToBasketButton.setSwipeButtonEventListener(object : SwipeToBasketButtonView.SwipeButtonEventListener {
            override fun onAddToBasket(type: GestureType) {
                presenter.addToBasketEvent()
            }

            override fun onCheckout() {
                // ignored
            }

            override fun onSimpleButton() {
                // ignored
            }

            // The gesture type is not passed on.
            override fun onGesture(type: GestureType) {
                presenter.onSkipEvent()
            }

        })

        recyclerView.setHasFixedSize(true)
        // SPAN_COUNT is shared by the layout manager and the decoration, so the spacing matches
        // the column count.
        val layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        recyclerView.layoutManager = layoutManager
        val spacing = dimenPixelSize(R.dimen.dish_detail_item_spacing)
        recyclerView.addItemDecoration(GridSpacingDecoration(SPAN_COUNT, spacing, true, FIRST_ROW_SPACING_MULTIPLIER))
        upsaleAddItemsAdapter = UpsaleAddItemsAdapter(requireContext(), this)
        recyclerView.adapter = upsaleAddItemsAdapter


        // With no arguments the flag falls back to false. It is passed before fillContentEvent so
        // the presenter knows the origin before it fills content.
        presenter.onExtrasReceived(arguments?.getBoolean(EXTRA_FROM_DISH, false) ?: false)
        presenter.fillContentEvent()
    }

    /**
     * The same button either adds to the basket (true) or becomes a skip button (false).
     */
    override fun setAddBasketButtonVisibility(show: Boolean) {
        println("setAddBasketButtonVisibilityCommand UI $show")
        if (show) {
            swipeToBasketButton.setButtonType(SwipeToBasketButtonView.SwipeButtonType.ADD_TO_BASKET_BUTTON)
        } else {
            swipeToBasketButton.setButtonType(SwipeToBasketButtonView.SwipeButtonType.SKIP_BUTTON)
        }
    }

    override fun setBasketPrice(basketPrice: String) {
        // The raw price string is formatted first and then placed into the rouble template.
        swipeToBasketButton.setLocalPrice(getString(R.string.rouble_template, ModelUtil.formatPrice(basketPrice)))
    }

    override fun setSwipeButtonEnabled(enabled: Boolean) {
        swipeToBasketButton.setButtonEnabled(enabled)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        listener.showError(message, callback)
    }

    /**
     * The adapter reads counts and reports adds and removes through the methods below, which go to
     * the presenter. The presenter sends count changes back here.
     */
    override fun showGoodCountChanged(dish: IDish) {
        upsaleAddItemsAdapter.showGoodCountChanged(dish)
    }

    override fun getGoodCount(dish: IDish): Int {
        return presenter.getGoodCount(dish)
    }

    override fun addGood(dish: IDish) {
        presenter.addGoodEvent(dish)
    }

    override fun removeGood(dish: IDish) {
        presenter.removeGoodEvent(dish)
    }

    /**
     * An empty list is handed back to the presenter as an empty category and never reaches the
     * adapter.
     */
    override fun showUpsaleItem(dishes: List<IDish>) {
        if (dishes.isEmpty()) {
            presenter.onEmptyCategoryEvent()
            return
        }

        // The adapter needs the container height, so retry until it is laid out
        if (cellContainer.measuredHeight == 0) {
            Logger2.log(TAG, "RecyclerView container not rendered yet")
            presenter.fillContentEvent()
            return
        }
        // The measured height is in pixels. contentFilledEvent is sent only after the adapter has
        // its data, so the presenter sees the content as filled only once it is shown.
        upsaleAddItemsAdapter.setData(dishes, cellContainer.measuredHeight)
        presenter.contentFilledEvent()
    }

    override fun showDishWithModifierAddScreen(dishId: IId) {
        // The request code sends the result back into onActivityResult below.
        startActivityForResult(DishDetailActivity.getUpsaleDishIntent(requireContext(), dishId), REQUEST_CODE_DISH_DETAIL_ACTIVITY)
    }

    override fun setTitle(categoryTitle: String?) {
        title.text = getString(R.string.tbc_upsale_title, categoryTitle)
    }

    override fun closeUpsaleAddFragment(isUpsaleBought: Boolean) {
        listener.closeUpsaleScreen(isUpsaleBought)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != REQUEST_CODE_DISH_DETAIL_ACTIVITY) {
            return
        }

        // With no data, or an extra that is not an IId, the id is null. A missing count defaults
        // to 1.
        val id = data?.getSerializableExtra("EXTRA_UPSALE_DISH_ID") as? IId
        presenter.onUpsaleDishReturn(id, data?.getIntExtra("EXTRA_UPSALE_DISH_COUNT", 1) ?: 1)
    }

    companion object {
        @JvmField
        val TAG: String = UpsaleAddFragment::class.java.simpleName

        private const val EXTRA_FROM_DISH = "EXTRA_FROM_DISH"
        private const val SPAN_COUNT = 2
        private const val FIRST_ROW_SPACING_MULTIPLIER = 10
        private const val REQUEST_CODE_DISH_DETAIL_ACTIVITY = 1

        /**
         * The flag is stored in the arguments and read back in onActivityCreated.
         */
        fun newInstance(fromDish: Boolean = false): UpsaleAddFragment {
            val args = Bundle()
            args.putBoolean(EXTRA_FROM_DISH, fromDish)
            val fragment = UpsaleAddFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
