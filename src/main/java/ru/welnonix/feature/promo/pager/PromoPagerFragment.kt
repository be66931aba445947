/*
 * Shows promos as a horizontal pager inside a borderless dialog, with one dot per promo, back and
 * forward buttons, and the selected promo's period, name and description. The presenter pushes
 * lists through updatePromoList, which rebuilds the dots, fills PromoPagerAdapter and reselects a
 * page. Scrolling feeds selectItem, the one place that updates the buttons, dots and texts and
 * sets currentPromoName, whose change triggers analytics. currentPosition is shared state read by
 * the buttons, showCoupons and the dot loop. Coupon taps go to the presenter, which calls back
 * into showCouponDetail or showExpiredCouponDialog, and both are forwarded to the host activity as
 * PromoListener.
 */
package ru.welnonix.feature.promo.pager

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.GridSpacingItemDecoration
import analytics.screen.EventSource
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import java.util.ArrayList
import javax.inject.Inject
import kotlin.properties.Delegates
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetMargin
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.databinding.FragmentPromoPagerBinding
import ru.welnonix.feature.base.BaseDialogFragment
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.feature.promo.CouponGridAdapter
import ru.welnonix.feature.promo.PromoRootFragment.PromoListener
import ru.welnonix.util.ClickDebouncer
import ru.welnonix.util.extension.getDimen

@AndroidEntryPoint(BaseDialogFragment::class)
class PromoPagerFragment : Hilt_PromoPagerFragment(), PromoPagerView {

    private val binding by viewBinding(FragmentPromoPagerBinding::bind)

    /**
     * Set from the host activity in onActivityCreated and used only for the coupon callbacks.
     */
    private lateinit var listener: PromoListener

    /**
     * One dot view per promo, indexed like adapter positions; previousSelectedDot is the dot to
     * switch off when the selection moves.
     */
    private val dotsRefList: MutableList<View> = mutableListOf()
    private var previousSelectedDot: Int = 0
    /**
     * Starts empty; updatePromos fills it, and selectItem and showCoupons read it by position.
     */
    private var promoAdapter: PromoPagerAdapter = PromoPagerAdapter(ArrayList())

    @InjectPresenter
    lateinit var presenter: PromoPagerPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<PromoPagerPresenter>

    @ProvidePresenter
    fun createPresenter(): PromoPagerPresenter = presenterProvider.get()

    companion object {
        @JvmStatic
        val TAG: String = PromoPagerFragment::class.java.simpleName

        // Coupon grid columns, shared by the GridLayoutManager and the spacing decoration so both
        // agree.
        const val SPAN_COUNT = 2
    }

    private var startPosition: Int = 0

    /**
     * Read only when adapterDataObserver fires, so it must be set before the first list arrives.
     */
    fun setStartPosition(startPosition: Int) {
        this.startPosition = startPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.transparentFragmentAnimatedDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.promo_pager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initRecyclerView()
        applyInsets()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initOutlineProvider()
        // The host activity must implement PromoListener; any other host makes this throw.
        if (activity is PromoListener) {
            listener = activity as PromoListener
        } else {
            throw IllegalStateException("Activity must be implemented PromoListener")
        }
    }

    private fun applyInsets() {
        binding.root.applyInsetMargin { applyStatusBarInsets(this) }
        binding.promoDotsContainer.applyInsetPadding { applyImeInsets(this) }
    }

    private fun getPeriod(promo: IPromo): String {
        return promo.period.orEmpty()
    }

    private fun initListeners() {
        binding.clearButton.setOnClickListener {
            dismiss()
        }
        binding.backButton.setOnClickListener {
            // Does nothing on the first page. The forward button has no such check because
            // selectItem disables it on the last page.
            if (currentPosition > 0) {
                binding.itemsList.smoothScrollToPosition(currentPosition - 1)
            }
        }
        binding.menuButton.setOnClickListener {
            binding.itemsList.smoothScrollToPosition(currentPosition + 1)
        }
    }

