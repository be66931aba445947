/*
 * Shows payment items in a horizontal RecyclerView that snaps each item to the centre, with a row
 * of indicator points beneath it. The init block inflates the layout and wires the adapter and
 * LinearSnapHelper, which is why setItems can use the lateinit views. setItems copies the list,
 * may append a placeholder item, rebuilds one point per item and re-attaches the scroll listener.
 * On each scroll the listener asks the snap helper for the centred position. When that position
 * changes, it lights the matching point and reports the item through CardCarouselListener. Taps
 * coming from the adapter are forwarded only for some uiType values.
 */
package ru.welnonix.feature.cart.pay.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import app.decoration.SpacingItemDecoration
import ru.welnonix.R
import ru.welnonix.feature.cart.pay.CartPaymentItem

class CheckoutCardCarousel(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), CardCarouselAdapter.OnItemClickListener {

    /**
     * Gap in pixels given to SpacingItemDecoration; it stays 0 when the view is built without
     * attributes.
     */
    private var spacing = 0
    /**
     * Stays false when attrs is null, but defaults to true when attributes exist without this one.
     */
    private var addCardEnabled = false

    private lateinit var recycler: RecyclerView

    private var adapter: CardCarouselAdapter? = null

    private val pointViews: MutableList<View> = ArrayList()
    private lateinit var pointContainer: ViewGroup

    private val snapHelper: SnapHelper = LinearSnapHelper()
    private val items = ArrayList<CartPaymentItem>()

    /**
     * A value of -1 means nothing has been reported yet, so the first snapped position always
     * triggers a callback.
     */
    private var selectedIndex = -1
    private val scrollListener = ScrollListener()
    private var cardCarouselListener: CardCarouselListener? = null

    init {
        initViews(context, attrs)
    }

    private fun highlightPoint(index: Int) {
        for (i in pointViews.indices) {
            val pointView = pointViews[i]
            // At most one point is enabled, and an index of -1 disables them all.
            pointView.isEnabled = i == index
        }
    }

    private fun findSnappedPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return -1
        val centerView = snapHelper.findSnapView(layoutManager)
        // Returns -1 when no child view is snapped, for example while the list is empty.
        return if (centerView == null) {
            -1
        } else layoutManager.getPosition(centerView)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.checkout_card_carousel, this)
        recycler = findViewById(R.id.recyclerView)
        pointContainer = findViewById(R.id.pointContainer)

        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.CheckoutCardCarouselView, 0, 0).apply {
                try {
                    // If the attribute is absent, the default of 5 pixels is used.
                    spacing = getDimension(R.styleable.CheckoutCardCarouselView_spacing, 5F).toInt()
                    addCardEnabled = getBoolean(R.styleable.CheckoutCardCarouselView_addCardEnabled, true)
                } finally {
                    // Recycling in finally returns the TypedArray even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }

        adapter = CardCarouselAdapter(context, this)
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.addItemDecoration(SpacingItemDecoration(spacing))

        snapHelper.attachToRecyclerView(recycler)
        recycler.adapter = adapter
    }

    override fun onItemClick(card: CartPaymentItem) {
        when (card.uiType) {
            // Taps on items with any other uiType are dropped.
            1, 2, 4, 6 ->
                cardCarouselListener?.onCardClick(card)
        }
    }

    fun setItems(newItems: MutableList<CartPaymentItem>, isFromSyrovel: Boolean) {
        // Removing the listener before adding it again keeps a single registration across repeated
        // setItems calls.
        recycler.removeOnScrollListener(scrollListener)
        selectedIndex = -1

        items.clear()
        items.addAll(newItems)

        // Placeholder item appended at the end of the list
        if (addCardEnabled && items.size < 10) {
            items.add(CartPaymentItem(null, if (isFromSyrovel) 2 else 1, "", ""))
        }

        if (pointContainer.childCount > 0) {
            pointContainer.removeAllViews()
            pointViews.clear()
        }
        // A single item, such as only the placeholder, hides the points entirely.
        if (items.size > 1) {
            pointContainer.visibility = View.VISIBLE
            for (i in 0 until items.size) {
                // Types 1 and 4 get the full-size point layout; every other type gets the small
                // one.
                val res = when (items[i].uiType) {
                    1, 4 -> R.layout.checkout_card_carousel_point
                    else -> R.layout.checkout_card_carousel_point_small
                }

                val pointView: View = LayoutInflater.from(context).inflate(res, pointContainer, false)
                pointViews.add(pointView)
                // The first point starts highlighted, even though selectedIndex is still -1, until
                // a scroll reports a position.
                pointView.isEnabled = i == 0
                pointContainer.addView(pointView)
            }
        } else {
            pointContainer.visibility = View.GONE
        }

        recycler.addOnScrollListener(scrollListener)
        adapter?.setData(items)
    }

    fun setCardCarouselListener(cardCarouselListener: CardCarouselListener?) {
        this.cardCarouselListener = cardCarouselListener
    }

    interface CardCarouselListener {
        fun onCardSelected(card: CartPaymentItem?)

        fun onCardClick(card: CartPaymentItem)
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val index = findSnappedPosition(recycler)
            // onScrolled fires for every scroll step, so this check limits the callbacks to one
            // per change of the snapped position.
            if (index == selectedIndex) return

            selectedIndex = index

            highlightPoint(index)
            // getOrNull turns -1 into a null card, so the listener is told when nothing is
            // snapped.
            cardCarouselListener?.onCardSelected(items.getOrNull(index))
        }
    }
}
