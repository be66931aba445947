/*
 * Shows a horizontal snapping carousel of payment methods with a row of indicator dots beneath it.
 * setCards rebuilds the item list, may append an extra item, inflates one dot per item and hands
 * the list to the adapter. After that, the scroll listener finds the snapped view, highlights its
 * dot and reports the centered item through onPageChanged. Taps come back from the adapter through
 * onCardSelected and are passed on only for certain types. Layout attributes read once at
 * construction set the item spacing and whether the extra item is offered.
 */
package ru.welnonix.feature.basket.pay.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.k_2
import decoration.SpacingItemDecoration
import util.DimensionUtils
import ru.welnonix.R
import ru.welnonix.feature.basket.pay.BasketPaymentMethod

class CheckoutCardCarousel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), CardCarouselAdapter.CardCarouselHost {
    private lateinit var recycler: RecyclerView
    private lateinit var pointContainer: ViewGroup

    private var adapter: CardCarouselAdapter? = null
    private var cardCarouselListener: CardCarouselListener? = null

    private val items: MutableList<BasketPaymentMethod> = ArrayList()
    private val pointViews: MutableList<View> = ArrayList()
    private val snapHelper: SnapHelper = k_2()
    private val scrollListener = ScrollListener()

    private var spacing: Int = 0
    /**
     * Position of the last reported snapped item, or -1 when none. setCards resets it, so the next
     * scroll reports again even if the position has not changed.
     */
    private var currentIndex = -1

    /**
     * Read from the show_add_card attribute, which defaults to true; it stays false when the view
     * is built without attributes.
     */
    private var showAddCard: Boolean = false

    init {
        initView(context, attrs)
    }

    /**
     * Taps are forwarded only for types 1, 2, 4 and 6; a tap on an item of any other type, such as
     * 3, is dropped.
     */
    override fun onCardSelected(card: BasketPaymentMethod) {
        if (
            card.type == 1
            || card.type == 2
            || card.type == 4
            || card.type == 6
        ) {
            cardCarouselListener?.onCardSelected(card)
        }
    }

    fun setCards(newItems: List<BasketPaymentMethod>, isFromSyrovel: Boolean) {
        // The scroll listener is detached while the items and dots are rebuilt, and reattached
        // before the adapter receives the new list.
        recycler.removeOnScrollListener(scrollListener)
        currentIndex = -1
        this.items.clear()
        this.items.addAll(newItems)
        // The extra item is appended only while fewer than 10 items exist. Its type is 2 when
        // isFromSyrovel, otherwise 1. For example, 3 cards give 4 items, but 10 cards get none.
        if (showAddCard && this.items.size < 10) {
            this.items.add(
                BasketPaymentMethod(
                    null,
                    if (isFromSyrovel) 2 else 1,
                    "",
                    ""
                )
            )
        }

        // The old dots are removed so that the dot count matches the new list.
        if (pointContainer.childCount > 0) {
            pointContainer.removeAllViews()
            pointViews.clear()
        }

        // With zero items or one item, the whole indicator row is hidden.
        if (this.items.size > 1) {
            pointContainer.visibility = VISIBLE
            for (i in this.items.indices) {
                val item = this.items[i]
                // Items of type 1 or 4 use the card_select_indicator layout; every other type uses
                // the normal one-indicator layout.
                val pointView: View = LayoutInflater.from(context).inflate(
                    if (item.type != 1 && item.type != 4)
                        R.layout.card_select_one_indicator_normal
                    else
                        R.layout.card_select_indicator,
                    pointContainer,
                    false
                )
                pointViews.add(pointView)
                // Only the first dot starts enabled, until the scroll listener reports a snapped
                // position.
                pointView.isEnabled = i == 0
                pointContainer.addView(pointView)
            }
        } else {
            pointContainer.visibility = GONE
        }

        recycler.addOnScrollListener(scrollListener)
        // adapter is created in initView during init, so it is present whenever setCards runs.
        adapter?.setData(this.items)
    }

    fun setCardCarouselListener(listener: CardCarouselListener?) {
        this.cardCarouselListener = listener
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.card_select_carousel, this)

        recycler = findViewById(R.id.card_select_carousel)
        pointContainer = findViewById(R.id.card_select_indicator_container)

        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CheckoutCardCarouselView,
                0,
                0
            )
            try {
                // The spacing falls back to 5 dp when the attribute is absent; with no attrs at
                // all it stays 0.
                spacing = a.getDimensionPixelSize(R.styleable.CheckoutCardCarouselView_card_select_carousel_spacing, DimensionUtils.dpToPx(5f))
                showAddCard = a.getBoolean(R.styleable.CheckoutCardCarouselView_show_add_card, true)
            } finally {
                // The TypedArray is recycled even if reading an attribute throws.
                a.recycle()
            }
        }

        adapter = CardCarouselAdapter(context, this)
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.addItemDecoration(SpacingItemDecoration(context, spacing))
        // The snap helper makes scrolling settle on a single item, which computeCenteredPosition
        // then looks up.
        snapHelper.attachToRecyclerView(recycler)
        recycler.adapter = adapter
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            val newIndex = computeCenteredPosition(recycler)
            // The callback fires only when the snapped position changes; many scroll events within
            // the same item produce one report.
            if (newIndex != currentIndex) {
                currentIndex = newIndex
                updateIndicators(newIndex)
                // getOrNull turns a position of -1, or one past the list end, into a null card.
                cardCarouselListener?.onPageChanged(items.getOrNull(currentIndex))
            }
        }

    }

    private fun updateIndicators(selectedIndex: Int) {
        // When selectedIndex is in range, exactly one dot is enabled; with -1, every dot is
        // disabled.
        pointViews.forEachIndexed { i, v -> v.isEnabled = i == selectedIndex }
    }

    private fun computeCenteredPosition(rv: RecyclerView): Int {
        // Returns -1 when there is no layout manager or no view is snapped.
        val lm = rv.layoutManager ?: return -1
        val centerViewFrag: View? = snapHelper.findSnapView(lm)
        return if (centerViewFrag != null) {
            lm.A0(centerViewFrag)
        } else {
            -1
        }
    }

    interface CardCarouselListener {
        fun onCardSelected(card: BasketPaymentMethod)
        fun onPageChanged(card: BasketPaymentMethod?)
    }
}
