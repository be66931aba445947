/*
 * Shows dishes as calculator cards in a RecyclerView whose cell height is a resource ratio of a
 * screen height given in setData. Item counts are not stored here: each bind asks
 * UpsaleAddListener.getGoodCount, and plus or minus taps go back through addGood and removeGood.
 * After a count changes, the caller is expected to call showGoodCountChanged so the matching card
 * rebinds and shows the new number.
 */
package ru.welnonix.feature.menu.upsale

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.CalculatorWithAddButtonView
import ru.welnonix.common.ui.target.ShimmerTarget
import app.ui.binding.CalculatorCardBinding as ItemUpsaleAddBinding
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ScreenUtils

class UpsaleAddItemsAdapter(
    private val context: Context,
    private val listener: UpsaleAddListener
) : RecyclerView.Adapter<UpsaleAddItemsAdapter.UpsaleAddItemViewHolder>() {
    /**
     * Copy of the list given to setData; it is replaced as a whole on each call.
     */
    private val items: MutableList<IDish> = mutableListOf()
    /**
     * Stays 0 until setData runs, and every bind uses it for the cell height.
     */
    private var availableScreenHeight: Int = 0

    /**
     * Dishes are matched by id, and the -1 from a failed search becomes null.
     */
    fun getPositionOfDish(dish: IDish): Int? =
        items.indexOfFirst { it.id == dish.id }.takeIf { it != -1 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpsaleAddItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_upsale_add, parent, false)
        return UpsaleAddItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: UpsaleAddItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): IDish = items[position]

    /**
     * The height is stored before notifyDataSetChanged, so the rebinds it triggers size cells with
     * the new value.
     */
    fun setData(items: List<IDish>, availableScreenHeight: Int) {
        this.availableScreenHeight = availableScreenHeight
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun showGoodCountChanged(dish: IDish) {
        val curDish = items.find { it.id == dish.id }
        // The payload goes to the default three-argument onBindViewHolder, which calls the
        // two-argument one, so the whole holder is bound again.
        curDish?.let { notifyItemChanged(items.indexOf(it), "") }
    }

    inner class UpsaleAddItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by viewBinding(ItemUpsaleAddBinding::bind)
        /**
         * Remembers the URL last loaded into this recycled holder, so a rebind with the same image
         * skips a new Glide load.
         */
        private var lastImageUrl: String? = null

        private fun adjustCellSize() {
            val typedValue = TypedValue()
            // The true flag resolves references, and .float then reads the ratio stored as a float
            // resource.
            context.resources.getValue(
                R.dimen.calculator_card_height_ratio,
                typedValue,
                true
            )
            val ratio = typedValue.float
            val cellHeight = ScreenUtils.scaleByRatio(availableScreenHeight, ratio)
            binding.bodyLayout.layoutParams.height = cellHeight
        }

        private fun initClickListeners(item: IDish) {
            binding.bodyLayout.setOnClickListener {
                // Tapping anywhere on the card acts like pressing the calculator's plus button.
                binding.calculator.performPlusClick()

            }

            // Listeners are replaced on every bind, so a recycled holder reports the dish it shows
            // now, not an earlier one.
            binding.calculator.setOnClickListener(object : CalculatorWithAddButtonView.CountChangeListener {
                override fun onPlusClick() {
                    listener.addGood(item)
                }

                override fun onMinusClick() {
                    listener.removeGood(item)
                }
            })
        }

        private fun fillData(item: IDish) {
            val imageUrl = item.imageUrl
            if (imageUrl != lastImageUrl) {
                Glide.with(context)
                    .load(ImageRequest(imageUrl))
                    .into(ShimmerTarget(binding.icon, binding.shimmerLoading))
            }
            lastImageUrl = imageUrl
            binding.titleText.text = item.name
            binding.calculator.currentCount = listener.getGoodCount(item)
            // A card is shown as selected only while its count is above zero.
            itemView.isSelected = binding.calculator.currentCount > 0
            binding.subtitleText.text = context.getString(
                R.string.price_text_pattern,
                ModelUtil.getThousandsSeparatedString(item.price.actualPriceAsString)
            )
        }

        fun bind(item: IDish) {
            adjustCellSize()
            initClickListeners(item)
            fillData(item)
        }
    }

    /**
     * Implemented by the owner of the counts, since the adapter keeps none of its own.
     */
    interface UpsaleAddListener {
        fun addGood(dish: IDish)

        fun removeGood(dish: IDish)

        fun getGoodCount(dish: IDish): Int
    }
}
