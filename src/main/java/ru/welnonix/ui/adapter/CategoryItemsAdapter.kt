/*
 * Feeds a RecyclerView with dish cells and pads an odd-length list with one trailing empty cell,
 * so the cell count is even. onBindViewHolder fills real cells through ItemViewHolder.bind and
 * reads the quantity badge from ItemListener.getDishQuantity. It also wires a click that reports
 * the dish and then blocks further clicks on that cell for one second. onViewRecycled cancels that
 * pending re-enable and clears the cell before reuse.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.category_item.view.*
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

class CategoryItemsAdapter(private val mItems: List<IDish>,
                           listener: ItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mListener: ItemListener = listener
    private val mIsLastItemEmpty: Boolean
    /**
     * Uses the dish id when its value is a Long, otherwise the base adapter's id; the padding cell
     * gets -1.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return if (item != null) {
            val value = item.id.value
            if (value is Long) value else super.getItemId(position)
        }
        else {
            -1L
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 dishes give 6 cells, the sixth empty, while 4 dishes give 4.
        return if (mIsLastItemEmpty) mItems.size + 1 else mItems.size
    }

    private fun getItem(position: Int): IDish? {
        // Returns null only for the padding position, which equals mItems.size.
        return if (mIsLastItemEmpty && position == mItems.size) null else mItems[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val vh = holder as ItemViewHolder
        if (item != null) {
            vh.bind(item)
            vh.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Restricted dishes are drawn faded and ignore taps.
                    if (item.isRestricted) return
                    // Clicks stay off for 1000 ms after a tap, so a double tap reports the dish
                    // once; the posted enableClick turns them back on.
                    vh.itemView.isClickable = false
                    mListener.onItemClick(item)
                    vh.itemView.postDelayed(vh.enableClick, TimeUnit.SECONDS.toMillis(1))
                }
            })
            val dishQuantity = mListener.getDishQuantity(item.id)
            vh.itemView.itemCategoryQuantity.text = dishQuantity.toString()
            // The badge shows only when the quantity is above zero.
            vh.itemView.itemCategoryQuantity.setVisible(dishQuantity > 0)
        }
        else {
            // The empty cell gets no click handler but gets the same image size as real cells, so
            // its height matches theirs.
            vh.itemView.setOnClickListener(null)
            vh.setImageSize()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val vh = holder as ItemViewHolder
        // Drops a pending enableClick so it can't fire after the holder is bound to another dish;
        // reset then clears the text, the image and the badge.
        vh.itemView.removeCallbacks(vh.enableClick)
        vh.reset()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Kept as one instance so the click handler can post it and onViewRecycled can remove the
         * same Runnable.
         */
        val enableClick = Runnable { itemView.isClickable = true }

        fun bind(item : IDish) {
            val imageSize = ViewUtil.getHalfScreenWidth(itemView.context)
            itemView.itemCategoryImage.layoutParams.width = imageSize
            itemView.itemCategoryImage.layoutParams.height = imageSize
            val loader = LoadImageUtil.builder(itemView.context)
            loader.load(ImageUrlSource(item.getImageUrl(ImageSizeType.MEDIUM_SIZE)))
            loader.setErrorResource(R.drawable.placeholder_error_dish_small)
            loader.setDefaultPlaceholder()
            loader.into(itemView.itemCategoryImage)
            // A zero price shows as blank; any other price has its actual price string parsed and
            // then reformatted.
            itemView.itemCategoryPrice.text = if (!item.price.isZeroValue)
                ModelUtil.formatPrice(
                        ModelUtil.parsePrice(item
                                .price
                                .actualPriceAsString))
            else ""
            itemView.itemCategoryName.text = item.name
            // Restricted dishes draw image, price and name at 40% opacity.
            itemView.itemCategoryImage.alpha = if (item.isRestricted) 0.4f else 1f
            itemView.itemCategoryPrice.alpha = if (item.isRestricted) 0.4f else 1f
            itemView.itemCategoryName.alpha = if (item.isRestricted) 0.4f else 1f
        }

        fun setImageSize() {
            val imageSize = ViewUtil.getHalfScreenWidth(itemView.context)
            itemView.itemCategoryImage.layoutParams.width = imageSize
            itemView.itemCategoryImage.layoutParams.height = imageSize
        }

        fun reset() {
            itemView.itemCategoryName.text = ""
            itemView.itemCategoryPrice.text = ""
            itemView.itemCategoryQuantity.visibility = View.GONE
            itemView.itemCategoryImage.setImageDrawable(null)
        }
    }

    interface ItemListener {

        fun onItemClick(item: IDish)

        fun getDishQuantity(itemId: IId): Int
    }

    init {
        // Set once at construction because mItems is never replaced; an odd count adds the padding
        // cell.
        mIsLastItemEmpty = mItems.size % 2 != 0
    }
}
