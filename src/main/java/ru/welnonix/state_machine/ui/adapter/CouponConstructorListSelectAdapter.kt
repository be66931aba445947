/*
 * Shows selectable dishes as rows of an image and a title and reports which row was tapped.
 * setData computes a DishDiffCallback diff between the current and new lists before replacing the
 * contents, then dispatches the resulting updates. Each bound holder sets a click handler that
 * sends the image view, the dish id, its label and the image's measured size to SelectListener.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import kotlin.jvm.JvmField
import ru.welnonix.R
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.ui.adapter.diff.DishDiffCallback
import ru.welnonix.state_machine.view_dto.DishDto
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

class CouponConstructorListSelectAdapter(private val context: Context, private val listener: SelectListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val TAG = "CouponConstructorListSelectAdapter"

    }

    interface SelectListener {
        fun onItemClick(view: View?, bundleId: IId?, mealTypeTitle: String?, width: Int, height: Int)
    }

    /**
     * The adapter keeps its own list; setData copies newItems into it, so later adding to or
     * removing from the caller's list does not affect the adapter.
     */
    private val items = ArrayList<DishDto>()

    private fun getItem(position: Int): DishDto {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectListItemViewHolder).bind(context, getItem(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as SelectListItemViewHolder).recycle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_coupon_constructor_item_select, parent, false)
        return SelectListItemViewHolder(view)
    }

    fun setData(newItems: List<DishDto>) {
        // The diff must be taken while items still holds the old rows, because clear and addAll
        // replace them.
        val diff = DiffUtil.calculateDiff(DishDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Declared inner to reach listener; a null view throws here.
     */
    inner class SelectListItemViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        @BindView(R.id.coupon_constructor_item_cell)
        @JvmField var cell: View? = null
        @BindView(R.id.menu_item_image_view)
        @JvmField var imageView: ImageView? = null
        @BindView(R.id.menu_item_title_text_view)
        @JvmField var titleTextView: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(context: Context?, item: DishDto) {
            val imageLoader = LoadImageUtil.builder(context)
            imageLoader.load(ImageUrlSource(item.imageUrl()))
            imageLoader.setPlaceholderResource(R.drawable.bg_mock)
            imageLoader.setDefaultPlaceholder()
            imageLoader.into(imageView)
            titleTextView!!.text = item.title()
            val id = item.id()
            val label = item.label()
            // id and label are taken at bind time, while the width and height are read at tap
            // time, so they reflect the image's last measurement.
            cell!!.setOnClickListener {
                listener.onItemClick(imageView, id, label, imageView!!.measuredWidth, imageView!!.measuredHeight)
            }
        }

        fun recycle() {
            // Clears the text and image so a reused row shows nothing stale before its next bind.
            titleTextView!!.text = ""
            imageView!!.setImageDrawable(null)
        }
    }
}
