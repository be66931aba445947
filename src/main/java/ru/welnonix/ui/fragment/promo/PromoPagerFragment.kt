/*
 * Shows a horizontal carousel of promos with page dots and arrows, and below it the selected
 * promo's name, description and coupon grid. The presenter sends the promo list to
 * updatePromoList, which fills the adapter and the dots and then selects a position. Scrolling the
 * carousel reaches selectItem through the center-item listener; selectItem updates the text,
 * arrows and dots and passes the promo to the presenter. Coupons come back through showCoupons and
 * are shown only if their promo is still the current one. Clicks, errors and dialogs go to the
 * host activity, which must implement PromoListener.
 */
package ru.welnonix.ui.fragment.promo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.azoft.carousellayoutmanager.DefaultChildSelectionListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.getDimenPixels
import ru.welnonix.extension.getFloatDimen
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.mvp.presenter.PromoPagerPresenter
import ru.welnonix.mvp.view.PromoPagerView
import ru.welnonix.ui.adapter.PromoPagerAdapter
import ru.welnonix.ui.adapter.coupon.CouponGridAdapter
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.fragment.promo.PromoRootFragment.PromoListener
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.view.GridSpacingDecoration

class PromoPagerFragment : BaseFragment2(), PromoPagerView {
    /**
     * ButterKnife fills these views in onViewCreated, so they must not be read before then.
     */
    @BindView(R.id.description_scroll)
    lateinit var descriptionScroll: ScrollView

    @BindView(R.id.content_container)
    lateinit var contentContainer: LinearLayout

    @BindView(R.id.description_container)
    lateinit var descriptionContainer: LinearLayout

