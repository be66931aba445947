/*
 * Shows upsale dishes as rows with an image and a counter view, and applies a shared cap on the
 * total count across the group. setData sums the dish counts into currentGroupCount. Each
 * counter's increment and decrement callbacks adjust that total, then lock or unlock every
 * registered counter, then report the dish to the listener. bind reads the limits set by setData
 * to pick each row's lock state and price text.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.util.ModelUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.AdvancedItemCalculatorView

class CouponConstructorUpsaleAdapter(
    private val context: Context,
    private val listener: UpsaleListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        private const val TAG = "CouponConstructorUpsaleAdapter"
    }

    private val items = ArrayList<DishDto>()
    /**
     * Counter views are keyed by the adapter position that bound them, so a change to the total
     * can lock or unlock all bound rows at once.
     */
    private val dishCounters = HashMap<Int, AdvancedItemCalculatorView>()
    /**
     * A value of 0 or less means there is no upper limit, because isGroupLimitReached requires it
     * to fall in 1..currentGroupCount.
     */
    private var maxGroupLimit = 0
    private var minGroupLimit = 0
    /**
     * Holds the sum of dish counts across all items, seeded in setData and then moved by increment
     * and decrement.
     */
    private var currentGroupCount = 0

    inner class UpsaleViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.dish_image_view)
        val counter = itemView.findViewById<AdvancedItemCalculatorView>(R.id.calc_view)

        /**
         * True when a positive limit is at or below the total. Limit 3 with a total of 3 or 4
         * counts as reached, limit 3 with a total of 2 does not, and limit 0 never does.
         */
        private fun isGroupLimitReached() = maxGroupLimit in 1..currentGroupCount

        private fun decrement(dishId: IId) {
            currentGroupCount--
            refreshCounters()
            listener.onItemRemoved(dishId)
        }

        private fun increment(dishId: IId, dishName: String, image: String) {
            // The total grows only while it is under the limit; the refresh and the listener call
            // happen either way.
            if (!isGroupLimitReached()) currentGroupCount++
            refreshCounters()
            listener.onItemAdded(dishId, dishName, image)
        }

        private fun refreshCounters() {
            // Applies the current limit state to every registered counter, not only the one that
            // was tapped.
            dishCounters.values.filterNotNull().forEach { counterView ->
                if (isGroupLimitReached()) {
                    counterView.lock()
                } else {
                    counterView.unlock()
                }
            }
        }

        fun bind(context: Context, dto: DishDto, position: Int) {
            // Registers this counter under its position so refreshCounters reaches it.
            dishCounters[position] = counter

            if (isGroupLimitReached()) {
                counter.lock()
            } else {
                counter.unlock()
            }

            val imageLoader = LoadImageUtil.builder(context)
            imageLoader.load(ImageUrlSource(dto.imageUrl))
            imageLoader.setErrorResource(R.drawable.ic_item_image_placeholder)
            imageLoader.setDefaultPlaceholder()
            imageLoader.into(image)

            // A free dish gets smaller price text. It shows the free label only when the group has
            // no minimum; with a minimum, the price text is left blank.
            if (dto.price == 0L) {
                counter.shrinkPriceText()
                if (minGroupLimit == 0) {
                    counter.setPriceText(context.getString(R.string.free))
                } else {
                    counter.setPriceText("")
                }
            } else {
                counter.resetPriceTextSize()
                counter.setPriceText(
                    ModelUtil.formatPriceText(
                        context.getString(
                            R.string.label_price,
                            ModelUtil.formatPrice(dto.price)
                        )
                    )
                )
            }

            // Count and maximum come from the dto, and the listener set below replaces the one
            // from this view's earlier binding.
            counter.setCurrentCount(dto.count)
            counter.setMaxCount(dto.maxCount)
            counter.setTitleText(dto.name)

            val dishId = dto.id
            val dishName = dto.name
            val dishImage = dto.image
            counter.setOnClickListener(object : AdvancedItemCalculatorView.OnCountChangeListener {
                override fun onDecrement() {
                    decrement(dishId)
                }

                override fun onIncrement() {
                    increment(dishId, dishName, dishImage)
                }
            })
            // Tapping the image asks the counter to increment instead of changing the group total
            // here.
            image.setOnClickListener { counter.increment() }
        }

        fun clearImage() {
            image.setImageDrawable(null)
        }
    }

    interface UpsaleListener {
        fun onItemRemoved(id: IId)
        fun onItemAdded(id: IId, title: String, url: String)
    }

    private fun getItem(position: Int): DishDto {
        return items[position]
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UpsaleViewHolder).bind(context, getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        UpsaleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_item_coupon_constructor_upsale, parent, false)
        )

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as UpsaleViewHolder).clearImage()
    }

    fun setData(items: List<DishDto>, maxGroupLimit: Int, minGroupLimit: Int) {
        this.items.clear()
        this.items.addAll(items)
        this.maxGroupLimit = maxGroupLimit
        this.minGroupLimit = minGroupLimit

        // Считаем кол-во всех блюд в группе
        currentGroupCount = 0
        // Example: counts of 1, 0 and 2 give a total of 3, which reaches a max limit of 3 and
        // locks every counter as it binds.
        this.items.forEach { currentGroupCount += it.count }

        // Cleared because the old positions point at views bound to the previous list; rebinding
        // fills it again.
        dishCounters.clear()
        notifyDataSetChanged()
    }
}
