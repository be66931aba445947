/*
 * Shows a full-screen dialog that pages sideways through promos. It has one dot per promo, left
 * and right arrows, the selected promo's period, name and description, and a coupon grid
 * underneath. The presenter pushes data in through updatePromoList and showCoupons, and scrolling
 * the pager calls selectItem, which updates the dots, arrows and text and passes the promo to
 * presenter.onPromoSelected. mCurPosition is the shared state: selectItem sets it, the arrows and
 * onResume read it, and showCoupons drops results for any promo not at that index. Promo clicks,
 * alerts and coupon dialogs go to the hosting activity as a PromoListener.
 */
package ru.welnonix.feature.promo

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import promopager.CouponAdapter
import ru.welnonix.feature.promo.PromoAdapter
import promopager.PromoPagerView

import moxy.presenter.InjectPresenter

import ru.welnonix.common.ui.alert.Alert

import decoration.SpacingItemDecoration

import ru.welnonix.R
import ru.welnonix.R2
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.domain.model.loyalty.Promo
import ru.welnonix.feature.base.BaseDialogFragment
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.extension.getDimension
import ru.welnonix.util.extension.getDimensionPixelSize

class PromoPagerFragment : BaseDialogFragment(), PromoPagerView {

    @InjectPresenter
    lateinit var presenter: PromoPagerPresenter

    /**
     * Set in onActivityCreated from the hosting activity; being lateinit, any listener call made
     * before that throws.
     */
    private lateinit var mListener: PromoRootFragment.PromoListener
    /**
     * Created in initListeners from onViewCreated, so the !! uses in selectItem, showCoupons and
     * updatePromoList need the view to have been created first.
     */
    private var mPromoAdapter: PromoAdapter? = null

    /**
     * Index of the dot last enabled, so selectItem can disable it before enabling the new one.
     */
    private var mPreviousSelectedDot: Int = 0
    /**
     * Read 100 ms after the recycler is set up, so setStartPosition must be called before then for
     * it to take effect.
     */
    private var mStartPosition: Int = 0

    @BindView(R2.id.promo_pager_recycler)
    lateinit var promoRecycler: RecyclerView

    @BindView(R2.id.promo_pager_period)
    lateinit var promoPeriod: TextView

    @BindView(R2.id.promo_pager_description)
    lateinit var promoDescription: TextView

    @BindView(R2.id.close_icon)
    lateinit var closeBtn: ImageButton

    @BindView(R2.id.promo_pager_root_container)
    lateinit var rootContainer: FrameLayout

    @BindView(R2.id.promo_dots_container)
    lateinit var dotsContainer: LinearLayout

    @BindView(R2.id.left)
    lateinit var leftArrow: ImageView

    @BindView(R2.id.right)
    lateinit var rightArrow: ImageView

    @BindView(R2.id.tv_header_coupons)
    lateinit var headerCoupons: TextView

    @BindView(R2.id.rv_coupons)
    lateinit var couponsRecycler: RecyclerView

    @BindView(R2.id.promo_name)
    lateinit var name: TextView

    /**
     * Holds one dot view per promo in the adapter, in the same order; updatePromoList rebuilds it.
     */
    private val dotsRefList = ArrayList<View>()

    /**
     * -1 means nothing is selected yet; because selectItem ignores a position equal to this value,
     * a call with -1 does nothing.
     */
    private var mCurPosition: Int = -1

    override fun onDestroy() {
        super.onDestroy()
        mCurPosition = -1
    }

    private fun initListeners() {
        closeBtn.setOnClickListener { dismiss() }
        // The adapter starts empty until updatePromoList fills it; a promo click is forwarded
        // through onPromoClick to the listener.
        mPromoAdapter = PromoAdapter(ArrayList()) { action -> onPromoClick(action) }
    }

