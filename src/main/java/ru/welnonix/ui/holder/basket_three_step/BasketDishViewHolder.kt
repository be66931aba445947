/*
 * Binds one basket row for a dish, coupon or discount item to its views and turns taps on it into
 * calls on a BasketDishItemListener. bind sets the image, name, count calculators and click
 * handlers, then calls updateMutableData, which picks the price text, greys out unavailable dishes
 * and rebuilds the expandable list of sub-dishes. For coupon and expandable items,
 * fillExpandableLayout inflates one child row per dish and wires a click on the whole row that
 * toggles the ExpandableLayout. The holder's only state is the default text colours and paint
 * flags captured from the layout at construction, which every later binding uses to undo greying.
 */
package ru.welnonix.ui.holder.basket_three_step

import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.cachapa.expandablelayout.ExpandableLayout
import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.CheckoutItemCalculatorView
import ru.welnonix.refactor.tmp.order.IBasketItem
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.SquareToggleButton

/**
 * Wraps an already inflated row view; layoutInflater is used only to inflate the child rows of the
 * expandable section.
 */
class BasketDishViewHolder(val itemView: View,
                           private val layoutInflater: LayoutInflater,
                           val listener: BasketDishItemListener) {

    val view: View
        get() = itemView

    /**
     * These defaults are read once, before any binding changes them, so updateMutableData can
     * restore the original look when a recycled row that was greyed out as unavailable is bound to
     * an available dish.
     */
    private val defaultNameColors = itemView.findViewById<TextView>(R.id.goodName).textColors
    private val defaultPriceColors = itemView.findViewById<TextView>(R.id.goodPrice).textColors
    private val defaultPriceExpandedColors = itemView.findViewById<TextView>(R.id.goodPriceExpanded).textColors
    private val defaultPriceFlags = itemView.findViewById<TextView>(R.id.goodPrice).paintFlags
    private val defaultPriceExpandedFlags = itemView.findViewById<TextView>(R.id.goodPriceExpanded).paintFlags

    private fun addItemToExpandableLayout(basketDish: BasketDishDTO, isSubDish: Boolean) {
        // Passing the container with attachToRoot false lets the child get layout params sized for
        // that LinearLayout without being added to it yet; it is added only after binding.
        val inflatedView = layoutInflater.inflate(
                R.layout.expandable_basket_item_layout, itemView.findViewById<LinearLayout>(R.id.basketExpandableContainer), false)

        val expandableViewHolder = ExpandableItemViewHolder(inflatedView, layoutInflater)

        // The child's holder is kept in the view tag, so code holding only the child view can
        // still reach it.
        inflatedView.tag = expandableViewHolder
        expandableViewHolder.bind(basketDish, isSubDish)

        itemView.findViewById<LinearLayout>(R.id.basketExpandableContainer).addView(inflatedView)
    }

    private fun fillExpandableLayout(item: BasketItemWrapper, position: Int) {
        // Children from the previous binding are dropped first, so rebinding never stacks
        // duplicate sub-dish rows.
        if (itemView.findViewById<LinearLayout>(R.id.basketExpandableContainer).childCount > 0) {
            itemView.findViewById<LinearLayout>(R.id.basketExpandableContainer).removeAllViews()
        }

        when {
            // The coupon case is tested before isExpandable, so a coupon gets the expand arrow and
            // click handler even when isExpandable is false.
            item.orderItemType == IBasketItem.OrderItemType.COUPON -> {
                itemView.findViewById<ImageView>(R.id.expandableIcon).visibility = VISIBLE

                val coupon = item.rootDish

                // Each child of the coupon becomes its own row, bound with isSubDish true; a
                // coupon with no children still gets the arrow and an empty section.
                for (basketDish in coupon.childDishes) {
                    addItemToExpandableLayout(basketDish, true)
                }

                initExpandableLayout(item, position)
            }
            item.isExpandable -> {
                itemView.findViewById<ImageView>(R.id.expandableIcon).visibility = VISIBLE

                val basketDish = item.rootDish
                // An expandable dish shows a single row for the root dish itself, bound with
                // isSubDish false.
                addItemToExpandableLayout(basketDish, false)

                initExpandableLayout(item, position)
            }
            else -> {
                // INVISIBLE rather than GONE keeps the arrow's space so the row layout does not
                // shift, and removing the click listener stops a recycled row from toggling.
                itemView.findViewById<ImageView>(R.id.expandableIcon).visibility = View.INVISIBLE
                itemView.setOnClickListener(null)
            }
        }
    }

    private fun initExpandableLayout(item: BasketItemWrapper, position: Int) {
        // The 1000 ms duration matches the arrow rotation below, so the panel and the icon finish
        // together.
        itemView.findViewById<ExpandableLayout>(R.id.goodExpandableLayout).setDuration(1000)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The state passed is the one before the toggle: a collapsed row passes false,
                // which shows the expanded price/count block while it opens.
                updateExpandableLayoutViewState(itemView.findViewById<ExpandableLayout>(R.id.goodExpandableLayout).isExpanded)

                listener.onExpandableDishItemClick(item, position)

                if (itemView.findViewById<ExpandableLayout>(R.id.goodExpandableLayout).isExpanded) {
                    itemView.findViewById<ExpandableLayout>(R.id.goodExpandableLayout).collapse()
                    // rotationX turns the arrow about its horizontal axis; 0 degrees is the
                    // collapsed pose and 180 the expanded one.
                    ObjectAnimator.ofFloat(itemView.findViewById<ImageView>(R.id.expandableIcon), "rotationX", 0f).apply {
                        duration = 1000L
                    }.start()

                } else {
                    itemView.findViewById<ExpandableLayout>(R.id.goodExpandableLayout).expand()
                    ObjectAnimator.ofFloat(itemView.findViewById<ImageView>(R.id.expandableIcon), "rotationX", 180f).apply {
                        duration = 1000L
                    }.start()
                }
            }
        })
    }

    /**
     * With isExpanded true: priceAndCountContainer VISIBLE, basketExpandableContainer INVISIBLE,
     * priceAndCountContainerExpanded GONE. With false, each of the three is flipped. The click
     * handler passes the state being left, not the one being entered.
     */
    internal fun updateExpandableLayoutViewState(isExpanded: Boolean) {
        (if (isExpanded) VISIBLE else View.INVISIBLE)
                .let(itemView.findViewById<LinearLayout>(R.id.priceAndCountContainer)::setVisibility)


        (if (!isExpanded) VISIBLE else View.INVISIBLE)
                .let(itemView.findViewById<LinearLayout>(R.id.basketExpandableContainer)::setVisibility)

        (if (isExpanded) GONE else VISIBLE)
                .let(itemView.findViewById<LinearLayout>(R.id.priceAndCountContainerExpanded)::setVisibility)
    }

    private fun updateItemVisibilityByDishAvailability(item: BasketItemWrapper, isDelivery: Boolean) {
        // Discount rows are skipped here; updateMutableData sets their calculator and banner
        // itself.
        if (!item.isDiscount) {
            // count calculator is shown only for available dishes
            itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItem).visibility =
                    if (item.rootDish.isAvailable) VISIBLE else View.INVISIBLE
            // Both calculators use INVISIBLE, not GONE, so an unavailable row keeps the same width
            // as an available one.
            itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItemExpanded).visibility =
                    if (item.rootDish.isAvailable) VISIBLE else View.INVISIBLE

            // change composition is available in expandable dishes
            if (item.rootDish.isAvailable && item.isExpandable) {
                itemView.findViewById<FrameLayout>(R.id.goodActionContainer).visibility = VISIBLE
                itemView.findViewById<TextView>(R.id.changeComposition).visibility = VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(R.id.goodActionContainer).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.changeComposition).visibility = View.GONE
            }

            // This runs after the block above, so an unavailable dish gets goodActionContainer
            // shown again to host the banner, even though changeComposition stays hidden.
            if (!item.rootDish.isAvailable) {
                itemView.findViewById<FrameLayout>(R.id.goodActionContainer).visibility = VISIBLE
                itemView.findViewById<LinearLayout>(R.id.inaccessibleBanner).visibility = VISIBLE
                // The banner text depends on the order mode: one string for delivery, another for
                // pickup.
                if (isDelivery) {
                    itemView.findViewById<TextView>(R.id.inaccessibleBannerText).text =
                            itemView.resources.getString(R.string.item_not_delivery)
                } else {
                    itemView.findViewById<TextView>(R.id.inaccessibleBannerText).text =
                            itemView.resources.getString(R.string.item_not_pickup)
                }
            } else {
                // hide inaccessible banner if item is available
                itemView.findViewById<LinearLayout>(R.id.inaccessibleBanner).visibility = View.GONE
            }
        }
    }

    /**
     * Listeners set here capture dish and position as they are now; each new bind replaces them,
     * so a row must be rebound after its position changes.
     */
    fun bind(dish: BasketItemWrapper, isDelivery: Boolean, position: Int) {
        itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItem).apply {
            updateCount(dish.rootDish.count)

            // Each calculator first reports the tap, then copies its own currentCount (the apply
            // receiver) into the other calculator, so the collapsed and expanded counters stay
            // equal.
            setOnClickListener(object : CheckoutItemCalculatorView.CalculatorListener {
                override fun onMinus() {
                    listener.onMinusItemClick(dish, position)
                    itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItemExpanded).setCurrentCount(currentCount)
                }

                override fun onPlus() {
                    listener.onPlusItemClick(dish, position)
                    itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItemExpanded).setCurrentCount(currentCount)
                }
            })
        }

        itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItemExpanded).apply {
            updateCount(dish.rootDish.count)

            setOnClickListener(object : CheckoutItemCalculatorView.CalculatorListener {
                override fun onMinus() {
                    listener.onMinusItemClick(dish, position)
                    itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItem).setCurrentCount(currentCount)
                }

                override fun onPlus() {
                    listener.onPlusItemClick(dish, position)
                    itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItem).setCurrentCount(currentCount)
                }
            })
        }

        // If the URL fails to load, the builder's default error image is shown.
        val imageLoader = LoadImageUtil.builder(itemView.context)
        imageLoader.load(ImageUrlSource(dish.rootDish.imageUrl))
        imageLoader.setDefaultError()
        imageLoader.into(itemView.findViewById<ImageView>(R.id.goodImage))

        itemView.findViewById<TextView>(R.id.goodName).text = dish.rootDish.name

        updateMutableData(dish, isDelivery, position)

        // The debounced listener drops rapid repeat taps, so one tap opens the composition editor
        // once.
        ViewUtil.setDebouncedClickListener(Runnable { listener.onEditItemClick(dish, position) }, itemView.findViewById<TextView>(R.id.changeComposition))

        itemView.findViewById<ImageView>(R.id.inaccessibleRemoveBtn).setOnClickListener { _: View -> listener.onRemoveItemClick(dish, position) }
    }

    fun updateMutableData(dish: BasketItemWrapper, isDelivery: Boolean, position: Int) {
        // Discount items keep a visible calculator but get no price, no composition edit, no
        // expand arrow and no row click.
        if (dish.isDiscount) {
            // disable the plus button and show the discount icon
            itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItem).apply {
                visibility = VISIBLE

                // An empty listener replaces the plus handler, so taps on it do nothing, and alpha
                // 0.5 makes it look disabled.
                findViewById<View>(R.id.checkout_calculator_plus_btn).setOnClickListener { }
                findViewById<SquareToggleButton>(R.id.checkout_calculator_plus).alpha = 0.5f
            }

            itemView.findViewById<TextView>(R.id.goodPrice).visibility = View.GONE
            // change composition is available in expandable dishes
            itemView.findViewById<TextView>(R.id.changeComposition).visibility = View.GONE

            itemView.findViewById<ImageView>(R.id.discountIcon).visibility = VISIBLE
            itemView.findViewById<ImageView>(R.id.expandableIcon).visibility = View.GONE
            // This branch does not call fillExpandableLayout; clearing the row click is what stops
            // toggling here.
            itemView.setOnClickListener(null)
        } else {
            val rootDish = dish.rootDish

            itemView.findViewById<TextView>(R.id.goodPrice).visibility = VISIBLE
            itemView.findViewById<ImageView>(R.id.discountIcon).visibility = View.GONE
            // Colours are reset on every non-discount bind; the unavailable block further down may
            // then grey them again.
            itemView.findViewById<TextView>(R.id.goodName).setTextColor(defaultNameColors)
            itemView.findViewById<TextView>(R.id.goodPrice).setTextColor(defaultPriceColors)
            itemView.findViewById<TextView>(R.id.goodPriceExpanded).setTextColor(defaultPriceExpandedColors)

            itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItem).setCurrentCount(rootDish.count)
            itemView.findViewById<CheckoutItemCalculatorView>(R.id.goodCalculatorItemExpanded).setCurrentCount(rootDish.count)

            // oldPriceWithChild is the base price and priceWithChild the current one; both are
            // whole values from actualPriceAsLong.
            val basePriceToInt = rootDish.oldPriceWithChild.actualPriceAsLong
            val promoPriceToInt = rootDish.priceWithChild.actualPriceAsLong

            // promo price is shown for promo dishes or when the prices differ
            val needDisplayPromoPrice = rootDish.isPromo || basePriceToInt != promoPriceToInt

            // Example: old 500 and current 450 gives needDisplayPromoPrice true and priceToInt
            // 500; if both are 450 and isPromo is false, priceToInt is 450 whether or not the dish
            // is available.
            val priceToInt = if (!needDisplayPromoPrice && rootDish.isAvailable) promoPriceToInt else basePriceToInt

            val finalStrPrice = ModelUtil.toSpannable(itemView.context.getString(R.string.rubles, ModelUtil.formatPrice(priceToInt)))
            itemView.findViewById<TextView>(R.id.goodPrice).setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.text_14))
            itemView.findViewById<TextView>(R.id.goodPrice).text = finalStrPrice
            itemView.findViewById<TextView>(R.id.goodPriceExpanded).text = finalStrPrice

            updateItemVisibilityByDishAvailability(dish, isDelivery)

            // When true, the text set above is replaced with priceWithChild; for 500 and 450 the
            // label ends as 450. So in both branches the visible price equals priceWithChild.
            if (needDisplayPromoPrice) {
                itemView.findViewById<ImageView>(R.id.goodImage).alpha = 1F

                val promoPrice = itemView.context.getString(
                        R.string.rubles,
                        ModelUtil.formatPrice(rootDish.priceWithChild.actualPriceAsLong))
                val promoStrPrice = ModelUtil.toSpannable(promoPrice)

                itemView.findViewById<TextView>(R.id.goodPrice).text = promoStrPrice
                itemView.findViewById<TextView>(R.id.goodPriceExpanded).text = promoStrPrice
                // fillExpandableLayout runs after the availability update and sets the arrow
                // visibility and row click handler last.
                fillExpandableLayout(dish, position)
            } else {
                itemView.findViewById<ImageView>(R.id.goodImage).alpha = 1F
                // Restores the default paint flags, clearing any a previous binding may have left on the price text.
                itemView.findViewById<TextView>(R.id.goodPrice).paintFlags = defaultPriceFlags
                itemView.findViewById<TextView>(R.id.goodPriceExpanded).paintFlags = defaultPriceExpandedFlags
                fillExpandableLayout(dish, position)
            }

            // This block runs after both branches above, so its 0.25 image alpha and grey colours
            // win over the alpha 1 and default colours set earlier.
            if (!rootDish.isAvailable) {

                // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                // avoid scaling it twice.
                itemView.findViewById<TextView>(R.id.goodPrice).setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.text_14))
                itemView.findViewById<TextView>(R.id.goodPrice).paintFlags = defaultPriceFlags
                itemView.findViewById<TextView>(R.id.goodPriceExpanded).paintFlags = defaultPriceExpandedFlags

                val colorTextGrey = ContextCompat.getColor(itemView.context, R.color.defaultPriceTextColor)
                itemView.findViewById<TextView>(R.id.goodName).setTextColor(colorTextGrey)
                itemView.findViewById<ImageView>(R.id.goodImage).alpha = 0.25F
                itemView.findViewById<TextView>(R.id.goodPrice).setTextColor(colorTextGrey)
                itemView.findViewById<TextView>(R.id.goodPriceExpanded).setTextColor(colorTextGrey)
            }

        }
    }
}
