/*
 * Shows dish additions as tappable cells, each with an image, name, price and chosen count, and
 * adds one to a modifier's count on each tap. Callers fill it through setItems, which replaces the
 * list and the modifier groups that the base class's group limit check uses. A tap goes from the
 * holder's click handler through the max count and group limit checks, then redraws that row and
 * calls the ModifierClickListener. When the list holds more items than onScreenMaxItemCount, every
 * cell gets a fixed width so that two and a half cells fit across the screen.
 */
package ru.welnonix.feature.menu.dish.modifiers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView

import image.loader.ImageLoader2 as ImageLoader
import image.loader.ImageRequest as ImageUrl

import kotlin.math.ceil
import kotlin.math.roundToInt

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup
import ru.welnonix.util.CameraUtils
import ru.welnonix.util.ModelUtil

import ru.welnonix.ui.adapter.modifiers.OtherModifierBaseAdapter as BaseModifierAdapter

class AdditionsModifierAdapter(private val mListener: ModifierClickListener, private val onScreenMaxItemCount: Int = DEFAULT_MODIFIER_ON_SCREEN_MAX_COUNT) : BaseModifierAdapter() {

    companion object {
        private const val DEFAULT_MODIFIER_ON_SCREEN_MAX_COUNT = 6
    }

    private val modifiers = mutableListOf<IModifier>()
    /**
     * Cells per row when the list scrolls; its whole part (2) counts start margins and its
     * rounded-up part (3) counts end margins in setCustomWidth.
     */
    private val inRowMaxOverSixItemCount = 2.5


    /**
     * Returns the adapter's own backing list, not a copy, so it reflects later setItems calls.
     */
    fun getItems(): List<IModifier> = modifiers

    // Sizes an item so that a fractional number of items fits in a row, hinting that the list scrolls
    private fun setCustomWidth(view: View, parent: ViewGroup) {
        val width = CameraUtils.getScreenWidth(parent.context) - parent.paddingStart - parent.paddingEnd
        val itemWhenScrollable = width - inRowMaxOverSixItemCount.toInt() * view.layoutParams.let { if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0 }
        // Example: screen 1080 px, no parent padding, 16 px margins: 1080 − 2·16 = 1048, then
        // (1048 − 3·16) / 2.5 = 400 px per cell.
        val itemWidth = (itemWhenScrollable - ceil(inRowMaxOverSixItemCount) * view.layoutParams.let { if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0 }) / inRowMaxOverSixItemCount
        view.layoutParams.width = itemWidth.roundToInt()
    }

    /**
     * Finds the row by equality through indexOf and redraws only that row.
     */
    fun changeCount(item: IModifier?) {
        notifyItemChanged(modifiers.indexOf(item))
    }

    override fun getItemCount(): Int {
        return modifiers.size
    }

    /**
     * All rows share one type: 1 when the list is longer than onScreenMaxItemCount (7 items with
     * the default 6), otherwise 0 (6 items or fewer).
     */
    override fun getItemViewType(position: Int): Int {
        return if (modifiers.size > onScreenMaxItemCount) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModifierViewHolder).bind(modifiers[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_dish_modifier,
            parent,
            false
        )
        // The view type tells whether the list is scrollable, so a holder is only reused for
        // items that need the same width it was created with.
        if (viewType == 1) {
            setCustomWidth(view, parent)
        }

        return ModifierViewHolder(view)
    }

    /**
     * Replaces all items and groups at once and redraws the whole list, because the new size can
     * change the view type of every row.
     */
    fun setItems(
        items: List<IModifier>,
        modifierGroups: List<IModifierGroup>
    ) {
        mModifierGroups = modifierGroups
        modifiers.clear()
        modifiers.addAll(items)
        notifyDataSetChanged()
    }


    inner class ModifierViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        fun bind(modifier: IModifier, position: Int) {
            ImageLoader.with(itemView.context)
                .load(ImageUrl(modifier.getImageUrl(ImageSizeType.MEDIUM_SIZE)))
                .build()
                .into(itemView.findViewById<ImageView>(R.id.modifierItemIcon))

            // A zero price leaves the price text empty instead of showing a formatted zero.
            itemView.findViewById<TextView>(R.id.modifierItemPrice).text = if (!modifier.price.isZeroValue) {
                String.format(itemView.context.getString(R.string.dish_modifier_quantity_addition_price_format), ModelUtil.formatPrice(modifier.price.actualPriceAsString))
            } else {
                ""
            }

            val cellView = itemView.findViewById<ConstraintLayout>(R.id.modifierItemCell)
            // The position is captured at bind time and is the row redrawn after a tap.
            cellView.setOnClickListener {
                onModifierCellClicked(modifier, this@AdditionsModifierAdapter, position, it)
            }
            itemView.findViewById<TextView>(R.id.modifierItemName).text = modifier.name

            // The selected state and the counter both follow the count; INVISIBLE keeps the
            // counter's space, so the layout does not shift.
            itemView.isSelected = modifier.count != 0

            val counterView = itemView.findViewById<TextView>(R.id.modifierItemQuantity)
            if (modifier.getCount() > 0) {
                counterView.text = modifier.getCount().toString()
                counterView.visibility = View.VISIBLE
            } else {
                counterView.visibility = View.INVISIBLE
            }
        }

        private fun onModifierCellClicked(
            item: IModifier,
            adapter: AdditionsModifierAdapter,
            position: Int,
            view: View
        ) {
            // Example: with max count 3, a count of 2 becomes 3 and the listener gets isFirst
            // false, and a further tap does nothing. isFirst is true only on the step from 0 to 1.
            if (item.getCount() < item.getMaxCount() && adapter.canAddModifierByGroupLimit(adapter.getParentGroup(item))) {
                item.setCount(item.getCount() + 1)
                adapter.notifyItemChanged(position)
                adapter.mListener.onOtherModifierClicked(item, item.getCount() == 1)
            }
        }

    }

    /**
     * The screen that hosts the list implements this to learn of each accepted tap.
     */
    interface ModifierClickListener {

        fun onOtherModifierClicked(modifier: IModifier, isFirst: Boolean)

    }

}
