/*
 * Shows a list of dishes offered as add-ons, each cell with an image, a name, a price and a count
 * control, while the counts themselves live with the UpsaleListener. setData replaces the list and
 * the height the cells are sized from, then redraws everything; showGoodCountChanged redraws only
 * the cell whose dish id matches. On each bind the cell reads its current count from the listener.
 * The calculator's increment and decrement call the listener's addGood and removeGood, and taps on
 * the image are passed to the calculator's plus. The adapter shows a new count only when a cell is
 * bound again, such as by showGoodCountChanged.
 */
package ru.welnonix.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.ItemCalculatorView

class UpsaleAddItemsAdapter constructor(
    private val context: Context,
    private val listener: UpsaleListener
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val TAG = "UpsaleAddItemsAdapter"
        /**
         * Number of cells meant to fit in availableScreenHeight; passed with that height to
         * ViewUtil.scaleToRatio to get each cell's height.
         */
        private const val VERTICAL_CELLS_ON_SCREEN = 2.75f
    }

    private val items = mutableListOf<IDish>()
    /**
     * Stays 0 until setData is called, and bindItem sizes every cell from it.
     */
    private var availableScreenHeight = 0

    private fun getItem(position: Int): IDish {
        return items[position]
    }

    fun setData(items: List<IDish>,  availableScreenHeight: Int) {
        this.availableScreenHeight = availableScreenHeight
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Matches by id rather than by instance, so a different IDish object for the same dish still
     * works. If no item matches, nothing happens, and if several items share the id, only the
     * first is refreshed. The non-null payload marks a partial change, but since only the
     * two-argument onBindViewHolder is overridden, the whole cell is bound again.
     */
    fun showGoodCountChanged(dish: IDish) {
        items.find { it.id == dish.id }?.let {
            notifyItemChanged(items.indexOf(it), "")
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as UpsaleAddItemViewHolder
        viewHolder.bindItem(context,getItem(position), listener)
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // item.
        viewHolder.calculator.setOnClickListener(object : ItemCalculatorView.CountListener {
            override fun onIncrement() {
                listener.addGood(
                    getItem(
                        position
                    )
                )
            }
            override fun onDecrement() {
                listener.removeGood(
                    getItem(
                        position
                    )
                )
            }
        })
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        return UpsaleAddItemViewHolder(
            LayoutInflater.from(
                viewGroup.context
            ).inflate(2131558735, viewGroup, false)
        )
    }


    inner class UpsaleAddItemViewHolder(itemView: View) : ViewHolder(itemView) {
        @BindView(R.id.upsale_item_image)
        lateinit var imageView: ImageView
        @BindView(R.id.upsale_item_name)
        lateinit var name: TextView
        @BindView(R.id.upsale_item_price)
        lateinit var price: TextView
        @BindView(R.id.upsale_item_calculator)
        lateinit var calculator: ItemCalculatorView
        @BindView(R.id.upsale_cell)
        lateinit var upsaleCell: ViewGroup

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindItem(context: Context, item: IDish, listener: UpsaleListener) {
            // The height is recomputed and written into the cell's existing layout params on every
            // bind, so all cells share the height from the latest setData.
            val scaledHeight: Int =
                ViewUtil.scaleToRatio(availableScreenHeight, VERTICAL_CELLS_ON_SCREEN)

            val layoutParams = upsaleCell.layoutParams
            layoutParams.height = scaledHeight


            val imageUrl = item.getImageUrl(ImageSizeType.MEDIUM_SIZE)
            // The tag holds the URL last loaded into this view, so a recycled view that already
            // shows this URL skips the load. The tag is set only from the ready listener, so a
            // load that never reports ready is tried again on the next bind.
            if (imageView.tag != imageUrl) {
                val imageLoader = LoadImageUtil.builder(context)
                imageLoader.load2(ImageUrlSource(imageUrl))
                imageLoader.setDefaultPlaceholder()
                imageLoader.setDefaultError()
                imageLoader.setReadyListener(object : LoadImageUtil.ReadyListener {
                    override fun execute() {
                        imageView.tag = imageUrl
                    }
                })
                imageLoader.into2(imageView)
            }
            name.text = item.name

            // Taps on the image go to the calculator's clickPlus, so they do whatever the
            // calculator does for its plus control.
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    calculator.clickPlus()
                }
            })

            // The count is read from the listener on every bind; the adapter keeps none of its
            // own.
            val currentCount = listener.getGoodCount(item)
            calculator.currentCount = currentCount
            val itemPrice: IPrice = item.price
            // The actual price string is formatted, inserted into the format_rub string and parsed
            // as HTML.
            price.text = ModelUtil.fromHtml(
                context.getString(
                    R.string.format_rub,
                    ModelUtil.formatPrice(itemPrice.actualPriceAsString)
                )
            )

        }


    }

    /**
     * Implemented by the owner of the counts: getGoodCount is read on each bind, and addGood and
     * removeGood are called from the calculator.
     */
    interface UpsaleListener {
        fun getGoodCount(dish: IDish): Int
        fun addGood(dish: IDish)
        fun removeGood(dish: IDish)
    }

}
