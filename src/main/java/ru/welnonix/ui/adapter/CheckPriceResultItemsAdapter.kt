/*
 * Shows the checked basket items as a list of rows, each giving a dish's position, name and price
 * plus a nested list of its sub dishes. The adapter copies the result's items once at
 * construction, and onBindViewHolder hands each item with its position to the holder. bindDish
 * fills the row's fixed views, then clears the sub dish container and rebuilds it through
 * bindSubDish, which walks the child tree depth-first and adds each parent row before its own
 * children. Availability drives styling at both levels: unavailable dishes get an inactive name
 * colour or half alpha, and show their old price or an absent label.
 */
package ru.welnonix.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.refactor.tmp.order.CheckPriceResult
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewUtil

class CheckPriceResultItemsAdapter(checkPriceResult: CheckPriceResult) :
    RecyclerView.Adapter<CheckPriceResultItemsAdapter.DishCheckViewHolder>() {

    /**
     * Filled once in init from the result's items and never changed afterwards, so the item count
     * stays fixed for the adapter's life.
     */
    private val mDishCheckList = mutableListOf<BasketItemWrapper>()

    init {
        mDishCheckList.addAll(checkPriceResult.items)
    }

    inner class DishCheckViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val resources: Resources = view.resources

        // Adds a sub dish row to the container, recursing into its own sub dishes with an indent
        private fun bindSubDish(dto: BasketDishDTO, isIndented: Boolean) {
            // Inflated against the container so the row gets that container's layout params, with
            // attachToRoot false because the row is added by hand further down.
            val inflated: View = LayoutInflater.from(itemView.context).inflate(
                R.layout.item_order_details_sub_dish,
                itemView.findViewById<LinearLayout>(R.id.itemOrderChangedDishesContainer),
                false
            )
            // Only the first level is flush, and every deeper level gets the same small_padding
            // rather than a growing one: for dish → B → C → D, B gets 0 while both C and D get
            // small_padding.
            val indent = if (isIndented) resources.getDimensionPixelSize(R.dimen.small_padding) else 0
            ViewUtil.setSidePadding(inflated, ViewUtil.Side.LEFT, indent)
            val itemNameLabel = inflated.findViewById<TextView>(R.id.itemOrderChangedSubItemName)
            val absentLabel = inflated.findViewById<TextView>(R.id.itemOrderChangedSubItemAbsent)
            itemNameLabel.text = dto.name
            if (!dto.isAvailable) {
                itemNameLabel.alpha = 0.5f
                absentLabel.visibility = View.VISIBLE
            } else {
                itemNameLabel.alpha = 1.0f
                absentLabel.visibility = View.GONE
            }
            itemView.findViewById<LinearLayout>(R.id.itemOrderChangedDishesContainer).addView(inflated)
            // The recursion has no depth limit and ends only when a dish has no child dishes.
            for (subDish in dto.childDishes) {
                bindSubDish(subDish, true)
            }
        }

        fun bindDish(position: Int, checkPriceResult: BasketItemWrapper) {
            val dto = checkPriceResult.dish
            val positionView = itemView.findViewById<TextView>(R.id.itemOrderChangedPosition)
            // position is zero-based, so the first row is formatted with 1.
            positionView.text = resources.getString(R.string.item_order_changed_dish_position, position + 1)
            val nameView = itemView.findViewById<TextView>(R.id.itemOrderChangedName)
            nameView.text = dto.name
            // Unavailable dishes get the inactive name colour and the price from
            // oldPriceWithChild, while available ones get color_primary and priceWithChild; both
            // prices go through the same string resource and are rendered as HTML.
            if (!dto.isAvailable) {
                itemView.findViewById<TextView>(R.id.itemOrderChangedName)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.itemOrderChangedDishNameInactive))
                itemView.findViewById<TextView>(R.id.itemOrderChangedPrice).text =
                    ModelUtil.fromHtml(
                        resources.getString(
                            R.string.item_order_changed_old_price,
                            dto.oldPriceWithChild.actualPriceAsString
                        )
                    )
            } else {
                itemView.findViewById<TextView>(R.id.itemOrderChangedName)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_primary))
                itemView.findViewById<TextView>(R.id.itemOrderChangedPrice).text =
                    ModelUtil.fromHtml(
                        resources.getString(
                            R.string.item_order_changed_old_price,
                            dto.priceWithChild.actualPriceAsString
                        )
                    )
            }
            // Holders are recycled, so sub rows left from an earlier dish are removed first;
            // without this they would pile up under the new dish.
            itemView.findViewById<LinearLayout>(R.id.itemOrderChangedDishesContainer).removeAllViews()
            if (!CollectionUtils.isEmpty(dto.childDishes)) {
                itemView.findViewById<LinearLayout>(R.id.itemOrderChangedDishesContainer).visibility = View.VISIBLE
                for (item in dto.childDishes) {
                    bindSubDish(item, false)
                }
            } else {
                val layout = itemView.findViewById<LinearLayout>(R.id.itemOrderChangedDishesContainer)
                layout.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return mDishCheckList.size
    }

    override fun onBindViewHolder(holder: DishCheckViewHolder, position: Int) {
        holder.bindDish(position, mDishCheckList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishCheckViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_order_details_changed_dish, parent, false)
        return DishCheckViewHolder(view)
    }
}
