/*
 * Renders one take-out option as a selectable text row in an EasyAdapter list. The controller
 * creates Holders and reports each item's id. The Holder keeps the last bound item, so the click
 * listener it sets once at construction can pass that item and its current adapter position to the
 * caller-supplied onItemClick.
 */
package ru.welnonix.feature.cartV2.controllers.take_out_option

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.getString
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.databinding.ItemTakeOutOptionBinding
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import app.takeout2.TakeOutOptionUiItem

internal class TakeOutOptionItemController(
    private val onItemClick: (TakeOutOptionUiItem, Int) -> Unit,
) : BindableItemController<TakeOutOptionUiItem, TakeOutOptionItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(parent, onItemClick)

    /**
     * The id is the option's runtime class simple name, so list diffing matches rows by option
     * subtype, and a change of isSelected alone counts as the same item.
     */
    override fun getItemId(data: TakeOutOptionUiItem): String =
        data.takeOutOption::class.java.simpleName

    class Holder(
        parent: ViewGroup,
        onItemClick: (TakeOutOptionUiItem, position: Int) -> Unit,
    ) : BindableViewHolder<TakeOutOptionUiItem>(
        parent,
        ru.welnonix.R.layout.item_take_out_option
    ) {
        private val binding: ItemTakeOutOptionBinding by viewBinding(ItemTakeOutOptionBinding::bind)

        init {
            // The lambda reads data when clicked, not when constructed, so a click before the
            // first bind does nothing; layoutPosition is the holder's position in the current
            // layout.
            binding.messageText.setOnClickListener { data?.let { onItemClick(it, layoutPosition) } }
        }

        private var data: TakeOutOptionUiItem? = null

        override fun bind(data: TakeOutOptionUiItem) = with(binding) {
            // The property is qualified because the bind parameter shadows it.
            this@Holder.data = data

            messageText.setText(getTitle(data.takeOutOption))
            messageText.isSelected = data.isSelected
        }

        private fun getTitle(takeOutOption: TakeOutOption): String {
            // The when is an expression with no else branch, so it must cover every TakeOutOption
            // subtype; adding a subtype fails to compile until a resource id is added here.
            val id = when (takeOutOption) {
                is TakeOutOption.KingDrive -> 2131951909
                is TakeOutOption.Parking -> 2131951910
                is TakeOutOption.Restaurant.Bag -> 2131951911
                is TakeOutOption.Restaurant.Tray -> 2131951912
                is TakeOutOption.Table.Bag -> 2131951913
                is TakeOutOption.Table.Tray -> 2131951916
            }
            return getString(id)
        }
    }
}
