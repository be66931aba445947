/*
 * Shows a popup grid of a challenge's dishes and sends each grid, close, menu and add-to-basket
 * action to ChallengeDishesPresenter, which answers through the ChallengeDishesView callbacks to
 * refresh the grid, the item counters and the price button. newInstance puts the dish list and
 * challenge id into plain fields, and they reach the presenter only when the view is first
 * created. Navigation, errors and the coupon constructor are forwarded to the host activity, which
 * must implement Listener and is bound in onActivityCreated.
 */
package ru.welnonix.ui.fragment.popup.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.android.synthetic.main.popup_challenge_dishes.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.analytics.analytics_interface.GestureType
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.domain.model.common.IId
import ru.welnonix.mvp.presenter.challenge.ChallengeDishesPresenter
import ru.welnonix.mvp.view.ChallengeDishesView
import ru.welnonix.mvp.view.DishDetailListener
import ru.welnonix.ui.adapter.challenge.ChallengeDishesAdapter
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.extension.setVisible
import ru.welnonix.extension.statusBarHeight
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.view.NewSlideDownView
import ru.welnonix.util.view.SwipeToBasketButtonView

class ChallengeDishesPopup : BaseDialogFragment(), ChallengeDishesView {

    /**
     * Kept only in memory, not in fragment arguments, so after recreation it is null and
     * showDishDetail passes null.
     */
    private var challengeId: Int? = null

    lateinit var listener: Listener

    @InjectPresenter
    lateinit var presenter: ChallengeDishesPresenter

    /**
     * Filled by newInstance and read once, in the first onViewCreated.
     */
    private var dishes = listOf<IDish>()

    /**
     * Implemented by the host activity; openDishDetail takes a null challengeId unless one is
     * given.
     */
    interface Listener {
        fun openDishDetail(view: DishDetailListener, challengeId: Int? = null)
        fun openMenu()
        fun showCouponConstructor()
        fun showError(message: String, callback: Function0<Unit>?)
    }

    override fun close() {
        closeWithAnimation()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return challengeGoodsSlideDownView
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails early so that the lateinit listener is never read unassigned when later callbacks
        // such as showDishDetail or showError run.
        if (requireActivity() !is Listener) throw IllegalStateException("Activity must implement GoodDetailPopupListener")
        listener = requireActivity() as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_challenge_dishes, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(challengeGoodsGrid) {
            // Two columns, scrolling vertically, not reversed.
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            // Clicks go straight to the presenter; the plus and minus clicks pass only the dish
            // id, the detail click passes the whole dish.
            adapter = ChallengeDishesAdapter(object : ChallengeDishesAdapter.DishClickListener{

                override fun onDishClick(dish: IDish) {
                    presenter.onGoodDetailsSelected(dish)
                }

                override fun onPlusClick(dish: IDish) {
                    presenter.onAddGoodSelected(dish.id)
                }

                override fun onMinusClick(dish: IDish) {
                    presenter.onRemoveGoodSelected(dish.id)
                }
            })
        }

        // On first creation, gives the presenter the list and challenge id passed to newInstance;
        // an empty list is passed on as is. A recreated popup keeps the retained presenter's state.
        if (savedInstanceState == null) {
            presenter.updateItemsByBasketItems(dishes)
            presenter.challengeId = challengeId
        }

        // Place the container below the status bar
        val topMargin: Int = (resources.getDimensionPixelOffset(R.dimen.primary_padding).plus(requireActivity().statusBarHeight))
        // The cast assumes the container's parent uses margin layout params; for example, a 16 px
        // padding and a 24 px status bar give a 40 px top margin.
        val params = challengeGoodsContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0,topMargin,0,0)
        challengeGoodsContainer.layoutParams = params

        challengeGoodsCloseAction?.setOnClickListener {
            closeWithAnimation()
        }
        // The menu opens first, then the popup closes.
        challengeGoodsMenuBtn?.setOnClickListener {
            listener.openMenu()
            closeWithAnimation()
        }

        with(addToCartAction) {
            // The button is attached to this fragment's Moxy delegate before it is configured.
            // Only onAddToBasket reacts; the other events are ignored.
            attach(mvpDelegate)
            setButtonType(SwipeToBasketButtonView.SwipeButtonType.ADD_TO_BASKET_BUTTON)
            setSwipeButtonEventListener(object : SwipeToBasketButtonView.SwipeButtonEventListener {
                override fun onGesture(gestureType: GestureType?) { }
                override fun onSimpleButton() { }
                override fun onAddToBasket(gestureType: GestureType?) {
                    presenter.onAddToBasketActionClicked()
                }
                override fun onCheckout() { }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showCouponConstructor() {
        listener.showCouponConstructor()
    }

    override fun showDishDetail() {
        listener.openDishDetail(this, challengeId)
    }

    override fun showDishesList(dishes: List<ChallengeDishesPresenter.MenuDish>) {
        // The menu button shows only when the list is empty, giving a way back to the menu.
        challengeGoodsMenuBtn.setVisible(dishes.isEmpty())
        (challengeGoodsGrid.adapter as ChallengeDishesAdapter).showItems(dishes)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        closeWithAnimation()
        listener.showError(message, callback)
    }

    /**
     * A null id is ignored; otherwise the basket count goes back to the presenter rather than
     * straight to the grid.
     */
    override fun updateBasketGoodCounter(goodId: IId?, count: Int) {
        goodId?.let { presenter.onGoodsCounterChanged(it, count) }
    }

    /**
     * A null id is ignored; otherwise the adapter updates that dish's count in place.
     */
    override fun updateGoodCounter(goodId: IId?, count: Int) {
        goodId?.let {
            (challengeGoodsGrid.adapter as ChallengeDishesAdapter).refreshItem(it, count)
        }
    }

    override fun updatePrice(priceCents: Long) {
        // A positive price shows the button with the formatted price; zero or less, for example 0,
        // hides it and clears its text.
        if (priceCents > 0) {
            addToCartAction.visibility = View.VISIBLE
            addToCartAction.setLocalPrice(ModelUtil.formatPrice(priceCents))
        } else {
            addToCartAction.visibility = View.GONE
            addToCartAction.setLocalPrice("")
        }

    }

    companion object Factory {
        /**
         * One string serves both as the tag and as the challenge-mode key.
         */
        private const val CHALLENGE = "ChallengeGoodsPopup.CHALLENGE"

        /**
         * The values are set on fields, not put into a Bundle, so they do not survive recreation.
         */
        fun newInstance(dishes: List<IDish>, challengeId: Int? = null): ChallengeDishesPopup {
            val popup = ChallengeDishesPopup()
            popup.dishes = dishes
            popup.challengeId = challengeId
            return popup
        }

        fun getChallengeTag() = CHALLENGE

        /**
         * Key of the argument flag that opens a dish of this popup in challenge mode.
         */
        fun getChallengeModeKey() = CHALLENGE
    }
}
