/*
 * Binds each avatar edit option enum value to a row that shows its title and color, and reports
 * taps through onClickAction. The adapter creates a Holder per row, and bind stores the current
 * option. The click listener, set once in init, reads that stored option, so a tap before any bind
 * does nothing and a recycled row reports whatever option was bound to it last.
 */
package ru.welnonix.feature.profile.general.avatar.edit.controller

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import model.EditAvatarOptionType
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.databinding.ItemEditAvatarOptionBinding
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class EditAvatarOptionItemController(
    private val onClickAction: (EditAvatarOptionType) -> Unit
) : BindableItemController<EditAvatarOptionType, EditAvatarOptionItemController.Holder>() {

    /**
     * Uses the enum constant name as the item id, so each option type keeps a stable and distinct
     * id across list updates.
     */
    override fun getItemId(data: EditAvatarOptionType): Any = data.name

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<EditAvatarOptionType>(parent, R.layout.item_edit_avatar_option) {

        private val binding by viewBinding(ItemEditAvatarOptionBinding::bind)

        private var item: EditAvatarOptionType? = null

        init {
            binding.root.setOnClickListener { item?.let(onClickAction) }
        }

        // The delete option is drawn with its own theme color
        private fun getTextColor(item: EditAvatarOptionType): Int = itemView.context.run {
            when (item) {
                EditAvatarOptionType.DELETE -> getThemeAttrColor(2130968974)
                else -> getThemeAttrColor(2130968909)
            }
        }

        /**
         * The when expression covers all three options, so adding an enum value fails to compile
         * until it is given a title here.
         */
        private fun getTitleRes(item: EditAvatarOptionType): Int = when (item) {
            EditAvatarOptionType.MAKE_PHOTO -> R.string.take_profile_photo
            EditAvatarOptionType.LOAD_FROM_GALLERY -> R.string.load_from_gallery
            EditAvatarOptionType.DELETE -> R.string.delete_profile_photo
        }

        override fun bind(item: EditAvatarOptionType) {
            binding.root.setText(getTitleRes(item))
            binding.root.setTextColor(getTextColor(item))
            this.item = item
        }
    }
}
