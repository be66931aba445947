/*
 * Lists address suggestions by their value text and reports a tapped suggestion to the listener
 * lambda. The adapter changes the list it was built with, so changeDataset replaces that list's
 * contents in place and then redraws the whole list.
 */
package ru.welnonix.ui.delivery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.dadata.Suggestion

class NewDeliverySuggestionsAdapter(val items: MutableList<Suggestion>, val listener: (Suggestion) -> Unit) : RecyclerView.Adapter<NewDeliverySuggestionsAdapter.SuggestionViewHolder>() {

    fun changeDataset(items: List<Suggestion>) {
        clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_delivery_suggestion, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(items[position])
        // The click reports the suggestion at this holder's current adapter position.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // Reading the position at click time, not at bind time, keeps the reported item
            // correct after the list changes. NO_POSITION, seen while a holder is being removed,
            // is ignored.
            if (pos != RecyclerView.NO_POSITION) listener(items[pos])
        }
    }

    override fun getItemCount() = items.size

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Suggestion) {
            itemView.findViewById<TextView>(R.id.tv_address).text = item.value
        }
    }
}
