/*
 * Lists feature descriptions as text rows in a RecyclerView, backed by the list passed to the
 * constructor. notifyChanges empties that list, refills it and redraws every row, so the caller's
 * own list is changed in place too.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ru.welnonix.R

class WhatsNewAdapter constructor(private val features: MutableList<String>) :
    RecyclerView.Adapter<ViewHolder>() {

    private fun getItem(position: Int): String {
        return features[position]
    }

    override fun getItemCount(): Int {
        return features.size

    }
    fun notifyChanges(features: List<String>) {
        this.features.clear()
        this.features.addAll(features)
        this.notifyDataSetChanged()
    }

    /**
     * Every holder comes from onCreateViewHolder as a FeatureViewHolder, so the type check passes
     * for all of them.
     */
    override fun onBindViewHolder(baseViewHolder: ViewHolder, position: Int) {
        if (baseViewHolder is FeatureViewHolder) {
            baseViewHolder.bindFeature(getItem(position))
        }
    }

    inner class FeatureViewHolder : ViewHolder {
        constructor(itemView: View) : super(itemView)

        /**
         * Both views are looked up and both fonts loaded through ResourcesCompat on every bind,
         * with no cached references. The counter's text is never set here, only its typeface.
         */
        fun bindFeature(feature: String?) {
            val featureCounter = itemView.findViewById<TextView>(R.id.itemWhatsNewFeatureCounter)
            featureCounter.typeface = ResourcesCompat.getFont(
                itemView.context,
                R.font.burger_king_bold
            )
            val featureText = itemView.findViewById<TextView>(R.id.itemWhatsNewFeatureText)
            featureText.typeface = ResourcesCompat.getFont(
                itemView.context,
                R.font.burger_king_regular
            )
            featureText.text = feature
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): FeatureViewHolder {
        return FeatureViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_whats_new_feature, parent, false)
        )
    }
}
