/*
 * Shows key/value text pairs in a RecyclerView, one row per CompositionViewDTO. setData replaces
 * the whole backing list and calls notifyDataSetChanged, so every visible row is rebound.
 * onCreateViewHolder inflates the row layout, onBindViewHolder copies the item's two strings into
 * it, and onViewRecycled blanks them again. setData copies the elements into the adapter's own
 * list, so later changes to the caller's list are not shown until the next setData.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import kotlin.jvm.JvmField

import ru.welnonix.R
import ru.welnonix.state_machine.view_dto.CompositionViewDTO

class CouponConstructorCompositionAdapter(private val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "CouponConstructorCompositionAdapter"
    }

    /**
     * Only setData changes this list; its size is the row count and getItem indexes it directly.
     */
    private val items: MutableList<CompositionViewDTO> = mutableListOf()

    /**
     * The view must not be null, because the !! throws while the holder is being built.
     */
    class CompositionItemViewHolder(context: Context?, view: View?) :
            RecyclerView.ViewHolder(view!!) {

        @BindView(R.id.key)     @JvmField var key: TextView? = null
        @BindView(R.id.value)   @JvmField var value: TextView? = null

        init {
            // Fills key and value from itemView; this must happen before bind or clear, whose !!
            // would otherwise throw.
            ButterKnife.bind(this, itemView)
        }

        fun bind(context: Context?, item: CompositionViewDTO) {
            key!!.text = item.key
            value!!.text = item.value
        }

        // Called from onViewRecycled, so a reused row shows empty text until it is bound again.
        fun clear() {
            key!!.text = ""
            value!!.text = ""
        }
    }

    private fun getItem(position: Int): CompositionViewDTO {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CompositionItemViewHolder).bind(context, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CompositionItemViewHolder(
            context,
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item__coupon_composition_template, parent, false)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as CompositionItemViewHolder).clear()
    }

    /**
     * Replaces rather than merges, so an empty list leaves the adapter with no rows.
     */
    fun setData(items: List<CompositionViewDTO>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
