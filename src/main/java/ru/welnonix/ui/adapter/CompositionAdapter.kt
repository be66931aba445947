/*
 * Lists a dish's composition lines, each row holding a title, a total value and a per-100-gram
 * value. A single mode field, read by the inner holder during bind, decides which of the two value
 * fields is visible, and setMode rebinds every row so a change shows at once.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.DishComposition

/**
 *  Class for composition representation
 *  Show composition to 100 grams and to total mass
 *  Show totalValue for dish
 */
class CompositionAdapter(private val mItems: List<DishComposition.CompositionLine>) :
    RecyclerView.Adapter<CompositionAdapter.CompositionViewHolder>() {

    /**
     * Starts in per-100-gram mode, so before any setMode call only the per-100-gram values show.
     */
    private var mMode = HUNDRED_COMPOSITION_MODE

    override fun getItemCount(): Int {
        return mItems.size
    }

    //Set mode {TOTAL_COMPOSITION_MODE, HUNDRED_COMPOSITION_MODE}
    fun setMode(mode: Int) {
        mMode = mode
        // Every row depends on the mode, so the whole list is rebound rather than single items.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CompositionViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompositionViewHolder {
        //Configure item
        val contactView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_composition, parent, false)
        //Return item
        return CompositionViewHolder(contactView)
    }

    inner class CompositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(compositionLine: DishComposition.CompositionLine) {
            //Bind to view
            itemView.findViewById<TextView>(R.id.itemCompositionTitle).text = compositionLine.text
            // Both values are always set as Double text, so 12 shows as "12.0", and visibility
            // alone picks which one the user sees. Mode 1 shows only value100, mode 0 shows only
            // totalValue, and any other number shows both.
            itemView.findViewById<TextView>(R.id.itemCompositionValue).text = compositionLine.totalValue.toDouble().toString()
            itemView.findViewById<TextView>(R.id.itemCompositionValue).setVisible(mMode != HUNDRED_COMPOSITION_MODE)
            itemView.findViewById<TextView>(R.id.itemCompositionValue100).text = compositionLine.value100.toDouble().toString()
            itemView.findViewById<TextView>(R.id.itemCompositionValue100).setVisible(mMode != TOTAL_COMPOSITION_MODE)
        }
    }

    companion object {
        //Show composition for 100 grams
        const val HUNDRED_COMPOSITION_MODE: Int = 1

        //Show total composition
        const val TOTAL_COMPOSITION_MODE: Int = 0
    }
}
