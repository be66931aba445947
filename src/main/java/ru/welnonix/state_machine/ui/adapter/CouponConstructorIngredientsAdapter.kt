/*
 * Feeds a RecyclerView of selectable ingredient dishes, padded with one narrower empty cell at
 * each end, and enforces a selection limit per group across every bound row. setData pads the
 * caller's list and adds up the selected count of each group in byGroupCurrentCount. Each bound
 * ordinary holder registers its calculator view in byGroupCalculator under its group. Increment
 * and decrement taps update the shared total, then lock or unlock every calculator of that group
 * and pass the change and the row's screen position to IngredientListener. Both maps belong to the
 * adapter and are shared by all holders.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import kotlin.jvm.JvmField
import kotlin.math.roundToInt
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.AdvancedItemCalculatorView

class CouponConstructorIngredientsAdapter(private val context: Context, private val listener: IngredientListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val EMPTY = 0
        private const val ORDINARY = 1
        /**
         * Number of padding cells added at each end of the list; getRealItemPosition shifts by the
         * same amount.
         */
        private const val EMPTY_CELL_QUANTITY = 1
        /**
         * Ratio passed to ViewUtil to derive cellWidth.
         */
        private const val CELLS_ON_SCREEN = 3.7f
        private const val TAG = "CouponConstructorIngredientsAdapter"

    }

    interface IngredientListener {
        fun onItemIncremented(id: IId)
        fun onItemDecremented(id: IId)
        fun onLocationReported(x: Int, y: Int)
    }

    private val items: MutableList<DishDto> = ArrayList()
    /**
     * Selected total for each group id, rebuilt by setData and then changed in place by row taps;
     * a dish with no group is counted under LongId(0L).
     */
    private val byGroupCurrentCount = HashMap<IId, Int>()
    /**
     * Calculator views currently bound for each group id, so a tap in one row can lock or unlock
     * its siblings; a view moves between lists when it is rebound.
     */
    private val byGroupCalculator = HashMap<IId, MutableList<AdvancedItemCalculatorView>>()
    /**
     * Width of an ordinary cell, applied when a holder is created; half of it is the scroll shift
     * and 35 percent of it is the empty-cell width.
     */
    private var cellWidth = ViewUtil.getScreenWidthByRatio(context, CELLS_ON_SCREEN)
    private var shiftPositionByEmptyCell = 0

    private fun getEmptyCellWidth(ordinaryWidth: Int): Int {
        // Example: an ordinary width of 200 gives 70.
        return (ordinaryWidth * 0.35000002f).roundToInt()
    }

    private fun getItem(position: Int): DishDto {
        return items[position]
    }

    // Counts the selected items per group and pads the list with empty cells on both sides
    private fun modifyDataSet(items: MutableList<DishDto>) {
        // On an empty list nothing is padded and the previous group totals are kept.
        if (items.isEmpty()) return
        byGroupCurrentCount.clear()
        items.forEach {
            val groupId = it.groupId() ?: LongId(0L)
            if (!byGroupCurrentCount.containsKey(groupId)) {
                byGroupCurrentCount[groupId] = 0
            }
            // Example: two dishes in group A with counts 1 and 2 leave A at 3.
            byGroupCurrentCount[groupId] = byGroupCurrentCount[groupId]!! + it.currentCount()
        }
        // Padding is inserted into the list passed in, so the caller's list changes too.
        for (x in 0 until EMPTY_CELL_QUANTITY) {
            items.add(0, DishDto.empty())
        }
        for (x in 0 until EMPTY_CELL_QUANTITY) {
            items.add(DishDto.empty())
        }
    }

    // Shifts the position past the leading empty cells, capped at the last item
    fun getRealItemPosition(position: Int): Int {
        // Example with 3 dishes plus 2 padding cells (size 5): position 0 gives 1, position 3
        // gives 4, and position 4 or any larger position also gives 4.
        return if (position + EMPTY_CELL_QUANTITY >= items.size) {
            items.size - 1
        } else {
            position + EMPTY_CELL_QUANTITY
        }
    }

    /**
     * With a cellWidth of 200 the shift is 100.
     */
    fun getScrollShift(): Int {
        return cellWidth / 2
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as BaseIngredientViewHolder).recycle()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as BaseIngredientViewHolder).bind(context, getItem(position))

    override fun getItemCount() = items.size

    /**
     * Padding cells from DishDto.empty() report isEmpty and get the EMPTY type.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).isEmpty()) EMPTY else ORDINARY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == EMPTY) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(2131558676, parent, false)
            EmptyCellViewHolder(context, view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.icon_text_item, parent, false)
            IngredientItemOrdinaryViewHolder(context, view)
        }
    }

    fun setData(newItems: MutableList<DishDto>) {
        // Must run before the copy, because padding is added to newItems and only then copied into
        // items; the full notify rebinds every row.
        modifyDataSet(newItems)
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so subclasses can read cellWidth and the shared maps; a null view throws
     * here.
     */
    inner abstract class BaseIngredientViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        abstract fun bind(context: Context, item: DishDto)
        abstract fun recycle()
    }

    inner class EmptyCellViewHolder(context: Context?, itemView: View) : BaseIngredientViewHolder(itemView) {

        init {
            // Set once when the holder is created; padding cells bind nothing afterwards.
            itemView.layoutParams.width = getEmptyCellWidth(cellWidth)
        }

        override fun bind(context: Context, item: DishDto) {}

        override fun recycle() {}
    }

    inner class IngredientItemOrdinaryViewHolder(context: Context?, itemView: View) : BaseIngredientViewHolder(itemView) {

        @BindView(R.id.menu_item_ingredient_select_item_image_view)
        @JvmField var imageView: ImageView? = null
        @BindView(R.id.menu_item_ingredient_select_item_calculator_view)
        @JvmField var calculatorView: AdvancedItemCalculatorView? = null

        private var groupId: IId? = null
        /**
         * Zero or less means the group has no limit.
         */
        private var groupLimit = 0

        init {
            ButterKnife.bind(this, itemView)
            itemView.layoutParams.width = cellWidth
        }

        /**
         * Example: a limit of 2 with a group total of 2 returns true, and a total of 1 returns
         * false. bind must have run and the group must be in byGroupCurrentCount, otherwise the !!
         * calls throw.
         */
        private fun isLimitReached(): Boolean {
            if (groupLimit > 0) {
                val viewCount = byGroupCurrentCount[groupId!!]!!
                if (viewCount >= groupLimit) {
                    return true
                }
            }
            return false
        }

        private fun decrement(id: IId) {
            // The shared total is lowered with no floor at zero.
            byGroupCurrentCount[groupId!!] = byGroupCurrentCount[groupId!!]!! - 1
            refreshCalculators()
            listener.onItemDecremented(id)
        }

        private fun increment(item: DishDto) {
            // The group total and the dish count rise only while the group is under its limit and
            // the dish is under its own max; the refresh and the listener call happen in every
            // case.
            if (!isLimitReached()) {
                if (item.currentCount() < item.maxCount()) {
                    byGroupCurrentCount[groupId!!] = byGroupCurrentCount[groupId!!]!! + 1
                    item.incrementCount()
                }
            }
            refreshCalculators()
            listener.onItemIncremented(item.id())
        }

        private fun refreshCalculators() {
            // Uses this holder's groupLimit for every calculator in the group.
            val it = byGroupCalculator[groupId!!]!!
            it.forEach {
                if (isLimitReached()) {
                    it.lock()
                } else {
                    it.unlock()
                }
            }
        }

        private fun reportLocation() {
            // Skipped while the holder has no adapter position.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val location = IntArray(2)
                itemView.getLocationOnScreen(location)
                // Screen coordinates of the row's top-left corner.
                listener.onLocationReported(location[0], location[1])
            }
        }

        override fun bind(context: Context, item: DishDto) {
            groupId = item.groupId() ?: LongId(0L)
            groupLimit = item.groupLimit()

            // Removes this calculator from any group list it joined in an earlier bind, so a
            // reused holder is locked and unlocked only by its new group.
            byGroupCalculator.values.forEach { it.remove(calculatorView!!) }
            if (!byGroupCalculator.containsKey(groupId!!)) {
                byGroupCalculator[groupId!!] = ArrayList()
            }
            byGroupCalculator[groupId!!]!!.add(calculatorView!!)

            // The first lock state must match the group total before any tap.
            if (isLimitReached()) {
                calculatorView!!.lock()
            } else {
                calculatorView!!.unlock()
            }

            val imageLoader = LoadImageUtil.builder(context)
            imageLoader.load(ImageUrlSource(item.imageUrl()))
            imageLoader.setPlaceholderResource(R.drawable.bg_mock)
            imageLoader.setDefaultPlaceholder()
            imageLoader.into(imageView)
            with(calculatorView!!) {
                val price = ModelUtil.formatPriceText(context.getString(R.string.dish_price_replacement_text_min, ModelUtil.formatPrice(item.price())))
                setPriceText(price)
                setCurrentCount(item.currentCount())
                setMaxCount(item.maxCount())
                setTitleText(item.title())
                setCurrentCount(item.currentCount())
                val id = item.id()
                // The listener captures this item, so taps change the DishDto bound here until the
                // next bind replaces the listener.
                setOnClickListener(object : AdvancedItemCalculatorView.OnCountChangeListener {
                    override fun onIncrement() {
                        reportLocation()
                        increment(item)
                    }

                    override fun onDecrement() {
                        reportLocation()
                        // The dish count is lowered first, then decrement lowers the group total
                        // and refreshes the group.
                        item.decrementCount()
                        decrement(id)
                    }

                })
            }
            // A tap on the image goes through calculatorView.increment() and does not change any
            // count directly.
            imageView!!.setOnClickListener {
                reportLocation()
                calculatorView!!.increment()
            }
        }

        /**
         * Only the image is cleared; the calculator stays registered in byGroupCalculator until
         * this holder is bound again.
         */
        override fun recycle() {
            imageView!!.setImageDrawable(null)
        }
    }
}
