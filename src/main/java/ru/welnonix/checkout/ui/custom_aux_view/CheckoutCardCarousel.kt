/*
 * Horizontal card carousel that moves one item at a time and mirrors the current item with a row
 * of dots below it. setItems copies the cards into items, may append one extra entry, builds one
 * dot per entry and passes the list to BasketCardsAdapter. As the user scrolls, scrollListener
 * asks the PagerSnapHelper which item is snapped, enables only that item's dot and reports the
 * item through CardCarouselListener. Taps come back from the adapter through onCardClick.
 * Selection events start only after setItems, because the scroll listener is attached there.
 */
package ru.welnonix.checkout.ui.custom_aux_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import kotlin.math.roundToInt
import ru.welnonix.R
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.ui.adapter.basket_three_steps.BasketCardsAdapter
import app.decoration.SpacingItemDecoration

class CheckoutCardCarousel(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    BasketCardsAdapter.OnCardClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var pointContainer: ViewGroup
    private val pointViews = mutableListOf<View>()

    private var adapter: BasketCardsAdapter? = null
    private var itemSpacing: Int = 0
    private var showAddCard: Boolean = false

    /**
     * Adapter position last reported to the listener. The value -1 means nothing has been reported
     * yet, so the next scroll event always reports.
     */
    private var selectedIndex = -1
    /**
     * Declared above init because properties and init blocks run in textual order, and initView
     * attaches this helper.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()
    private var listener: CardCarouselListener? = null
    private val items = mutableListOf<PaymentsUIWrapper>()

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_checkout_item_carousel, this)
        recyclerView = findViewById(R.id.basket_ts_card_recycler)
        pointContainer = findViewById(R.id.basket_ts_card_point_container)

        // Without attrs, itemSpacing stays 0 and showAddCard stays false. With attrs, missing
        // values default to 5 px spacing and true.
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CheckoutCardCarouselView,
                0, 0
            )
            try {
                // Index 0 of CheckoutCardCarouselView. The dimension comes back in pixels and is
                // rounded, so 5.6 px gives 6.
                itemSpacing =
                    a.getDimension(0, 5f).roundToInt()
                showAddCard = a.getBoolean(
                    1,
                    true
                )
            } finally {
                a.recycle()
            }
        }

        adapter = BasketCardsAdapter(context, this)
        with(recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(itemSpacing))
            // Snaps one item into place after each fling, which findPositionOf depends on.
            snapHelper.attachToRecyclerView(this)
            adapter = this@CheckoutCardCarousel.adapter
        }
    }

    override fun onCardClick(card: PaymentsUIWrapper) {
        // Only uiType 1, 2, 4 and 6 are forwarded; taps on any other item are ignored here.
        if (card.uiType == 1 || card.uiType == 2 || card.uiType == 4 || card.uiType == 6) {
            listener?.onAuxItemClick(card)
        }
    }

    fun scrollToCard(position: Int) {
        recyclerView.scrollToPosition(position)
        // After 250 ms, a 1-pixel smooth scroll triggers onScrolled once the jump has been laid
        // out, so the dots and the listener follow the new card.
        recyclerView.postDelayed({ recyclerView.smoothScrollBy(1, 0) }, 250)
    }

    private fun highlightPoint(index: Int) {
        // An index with no dot, such as -1, leaves every dot disabled.
        pointViews.forEachIndexed { i: Int, view: View ->
            view.isEnabled = i == index
        }
    }

    // Adapter position of the view the snap helper currently snaps to, or -1 if there is none.
    private fun findPositionOf(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            val snapView = snapHelper.findSnapView(layoutManager)
            if (snapView != null) {
                return layoutManager.getPosition(snapView)
            }
        }
        return -1
    }

    fun setItems(cards: List<PaymentsUIWrapper>, withAuxiliaryOnStart: Boolean) {
        // Detached while items and dots are rebuilt, so no selection is reported for a half-built
        // list. It is reattached at the end.
        recyclerView.removeOnScrollListener(scrollListener)
        selectedIndex = -1
        items.clear()
        items.addAll(cards)
        // The extra entry is added only when there are fewer than 10 cards. For example, 3 cards
        // give 4 entries and 4 dots, while 10 cards stay at 10.
        if (showAddCard && items.size < 10) {
            items.add(
                PaymentsUIWrapper(
                    null,
                    if (withAuxiliaryOnStart) 2 else 1,
                    false,
                    "",
                    ""
                )
            )
        }
        with(pointContainer) {
            if (childCount > 0) {
                removeAllViews()
                pointViews.clear()
            }
            // A single entry hides the dot row. Otherwise the first dot starts enabled to match
            // position 0.
            if (items.size > 1) {
                visibility = VISIBLE
                items.forEachIndexed { i, card ->
                    val item = when (card.uiType) {
                        // Types 1 and 4 get the plus dot. The appended entry is type 1 or 2, so it
                        // gets that dot only when withAuxiliaryOnStart is false.
                        1, 4 -> LayoutInflater.from(context)
                            .inflate(R.layout.item_card_plus_point, this, false)
                        else -> LayoutInflater.from(context)
                            .inflate(R.layout.item_card_point, this, false)
                    }
                    pointViews.add(item)
                    item.isEnabled = i == 0
                    addView(item)
                }
            } else {
                visibility = GONE
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        adapter?.setData(items)
    }

    fun updateCards(cards: List<PaymentMethod>) {
        // Cards are matched by primaryId. Cards that are not SberbankBankCard, or that have a null
        // id, are skipped, and every item with the same id is updated in place.
        cards.forEach { card ->
            items.forEach { item ->
                val id = (card as? SberbankBankCard)?.primaryId
                val itemId = (item.method as? SberbankBankCard)?.primaryId
                id?.let {
                    // The cast of item.method below cannot fail, since an itemId equal to a
                    // non-null id means the item holds a SberbankBankCard.
                    if (it == itemId) {
                        (item.method as SberbankBankCard).updateCardInfo((card as SberbankBankCard))
                    }
                }
            }
        }
        // The same list is passed back so the adapter redraws the changed card details.
        adapter?.setData(items)
    }

    fun setCardCarouselListener(onCardClickListener: CardCarouselListener?) {
        listener = onCardClickListener
    }

    interface CardCarouselListener {
        fun onPaymentSelect(method: PaymentsUIWrapper?)
        fun onAuxItemClick(item: PaymentsUIWrapper?)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The position is read from the snapped view, not from dx, so a move that stays on the
            // same card reports nothing.
            val position = findPositionOf(this@CheckoutCardCarousel.recyclerView)
            if (position != selectedIndex) {
                selectedIndex = position
                highlightPoint(selectedIndex)
                // When no view is snapped the position is -1, so getOrNull gives null and the
                // listener receives null.
                listener?.onPaymentSelect(items.getOrNull(position))
            }
        }
    }
}
