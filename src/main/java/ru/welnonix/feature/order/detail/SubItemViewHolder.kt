/*
 * Inflates a two-text row for one sub-dish. The name goes in the second text, and the count goes
 * in the first text only when it is above 1.
 */
package ru.welnonix.feature.order.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.welnonix.R
import app.ui.binding.TwoTextRowBinding2
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.util.extension.getString

class SubItemViewHolder(
    parent: ViewGroup
) {
    val binding = TwoTextRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

    fun bind(dish: IDish) {
        binding.secondText.setText(dish.name)
        val dishCount = dish.count
        // A count of 3 shows the first text with "3" in multiply_base_string. A count of 1 or less
        // hides it, but the text is still set.
        binding.firstText.isVisible = dishCount > 1
        binding.firstText.setText(
            binding.firstText.getString(R.string.multiply_base_string, dishCount.toString())
        )
    }
}
