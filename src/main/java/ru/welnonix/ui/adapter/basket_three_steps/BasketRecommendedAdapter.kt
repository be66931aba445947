/*
 * Lists recommended goods as rows with an image, a name, a price and an optional counter for
 * adding or removing them. The list is handed over with setDishes and later patched with
 * updateDishIfNeeded or updateDishOnItemRemovedFromBasket. Each of these builds a new list and
 * submits it, and DiffUtil matches rows by public id. It rebinds only rows whose id, name, count,
 * actual price or image changed. Taps on a row or on the counter's plus call
 * onRecommendedPlusItemClick on the listener, and the counter's minus calls
 * onRecommendedMinusItemClick.
 */
package ru.welnonix.ui.adapter.basket_three_steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.CheckoutItemCalculatorView
import ru.welnonix.extension.setVisible
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.util.ModelUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

/**
 * When showCalculatorItem is false, the counter is hidden on every row, whatever the count.
 */
class BasketRecommendedAdapter(
    private val listener: RecommendedItemListener,
    private val showCalculatorItem: Boolean = true
) :
    ListAdapter<BasketItemWrapper, BasketRecommendedAdapter.BasketRecommendedViewHolder>(DIFF) {

    interface RecommendedItemListener {
        fun onRecommendedPlusItemClick(dish: BasketItemWrapper)
        fun onRecommendedMinusItemClick(dish: BasketItemWrapper)
    }

    fun setDishes(recommendedGoods: List<BasketItemWrapper>) {
        this.submitList(recommendedGoods)
    }

    /**
     * Items are matched by localId, and each match is replaced with changedGood. If nothing
     * matches, the same items are submitted again and no row changes. For example, with goods A, B
     * and C and a changed B, the list A, new B, C is submitted. Only B's row is rebound, and only
     * if its compared fields differ.
     */
    fun updateDishIfNeeded(changedGood: BasketItemWrapper) {
        val newList = ArrayList<BasketItemWrapper>(currentList.size)

        currentList.forEach { item ->

            val newValue = if (item.localId == changedGood.localId) {
                changedGood
            } else {
                item
            }

            newList.add(newValue)
        }

        this.submitList(newList)
    }

    /**
     * The matching items keep their identity, and their count is zeroed on the objects the current
     * list also holds, so the diff sees no change and those rows are rebound here.
     */
    fun updateDishOnItemRemovedFromBasket(goodId: ILocalId) {

        val newList = ArrayList<BasketItemWrapper>(currentList.size)

        currentList.forEachIndexed { index, item ->

            if (item.localId == goodId) {
                // TODO: data classes...
                item.rootDish.setCount(0)
                notifyItemChanged(index)
            }

            newList.add(item)
        }

        this.submitList(newList)
    }

    override fun onBindViewHolder(holder: BasketRecommendedViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketRecommendedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_basket_recommended_good, parent, false)
        return BasketRecommendedViewHolder(view)
    }

    inner class BasketRecommendedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // This setting only lasts until the first bind, which sets the counter's visibility
            // again from the good's count.
            itemView.findViewById<CheckoutItemCalculatorView>(R.id.recommendedGoodCalculatorItem)
                .setVisible(showCalculatorItem)
        }

        fun bind(good: BasketItemWrapper) {
            itemView.apply {

                val imageLoader = LoadImageUtil.builder(context)
                imageLoader.load(ImageUrlSource(good.rootDish.imageUrl))
                imageLoader.setDefaultError()
                imageLoader.into(findViewById<ImageView>(R.id.recommendedImage))

                findViewById<TextView>(R.id.recommendedName).text = good.rootDish.name

                val resStringPrice = context.getString(
                    R.string.price_lbl,
                    ModelUtil.formatPrice(good.rootDish.price?.getActualPriceAsString())
                )
                findViewById<TextView>(R.id.recommendedPrice).text =
                    ModelUtil.fromHtml(resStringPrice)

                setOnClickListener {
                    // The tap reports the item in the current list with the same public id, not
                    // the object captured at bind time. So a tap after a patched list was
                    // submitted passes the newer object, and if no item matches, nothing is
                    // reported.
                    currentList.forEach { dish ->
                        if (good.rootDish.publicId == dish.rootDish.publicId) {
                            listener.onRecommendedPlusItemClick(dish)
                            return@setOnClickListener
                        }
                    }
                }

                findViewById<CheckoutItemCalculatorView>(R.id.recommendedGoodCalculatorItem)
                    .updateCount(good.rootDish.count)

                // Unlike the row tap, the counter reports the object that was bound to this row.
                findViewById<CheckoutItemCalculatorView>(R.id.recommendedGoodCalculatorItem).setOnClickListener(
                    object : CheckoutItemCalculatorView.CalculatorListener {
                        override fun onMinus() {
                            listener.onRecommendedMinusItemClick(good)
                        }

                        override fun onPlus() {
                            listener.onRecommendedPlusItemClick(good)
                        }
                    })

                findViewById<CheckoutItemCalculatorView>(R.id.recommendedGoodCalculatorItem).setCurrentCount(
                    good.rootDish.count
                )
                // The counter shows only when counters are enabled and the good is already
                // counted. A count of 2 shows it and a count of 0 hides it, so the first add comes
                // from the row tap.
                findViewById<CheckoutItemCalculatorView>(R.id.recommendedGoodCalculatorItem)
                    .setVisible(
                        if (showCalculatorItem) {
                            good.rootDish.count != 0
                        } else {
                            false
                        }
                    )
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<BasketItemWrapper>() {
            // Two rows are the same good when their public ids match as strings. localId plays no
            // part in this check.
            override fun areItemsTheSame(
                oldItem: BasketItemWrapper,
                newItem: BasketItemWrapper
            ): Boolean =
                oldItem.rootDish.publicId.toString() == newItem.rootDish.publicId.toString()

            override fun areContentsTheSame(
                oldItem: BasketItemWrapper,
                newItem: BasketItemWrapper
            ): Boolean {
                val oldData = oldItem.rootDish
                val newData = newItem.rootDish
                // Id, name, count, actual price and image URL decide whether a row is rebound.
                return oldData.publicId.toString() == newData.publicId.toString() &&
                        oldData.name == newData.name &&
                        oldData.count == newData.count &&
                        oldData.price.getActualPriceAsLong() == newData.price.getActualPriceAsLong() &&
                        oldData.imageUrl == newData.imageUrl
            }
        }
    }
}
