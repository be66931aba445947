/*
 * Holds one inflated item_king_club_info view and shows a drawable in its image view, using a
 * resource ID that ContentItemAdapter picks by position.
 */
package ru.welnonix.feature.loyalty.main.info

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.ItemKingClubInfoBinding

internal class ContentItemVH(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: ItemKingClubInfoBinding by viewBinding(ItemKingClubInfoBinding::bind)

    fun bind(@DrawableRes item: Int) {
        binding.image.setImageResource(item)
    }
}