    private fun initOutlineProvider() {
        binding.container.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle reaches cornerRadius past the bottom edge, so only the top corners
                // look rounded. At density 3, 24dp gives 72px, so a 1000px tall view gets an
                // outline 1072px tall.
                val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
                outline.setRoundRect(0, 0, view.width, (view.height + cornerRadius).toInt(), cornerRadius)
            }
        }
        binding.container.clipToOutline = true
    }

    private fun initRecyclerView() {
        with(binding.itemsList) {
            // PagerSnapHelper settles each fling on a single page.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.layoutManager = layoutManager
            this.adapter = promoAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lm = recyclerView.layoutManager
                    // The first visible item is the leftmost one, even if it is only partly shown.
                    // Swiping forward, the old page stays first until it has fully left; swiping
                    // back, the previous page becomes first as soon as it enters. It can be
                    // RecyclerView.NO_POSITION (-1) when nothing is laid out.
                    val page = (lm as LinearLayoutManager).findFirstVisibleItemPosition()
                    selectItem(page)
                }
            })
        }
    }

    /**
     * -1 means no page is selected yet. Real positions are 0 or more, so the first real selectItem
     * call always passes the guard.
     */
    private var currentPosition = -1

    private fun selectItem(position: Int) {
        // onScrolled fires many times per page, so repeated calls for the same page return here.
        if (currentPosition == position) {
            return
        }
        val alphaDisabled = ResourcesCompat.getFloat(resources, R.dimen.button_alpha_disabled)
        val alphaEnabled = ResourcesCompat.getFloat(resources, R.dimen.button_alpha_enabled)
        val isFirst = position == 0
        val isLast = position == promoAdapter.itemCount - 1
        // Hides the previous page's coupons. Only showCoupons for the new current promo makes them
        // visible again.
        binding.promoCouponsRecycler.isVisible = false
        binding.promoCouponsHeader.headerPromoCouponsTv.isVisible = false
        with(binding.menuButton) {
            alpha = if (isLast) alphaDisabled else alphaEnabled
            isEnabled = !isLast
        }
        with(binding.backButton) {
            alpha = if (isFirst) alphaDisabled else alphaEnabled
            isEnabled = !isFirst
        }
        this.currentPosition = position
        // getOrNull tolerates a position that has no dot, such as -1.
        dotsRefList.getOrNull(previousSelectedDot)?.isEnabled = false
        dotsRefList.getOrNull(position)?.isEnabled = true
        previousSelectedDot = position
        val promo = promoAdapter.getPromoAt(position)
        promo?.let {
            binding.priceText.text = getPeriod(it)
            binding.caption.text = it.description
            binding.totalText.text = it.name
        }

        // Assigning this fires the observable delegate below, which decides whether to log.
        currentPromoName = promo?.name
    }

    override fun showCoupons(promo: IPromo, coupons: List<ICouponDish>) {
        val currentPromo = promoAdapter.getPromoAt(currentPosition)
        // Coupons for a promo that is no longer current, for example after the user has swiped on,
        // are dropped.
        if (currentPromo != null && currentPromo == promo) {
            val sidePadding = getDimen(R.dimen.margin_medium)
            val topPadding = getDimen(R.dimen.picture_width)

            binding.promoCouponsRecycler.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            binding.promoCouponsRecycler.setHasFixedSize(true)
            val gridDecoration = GridSpacingItemDecoration(SPAN_COUNT, sidePadding, false)
            binding.promoCouponsRecycler.setPadding(sidePadding, topPadding, sidePadding, 0)
            // Adds the spacing decoration only once, since each repeated showCoupons call would
            // otherwise stack another gap.
            if (binding.promoCouponsRecycler.itemDecorationCount == 0) {
                binding.promoCouponsRecycler.addItemDecoration(gridDecoration)
            }
            val adapter = CouponGridAdapter(coupons, false) { selectedCoupon: ICouponDish -> presenter.onCouponSelected(selectedCoupon) }
            binding.promoCouponsRecycler.isNestedScrollingEnabled = false
            binding.promoCouponsRecycler.adapter = adapter
            // An empty coupon list leaves both the header and the grid hidden.
            binding.promoCouponsHeader.headerPromoCouponsTv.isVisible = coupons.isNotEmpty()
            binding.promoCouponsRecycler.isVisible = coupons.isNotEmpty()
            binding.caption.requestLayout()
        }
    }

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // Runs on the adapter's next full-change notification and applies startPosition. It
            // then unregisters itself, so later list updates keep the user's page.
            binding.itemsList.scrollToPosition(startPosition)
            selectItem(startPosition)
            promoAdapter.unregisterAdapterDataObserver(this)
            isDataObserverRegistered = false
        }
    }

    /**
     * Keeps the observer from being registered twice; it is cleared when the observer unregisters
     * itself.
     */
    private var isDataObserverRegistered = false

    private var currentPromoName by Delegates.observable<String?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) {
            presenter.trackPromoSelected(newValue)
        }
    }

    override fun updatePromoList(promoList: List<IPromo>) {
        if (!isDataObserverRegistered) {
            promoAdapter.registerAdapterDataObserver(adapterDataObserver)
            isDataObserverRegistered = true
        }
        binding.promoDotsContainer.removeAllViews()
        dotsRefList.clear()
        // Only the dot for the current page starts enabled; selectItem moves it when the page
        // changes.
        repeat(promoList.size) {
            val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.item_promo_pager_dot, binding.promoDotsContainer, false)
            dotsRefList.add(view)
            view.isEnabled = it == currentPosition
            binding.promoDotsContainer.addView(view)
        }
        promoAdapter.updatePromos(promoList)
        // On the first list currentPosition is -1, which is below any size, so selectItem(-1)
        // returns at once and adapterDataObserver chooses the start page. If the list shrinks from
        // 5 to 3 while page 4 is shown, 4 ≥ 3 and page 0 is selected.
        selectItem(
            when {
                currentPosition < promoList.size -> {
                    currentPosition
                }
                else -> 0
            }
        )
    }

    override fun showPromoDetails(position: Int) {
    }

    override fun showCouponDetail(coupon: ICouponDish) {
        listener.showCouponDetail(null, null, null, coupon, false, EventSource.MENU)
    }

    override fun showExpiredCouponDialog() {
        listener.showExpiredCouponDialog()
    }

    override fun onDestroy() {
        // Returns to the "nothing selected" value that the fragment started with.
        currentPosition = -1
        super.onDestroy()
    }
}
