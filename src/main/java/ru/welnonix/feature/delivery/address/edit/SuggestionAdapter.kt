/*
 * Shows address suggestions as single-text rows in an easyadapter list and reports taps through
 * the constructor callback. The controller creates one holder per row. Each holder remembers the
 * suggestion it was last bound to. Its click listener is set once at creation and reads that
 * stored value, logs its coordinates remotely, then passes it on.
 */
package ru.welnonix.feature.delivery.address.edit

import app.ui.binding.TextViewBinding5
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.domain.model.address.Suggestion
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import android.view.ViewGroup

class SuggestionAdapter(
    private val onSuggestionCLick: (Suggestion) -> Unit
) : BindableItemController<Suggestion, SuggestionAdapter.SuggestionViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): SuggestionViewHolder =
        SuggestionViewHolder(parent)

    /**
     * The suggestion itself serves as the item id, so row identity follows the suggestion's
     * equality.
     */
    override fun getItemId(data: Suggestion): Suggestion = data

    inner class SuggestionViewHolder(parent: ViewGroup) :
        BindableViewHolder<Suggestion>(parent, R.layout.item_address_suggestion) {

        private val binding = TextViewBinding5.bind(itemView)
        private var selectedSuggestion: Suggestion? = null

        init {
            itemView.setOnClickListener {
                // A click on a row that has not been bound yet does nothing, because the stored
                // suggestion is still null.
                selectedSuggestion?.let { suggestion ->
                    RemoteLogger.logEvent("On suggestion clicked. Current coords: ${suggestion.coordinates}")
                    onSuggestionCLick(suggestion)
                }
            }
        }

        override fun bind(data: Suggestion) {
            selectedSuggestion = data
            binding.textView.text = data.formattedAddress
        }
    }
}