    private fun initOutlineProvider() {
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // 24 dp converted to pixels, e.g. 72 px on a screen with density 3.
                val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f,
                    resources.displayMetrics)
                // Extend below the view so only the top corners are rounded
                outline.setRoundRect(0, 0, view.width, (view.height + cornerRadius).toInt(), cornerRadius)
            }
        }
        rootContainer.outlineProvider = outlineProvider
        // Clipping cuts the content to the rounded outline as well, not only the shadow.
        rootContainer.clipToOutline = true
    }

    private fun initRecyclerView(view: RecyclerView, adapter: PromoAdapter) {
        val snapHelper = q_2()
        snapHelper.b(view)
        view.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        view.adapter = adapter

        // Each scroll step passes the layout manager's reported position to selectItem, which
        // returns early while that position has not changed.
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position: Int = linearLayoutManager.d2()
                selectItem(position)
            }
        })

        // The start position is applied 100 ms later on the main thread; the index must exist in
        // the adapter by then for the scroll to reach it.
        Handler(Looper.getMainLooper()).postDelayed({
            view.scrollToPosition(mStartPosition)
        }, 100)
    }

    private fun onPromoClick(action: Promo.Action?) {
        mListener.onPromoClick(action)
    }

    @OnClick(R2.id.right)
    fun onMoveRightClick() {
        // Finds the recycler again by id; the target is one past the current position.
        val recycler = requireView().findViewById<RecyclerView>(R.id.promo_pager_recycler)
        recycler.smoothScrollToPosition(mCurPosition + 1)
    }

    @OnClick(R2.id.left)
    fun onMoveLeftClick() {
        // Stops a scroll to a negative index from the first item or when nothing is selected.
        if (mCurPosition > 0) {
            val recycler = requireView().findViewById<RecyclerView>(R.id.promo_pager_recycler)
            recycler.smoothScrollToPosition(mCurPosition - 1)
        }
    }

    private fun selectItem(position: Int) {
        if (mCurPosition == position) return

        // Both alpha values are read as dimension resources.
        val disabledAlpha = getDimension(R.dimen.disabled_alpha)
        val enabledAlpha = getDimension(R.dimen.enabled_alpha)
        // Coupons of the previous promo are hidden at once; showCoupons shows them again only when
        // results arrive for this promo.
        couponsRecycler.visibility = View.GONE
        headerCoupons.visibility = View.GONE

        val adapter = mPromoAdapter!!

        // Arrows dim at the ends: with 5 promos, position 4 dims the right arrow and position 0
        // the left one.
        rightArrow.alpha = if (position == adapter.itemCount - 1) disabledAlpha else enabledAlpha
        leftArrow.alpha = if (position == 0) disabledAlpha else enabledAlpha

        mCurPosition = position

        // mPreviousSelectedDot may lie outside the current dotsRefList after updatePromoList
        // rebuilds that list before calling here.
        dotsRefList.getOrNull(mPreviousSelectedDot)?.isEnabled = false
        dotsRefList[position].isEnabled = true

        mPreviousSelectedDot = position

        // The text and presenter.onPromoSelected are only updated when the adapter has a promo at
        // this index.
        mPromoAdapter!!.getPromo(position)?.let { promo ->
            promoPeriod.text = getPeriod(promo)
            promoDescription.text = promo.description
            name.text = promo.name
            presenter.onPromoSelected(promo)
        }
    }

    // The period is the first line of the full description
    private fun getPeriod(promo: IPromo): String {
        // For a full description "A\nB" the period is "A".
        return promo.getFullDescription(requireContext())?.lines()?.first().toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is drawn with no frame, using the full-screen theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initOutlineProvider()

        // Throws unless the host activity implements PromoListener, so later listener calls can
        // rely on it.
        if (activity is PromoRootFragment.PromoListener) {
            mListener = activity as PromoRootFragment.PromoListener
        } else {
            throw IllegalStateException("Activity must be implemented PromoListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promo_pager, container, false)
    }

    override fun onResume() {
        super.onResume()
        mPromoAdapter?.run {
            // On each resume the selected promo is sent to the presenter again, as long as the
            // adapter returns one for mCurPosition.
            if (getPromo(mCurPosition) != null) {
                presenter.onPromoSelected(getPromo(mCurPosition))
            }
        }
    }

    fun setStartPosition(position: Int) {
        mStartPosition = position
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come first, because initListeners and initRecyclerView use the bound views
        // and the adapter must exist before it is attached.
        unbinder = ButterKnife.bind(this, view)
        initListeners()
        initRecyclerView(promoRecycler, mPromoAdapter!!)
    }

    override fun showPromoDetails(position: Int) {
    }

    override fun showCoupons(promo: IPromo, coupons: List<ICouponDish>) {
        // Results for a promo that is no longer selected are discarded, because the pager may have
        // moved on before they arrived.
        val currentPromo = mPromoAdapter!!.getPromo(mCurPosition)
        if (currentPromo == null || currentPromo != promo) return

        val indent = getDimensionPixelSize(R.dimen.grid_indent)
        val indentBottom = getDimensionPixelSize(R.dimen.item_dish_element_margin)
        couponsRecycler.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        couponsRecycler.setHasFixedSize(true)

        val itemDecorator = SpacingItemDecoration(SPAN_COUNT, indent, false, 0, indent).apply {
            setBottomSpacing(indentBottom)
        }

        // The decoration is added only on the first call; adding it on every call would stack the
        // spacing.
        if (couponsRecycler.itemDecorationCount == 0) {
            couponsRecycler.addItemDecoration(itemDecorator)
        }

        couponsRecycler.isNestedScrollingEnabled = false

        // A new adapter is built for each result, and coupon clicks go back to the presenter.
        val couponAdapter = CouponAdapter(coupons, false) { coupon ->
            presenter.onCouponSelected(coupon)
        }
        couponsRecycler.adapter = couponAdapter

        // An empty list keeps both the header and the grid hidden.
        val isEmptyCouponList = CollectionUtils.isEmpty(coupons)

        headerCoupons.visibility = if (isEmptyCouponList) View.GONE else View.VISIBLE
        couponsRecycler.visibility = if (isEmptyCouponList) View.GONE else View.VISIBLE
        promoDescription.requestLayout()
    }


    override fun showAlert(alert: Alert) {
        mListener.showAlert(alert)
    }

    override fun showCouponDetail() {
        mListener.showCouponDetail(null)
    }

    override fun showExpiredCouponDialog() {
        mListener.showExpiredCouponDialog()
    }

    override fun updatePromoList(promoList: List<IPromo>) {

        // The Kingo game promo is not shown in the pager
        val notKingoGame = promoList.filter { promo -> promo.action != Promo.Action.GAME_KINGO }

        // The filtered promos are copied into an ArrayList before being handed to the adapter.
        val list = ArrayList(notKingoGame)

        mPromoAdapter!!.setItems(list)

        // The old dots are removed so the dot count matches the new list.
        dotsContainer.removeAllViews()
        dotsRefList.clear()

        val size: Int = list.size

        for (i in 0 until size) {
            // Relies on activity!!, so this must run while the fragment is attached.
            val dot: View = (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.promo_dot, dotsContainer, false)
            dotsRefList.add(dot)
            // Only the dot for the current position starts enabled; selectItem moves it.
            dot.isEnabled = i == mCurPosition
            dotsContainer.addView(dot)
        }

        // While mCurPosition is still -1 this passes -1, and selectItem returns at its first
        // check, so no dot is enabled until the first scroll. If the same index is kept after a
        // reload, its dot was already enabled above.
        val position = if (mCurPosition < list.size) {
            // An index past the end of the new list, e.g. 5 when only 3 promos remain, falls back
            // to 0.
            mCurPosition
        } else 0

        selectItem(position)
    }


    companion object {
        private val TAG = PromoPagerFragment::class.java.simpleName
        /**
         * Number of columns in the coupon grid; it is also passed to the spacing decoration.
         */
        const val SPAN_COUNT = 2

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }
    }

}