    @BindView(R.id.collapsing_toolbar)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.coupons_recycler)
    lateinit var couponsRecycler: RecyclerView

    @BindView(R.id.promo_name)
    lateinit var promoName: TextView

    @BindView(R.id.promo_description)
    lateinit var promoDescription: TextView

    @BindView(R.id.promo_recycler)
    lateinit var promoRecycler: RecyclerView

    @BindView(R.id.scroll_dots_container)
    lateinit var dotsContainer: LinearLayout

    @BindView(R.id.left)
    lateinit var leftArrow: ImageView

    @BindView(R.id.right)
    lateinit var rightArrow: ImageView

    @BindView(R.id.header_coupons)
    lateinit var headerCoupons: TextView

    @InjectPresenter
    lateinit var presenter: PromoPagerPresenter

    /**
     * Holds one dot view per shown promo, in the same order, so a promo position is also its dot
     * index.
     */
    private val dotsRefList = ArrayList<View>()
    private var mPromoAdapter: PromoPagerAdapter? = null
    private lateinit var mListener: PromoListener

    /**
     * A value of -1 means no promo is selected yet; selectItem returns early when asked for the
     * position already held here.
     */
    private var mCurPosition = -1
    /**
     * Index of the dot enabled last, so selectItem can disable it before enabling the new one.
     */
    private var mPreviousSelectedDot = 0

    /**
     * определяет на какой позиции промо отображать в начале фрагмента
     */
    private var mStartPosition: Int = 0

    /**
     * Sets up the carousel with one visible item and scales side items. New center positions go to
     * selectItem, and NO_POSITION is filtered out. The carousel then jumps to mStartPosition, so
     * setStartPosition must be called before onViewCreated to take effect.
     */
    private fun initRecyclerView(view: RecyclerView, layoutManager: CarouselLayoutManager, adapter: PromoPagerAdapter) {
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        layoutManager.setMaxVisibleItems(MAX_VISIBLE_ITEMS)

        view.layoutManager = layoutManager
        view.setHasFixedSize(true)
        view.adapter = adapter

        view.addOnScrollListener(CenterScrollListener())
        // The center-item listener is installed with a click handler that does nothing.
        DefaultChildSelectionListener.initCenterItemListener(NoOpCarouselListener, view, layoutManager)
        layoutManager.addOnItemSelectionListener(object : CarouselLayoutManager.OnCenterItemSelectionListener {
            override fun onCenterItemChanged(newPosition: Int) {
                if (RecyclerView.NO_POSITION != newPosition) {
                    selectItem(newPosition)
                }
            }
        })
        layoutManager.scrollToPosition(mStartPosition)
    }

    private fun onPromoClick(action: Promo.Action?) {
        mListener.onPromoClick(action)
    }

    // Clicks on the center item are ignored
    private object NoOpCarouselListener : DefaultChildSelectionListener.OnCenterItemClickListener {
        override fun onCenterItemClicked(recyclerView: RecyclerView, carouselLayoutManager: CarouselLayoutManager, v: View) {}
    }

    /**
     * Applies the promo at the given position. The coupon grid and its header are hidden first and
     * stay hidden until showCoupons brings coupons for this promo.
     */
    private fun selectItem(position: Int) {
        if (mCurPosition == position) return

        val alphaActive = getFloatDimen(R.dimen.alpha_active)
        val alphaInactive = getFloatDimen(R.dimen.alpha_inactive)

        couponsRecycler.visibility = View.GONE
        headerCoupons.visibility = View.GONE

        // The right arrow takes alpha_active only at the last index and the left arrow only at
        // index 0; every other position gets alpha_inactive.
        rightArrow.alpha = if (position == mPromoAdapter!!.itemCount - 1) alphaActive else alphaInactive
        leftArrow.alpha = if (position == 0) alphaActive else alphaInactive

        mCurPosition = position
        // getOrNull skips dots that do not exist, for example when the position is -1 or the dot
        // list is shorter than the adapter.
        dotsRefList.getOrNull(mPreviousSelectedDot)?.isEnabled = false
        dotsRefList.getOrNull(position)?.isEnabled = true
        mPreviousSelectedDot = position

        // A null promo leaves the old name and description on screen and sends nothing to the
        // presenter.
        val promo = mPromoAdapter!!.getPromoByPosition(position)
        if (null != promo) {
            promoName.text = promo.name
            promoDescription.text = promo.getFullDescription(requireActivity())
            presenter.onItemSelected(promo)
        }
    }

    /**
     * сетим необходимые флаги: если содержимое больше видимой области,
     * то включаем флаг scroll и добавляем отступ сверху у описания.
     */
    private fun setScrollFlags() {
        // The check runs after each layout of the description, so it sees the real heights of the
        // views. For example, with a content height of 1000 and a toolbar, description and coupons
        // measuring 400, 500 and 300, the total of 1200 is larger than 1000. The toolbar then
        // scrolls and collapses, and the description gets a top margin of size_standard_16.
        promoDescription.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val params = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
                val layoutParams = descriptionScroll.layoutParams as FrameLayout.LayoutParams

                if (contentContainer.height < collapsingToolbarLayout.height + descriptionContainer.height + couponsRecycler.height) {
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    layoutParams.setMargins(0, getDimenPixels(R.dimen.size_standard_16), 0, 0)
                } else {
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                    layoutParams.setMargins(0, 0, 0, 0)
                }

                // The changed params are written back to each view so that the new flags and
                // margin are applied.
                descriptionScroll.layoutParams = layoutParams
                collapsingToolbarLayout.layoutParams = params
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        // mListener is lateinit and is set only here, so any call that forwards to the listener
        // before this point throws.
        if (activity !is PromoListener) {
            throw IllegalStateException("Activity must be implemented PromoListener")
        }
        mListener = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promo_pager, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting to -1 makes sure the next selectItem call is not skipped as a repeat of the
        // old position.
        mCurPosition = -1
    }

    @OnClick(R.id.left)
    fun onMoveLeftClick() {
        // The left arrow moves only when there is a previous item; the right arrow always asks for
        // the next index.
        if (mCurPosition > 0) {
            promoRecycler.smoothScrollToPosition(mCurPosition - 1)
        }
    }

    @OnClick(R.id.right)
    fun onMoveRightClick() {
        promoRecycler.smoothScrollToPosition(mCurPosition + 1)
    }

    override fun onResume() {
        super.onResume()
        // Sends the current promo to the presenter again on resume, but only if the adapter exists
        // and returns a promo for mCurPosition.
        mPromoAdapter?.getPromoByPosition(mCurPosition)?.let {
            presenter.onItemSelected(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty; its items arrive later through updatePromoList.
        unbinder = ButterKnife.bind(this, view)
        mPromoAdapter = PromoPagerAdapter(ArrayList<IPromo>(), object : PromoPagerAdapter.PromoActionListener {
            override fun onPromoAction(action: Promo.Action?) {
                this@PromoPagerFragment.onPromoClick(action)
            }
        })
        initRecyclerView(promoRecycler, CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL), mPromoAdapter!!)
        // init view props
        setScrollFlags()
    }

    fun setStartPosition(startPosition: Int) {
        mStartPosition = startPosition
    }

    override fun showCouponDetail() {
        mListener.showCouponDetail()
    }

    override fun showCoupons(promo: IPromo, coupons: List<ICouponDish>) {
        // A reply for a promo that is no longer centered is ignored, so a slow response cannot
        // overwrite the grid of the promo now shown.
        val curPromo = mPromoAdapter!!.getPromoByPosition(mCurPosition)
        if (curPromo != promo) {
            return
        }

        val columnSpacing = getDimenPixels(R.dimen.size_standard_8)
        val gridSpacing = getDimenPixels(R.dimen.size_extra_small_6)

        // A new two-column grid layout manager and a new adapter are set on every call.
        couponsRecycler.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        couponsRecycler.setHasFixedSize(true)

        val spacingDecor = GridSpacingDecoration(SPAN_COUNT, columnSpacing, false, 0, columnSpacing)
        spacingDecor.setEdgeSpacing(gridSpacing)
        // The spacing decoration is added only once, so repeated calls do not add its spacing
        // again.
        if (couponsRecycler.itemDecorationCount == 0) {
            couponsRecycler.addItemDecoration(spacingDecor)
        }

        val adapter = CouponGridAdapter(coupons, false) { coupon: ICouponDish ->
            presenter.onCouponSelected(coupon)
        }

        couponsRecycler.isNestedScrollingEnabled = false
        couponsRecycler.adapter = adapter

        // An empty coupon list keeps both the header and the grid hidden.
        val noCoupons = CollectionUtils.isEmpty(coupons)
        headerCoupons.visibility = if (noCoupons) View.GONE else View.VISIBLE
        couponsRecycler.visibility = if (noCoupons) View.GONE else View.VISIBLE

        promoDescription.requestLayout() //лэйаут меняется в рэйсулте, поэтому нужно перерисовать
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        mListener.showError(message, callback)
    }

    override fun showExpiredCouponDialog() {
        mListener.showExpiredCouponDialog()
    }

    override fun showPromoDetails(position: Int) {

    }

    /**
     * Promos whose action is GAME_KINGO are left out of both the carousel and the dots.
     */
    override fun updatePromoList(promoList: List<IPromo>) {
        val filteredPromoList = ArrayList<IPromo>()
        for (promo: IPromo in promoList) {
            if (Promo.Action.GAME_KINGO != promo.action) {
                filteredPromoList.add(promo)
            }
        }
        mPromoAdapter!!.setPromoItems(filteredPromoList)
        dotsContainer.removeAllViews()
        dotsRefList.clear()

        // There is one dot per shown promo. Only the dot for the current position starts enabled;
        // selectItem moves it when the position changes.
        for (i in filteredPromoList.indices) {
            // Each dot is inflated without being attached to the container and is then added at
            // the end, so dots keep the list order.
            val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dot = inflater.inflate(R.layout.viewholder_promo_dots, dotsContainer, false)
            dotsRefList.add(dot)
            // Only the dot at the current position starts enabled; selectItem moves it when the
            // position changes.
            dot.isEnabled = i == mCurPosition
            dotsContainer.addView(dot)
        }

        //при обновлении коллекции проверяем, не вышли ли за пределы текущей позиции
        selectItem(if (mCurPosition < filteredPromoList.size) mCurPosition else 0)
    }

    companion object {
        private val TAG = PromoPagerFragment::class.java.simpleName
        @JvmStatic
        fun getTAG() = TAG

        /**
         * The carousel shows one item at a time; the coupon grid uses two columns.
         */
        const val MAX_VISIBLE_ITEMS = 1
        const val SPAN_COUNT = 2
    }
}
